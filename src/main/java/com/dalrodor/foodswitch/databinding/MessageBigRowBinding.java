/*
 * Wraps one inflated message_big_row layout, whose root is a ScrollView, and keeps direct
 * references to the 26 views found under it so callers can fill them without repeated lookups.
 * Both inflate overloads build the view tree from the layout and pass it to bind. bind finds every
 * required view by id, then either builds the binding or throws an exception naming the first id
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * only comes from bind, and getRoot hands back the ScrollView to place on screen.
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

/**
 * Every public field is non-null in any instance, because bind refuses to build one while any
 * lookup returned null.
 */
public final class MessageBigRowBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with its concrete ScrollView
   * type.
   */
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
  public final TextView messageView;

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

  /**
   * ratingBar through ratingBar5 are five separate RatingBar views, each bound to its own id; none
   * is derived from another.
   */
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

  /**
   * bind assigns the found view straight to this field's type, so the element with id starRating
   * in the layout must be a StarRating, or the assignment throws ClassCastException.
   */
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
   * Held as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewColorBarLeft;

  /**
   * Stores its arguments as given without checking them; the non-null guarantee comes from bind,
   * the only caller.
   */
  private MessageBigRowBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout addedSugar,
      @NonNull TextView addedSugarValue, @NonNull TextView foodType, @NonNull ImageView hpLeaf,
      @NonNull TextView hsrScannedDate, @NonNull LinearLayout layoutHsrbigrow,
      @NonNull TextView messageView, @NonNull ImageView moreInfo,
      @NonNull ImageView moreInfoAddedSuagr, @NonNull LinearLayout moreInfoLayout,
      @NonNull TextView nutrientType, @NonNull TextView perG100,
      @NonNull RelativeLayout phLayout, @NonNull LinearLayout phSugarLayout,
      @NonNull TextView rating, @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBar2,
      @NonNull RatingBar ratingBar3, @NonNull RatingBar ratingBar4, @NonNull RatingBar ratingBar5,
      @NonNull StarRating starRating, @NonNull RelativeLayout sugarLayout,
      @NonNull TextView titleHsr, @NonNull TextView tspValue, @NonNull ImageView upArrow,
      @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.addedSugar = addedSugar;
    this.addedSugarValue = addedSugarValue;
    this.foodType = foodType;
    this.hpLeaf = hpLeaf;
    this.hsrScannedDate = hsrScannedDate;
    this.layoutHsrbigrow = layoutHsrbigrow;
    this.messageView = messageView;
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

  /**
   * With no parent, the root element's layout_ attributes are not turned into LayoutParams and the
   * view is left unattached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MessageBigRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBigRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than parent. bind needs that root to search and to cast to
    // ScrollView; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.message_big_row, parent, false);
    if (attachToParent) {
      // The root joins parent as its last child, keeping the LayoutParams made during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ScrollView, whether it came from inflate or already
   * exists. Lookups run in the listed order and stop at the first null, so if both rating and
   * tspValue are missing the exception names only rating.
   */
  @NonNull
  public static MessageBigRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // findViewById also checks rootView itself and returns a single view per id, so if an id
      // appears more than once, whichever match it finds is the one bound.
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

      id = R.id.messageView;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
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

      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the cast then throws ClassCastException if
      // rootView is not a ScrollView.
      return new MessageBigRowBinding((ScrollView) rootView, addedSugar, addedSugarValue, foodType,
          hpLeaf, hsrScannedDate, layoutHsrbigrow, messageView, moreInfo, moreInfoAddedSuagr,
          moreInfoLayout, nutrientType, perG100, phLayout, phSugarLayout, rating, ratingBar,
          ratingBar2, ratingBar3, ratingBar4, ratingBar5, starRating, sugarLayout, titleHsr,
          tspValue, upArrow, viewColorBarLeft);
    }
    // id still holds the lookup that failed, because each step sets id before searching.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
