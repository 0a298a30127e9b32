/*
 * Gives typed access to the views of the about_foodswitch layout, whose root must be a ScrollView.
 * Both inflate overloads end in bind, which allows image_fs and title_txt to be absent but throws
 * on the first missing view among the seven required ones, checked in field order. The final
 * fields are set once in the private constructor and hold the lookup results for the life of the
 * object.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class AboutFoodswitchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView contactUsImage;

  @NonNull
  public final RelativeLayout emailUsRl;

  /**
   * image_fs and title_txt are the two optional views; either field is null when the layout lacks
   * that ID.
   */
  @Nullable
  public final ImageView imageFs;

  @Nullable
  public final TextView titleTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView visitUsImage;

  @NonNull
  public final RelativeLayout visitUsRl;

  @NonNull
  public final WebView webViewAboutBupa;

  /**
   * Private so only bind, after its checks, can create an instance.
   */
  private AboutFoodswitchBinding(@NonNull ScrollView rootView, @NonNull ImageView contactUsImage,
      @NonNull RelativeLayout emailUsRl, @Nullable ImageView imageFs, @Nullable TextView titleTxt,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ImageView visitUsImage,
      @NonNull RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.contactUsImage = contactUsImage;
    this.emailUsRl = emailUsRl;
    this.imageFs = imageFs;
    this.titleTxt = titleTxt;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.visitUsImage = visitUsImage;
    this.visitUsRl = visitUsRl;
    this.webViewAboutBupa = webViewAboutBupa;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFoodswitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFoodswitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.about_foodswitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFoodswitchBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the error below.
    int id;
    // A failed required lookup breaks out of this block, skipping the return, with id naming the
    // view not found.
    missingId: {
      // contact_us_image is checked first, so it is reported whenever it is missing, whatever else
      // is absent.
      id = R.id.contact_us_image;
      ImageView contactUsImage = rootView.findViewById(id);
      if (contactUsImage == null) {
        break missingId;
      }

      id = R.id.email_us_rl;
      RelativeLayout emailUsRl = rootView.findViewById(id);
      if (emailUsRl == null) {
        break missingId;
      }

      // Looked up without touching id, so a missing image_fs or title_txt never reaches the error
      // path.
      ImageView imageFs = rootView.findViewById(R.id.image_fs);

      TextView titleTxt = rootView.findViewById(R.id.title_txt);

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

      id = R.id.visit_us_image;
      ImageView visitUsImage = rootView.findViewById(id);
      if (visitUsImage == null) {
        break missingId;
      }

      id = R.id.visit_us_rl;
      RelativeLayout visitUsRl = rootView.findViewById(id);
      if (visitUsRl == null) {
        break missingId;
      }

      id = R.id.webViewAboutBupa;
      WebView webViewAboutBupa = rootView.findViewById(id);
      if (webViewAboutBupa == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new AboutFoodswitchBinding((ScrollView) rootView, contactUsImage, emailUsRl, imageFs,
          titleTxt, toolbar, toolbarTitle, visitUsImage, visitUsRl, webViewAboutBupa);
    }
    // Turns the failing integer ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
