/*
 * Wraps the activity_sponser_nz layout, which exposes no child views, so the holder keeps just its
 * RelativeLayout root. inflate creates the tree and bind wraps it.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivitySponserNzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivitySponserNzBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponserNzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponserNzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sponser_nz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponserNzBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this check is where a null root is caught. Casting null
    // succeeds, so without the check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySponserNzBinding((RelativeLayout) rootView);
  }
}
