/*
 * Binds the feedback_jira_sd layout, whose root is a LinearLayout, to six typed child fields,
 * among them a Toolbar, a title TextView, a ProgressBar and a WebView. Both inflate overloads
 * funnel into bind. bind looks up every child by id in a fixed order and constructs the binding
 * only when all six are found. A missing child stops construction with a NullPointerException that
 * carries that child's resource name, so callers never receive a partly filled binding.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FeedbackJiraSdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgLine;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webViewFeedback;

  private FeedbackJiraSdBinding(@NonNull LinearLayout rootView, @NonNull View bgLine,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar prbarSplashDwl,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull WebView webViewFeedback) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.mainLayout = mainLayout;
    this.prbarSplashDwl = prbarSplashDwl;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webViewFeedback = webViewFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackJiraSdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless form: if the caller needs the view in a container, it must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackJiraSdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so binding works the same whether or not the view is attached.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feedback_jira_sd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackJiraSdBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the written order: bg_line, main_layout, prbar_splash_dwl, toolbar,
    // toolbar_title, webViewFeedback. For example, if both toolbar and webViewFeedback are absent,
    // only toolbar is reported.
    missingId: {
      id = R.id.bg_line;
      View bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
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

      id = R.id.webViewFeedback;
      WebView webViewFeedback = rootView.findViewById(id);
      if (webViewFeedback == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise this cast throws ClassCastException, even after
      // all six lookups have succeeded.
      return new FeedbackJiraSdBinding((LinearLayout) rootView, bgLine, mainLayout, prbarSplashDwl,
          toolbar, toolbarTitle, webViewFeedback);
    }
    // getResourceName turns the integer id into its package-qualified resource name, so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
