/*
 * Binds the read-more layout's WebView, progress bar, title and toolbar views to typed final
 * fields. inflate builds the tree from activity_read_more and passes it to bind. bind checks each
 * required view in order and throws, naming the first absent one. mainLayout is looked up without
 * a check and may be null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityReadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgLine;

  /**
   * Null when the layout lacks main_layout; its absence is not treated as an error.
   */
  @Nullable
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final WebView webView;

  private ActivityReadMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgLine,
      @Nullable RelativeLayout mainLayout, @NonNull ProgressBar prbarSplashDwl,
      @NonNull TextView titleName, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.mainLayout = mainLayout;
    this.prbarSplashDwl = prbarSplashDwl;
    this.titleName = titleName;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply layout params while root remains the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      // Looked up without updating id, so a missing main_layout neither breaks out nor ever
      // appears in the error message.
      RelativeLayout mainLayout = rootView.findViewById(R.id.main_layout);

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityReadMoreBinding((RelativeLayout) rootView, bgLine, mainLayout,
          prbarSplashDwl, titleName, toolbar, toolbarLayout, webView);
    }
    // Reached only through a break; id is the first required ID whose lookup returned null, for
    // example R.id.webView when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
