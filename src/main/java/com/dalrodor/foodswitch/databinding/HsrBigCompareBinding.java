/*
 * Binds a ScrollView-rooted compare layout with a Button, an ImageView, a LinearLayout container,
 * a StarRating and a CustomTextViewRobotoMedium title. inflate loads R.layout.hsr_big_compare and
 * passes the root to bind. bind resolves five IDs in order and stops at the first missing one. Two
 * fields use the app's own view classes, so the layout must declare those classes under these IDs
 * for the typed assignments in bind to succeed.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoMedium;
import com.dalrodor.foodswitch.util.ui.StarRating;

public final class HsrBigCompareBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bSearch;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final LinearLayout layoutHsrbigrow;

  /**
   * findViewById's result is cast to the local's type when assigned in bind. If the layout puts
   * another view class under starRating, that assignment throws ClassCastException instead of
   * reporting a missing ID.
   */
  @NonNull
  public final StarRating starRating;

  @NonNull
  public final CustomTextViewRobotoMedium titleHsr;

  private HsrBigCompareBinding(@NonNull ScrollView rootView, @NonNull Button bSearch,
      @NonNull ImageView btnCompare, @NonNull LinearLayout layoutHsrbigrow,
      @NonNull StarRating starRating, @NonNull CustomTextViewRobotoMedium titleHsr) {
    this.rootView = rootView;
    this.bSearch = bSearch;
    this.btnCompare = btnCompare;
    this.layoutHsrbigrow = layoutHsrbigrow;
    this.starRating = starRating;
    this.titleHsr = titleHsr;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsrBigCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is then responsible for adding
    // getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsrBigCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hsr_big_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsrBigCompareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is bSearch, btn_compare, layout_hsrbigrow, starRating, title_hsr. The first null stops
    // the search, so later views are not looked up.
    missingId: {
      id = R.id.bSearch;
      Button bSearch = rootView.findViewById(id);
      if (bSearch == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = rootView.findViewById(id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.layout_hsrbigrow;
      LinearLayout layoutHsrbigrow = rootView.findViewById(id);
      if (layoutHsrbigrow == null) {
        break missingId;
      }

      id = R.id.starRating;
      StarRating starRating = rootView.findViewById(id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.title_hsr;
      CustomTextViewRobotoMedium titleHsr = rootView.findViewById(id);
      if (titleHsr == null) {
        break missingId;
      }

      // Unlike a RelativeLayout root, this root must be a ScrollView; any other type throws
      // ClassCastException here, after all five views were found.
      return new HsrBigCompareBinding((ScrollView) rootView, bSearch, btnCompare, layoutHsrbigrow,
          starRating, titleHsr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
