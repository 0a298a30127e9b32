/*
 * Binds the views of the fragment_profile layout to typed final fields, so code can reach each
 * input, icon, message, layout and button of the profile screen without its own lookups. Both
 * inflate overloads end in bind. bind walks a fixed list of ids under the given root and builds
 * the binding only when every required view is found. A missing required view stops the walk at
 * that id and raises NullPointerException naming its resource, so callers get either a binding
 * with every non-null field set or no binding at all. The root itself must be a RelativeLayout,
 * and it also fills the signUp field.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

/**
 * Instances are made only through bind, since the constructor is private; every field is final and
 * set once, so a binding's references never change after it is built, though the views they point
 * at stay mutable.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed back by getRoot; bind gets it by casting the view it
   * was given, so it is the same object as signUp.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountDeletion;

  @NonNull
  public final RelativeLayout accountDeletionLayout;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnUpdate;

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
  public final RelativeLayout currentPasswordLayout;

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
  public final ImageView eyeIconCurrent;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final RelativeLayout firstNameLayout;

  @NonNull
  public final RelativeLayout firstNameValidation;

  @NonNull
  public final TextView gap;

  @NonNull
  public final TextView invalidEmail;

  @NonNull
  public final TextView invalidFirstName;

  @NonNull
  public final TextView invalidLastName;

  @NonNull
  public final TextView invalidPasswordCurrent;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final RelativeLayout lastNameLayout;

  @NonNull
  public final RelativeLayout lastNameValidation;

  @NonNull
  public final RelativeLayout logoutLayout;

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
  public final EditText passwordCurrent;

  @NonNull
  public final ImageView passwordIconCurrent;

  @NonNull
  public final RelativeLayout passwordValidationCurrent;

  @NonNull
  public final TextView personalInfo;

  /**
   * The only field allowed to be null: bind looks this view up without a null check, so it stays
   * null when nothing under the root carries that id, and callers must check it before use.
   */
  @Nullable
  public final ProgressBar prBarListFragment;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout signUp;

  @NonNull
  public final RelativeLayout signupLayout;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsDesc;

  @NonNull
  public final RelativeLayout termsPrivacy;

  @NonNull
  public final TextView updatePass;

  @NonNull
  public final ImageView userIcon1;

  @NonNull
  public final ImageView userIcon2;

  /**
   * Stores each argument exactly as passed and checks nothing itself; bind has already rejected a
   * null for every argument except prBarListFragment.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDeletion, @NonNull RelativeLayout accountDeletionLayout,
      @NonNull Button btnLogout, @NonNull Button btnUpdate, @NonNull ImageView cancelImage,
      @NonNull ImageView confirmEyeIcon, @NonNull TextView confirmInvalidPassword,
      @NonNull EditText confirmPassword, @NonNull ImageView confirmPasswordIcon,
      @NonNull RelativeLayout confirmPasswordLayout,
      @NonNull RelativeLayout confirmPasswordValidation,
      @NonNull RelativeLayout currentPasswordLayout, @NonNull EditText emailAddress,
      @NonNull ImageView emailIcon, @NonNull RelativeLayout emailLayout,
      @NonNull RelativeLayout emailValidation, @NonNull ImageView erroImage,
      @NonNull TextView erroMsg1, @NonNull TextView erroMsg2, @NonNull RelativeLayout error,
      @NonNull ImageView eyeIconCurrent, @NonNull EditText firstName,
      @NonNull RelativeLayout firstNameLayout, @NonNull RelativeLayout firstNameValidation,
      @NonNull TextView gap, @NonNull TextView invalidEmail, @NonNull TextView invalidFirstName,
      @NonNull TextView invalidLastName, @NonNull TextView invalidPasswordCurrent,
      @NonNull EditText lastName, @NonNull RelativeLayout lastNameLayout,
      @NonNull RelativeLayout lastNameValidation, @NonNull RelativeLayout logoutLayout,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView newEyeIcon,
      @NonNull TextView newInvalidPassword, @NonNull EditText newPassword,
      @NonNull ImageView newPasswordIcon, @NonNull RelativeLayout newPasswordLayout,
      @NonNull RelativeLayout newPasswordValidation, @NonNull EditText passwordCurrent,
      @NonNull ImageView passwordIconCurrent, @NonNull RelativeLayout passwordValidationCurrent,
      @NonNull TextView personalInfo, @Nullable ProgressBar prBarListFragment,
      @NonNull TextView privacy, @NonNull ScrollView scrollView, @NonNull RelativeLayout signUp,
      @NonNull RelativeLayout signupLayout, @NonNull TextView terms, @NonNull TextView termsDesc,
      @NonNull RelativeLayout termsPrivacy, @NonNull TextView updatePass,
      @NonNull ImageView userIcon1, @NonNull ImageView userIcon2) {
    this.rootView = rootView;
    this.accountDeletion = accountDeletion;
    this.accountDeletionLayout = accountDeletionLayout;
    this.btnLogout = btnLogout;
    this.btnUpdate = btnUpdate;
    this.cancelImage = cancelImage;
    this.confirmEyeIcon = confirmEyeIcon;
    this.confirmInvalidPassword = confirmInvalidPassword;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordValidation = confirmPasswordValidation;
    this.currentPasswordLayout = currentPasswordLayout;
    this.emailAddress = emailAddress;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.emailValidation = emailValidation;
    this.erroImage = erroImage;
    this.erroMsg1 = erroMsg1;
    this.erroMsg2 = erroMsg2;
    this.error = error;
    this.eyeIconCurrent = eyeIconCurrent;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.firstNameValidation = firstNameValidation;
    this.gap = gap;
    this.invalidEmail = invalidEmail;
    this.invalidFirstName = invalidFirstName;
    this.invalidLastName = invalidLastName;
    this.invalidPasswordCurrent = invalidPasswordCurrent;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameValidation = lastNameValidation;
    this.logoutLayout = logoutLayout;
    this.mainLayout = mainLayout;
    this.newEyeIcon = newEyeIcon;
    this.newInvalidPassword = newInvalidPassword;
    this.newPassword = newPassword;
    this.newPasswordIcon = newPasswordIcon;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordValidation = newPasswordValidation;
    this.passwordCurrent = passwordCurrent;
    this.passwordIconCurrent = passwordIconCurrent;
    this.passwordValidationCurrent = passwordValidationCurrent;
    this.personalInfo = personalInfo;
    this.prBarListFragment = prBarListFragment;
    this.privacy = privacy;
    this.scrollView = scrollView;
    this.signUp = signUp;
    this.signupLayout = signupLayout;
    this.terms = terms;
    this.termsDesc = termsDesc;
    this.termsPrivacy = termsPrivacy;
    this.updatePass = updatePass;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
  }

  /**
   * Returns the RelativeLayout that bind received, the object a host would add to its view tree or
   * return as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * it is shorthand for the three-argument overload with null and false.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true the root is added to
   * parent afterwards with addView, so parent must be non-null in that case or addView throws
   * NullPointerException. A non-null parent still lets the inflater build layout params for the
   * root even when attachToParent is false.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces from this call as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView with findViewById, which searches rootView and all
   * its descendants. The first lookup that returns null ends the search, so only that id is
   * reported even when later ones are missing too; with btn_update and terms both absent, for
   * example, the message names btn_update. rootView must be a RelativeLayout, because it is cast
   * for signUp partway through and again when building the binding.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each break missingId jumps past the return to the error path below, with id
    // still holding the id whose lookup failed.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing at
      // once.
      id = R.id.account_deletion;
      TextView accountDeletion = rootView.findViewById(id);
      if (accountDeletion == null) {
        break missingId;
      }

      id = R.id.account_deletion_layout;
      RelativeLayout accountDeletionLayout = rootView.findViewById(id);
      if (accountDeletionLayout == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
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

      id = R.id.current_password_layout;
      RelativeLayout currentPasswordLayout = rootView.findViewById(id);
      if (currentPasswordLayout == null) {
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

      id = R.id.eye_icon_current;
      ImageView eyeIconCurrent = rootView.findViewById(id);
      if (eyeIconCurrent == null) {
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

      id = R.id.first_name_validation;
      RelativeLayout firstNameValidation = rootView.findViewById(id);
      if (firstNameValidation == null) {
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

      id = R.id.invalid_first_name;
      TextView invalidFirstName = rootView.findViewById(id);
      if (invalidFirstName == null) {
        break missingId;
      }

      id = R.id.invalid_last_name;
      TextView invalidLastName = rootView.findViewById(id);
      if (invalidLastName == null) {
        break missingId;
      }

      id = R.id.invalid_password_current;
      TextView invalidPasswordCurrent = rootView.findViewById(id);
      if (invalidPasswordCurrent == null) {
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

      id = R.id.last_name_validation;
      RelativeLayout lastNameValidation = rootView.findViewById(id);
      if (lastNameValidation == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      RelativeLayout logoutLayout = rootView.findViewById(id);
      if (logoutLayout == null) {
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

      id = R.id.password_current;
      EditText passwordCurrent = rootView.findViewById(id);
      if (passwordCurrent == null) {
        break missingId;
      }

      id = R.id.password_icon_current;
      ImageView passwordIconCurrent = rootView.findViewById(id);
      if (passwordIconCurrent == null) {
        break missingId;
      }

      id = R.id.password_validation_current;
      RelativeLayout passwordValidationCurrent = rootView.findViewById(id);
      if (passwordValidationCurrent == null) {
        break missingId;
      }

      id = R.id.personal_info;
      TextView personalInfo = rootView.findViewById(id);
      if (personalInfo == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      ProgressBar prBarListFragment = rootView.findViewById(R.id.prBarListFragment);

      // The optional lookup above neither sets id nor breaks, so an absent progress bar never
      // reaches the error path; id is set afresh here before privacy can fail.
      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      // Unlike signUp, the scroll view is found by id and null-checked, so it must sit somewhere
      // under the root.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root doubles as signUp, so no lookup or null check is needed; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before signup_layout and the later
      // ids are checked.
      RelativeLayout signUp = (RelativeLayout) rootView;

      id = R.id.signup_layout;
      RelativeLayout signupLayout = rootView.findViewById(id);
      if (signupLayout == null) {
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

      id = R.id.update_pass;
      TextView updatePass = rootView.findViewById(id);
      if (updatePass == null) {
        break missingId;
      }

      id = R.id.user_icon_1;
      ImageView userIcon1 = rootView.findViewById(id);
      if (userIcon1 == null) {
        break missingId;
      }

      // Last checked lookup; once it passes, every field but prBarListFragment holds a non-null
      // view.
      id = R.id.user_icon_2;
      ImageView userIcon2 = rootView.findViewById(id);
      if (userIcon2 == null) {
        break missingId;
      }

      // Reached only when every checked lookup succeeded; rootView is cast again for the private
      // root field, and prBarListFragment may still be null here.
      return new FragmentProfileBinding((RelativeLayout) rootView, accountDeletion,
          accountDeletionLayout, btnLogout, btnUpdate, cancelImage, confirmEyeIcon,
          confirmInvalidPassword, confirmPassword, confirmPasswordIcon, confirmPasswordLayout,
          confirmPasswordValidation, currentPasswordLayout, emailAddress, emailIcon, emailLayout,
          emailValidation, erroImage, erroMsg1, erroMsg2, error, eyeIconCurrent, firstName,
          firstNameLayout, firstNameValidation, gap, invalidEmail, invalidFirstName,
          invalidLastName, invalidPasswordCurrent, lastName, lastNameLayout, lastNameValidation,
          logoutLayout, mainLayout, newEyeIcon, newInvalidPassword, newPassword, newPasswordIcon,
          newPasswordLayout, newPasswordValidation, passwordCurrent, passwordIconCurrent,
          passwordValidationCurrent, personalInfo, prBarListFragment, privacy, scrollView, signUp,
          signupLayout, terms, termsDesc, termsPrivacy, updatePass, userIcon1, userIcon2);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means bind never yields a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
