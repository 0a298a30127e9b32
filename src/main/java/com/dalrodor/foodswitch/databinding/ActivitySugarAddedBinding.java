/*
 * Binds the activity_sugar_added layout: a LinearLayout root holding a Toolbar with its title
 * text, three further TextViews and a WebView. inflate creates the view tree from the resource and
 * hands the root to bind. bind fetches the six children in a fixed order and builds the holder
 * only when each lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing ID, so code using the binding can read the fields without null checks.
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

public final class ActivitySugarAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodswitchFaq;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView visitOutWebsite;

  @NonNull
  public final WebView webViewWebContent;

  private ActivitySugarAddedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView foodswitchFaq, @NonNull TextView readMore, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView visitOutWebsite,
      @NonNull WebView webViewWebContent) {
    this.rootView = rootView;
    this.foodswitchFaq = foodswitchFaq;
    this.readMore = readMore;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.visitOutWebsite = visitOutWebsite;
    this.webViewWebContent = webViewWebContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugarAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugarAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and parent only contributes layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sugar_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugarAddedBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported.
    int id;
    missingId: {
      id = R.id.foodswitch_faq;
      // findViewById is generic, so if the view with this ID has an incompatible class, assigning
      // it to TextView throws ClassCastException instead of reaching the break.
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
      // This is the AndroidX Toolbar, so the layout must use that class for this ID, not the
      // platform android.widget.Toolbar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.visit_out_website;
      TextView visitOutWebsite = rootView.findViewById(id);
      if (visitOutWebsite == null) {
        break missingId;
      }

      id = R.id.webViewWebContent;
      // For example, if the five earlier views exist but this returns null, id is
      // R.id.webViewWebContent at the break, and the error names it after five successful lookups.
      WebView webViewWebContent = rootView.findViewById(id);
      if (webViewWebContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated tree is not a LinearLayout.
      return new ActivitySugarAddedBinding((LinearLayout) rootView, foodswitchFaq, readMore,
          toolbar, toolbarTitle, visitOutWebsite, webViewWebContent);
    }
    // Reached only by a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
