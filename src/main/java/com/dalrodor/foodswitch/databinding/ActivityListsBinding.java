/*
 * Binds the lists screen layout, R.layout.activity_lists, exposing its nine required views as
 * public final fields, including a DragSortRecyclerView and a ProgressBar. inflate builds the tree
 * and passes it to bind. bind looks each view up by id in a fixed order and fails on the first one
 * that is absent. Only after every lookup succeeds does it construct the object through the
 * private constructor.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

public final class ActivityListsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView addList;

    @NonNull
    public final RelativeLayout emptyListLayout;

    @NonNull
    public final RelativeLayout listLayout;

    /**
     * The field has its concrete type, so the view at list_lists must be a DragSortRecyclerView.
     * Otherwise the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DragSortRecyclerView listLists;

    /**
     * An AppBarLayout found by the layout id parent. It is unrelated to the ViewGroup argument,
     * also named parent, that inflate takes.
     */
    @NonNull
    public final AppBarLayout parent;

    @NonNull
    public final TextView permissionTitleTxt;

    @NonNull
    public final ProgressBar prBarListFragment;

    @NonNull
    public final ImageView scanImage;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so only bind creates instances, after each view has been found.
     */
    private ActivityListsBinding(@NonNull RelativeLayout rootView, @NonNull TextView addList,
            @NonNull RelativeLayout emptyListLayout, @NonNull RelativeLayout listLayout,
            @NonNull DragSortRecyclerView listLists, @NonNull AppBarLayout parent,
            @NonNull TextView permissionTitleTxt, @NonNull ProgressBar prBarListFragment,
            @NonNull ImageView scanImage, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addList = addList;
        this.emptyListLayout = emptyListLayout;
        this.listLayout = listLayout;
        this.listLists = listLists;
        this.parent = parent;
        this.permissionTitleTxt = permissionTitleTxt;
        this.prBarListFragment = prBarListFragment;
        this.scanImage = scanImage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the layout's own root, which bind needs. The
        // parent argument still supplies layout params.
        View root = inflater.inflate(R.layout.activity_lists, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListsBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        // If add_list is present but empty_list_layout is not, id holds R.id.empty_list_layout
        // when the break fires, and that name is reported.
        missingId: {
            id = R.id.add_list;
            TextView addList = rootView.findViewById(id);
            if (addList == null) {
                break missingId;
            }

            id = R.id.empty_list_layout;
            RelativeLayout emptyListLayout = rootView.findViewById(id);
            if (emptyListLayout == null) {
                break missingId;
            }

            id = R.id.list_layout;
            RelativeLayout listLayout = rootView.findViewById(id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.list_lists;
            DragSortRecyclerView listLists = rootView.findViewById(id);
            if (listLists == null) {
                break missingId;
            }

            id = R.id.parent;
            AppBarLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.permission_titleTxt;
            TextView permissionTitleTxt = rootView.findViewById(id);
            if (permissionTitleTxt == null) {
                break missingId;
            }

            id = R.id.prBarListFragment;
            ProgressBar prBarListFragment = rootView.findViewById(id);
            if (prBarListFragment == null) {
                break missingId;
            }

            id = R.id.scan_image;
            ImageView scanImage = rootView.findViewById(id);
            if (scanImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityListsBinding((RelativeLayout) rootView, addList, emptyListLayout, listLayout,
                    listLists, parent, permissionTitleTxt, prBarListFragment, scanImage, toolbar);
        }
        // Converts the id that caused the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
