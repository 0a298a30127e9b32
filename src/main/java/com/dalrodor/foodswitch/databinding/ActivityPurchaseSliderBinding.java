/*
 * Gives typed access to the two views inside the R.layout.activity_purchase_slider layout, rooted
 * at a RelativeLayout. The inflate methods create the tree and call bind. bind finds a Button and
 * an AutoScrollViewPager by id, throws if either is absent, and otherwise returns an instance
 * holding both.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.purchase.AutoScrollViewPager;

public final class ActivityPurchaseSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  /**
   * Typed as the app's own AutoScrollViewPager, so this field gives access to that class's methods
   * as well as the standard pager API.
   */
  @NonNull
  public final AutoScrollViewPager viewPager;

  private ActivityPurchaseSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetStarted, @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase_slider, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get_started;
      Button btnGetStarted = rootView.findViewById(id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The assignment requires the view with id view_pager to be an AutoScrollViewPager. A plain
      // ViewPager with that id causes a ClassCastException.
      AutoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a RelativeLayout or the cast
      // fails.
      return new ActivityPurchaseSliderBinding((RelativeLayout) rootView, btnGetStarted, viewPager);
    }
    // If btn_get_started is absent, the lookup for view_pager is never made and the message names
    // btn_get_started.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
