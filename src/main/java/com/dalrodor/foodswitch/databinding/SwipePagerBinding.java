/*
 * Binds the swipe_pager layout: a LinearLayout root holding a single CustomViewPager with id
 * vp_label. inflate builds the tree and passes it to bind. bind throws when that pager is absent
 * and otherwise stores it together with the root.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;

public final class SwipePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager vpLabel;

  private SwipePagerBinding(@NonNull LinearLayout rootView, @NonNull CustomViewPager vpLabel) {
    this.rootView = rootView;
    this.vpLabel = vpLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static SwipePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, the sole failure case reports vp_label. A root that is not a
   * LinearLayout fails the cast with ClassCastException instead.
   */
  @NonNull
  public static SwipePagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.vp_label;
      CustomViewPager vpLabel = rootView.findViewById(id);
      if (vpLabel == null) {
        break missingId;
      }

      return new SwipePagerBinding((LinearLayout) rootView, vpLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
