/*
 * Binds the activity_sponser_fiji layout's TableLayout, TableRow and two ImageViews to typed
 * fields, under a RelativeLayout root. The field names and view IDs are the same as in the other
 * table-based bindings here, so the difference lies only in which layout resource inflate loads.
 * bind checks all four views before the private constructor runs.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivitySponserFijiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout auRow1;

  @NonNull
  public final ImageView auSp1;

  @NonNull
  public final ImageView auView1;

  @NonNull
  public final TableRow firstRow;

  private ActivitySponserFijiBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout auRow1, @NonNull ImageView auSp1, @NonNull ImageView auView1,
      @NonNull TableRow firstRow) {
    this.rootView = rootView;
    this.auRow1 = auRow1;
    this.auSp1 = auSp1;
    this.auView1 = auView1;
    this.firstRow = firstRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponserFijiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponserFijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that LayoutInflater returns the layout root bind expects
    // rather than the parent. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_sponser_fiji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponserFijiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Setting id before each lookup means a break leaves id naming the view that was not found.
    // The lookup order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.au_row_1;
      TableLayout auRow1 = rootView.findViewById(id);
      if (auRow1 == null) {
        break missingId;
      }

      id = R.id.au_sp1;
      ImageView auSp1 = rootView.findViewById(id);
      if (auSp1 == null) {
        break missingId;
      }

      id = R.id.au_view_1;
      ImageView auView1 = rootView.findViewById(id);
      if (auView1 == null) {
        break missingId;
      }

      id = R.id.firstRow;
      TableRow firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySponserFijiBinding((RelativeLayout) rootView, auRow1, auSp1, auView1,
          firstRow);
    }
    // If both au_sp1 and firstRow are missing, only au_sp1 is reported, as
    // com.dalrodor.foodswitch:id/au_sp1, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
