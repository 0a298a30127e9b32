/*
 * Wraps the activity_about_label layout in typed view fields: a ScrollView root containing a
 * Toolbar with a title, email and visit RelativeLayout rows each with an image and a text view, a
 * WebView, and an optional bg_line image. inflate produces the tree and bind resolves the
 * children. bind accepts the tree only when all nine required views are present. bgLine is the one
 * field that can be null, so callers must check it before use.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivityAboutLabelBinding implements ViewBinding {

    /**
     * Null when the inflated tree has no view with ID bg_line, because bind stores this lookup
     * result without checking it.
     */
    @Nullable
    public final ImageView bgLine;

    @NonNull
    public final ImageView contactUsImage;

    @NonNull
    public final TextView emailTv;

    @NonNull
    public final RelativeLayout emailUsRl;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView visitTv;

    @NonNull
    public final ImageView visitUsImage;

    @NonNull
    public final RelativeLayout visitUsRl;

    @NonNull
    public final WebView webViewAboutBupa;

    private ActivityAboutLabelBinding(@NonNull ScrollView rootView, @Nullable ImageView bgLine, @NonNull ImageView contactUsImage, @NonNull TextView emailTv, @NonNull RelativeLayout emailUsRl, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView visitTv, @NonNull ImageView visitUsImage, @NonNull RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
        this.rootView = rootView;
        this.bgLine = bgLine;
        this.contactUsImage = contactUsImage;
        this.emailTv = emailTv;
        this.emailUsRl = emailUsRl;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.visitTv = visitTv;
        this.visitUsImage = visitUsImage;
        this.visitUsRl = visitUsRl;
        this.webViewAboutBupa = webViewAboutBupa;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAboutLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters during inflation; the explicit addView
        // below does the attaching, so the returned binding's root is always the layout root and
        // never the parent.
        View root = inflater.inflate(R.layout.activity_about_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutLabelBinding bind(@NonNull View rootView) {
        // i is left unset until after the optional bg_line lookup, because a missing bgLine never
        // reaches the throw; from then on it holds the ID of the view just looked up.
        int i;
        ImageView bgLine = (ImageView) rootView.findViewById(R.id.bg_line);
        i = R.id.contact_us_image;
        // Each required lookup nests inside the previous success, so the first null ends the
        // chain; for example, if email_us_rl is absent, toolbar through webViewAboutBupa are never
        // searched and the message names email_us_rl.
        ImageView contactUsImage = (ImageView) rootView.findViewById(R.id.contact_us_image);
        if (contactUsImage != null) {
            i = R.id.email_tv;
            TextView emailTv = (TextView) rootView.findViewById(R.id.email_tv);
            if (emailTv != null) {
                i = R.id.email_us_rl;
                RelativeLayout emailUsRl = (RelativeLayout) rootView.findViewById(R.id.email_us_rl);
                if (emailUsRl != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.toolbar_title;
                        TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
                        if (toolbarTitle != null) {
                            i = R.id.visit_tv;
                            TextView visitTv = (TextView) rootView.findViewById(R.id.visit_tv);
                            if (visitTv != null) {
                                i = R.id.visit_us_image;
                                ImageView visitUsImage = (ImageView) rootView.findViewById(R.id.visit_us_image);
                                if (visitUsImage != null) {
                                    i = R.id.visit_us_rl;
                                    RelativeLayout visitUsRl = (RelativeLayout) rootView.findViewById(R.id.visit_us_rl);
                                    if (visitUsRl != null) {
                                        i = R.id.webViewAboutBupa;
                                        WebView webViewAboutBupa = (WebView) rootView.findViewById(R.id.webViewAboutBupa);
                                        if (webViewAboutBupa != null) {
                                            return new ActivityAboutLabelBinding((ScrollView) rootView, bgLine, contactUsImage, emailTv, emailUsRl, toolbar, toolbarTitle, visitTv, visitUsImage, visitUsRl, webViewAboutBupa);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed required lookup; getResourceName turns the stored integer
        // ID into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
