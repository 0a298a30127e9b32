package com.dalrodor.foodswitch.models;

import android.graphics.drawable.Drawable;

/**
 * One row of a More/help menu: its text and optional icon.
 */
public class MoreViewModel {

    private final String moreItemType;
    private final Drawable moreTypeIcon;

    public MoreViewModel(String moreItemType, Drawable moreTypeIcon) {
        this.moreItemType = moreItemType;
        this.moreTypeIcon = moreTypeIcon;
    }

    public String getMoreItemType() {
        return moreItemType;
    }

    public Drawable getMoreTypeIcon() {
        return moreTypeIcon;
    }
}
