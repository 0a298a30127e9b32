/*
 * Binds the alternative_header layout, whose root must be a LinearLayout, to two required
 * children: a bold custom text view and a plain TextView. inflate creates the tree and passes its
 * root to bind. bind resolves both ids in order and returns a binding holding them, or throws
 * naming the first id that is absent.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoBold;

public final class AlternativeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewRobotoBold alternativeHeaderGluten;

  @NonNull
  public final TextView alternativeHeaderTitle;

  /**
   * Private, so instances come only from bind, which passes in the root plus both looked-up views.
   */
  private AlternativeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewRobotoBold alternativeHeaderGluten,
      @NonNull TextView alternativeHeaderTitle) {
    this.rootView = rootView;
    this.alternativeHeaderGluten = alternativeHeaderGluten;
    this.alternativeHeaderTitle = alternativeHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlternativeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlternativeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can fit the root's layout
    // parameters to that container while still returning the layout's own root, which bind needs.
    // If attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.alternative_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlternativeHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.alternativeHeaderGluten;
      CustomTextViewRobotoBold alternativeHeaderGluten = rootView.findViewById(id);
      if (alternativeHeaderGluten == null) {
        break missingId;
      }

      id = R.id.alternativeHeaderTitle;
      TextView alternativeHeaderTitle = rootView.findViewById(id);
      if (alternativeHeaderTitle == null) {
        break missingId;
      }

      return new AlternativeHeaderBinding((LinearLayout) rootView, alternativeHeaderGluten,
          alternativeHeaderTitle);
    }
    // getResourceName turns the failed int id into its full resource name. For example, if the
    // gluten view was found but the title was not, the message names alternativeHeaderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
