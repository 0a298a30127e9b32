/*
 * Gives typed access to the views of the custom_error_activity layout, rooted at a RelativeLayout.
 * bind is reached from both inflate overloads or called directly. It requires seven views and
 * fails on the first missing one, while the app bar view is looked up without a check and may be
 * null. A finished instance therefore has non-null fields except parentToolbar.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomButton;

public final class CustomErrorActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnAcceptTerms;

  @NonNull
  public final TextView errorDetails;

  @NonNull
  public final TextView errorTitle;

  /**
   * The one field that can be null, so callers must test it before use.
   */
  @Nullable
  public final AppBarLayout parentToolbar;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView restart;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final Toolbar toolbar;

  private CustomErrorActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnAcceptTerms, @NonNull TextView errorDetails,
      @NonNull TextView errorTitle, @Nullable AppBarLayout parentToolbar,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView restart,
      @NonNull ImageView scanImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAcceptTerms = btnAcceptTerms;
    this.errorDetails = errorDetails;
    this.errorTitle = errorTitle;
    this.parentToolbar = parentToolbar;
    this.permissionLayout = permissionLayout;
    this.restart = restart;
    this.scanImage = scanImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root. Attaching, if
    // asked, follows in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomErrorActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_accept_terms;
      // findViewById is generic, so a view under this id that is not a CustomButton throws
      // ClassCastException on this assignment rather than being treated as missing.
      CustomButton btnAcceptTerms = rootView.findViewById(id);
      if (btnAcceptTerms == null) {
        break missingId;
      }

      id = R.id.error_details;
      TextView errorDetails = rootView.findViewById(id);
      if (errorDetails == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      // Optional: not every layout variant has this view.
      AppBarLayout parentToolbar = rootView.findViewById(R.id.parent_toolbar);

      // The optional lookup above leaves id unchanged, so whatever fails from here on reports its
      // own id, never parent_toolbar.
      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.restart;
      TextView restart = rootView.findViewById(id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached when the seven required views exist, with parentToolbar passed through as found,
      // null or not. rootView must be a RelativeLayout for the cast to succeed.
      return new CustomErrorActivityBinding((RelativeLayout) rootView, btnAcceptTerms, errorDetails,
          errorTitle, parentToolbar, permissionLayout, restart, scanImage, toolbar);
    }
    // e.g. "com.dalrodor.foodswitch:id/toolbar" when toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
