/*
 * A text view that takes the bold Roboto asset font as its typeface when it is constructed.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn in the asset font fonts/roboto_bold.ttf.
 */
public class CustomTextViewRobotoBold extends AppCompatTextView {

    public CustomTextViewRobotoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is read from the assets on each construction, and createFromAsset throws if the
        // asset file is not found.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_bold.ttf"));
    }
}
