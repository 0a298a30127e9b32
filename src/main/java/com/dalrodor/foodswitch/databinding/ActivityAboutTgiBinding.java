/*
 * Provides typed fields for the activity_about_tgi layout: a ScrollView root with a Toolbar and
 * its title, email and visit RelativeLayout rows with their images, and a WebView. inflate builds
 * the tree and passes it to bind. bind requires all seven child views and returns an instance only
 * when each one is found. Unlike the label binding, this class exposes no text views inside the
 * rows.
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

public final class ActivityAboutTgiBinding implements ViewBinding {

    @NonNull
    public final ImageView contactUsImage;

    @NonNull
    public final RelativeLayout emailUsRl;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ImageView visitUsImage;

    @NonNull
    public final RelativeLayout visitUsRl;

    /**
     * Bound to the ID webViewAboutBupa, the same ID the about_bupa and about_label bindings use;
     * findViewById resolves it only within this layout's own tree.
     */
    @NonNull
    public final WebView webViewAboutBupa;

    private ActivityAboutTgiBinding(@NonNull ScrollView rootView, @NonNull ImageView contactUsImage, @NonNull RelativeLayout emailUsRl, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ImageView visitUsImage, @NonNull RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
        this.rootView = rootView;
        this.contactUsImage = contactUsImage;
        this.emailUsRl = emailUsRl;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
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
    public static ActivityAboutTgiBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout parameters declared in the XML are not applied until the
        // root is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutTgiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here and honoured below through addView, so the
        // returned binding wraps the layout root rather than the parent that inflate would return
        // if attaching.
        View root = inflater.inflate(R.layout.activity_about_tgi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutTgiBinding bind(@NonNull View rootView) {
        // i starts at the first required ID and is advanced before each lookup, so a null result
        // leaves it naming that view; for example, a missing visit_us_image leaves i at
        // R.id.visit_us_image.
        int i = R.id.contact_us_image;
        ImageView contactUsImage = (ImageView) rootView.findViewById(R.id.contact_us_image);
        if (contactUsImage != null) {
            i = R.id.email_us_rl;
            RelativeLayout emailUsRl = (RelativeLayout) rootView.findViewById(R.id.email_us_rl);
            if (emailUsRl != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    i = R.id.toolbar_title;
                    TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
                    if (toolbarTitle != null) {
                        i = R.id.visit_us_image;
                        ImageView visitUsImage = (ImageView) rootView.findViewById(R.id.visit_us_image);
                        if (visitUsImage != null) {
                            i = R.id.visit_us_rl;
                            RelativeLayout visitUsRl = (RelativeLayout) rootView.findViewById(R.id.visit_us_rl);
                            if (visitUsRl != null) {
                                i = R.id.webViewAboutBupa;
                                WebView webViewAboutBupa = (WebView) rootView.findViewById(R.id.webViewAboutBupa);
                                if (webViewAboutBupa != null) {
                                    // The root comes first in the argument list even though it was
                                    // never looked up, and every argument is non-null because of
                                    // the checks above.
                                    return new ActivityAboutTgiBinding((ScrollView) rootView, contactUsImage, emailUsRl, toolbar, toolbarTitle, visitUsImage, visitUsRl, webViewAboutBupa);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The same NullPointerException is thrown for any of the seven missing views, so only the
        // message text tells which one was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
