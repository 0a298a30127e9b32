/*
 * Binds the dialog_new_group layout to typed fields: a LinearLayout root, two CustomButton views
 * and one CustomEditText. Callers either go through an inflate overload, and both overloads end in
 * bind, or pass an already inflated view straight to bind. bind resolves every required view
 * before it builds the object. A returned binding therefore has all four fields set; if any view
 * is absent, bind throws and names the first missing id.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomButton;
import com.dalrodor.foodswitch.util.ui.CustomEditText;

public final class DialogNewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnDialogCancel;

  @NonNull
  public final CustomButton btnDialogOk;

  @NonNull
  public final CustomEditText editDialogNewGroup;

  private DialogNewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnDialogCancel, @NonNull CustomButton btnDialogOk,
      @NonNull CustomEditText editDialogNewGroup) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.editDialogNewGroup = editDialogNewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflater derives no parent layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater uses parent only for layout parameters.
    // Attaching happens through the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnDialogCancel;
      CustomButton btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogOk;
      CustomButton btnDialogOk = rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.editDialogNewGroup;
      CustomEditText editDialogNewGroup = rootView.findViewById(id);
      if (editDialogNewGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // three lookups succeeded.
      return new DialogNewGroupBinding((LinearLayout) rootView, btnDialogCancel, btnDialogOk,
          editDialogNewGroup);
    }
    // Reached only through a break. At that point id still holds the value assigned just before
    // the failed lookup, so the resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
