/*
 * Binds the list_lists_group_kw layout to the same five typed children as ListListsGroupBinding:
 * btnDelete, clickRemove, dragHandle and two custom text views. The only difference is the layout
 * it inflates. Both inflate methods create the tree and delegate to bind. bind resolves each child
 * by id, building the binding only when all five exist and throwing with the first missing id's
 * name otherwise.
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

public final class ListListsGroupKwBinding implements ViewBinding {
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

  private ListListsGroupKwBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView clickRemove, @NonNull ImageView dragHandle,
      @NonNull CustomTextViewRobotoRegular txtQntLstgr,
      @NonNull CustomTextViewRobotoMedium txtTitleLstgr) {
    // Fields are assigned once here and are final, so a binding keeps the same view references for
    // its whole life.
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
  public static ListListsGroupKwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListListsGroupKwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates list_lists_group_kw; parent supplies layout params only, and attachment is done
    // below when attachToParent is true so that inflate still returns the row root.
    View root = inflater.inflate(R.layout.list_lists_group_kw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListListsGroupKwBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so on a break the throw below can name the exact child that
    // is absent; e.g. missing txt_qnt_lstgr gives a message ending in id/txt_qnt_lstgr.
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
      // The layout must declare txt_qnt_lstgr as a CustomTextViewRobotoRegular and txt_title_lstgr
      // as a CustomTextViewRobotoMedium, or the typed assignments throw ClassCastException.
      CustomTextViewRobotoRegular txtQntLstgr = rootView.findViewById(id);
      if (txtQntLstgr == null) {
        break missingId;
      }

      id = R.id.txt_title_lstgr;
      CustomTextViewRobotoMedium txtTitleLstgr = rootView.findViewById(id);
      if (txtTitleLstgr == null) {
        break missingId;
      }

      // Reached only with all five children non-null; rootView is cast to RelativeLayout, which
      // throws if the layout root is of another class.
      return new ListListsGroupKwBinding((RelativeLayout) rootView, btnDelete, clickRemove,
          dragHandle, txtQntLstgr, txtTitleLstgr);
    }
    // The message carries the resource name rather than the integer id, and no binding is created
    // on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
