/*
 * Holds typed references to the views of the account_delete layout: a LinearLayout root with a
 * WebView, a Toolbar and a title TextView. Either inflate overload creates the view tree and
 * passes it to bind. bind looks up each child by ID and builds the instance only if all three are
 * found, so every public field is non-null once an instance exists.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class AccountDeleteBinding implements ViewBinding {

    @NonNull
    public final WebView accounDeletion;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private AccountDeleteBinding(@NonNull LinearLayout rootView, @NonNull WebView accounDeletion, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.accounDeletion = accounDeletion;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters, and
        // the root is added separately below; a true flag with a null parent fails at addView with
        // a NullPointerException.
        View root = inflater.inflate(R.layout.account_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountDeleteBinding bind(@NonNull View rootView) {
        // i tracks the ID currently being looked up, so when a lookup returns null the exception
        // names that view; for example, a missing toolbar leaves i at R.id.toolbar and the message
        // ends with its resource name.
        int i = R.id.accoun_deletion;
        WebView accounDeletion = (WebView) rootView.findViewById(R.id.accoun_deletion);
        if (accounDeletion != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                i = R.id.toolbar_title;
                TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
                if (toolbarTitle != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException here rather than the missing-view exception.
                    return new AccountDeleteBinding((LinearLayout) rootView, accounDeletion, toolbar, toolbarTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
