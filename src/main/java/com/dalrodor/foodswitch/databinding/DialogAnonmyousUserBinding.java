/*
 * Gives typed access to the dialog_anonmyous_user layout, a LinearLayout holding a Button, a
 * TextView and a nested LinearLayout. Both inflate overloads hand the inflated root to bind, which
 * checks the three ids in order and throws, naming the first one absent. Otherwise it returns an
 * instance whose fields are all non-null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class DialogAnonmyousUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSigninPopup;

  @NonNull
  public final TextView descScanCount;

  @NonNull
  public final LinearLayout llSortChangePopup;

  /**
   * Private, so bind is the only path to an instance, and every argument here has already been
   * checked.
   */
  private DialogAnonmyousUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSigninPopup, @NonNull TextView descScanCount,
      @NonNull LinearLayout llSortChangePopup) {
    this.rootView = rootView;
    this.btnSigninPopup = btnSigninPopup;
    this.descScanCount = descScanCount;
    this.llSortChangePopup = llSortChangePopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnonmyousUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnonmyousUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's LayoutParams. attachToRoot is false, so the layout
    // root itself is returned and then bound.
    View root = inflater.inflate(R.layout.dialog_anonmyous_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnonmyousUserBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_signin_popup;
      Button btnSigninPopup = rootView.findViewById(id);
      if (btnSigninPopup == null) {
        break missingId;
      }

      id = R.id.desc_scan_count;
      TextView descScanCount = rootView.findViewById(id);
      if (descScanCount == null) {
        break missingId;
      }

      id = R.id.llSortChangePopup;
      LinearLayout llSortChangePopup = rootView.findViewById(id);
      if (llSortChangePopup == null) {
        break missingId;
      }

      // Reached with all three views present. rootView must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogAnonmyousUserBinding((LinearLayout) rootView, btnSigninPopup, descScanCount,
          llSortChangePopup);
    }
    // e.g. "com.dalrodor.foodswitch:id/desc_scan_count" when desc_scan_count is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing id, in the order btn_signin_popup, desc_scan_count,
    // llSortChangePopup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
