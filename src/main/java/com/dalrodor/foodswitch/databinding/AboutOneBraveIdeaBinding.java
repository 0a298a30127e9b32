/*
 * Binds the about_one_brave_idea layout, whose only required child is webViewAboutBupa. inflate
 * builds the tree and bind finds that WebView under a ScrollView root, throwing with its resource
 * name if it is absent.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class AboutOneBraveIdeaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebView webViewAboutBupa;

  private AboutOneBraveIdeaBinding(@NonNull ScrollView rootView,
      @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.webViewAboutBupa = webViewAboutBupa;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutOneBraveIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutOneBraveIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind; a true
    // flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.about_one_brave_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutOneBraveIdeaBinding bind(@NonNull View rootView) {
    int id;
    // A missing WebView breaks out of the block, skipping the return, and id is left holding its
    // ID for the error message.
    missingId: {
      id = R.id.webViewAboutBupa;
      WebView webViewAboutBupa = rootView.findViewById(id);
      if (webViewAboutBupa == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new AboutOneBraveIdeaBinding((ScrollView) rootView, webViewAboutBupa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
