/*
 * Binds the about_north_western layout, with three required views (toolbar, toolbarTitle and
 * webViewAboutBupa) and eight views that are looked up without any check. inflate builds the view
 * tree and hands its root to bind. bind throws on the first missing required view and otherwise
 * stores whatever it found, so each @Nullable field is null when its ID is absent from the
 * inflated layout. Callers must test those fields before use, and the root must be a ScrollView.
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

public final class AboutNorthWesternBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @Nullable
  public final ImageView bgLine;

  @Nullable
  public final RelativeLayout btnnorthwestLabel;

  @Nullable
  public final ImageView contactUsImage;

  @Nullable
  public final TextView emailTv;

  @Nullable
  public final RelativeLayout emailUsRl;

  /**
   * Non-null is guaranteed because bind throws rather than construct an instance without it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Nullable
  public final TextView visitTv;

  @Nullable
  public final ImageView visitUsImage;

  @Nullable
  public final RelativeLayout visitUsRl;

  @NonNull
  public final WebView webViewAboutBupa;

  private AboutNorthWesternBinding(@NonNull ScrollView rootView, @Nullable ImageView bgLine,
      @Nullable RelativeLayout btnnorthwestLabel, @Nullable ImageView contactUsImage,
      @Nullable TextView emailTv, @Nullable RelativeLayout emailUsRl, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @Nullable TextView visitTv, @Nullable ImageView visitUsImage,
      @Nullable RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.btnnorthwestLabel = btnnorthwestLabel;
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
  public static AboutNorthWesternBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutNorthWesternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the inflated root rather than the parent,
    // which bind requires; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.about_north_western, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutNorthWesternBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only before the required lookups. When a break happens, it therefore names
    // the required view that failed; optional lookups pass their IDs straight to findViewById and
    // never change it.
    missingId: {
      // Optional views: these may be absent from some layout variants
      ImageView bgLine = rootView.findViewById(R.id.bg_line);

      RelativeLayout btnnorthwestLabel = rootView.findViewById(R.id.btnnorthwestLabel);

      ImageView contactUsImage = rootView.findViewById(R.id.contact_us_image);

      TextView emailTv = rootView.findViewById(R.id.email_tv);

      RelativeLayout emailUsRl = rootView.findViewById(R.id.email_us_rl);

      // Required views are checked in this order: toolbar, toolbar_title, webViewAboutBupa. The
      // first one missing ends binding.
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

      // The order of these optional lookups cannot change the outcome, since a null result here
      // never stops binding.
      TextView visitTv = rootView.findViewById(R.id.visit_tv);

      ImageView visitUsImage = rootView.findViewById(R.id.visit_us_image);

      RelativeLayout visitUsRl = rootView.findViewById(R.id.visit_us_rl);

      id = R.id.webViewAboutBupa;
      WebView webViewAboutBupa = rootView.findViewById(id);
      if (webViewAboutBupa == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView; the optional arguments
      // may be null.
      return new AboutNorthWesternBinding((ScrollView) rootView, bgLine, btnnorthwestLabel,
          contactUsImage, emailTv, emailUsRl, toolbar, toolbarTitle, visitTv, visitUsImage,
          visitUsRl, webViewAboutBupa);
    }
    // Builds the message from the full resource name, in the form package:id/toolbar_title if the
    // title were the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
