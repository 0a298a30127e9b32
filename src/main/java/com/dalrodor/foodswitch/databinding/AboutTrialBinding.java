/*
 * Binds the about_trial layout to typed fields. inflate builds the view tree and passes the root
 * to bind, which looks up seven required children by ID, including two CustomButtonFontRoboto
 * buttons. bind checks them in a fixed order and throws, naming the first one absent, so a
 * returned instance never holds a null field. The root must be a ScrollView.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomButtonFontRoboto;

public final class AboutTrialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so any widget class with this ID in the layout is accepted.
   */
  @NonNull
  public final View aboutFsView1;

  @NonNull
  public final View aboutFsView2;

  @NonNull
  public final View aboutFsView3;

  @NonNull
  public final CustomButtonFontRoboto btnContactUS;

  @NonNull
  public final CustomButtonFontRoboto btnVisitTrial;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewAboutBupa;

  private AboutTrialBinding(@NonNull ScrollView rootView, @NonNull View aboutFsView1,
      @NonNull View aboutFsView2, @NonNull View aboutFsView3,
      @NonNull CustomButtonFontRoboto btnContactUS,
      @NonNull CustomButtonFontRoboto btnVisitTrial, @NonNull Toolbar toolbar,
      @NonNull WebView webViewAboutBupa) {
    this.rootView = rootView;
    this.aboutFsView1 = aboutFsView1;
    this.aboutFsView2 = aboutFsView2;
    this.aboutFsView3 = aboutFsView3;
    this.btnContactUS = btnContactUS;
    this.btnVisitTrial = btnVisitTrial;
    this.toolbar = toolbar;
    this.webViewAboutBupa = webViewAboutBupa;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams, and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root, which bind needs; with true it would
    // return the parent instead.
    View root = inflater.inflate(R.layout.about_trial, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutTrialBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup shares this exit: break skips the return, and id still names the view
    // that was not found.
    missingId: {
      id = R.id.about_fs_view1;
      View aboutFsView1 = rootView.findViewById(id);
      if (aboutFsView1 == null) {
        break missingId;
      }

      id = R.id.about_fs_view2;
      View aboutFsView2 = rootView.findViewById(id);
      if (aboutFsView2 == null) {
        break missingId;
      }

      id = R.id.about_fs_view3;
      View aboutFsView3 = rootView.findViewById(id);
      if (aboutFsView3 == null) {
        break missingId;
      }

      id = R.id.btnContactUS;
      CustomButtonFontRoboto btnContactUS = rootView.findViewById(id);
      if (btnContactUS == null) {
        break missingId;
      }

      // A lookup that finds a view of another class under this ID fails with ClassCastException on
      // assignment, not through the missing-view path.
      id = R.id.btnVisitTrial;
      CustomButtonFontRoboto btnVisitTrial = rootView.findViewById(id);
      if (btnVisitTrial == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewAboutBupa;
      WebView webViewAboutBupa = rootView.findViewById(id);
      if (webViewAboutBupa == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new AboutTrialBinding((ScrollView) rootView, aboutFsView1, aboutFsView2, aboutFsView3,
          btnContactUS, btnVisitTrial, toolbar, webViewAboutBupa);
    }
    // For example, if btnVisitTrial is absent, id equals R.id.btnVisitTrial, and the message ends
    // with its full resource name in the form package:id/btnVisitTrial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
