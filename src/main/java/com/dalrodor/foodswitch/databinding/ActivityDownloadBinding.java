/*
 * Binds the views of the activity_download layout: two text views, two buttons, a progress bar, an
 * image, a toolbar and two RelativeLayouts. Either inflate overload inflates the layout and defers
 * to bind. bind resolves the nine child IDs in a fixed order and returns a fully populated binding
 * if all are present. Otherwise it throws a NullPointerException naming the first missing ID. All
 * references are final, so the same view objects are returned for as long as the binding is kept.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final Button btnUpdateDwl;

  @NonNull
  public final Button btnUpdateLater;

  /**
   * Found with findViewById, which also checks rootView itself, so this can be the root or a
   * descendant depending on where main_layout sits in the layout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as RelativeLayout here, whereas the country-selection binding types its toolbar_layout
   * as AppBarLayout. Each binding follows the class its own layout declares.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView txtDwlText;

  @NonNull
  public final TextView txtDwlTitle;

  private ActivityDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgLine,
      @NonNull Button btnUpdateDwl, @NonNull Button btnUpdateLater,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar prbarSplashDwl,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarLayout, @NonNull TextView txtDwlText,
      @NonNull TextView txtDwlTitle) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.btnUpdateDwl = btnUpdateDwl;
    this.btnUpdateLater = btnUpdateLater;
    this.mainLayout = mainLayout;
    this.prbarSplashDwl = prbarSplashDwl;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txtDwlText = txtDwlText;
    this.txtDwlTitle = txtDwlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails on this call, so callers passing
      // true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.btn_update_dwl;
      Button btnUpdateDwl = rootView.findViewById(id);
      if (btnUpdateDwl == null) {
        break missingId;
      }

      id = R.id.btn_update_later;
      Button btnUpdateLater = rootView.findViewById(id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      // Cast to ProgressBar on assignment, so a different widget type under this ID throws
      // ClassCastException rather than reaching the missing-view path.
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txt_dwl_text;
      TextView txtDwlText = rootView.findViewById(id);
      if (txtDwlText == null) {
        break missingId;
      }

      id = R.id.txt_dwl_title;
      TextView txtDwlTitle = rootView.findViewById(id);
      if (txtDwlTitle == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((RelativeLayout) rootView, bgLine, btnUpdateDwl,
          btnUpdateLater, mainLayout, prbarSplashDwl, toolbar, toolbarLayout, txtDwlText,
          txtDwlTitle);
    }
    // id holds the last ID tried, which is the one that was not found. For example, a layout
    // lacking both btn_update_later and txt_dwl_title reports only btn_update_later, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
