/*
 * Gives typed access to the views of the about_fiji_nat_univ layout, whose root must be a
 * ScrollView. Either inflate overload ends in bind, which looks up each view by ID, keeps the
 * optional ones even when null, and throws if the toolbar, toolbar title or web view is absent.
 * The fields are final and set once by the private constructor, so an instance reflects the view
 * tree at bind time.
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
import com.dalrodor.foodswitch.util.ui.CustomButtonFontRoboto;

public final class AboutFijiNatUnivBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @Nullable
  public final View aboutFsView1;

  @Nullable
  public final View aboutFsView2;

  @Nullable
  public final View aboutFsView3;

  @Nullable
  public final ImageView bgLine;

  @Nullable
  public final CustomButtonFontRoboto btnContactUS;

  @Nullable
  public final CustomButtonFontRoboto btnVisitTGI;

  @Nullable
  public final ImageView contactUsImage;

  @Nullable
  public final RelativeLayout emailUsRl;

  /**
   * Only the toolbar, its title and the web view are guaranteed besides the root, since bind
   * refuses to build an instance without them.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Nullable
  public final ImageView visitUsImage;

  @Nullable
  public final RelativeLayout visitUsRl;

  @NonNull
  public final WebView webViewAboutBupa;

  /**
   * Private so instances come from bind only, after the required views are confirmed.
   */
  private AboutFijiNatUnivBinding(@NonNull ScrollView rootView, @Nullable View aboutFsView1,
      @Nullable View aboutFsView2, @Nullable View aboutFsView3, @Nullable ImageView bgLine,
      @Nullable CustomButtonFontRoboto btnContactUS, @Nullable CustomButtonFontRoboto btnVisitTGI,
      @Nullable ImageView contactUsImage, @Nullable RelativeLayout emailUsRl,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @Nullable ImageView visitUsImage,
      @Nullable RelativeLayout visitUsRl, @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.aboutFsView1 = aboutFsView1;
    this.aboutFsView2 = aboutFsView2;
    this.aboutFsView3 = aboutFsView3;
    this.bgLine = bgLine;
    this.btnContactUS = btnContactUS;
    this.btnVisitTGI = btnVisitTGI;
    this.contactUsImage = contactUsImage;
    this.emailUsRl = emailUsRl;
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
  public static AboutFijiNatUnivBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFijiNatUnivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false sizes the layout params for it while the attach is left to
    // addView below, keeping one route into bind.
    View root = inflater.inflate(R.layout.about_fiji_nat_univ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFijiNatUnivBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to the error below.
    int id;
    // The labeled block sends any failed required lookup past the return; id always holds the last
    // required ID tried.
    missingId: {
      // Optional lookups never assign id, so only required views can appear in the error message.
      View aboutFsView1 = rootView.findViewById(R.id.about_fs_view1);

      View aboutFsView2 = rootView.findViewById(R.id.about_fs_view2);

      View aboutFsView3 = rootView.findViewById(R.id.about_fs_view3);

      ImageView bgLine = rootView.findViewById(R.id.bg_line);

      CustomButtonFontRoboto btnContactUS = rootView.findViewById(R.id.btnContactUS);

      CustomButtonFontRoboto btnVisitTGI = rootView.findViewById(R.id.btnVisitTGI);

      ImageView contactUsImage = rootView.findViewById(R.id.contact_us_image);

      RelativeLayout emailUsRl = rootView.findViewById(R.id.email_us_rl);

      // If the toolbar is missing, the break leaves id as R.id.toolbar and the later checks never
      // run.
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

      ImageView visitUsImage = rootView.findViewById(R.id.visit_us_image);

      RelativeLayout visitUsRl = rootView.findViewById(R.id.visit_us_rl);

      id = R.id.webViewAboutBupa;
      WebView webViewAboutBupa = rootView.findViewById(id);
      if (webViewAboutBupa == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ScrollView.
      return new AboutFijiNatUnivBinding((ScrollView) rootView, aboutFsView1, aboutFsView2,
          aboutFsView3, bgLine, btnContactUS, btnVisitTGI, contactUsImage, emailUsRl, toolbar,
          toolbarTitle, visitUsImage, visitUsRl, webViewAboutBupa);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
