/*
 * Binds the list_item_fragmentp_kw layout, exposing two image views and two text views of the
 * app's CustomTextView and CustomTextViewRobotoMedium classes. inflate creates the view tree and
 * delegates to bind, which looks up the four children by id in a fixed order. A complete set
 * yields a binding whose getRoot returns the RelativeLayout root; the first missing child aborts
 * with an exception.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomTextView;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoMedium;

public final class ListItemFragmentpKwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickRemove;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final CustomTextView txtQntLstgr;

  @NonNull
  public final CustomTextViewRobotoMedium txtTitleLstgr;

  private ListItemFragmentpKwBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clickRemove, @NonNull ImageView dragHandle,
      @NonNull CustomTextView txtQntLstgr, @NonNull CustomTextViewRobotoMedium txtTitleLstgr) {
    this.rootView = rootView;
    this.clickRemove = clickRemove;
    this.dragHandle = dragHandle;
    this.txtQntLstgr = txtQntLstgr;
    this.txtTitleLstgr = txtTitleLstgr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFragmentpKwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFragmentpKwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root; when attachToParent is true
    // it is added to parent afterwards, and then bind runs on it.
    View root = inflater.inflate(R.layout.list_item_fragmentp_kw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFragmentpKwBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left either by the return, with every child found, or by a break, with id
    // naming the first one that was not.
    missingId: {
      id = R.id.click_remove;
      ImageView clickRemove = rootView.findViewById(id);
      if (clickRemove == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.txt_qnt_lstgr;
      // The declared types are CustomTextView and, below, CustomTextViewRobotoMedium, so the
      // layout must use those exact classes or subclasses for these ids or the assignment throws
      // ClassCastException.
      CustomTextView txtQntLstgr = rootView.findViewById(id);
      if (txtQntLstgr == null) {
        break missingId;
      }

      id = R.id.txt_title_lstgr;
      CustomTextViewRobotoMedium txtTitleLstgr = rootView.findViewById(id);
      if (txtTitleLstgr == null) {
        break missingId;
      }

      // Builds the binding from the four found children plus rootView cast to RelativeLayout.
      return new ListItemFragmentpKwBinding((RelativeLayout) rootView, clickRemove, dragHandle,
          txtQntLstgr, txtTitleLstgr);
    }
    // Converts the failing numeric id to its resource name for the message; e.g. a missing
    // drag_handle yields a message ending in id/drag_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
