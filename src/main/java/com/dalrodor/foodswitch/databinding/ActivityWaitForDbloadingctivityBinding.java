/*
 * Gives typed, non-null handles on eight views of R.layout.activity_wait_for_dbloadingctivity: a
 * progress bar, three text views, an image, a nested layout and the toolbar pair. Either inflate
 * overload builds the tree and hands its root to bind, which looks up each id in order and calls
 * the private constructor only when all eight are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityWaitForDbloadingctivityBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to RelativeLayout; a root of any other class makes bind throw
   * ClassCastException after its lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final RelativeLayout illustration;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final TextView progressBarMessage1;

  @NonNull
  public final TextView progressBarMessage2;

  @NonNull
  public final TextView progressProgressValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Parameter order must match the argument list in bind; the three TextView parameters sit side
   * by side, so swapping them would compile unnoticed.
   */
  private ActivityWaitForDbloadingctivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgLine, @NonNull RelativeLayout illustration,
      @NonNull ProgressBar prbarSplashDwl, @NonNull TextView progressBarMessage1,
      @NonNull TextView progressBarMessage2, @NonNull TextView progressProgressValue,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.illustration = illustration;
    this.prbarSplashDwl = prbarSplashDwl;
    this.progressBarMessage1 = progressBarMessage1;
    this.progressBarMessage2 = progressBarMessage2;
    this.progressProgressValue = progressProgressValue;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitForDbloadingctivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitForDbloadingctivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attachment, when asked for,
    // happens on the next line, and that line needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wait_for_dbloadingctivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitForDbloadingctivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the failed view. If
      // prbar_splash_dwl were missing, the two checks before it pass and the message reports
      // R.id.prbar_splash_dwl.
      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.illustration;
      RelativeLayout illustration = rootView.findViewById(id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.progressBarMessage1;
      TextView progressBarMessage1 = rootView.findViewById(id);
      if (progressBarMessage1 == null) {
        break missingId;
      }

      id = R.id.progressBarMessage2;
      TextView progressBarMessage2 = rootView.findViewById(id);
      if (progressBarMessage2 == null) {
        break missingId;
      }

      id = R.id.progress_progress_value;
      TextView progressProgressValue = rootView.findViewById(id);
      if (progressProgressValue == null) {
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

      // Runs only when all eight lookups returned non-null. The constructor arguments follow the
      // same order as the fields.
      return new ActivityWaitForDbloadingctivityBinding((RelativeLayout) rootView, bgLine,
          illustration, prbarSplashDwl, progressBarMessage1, progressBarMessage2,
          progressProgressValue, toolbar, toolbarLayout);
    }
    // Converts the id back to its package:type/entry name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
