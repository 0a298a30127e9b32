/*
 * Binds the activity_common_menu_layout layout, whose ScrollView root must contain a Toolbar and a
 * WebView while every other view is optional. inflate creates the tree and bind looks up all
 * fourteen children. bind fails only when toolbar or webViewAboutBupa is absent and stores null
 * for any other missing view. The same class can therefore wrap trees that differ in which buttons
 * and rows they contain, and callers must null-check the optional fields before use.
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
import com.dalrodor.foodswitch.util.ui.CustomButtonFontRoboto;

public final class ActivityCommonMenuLayoutBinding implements ViewBinding {

    /**
     * Nullable like most fields here: bind stores whatever findViewById returns for accessCode, so
     * null means the tree has no such view.
     */
    @Nullable
    public final CustomButtonFontRoboto accessCode;

    @Nullable
    public final ImageView bgLine;

    @Nullable
    public final CustomButtonFontRoboto btnEmailTGI;

    @Nullable
    public final CustomButtonFontRoboto btnVisitTGI;

    @Nullable
    public final ImageView contactUsImage;

    @Nullable
    public final TextView emailTv;

    @Nullable
    public final RelativeLayout emailUsRl;

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    public final TextView toolbarTitle;

    /**
     * Typed as a plain View because bind does not cast this lookup, so any view with ID view1 is
     * accepted.
     */
    @Nullable
    public final View view1;

    @Nullable
    public final TextView visitTv;

    @Nullable
    public final ImageView visitUsImage;

    @Nullable
    public final RelativeLayout visitUsRl;

    @NonNull
    public final WebView webViewAboutBupa;

    private ActivityCommonMenuLayoutBinding(@NonNull ScrollView rootView, @Nullable CustomButtonFontRoboto accessCode, @Nullable ImageView bgLine, @Nullable CustomButtonFontRoboto btnEmailTGI, @Nullable CustomButtonFontRoboto btnVisitTGI, @Nullable ImageView contactUsImage, @Nullable TextView emailTv, @Nullable RelativeLayout emailUsRl, @NonNull Toolbar toolbar, @Nullable TextView toolbarTitle, @Nullable View view1, @Nullable TextView visitTv, @Nullable ImageView visitUsImage, @Nullable RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
        this.rootView = rootView;
        this.accessCode = accessCode;
        this.bgLine = bgLine;
        this.btnEmailTGI = btnEmailTGI;
        this.btnVisitTGI = btnVisitTGI;
        this.contactUsImage = contactUsImage;
        this.emailTv = emailTv;
        this.emailUsRl = emailUsRl;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.view1 = view1;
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
    public static ActivityCommonMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_common_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonMenuLayoutBinding bind(@NonNull View rootView) {
        // i is set only before the two required lookups; the optional lookups before and between
        // them never throw, so the message can name only toolbar or webViewAboutBupa.
        int i;
        // Optional views are fetched unconditionally, and a null result is stored as is instead of
        // ending the lookup chain.
        CustomButtonFontRoboto accessCode = (CustomButtonFontRoboto) rootView.findViewById(R.id.accessCode);
        ImageView bgLine = (ImageView) rootView.findViewById(R.id.bg_line);
        CustomButtonFontRoboto btnEmailTGI = (CustomButtonFontRoboto) rootView.findViewById(R.id.btnEmailTGI);
        CustomButtonFontRoboto btnVisitTGI = (CustomButtonFontRoboto) rootView.findViewById(R.id.btnVisitTGI);
        ImageView contactUsImage = (ImageView) rootView.findViewById(R.id.contact_us_image);
        TextView emailTv = (TextView) rootView.findViewById(R.id.email_tv);
        RelativeLayout emailUsRl = (RelativeLayout) rootView.findViewById(R.id.email_us_rl);
        i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // If the toolbar is missing, the remaining optional lookups and the WebView lookup are
        // skipped and the throw reports R.id.toolbar.
        if (toolbar != null) {
            TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
            View view1 = rootView.findViewById(R.id.view1);
            TextView visitTv = (TextView) rootView.findViewById(R.id.visit_tv);
            ImageView visitUsImage = (ImageView) rootView.findViewById(R.id.visit_us_image);
            RelativeLayout visitUsRl = (RelativeLayout) rootView.findViewById(R.id.visit_us_rl);
            // Set only after the optional row lookups, so a missing visit_us_rl, for instance, can
            // never be the ID in the message.
            i = R.id.webViewAboutBupa;
            WebView webViewAboutBupa = (WebView) rootView.findViewById(R.id.webViewAboutBupa);
            if (webViewAboutBupa != null) {
                // Twelve of the fifteen arguments may be null; only the root, toolbar and
                // webViewAboutBupa are certain to be non-null here.
                return new ActivityCommonMenuLayoutBinding((ScrollView) rootView, accessCode, bgLine, btnEmailTGI, btnVisitTGI, contactUsImage, emailTv, emailUsRl, toolbar, toolbarTitle, view1, visitTv, visitUsImage, visitUsRl, webViewAboutBupa);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
