/*
 * Binds the swipe_pager_offline layout: a LinearLayout root holding one CustomViewPagerOffline
 * under id vp_label, the same id swipe_pager uses for a different view type. inflate builds the
 * tree and hands it to bind. bind throws when the pager is absent and otherwise builds the
 * binding.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomViewPagerOffline;

public final class SwipePagerOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPagerOffline vpLabel;

  private SwipePagerOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPagerOffline vpLabel) {
    this.rootView = rootView;
    this.vpLabel = vpLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipePagerOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout params during inflation. It must be non-null when attachToParent is true,
   * since addView is then called on it.
   */
  @NonNull
  public static SwipePagerOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_pager_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipePagerOfflineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.vp_label;
      // If the view found under vp_label is not a CustomViewPagerOffline, this assignment fails
      // with ClassCastException rather than the missing-view error.
      CustomViewPagerOffline vpLabel = rootView.findViewById(id);
      if (vpLabel == null) {
        break missingId;
      }

      return new SwipePagerOfflineBinding((LinearLayout) rootView, vpLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
