package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The health star rating of a list row: five small stars, filled to the rating in half stars.
 * It only shows a value, set with setRating(float).
 */
public class AdapterStarRating extends RatingBar {

    public AdapterStarRating(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }
}
