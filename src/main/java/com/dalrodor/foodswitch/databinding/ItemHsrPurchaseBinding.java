/*
 * Wraps the item_hsr_purchase layout, a LinearLayout root holding a star-rating view, three text
 * views and a color bar, and exposes each child as a final field. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each required child by ID and throws if one
 * is absent, so it never returns a partly filled binding. Callers can also call bind directly on a
 * view already inflated from a layout with the same IDs, since only the IDs are checked.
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
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;

public final class ItemHsrPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterStarRating adapterHsr;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final TextView itemHsrTitle;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout layoutHsr;

  @NonNull
  public final TextView nutrientType;

  @NonNull
  public final View viewColorBarLeft;

  private ItemHsrPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterStarRating adapterHsr, @NonNull TextView foodType,
      @NonNull TextView itemHsrTitle, @NonNull LinearLayout layoutHsr,
      @NonNull TextView nutrientType, @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.adapterHsr = adapterHsr;
    this.foodType = foodType;
    this.itemHsrTitle = itemHsrTitle;
    this.layoutHsr = layoutHsr;
    this.nutrientType = nutrientType;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHsrPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHsrPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true it would
    // return parent, and bind would search the wrong view. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_hsr_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHsrPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.adapterHsr;
      AdapterStarRating adapterHsr = rootView.findViewById(id);
      if (adapterHsr == null) {
        break missingId;
      }

      id = R.id.food_type;
      TextView foodType = rootView.findViewById(id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.item_hsr_title;
      TextView itemHsrTitle = rootView.findViewById(id);
      if (itemHsrTitle == null) {
        break missingId;
      }

      // layoutHsr needs no lookup because it is the root itself, so it can never be reported
      // missing; the cast throws ClassCastException if the view given to bind is not a
      // LinearLayout.
      LinearLayout layoutHsr = (LinearLayout) rootView;

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      return new ItemHsrPurchaseBinding((LinearLayout) rootView, adapterHsr, foodType,
          itemHsrTitle, layoutHsr, nutrientType, viewColorBarLeft);
    }
    // id still holds the ID that failed, so with item_hsr_title absent the message ends with a
    // resource name of the form package:id/item_hsr_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
