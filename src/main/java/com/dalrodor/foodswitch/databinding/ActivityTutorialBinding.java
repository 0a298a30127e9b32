/*
 * Gives typed access to the activity_tutorial layout's get-started button, page indicator and
 * ViewPager. Inflating goes through bind, which finds the three children under the root in a fixed
 * order. It stops at the first missing one with a NullPointerException carrying that view's
 * resource name. A binding is built only when all three exist.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnGetStarted;

    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final ViewPager vPagerTutorial;

    private ActivityTutorialBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnGetStarted, @NonNull CirclePageIndicator indicator,
            @NonNull ViewPager vPagerTutorial) {
        this.rootView = rootView;
        this.btnGetStarted = btnGetStarted;
        this.indicator = indicator;
        this.vPagerTutorial = vPagerTutorial;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
        // root's own layout_ attributes are dropped until some parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_get_started;
            // findViewById takes its return type from this local, so a view with this id that is
            // not a Button throws ClassCastException here instead of taking the missing-id path.
            Button btnGetStarted = rootView.findViewById(id);
            if (btnGetStarted == null) {
                break missingId;
            }

            id = R.id.indicator;
            CirclePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.vPagerTutorial;
            ViewPager vPagerTutorial = rootView.findViewById(id);
            if (vPagerTutorial == null) {
                break missingId;
            }

            return new ActivityTutorialBinding((RelativeLayout) rootView, btnGetStarted, indicator,
                    vPagerTutorial);
        }
        // getResourceName returns the full package:type/entry form, so a missing indicator gives
        // "Missing required view with ID: com.dalrodor.foodswitch:id/indicator".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
