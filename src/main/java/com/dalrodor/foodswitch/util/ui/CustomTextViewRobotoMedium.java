/*
 * A text view that takes the medium-weight Roboto asset font as its typeface when it is
 * constructed.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn in the asset font fonts/roboto_medium.ttf.
 */
public class CustomTextViewRobotoMedium extends AppCompatTextView {

    public CustomTextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded from the assets for every instance, and createFromAsset throws if the
        // asset path is not found.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
    }
}
