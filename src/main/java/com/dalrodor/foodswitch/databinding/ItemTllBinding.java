/*
 * Wraps the item_tll layout, a LinearLayout root holding a traffic-light view, a bold title text
 * view and a color bar, each exposed as a non-null final field. inflate builds the tree from the
 * layout and passes it to bind. bind resolves the three children by ID in a fixed order and fails
 * on the first one that is missing, so callers never receive a partly filled binding.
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
import com.dalrodor.foodswitch.util.ui.AdapterTrafficLight;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoBold;

public final class ItemTllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterTrafficLight adapterTll;

  @NonNull
  public final CustomTextViewRobotoBold itemTllTitle;

  @NonNull
  public final LinearLayout layoutTll;

  @NonNull
  public final View viewColorBarLeft;

  private ItemTllBinding(@NonNull LinearLayout rootView, @NonNull AdapterTrafficLight adapterTll,
      @NonNull CustomTextViewRobotoBold itemTllTitle, @NonNull LinearLayout layoutTll,
      @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.adapterTll = adapterTll;
    this.itemTllTitle = itemTllTitle;
    this.layoutTll = layoutTll;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  /**
   * Returns the same LinearLayout that layoutTll references, typed as LinearLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTllBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.adapterTll;
      // findViewById searches the root and its descendants, and the result is cast to
      // AdapterTrafficLight on assignment, so a view with this ID but another class throws
      // ClassCastException here.
      AdapterTrafficLight adapterTll = rootView.findViewById(id);
      if (adapterTll == null) {
        break missingId;
      }

      id = R.id.item_tll_title;
      CustomTextViewRobotoBold itemTllTitle = rootView.findViewById(id);
      if (itemTllTitle == null) {
        break missingId;
      }

      LinearLayout layoutTll = (LinearLayout) rootView;

      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      return new ItemTllBinding((LinearLayout) rootView, adapterTll, itemTllTitle, layoutTll,
          viewColorBarLeft);
    }
    // getResourceName turns the failing ID into its readable package:id/entry name, so the message
    // names the view that is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
