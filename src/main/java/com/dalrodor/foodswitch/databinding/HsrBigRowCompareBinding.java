/*
 * Wraps the hsr_big_row_compare layout so callers reach its five required child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, which can
 * also take a root that was inflated elsewhere. bind checks every child before it calls the
 * private constructor, so every field of a returned instance is non-null. The root must be a
 * ScrollView, and getRoot returns it.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoMedium;
import com.dalrodor.foodswitch.util.ui.StarRating;

public final class HsrBigRowCompareBinding implements ViewBinding {
    public final Button bSearch;
    public final ImageView btnCompareRow;
    public final LinearLayout layoutHsrbigrow;
    /**
     * The cast root taken by bind; it is kept private and read only through getRoot.
     */
    private final ScrollView rootView;
    public final StarRating starRating;
    public final CustomTextViewRobotoMedium titleHsr;

    private HsrBigRowCompareBinding(ScrollView rootView, Button bSearch, ImageView btnCompareRow, LinearLayout layoutHsrbigrow, StarRating starRating, CustomTextViewRobotoMedium titleHsr) {
        this.rootView = rootView;
        this.bSearch = bSearch;
        this.btnCompareRow = btnCompareRow;
        this.layoutHsrbigrow = layoutHsrbigrow;
        this.starRating = starRating;
        this.titleHsr = titleHsr;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static HsrBigRowCompareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with the given parent so the root gets layout params from it, but with attach set
     * to false, and then adds the root by hand only when asked. A null parent with attachToParent
     * true throws a NullPointerException at addView.
     */
    public static HsrBigRowCompareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hsr_big_row_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Writes each child's id into i before looking it up, in a fixed order. The first null result
     * drops through the nested ifs to the throw with i still naming that view. For example, a
     * layout without title_hsr leaves i equal to R.id.title_hsr. A child of the wrong widget type
     * throws ClassCastException at its cast instead.
     */
    public static HsrBigRowCompareBinding bind(View rootView) {
        int i = R.id.bSearch;
        Button bSearch = (Button) rootView.findViewById(R.id.bSearch);
        if (bSearch != null) {
            i = R.id.btn_compare_row;
            ImageView btnCompareRow = (ImageView) rootView.findViewById(R.id.btn_compare_row);
            if (btnCompareRow != null) {
                i = R.id.layout_hsrbigrow;
                LinearLayout layoutHsrbigrow = (LinearLayout) rootView.findViewById(R.id.layout_hsrbigrow);
                if (layoutHsrbigrow != null) {
                    i = R.id.starRating;
                    StarRating starRating = (StarRating) rootView.findViewById(R.id.starRating);
                    if (starRating != null) {
                        i = R.id.title_hsr;
                        CustomTextViewRobotoMedium titleHsr = (CustomTextViewRobotoMedium) rootView.findViewById(R.id.title_hsr);
                        if (titleHsr != null) {
                            // The root is cast to ScrollView only after all five lookups succeed,
                            // so a root of another type fails here with ClassCastException, not
                            // with the missing-view message.
                            return new HsrBigRowCompareBinding((ScrollView) rootView, bSearch, btnCompareRow, layoutHsrbigrow, starRating, titleHsr);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
