/*
 * Binds the about_pafn layout. bgLine is the only optional view, and seven others are required.
 * inflate builds the tree and passes its root to bind. bind stores bgLine even if it is null, then
 * checks each required view in a fixed order and throws, naming the first one missing. Every
 * non-null field of a returned instance is therefore present, and the root must be a ScrollView.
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

public final class AboutPafnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Null when the inflated layout has no bg_line view, so callers must check it before use.
   */
  @Nullable
  public final ImageView bgLine;

  /**
   * Guaranteed present: bind throws instead of building an instance without it.
   */
  @NonNull
  public final ImageView contactUsImage;

  @NonNull
  public final RelativeLayout emailUsRl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView visitUsImage;

  @NonNull
  public final RelativeLayout visitUsRl;

  @NonNull
  public final WebView webViewAboutBupa;

  private AboutPafnBinding(@NonNull ScrollView rootView, @Nullable ImageView bgLine,
      @NonNull ImageView contactUsImage, @NonNull RelativeLayout emailUsRl,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ImageView visitUsImage,
      @NonNull RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.contactUsImage = contactUsImage;
    this.emailUsRl = emailUsRl;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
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
  public static AboutPafnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes create no LayoutParams, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutPafnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root, which bind needs; with true it would
    // return the parent.
    View root = inflater.inflate(R.layout.about_pafn, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutPafnBinding bind(@NonNull View rootView) {
    int id;
    // The optional lookup above does not set id, so a break always leaves id on the required view
    // that failed.
    missingId: {
      // Optional view: may be absent from some layout variants
      ImageView bgLine = rootView.findViewById(R.id.bg_line);

      // Required lookups start here, in order: contact_us_image, email_us_rl, toolbar,
      // toolbar_title, visit_us_image, visit_us_rl, webViewAboutBupa.
      id = R.id.contact_us_image;
      ImageView contactUsImage = rootView.findViewById(id);
      if (contactUsImage == null) {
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

      // All seven required views were found; bgLine may still be null. The cast throws
      // ClassCastException for a non-ScrollView root.
      return new AboutPafnBinding((ScrollView) rootView, bgLine, contactUsImage, emailUsRl, toolbar,
          toolbarTitle, visitUsImage, visitUsRl, webViewAboutBupa);
    }
    // For example, if visit_us_rl is absent, id equals R.id.visit_us_rl and the message ends with
    // its full resource name, in the form package:id/visit_us_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
