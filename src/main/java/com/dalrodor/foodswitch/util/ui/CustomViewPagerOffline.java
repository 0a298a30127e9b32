package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The label pager of the layout a row takes while offline (swipe_pager_offline); it works as
 * CustomViewPager does.
 */
public class CustomViewPagerOffline extends CustomViewPager {

    public CustomViewPagerOffline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
