/*
 * Binds the purchase_anonymous_fragment layout into final fields: two Buttons, a
 * CirclePageIndicator, an AutoScrollViewPager, a slider RelativeLayout and a TextView, with the
 * RelativeLayout root also exposed as mainLayout. inflate inflates without attaching, adds the
 * root to parent on request, then calls bind. bind checks the six ids in order and throws
 * NullPointerException naming the first one missing.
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

public final class PurchaseAnonymousFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  /**
   * Typed as the library class CirclePageIndicator; if the layout gave this id to another view
   * type, the assignment in bind throws ClassCastException.
   */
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

  /**
   * Typed as the app's AutoScrollViewPager, so the layout must declare that class for this id or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoScrollViewPager viewPager;

  private PurchaseAnonymousFragmentBinding(@NonNull RelativeLayout rootView,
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
  public static PurchaseAnonymousFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; attachment happens before bind, so a
   * missing view still leaves the root added to parent.
   */
  @NonNull
  public static PurchaseAnonymousFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_anonymous_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseAnonymousFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The root itself, cast without changing id; once btn_get_started, indicator and login have
      // passed, a root that is not a RelativeLayout throws ClassCastException here.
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

      // Example: if only view_pager is absent, the five earlier checks pass, id becomes
      // R.id.view_pager and the break reports it.
      id = R.id.view_pager;
      AutoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new PurchaseAnonymousFragmentBinding((RelativeLayout) rootView, btnGetStarted,
          indicator, login, mainLayout, slider, staticMsg, viewPager);
    }
    // For example, "com.dalrodor.foodswitch:id/view_pager" when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
