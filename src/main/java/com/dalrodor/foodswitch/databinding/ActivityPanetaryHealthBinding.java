/*
 * Gives typed access to six views inside the R.layout.activity_panetary_health layout. Both
 * inflate methods build the view tree and then call bind. Code that already holds the inflated
 * tree can call bind on it directly. bind finds each view by id and stops at the first id that is
 * absent. It creates an instance only after every lookup succeeds, so each public field is
 * assigned once and is never null.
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

public final class ActivityPanetaryHealthBinding implements ViewBinding {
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

  private ActivityPanetaryHealthBinding(@NonNull LinearLayout rootView,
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
  public static ActivityPanetaryHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is detached and the inflater has no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanetaryHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout params that suit it. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_panetary_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanetaryHealthBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if foodswitch_faq is found but read_more is not, the exception names
    // read_more.
    missingId: {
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

      id = R.id.visit_out_website;
      TextView visitOutWebsite = rootView.findViewById(id);
      if (visitOutWebsite == null) {
        break missingId;
      }

      id = R.id.webViewWebContent;
      WebView webViewWebContent = rootView.findViewById(id);
      if (webViewWebContent == null) {
        break missingId;
      }

      // Runs only after all six lookups return a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityPanetaryHealthBinding((LinearLayout) rootView, foodswitchFaq, readMore,
          toolbar, toolbarTitle, visitOutWebsite, webViewWebContent);
    }
    // Converts the numeric id into its full resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
