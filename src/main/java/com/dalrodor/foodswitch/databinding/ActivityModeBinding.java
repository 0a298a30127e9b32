/*
 * Binds R.layout.activity_mode, whose root is a LinearLayout, to two required child views: a
 * ListView and a Toolbar. inflate creates the tree and hands it to bind. bind checks both ids in
 * order before it builds the binding.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivityModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listviewMode;

    @NonNull
    public final Toolbar toolbar;

    private ActivityModeBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewMode,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.listviewMode = listviewMode;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflate call so that root is the LinearLayout itself, not
        // the parent.
        View root = inflater.inflate(R.layout.activity_mode, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModeBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        // listview_mode is checked before toolbar, so if both are missing, the message names
        // listview_mode.
        missingId: {
            id = R.id.listview_mode;
            ListView listviewMode = rootView.findViewById(id);
            if (listviewMode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Unlike the other bindings, the root is cast to LinearLayout. A different root type
            // throws ClassCastException.
            return new ActivityModeBinding((LinearLayout) rootView, listviewMode, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
