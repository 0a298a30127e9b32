/*
 * Binds the firebase_athentication_login layout, whose root is a RelativeLayout, to twenty-nine
 * typed view fields. Among them are login images and their layouts, an error panel with image and
 * two messages, text links, a ProgressBar and a LoginButton. Both inflate overloads end in bind.
 * bind finds twenty-eight of the views by id in a fixed order and reuses the root itself as
 * mainLayout. The binding is constructed only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.dalrodor.foodswitch.R;

/**
 * Every field is final and set once in the constructor, so a binding is a fixed set of view
 * references. It does not follow views that are later removed from or replaced in the hierarchy.
 */
public final class FirebaseAthenticationLoginBinding implements ViewBinding {
  /**
   * After bind this refers to the same object as mainLayout, because bind takes both from the view
   * it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView already;

  @NonNull
  public final ImageView appleLogin;

  @NonNull
  public final RelativeLayout appleLoginLayout;

  @NonNull
  public final LoginButton buttonFacebookLogin;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final Button connectWithEmail;

  @NonNull
  public final RelativeLayout contactSupportLayout;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final ImageView erroImage;

  @NonNull
  public final TextView erroMsg1;

  @NonNull
  public final TextView erroMsg2;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final RelativeLayout facebookLogin;

  @NonNull
  public final RelativeLayout facebookLoginLayout;

  @NonNull
  public final ImageView fbLogin;

  @NonNull
  public final TextView gap;

  @NonNull
  public final ImageView googleLogin;

  @NonNull
  public final RelativeLayout googleLoginLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout login;

  @NonNull
  public final ImageView logo;

  /**
   * Not looked up by id: bind assigns the root view here, so this field is never null and needs no
   * missing-id check.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView staticMsg;

  @NonNull
  public final TextView terms;

  @NonNull
  public final RelativeLayout termsDesc;

  @NonNull
  public final TextView textOr;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Many
   * parameters share a type, such as TextView or RelativeLayout, so a swapped argument in the call
   * would still compile and quietly bind the wrong views to fields.
   */
  private FirebaseAthenticationLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView already, @NonNull ImageView appleLogin,
      @NonNull RelativeLayout appleLoginLayout, @NonNull LoginButton buttonFacebookLogin,
      @NonNull ImageView cancelImage, @NonNull Button connectWithEmail,
      @NonNull RelativeLayout contactSupportLayout, @NonNull TextView continueText,
      @NonNull ImageView erroImage, @NonNull TextView erroMsg1, @NonNull TextView erroMsg2,
      @NonNull RelativeLayout error, @NonNull RelativeLayout facebookLogin,
      @NonNull RelativeLayout facebookLoginLayout, @NonNull ImageView fbLogin, @NonNull TextView gap,
      @NonNull ImageView googleLogin, @NonNull RelativeLayout googleLoginLayout,
      @NonNull ImageView icon, @NonNull RelativeLayout login, @NonNull ImageView logo,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar prBarListFragment,
      @NonNull TextView privacy, @NonNull TextView skip, @NonNull TextView staticMsg,
      @NonNull TextView terms, @NonNull RelativeLayout termsDesc, @NonNull TextView textOr) {
    this.rootView = rootView;
    this.already = already;
    this.appleLogin = appleLogin;
    this.appleLoginLayout = appleLoginLayout;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.cancelImage = cancelImage;
    this.connectWithEmail = connectWithEmail;
    this.contactSupportLayout = contactSupportLayout;
    this.continueText = continueText;
    this.erroImage = erroImage;
    this.erroMsg1 = erroMsg1;
    this.erroMsg2 = erroMsg2;
    this.error = error;
    this.facebookLogin = facebookLogin;
    this.facebookLoginLayout = facebookLoginLayout;
    this.fbLogin = fbLogin;
    this.gap = gap;
    this.googleLogin = googleLogin;
    this.googleLoginLayout = googleLoginLayout;
    this.icon = icon;
    this.login = login;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.prBarListFragment = prBarListFragment;
    this.privacy = privacy;
    this.skip = skip;
    this.staticMsg = staticMsg;
    this.terms = terms;
    this.termsDesc = termsDesc;
    this.textOr = textOr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseAthenticationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation. The caller adds getRoot() to a container if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseAthenticationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so parent only shapes layout parameters. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.firebase_athentication_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirebaseAthenticationLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order written. For example, if both cancel_image and text_or are missing,
    // the exception names cancel_image, because the first failed lookup ends the block.
    missingId: {
      id = R.id.already;
      TextView already = rootView.findViewById(id);
      if (already == null) {
        break missingId;
      }

      id = R.id.apple_login;
      ImageView appleLogin = rootView.findViewById(id);
      if (appleLogin == null) {
        break missingId;
      }

      id = R.id.apple_login_layout;
      RelativeLayout appleLoginLayout = rootView.findViewById(id);
      if (appleLoginLayout == null) {
        break missingId;
      }

      id = R.id.buttonFacebookLogin;
      // findViewById is generic, so the assignment casts the found view to LoginButton. If the
      // layout element with this id is another class, this throws ClassCastException rather than
      // the missing-view NullPointerException.
      LoginButton buttonFacebookLogin = rootView.findViewById(id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.cancel_image;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.connect_with_email;
      Button connectWithEmail = rootView.findViewById(id);
      if (connectWithEmail == null) {
        break missingId;
      }

      id = R.id.contact_support_layout;
      RelativeLayout contactSupportLayout = rootView.findViewById(id);
      if (contactSupportLayout == null) {
        break missingId;
      }

      id = R.id.continue_text;
      TextView continueText = rootView.findViewById(id);
      if (continueText == null) {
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

      id = R.id.facebook_login;
      RelativeLayout facebookLogin = rootView.findViewById(id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.facebook_login_layout;
      RelativeLayout facebookLoginLayout = rootView.findViewById(id);
      if (facebookLoginLayout == null) {
        break missingId;
      }

      id = R.id.fb_login;
      ImageView fbLogin = rootView.findViewById(id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.gap;
      TextView gap = rootView.findViewById(id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.google_login;
      ImageView googleLogin = rootView.findViewById(id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.google_login_layout;
      RelativeLayout googleLoginLayout = rootView.findViewById(id);
      if (googleLoginLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.login;
      RelativeLayout login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.logo. This causes no wrong report, because
      // every later lookup reassigns id before searching. If the root is not a RelativeLayout,
      // this cast throws ClassCastException before the remaining lookups run.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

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

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.static_msg;
      TextView staticMsg = rootView.findViewById(id);
      if (staticMsg == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_desc;
      RelativeLayout termsDesc = rootView.findViewById(id);
      if (termsDesc == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView and mainLayout
      // receive the same RelativeLayout.
      return new FirebaseAthenticationLoginBinding((RelativeLayout) rootView, already, appleLogin,
          appleLoginLayout, buttonFacebookLogin, cancelImage, connectWithEmail,
          contactSupportLayout, continueText, erroImage, erroMsg1, erroMsg2, error, facebookLogin,
          facebookLoginLayout, fbLogin, gap, googleLogin, googleLoginLayout, icon, login, logo,
          mainLayout, prBarListFragment, privacy, skip, staticMsg, terms, termsDesc, textOr);
    }
    // Runs only after a break, with id naming the first missing view among the twenty-eight found
    // by id. For example, if skip is absent while every earlier view was found, the message names
    // the skip resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
