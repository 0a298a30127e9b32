/*
 * Provides typed references to the views of activity_emailpassword: two EditText fields, four
 * buttons, three LinearLayouts, an AppBarLayout and a toolbar. The inflate overloads inflate the
 * layout and hand off to bind. bind checks each required ID in turn and either returns the
 * finished binding or throws a NullPointerException naming the first absent ID. The root is taken
 * as mainLayout without a lookup, so mainLayout and rootView refer to the same view.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityEmailpasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emailCreateAccountButton;

  @NonNull
  public final LinearLayout emailPasswordButtons;

  @NonNull
  public final LinearLayout emailPasswordFields;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final EditText fieldEmail;

  @NonNull
  public final EditText fieldPassword;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Named after its layout ID. It is unrelated to the ViewGroup parent argument of inflate, which
   * is a parameter of a static method.
   */
  @NonNull
  public final AppBarLayout parent;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final LinearLayout signedInButtons;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyEmailButton;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private ActivityEmailpasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button emailCreateAccountButton, @NonNull LinearLayout emailPasswordButtons,
      @NonNull LinearLayout emailPasswordFields, @NonNull Button emailSignInButton,
      @NonNull EditText fieldEmail, @NonNull EditText fieldPassword,
      @NonNull RelativeLayout mainLayout, @NonNull AppBarLayout parent,
      @NonNull Button signOutButton, @NonNull LinearLayout signedInButtons,
      @NonNull Toolbar toolbar, @NonNull Button verifyEmailButton) {
    this.rootView = rootView;
    this.emailCreateAccountButton = emailCreateAccountButton;
    this.emailPasswordButtons = emailPasswordButtons;
    this.emailPasswordFields = emailPasswordFields;
    this.emailSignInButton = emailSignInButton;
    this.fieldEmail = fieldEmail;
    this.fieldPassword = fieldPassword;
    this.mainLayout = mainLayout;
    this.parent = parent;
    this.signOutButton = signOutButton;
    this.signedInButtons = signedInButtons;
    this.toolbar = toolbar;
    this.verifyEmailButton = verifyEmailButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: no layout params are derived from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the ViewGroup argument, not the AppBarLayout field. inflate returns the
    // layout's own root because attachToRoot is false, and addView below attaches it when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_emailpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailpasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each constant must match its layout ID exactly as written. Lookup order decides which
      // missing ID is reported when several are absent.
      id = R.id.emailCreateAccountButton;
      Button emailCreateAccountButton = rootView.findViewById(id);
      if (emailCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.emailPasswordButtons;
      LinearLayout emailPasswordButtons = rootView.findViewById(id);
      if (emailPasswordButtons == null) {
        break missingId;
      }

      id = R.id.emailPasswordFields;
      LinearLayout emailPasswordFields = rootView.findViewById(id);
      if (emailPasswordFields == null) {
        break missingId;
      }

      id = R.id.emailSignInButton;
      Button emailSignInButton = rootView.findViewById(id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.fieldEmail;
      EditText fieldEmail = rootView.findViewById(id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.fieldPassword;
      EditText fieldPassword = rootView.findViewById(id);
      if (fieldPassword == null) {
        break missingId;
      }

      // The root view itself is the main_layout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.parent;
      // Assigned as AppBarLayout, so the view under this ID must be that class or a subclass.
      // Otherwise a ClassCastException is thrown instead of the missing-view error.
      AppBarLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      Button signOutButton = rootView.findViewById(id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.signedInButtons;
      LinearLayout signedInButtons = rootView.findViewById(id);
      if (signedInButtons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verifyEmailButton;
      Button verifyEmailButton = rootView.findViewById(id);
      if (verifyEmailButton == null) {
        break missingId;
      }

      // This cast is the same one used for mainLayout, so both fields hold the same
      // RelativeLayout.
      return new ActivityEmailpasswordBinding((RelativeLayout) rootView, emailCreateAccountButton,
          emailPasswordButtons, emailPasswordFields, emailSignInButton, fieldEmail, fieldPassword,
          mainLayout, parent, signOutButton, signedInButtons, toolbar, verifyEmailButton);
    }
    // Only reached via break. For example, with fieldEmail and toolbar both missing, the message
    // names fieldEmail because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
