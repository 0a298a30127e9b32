/*
 * Binds R.layout.activity_on_boarding and holds its seven required views, including a ViewPager
 * and a CirclePageIndicator from com.viewpagerindicator. inflate creates the tree and passes it to
 * bind. bind looks up each id in order and constructs the binding only if all of them are found.
 * This class only holds the references: it sets no adapter and does not link the indicator to the
 * pager.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityOnBoardingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgLine;

    @NonNull
    public final Button btnGetStarted;

    /**
     * The view at id indicator must be a CirclePageIndicator, or the typed assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout toolbarLayout;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Field and id share the mixed-case name vPagerTutorial.
     */
    @NonNull
    public final ViewPager vPagerTutorial;

    /**
     * Private, so only bind creates instances, after every argument has been found non-null.
     */
    private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgLine,
            @NonNull Button btnGetStarted, @NonNull CirclePageIndicator indicator, @NonNull Toolbar toolbar,
            @NonNull AppBarLayout toolbarLayout, @NonNull TextView toolbarTitle,
            @NonNull ViewPager vPagerTutorial) {
        this.rootView = rootView;
        this.bgLine = bgLine;
        this.btnGetStarted = btnGetStarted;
        this.indicator = indicator;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitle = toolbarTitle;
        this.vPagerTutorial = vPagerTutorial;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the layout's own root for bind. The parent, if given, is still used
        // for layout params.
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        // Lookups run bg_line first and vPagerTutorial last. If btn_get_started and indicator are
        // both missing, btn_get_started is the one reported.
        missingId: {
            id = R.id.bg_line;
            ImageView bgLine = rootView.findViewById(id);
            if (bgLine == null) {
                break missingId;
            }

            id = R.id.btn_get_started;
            Button btnGetStarted = rootView.findViewById(id);
            if (btnGetStarted == null) {
                break missingId;
            }

            id = R.id.indicator;
            CirclePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            AppBarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.vPagerTutorial;
            ViewPager vPagerTutorial = rootView.findViewById(id);
            if (vPagerTutorial == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityOnBoardingBinding((RelativeLayout) rootView, bgLine, btnGetStarted, indicator,
                    toolbar, toolbarLayout, toolbarTitle, vPagerTutorial);
        }
        // The resource name of the failing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
