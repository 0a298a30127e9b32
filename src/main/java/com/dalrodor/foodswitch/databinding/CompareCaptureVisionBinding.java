/*
 * Gives typed access to the views of the compare_capture_vision layout, whose root is a
 * RelativeLayout rather than a LinearLayout. Inflating through either overload ends in bind, and
 * bind also accepts a tree inflated elsewhere. bind resolves twelve ids in a fixed order and
 * throws on the first one not found. Otherwise it passes all twelve views and the cast root to the
 * private constructor, so the fields of a finished instance are never null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class CompareCaptureVisionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers that type with no cast. bind relies on the
   * layout's root element being a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView askPermission;

  @NonNull
  public final TextView barcodeValue;

  @NonNull
  public final TextView desctext;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTitleTxt;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final RelativeLayout productNotfoundLayout;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final ImageView scanNotFoundImage;

  @NonNull
  public final RelativeLayout scanRel;

  @NonNull
  public final TextView titleTxt;

  /**
   * Only bind calls this, and only after every one of the twelve lookups has returned a view.
   */
  private CompareCaptureVisionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView askPermission, @NonNull TextView barcodeValue, @NonNull TextView desctext,
      @NonNull RelativeLayout overlayLayout, @NonNull RelativeLayout permissionLayout,
      @NonNull TextView permissionTitleTxt, @NonNull ProgressBar prbarSplashDwl,
      @NonNull RelativeLayout productNotfoundLayout, @NonNull ImageView scanImage,
      @NonNull ImageView scanNotFoundImage, @NonNull RelativeLayout scanRel,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.askPermission = askPermission;
    this.barcodeValue = barcodeValue;
    this.desctext = desctext;
    this.overlayLayout = overlayLayout;
    this.permissionLayout = permissionLayout;
    this.permissionTitleTxt = permissionTitleTxt;
    this.prbarSplashDwl = prbarSplashDwl;
    this.productNotfoundLayout = productNotfoundLayout;
    this.scanImage = scanImage;
    this.scanNotFoundImage = scanNotFoundImage;
    this.scanRel = scanRel;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareCaptureVisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without LayoutParams derived from a parent. The caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareCaptureVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the layout's root
    // rather than parent, and bind is handed the right view.
    View root = inflater.inflate(R.layout.compare_capture_vision, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. Attaching happens before bind, so if a
      // view is missing, the exception is thrown with the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareCaptureVisionBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ask_permission;
      // A match can be rootView itself or any descendant, so the order of the checks, not the
      // shape of the tree, decides which missing id gets reported.
      TextView askPermission = rootView.findViewById(id);
      if (askPermission == null) {
        break missingId;
      }

      id = R.id.barcode_value;
      TextView barcodeValue = rootView.findViewById(id);
      if (barcodeValue == null) {
        break missingId;
      }

      id = R.id.desctext;
      TextView desctext = rootView.findViewById(id);
      if (desctext == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      RelativeLayout overlayLayout = rootView.findViewById(id);
      if (overlayLayout == null) {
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

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.product_notfound_layout;
      RelativeLayout productNotfoundLayout = rootView.findViewById(id);
      if (productNotfoundLayout == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.scan_not_found_image;
      ImageView scanNotFoundImage = rootView.findViewById(id);
      if (scanNotFoundImage == null) {
        break missingId;
      }

      id = R.id.scan_rel;
      RelativeLayout scanRel = rootView.findViewById(id);
      if (scanRel == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when all twelve views exist. The cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new CompareCaptureVisionBinding((RelativeLayout) rootView, askPermission, barcodeValue,
          desctext, overlayLayout, permissionLayout, permissionTitleTxt, prbarSplashDwl,
          productNotfoundLayout, scanImage, scanNotFoundImage, scanRel, titleTxt);
    }
    // e.g. "com.dalrodor.foodswitch:id/scan_rel" when scan_rel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the failing lookup, so the message names exactly
    // one missing view: the first in check order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
