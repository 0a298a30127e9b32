/*
 * Binds the activity_test layout: a RelativeLayout root holding ten required children, namely an
 * AppBarLayout, an AndroidX Toolbar with its title, two Buttons, an ImageButton, an ImageView and
 * four TextViews. inflate creates the view tree from the resource and passes its root to bind.
 * bind looks up the children one by one in a fixed order, each lookup setting id first. A
 * successful pass ends in the private constructor. A failed lookup jumps past it to an exception
 * naming the ID that was not found, so a returned binding never holds a null field.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnCameraRetake;

  @NonNull
  public final ImageButton btnCameraShot;

  @NonNull
  public final Button btnCameraUse;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView picCount;

  @NonNull
  public final ImageView scanImageRect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtInstructionCameraSendNew;

  /**
   * Called only from bind once all ten lookups have returned non-null views, which is what the
   * NonNull annotations on the fields rely on.
   */
  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnCameraRetake, @NonNull ImageButton btnCameraShot,
      @NonNull Button btnCameraUse, @NonNull TextView cancel, @NonNull TextView picCount,
      @NonNull ImageView scanImageRect, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtInstructionCameraSendNew) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCameraRetake = btnCameraRetake;
    this.btnCameraShot = btnCameraShot;
    this.btnCameraUse = btnCameraUse;
    this.cancel = cancel;
    this.picCount = picCount;
    this.scanImageRect = scanImageRect;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtInstructionCameraSendNew = txtInstructionCameraSendNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants; a null result leaves the block with id
      // still set to this ID.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCameraRetake;
      Button btnCameraRetake = rootView.findViewById(id);
      if (btnCameraRetake == null) {
        break missingId;
      }

      id = R.id.btnCameraShot;
      // The view with this ID must be an ImageButton, unlike the two Buttons around it. A plain
      // Button here would fail the assignment with ClassCastException.
      ImageButton btnCameraShot = rootView.findViewById(id);
      if (btnCameraShot == null) {
        break missingId;
      }

      id = R.id.btnCameraUse;
      Button btnCameraUse = rootView.findViewById(id);
      if (btnCameraUse == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.pic_count;
      TextView picCount = rootView.findViewById(id);
      if (picCount == null) {
        break missingId;
      }

      id = R.id.scan_image_rect;
      ImageView scanImageRect = rootView.findViewById(id);
      if (scanImageRect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The AndroidX Toolbar class is expected here, not the platform android.widget.Toolbar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtInstructionCameraSendNew;
      // For example, if the nine earlier views are present and this lookup fails, id holds
      // R.id.txtInstructionCameraSendNew at the break, and the message names it after nine
      // successful lookups.
      TextView txtInstructionCameraSendNew = rootView.findViewById(id);
      if (txtInstructionCameraSendNew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityTestBinding((RelativeLayout) rootView, appBar, btnCameraRetake,
          btnCameraShot, btnCameraUse, cancel, picCount, scanImageRect, toolbar, toolbarTitle,
          txtInstructionCameraSendNew);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
