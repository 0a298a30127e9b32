/*
 * Gives typed access to the views of the about_dasman_switch layout, whose root must be a
 * ScrollView. Either inflate overload inflates the layout and hands the root to bind, which
 * accepts a missing bg_line but throws on the first of seven required views it cannot find. The
 * fields are final and assigned once in the private constructor, so the object is a fixed snapshot
 * of the lookups.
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

public final class AboutDasmanSwitchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Null when the layout lacks bg_line; this is the only field allowed to be.
   */
  @Nullable
  public final ImageView bgLine;

  /**
   * From here on, bind has confirmed each field non-null before building the instance.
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
   * Private so instances exist only after bind has verified the required views.
   */
  private AboutDasmanSwitchBinding(@NonNull ScrollView rootView, @Nullable ImageView bgLine,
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
  public static AboutDasmanSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDasmanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only informs the root's layout params; attaching happens through addView
    // so both paths share bind.
    View root = inflater.inflate(R.layout.about_dasman_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDasmanSwitchBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the error below.
    int id;
    // The labeled block lets any failed required lookup skip the return; id then names the failed
    // lookup.
    missingId: {
      ImageView bgLine = rootView.findViewById(R.id.bg_line);

      // Lookups run in field order, so if both contact_us_image and toolbar are missing, id stops
      // at R.id.contact_us_image and only that one is reported.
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

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new AboutDasmanSwitchBinding((ScrollView) rootView, bgLine, contactUsImage,
          emailUsRl, toolbar, toolbarTitle, visitUsImage, visitUsRl, webViewAboutBupa);
    }
    // The resource name replaces the bare integer ID so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
