/*
 * Binds the about_purchase_trcaking layout, which has a LinearLayout root and three required
 * children: toolbar, title and a WebView. inflate produces the tree and passes its root to bind.
 * bind looks up each child in order and throws on the first one absent, so every field of a
 * returned instance is non-null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class AboutPurchaseTrcakingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webViewWebContent;

  private AboutPurchaseTrcakingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull WebView webViewWebContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webViewWebContent = webViewWebContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutPurchaseTrcakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutPurchaseTrcakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent, so false is passed and bind
    // gets the inflated root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.about_purchase_trcaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutPurchaseTrcakingBinding bind(@NonNull View rootView) {
    int id;
    // break jumps past the return to the error path below, with id still set to the ID of the view
    // whose lookup returned null.
    missingId: {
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

      id = R.id.webViewWebContent;
      WebView webViewWebContent = rootView.findViewById(id);
      if (webViewWebContent == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new AboutPurchaseTrcakingBinding((LinearLayout) rootView, toolbar, toolbarTitle,
          webViewWebContent);
    }
    // For example, if webViewWebContent is missing, the message ends with its full name in the
    // form package:id/webViewWebContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
