/*
 * Binds the views of layout tll_big_row_compare to typed fields: inflate builds the tree and calls
 * bind, which finds each required child by id in field order and throws a NullPointerException
 * naming the first one missing. Every view field here is required; none is optional. The root must
 * be a LinearLayout, and layoutTllbigrowCompare refers to that same root object.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoBold;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

public final class TllBigRowCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bSearch;

  @NonNull
  public final ImageView btnCompareRow;

  @NonNull
  public final CustomTextViewRobotoBold eachServe;

  /**
   * Same object as getRoot(); it is taken from the cast root, not looked up by id.
   */
  @NonNull
  public final LinearLayout layoutTllbigrowCompare;

  @NonNull
  public final CustomTextViewRobotoBold titleTll;

  @NonNull
  public final TrafficLight trafficLight;

  private TllBigRowCompareBinding(@NonNull LinearLayout rootView, @NonNull Button bSearch,
      @NonNull ImageView btnCompareRow, @NonNull CustomTextViewRobotoBold eachServe,
      @NonNull LinearLayout layoutTllbigrowCompare, @NonNull CustomTextViewRobotoBold titleTll,
      @NonNull TrafficLight trafficLight) {
    this.rootView = rootView;
    this.bSearch = bSearch;
    this.btnCompareRow = btnCompareRow;
    this.eachServe = eachServe;
    this.layoutTllbigrowCompare = layoutTllbigrowCompare;
    this.titleTll = titleTll;
    this.trafficLight = trafficLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TllBigRowCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TllBigRowCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.tll_big_row_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TllBigRowCompareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if bSearch and btn_compare_row exist but each_serve does not, id holds
    // R.id.each_serve when the block is left, and that name goes into the exception.
    missingId: {
      id = R.id.bSearch;
      Button bSearch = rootView.findViewById(id);
      if (bSearch == null) {
        break missingId;
      }

      id = R.id.btn_compare_row;
      ImageView btnCompareRow = rootView.findViewById(id);
      if (btnCompareRow == null) {
        break missingId;
      }

      id = R.id.each_serve;
      CustomTextViewRobotoBold eachServe = rootView.findViewById(id);
      if (eachServe == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before title_tll is
      // looked up.
      LinearLayout layoutTllbigrowCompare = (LinearLayout) rootView;

      id = R.id.title_tll;
      CustomTextViewRobotoBold titleTll = rootView.findViewById(id);
      if (titleTll == null) {
        break missingId;
      }

      id = R.id.trafficLight;
      TrafficLight trafficLight = rootView.findViewById(id);
      if (trafficLight == null) {
        break missingId;
      }

      return new TllBigRowCompareBinding((LinearLayout) rootView, bSearch, btnCompareRow,
          eachServe, layoutTllbigrowCompare, titleTll, trafficLight);
    }
    // The id is resolved to a resource name only on failure, so a successful bind does no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
