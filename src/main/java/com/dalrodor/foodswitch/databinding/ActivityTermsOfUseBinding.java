/*
 * Binds the activity_terms_of_use layout: a LinearLayout root with an image, a Button, a material
 * AppBarLayout, an AndroidX Toolbar and its title text, and a WebView. inflate builds the view
 * tree and passes the root to bind, which checks the six children in a fixed order. bind returns a
 * holder whose fields are non-null, or stops at the first absent ID and throws a
 * NullPointerException naming it.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgLine;

  @NonNull
  public final Button btnAcceptTerms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webViewTerms;

  private ActivityTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgLine,
      @NonNull Button btnAcceptTerms, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout, @NonNull TextView toolbarTitle,
      @NonNull WebView webViewTerms) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.btnAcceptTerms = btnAcceptTerms;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.webViewTerms = webViewTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is a separate step below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported.
    int id;
    missingId: {
      id = R.id.bg_line;
      // findViewById is generic, so a view with this ID but an incompatible class causes a
      // ClassCastException on assignment instead of the missing-ID error.
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.btn_accept_terms;
      Button btnAcceptTerms = rootView.findViewById(id);
      if (btnAcceptTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The view with this ID must be the material-library AppBarLayout for this assignment to
      // succeed.
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webViewTerms;
      // For example, if the first five lookups succeed and this one returns null, id is
      // R.id.webViewTerms at the break, so the message names webViewTerms.
      WebView webViewTerms = rootView.findViewById(id);
      if (webViewTerms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTermsOfUseBinding((LinearLayout) rootView, bgLine, btnAcceptTerms, toolbar,
          toolbarLayout, toolbarTitle, webViewTerms);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
