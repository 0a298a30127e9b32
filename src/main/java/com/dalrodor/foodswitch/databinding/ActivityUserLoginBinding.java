/*
 * Binds the activity_user_login layout, exposing forty children as typed public fields:
 * RelativeLayout containers, TextViews, ImageViews, two EditTexts, a Button, a ProgressBar, a
 * Toolbar and an AppBarLayout. Both inflate overloads produce a root and pass it to bind, which
 * checks the forty ids one by one in alphabetical order. bind throws a NullPointerException naming
 * the first missing id. Only when all forty are found does it cast the root to RelativeLayout and
 * call the private constructor. The binding keeps no other state, so each instance only holds
 * references into one view tree.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityUserLoginBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; getRoot is its only reader.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, this is final and set once by the constructor; after bind it
     * refers to a view found under rootView.
     */
    @NonNull
    public final RelativeLayout alreadySignLayout;

    @NonNull
    public final TextView alredaySignIn;

    @NonNull
    public final ImageView bgLine;

    @NonNull
    public final Button btnSignLogin;

    @NonNull
    public final ImageView cancelImage;

    @NonNull
    public final ImageView cancelImage1;

    /**
     * One of only two EditText fields, along with password. Their getText returns an Editable that
     * can be changed in place, unlike the CharSequence returned by the TextView fields.
     */
    @NonNull
    public final EditText emailAddress;

    @NonNull
    public final ImageView emailIcon;

    @NonNull
    public final RelativeLayout emailLayout;

    @NonNull
    public final RelativeLayout emailValidation;

    @NonNull
    public final RelativeLayout emailVerification;

    @NonNull
    public final TextView emailVerificationMsg1;

    @NonNull
    public final ImageView erroImage;

    @NonNull
    public final ImageView erroImage1;

    @NonNull
    public final TextView erroMsg1;

    @NonNull
    public final TextView erroMsg2;

    @NonNull
    public final RelativeLayout error;

    @NonNull
    public final ImageView eyeIcon;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final TextView gap;

    @NonNull
    public final TextView invalidEmail;

    @NonNull
    public final TextView invalidPassword;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * The second EditText. Reading its text gives an Editable, and this binding adds no input
     * handling of its own.
     */
    @NonNull
    public final EditText password;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final RelativeLayout passwordValidation;

    /**
     * The only ProgressBar here. Its id is camelCase while the other ids in this layout use
     * underscores, so the constant must be spelled R.id.prBarListFragment.
     */
    @NonNull
    public final ProgressBar prBarListFragment;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TextView signIn;

    @NonNull
    public final RelativeLayout signupLayout;

    @NonNull
    public final TextView skip;

    @NonNull
    public final TextView terms;

    @NonNull
    public final TextView termsDesc;

    @NonNull
    public final RelativeLayout termsPrivacy;

    @NonNull
    public final TextView titleName;

    /**
     * The same androidx.appcompat Toolbar class that the other bindings use for their toolbar
     * field.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * AppBarLayout is the only field type from the Material Components library; the others come
     * from android.widget or androidx.appcompat.
     */
    @NonNull
    public final AppBarLayout toolbarLayout;

    /**
     * Forty-one parameters, each set once. Many share a type, such as fifteen TextViews, ten
     * RelativeLayouts and nine ImageViews, so swapping two of the same type still compiles but
     * points fields at the wrong views. Keep this order equal to the argument order of the return
     * statement in bind.
     */
    private ActivityUserLoginBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout alreadySignLayout, @NonNull TextView alredaySignIn,
            @NonNull ImageView bgLine, @NonNull Button btnSignLogin,
            @NonNull ImageView cancelImage, @NonNull ImageView cancelImage1,
            @NonNull EditText emailAddress, @NonNull ImageView emailIcon,
            @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout emailValidation,
            @NonNull RelativeLayout emailVerification, @NonNull TextView emailVerificationMsg1,
            @NonNull ImageView erroImage, @NonNull ImageView erroImage1, @NonNull TextView erroMsg1,
            @NonNull TextView erroMsg2, @NonNull RelativeLayout error, @NonNull ImageView eyeIcon,
            @NonNull TextView forgotPassword, @NonNull TextView gap,
            @NonNull TextView invalidEmail, @NonNull TextView invalidPassword,
            @NonNull TextView loginText, @NonNull ImageView logo,
            @NonNull RelativeLayout mainLayout, @NonNull EditText password,
            @NonNull ImageView passwordIcon, @NonNull RelativeLayout passwordLayout,
            @NonNull RelativeLayout passwordValidation, @NonNull ProgressBar prBarListFragment,
            @NonNull TextView privacy, @NonNull TextView signIn,
            @NonNull RelativeLayout signupLayout, @NonNull TextView skip, @NonNull TextView terms,
            @NonNull TextView termsDesc, @NonNull RelativeLayout termsPrivacy,
            @NonNull TextView titleName, @NonNull Toolbar toolbar,
            @NonNull AppBarLayout toolbarLayout) {
        this.rootView = rootView;
        this.alreadySignLayout = alreadySignLayout;
        this.alredaySignIn = alredaySignIn;
        this.bgLine = bgLine;
        this.btnSignLogin = btnSignLogin;
        this.cancelImage = cancelImage;
        this.cancelImage1 = cancelImage1;
        this.emailAddress = emailAddress;
        this.emailIcon = emailIcon;
        this.emailLayout = emailLayout;
        this.emailValidation = emailValidation;
        this.emailVerification = emailVerification;
        this.emailVerificationMsg1 = emailVerificationMsg1;
        this.erroImage = erroImage;
        this.erroImage1 = erroImage1;
        this.erroMsg1 = erroMsg1;
        this.erroMsg2 = erroMsg2;
        this.error = error;
        this.eyeIcon = eyeIcon;
        this.forgotPassword = forgotPassword;
        this.gap = gap;
        this.invalidEmail = invalidEmail;
        this.invalidPassword = invalidPassword;
        this.loginText = loginText;
        this.logo = logo;
        this.mainLayout = mainLayout;
        this.password = password;
        this.passwordIcon = passwordIcon;
        this.passwordLayout = passwordLayout;
        this.passwordValidation = passwordValidation;
        this.prBarListFragment = prBarListFragment;
        this.privacy = privacy;
        this.signIn = signIn;
        this.signupLayout = signupLayout;
        this.skip = skip;
        this.terms = terms;
        this.termsDesc = termsDesc;
        this.termsPrivacy = termsPrivacy;
        this.titleName = titleName;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * The covariant return type lets callers get a RelativeLayout without a cast, while code
     * holding a ViewBinding sees a View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A shortcut for the three-argument overload with no parent and no attaching; the caller must
     * add getRoot to a container itself.
     */
    @NonNull
    public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so LayoutInflater cannot build LayoutParams for the root and its
        // layout_ attributes are ignored until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root even when parent is given.
        // addView attaches it afterwards, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one from inflate, as long as all forty ids exist under
     * rootView and rootView is a RelativeLayout.
     */
    @NonNull
    public static ActivityUserLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Every lookup repeats one pattern: store the id, search the tree, break on null. A
            // new view needs its id assignment before its findViewById call, or a failure would
            // report the previous id.
            id = R.id.already_sign_layout;
            RelativeLayout alreadySignLayout = rootView.findViewById(id);
            if (alreadySignLayout == null) {
                break missingId;
            }

            id = R.id.alreday_sign_in;
            TextView alredaySignIn = rootView.findViewById(id);
            if (alredaySignIn == null) {
                break missingId;
            }

            id = R.id.bg_line;
            ImageView bgLine = rootView.findViewById(id);
            if (bgLine == null) {
                break missingId;
            }

            id = R.id.btn_sign_login;
            Button btnSignLogin = rootView.findViewById(id);
            if (btnSignLogin == null) {
                break missingId;
            }

            // cancel_image and cancel_image1 are separate ids and separate fields; removing either
            // one from the layout stops bind.
            id = R.id.cancel_image;
            ImageView cancelImage = rootView.findViewById(id);
            if (cancelImage == null) {
                break missingId;
            }

            id = R.id.cancel_image1;
            ImageView cancelImage1 = rootView.findViewById(id);
            if (cancelImage1 == null) {
                break missingId;
            }

            id = R.id.email_address;
            // findViewById infers EditText from this local. A view with this id but of another
            // class throws ClassCastException at this assignment instead of reaching the
            // missing-id message.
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

            id = R.id.email_verification;
            RelativeLayout emailVerification = rootView.findViewById(id);
            if (emailVerification == null) {
                break missingId;
            }

            id = R.id.email_verification_msg1;
            TextView emailVerificationMsg1 = rootView.findViewById(id);
            if (emailVerificationMsg1 == null) {
                break missingId;
            }

            id = R.id.erro_image;
            ImageView erroImage = rootView.findViewById(id);
            if (erroImage == null) {
                break missingId;
            }

            id = R.id.erro_image1;
            ImageView erroImage1 = rootView.findViewById(id);
            if (erroImage1 == null) {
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

            // Ids are checked alphabetically, so with both error and skip absent the message names
            // only error. Restoring error and binding again would then fail on skip.
            id = R.id.error;
            RelativeLayout error = rootView.findViewById(id);
            if (error == null) {
                break missingId;
            }

            id = R.id.eye_icon;
            ImageView eyeIcon = rootView.findViewById(id);
            if (eyeIcon == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            TextView forgotPassword = rootView.findViewById(id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.gap;
            TextView gap = rootView.findViewById(id);
            if (gap == null) {
                break missingId;
            }

            id = R.id.invalid_email;
            TextView invalidEmail = rootView.findViewById(id);
            if (invalidEmail == null) {
                break missingId;
            }

            id = R.id.invalid_password;
            TextView invalidPassword = rootView.findViewById(id);
            if (invalidPassword == null) {
                break missingId;
            }

            id = R.id.login_text;
            TextView loginText = rootView.findViewById(id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.main_layout;
            RelativeLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            // password is looked up before password_icon, password_layout and password_validation,
            // because the order is alphabetical and the shorter name sorts first.
            id = R.id.password;
            EditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            id = R.id.password_icon;
            ImageView passwordIcon = rootView.findViewById(id);
            if (passwordIcon == null) {
                break missingId;
            }

            id = R.id.password_layout;
            RelativeLayout passwordLayout = rootView.findViewById(id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.password_validation;
            RelativeLayout passwordValidation = rootView.findViewById(id);
            if (passwordValidation == null) {
                break missingId;
            }

            id = R.id.prBarListFragment;
            ProgressBar prBarListFragment = rootView.findViewById(id);
            if (prBarListFragment == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }

            // sign_in sorts before signup_layout because the underscore comes before u in
            // character order, so that is the order in which a double absence would be reported.
            id = R.id.sign_in;
            TextView signIn = rootView.findViewById(id);
            if (signIn == null) {
                break missingId;
            }

            id = R.id.signup_layout;
            RelativeLayout signupLayout = rootView.findViewById(id);
            if (signupLayout == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = rootView.findViewById(id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.terms;
            TextView terms = rootView.findViewById(id);
            if (terms == null) {
                break missingId;
            }

            id = R.id.terms_desc;
            TextView termsDesc = rootView.findViewById(id);
            if (termsDesc == null) {
                break missingId;
            }

            id = R.id.terms_privacy;
            RelativeLayout termsPrivacy = rootView.findViewById(id);
            if (termsPrivacy == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = rootView.findViewById(id);
            if (titleName == null) {
                break missingId;
            }

            // R.id.toolbar is the same constant the test-cases and user-config bindings use.
            // findViewById searches only rootView and its descendants, so each binding gets its
            // own toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // toolbar sorts before toolbar_layout for the same reason as sign_in, making
            // toolbar_layout the last id checked. A missing toolbar_layout is found only after
            // thirty-nine lookups succeed.
            id = R.id.toolbar_layout;
            // If the tree held two views with one id, findViewById would return the first it
            // meets, so only that view is checked and bound.
            AppBarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // Reached only after all forty lookups return non-null, so every public field of the
            // result is set. The cast throws ClassCastException if the layout root is not a
            // RelativeLayout.
            return new ActivityUserLoginBinding((RelativeLayout) rootView, alreadySignLayout,
                    alredaySignIn, bgLine, btnSignLogin, cancelImage, cancelImage1, emailAddress,
                    emailIcon, emailLayout, emailValidation, emailVerification, emailVerificationMsg1,
                    erroImage, erroImage1, erroMsg1, erroMsg2, error, eyeIcon, forgotPassword, gap,
                    invalidEmail, invalidPassword, loginText, logo, mainLayout, password, passwordIcon,
                    passwordLayout, passwordValidation, prBarListFragment, privacy, signIn, signupLayout,
                    skip, terms, termsDesc, termsPrivacy, titleName, toolbar, toolbarLayout);
        }
        // getResourceName maps the int in id back to its full name, giving for example "Missing
        // required view with ID: com.dalrodor.foodswitch:id/toolbar_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
