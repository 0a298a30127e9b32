/*
 * Binds the activity_supporting_organisation layout: a ScrollView root containing one required
 * WebView. inflate creates the view tree and passes its root to bind, which finds the WebView and
 * returns both in one holder, or throws naming the missing ID.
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

public final class ActivitySupportingOrganisationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebView webViewAboutSponsor;

  private ActivitySupportingOrganisationBinding(@NonNull ScrollView rootView,
      @NonNull WebView webViewAboutSponsor) {
    this.rootView = rootView;
    this.webViewAboutSponsor = webViewAboutSponsor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportingOrganisationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportingOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent used only for layout params. When attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_supporting_organisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportingOrganisationBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.webViewAboutSponsor;
      // Searches rootView and its descendants; a null result takes the break to the error path.
      WebView webViewAboutSponsor = rootView.findViewById(id);
      if (webViewAboutSponsor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new ActivitySupportingOrganisationBinding((ScrollView) rootView, webViewAboutSponsor);
    }
    // id can only be R.id.webViewAboutSponsor here, resolved to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
