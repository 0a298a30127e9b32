/*
 * Binds the host activity layout: a RelativeLayout root holding an AppBarLayout, a Toolbar, a
 * title TextView, a BottomNavigationView, a FrameLayout, a ConstraintLayout and two ImageViews.
 * inflate loads R.layout.host_activity and passes its root to bind. bind resolves eight IDs in
 * declaration order, and a binding is built only when all eight are found, so every public field
 * is non-null. A missing view aborts with NullPointerException naming its ID. A root that is not a
 * RelativeLayout fails with ClassCastException at the final cast, after all the lookups.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalrodor.foodswitch.R;

public final class HostActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView scanSelect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private HostActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView bgLine, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout cons, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView scanSelect, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgLine = bgLine;
    this.bottomNavigation = bottomNavigation;
    this.cons = cons;
    this.fragmentContainer = fragmentContainer;
    this.scanSelect = scanSelect;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // layout attributes are ignored and it is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; adding it to parent happens by
    // hand below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.host_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup follows the same pattern: set id, search the tree under rootView with
    // findViewById, and break on null. Reordering these blocks changes which ID is reported when
    // several views are missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cons;
      ConstraintLayout cons = rootView.findViewById(id);
      if (cons == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.scan_select;
      ImageView scanSelect = rootView.findViewById(id);
      if (scanSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The constructor's parameters share several
      // types (two ImageViews), so swapping arguments would compile but bind the wrong views.
      return new HostActivityBinding((RelativeLayout) rootView, appBar, bgLine, bottomNavigation,
          cons, fragmentContainer, scanSelect, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
