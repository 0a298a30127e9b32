/*
 * Gives typed access to the activity_about_bupa layout: a ScrollView root holding two
 * CustomButtonFontRoboto buttons, a Toolbar and a WebView. inflate builds the tree from the layout
 * and passes it to bind. bind resolves the four children in a fixed order and throws on the first
 * one it cannot find. The root is kept private and exposed through getRoot().
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomButtonFontRoboto;

public final class ActivityAboutBupaBinding implements ViewBinding {

    @NonNull
    public final CustomButtonFontRoboto btnCallBupa;

    @NonNull
    public final CustomButtonFontRoboto btnVisitBupaCom;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webViewAboutBupa;

    private ActivityAboutBupaBinding(@NonNull ScrollView rootView, @NonNull CustomButtonFontRoboto btnCallBupa, @NonNull CustomButtonFontRoboto btnVisitBupaCom, @NonNull Toolbar toolbar, @NonNull WebView webViewAboutBupa) {
        this.rootView = rootView;
        this.btnCallBupa = btnCallBupa;
        this.btnVisitBupaCom = btnVisitBupaCom;
        this.toolbar = toolbar;
        this.webViewAboutBupa = webViewAboutBupa;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAboutBupaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout parameters declared in the XML are not applied until a
        // caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBupaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about_bupa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBupaBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and i holds the ID being checked so the thrown message names
        // the first absent view; for a layout lacking btnVisitBupaCom, i is R.id.btnVisitBupaCom
        // when the chain falls through.
        int i = R.id.btnCallBupa;
        CustomButtonFontRoboto btnCallBupa = (CustomButtonFontRoboto) rootView.findViewById(R.id.btnCallBupa);
        if (btnCallBupa != null) {
            i = R.id.btnVisitBupaCom;
            CustomButtonFontRoboto btnVisitBupaCom = (CustomButtonFontRoboto) rootView.findViewById(R.id.btnVisitBupaCom);
            if (btnVisitBupaCom != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    i = R.id.webViewAboutBupa;
                    WebView webViewAboutBupa = (WebView) rootView.findViewById(R.id.webViewAboutBupa);
                    if (webViewAboutBupa != null) {
                        // The cast assumes the layout's root is a ScrollView; any other root type
                        // throws ClassCastException here instead of the missing-view exception.
                        return new ActivityAboutBupaBinding((ScrollView) rootView, btnCallBupa, btnVisitBupaCom, toolbar, webViewAboutBupa);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
