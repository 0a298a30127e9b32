/*
 * Binds the list_lists_group layout, holding three image views and two custom text views under a
 * RelativeLayout root. Each inflate overload inflates list_lists_group and passes the result to
 * bind. bind looks up the five children by id and constructs the binding only after all are found.
 * Callers use getRoot for the row view and the public fields to set text or attach listeners.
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
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoMedium;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoRegular;

public final class ListListsGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView clickRemove;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final CustomTextViewRobotoRegular txtQntLstgr;

  @NonNull
  public final CustomTextViewRobotoMedium txtTitleLstgr;

  /**
   * Only bind calls this, after every argument has been confirmed non-null by its lookup.
   */
  private ListListsGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView clickRemove, @NonNull ImageView dragHandle,
      @NonNull CustomTextViewRobotoRegular txtQntLstgr,
      @NonNull CustomTextViewRobotoMedium txtTitleLstgr) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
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
  public static ListListsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListListsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the inflated RelativeLayout; the
    // optional addView attaches it afterwards, before binding.
    View root = inflater.inflate(R.layout.list_lists_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListListsGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Children are checked btn_delete, click_remove, drag_handle, txt_qnt_lstgr, txt_title_lstgr;
    // with btn_delete present but drag_handle missing, the loop of checks stops at drag_handle and
    // that id is reported.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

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
      // txt_qnt_lstgr is typed CustomTextViewRobotoRegular here, so the layout's view with this id
      // must be that class for the assignment to succeed.
      CustomTextViewRobotoRegular txtQntLstgr = rootView.findViewById(id);
      if (txtQntLstgr == null) {
        break missingId;
      }

      id = R.id.txt_title_lstgr;
      CustomTextViewRobotoMedium txtTitleLstgr = rootView.findViewById(id);
      if (txtTitleLstgr == null) {
        break missingId;
      }

      // Passes rootView cast to RelativeLayout along with the five children; a root of another
      // class throws ClassCastException.
      return new ListListsGroupBinding((RelativeLayout) rootView, btnDelete, clickRemove, dragHandle,
          txtQntLstgr, txtTitleLstgr);
    }
    // Turns the failing id into its resource name so the message identifies the view declared in
    // XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
