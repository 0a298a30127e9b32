/*
 * Gives typed, non-null handles on forty-nine views inside the layout
 * R.layout.activity_user_sign_up_missing, so callers read fields instead of searching the tree
 * themselves. Control enters through either inflate overload, which builds the tree and passes its
 * root to bind, or through bind directly on a tree inflated elsewhere. bind looks up each id in a
 * fixed order and, only when all are found, calls the private constructor, which stores the
 * references in final fields. A missing id ends the call with a NullPointerException naming that
 * id, so a partly filled binding is never returned.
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

public final class ActivityUserSignUpMissingBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view given to bind, cast to RelativeLayout. It is the only private
   * field and is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on holds the view that bind found under its R.id constant. All are
   * final and set once by the constructor, and bind has checked each one for null before the
   * constructor runs.
   */
  @NonNull
  public final RelativeLayout alreadySignLayout;

  @NonNull
  public final TextView alredaySignIn;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView confirmEyeIcon;

  @NonNull
  public final TextView confirmInvalidPassword;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView confirmPasswordIcon;

  @NonNull
  public final RelativeLayout confirmPasswordLayout;

  @NonNull
  public final RelativeLayout confirmPasswordValidation;

  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout emailValidation;

  @NonNull
  public final ImageView erroImage;

  @NonNull
  public final TextView erroMsg1;

  @NonNull
  public final TextView erroMsg2;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final RelativeLayout firstNameLayout;

  @NonNull
  public final TextView gap;

  @NonNull
  public final TextView invalidEmail;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final RelativeLayout lastNameLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView newEyeIcon;

  @NonNull
  public final TextView newInvalidPassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final ImageView newPasswordIcon;

  @NonNull
  public final RelativeLayout newPasswordLayout;

  @NonNull
  public final RelativeLayout newPasswordValidation;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout passwordLayout;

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
   * Toolbar is the AppCompat widget class and AppBarLayout is from Material Components. The
   * generic findViewById result is cast to these types when assigned in bind, so a view of another
   * class under these ids throws ClassCastException there.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final ImageView userIcon1;

  @NonNull
  public final ImageView userIcon2;

  /**
   * Private so that instances come only from bind, which has already proven every argument
   * non-null. The parameter order must match the argument list in bind's return statement: many
   * neighbouring parameters share a type, so swapping two of them would still compile but bind the
   * wrong views.
   */
  private ActivityUserSignUpMissingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alreadySignLayout, @NonNull TextView alredaySignIn,
      @NonNull ImageView bgLine, @NonNull Button btnSignUp, @NonNull ImageView cancelImage,
      @NonNull ImageView confirmEyeIcon, @NonNull TextView confirmInvalidPassword,
      @NonNull EditText confirmPassword, @NonNull ImageView confirmPasswordIcon,
      @NonNull RelativeLayout confirmPasswordLayout,
      @NonNull RelativeLayout confirmPasswordValidation, @NonNull EditText emailAddress,
      @NonNull ImageView emailIcon, @NonNull RelativeLayout emailLayout,
      @NonNull RelativeLayout emailValidation, @NonNull ImageView erroImage,
      @NonNull TextView erroMsg1, @NonNull TextView erroMsg2, @NonNull RelativeLayout error,
      @NonNull ImageView eyeIcon, @NonNull EditText firstName,
      @NonNull RelativeLayout firstNameLayout, @NonNull TextView gap,
      @NonNull TextView invalidEmail, @NonNull EditText lastName,
      @NonNull RelativeLayout lastNameLayout, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView newEyeIcon, @NonNull TextView newInvalidPassword,
      @NonNull EditText newPassword, @NonNull ImageView newPasswordIcon,
      @NonNull RelativeLayout newPasswordLayout, @NonNull RelativeLayout newPasswordValidation,
      @NonNull EditText password, @NonNull ImageView passwordIcon,
      @NonNull RelativeLayout passwordLayout, @NonNull ProgressBar prBarListFragment,
      @NonNull TextView privacy, @NonNull TextView signIn, @NonNull RelativeLayout signupLayout,
      @NonNull TextView skip, @NonNull TextView terms, @NonNull TextView termsDesc,
      @NonNull RelativeLayout termsPrivacy, @NonNull TextView titleName, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull ImageView userIcon1,
      @NonNull ImageView userIcon2) {
    // Stores references only. The views stay part of the tree under rootView, and the binding
    // keeps them reachable for as long as the binding itself is referenced.
    this.rootView = rootView;
    this.alreadySignLayout = alreadySignLayout;
    this.alredaySignIn = alredaySignIn;
    this.bgLine = bgLine;
    this.btnSignUp = btnSignUp;
    this.cancelImage = cancelImage;
    this.confirmEyeIcon = confirmEyeIcon;
    this.confirmInvalidPassword = confirmInvalidPassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordValidation = confirmPasswordValidation;
    this.emailAddress = emailAddress;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.emailValidation = emailValidation;
    this.erroImage = erroImage;
    this.erroMsg1 = erroMsg1;
    this.erroMsg2 = erroMsg2;
    this.error = error;
    this.eyeIcon = eyeIcon;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.gap = gap;
    this.invalidEmail = invalidEmail;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.mainLayout = mainLayout;
    this.newEyeIcon = newEyeIcon;
    this.newInvalidPassword = newInvalidPassword;
    this.newPassword = newPassword;
    this.newPasswordIcon = newPasswordIcon;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordValidation = newPasswordValidation;
    this.password = password;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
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
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
  }

  /**
   * Returns the stored root unchanged, so repeated calls give the same view object. This is the
   * view to show or to place in a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSignUpMissingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so this form never attaches the root and gives it no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree, then binds it. When attachToParent is true, parent must be non-null, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityUserSignUpMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams for the root
    // that suit the parent's type without adding the root yet. This way the root is sized
    // correctly whether or not the next step attaches it.
    View root = inflater.inflate(R.layout.activity_user_sign_up_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind runs, so if an id is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout. findViewById searches rootView and its
   * descendants and returns a single match, so if an id occurs twice in the tree only one of those
   * views is bound.
   */
  @NonNull
  public static ActivityUserSignUpMissingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block gives every failed lookup a single exit. A break skips the constructor
    // call and falls through to the error code after the block; success leaves through the return
    // inside it.
    missingId: {
      // id is set before each lookup so that it still holds the failing id after a break. Example:
      // if bg_line is absent, the first two checks pass, id equals R.id.bg_line at the break, and
      // the exception message names that id.
      id = R.id.already_sign_layout;
      RelativeLayout alreadySignLayout = rootView.findViewById(id);
      if (alreadySignLayout == null) {
        break missingId;
      }

      // Each block repeats the same three steps: set id, look the view up, break on null. Adding a
      // view to this binding therefore takes four matching edits in the same order: a field, a
      // constructor parameter, a block here and an argument in the return.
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

      id = R.id.btn_sign_up;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cancel_image;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.confirm_eye_icon;
      ImageView confirmEyeIcon = rootView.findViewById(id);
      if (confirmEyeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_invalid_password;
      TextView confirmInvalidPassword = rootView.findViewById(id);
      if (confirmInvalidPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = rootView.findViewById(id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_icon;
      ImageView confirmPasswordIcon = rootView.findViewById(id);
      if (confirmPasswordIcon == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      RelativeLayout confirmPasswordLayout = rootView.findViewById(id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirm_password_validation;
      RelativeLayout confirmPasswordValidation = rootView.findViewById(id);
      if (confirmPasswordValidation == null) {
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

      id = R.id.eye_icon;
      ImageView eyeIcon = rootView.findViewById(id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      RelativeLayout firstNameLayout = rootView.findViewById(id);
      if (firstNameLayout == null) {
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

      id = R.id.last_name;
      EditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      RelativeLayout lastNameLayout = rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.new_eye_icon;
      ImageView newEyeIcon = rootView.findViewById(id);
      if (newEyeIcon == null) {
        break missingId;
      }

      id = R.id.new_invalid_password;
      TextView newInvalidPassword = rootView.findViewById(id);
      if (newInvalidPassword == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_icon;
      ImageView newPasswordIcon = rootView.findViewById(id);
      if (newPasswordIcon == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      RelativeLayout newPasswordLayout = rootView.findViewById(id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.new_password_validation;
      RelativeLayout newPasswordValidation = rootView.findViewById(id);
      if (newPasswordValidation == null) {
        break missingId;
      }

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

      // The checks run in this fixed order, so when several ids are missing only the earliest one
      // in the list is reported. For example, a missing toolbar hides a missing toolbar_layout
      // until the first is restored.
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

      id = R.id.user_icon_1;
      ImageView userIcon1 = rootView.findViewById(id);
      if (userIcon1 == null) {
        break missingId;
      }

      id = R.id.user_icon_2;
      ImageView userIcon2 = rootView.findViewById(id);
      if (userIcon2 == null) {
        break missingId;
      }

      // Reached only after all forty-nine lookups succeeded. The cast requires the root itself to
      // be a RelativeLayout and throws ClassCastException otherwise, even though every child was
      // found.
      return new ActivityUserSignUpMissingBinding((RelativeLayout) rootView, alreadySignLayout,
          alredaySignIn, bgLine, btnSignUp, cancelImage, confirmEyeIcon, confirmInvalidPassword,
          confirmPassword, confirmPasswordIcon, confirmPasswordLayout, confirmPasswordValidation,
          emailAddress, emailIcon, emailLayout, emailValidation, erroImage, erroMsg1, erroMsg2,
          error, eyeIcon, firstName, firstNameLayout, gap, invalidEmail, lastName, lastNameLayout,
          mainLayout, newEyeIcon, newInvalidPassword, newPassword, newPasswordIcon,
          newPasswordLayout, newPasswordValidation, password, passwordIcon, passwordLayout,
          prBarListFragment, privacy, signIn, signupLayout, skip, terms, termsDesc, termsPrivacy,
          titleName, toolbar, toolbarLayout, userIcon1, userIcon2);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name so the
    // message says which view is missing. It throws Resources.NotFoundException instead if the id
    // has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers need no throws clause
    // and get no binding object in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
