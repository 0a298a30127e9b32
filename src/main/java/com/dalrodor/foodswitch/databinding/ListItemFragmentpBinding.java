/*
 * Binds the list_item_fragmentp layout to typed fields: two image views and four text views under
 * a RelativeLayout root. Callers either inflate the layout through one of the two inflate methods
 * or hand an existing tree to bind. bind resolves each child in declaration order and builds the
 * binding only when none is missing; otherwise it throws with the resource name of the first
 * absent id.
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

public final class ListItemFragmentpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickRemove;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final TextView nutrientType;

  @NonNull
  public final TextView scannedDate;

  @NonNull
  public final TextView txtTitleLstgr;

  /**
   * Private so that every instance passes through bind's null checks; the six children and the
   * root are final and never change after construction.
   */
  private ListItemFragmentpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clickRemove,
      @NonNull ImageView dragHandle, @NonNull TextView foodType, @NonNull TextView nutrientType,
      @NonNull TextView scannedDate, @NonNull TextView txtTitleLstgr) {
    this.rootView = rootView;
    this.clickRemove = clickRemove;
    this.dragHandle = dragHandle;
    this.foodType = foodType;
    this.nutrientType = nutrientType;
    this.scannedDate = scannedDate;
    this.txtTitleLstgr = txtTitleLstgr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFragmentpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone row: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFragmentpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so inflate returns the row's own root, which bind
    // needs; attaching happens only in the branch below when requested.
    View root = inflater.inflate(R.layout.list_item_fragmentp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFragmentpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order of lookups decides which id is reported: with both click_remove and food_type absent,
    // the break fires at click_remove and only that name appears in the message.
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

      id = R.id.food_type;
      TextView foodType = rootView.findViewById(id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      id = R.id.scanned_date;
      TextView scannedDate = rootView.findViewById(id);
      if (scannedDate == null) {
        break missingId;
      }

      id = R.id.txt_title_lstgr;
      TextView txtTitleLstgr = rootView.findViewById(id);
      if (txtTitleLstgr == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null views; rootView must also be a
      // RelativeLayout or the cast throws.
      return new ListItemFragmentpBinding((RelativeLayout) rootView, clickRemove, dragHandle,
          foodType, nutrientType, scannedDate, txtTitleLstgr);
    }
    // The exception is a NullPointerException carrying the id's resource name, raised before any
    // binding object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
