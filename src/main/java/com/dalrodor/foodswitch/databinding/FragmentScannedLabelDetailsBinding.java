/*
 * Wraps the fragment_scanned_label_details layout: a LinearLayout root with a HeaderListView, a
 * ProgressBar, a Toolbar and a TextView, each found by id. Callers get an instance from inflate,
 * which inflates without attaching and then calls bind, or from bind on a view they already have.
 * bind throws, naming the first of the four ids it cannot find.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.HeaderListView;

public final class FragmentScannedLabelDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderListView list;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind supplies all five references after checking them.
   */
  private FragmentScannedLabelDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderListView list, @NonNull ProgressBar prbarSplashDwl, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.list = list;
    this.prbarSplashDwl = prbarSplashDwl;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannedLabelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannedLabelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; with attachToParent true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_scanned_label_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannedLabelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order list, prbar_splash_dwl, toolbar, toolbar_title. id always holds the
    // last id tried, so the message names the first one that is absent.
    missingId: {
      id = R.id.list;
      HeaderListView list = rootView.findViewById(id);
      if (list == null) {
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

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new FragmentScannedLabelDetailsBinding((LinearLayout) rootView, list, prbarSplashDwl,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
