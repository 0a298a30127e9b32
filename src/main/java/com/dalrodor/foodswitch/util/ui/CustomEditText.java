/*
 * An editable text field that takes the regular Roboto asset font as its typeface when it is
 * built.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field drawn in the asset font fonts/roboto_regular.ttf.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded from the assets for every instance, and createFromAsset throws if the
        // asset path is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
    }
}
