/*
 * Gives typed access to the views of the about_canberra layout, whose root must be a ScrollView.
 * Both inflate overloads end in bind, which tolerates only a missing bg_line and throws on the
 * first absent view among the seven it requires, checked in field order. The final fields are set
 * once by the private constructor and are never replaced.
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

public final class AboutCanberraBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only optional view here; it is null when the layout has no bg_line.
   */
  @Nullable
  public final ImageView bgLine;

  /**
   * Every field from here on is checked by bind, so holders of an instance can use them without
   * null checks.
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

  /**
   * Private so that only bind, after its checks, can create an instance.
   */
  private AboutCanberraBinding(@NonNull ScrollView rootView, @Nullable ImageView bgLine,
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
  public static AboutCanberraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutCanberraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.about_canberra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutCanberraBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the error below.
    int id;
    // Required lookups assign id before searching, so a break leaves it set to the ID that was not
    // found.
    missingId: {
      ImageView bgLine = rootView.findViewById(R.id.bg_line);

      // contact_us_image is the first required check, so a layout missing several required views
      // reports this one if it is among them.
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

      // Throws ClassCastException if the root is not a ScrollView.
      return new AboutCanberraBinding((ScrollView) rootView, bgLine, contactUsImage, emailUsRl,
          toolbar, toolbarTitle, visitUsImage, visitUsRl, webViewAboutBupa);
    }
    // Converts the failing ID to its resource name so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
