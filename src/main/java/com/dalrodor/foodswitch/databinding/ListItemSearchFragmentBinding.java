/*
 * Binds the list_item_search_fragment layout: one image view and two custom text views under a
 * RelativeLayout root. inflate produces the view tree and passes it to bind, which resolves the
 * three children in order. Only when all three are found does it build the binding. getRoot then
 * returns the root for placement in a list or container.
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

public final class ListItemSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final CustomTextView txtQntLstgr;

  @NonNull
  public final CustomTextViewRobotoMedium txtTitleLstgr;

  private ListItemSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dragHandle, @NonNull CustomTextView txtQntLstgr,
      @NonNull CustomTextViewRobotoMedium txtTitleLstgr) {
    this.rootView = rootView;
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
  public static ListItemSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the row root, not parent, is returned; it is added to
    // parent only if the caller asked for that.
    View root = inflater.inflate(R.layout.list_item_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Three lookups, each overwriting id first; the first null result breaks out, leaving id
    // pointing at that view for the error message.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.txt_qnt_lstgr;
      CustomTextView txtQntLstgr = rootView.findViewById(id);
      if (txtQntLstgr == null) {
        break missingId;
      }

      id = R.id.txt_title_lstgr;
      // Requires txt_title_lstgr to be a CustomTextViewRobotoMedium; a different class under this
      // id throws ClassCastException here.
      CustomTextViewRobotoMedium txtTitleLstgr = rootView.findViewById(id);
      if (txtTitleLstgr == null) {
        break missingId;
      }

      // All three children are non-null at this point; the root must be a RelativeLayout or the
      // cast fails.
      return new ListItemSearchFragmentBinding((RelativeLayout) rootView, dragHandle, txtQntLstgr,
          txtTitleLstgr);
    }
    // Reports the missing view by resource name, such as package:id/drag_handle, and no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
