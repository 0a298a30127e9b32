/*
 * Gives typed, non-null handles on six views of R.layout.activity_webcontent, including a WebView
 * and a toolbar, with a LinearLayout as root. Either inflate overload builds the tree and passes
 * it to bind, which returns an instance only if every id is found and otherwise throws a
 * NullPointerException naming the first missing one.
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

public final class ActivityWebcontentBinding implements ViewBinding {
  /**
   * Unlike the two bindings above, the root here must be a LinearLayout, because bind casts to
   * that type.
   */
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

  /**
   * The WebView is looked up like any other view; the binding only hands out the reference and
   * sets no page, client or settings on it.
   */
  @NonNull
  public final WebView webViewWebContent;

  private ActivityWebcontentBinding(@NonNull LinearLayout rootView, @NonNull TextView fbInstanceId,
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
  public static ActivityWebcontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root LayoutParams suited to that
    // parent. When attachToParent is true, parent must be non-null for the addView call that
    // follows.
    View root = inflater.inflate(R.layout.activity_webcontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebcontentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view. If read_more
      // were missing, the first two checks pass and the message reports R.id.read_more.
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
      WebView webViewWebContent = rootView.findViewById(id);
      if (webViewWebContent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityWebcontentBinding((LinearLayout) rootView, fbInstanceId, foodswitchFaq,
          readMore, toolbar, toolbarTitle, webViewWebContent);
    }
    // The id is turned back into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
