/*
 * Binds the activity_access_code layout: a RelativeLayout root with an EditText for the code, a
 * login Button, a logo ImageView and a TextInputLayout. inflate creates the tree and bind checks
 * the four children in order. bind throws for the first missing one, so a returned instance has
 * every field set.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityAccessCodeBinding implements ViewBinding {

    @NonNull
    public final EditText accessCode;

    @NonNull
    public final Button accessCodeLoginBtn;

    @NonNull
    public final ImageView accessCodeLogo;

    @NonNull
    public final TextInputLayout emailTextInputLayout;

    @NonNull
    private final RelativeLayout rootView;

    private ActivityAccessCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText accessCode, @NonNull Button accessCodeLoginBtn, @NonNull ImageView accessCodeLogo, @NonNull TextInputLayout emailTextInputLayout) {
        this.rootView = rootView;
        this.accessCode = accessCode;
        this.accessCodeLoginBtn = accessCodeLoginBtn;
        this.accessCodeLogo = accessCodeLogo;
        this.emailTextInputLayout = emailTextInputLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccessCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and attaching afterwards keeps the return value as
        // the layout root; passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_access_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccessCodeBinding bind(@NonNull View rootView) {
        // The lookup order matches the field order, and i names the view currently searched so the
        // exception reports it; for example, the message names access_code_logo when only the logo
        // is missing.
        int i = R.id.access_code;
        EditText accessCode = (EditText) rootView.findViewById(R.id.access_code);
        if (accessCode != null) {
            i = R.id.access_code_login_btn;
            Button accessCodeLoginBtn = (Button) rootView.findViewById(R.id.access_code_login_btn);
            if (accessCodeLoginBtn != null) {
                i = R.id.access_code_logo;
                ImageView accessCodeLogo = (ImageView) rootView.findViewById(R.id.access_code_logo);
                if (accessCodeLogo != null) {
                    i = R.id.emailTextInputLayout;
                    TextInputLayout emailTextInputLayout = (TextInputLayout) rootView.findViewById(R.id.emailTextInputLayout);
                    if (emailTextInputLayout != null) {
                        // Casting to RelativeLayout requires the layout's root to be that type;
                        // otherwise this throws ClassCastException.
                        return new ActivityAccessCodeBinding((RelativeLayout) rootView, accessCode, accessCodeLoginBtn, accessCodeLogo, emailTextInputLayout);
                    }
                }
            }
        }
        // Each of the four checks falls through to this single throw when its view is null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
