/*
 * Binds the ten views of the activity_salt_menu_layout layout, whose root is a ScrollView, to
 * typed public fields. Both inflate overloads build the tree and hand its root to bind. bind can
 * also be called on its own with a tree that is already inflated. It looks up each required view,
 * and the private constructor stores them only when all ten are found, so a returned instance
 * never holds a null field. The fields are final and reference views inside the one tree, so the
 * binding must not outlive that tree's owner.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivitySaltMenuLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is declared as a ScrollView because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final ImageView contactUsImage;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final RelativeLayout emailUsRl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView visitTv;

  @NonNull
  public final ImageView visitUsImage;

  @NonNull
  public final RelativeLayout visitUsRl;

  @NonNull
  public final WebView webViewAboutBupa;

  private ActivitySaltMenuLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView bgLine,
      @NonNull ImageView contactUsImage, @NonNull TextView emailTv,
      @NonNull RelativeLayout emailUsRl, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView visitTv, @NonNull ImageView visitUsImage, @NonNull RelativeLayout visitUsRl,
      @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.contactUsImage = contactUsImage;
    this.emailTv = emailTv;
    this.emailUsRl = emailUsRl;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.visitTv = visitTv;
    this.visitUsImage = visitUsImage;
    this.visitUsRl = visitUsRl;
    this.webViewAboutBupa = webViewAboutBupa;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaltMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container layout parameters and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaltMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false. With true it would return the
    // parent instead of the layout root, and the ScrollView cast in bind would then fail.
    View root = inflater.inflate(R.layout.activity_salt_menu_layout, parent, false);
    // Attaching is done here by hand. It requires a non-null parent: null with true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaltMenuLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup skip past the constructor call to the error path.
    // id is set before each lookup, so at a break it always names the view that was being sought.
    missingId: {
      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.contact_us_image;
      ImageView contactUsImage = rootView.findViewById(id);
      if (contactUsImage == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.email_us_rl;
      RelativeLayout emailUsRl = rootView.findViewById(id);
      if (emailUsRl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.visit_tv;
      TextView visitTv = rootView.findViewById(id);
      if (visitTv == null) {
        break missingId;
      }

      id = R.id.visit_us_image;
      ImageView visitUsImage = rootView.findViewById(id);
      if (visitUsImage == null) {
        break missingId;
      }

      id = R.id.visit_us_rl;
      RelativeLayout visitUsRl = rootView.findViewById(id);
      if (visitUsRl == null) {
        break missingId;
      }

      id = R.id.webViewAboutBupa;
      WebView webViewAboutBupa = rootView.findViewById(id);
      if (webViewAboutBupa == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even when all ten child
      // views were found.
      return new ActivitySaltMenuLayoutBinding((ScrollView) rootView, bgLine, contactUsImage,
          emailTv, emailUsRl, toolbar, toolbarTitle, visitTv, visitUsImage, visitUsRl,
          webViewAboutBupa);
    }
    // For example, if toolbar_title is missing, the lookups stop after toolbar succeeds, and the
    // exception message ends with com.dalrodor.foodswitch:id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
