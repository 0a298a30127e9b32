/*
 * Binds the activity_user_config layout: a Toolbar, six TextViews and four views held only as
 * View. bind searches the root for all eleven children in alphabetical order of id and breaks out
 * at the first null, so the thrown NullPointerException names that id. It builds the binding only
 * once every lookup succeeds. The two inflate overloads differ only in whether a parent supplies
 * LayoutParams and receives the root.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivityUserConfigBinding implements ViewBinding {
    /**
     * The same object that bind received; callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView deletePurchase;

    @NonNull
    public final TextView deleteRecent;

    @NonNull
    public final TextView providerName;

    @NonNull
    public final TextView recentCount;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView userId;

    /**
     * Typed only as View, so any widget class under the view1 id passes the lookup and callers get
     * only View methods; the same holds for view2 to view4.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * Parameter order matches the lookup order in bind. There are ten parameters of type TextView
     * or View, so swapping two of the same type still compiles but wires fields to the wrong
     * views.
     */
    private ActivityUserConfigBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView deletePurchase, @NonNull TextView deleteRecent,
            @NonNull TextView providerName, @NonNull TextView recentCount,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView userId,
            @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
        this.rootView = rootView;
        this.deletePurchase = deletePurchase;
        this.deleteRecent = deleteRecent;
        this.providerName = providerName;
        this.recentCount = recentCount;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.userId = userId;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, so the call returns the new root rather than parent.
        // addView then attaches it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserConfigBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Only the first missing id is reported. With both recent_count and user_id absent,
            // the break at recent_count leaves id there, and the message names only recent_count.
            id = R.id.delete_purchase;
            TextView deletePurchase = rootView.findViewById(id);
            if (deletePurchase == null) {
                break missingId;
            }

            id = R.id.delete_recent;
            TextView deleteRecent = rootView.findViewById(id);
            if (deleteRecent == null) {
                break missingId;
            }

            id = R.id.provider_name;
            TextView providerName = rootView.findViewById(id);
            if (providerName == null) {
                break missingId;
            }

            id = R.id.recent_count;
            TextView recentCount = rootView.findViewById(id);
            if (recentCount == null) {
                break missingId;
            }

            // R.id.toolbar is the same constant the other bindings look up. Each search stays
            // inside this root's tree, so matching ids in other layouts do not clash.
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

            id = R.id.user_id;
            TextView userId = rootView.findViewById(id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            return new ActivityUserConfigBinding((RelativeLayout) rootView, deletePurchase, deleteRecent, providerName, recentCount, toolbar, toolbarTitle, userId, view1, view2, view3, view4);
        }
        // getResourceName turns the int left in id back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
