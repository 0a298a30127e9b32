/*
 * Binds the item_hsr_ layout, a LinearLayout row holding a star-rating view, three text views and
 * a left colour-bar view. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind checks five child views before building the instance. The root itself serves as
 * layoutHsr.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;

public final class ItemHsrBinding implements ViewBinding {
    public final AdapterStarRating adapterHsr;
    public final TextView foodType;
    public final TextView itemHsrTitle;
    /**
     * Holds the same object as rootView, because bind uses the cast root for both.
     */
    public final LinearLayout layoutHsr;
    public final TextView nutrientType;
    private final LinearLayout rootView;
    public final View viewColorBarLeft;

    private ItemHsrBinding(LinearLayout rootView, AdapterStarRating adapterHsr, TextView foodType, TextView itemHsrTitle, LinearLayout layoutHsr, TextView nutrientType, View viewColorBarLeft) {
        this.rootView = rootView;
        this.adapterHsr = adapterHsr;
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

    public static ItemHsrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attach set to false so the parent only supplies layout params, then adds the
     * root manually when attachToParent is true. A null parent with true throws at addView.
     */
    public static ItemHsrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hsr_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Records each id in i before its lookup, so the first null result reaches the throw with that
     * id. For example, a missing nutrient_type leaves i equal to R.id.nutrient_type. A wrongly
     * typed child throws ClassCastException at its cast.
     */
    public static ItemHsrBinding bind(View rootView) {
        int i = R.id.adapterHsr;
        AdapterStarRating adapterHsr = (AdapterStarRating) rootView.findViewById(R.id.adapterHsr);
        if (adapterHsr != null) {
            i = R.id.food_type;
            TextView foodType = (TextView) rootView.findViewById(R.id.food_type);
            if (foodType != null) {
                i = R.id.item_hsr_title;
                TextView itemHsrTitle = (TextView) rootView.findViewById(R.id.item_hsr_title);
                if (itemHsrTitle != null) {
                    // The root itself stands for layout_hsr, so no lookup is made and i is left
                    // unchanged. This cast throws ClassCastException if the root is not a
                    // LinearLayout, before the remaining lookups run.
                    LinearLayout layoutHsr = (LinearLayout) rootView;
                    i = R.id.nutrient_type;
                    TextView nutrientType = (TextView) rootView.findViewById(R.id.nutrient_type);
                    if (nutrientType != null) {
                        i = R.id.viewColorBarLeft;
                        View viewColorBarLeft = rootView.findViewById(R.id.viewColorBarLeft);
                        if (viewColorBarLeft != null) {
                            // layoutHsr is passed as both the root and the layoutHsr field, so the
                            // two are the same view.
                            return new ItemHsrBinding(layoutHsr, adapterHsr, foodType, itemHsrTitle, layoutHsr, nutrientType, viewColorBarLeft);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
