/*
 * Binds a RelativeLayout-rooted layout holding two TextViews and two LinearLayouts to typed
 * fields, and also exposes the root as filterTooltip. The inflate methods inflate the layout and
 * pass its root to bind. bind looks up the four child ids in order and throws naming the first one
 * missing.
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

public final class FragmentFilterTooltipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView filterIcon;

  /**
   * Same object as the root, since bind assigns the cast root to it instead of looking it up.
   */
  @NonNull
  public final RelativeLayout filterTooltip;

  @NonNull
  public final LinearLayout lineMode;

  @NonNull
  public final LinearLayout llContainerTutorial;

  private FragmentFilterTooltipBinding(@NonNull RelativeLayout rootView, @NonNull TextView filter,
      @NonNull TextView filterIcon, @NonNull RelativeLayout filterTooltip,
      @NonNull LinearLayout lineMode, @NonNull LinearLayout llContainerTutorial) {
    this.rootView = rootView;
    this.filter = filter;
    this.filterIcon = filterIcon;
    this.filterTooltip = filterTooltip;
    this.lineMode = lineMode;
    this.llContainerTutorial = llContainerTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the returned view is the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_filter_tooltip, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.filter;
      TextView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      TextView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      // No lookup here, because this view is the root: it cannot be missing, and id keeps
      // R.id.filter_icon until the next step sets R.id.line_mode.
      RelativeLayout filterTooltip = (RelativeLayout) rootView;

      id = R.id.line_mode;
      LinearLayout lineMode = rootView.findViewById(id);
      if (lineMode == null) {
        break missingId;
      }

      id = R.id.ll_container_tutorial;
      LinearLayout llContainerTutorial = rootView.findViewById(id);
      if (llContainerTutorial == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as filterTooltip, and both are
      // cast to RelativeLayout.
      return new FragmentFilterTooltipBinding((RelativeLayout) rootView, filter, filterIcon,
          filterTooltip, lineMode, llContainerTutorial);
    }
    // When more than one child is missing, only the first in check order is named; for example,
    // with line_mode and ll_container_tutorial both absent, line_mode is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
