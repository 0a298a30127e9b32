/*
 * Binds the views of the activity_restrict_tablet layout to typed fields, so callers do not have
 * to look them up again. An instance comes from either inflate overload, which builds the view
 * tree and passes its root to bind, or from bind directly on a tree that is already inflated. bind
 * finds all six required views before the private constructor stores them. Because every field is
 * final, an instance stays tied to the one tree it was built from.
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

public final class ActivityRestrictTabletBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface expects; bind casts the
   * layout root to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTitleTxt;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarParent;

  private ActivityRestrictTabletBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTitleTxt,
      @NonNull ImageView scanImage, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarParent) {
    this.rootView = rootView;
    this.ok = ok;
    this.permissionLayout = permissionLayout;
    this.permissionTitleTxt = permissionTitleTxt;
    this.scanImage = scanImage;
    this.toolbar = toolbar;
    this.toolbarParent = toolbarParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestrictTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestrictTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because LayoutInflater would
    // then return the parent rather than the layout root, and bind needs the root. Passing parent
    // still lets the root take layout parameters from it.
    View root = inflater.inflate(R.layout.activity_restrict_tablet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestrictTabletBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_titleTxt;
      TextView permissionTitleTxt = rootView.findViewById(id);
      if (permissionTitleTxt == null) {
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

      id = R.id.toolbar_parent;
      AppBarLayout toolbarParent = rootView.findViewById(id);
      if (toolbarParent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityRestrictTabletBinding((RelativeLayout) rootView, ok, permissionLayout,
          permissionTitleTxt, scanImage, toolbar, toolbarParent);
    }
    // Reached only through a break, so id holds the ID that failed. For example, if scan_image is
    // absent, the message ends with com.dalrodor.foodswitch:id/scan_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
