/*
 * Wraps the list_item layout, a LinearLayout root containing a RelativeLayout and a label text
 * view, exposed as helpSupportRl and lblListItem. inflate builds the tree and passes it to bind,
 * which resolves both children by ID in that order. bind throws a NullPointerException naming the
 * first absent child, so a returned binding has both fields set.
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

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout helpSupportRl;

  @NonNull
  public final TextView lblListItem;

  private ListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout helpSupportRl, @NonNull TextView lblListItem) {
    this.rootView = rootView;
    this.helpSupportRl = helpSupportRl;
    this.lblListItem = lblListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is returned detached, and the caller must add getRoot() to a
    // container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.help_support_rl;
      RelativeLayout helpSupportRl = rootView.findViewById(id);
      if (helpSupportRl == null) {
        break missingId;
      }

      id = R.id.lblListItem;
      TextView lblListItem = rootView.findViewById(id);
      if (lblListItem == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded; the root is cast here, so a root of
      // another class throws ClassCastException even though its children were found.
      return new ListItemBinding((LinearLayout) rootView, helpSupportRl, lblListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
