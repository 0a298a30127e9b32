/*
 * Binds the views of the activity_search layout to typed fields, under a RelativeLayout root. Both
 * inflate overloads pass the inflated root to bind, which can also be called directly. bind
 * requires nine views and treats empty_text as optional, so emptyText is the only field that may
 * be null. The private constructor runs only after every required lookup succeeds. All fields are
 * final references into the one tree bind was given.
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
import com.dalrodor.foodswitch.util.ui.HeaderListView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final EditText edSearch;

  /**
   * Null when the bound layout has no empty_text view. Unlike the other fields, callers must check
   * it before use.
   */
  @Nullable
  public final TextView emptyText;

  /**
   * Typed as the app's own HeaderListView, so the list view in the layout must be that class or a
   * subclass; the assignment from findViewById does not check this at run time.
   */
  @NonNull
  public final HeaderListView list;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSearch,
      @NonNull TextView clearText, @NonNull EditText edSearch, @Nullable TextView emptyText,
      @NonNull HeaderListView list, @NonNull ProgressBar prbarSplashDwl,
      @NonNull RelativeLayout searchLayout, @NonNull TextView searchTitle,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clearText = clearText;
    this.edSearch = edSearch;
    this.emptyText = emptyText;
    this.list = list;
    this.prbarSplashDwl = prbarSplashDwl;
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

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that LayoutInflater returns the layout root rather than the
    // parent. The parent argument only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each required lookup first stores its ID in id, so a break from anywhere in this block
    // leaves id naming the view that was not found.
    missingId: {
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

      // Optional view: not present in every layout variant.
      TextView emptyText = rootView.findViewById(R.id.empty_text);

      // The optional empty_text lookup does not touch id, which still holds R.id.edSearch until
      // this reassignment. That is harmless, because it is reassigned before the next null check.
      id = R.id.list;
      HeaderListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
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

      // emptyText may be null here, but every other argument has been checked. The cast requires
      // the root to be a RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, btnSearch, clearText, edSearch,
          emptyText, list, prbarSplashDwl, searchLayout, searchTitle, toolbar, toolbarLayout);
    }
    // For example, with prbar_splash_dwl absent but btnSearch, clear_text, edSearch and list
    // present, the message ends with com.dalrodor.foodswitch:id/prbar_splash_dwl. A missing
    // empty_text never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
