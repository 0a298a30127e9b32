/*
 * Holds direct references to the views of the purchase_anonymous_fragment_small_screen layout,
 * whose root is a RelativeLayout. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and either returns a filled
 * instance or throws an exception naming the first missing ID. Every field is final and set once.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.purchase.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class PurchaseAnonymousFragmentSmallScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final Button login;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout slider;

  @NonNull
  public final TextView staticMsg;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PurchaseAnonymousFragmentSmallScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetStarted, @NonNull CirclePageIndicator indicator, @NonNull Button login,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout slider,
      @NonNull TextView staticMsg, @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.indicator = indicator;
    this.login = login;
    this.mainLayout = mainLayout;
    this.slider = slider;
    this.staticMsg = staticMsg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseAnonymousFragmentSmallScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and adds the root to parent only afterwards, while
   * parent still supplies the root's layout params. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static PurchaseAnonymousFragmentSmallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_anonymous_fragment_small_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseAnonymousFragmentSmallScreenBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break out of this labeled block leaves the first missing ID
    // for the message below. For example, if btn_get_started and indicator exist but login does
    // not, the error names login.
    missingId: {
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

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a lookup, so it is the same object getRoot
      // returns. If the root is not a RelativeLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.slider;
      RelativeLayout slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.static_msg;
      TextView staticMsg = rootView.findViewById(id);
      if (staticMsg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AutoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new PurchaseAnonymousFragmentSmallScreenBinding((RelativeLayout) rootView, btnGetStarted,
          indicator, login, mainLayout, slider, staticMsg, viewPager);
    }
    // Reached only through a break. getResourceName turns the integer ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
