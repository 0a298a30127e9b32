/*
 * Gives typed references to the views of the fragment_recents layout: the root plus nineteen
 * descendants found by id. The inflate overloads build the layout and pass its root to bind. Only
 * bind creates instances; it checks each id in declaration order and stops at the first absent
 * one, throwing an exception that names it. Every public field is final and set once in the
 * private constructor, so a binding only holds views that were actually found.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentRecentsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to LinearLayout, so the layout's top element has
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addStore;

  @NonNull
  public final ImageView btnMode;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final RelativeLayout emptyListLayout;

  @NonNull
  public final TextView emptyTitleTxt;

  /**
   * Found by the list_lists id; FragmentSearchBinding binds a view of the same type under the same
   * id, but each binding searches only its own root.
   */
  @NonNull
  public final DragSortRecyclerView listLists;

  /**
   * FragmentScannedLabelDetailsBinding also looks up a ProgressBar under prbar_splash_dwl; the
   * lookups are independent because each runs on a different root.
   */
  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final TextView productScan;

  @NonNull
  public final RelativeLayout recentLayout;

  @NonNull
  public final RelativeLayout recentListLayout;

  @NonNull
  public final RelativeLayout relativeAdd;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final RelativeLayout scanLayoutMain;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout viewLayout;

  /**
   * Private: only bind calls it, and only after every argument has been checked for null.
   */
  private FragmentRecentsBinding(@NonNull LinearLayout rootView, @NonNull TextView addStore,
      @NonNull ImageView btnMode, @NonNull ImageView btnScan, @NonNull ImageView btnSearch,
      @NonNull ImageView btnSort, @NonNull RelativeLayout emptyListLayout,
      @NonNull TextView emptyTitleTxt, @NonNull DragSortRecyclerView listLists,
      @NonNull ProgressBar prbarSplashDwl, @NonNull TextView productScan,
      @NonNull RelativeLayout recentLayout, @NonNull RelativeLayout recentListLayout,
      @NonNull RelativeLayout relativeAdd, @NonNull ImageView scanImage,
      @NonNull RelativeLayout scanLayoutMain, @NonNull TextView scanText, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull RelativeLayout viewLayout) {
    this.rootView = rootView;
    this.addStore = addStore;
    this.btnMode = btnMode;
    this.btnScan = btnScan;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.emptyListLayout = emptyListLayout;
    this.emptyTitleTxt = emptyTitleTxt;
    this.listLists = listLists;
    this.prbarSplashDwl = prbarSplashDwl;
    this.productScan = productScan;
    this.recentLayout = recentLayout;
    this.recentListLayout = recentListLayout;
    this.relativeAdd = relativeAdd;
    this.scanImage = scanImage;
    this.scanLayoutMain = scanLayoutMain;
    this.scanText = scanText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects. When attachToParent is true, the root is added afterwards, which needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it equal to the id that was not
    // found. The checks run in the order listed, so if both btn_mode and toolbar are absent, only
    // btn_mode is reported.
    missingId: {
      id = R.id.add_store;
      TextView addStore = rootView.findViewById(id);
      if (addStore == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      ImageView btnMode = rootView.findViewById(id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageView btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageView btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      RelativeLayout emptyListLayout = rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.empty_titleTxt;
      TextView emptyTitleTxt = rootView.findViewById(id);
      if (emptyTitleTxt == null) {
        break missingId;
      }

      id = R.id.list_lists;
      // findViewById is generic, so the result is cast to DragSortRecyclerView on assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      DragSortRecyclerView listLists = rootView.findViewById(id);
      if (listLists == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.product_scan;
      TextView productScan = rootView.findViewById(id);
      if (productScan == null) {
        break missingId;
      }

      id = R.id.recent_layout;
      RelativeLayout recentLayout = rootView.findViewById(id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recent_list_layout;
      RelativeLayout recentListLayout = rootView.findViewById(id);
      if (recentListLayout == null) {
        break missingId;
      }

      id = R.id.relative_add;
      RelativeLayout relativeAdd = rootView.findViewById(id);
      if (relativeAdd == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.scan_layout_main;
      RelativeLayout scanLayoutMain = rootView.findViewById(id);
      if (scanLayoutMain == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = rootView.findViewById(id);
      if (scanText == null) {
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

      id = R.id.view_layout;
      RelativeLayout viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast only here, so a root that
      // is not a LinearLayout throws ClassCastException even though every id is present.
      return new FragmentRecentsBinding((LinearLayout) rootView, addStore, btnMode, btnScan,
          btnSearch, btnSort, emptyListLayout, emptyTitleTxt, listLists, prbarSplashDwl,
          productScan, recentLayout, recentListLayout, relativeAdd, scanImage, scanLayoutMain,
          scanText, toolbar, toolbarLayout, viewLayout);
    }
    // getResourceName gives a name of the form package:type/entry; for example, when the
    // empty_titleTxt lookup fails, the message ends with package:id/empty_titleTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
