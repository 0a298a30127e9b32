/*
 * Binds the activity_sponser_kw layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the child views by ID and returns one holder with final fields. The
 * table, row and logo fields keep whatever findViewById returned, so they can be null and callers
 * must check them before use.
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

public final class ActivitySponserKwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final TableLayout auRow1;

  @NonNull
  public final ImageView auSp1;

  @Nullable
  public final TableRow firstRow;

  @Nullable
  public final ImageView kfasLogo;

  private ActivitySponserKwBinding(@NonNull RelativeLayout rootView,
      @Nullable TableLayout auRow1, @NonNull ImageView auSp1, @Nullable TableRow firstRow,
      @Nullable ImageView kfasLogo) {
    this.rootView = rootView;
    this.auRow1 = auRow1;
    this.auSp1 = auSp1;
    this.firstRow = firstRow;
    this.kfasLogo = kfasLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponserKwBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponserKwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sponser_kw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponserKwBinding bind(@NonNull View rootView) {
    // Only auSp1 is required; the other views may be absent from the layout.
    int id;
    missingId: {
      // This lookup runs before id is assigned and has no null check, so a missing table leaves
      // auRow1 null instead of raising an error.
      TableLayout auRow1 = rootView.findViewById(R.id.au_row_1);

      id = R.id.au_sp1;
      ImageView auSp1 = rootView.findViewById(id);
      if (auSp1 == null) {
        break missingId;
      }

      TableRow firstRow = rootView.findViewById(R.id.firstRow);

      ImageView kfasLogo = rootView.findViewById(R.id.kfas_logo);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySponserKwBinding((RelativeLayout) rootView, auRow1, auSp1, firstRow,
          kfasLogo);
    }
    // id can only hold R.id.au_sp1 here, and getResourceName turns it into the package:type/entry
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
