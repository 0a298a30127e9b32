/*
 * Binds the tll_big_compare layout: a search Button, an ImageView, two CustomTextViewRobotoBold
 * labels and a TrafficLight inside a LinearLayout root. inflate builds the tree and calls bind.
 * bind looks up the five children by id, throws on the first absent one, and otherwise builds the
 * binding. The root doubles as the layoutTllbigrow field, so it must be a LinearLayout.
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

public final class TllBigCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bSearch;

  @NonNull
  public final ImageView btnCompareTll;

  @NonNull
  public final CustomTextViewRobotoBold eachServe;

  @NonNull
  public final LinearLayout layoutTllbigrow;

  @NonNull
  public final CustomTextViewRobotoBold titleTll;

  @NonNull
  public final TrafficLight trafficLight;

  /**
   * Stores the looked-up views without any check; rootView and layoutTllbigrow receive the same
   * object from bind.
   */
  private TllBigCompareBinding(@NonNull LinearLayout rootView, @NonNull Button bSearch,
      @NonNull ImageView btnCompareTll, @NonNull CustomTextViewRobotoBold eachServe,
      @NonNull LinearLayout layoutTllbigrow, @NonNull CustomTextViewRobotoBold titleTll,
      @NonNull TrafficLight trafficLight) {
    this.rootView = rootView;
    this.bSearch = bSearch;
    this.btnCompareTll = btnCompareTll;
    this.eachServe = eachServe;
    this.layoutTllbigrow = layoutTllbigrow;
    this.titleTll = titleTll;
    this.trafficLight = trafficLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TllBigCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Either way parent supplies layout params,
   * while the returned binding always wraps the inflated root, not parent.
   */
  @NonNull
  public static TllBigCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tll_big_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks bSearch, btn_compare_tll, each_serve, title_tll and trafficLight in order and stops at
   * the first null. For example, a missing each_serve leaves id at R.id.each_serve even though
   * later views exist.
   */
  @NonNull
  public static TllBigCompareBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.bSearch;
      Button bSearch = rootView.findViewById(id);
      if (bSearch == null) {
        break missingId;
      }

      id = R.id.btn_compare_tll;
      ImageView btnCompareTll = rootView.findViewById(id);
      if (btnCompareTll == null) {
        break missingId;
      }

      id = R.id.each_serve;
      CustomTextViewRobotoBold eachServe = rootView.findViewById(id);
      if (eachServe == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so id does not change here; a root of another type
      // fails with ClassCastException.
      LinearLayout layoutTllbigrow = (LinearLayout) rootView;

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

      return new TllBigCompareBinding((LinearLayout) rootView, bSearch, btnCompareTll, eachServe,
          layoutTllbigrow, titleTll, trafficLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
