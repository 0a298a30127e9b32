/*
 * Wraps the activity_test_cases_result layout so its progress bar, toolbar and toolbar title can
 * be reached through typed fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child once. It either throws a NullPointerException naming the
 * first id it cannot find, or returns an instance whose fields all hold non-null views, and
 * getRoot then returns that same root.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivityTestCasesResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar prbarSplashDwl;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private, so bind is the only route to an instance, and each field has already passed its
     * null check there.
     */
    private ActivityTestCasesResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar prbarSplashDwl, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.prbarSplashDwl = prbarSplashDwl;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestCasesResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestCasesResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root's layout_ attributes become LayoutParams. Attaching is
        // done later with addView, so inflate returns the new root itself for bind; this means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_test_cases_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestCasesResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.prbar_splash_dwl;
            ProgressBar prbarSplashDwl = rootView.findViewById(id);
            if (prbarSplashDwl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast happens only after all three lookups succeed, so a missing child is
            // reported before a root that is not a RelativeLayout can throw ClassCastException.
            return new ActivityTestCasesResultBinding((RelativeLayout) rootView, prbarSplashDwl,
                    toolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
