/*
 * Binds the bottom_dialog_with_two_button layout, whose root must be a LinearLayout, to nine
 * public view fields. Eight are found by id, and one is the root itself. Unlike the left-right
 * dialog bindings, it looks up neither cross nor description2, so this layout need not contain
 * them. inflate produces the view tree and passes its root to bind. bind resolves each id in order
 * and throws with the resource name of the first id it cannot find.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class BottomDialogWithTwoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btnsingle;

  @NonNull
  public final TextView description;

  /**
   * Found by id inside the root, so it is not the same view as fragmentHistoryMenuBottom.
   */
  @NonNull
  public final LinearLayout fragmentHistoryBottomSheetDelete;

  /**
   * Set from the root rather than found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final LinearLayout linerDouble;

  @NonNull
  public final RelativeLayout relativeSingle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private BottomDialogWithTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btnsingle, @NonNull TextView description,
      @NonNull LinearLayout fragmentHistoryBottomSheetDelete,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull LinearLayout linerDouble,
      @NonNull RelativeLayout relativeSingle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnsingle = btnsingle;
    this.description = description;
    this.fragmentHistoryBottomSheetDelete = fragmentHistoryBottomSheetDelete;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.linerDouble = linerDouble;
    this.relativeSingle = relativeSingle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogWithTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogWithTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and not the parent.
    // Attaching happens below, and only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_with_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogWithTwoButtonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.btn1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btnsingle;
      Button btnsingle = rootView.findViewById(id);
      if (btnsingle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fragment_history_bottom_sheet_delete;
      LinearLayout fragmentHistoryBottomSheetDelete = rootView.findViewById(id);
      if (fragmentHistoryBottomSheetDelete == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so this step cannot trigger the missing-view
      // break. A root of the wrong type throws ClassCastException here instead.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      id = R.id.liner_double;
      LinearLayout linerDouble = rootView.findViewById(id);
      if (linerDouble == null) {
        break missingId;
      }

      id = R.id.relative_single;
      RelativeLayout relativeSingle = rootView.findViewById(id);
      if (relativeSingle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BottomDialogWithTwoButtonBinding((LinearLayout) rootView, btn1, btn2, btnsingle,
          description, fragmentHistoryBottomSheetDelete, fragmentHistoryMenuBottom, linerDouble,
          relativeSingle, title);
    }
    // For example, if btn1, btn2 and btnsingle are found but description is not, id is
    // R.id.description and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
