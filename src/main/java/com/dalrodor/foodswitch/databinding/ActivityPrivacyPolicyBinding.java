/*
 * Gives typed access to six views inside the R.layout.activity_privacy_policy layout. The views
 * include a Material AppBarLayout and a WebView. Both inflate methods create the view tree and
 * pass it to bind. bind searches the tree by id, in a fixed order, and throws at the first view it
 * cannot find. An instance therefore exists only when every field refers to a real view.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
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

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgLine,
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
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent and attaches it to nothing. The caller is then responsible for
    // adding getRoot to a container or setting it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done here rather than by the inflater, so the returned binding wraps the
    // inflated root itself. If attachToParent is true with a null parent, addView is called on
    // null.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like an early exit. Any break skips the constructor and falls
    // through to the throw below, with id still set to the id of the lookup that failed.
    missingId: {
      id = R.id.bg_line;
      // findViewById checks rootView itself and then its descendants. Assigning the result to
      // ImageView throws ClassCastException if the view with this id has another type.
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
      WebView webViewTerms = rootView.findViewById(id);
      if (webViewTerms == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root must be a LinearLayout or the cast
      // fails.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, bgLine, btnAcceptTerms,
          toolbar, toolbarLayout, toolbarTitle, webViewTerms);
    }
    // The full resource name includes the package, type and entry, which is easier to trace than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
