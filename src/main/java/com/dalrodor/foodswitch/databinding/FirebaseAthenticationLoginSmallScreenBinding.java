/*
 * Wraps one inflated login screen layout and exposes its views as typed fields, so callers never
 * call findViewById themselves. Callers start with one of the two inflate methods, which inflate
 * the layout and pass its root to bind, or they call bind directly on a root view they already
 * hold. bind looks up the required ids in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws, naming the first id it could not resolve. The instance keeps
 * only final references into that one view tree and holds no other state.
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
 * Each public field points to a view inside the tree under rootView, so the fields are useful only
 * while that tree is in use; nothing here rebuilds or refreshes them.
 */
public final class FirebaseAthenticationLoginSmallScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView already;

  @NonNull
  public final ImageView appleLogin;

  @NonNull
  public final RelativeLayout appleLoginLayout;

  /**
   * Typed as the Facebook SDK LoginButton, so the view with this id in the layout must be that
   * widget or a subclass, or the assignment in bind fails with a ClassCastException.
   */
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
   * Holds the root itself rather than a child, so it is never null and never reported as missing.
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FirebaseAthenticationLoginSmallScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView already, @NonNull ImageView appleLogin,
      @NonNull RelativeLayout appleLoginLayout, @NonNull LoginButton buttonFacebookLogin,
      @NonNull ImageView cancelImage, @NonNull Button connectWithEmail,
      @NonNull RelativeLayout contactSupportLayout, @NonNull TextView continueText,
      @NonNull ImageView erroImage, @NonNull TextView erroMsg1, @NonNull TextView erroMsg2,
      @NonNull RelativeLayout error, @NonNull RelativeLayout facebookLogin,
      @NonNull RelativeLayout facebookLoginLayout, @NonNull ImageView fbLogin,
      @NonNull TextView gap, @NonNull ImageView googleLogin,
      @NonNull RelativeLayout googleLoginLayout, @NonNull ImageView icon,
      @NonNull RelativeLayout login, @NonNull ImageView logo, @NonNull RelativeLayout mainLayout,
      @NonNull ProgressBar prBarListFragment, @NonNull TextView privacy, @NonNull TextView skip,
      @NonNull TextView staticMsg, @NonNull TextView terms, @NonNull RelativeLayout termsDesc,
      @NonNull TextView textOr) {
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FirebaseAthenticationLoginSmallScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseAthenticationLoginSmallScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true: attaching inside inflate would
    // make it return the parent instead of the inflated root, and bind needs the root. A non-null
    // parent still supplies layout params here.
    View root = inflater.inflate(R.layout.firebase_athentication_login_small_screen, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids, but rootView itself is cast to
   * RelativeLayout, so a root of another type throws ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  public static FirebaseAthenticationLoginSmallScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Each step stores its id in the outer variable before the lookup, so when a lookup returns
      // null and the block is left, id still names that view. For example, with both apple_login
      // and text_or missing, the message names apple_login because it is checked first.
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

      // No lookup and no id check, because the root stands in for this view; this step cannot fail
      // and leaves id holding R.id.logo.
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

      // Reached only when all 28 lookups returned non-null; the arguments follow the constructor
      // order, with the root passed both as rootView and as mainLayout.
      return new FirebaseAthenticationLoginSmallScreenBinding((RelativeLayout) rootView, already,
          appleLogin, appleLoginLayout, buttonFacebookLogin, cancelImage, connectWithEmail,
          contactSupportLayout, continueText, erroImage, erroMsg1, erroMsg2, error, facebookLogin,
          facebookLoginLayout, fbLogin, gap, googleLogin, googleLoginLayout, icon, login, logo,
          mainLayout, prBarListFragment, privacy, skip, staticMsg, terms, termsDesc, textOr);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry such as id/apple_login, so the message names a layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a tree lacking any required view always ends here, and the
    // exception reaches the caller uncaught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
