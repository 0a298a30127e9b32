/*
 * Wraps the forgot-password layout, R.layout.activity_forgot_password, and holds a typed reference
 * to each of its eighteen id-bearing views, so callers read fields instead of calling
 * findViewById. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * every required view in a fixed order and, only when all are found, calls the private
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. The fields
 * are final, so a built binding never changes which views it points to.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and exposed through getRoot, which returns the
     * concrete RelativeLayout type rather than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgLine;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ImageView cancelImage;

    @NonNull
    public final EditText emailAddress;

    @NonNull
    public final ImageView emailIcon;

    @NonNull
    public final RelativeLayout emailLayout;

    @NonNull
    public final RelativeLayout emailValidation;

    /**
     * erroImage, erroMsg1 and erroMsg2 keep the spelling of their layout ids erro_image, erro_msg1
     * and erro_msg2.
     */
    @NonNull
    public final ImageView erroImage;

    @NonNull
    public final TextView erroMsg1;

    @NonNull
    public final TextView erroMsg2;

    @NonNull
    public final RelativeLayout error;

    @NonNull
    public final TextView invalidEmail;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final TextView resetPassword;

    @NonNull
    public final TextView resetPasswordDescription;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout toolbarLayout;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. It only stores references and does no lookups of its own.
     */
    private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgLine,
            @NonNull Button btnSubmit, @NonNull ImageView cancelImage, @NonNull EditText emailAddress,
            @NonNull ImageView emailIcon, @NonNull RelativeLayout emailLayout,
            @NonNull RelativeLayout emailValidation, @NonNull ImageView erroImage, @NonNull TextView erroMsg1,
            @NonNull TextView erroMsg2, @NonNull RelativeLayout error, @NonNull TextView invalidEmail,
            @NonNull RelativeLayout mainLayout, @NonNull TextView resetPassword,
            @NonNull TextView resetPasswordDescription, @NonNull TextView titleName, @NonNull Toolbar toolbar,
            @NonNull AppBarLayout toolbarLayout) {
        this.rootView = rootView;
        this.bgLine = bgLine;
        this.btnSubmit = btnSubmit;
        this.cancelImage = cancelImage;
        this.emailAddress = emailAddress;
        this.emailIcon = emailIcon;
        this.emailLayout = emailLayout;
        this.emailValidation = emailValidation;
        this.erroImage = erroImage;
        this.erroMsg1 = erroMsg1;
        this.erroMsg2 = erroMsg2;
        this.error = error;
        this.invalidEmail = invalidEmail;
        this.mainLayout = mainLayout;
        this.resetPassword = resetPassword;
        this.resetPasswordDescription = resetPasswordDescription;
        this.titleName = titleName;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, but
        // attachToRoot is always false. Attaching is done by hand below, because an attaching
        // inflate would return the parent instead of the layout's own root, and bind needs that
        // root.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        // Every failed lookup jumps to the same error path. id always holds the id last tried, so
        // the first missing view in this order is the one reported. For example, if both
        // btn_submit and toolbar are absent, the break fires at btn_submit and that name goes into
        // the message.
        missingId: {
            id = R.id.bg_line;
            // findViewById searches rootView itself and all its descendants. If an id appears more
            // than once, the first match found is the one bound.
            ImageView bgLine = rootView.findViewById(id);
            if (bgLine == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cancel_image;
            ImageView cancelImage = rootView.findViewById(id);
            if (cancelImage == null) {
                break missingId;
            }

            id = R.id.email_address;
            EditText emailAddress = rootView.findViewById(id);
            if (emailAddress == null) {
                break missingId;
            }

            id = R.id.email_icon;
            ImageView emailIcon = rootView.findViewById(id);
            if (emailIcon == null) {
                break missingId;
            }

            id = R.id.email_layout;
            RelativeLayout emailLayout = rootView.findViewById(id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.email_validation;
            RelativeLayout emailValidation = rootView.findViewById(id);
            if (emailValidation == null) {
                break missingId;
            }

            id = R.id.erro_image;
            ImageView erroImage = rootView.findViewById(id);
            if (erroImage == null) {
                break missingId;
            }

            id = R.id.erro_msg1;
            TextView erroMsg1 = rootView.findViewById(id);
            if (erroMsg1 == null) {
                break missingId;
            }

            id = R.id.erro_msg2;
            TextView erroMsg2 = rootView.findViewById(id);
            if (erroMsg2 == null) {
                break missingId;
            }

            id = R.id.error;
            RelativeLayout error = rootView.findViewById(id);
            if (error == null) {
                break missingId;
            }

            id = R.id.invalid_email;
            TextView invalidEmail = rootView.findViewById(id);
            if (invalidEmail == null) {
                break missingId;
            }

            id = R.id.main_layout;
            RelativeLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.reset_password;
            TextView resetPassword = rootView.findViewById(id);
            if (resetPassword == null) {
                break missingId;
            }

            id = R.id.reset_password_description;
            TextView resetPasswordDescription = rootView.findViewById(id);
            if (resetPasswordDescription == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = rootView.findViewById(id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            AppBarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
            // ClassCastException here, after all the lookups have succeeded.
            return new ActivityForgotPasswordBinding((RelativeLayout) rootView, bgLine, btnSubmit, cancelImage,
                    emailAddress, emailIcon, emailLayout, emailValidation, erroImage, erroMsg1, erroMsg2, error,
                    invalidEmail, mainLayout, resetPassword, resetPasswordDescription, titleName, toolbar,
                    toolbarLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown rather than returned as null, so a caller never receives a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
