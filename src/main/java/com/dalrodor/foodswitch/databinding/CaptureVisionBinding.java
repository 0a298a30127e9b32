/*
 * Gives typed access to the views of the capture_vision layout, whose root is a LinearLayout. Both
 * inflate overloads inflate the layout and then pass its root to bind, and bind can also wrap a
 * tree the caller already has. bind looks up fourteen views by id, stops at the first one not
 * found and throws, and otherwise hands them to the private constructor, so every public field of
 * a finished instance is non-null. getRoot returns the root for the caller to attach or show.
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
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class CaptureVisionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its LinearLayout type has to match the root element
   * of capture_vision, because bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askPermission;

  @NonNull
  public final TextView barcodeValue;

  @NonNull
  public final RelativeLayout captureVision;

  @NonNull
  public final TextView desctext;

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

  private CaptureVisionBinding(@NonNull LinearLayout rootView, @NonNull TextView askPermission,
      @NonNull TextView barcodeValue, @NonNull RelativeLayout captureVision,
      @NonNull TextView desctext, @NonNull RelativeLayout permissionLayout,
      @NonNull TextView permissionTitleTxt, @NonNull ProgressBar prbarSplashDwl,
      @NonNull RelativeLayout productNotfoundLayout, @NonNull RelativeLayout productScanLayout,
      @NonNull TextView scanCount, @NonNull ImageView scanImage, @NonNull ImageView scanImageRect,
      @NonNull ImageView scanNotFoundImage, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.askPermission = askPermission;
    this.barcodeValue = barcodeValue;
    this.captureVision = captureVision;
    this.desctext = desctext;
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
  public static CaptureVisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not turned into
    // LayoutParams and the view is left unattached. The caller places it, for instance with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here while attachToRoot is false lets the inflater build the root's
    // LayoutParams from the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.capture_vision, parent, false);
    if (attachToParent) {
      // Adding the view here rather than through the inflater keeps root pointing at the layout's
      // own LinearLayout. This branch requires parent to be non-null.
      parent.addView(root);
    }
    // Inflating and binding share one path, so an inflated layout gets the same missing-view check
    // as a tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static CaptureVisionBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ask_permission;
      // findViewById checks rootView itself and all its descendants, so a required view may sit at
      // any depth in the tree.
      TextView askPermission = rootView.findViewById(id);
      if (askPermission == null) {
        break missingId;
      }

      id = R.id.barcode_value;
      TextView barcodeValue = rootView.findViewById(id);
      if (barcodeValue == null) {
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

      // Reached only when all fourteen views exist. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new CaptureVisionBinding((LinearLayout) rootView, askPermission, barcodeValue,
          captureVision, desctext, permissionLayout, permissionTitleTxt, prbarSplashDwl,
          productNotfoundLayout, productScanLayout, scanCount, scanImage, scanImageRect,
          scanNotFoundImage, titleTxt);
    }
    // The message uses the full resource name, e.g. "com.dalrodor.foodswitch:id/scan_count" when
    // scan_count is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. Views later in the block are never looked up, so more
    // than one may be absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
