/*
 * Binds the three views of the more_adapter layout, whose root must be a RelativeLayout, into
 * final fields. inflate inflates the layout, adds the root to parent if asked, then calls bind.
 * bind checks help_support_rl, ic_help and more_action_tv in that order and throws
 * NullPointerException naming the first one absent.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class MoreAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout helpSupportRl;

  @NonNull
  public final ImageView icHelp;

  @NonNull
  public final TextView moreActionTv;

  /**
   * Private, so only bind creates instances, after all three lookups returned non-null views.
   */
  private MoreAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpSupportRl, @NonNull ImageView icHelp,
      @NonNull TextView moreActionTv) {
    this.rootView = rootView;
    this.helpSupportRl = helpSupportRl;
    this.icHelp = icHelp;
    this.moreActionTv = moreActionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent; the inflater itself never
   * attaches, so getRoot returns the inflated view, not parent.
   */
  @NonNull
  public static MoreAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Here the root is not stored as one of the bound children, so all three fields come from
    // findViewById and each of them can fail.
    missingId: {
      id = R.id.help_support_rl;
      RelativeLayout helpSupportRl = rootView.findViewById(id);
      if (helpSupportRl == null) {
        break missingId;
      }

      id = R.id.ic_help;
      ImageView icHelp = rootView.findViewById(id);
      if (icHelp == null) {
        break missingId;
      }

      id = R.id.more_action_tv;
      TextView moreActionTv = rootView.findViewById(id);
      if (moreActionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and it runs
      // only after all three lookups succeed.
      return new MoreAdapterBinding((RelativeLayout) rootView, helpSupportRl, icHelp, moreActionTv);
    }
    // For example, "com.dalrodor.foodswitch:id/ic_help" when ic_help is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
