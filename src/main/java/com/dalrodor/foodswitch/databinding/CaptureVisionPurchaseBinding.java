/*
 * Gives typed access to the views of the capture_vision_purchase layout, whose root is a
 * LinearLayout. Its views are those of the capture_vision binding plus a Button and a FrameLayout,
 * sixteen in all. Both inflate overloads end in bind, and bind can also be called directly on an
 * existing tree. bind resolves the ids in a fixed order and throws on the first one not found.
 * Only when all are found does it build an instance through the private constructor, and every
 * field of that instance is final.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class CaptureVisionPurchaseBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind casts its argument to LinearLayout, so a layout whose root
   * element is another class cannot be bound here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askPermission;

  @NonNull
  public final TextView barcodeValue;

  @NonNull
  public final Button btnPurchaseItem;

  @NonNull
  public final RelativeLayout captureVision;

  @NonNull
  public final TextView desctext;

  @NonNull
  public final FrameLayout fmCamera;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTitleTxt;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final RelativeLayout productNotfoundLayout;

  @NonNull
  public final RelativeLayout productScanLayout;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final ImageView scanImageRect;

  @NonNull
  public final ImageView scanNotFoundImage;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private, so bind is the only way to get an instance, and each argument arrives already checked
   * against null.
   */
  private CaptureVisionPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView askPermission, @NonNull TextView barcodeValue,
      @NonNull Button btnPurchaseItem, @NonNull RelativeLayout captureVision,
      @NonNull TextView desctext, @NonNull FrameLayout fmCamera,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTitleTxt,
      @NonNull ProgressBar prbarSplashDwl, @NonNull RelativeLayout productNotfoundLayout,
      @NonNull RelativeLayout productScanLayout, @NonNull TextView scanCount,
      @NonNull ImageView scanImage, @NonNull ImageView scanImageRect,
      @NonNull ImageView scanNotFoundImage, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.askPermission = askPermission;
    this.barcodeValue = barcodeValue;
    this.btnPurchaseItem = btnPurchaseItem;
    this.captureVision = captureVision;
    this.desctext = desctext;
    this.fmCamera = fmCamera;
    this.permissionLayout = permissionLayout;
    this.permissionTitleTxt = permissionTitleTxt;
    this.prbarSplashDwl = prbarSplashDwl;
    this.productNotfoundLayout = productNotfoundLayout;
    this.productScanLayout = productScanLayout;
    this.scanCount = scanCount;
    this.scanImage = scanImage;
    this.scanImageRect = scanImageRect;
    this.scanNotFoundImage = scanNotFoundImage;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureVisionPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller is responsible
    // for placing getRoot() in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureVisionPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives LayoutParams suited to it. attachToRoot is
    // false, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.capture_vision_purchase, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added after parent's
      // existing children, as addView with no index does.
      parent.addView(root);
    }
    // Checks the freshly inflated tree, so a layout resource missing any of the sixteen ids fails
    // right here instead of at the first use of a field.
    return bind(root);
  }

  @NonNull
  public static CaptureVisionPurchaseBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ask_permission;
      TextView askPermission = rootView.findViewById(id);
      if (askPermission == null) {
        break missingId;
      }

      id = R.id.barcode_value;
      TextView barcodeValue = rootView.findViewById(id);
      if (barcodeValue == null) {
        break missingId;
      }

      id = R.id.btn_purchase_item;
      // The order of lookups decides which id is reported. If both btn_purchase_item and fm_camera
      // are missing, the message names btn_purchase_item, since it is checked first.
      Button btnPurchaseItem = rootView.findViewById(id);
      if (btnPurchaseItem == null) {
        break missingId;
      }

      id = R.id.capture_vision;
      RelativeLayout captureVision = rootView.findViewById(id);
      if (captureVision == null) {
        break missingId;
      }

      id = R.id.desctext;
      TextView desctext = rootView.findViewById(id);
      if (desctext == null) {
        break missingId;
      }

      id = R.id.fm_camera;
      FrameLayout fmCamera = rootView.findViewById(id);
      if (fmCamera == null) {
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

      id = R.id.product_scan_layout;
      RelativeLayout productScanLayout = rootView.findViewById(id);
      if (productScanLayout == null) {
        break missingId;
      }

      id = R.id.scan_count;
      TextView scanCount = rootView.findViewById(id);
      if (scanCount == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.scan_image_rect;
      ImageView scanImageRect = rootView.findViewById(id);
      if (scanImageRect == null) {
        break missingId;
      }

      id = R.id.scan_not_found_image;
      ImageView scanNotFoundImage = rootView.findViewById(id);
      if (scanNotFoundImage == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Only reached after all sixteen views are found. rootView must itself be a LinearLayout, or
      // the cast throws ClassCastException.
      return new CaptureVisionPurchaseBinding((LinearLayout) rootView, askPermission, barcodeValue,
          btnPurchaseItem, captureVision, desctext, fmCamera, permissionLayout, permissionTitleTxt,
          prbarSplashDwl, productNotfoundLayout, productScanLayout, scanCount, scanImage,
          scanImageRect, scanNotFoundImage, titleTxt);
    }
    // e.g. "com.dalrodor.foodswitch:id/fm_camera" when fm_camera is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full resource name of id, which at this point is the
    // first lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
