/*
 * Binds the rating-row layout, rooted in a ScrollView, to 25 typed fields: eight TextViews, five
 * RatingBars, a StarRating, several containers and images, and a plain View. inflate loads
 * R.layout.hsr_big_row and passes the root to bind. bind resolves 24 required IDs in a fixed
 * order, plus one optional ID, ph_layout. A missing required view throws NullPointerException
 * naming its ID. A missing ph_layout leaves phLayout null and the binding is still built, so
 * phLayout is the only field callers must null-check.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.StarRating;

public final class HsrBigRowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout addedSugar;

  @NonNull
  public final TextView addedSugarValue;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final ImageView hpLeaf;

  @NonNull
  public final TextView hsrScannedDate;

  @NonNull
  public final LinearLayout layoutHsrbigrow;

  @NonNull
  public final ImageView moreInfo;

  @NonNull
  public final ImageView moreInfoAddedSuagr;

  @NonNull
  public final LinearLayout moreInfoLayout;

  @NonNull
  public final TextView nutrientType;

  @NonNull
  public final TextView perG100;

  @Nullable
  public final RelativeLayout phLayout;

  @NonNull
  public final LinearLayout phSugarLayout;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RatingBar ratingBar2;

  @NonNull
  public final RatingBar ratingBar3;

  @NonNull
  public final RatingBar ratingBar4;

  @NonNull
  public final RatingBar ratingBar5;

  @NonNull
  public final StarRating starRating;

  @NonNull
  public final RelativeLayout sugarLayout;

  @NonNull
  public final TextView titleHsr;

  @NonNull
  public final TextView tspValue;

  @NonNull
  public final ImageView upArrow;

  /**
   * Typed as a plain View, so any view class under viewColorBarLeft passes the typed assignment;
   * only its absence fails bind.
   */
  @NonNull
  public final View viewColorBarLeft;

  /**
   * Parameters follow the fields one for one, in alphabetical order. The call at the end of bind
   * must pass them in exactly this order. Because many share a type (eight TextViews, five
   * RatingBars), swapping two would still compile but attach the wrong views.
   */
  private HsrBigRowBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout addedSugar,
      @NonNull TextView addedSugarValue, @NonNull TextView foodType, @NonNull ImageView hpLeaf,
      @NonNull TextView hsrScannedDate, @NonNull LinearLayout layoutHsrbigrow,
      @NonNull ImageView moreInfo, @NonNull ImageView moreInfoAddedSuagr,
      @NonNull LinearLayout moreInfoLayout, @NonNull TextView nutrientType,
      @NonNull TextView perG100, @Nullable RelativeLayout phLayout,
      @NonNull LinearLayout phSugarLayout, @NonNull TextView rating, @NonNull RatingBar ratingBar,
      @NonNull RatingBar ratingBar2, @NonNull RatingBar ratingBar3, @NonNull RatingBar ratingBar4,
      @NonNull RatingBar ratingBar5, @NonNull StarRating starRating,
      @NonNull RelativeLayout sugarLayout, @NonNull TextView titleHsr, @NonNull TextView tspValue,
      @NonNull ImageView upArrow, @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.addedSugar = addedSugar;
    this.addedSugarValue = addedSugarValue;
    this.foodType = foodType;
    this.hpLeaf = hpLeaf;
    this.hsrScannedDate = hsrScannedDate;
    this.layoutHsrbigrow = layoutHsrbigrow;
    this.moreInfo = moreInfo;
    this.moreInfoAddedSuagr = moreInfoAddedSuagr;
    this.moreInfoLayout = moreInfoLayout;
    this.nutrientType = nutrientType;
    this.perG100 = perG100;
    this.phLayout = phLayout;
    this.phSugarLayout = phSugarLayout;
    this.rating = rating;
    this.ratingBar = ratingBar;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.ratingBar4 = ratingBar4;
    this.ratingBar5 = ratingBar5;
    this.starRating = starRating;
    this.sugarLayout = sugarLayout;
    this.titleHsr = titleHsr;
    this.tspValue = tspValue;
    this.upArrow = upArrow;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsrBigRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params and is not attached; the caller
    // adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsrBigRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the ScrollView itself; when attachToParent is true, it is
    // added to parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.hsr_big_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsrBigRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the 24 required lookups, and the first null breaks out. For
    // example, if both added_sugar and tsp_value are missing, only added_sugar is reported, and
    // nothing after it is searched.
    missingId: {
      id = R.id.added_sugar;
      RelativeLayout addedSugar = rootView.findViewById(id);
      if (addedSugar == null) {
        break missingId;
      }

      id = R.id.added_sugar_value;
      TextView addedSugarValue = rootView.findViewById(id);
      if (addedSugarValue == null) {
        break missingId;
      }

      id = R.id.food_type;
      TextView foodType = rootView.findViewById(id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.hp_leaf;
      ImageView hpLeaf = rootView.findViewById(id);
      if (hpLeaf == null) {
        break missingId;
      }

      id = R.id.hsr_scanned_date;
      TextView hsrScannedDate = rootView.findViewById(id);
      if (hsrScannedDate == null) {
        break missingId;
      }

      id = R.id.layout_hsrbigrow;
      LinearLayout layoutHsrbigrow = rootView.findViewById(id);
      if (layoutHsrbigrow == null) {
        break missingId;
      }

      id = R.id.more_info;
      ImageView moreInfo = rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.more_info_added_suagr;
      ImageView moreInfoAddedSuagr = rootView.findViewById(id);
      if (moreInfoAddedSuagr == null) {
        break missingId;
      }

      id = R.id.more_info_layout;
      LinearLayout moreInfoLayout = rootView.findViewById(id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      id = R.id.per_g_100;
      TextView perG100 = rootView.findViewById(id);
      if (perG100 == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      RelativeLayout phLayout = rootView.findViewById(R.id.ph_layout);

      // The optional ph_layout lookup just above neither sets id nor breaks, so it can never
      // trigger the exception. id is reassigned here, so a missing ph_sugar_layout is reported
      // under its own name.
      id = R.id.ph_sugar_layout;
      LinearLayout phSugarLayout = rootView.findViewById(id);
      if (phSugarLayout == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      // The five RatingBars are each required separately. A layout with fewer of these IDs fails
      // at the first absent one; for example, a missing ratingBar3 throws after ratingBar and
      // ratingBar2 were found.
      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingBar2;
      RatingBar ratingBar2 = rootView.findViewById(id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.ratingBar3;
      RatingBar ratingBar3 = rootView.findViewById(id);
      if (ratingBar3 == null) {
        break missingId;
      }

      id = R.id.ratingBar4;
      RatingBar ratingBar4 = rootView.findViewById(id);
      if (ratingBar4 == null) {
        break missingId;
      }

      id = R.id.ratingBar5;
      RatingBar ratingBar5 = rootView.findViewById(id);
      if (ratingBar5 == null) {
        break missingId;
      }

      id = R.id.starRating;
      StarRating starRating = rootView.findViewById(id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.sugar_layout;
      RelativeLayout sugarLayout = rootView.findViewById(id);
      if (sugarLayout == null) {
        break missingId;
      }

      id = R.id.title_hsr;
      TextView titleHsr = rootView.findViewById(id);
      if (titleHsr == null) {
        break missingId;
      }

      id = R.id.tsp_value;
      TextView tspValue = rootView.findViewById(id);
      if (tspValue == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = rootView.findViewById(id);
      if (upArrow == null) {
        break missingId;
      }

      // This is the last required lookup; getting past it means every required view exists in the
      // tree.
      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      // Reached only when all 24 required views were found; phLayout may still be null here. The
      // ScrollView cast throws ClassCastException for any other root type.
      return new HsrBigRowBinding((ScrollView) rootView, addedSugar, addedSugarValue, foodType,
          hpLeaf, hsrScannedDate, layoutHsrbigrow, moreInfo, moreInfoAddedSuagr, moreInfoLayout,
          nutrientType, perG100, phLayout, phSugarLayout, rating, ratingBar, ratingBar2, ratingBar3,
          ratingBar4, ratingBar5, starRating, sugarLayout, titleHsr, tspValue, upArrow,
          viewColorBarLeft);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. For example, a
    // missing tsp_value gives a message ending in ":id/tsp_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
