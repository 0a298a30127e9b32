package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The average health star rating of a purchase row, drawn as AdapterStarRating draws it.
 */
public class AdapterStarRatingPurchase extends AdapterStarRating {

    public AdapterStarRatingPurchase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
