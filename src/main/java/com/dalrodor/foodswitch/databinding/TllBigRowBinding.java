/*
 * Binds the views of layout tll_big_row to typed final fields, so callers reach each child without
 * doing their own lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only when every
 * required child is found; otherwise it throws a NullPointerException naming the first missing id.
 * The root must be a LinearLayout because bind casts it, and getRoot returns that same object.
 * Only dailyIntake may be null; every other field holds a view that was found.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

/**
 * Instances come only from bind, since the constructor is private, so all fields of one instance
 * point into the same view tree.
 */
public final class TllBigRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addedSugar;

  @NonNull
  public final TextView addedSugarValue;

  @NonNull
  public final TextView calorieSwitchCustomText;

  @NonNull
  public final ImageView calorieSwitchCustomTextImg;

  /**
   * Null when the inflated layout has no daily_intake view; bind does not treat that as an error,
   * so callers must check it before use.
   */
  @Nullable
  public final TextView dailyIntake;

  @NonNull
  public final TextView eachServe;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final ImageView hpLeaf;

  /**
   * Not a child but the root itself: bind assigns it from the cast root view, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutTllbigrow;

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

  @NonNull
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
  public final TextView scannedDate;

  @NonNull
  public final RelativeLayout sugarLayout;

  @NonNull
  public final TextView titleTll;

  @NonNull
  public final TrafficLight trafficLight;

  @NonNull
  public final TextView tspValue;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final View viewColorBarLeft;

  /**
   * Only stores references; the checks happen in bind, its only caller, so the NonNull annotations
   * hold because of bind's null checks.
   */
  private TllBigRowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addedSugar,
      @NonNull TextView addedSugarValue, @NonNull TextView calorieSwitchCustomText,
      @NonNull ImageView calorieSwitchCustomTextImg, @Nullable TextView dailyIntake,
      @NonNull TextView eachServe, @NonNull TextView foodType, @NonNull ImageView hpLeaf,
      @NonNull LinearLayout layoutTllbigrow, @NonNull ImageView moreInfo,
      @NonNull ImageView moreInfoAddedSuagr, @NonNull LinearLayout moreInfoLayout,
      @NonNull TextView nutrientType, @NonNull TextView perG100,
      @NonNull RelativeLayout phLayout, @NonNull LinearLayout phSugarLayout, @NonNull TextView rating,
      @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBar2, @NonNull RatingBar ratingBar3,
      @NonNull RatingBar ratingBar4, @NonNull RatingBar ratingBar5, @NonNull TextView scannedDate,
      @NonNull RelativeLayout sugarLayout, @NonNull TextView titleTll,
      @NonNull TrafficLight trafficLight, @NonNull TextView tspValue, @NonNull ImageView upArrow,
      @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.addedSugar = addedSugar;
    this.addedSugarValue = addedSugarValue;
    this.calorieSwitchCustomText = calorieSwitchCustomText;
    this.calorieSwitchCustomTextImg = calorieSwitchCustomTextImg;
    this.dailyIntake = dailyIntake;
    this.eachServe = eachServe;
    this.foodType = foodType;
    this.hpLeaf = hpLeaf;
    this.layoutTllbigrow = layoutTllbigrow;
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
    this.scannedDate = scannedDate;
    this.sugarLayout = sugarLayout;
    this.titleTll = titleTll;
    this.trafficLight = trafficLight;
    this.tspValue = tspValue;
    this.upArrow = upArrow;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // No lookup happens here; this is the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static TllBigRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is neither attached nor given layout params from a parent; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TllBigRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so this returns the row's own root and not the
    // parent, and parent, when given, only supplies layout params. Attaching, if asked, is done by
    // hand below, so root keeps pointing at the row.
    View root = inflater.inflate(R.layout.tll_big_row, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the row is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static TllBigRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup stores its id in id before the null check, so on break id names exactly
    // the view that was missing. Example: if added_sugar is found but added_sugar_value is not,
    // the block is left at the second check with id = R.id.added_sugar_value, and nothing later is
    // looked up.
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

      id = R.id.calorieSwitchCustomText;
      TextView calorieSwitchCustomText = rootView.findViewById(id);
      if (calorieSwitchCustomText == null) {
        break missingId;
      }

      id = R.id.calorieSwitchCustomText_img;
      ImageView calorieSwitchCustomTextImg = rootView.findViewById(id);
      if (calorieSwitchCustomTextImg == null) {
        break missingId;
      }

      // Optional view, may be absent from the layout.
      TextView dailyIntake = rootView.findViewById(R.id.daily_intake);

      // id is set again here, so a later break never reports daily_intake, even though its lookup
      // came just before.
      id = R.id.each_serve;
      TextView eachServe = rootView.findViewById(id);
      if (eachServe == null) {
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

      // If the root is not a LinearLayout, this cast throws ClassCastException before more_info or
      // any later view is looked up.
      LinearLayout layoutTllbigrow = (LinearLayout) rootView;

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

      id = R.id.ph_layout;
      RelativeLayout phLayout = rootView.findViewById(id);
      if (phLayout == null) {
        break missingId;
      }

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

      id = R.id.scanned_date;
      TextView scannedDate = rootView.findViewById(id);
      if (scannedDate == null) {
        break missingId;
      }

      id = R.id.sugar_layout;
      RelativeLayout sugarLayout = rootView.findViewById(id);
      if (sugarLayout == null) {
        break missingId;
      }

      id = R.id.title_tll;
      TextView titleTll = rootView.findViewById(id);
      if (titleTll == null) {
        break missingId;
      }

      id = R.id.trafficLight;
      TrafficLight trafficLight = rootView.findViewById(id);
      if (trafficLight == null) {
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

      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the root is passed twice, as rootView
      // and as layoutTllbigrow.
      return new TllBigRowBinding((LinearLayout) rootView, addedSugar, addedSugarValue,
          calorieSwitchCustomText, calorieSwitchCustomTextImg, dailyIntake, eachServe, foodType,
          hpLeaf, layoutTllbigrow, moreInfo, moreInfoAddedSuagr, moreInfoLayout, nutrientType,
          perG100, phLayout, phSugarLayout, rating, ratingBar, ratingBar2, ratingBar3, ratingBar4,
          ratingBar5, scannedDate, sugarLayout, titleTll, trafficLight, tspValue, upArrow,
          viewColorBarLeft);
    }
    // Converts the numeric id into its package:type/name form, so the message names the view as
    // the layout does rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's name; daily_intake can never appear here because its
    // lookup never assigns id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
