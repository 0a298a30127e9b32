/*
 * A text view that takes the regular Roboto asset font as its typeface when it is built.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn in the asset font fonts/roboto_regular.ttf.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is read from the assets on each construction, and createFromAsset throws if the
        // asset file is not found.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
    }
}
