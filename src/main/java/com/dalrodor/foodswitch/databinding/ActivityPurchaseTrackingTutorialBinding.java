/*
 * Holds typed references to the views of the purchase tracking tutorial layout, so callers use
 * fields instead of their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required view by ID in a fixed order and returns an instance only
 * when all of them are found; otherwise it throws, naming the first absent ID. The root
 * RelativeLayout and the child views are set once in the private constructor, and only slider may
 * be null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityPurchaseTrackingTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Null when the inflated layout has no view with the slider ID; bind does not check it, so
   * callers must test it before use.
   */
  @Nullable
  public final RelativeLayout slider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View vPagerTutorial;

  private ActivityPurchaseTrackingTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgLine, @NonNull Button btnGetStarted,
      @NonNull CirclePageIndicator indicator, @Nullable RelativeLayout slider,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull View vPagerTutorial) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.btnGetStarted = btnGetStarted;
    this.indicator = indicator;
    this.slider = slider;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.vPagerTutorial = vPagerTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPurchaseTrackingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseTrackingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params and root
    // stays the inflated view itself, which is what bind needs; attaching happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_purchase_tracking_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseTrackingTutorialBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest required lookup, so after a break it names the view that was not
    // found.
    int id;
    // A break skips the return and falls through to the exception below; running to the end
    // returns the binding.
    missingId: {
      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      Button btnGetStarted = rootView.findViewById(id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      RelativeLayout slider = rootView.findViewById(R.id.slider);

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

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vPagerTutorial;
      View vPagerTutorial = rootView.findViewById(id);
      if (vPagerTutorial == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ActivityPurchaseTrackingTutorialBinding((RelativeLayout) rootView, bgLine,
          btnGetStarted, indicator, slider, toolbar, toolbarLayout, toolbarTitle, vPagerTutorial);
    }
    // Example: if bg_line and btn_get_started resolve but indicator does not, id is R.id.indicator
    // and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
