/*
 * Holds typed references to the views of the fragment_recent_tooltip layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up six views by id in a fixed order and either builds the instance or throws,
 * naming the first id it could not find. The root serves as both rootView and rlRecentTutorial, so
 * the layout's outer element has to be a RelativeLayout.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentRecentTooltipBinding implements ViewBinding {
  /**
   * Same object as rlRecentTutorial; bind takes both from the root view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView circle;

  @NonNull
  public final LinearLayout llContainerTutorial;

  @NonNull
  public final RelativeLayout rlRecentTutorial;

  @NonNull
  public final TextView tips1Recents;

  @NonNull
  public final TextView tips2Recents;

  @NonNull
  public final TextView tips3;

  private FragmentRecentTooltipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView circle, @NonNull LinearLayout llContainerTutorial,
      @NonNull RelativeLayout rlRecentTutorial, @NonNull TextView tips1Recents,
      @NonNull TextView tips2Recents, @NonNull TextView tips3) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.circle = circle;
    this.llContainerTutorial = llContainerTutorial;
    this.rlRecentTutorial = rlRecentTutorial;
    this.tips1Recents = tips1Recents;
    this.tips2Recents = tips2Recents;
    this.tips3 = tips3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root (not the parent)
    // for bind to search; a non-null parent still lets the inflater build layout params for the
    // root. Attaching is done by addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_recent_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentTooltipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves the failing id in
    // place for the error message below; of several missing views, only the first in this order is
    // reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.circle;
      TextView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.ll_container_tutorial;
      LinearLayout llContainerTutorial = rootView.findViewById(id);
      if (llContainerTutorial == null) {
        break missingId;
      }

      // This is not a lookup but the root itself, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-id error.
      RelativeLayout rlRecentTutorial = (RelativeLayout) rootView;

      id = R.id.tips_1_recents;
      TextView tips1Recents = rootView.findViewById(id);
      if (tips1Recents == null) {
        break missingId;
      }

      id = R.id.tips_2_recents;
      TextView tips2Recents = rootView.findViewById(id);
      if (tips2Recents == null) {
        break missingId;
      }

      id = R.id.tips_3;
      TextView tips3 = rootView.findViewById(id);
      if (tips3 == null) {
        break missingId;
      }

      return new FragmentRecentTooltipBinding((RelativeLayout) rootView, arrow, circle,
          llContainerTutorial, rlRecentTutorial, tips1Recents, tips2Recents, tips3);
    }
    // Example: if no view has R.id.circle, id still holds that value here, getResourceName turns
    // it into a name of the form package:id/circle, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
