/*
 * Binds the fragment_mode_tooltip layout, whose RelativeLayout root holds three LinearLayout
 * sections and a TextView. bind looks those four up by id and exposes the root twice, as getRoot()
 * and as modeTooltip. The inflate overloads only create the tree and hand it to bind.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentModeTooltipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineFilter;

  @NonNull
  public final LinearLayout lineMode;

  @NonNull
  public final LinearLayout llContainerTutorial;

  /**
   * This is the same object as rootView. bind assigns it from the root view rather than a lookup,
   * so it can never cause the missing-view exception.
   */
  @NonNull
  public final RelativeLayout modeTooltip;

  @NonNull
  public final TextView tipsMode;

  private FragmentModeTooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineFilter, @NonNull LinearLayout lineMode,
      @NonNull LinearLayout llContainerTutorial, @NonNull RelativeLayout modeTooltip,
      @NonNull TextView tipsMode) {
    this.rootView = rootView;
    this.lineFilter = lineFilter;
    this.lineMode = lineMode;
    this.llContainerTutorial = llContainerTutorial;
    this.modeTooltip = modeTooltip;
    this.tipsMode = tipsMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so root remains the inflated layout, not the container.
    View root = inflater.inflate(R.layout.fragment_mode_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeTooltipBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id set to that view's id, and lookups stop at the
    // first miss.
    missingId: {
      id = R.id.line_filter;
      LinearLayout lineFilter = (LinearLayout) rootView.findViewById(id);
      if (lineFilter == null) {
        break missingId;
      }

      id = R.id.line_mode;
      LinearLayout lineMode = (LinearLayout) rootView.findViewById(id);
      if (lineMode == null) {
        break missingId;
      }

      id = R.id.ll_container_tutorial;
      LinearLayout llContainerTutorial = (LinearLayout) rootView.findViewById(id);
      if (llContainerTutorial == null) {
        break missingId;
      }

      // modeTooltip is taken from the root itself, so there is no lookup or null check. id keeps
      // the ll_container_tutorial value until tips_mode is checked.
      RelativeLayout modeTooltip = (RelativeLayout) rootView;

      id = R.id.tips_mode;
      TextView tipsMode = (TextView) rootView.findViewById(id);
      if (tipsMode == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as modeTooltip.
      return new FragmentModeTooltipBinding((RelativeLayout) rootView, lineFilter, lineMode,
          llContainerTutorial, modeTooltip, tipsMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
