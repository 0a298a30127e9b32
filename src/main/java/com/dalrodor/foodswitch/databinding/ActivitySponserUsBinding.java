/*
 * Binds the activity_sponser_us layout, holding the same four required children as the UK variant
 * under a RelativeLayout root. inflate turns the resource into a view tree and bind checks the
 * children in order: table, image, image, row. A missing view stops the lookup and raises an
 * exception naming it, so a returned binding has no null field.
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

public final class ActivitySponserUsBinding implements ViewBinding {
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

  private ActivitySponserUsBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySponserUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponserUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params. Adding to it is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sponser_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponserUsBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported.
    int id;
    missingId: {
      // id is set before each lookup so the error path below knows which ID failed.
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
      // If only firstRow is absent, the three earlier checks pass and this break makes the error
      // name firstRow.
      TableRow firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ActivitySponserUsBinding((RelativeLayout) rootView, auRow1, auSp1, auView1,
          firstRow);
    }
    // The message carries the package:type/entry resource name, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
