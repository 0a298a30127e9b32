/*
 * Inflates the sign-up screen layout and resolves each named view in it once, keeping them as
 * public final fields so screen code can reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks up the views by resource id in a fixed order and hands them
 * all to the private constructor. The first id that cannot be found stops the lookup and becomes a
 * NullPointerException naming that resource, so a binding either holds every view or is never
 * created. The root must be a RelativeLayout, and it is stored twice, as rootView and as signUp.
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

/**
 * Instances are immutable holders: every field is final and set once in the constructor, so a
 * binding stays tied to the one view tree it was built from, and each inflate call yields a new
 * binding over newly inflated views.
 */
public final class ActivityUserSignUpBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same object here and to signUp, so the two fields always refer
   * to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * One of four EditText fields, with firstName, lastName and password; the binding only holds the
   * view, so reading, checking or clearing its text is left to the caller.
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
  public final TextView invalidPassword;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final RelativeLayout lastNameLayout;

  @NonNull
  public final RelativeLayout lastNameValidation;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordValidation;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView signIn;

  /**
   * Not found by id: bind sets it to the root view itself, so it duplicates rootView rather than
   * naming a child view.
   */
  @NonNull
  public final RelativeLayout signUp;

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

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final ImageView userIcon1;

  @NonNull
  public final ImageView userIcon2;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which has
   * already checked every argument for null; the constructor itself stores them without any
   * checks.
   */
  private ActivityUserSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alreadySignLayout, @NonNull TextView alredaySignIn,
      @NonNull ImageView bgLine, @NonNull Button btnSignUp, @NonNull ImageView cancelImage,
      @NonNull EditText emailAddress, @NonNull ImageView emailIcon,
      @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout emailValidation,
      @NonNull ImageView erroImage, @NonNull TextView erroMsg1, @NonNull TextView erroMsg2,
      @NonNull RelativeLayout error, @NonNull ImageView eyeIcon, @NonNull EditText firstName,
      @NonNull RelativeLayout firstNameLayout, @NonNull RelativeLayout firstNameValidation,
      @NonNull TextView gap, @NonNull TextView invalidEmail, @NonNull TextView invalidFirstName,
      @NonNull TextView invalidLastName, @NonNull TextView invalidPassword,
      @NonNull EditText lastName, @NonNull RelativeLayout lastNameLayout,
      @NonNull RelativeLayout lastNameValidation, @NonNull RelativeLayout mainLayout,
      @NonNull EditText password, @NonNull ImageView passwordIcon,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout passwordValidation,
      @NonNull ProgressBar prBarListFragment, @NonNull TextView privacy, @NonNull TextView signIn,
      @NonNull RelativeLayout signUp, @NonNull RelativeLayout signupLayout, @NonNull TextView skip,
      @NonNull TextView terms, @NonNull TextView termsDesc,
      @NonNull RelativeLayout termsPrivacy, @NonNull TextView titleName, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull ImageView userIcon1,
      @NonNull ImageView userIcon2) {
    this.rootView = rootView;
    this.alreadySignLayout = alreadySignLayout;
    this.alredaySignIn = alredaySignIn;
    this.bgLine = bgLine;
    this.btnSignUp = btnSignUp;
    this.cancelImage = cancelImage;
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
    this.firstNameValidation = firstNameValidation;
    this.gap = gap;
    this.invalidEmail = invalidEmail;
    this.invalidFirstName = invalidFirstName;
    this.invalidLastName = invalidLastName;
    this.invalidPassword = invalidPassword;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameValidation = lastNameValidation;
    this.mainLayout = mainLayout;
    this.password = password;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
    this.passwordValidation = passwordValidation;
    this.prBarListFragment = prBarListFragment;
    this.privacy = privacy;
    this.signIn = signIn;
    this.signUp = signUp;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost RelativeLayout of the inflated tree, the view to install as the screen
    // content; it is the same object as signUp.
    return rootView;
  }

  @NonNull
  public static ActivityUserSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // LayoutInflater returns the parent instead of the inflated view when it attaches itself;
    // passing parent still lets it build layout params for the root.
    View root = inflater.inflate(R.layout.activity_user_sign_up, parent, false);
    // Attaching is done here by hand so that root stays the inflated view; parent must be non-null
    // whenever attachToParent is true, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the views are resolved from the inflated root only, so the lookups
    // never reach sibling views already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserSignUpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the id that failed,
    // which is how the exception below names the missing view.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return at its end and
    // falling through to the throw; a full pass returns from inside the block.
    missingId: {
      id = R.id.already_sign_layout;
      // findViewById searches rootView and its descendants regardless of visibility; the result is
      // assigned to the declared widget type, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout alreadySignLayout = rootView.findViewById(id);
      if (alreadySignLayout == null) {
        break missingId;
      }

      id = R.id.alreday_sign_in;
      TextView alredaySignIn = rootView.findViewById(id);
      if (alredaySignIn == null) {
        break missingId;
      }

      // Lookups run in the order written; for example, if already_sign_layout and alreday_sign_in
      // are found but bg_line is not, id is R.id.bg_line at the break, no later id is tried, and
      // the message names bg_line.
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

      id = R.id.invalid_password;
      TextView invalidPassword = rootView.findViewById(id);
      if (invalidPassword == null) {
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

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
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

      id = R.id.password_validation;
      RelativeLayout passwordValidation = rootView.findViewById(id);
      if (passwordValidation == null) {
        break missingId;
      }

      // This id is spelled prBarListFragment rather than in the underscore style of the other ids;
      // the lookup and the null check work the same way.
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

      // No lookup here: the root itself is cast, so a root that is not a RelativeLayout ends bind
      // with a ClassCastException at this point, after all earlier lookups have succeeded.
      RelativeLayout signUp = (RelativeLayout) rootView;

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

      // Last lookup; reaching the return below means every id from already_sign_layout onward was
      // found in the tree.
      id = R.id.user_icon_2;
      ImageView userIcon2 = rootView.findViewById(id);
      if (userIcon2 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type, such as the
      // RelativeLayout and TextView fields, so swapping two would still compile but bind views to
      // the wrong fields.
      return new ActivityUserSignUpBinding((RelativeLayout) rootView, alreadySignLayout,
          alredaySignIn, bgLine, btnSignUp, cancelImage, emailAddress, emailIcon, emailLayout,
          emailValidation, erroImage, erroMsg1, erroMsg2, error, eyeIcon, firstName,
          firstNameLayout, firstNameValidation, gap, invalidEmail, invalidFirstName,
          invalidLastName, invalidPassword, lastName, lastNameLayout, lastNameValidation,
          mainLayout, password, passwordIcon, passwordLayout, passwordValidation, prBarListFragment,
          privacy, signIn, signUp, signupLayout, skip, terms, termsDesc, termsPrivacy, titleName,
          toolbar, toolbarLayout, userIcon1, userIcon2);
    }
    // getResourceName turns the failing id into its full resource name with package, type and
    // entry, which makes the message readable; it throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a required id is absent from the inflated tree; because the throw sits
    // outside the labeled block, no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
