/*
 * A button whose typeface is set from the regular Roboto asset font when it is built.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button drawn in the asset font fonts/roboto_regular.ttf.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The font is read from the assets on each construction, and createFromAsset throws if the
        // file is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
    }
}
