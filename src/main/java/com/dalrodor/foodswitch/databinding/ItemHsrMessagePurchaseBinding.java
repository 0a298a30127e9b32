/*
 * Binds the item_hsr_message_purchase layout, a LinearLayout row with three text views and a left
 * colour-bar view. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind requires four child views and uses the root itself as layoutHsr.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ItemHsrMessagePurchaseBinding implements ViewBinding {
    public final TextView foodType;
    public final TextView itemHsrTitle;
    /**
     * Holds the same object as rootView; bind passes the cast root for both.
     */
    public final LinearLayout layoutHsr;
    public final TextView nutrientType;
    private final LinearLayout rootView;
    public final View viewColorBarLeft;

    private ItemHsrMessagePurchaseBinding(LinearLayout rootView, TextView foodType, TextView itemHsrTitle, LinearLayout layoutHsr, TextView nutrientType, View viewColorBarLeft) {
        this.rootView = rootView;
        this.foodType = foodType;
        this.itemHsrTitle = itemHsrTitle;
        this.layoutHsr = layoutHsr;
        this.nutrientType = nutrientType;
        this.viewColorBarLeft = viewColorBarLeft;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemHsrMessagePurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout params, then adds the
     * root manually when attachToParent is true. A null parent with true throws at addView.
     */
    public static ItemHsrMessagePurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hsr_message_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each id in i before its lookup, so the first null result carries that id to the
     * throw. For example, a missing viewColorBarLeft leaves i equal to R.id.viewColorBarLeft.
     */
    public static ItemHsrMessagePurchaseBinding bind(View rootView) {
        int i = R.id.food_type;
        TextView foodType = (TextView) rootView.findViewById(R.id.food_type);
        if (foodType != null) {
            i = R.id.item_hsr_title;
            TextView itemHsrTitle = (TextView) rootView.findViewById(R.id.item_hsr_title);
            if (itemHsrTitle != null) {
                // Takes the root as layoutHsr without a lookup and without touching i. The cast
                // throws ClassCastException if the root is not a LinearLayout, before the
                // remaining lookups run.
                LinearLayout layoutHsr = (LinearLayout) rootView;
                i = R.id.nutrient_type;
                TextView nutrientType = (TextView) rootView.findViewById(R.id.nutrient_type);
                if (nutrientType != null) {
                    i = R.id.viewColorBarLeft;
                    View viewColorBarLeft = rootView.findViewById(R.id.viewColorBarLeft);
                    if (viewColorBarLeft != null) {
                        return new ItemHsrMessagePurchaseBinding(layoutHsr, foodType, itemHsrTitle, layoutHsr, nutrientType, viewColorBarLeft);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
