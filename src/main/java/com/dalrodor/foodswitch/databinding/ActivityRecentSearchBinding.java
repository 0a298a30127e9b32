/*
 * Binds the recent-search layout to typed fields: a search box with its button, a drag-sort list
 * with its empty and clear texts, a progress bar, two container layouts and the toolbar views.
 * bind treats all eleven child views as required, so every field is non-null once an instance
 * exists. The path is the same as in the other bindings: inflate, optionally attach, then look up
 * each view in order and throw on the first missing ID.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

public final class ActivityRecentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as the project's DragSortRecyclerView; if a view of another class carries this ID, the
   * assignment in bind fails at runtime with ClassCastException.
   */
  @NonNull
  public final DragSortRecyclerView list;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final RelativeLayout recentListLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  private ActivityRecentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull TextView clearText, @NonNull EditText edSearch,
      @NonNull TextView emptyText, @NonNull DragSortRecyclerView list,
      @NonNull ProgressBar prbarSplashDwl, @NonNull RelativeLayout recentListLayout,
      @NonNull RelativeLayout searchLayout, @NonNull TextView searchTitle,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clearText = clearText;
    this.edSearch = edSearch;
    this.emptyText = emptyText;
    this.list = list;
    this.prbarSplashDwl = prbarSplashDwl;
    this.recentListLayout = recentListLayout;
    this.searchLayout = searchLayout;
    this.searchTitle = searchTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup; when a lookup returns null, break leaves the block with id still
    // pointing at that view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the earliest one in
      // this sequence is reported.
      id = R.id.btnSearch;
      ImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clear_text;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      DragSortRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.recent_list_layout;
      RelativeLayout recentListLayout = rootView.findViewById(id);
      if (recentListLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast needs the layout's top-level
      // view to be a RelativeLayout.
      return new ActivityRecentSearchBinding((RelativeLayout) rootView, btnSearch, clearText,
          edSearch, emptyText, list, prbarSplashDwl, recentListLayout, searchLayout, searchTitle,
          toolbar, toolbarLayout);
    }
    // Example: if every view up to list resolves but prbar_splash_dwl is absent, id equals
    // R.id.prbar_splash_dwl and getResourceName turns it into a package:type/entry string for the
    // message. The failure surfaces as a NullPointerException, so a caller catching that type also
    // catches binding failures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
