/*
 * Exposes the views of the activity_email_verification layout as final fields: two buttons, four
 * text views, two images, a progress bar and three RelativeLayouts besides the root. Inflation
 * through either inflate overload ends in bind. bind looks up each child by ID and breaks out to a
 * NullPointerException naming the first ID it cannot find. The root is stored twice, as rootView
 * and as emailVerific.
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

import com.dalrodor.foodswitch.R;

public final class ActivityEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout emailLayout;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout emailVerific;

  @NonNull
  public final ImageView erroImage;

  @NonNull
  public final TextView erroMsg1;

  @NonNull
  public final TextView erroMsg2;

  @NonNull
  public final RelativeLayout error;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final TextView thankYou;

  @NonNull
  public final RelativeLayout thanksLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityEmailVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnResend, @NonNull ImageView cancelImage,
      @NonNull TextView description, @NonNull RelativeLayout emailLayout,
      @NonNull RelativeLayout emailVerific, @NonNull ImageView erroImage,
      @NonNull TextView erroMsg1, @NonNull TextView erroMsg2, @NonNull RelativeLayout error,
      @NonNull ProgressBar prBarListFragment, @NonNull TextView thankYou,
      @NonNull RelativeLayout thanksLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.cancelImage = cancelImage;
    this.description = description;
    this.emailLayout = emailLayout;
    this.emailVerific = emailVerific;
    this.erroImage = erroImage;
    this.erroMsg1 = erroMsg1;
    this.erroMsg2 = erroMsg2;
    this.error = error;
    this.prBarListFragment = prBarListFragment;
    this.thankYou = thankYou;
    this.thanksLayout = thanksLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated RelativeLayout itself. When parent
    // is given it only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the failed lookup. The return at its end
    // is the only other exit.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.cancel_image;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      // The root view itself is the email_verific layout.
      RelativeLayout emailVerific = (RelativeLayout) rootView;

      // The root cast above runs before these remaining lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException even when erro_image or a later ID is
      // missing.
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
      // Looked up as RelativeLayout, so a container of another class under this ID throws
      // ClassCastException.
      RelativeLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.prBarListFragment;
      ProgressBar prBarListFragment = rootView.findViewById(id);
      if (prBarListFragment == null) {
        break missingId;
      }

      id = R.id.thank_you;
      TextView thankYou = rootView.findViewById(id);
      if (thankYou == null) {
        break missingId;
      }

      id = R.id.thanks_layout;
      RelativeLayout thanksLayout = rootView.findViewById(id);
      if (thanksLayout == null) {
        break missingId;
      }

      // rootView is cast again here, even though emailVerific already holds the same reference, so
      // both fields end up pointing at one view.
      return new ActivityEmailVerificationBinding((RelativeLayout) rootView, btnContinue, btnResend,
          cancelImage, description, emailLayout, emailVerific, erroImage, erroMsg1, erroMsg2, error,
          prBarListFragment, thankYou, thanksLayout);
    }
    // Produces the fixed prefix followed by the package:type/entry name of the missing view. For
    // example, when only btn_resend is absent, that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
