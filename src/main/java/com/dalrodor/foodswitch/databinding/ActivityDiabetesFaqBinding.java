/*
 * Gives typed access to the views of the activity_diabetes_faq layout: a toolbar, four text views
 * and a WebView. The inflate overloads inflate that layout and pass the result to bind. bind
 * resolves the six IDs in order and either builds the binding or throws, naming the first ID it
 * could not find. getRoot returns the top-level LinearLayout.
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

public final class ActivityDiabetesFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbInstanceId;

  @NonNull
  public final TextView foodswitchFaq;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webViewWebContent;

  private ActivityDiabetesFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView fbInstanceId,
      @NonNull TextView foodswitchFaq, @NonNull TextView readMore, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull WebView webViewWebContent) {
    this.rootView = rootView;
    this.fbInstanceId = fbInstanceId;
    this.foodswitchFaq = foodswitchFaq;
    this.readMore = readMore;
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
  public static ActivityDiabetesFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false. Attaching, when asked
    // for, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diabetes_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiabetesFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fbInstanceId;
      TextView fbInstanceId = rootView.findViewById(id);
      if (fbInstanceId == null) {
        break missingId;
      }

      id = R.id.foodswitch_faq;
      TextView foodswitchFaq = rootView.findViewById(id);
      if (foodswitchFaq == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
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

      id = R.id.webViewWebContent;
      // Cast to WebView on assignment, so a view of another type under this ID throws
      // ClassCastException rather than the missing-view exception.
      WebView webViewWebContent = rootView.findViewById(id);
      if (webViewWebContent == null) {
        break missingId;
      }

      // The top-level element must be a LinearLayout for this cast to succeed. Each field then
      // stays fixed for the binding's lifetime.
      return new ActivityDiabetesFaqBinding((LinearLayout) rootView, fbInstanceId, foodswitchFaq,
          readMore, toolbar, toolbarTitle, webViewWebContent);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
