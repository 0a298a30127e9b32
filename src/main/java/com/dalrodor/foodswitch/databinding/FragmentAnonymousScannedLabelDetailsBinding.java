/*
 * Binds a layout holding a Button, a HeaderListView, a ProgressBar and a Toolbar with its title
 * TextView to typed fields. The inflate methods inflate the layout and pass the root to bind,
 * which looks up the required views in order and throws naming the first one missing.
 * toolbarLayout alone is optional: it is looked up but never checked, so the binding is built
 * whether or not the layout holds it.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentAnonymousScannedLabelDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLoginToAccess;

  @NonNull
  public final HeaderListView list;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final Toolbar toolbar;

  /**
   * May be null, so callers must check it before use; bind succeeds without toolbar_layout in the
   * tree.
   */
  @Nullable
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentAnonymousScannedLabelDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLoginToAccess, @NonNull HeaderListView list,
      @NonNull ProgressBar prbarSplashDwl, @NonNull Toolbar toolbar,
      @Nullable AppBarLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnLoginToAccess = btnLoginToAccess;
    this.list = list;
    this.prbarSplashDwl = prbarSplashDwl;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnonymousScannedLabelDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnonymousScannedLabelDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_anonymous_scanned_label_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; the root is added
    // only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnonymousScannedLabelDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_login_to_access;
      Button btnLoginToAccess = rootView.findViewById(id);
      if (btnLoginToAccess == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      AppBarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);

      // The optional lookup above uses R.id.toolbar_layout directly, so id still holds
      // R.id.toolbar until this line overwrites it. A missing toolbar_title is reported by name,
      // while a missing toolbar_layout is never reported.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; toolbarLayout may be passed as null, and every
      // other argument has been checked non-null.
      return new FragmentAnonymousScannedLabelDetailsBinding((RelativeLayout) rootView,
          btnLoginToAccess, list, prbarSplashDwl, toolbar, toolbarLayout, toolbarTitle);
    }
    // Converts the id stored before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
