/*
 * Binds the activity_sponser layout's two ImageViews and a TextView to typed fields, under a
 * RelativeLayout root. inflate passes the inflated root to bind. bind confirms that all three
 * views exist, then hands them to the private constructor.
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

public final class ActivitySponserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bupa;

  @NonNull
  public final ImageView gtLogoo;

  @NonNull
  public final TextView title;

  private ActivitySponserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bupa,
      @NonNull ImageView gtLogoo, @NonNull TextView title) {
    this.rootView = rootView;
    this.bupa = bupa;
    this.gtLogoo = gtLogoo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places getRoot in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout root, not the parent, is returned. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_sponser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, which lets the error path below name
    // exactly which view was missing.
    missingId: {
      id = R.id.bupa;
      ImageView bupa = rootView.findViewById(id);
      if (bupa == null) {
        break missingId;
      }

      id = R.id.gt_logoo;
      ImageView gtLogoo = rootView.findViewById(id);
      if (gtLogoo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySponserBinding((RelativeLayout) rootView, bupa, gtLogoo, title);
    }
    // For example, if title is the only missing view, the message ends with
    // com.dalrodor.foodswitch:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
