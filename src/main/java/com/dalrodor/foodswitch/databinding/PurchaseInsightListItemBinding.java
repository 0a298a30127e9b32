/*
 * Binds one row of the purchase_insight_list_item layout, whose root is a RelativeLayout. inflate
 * builds the row and passes its root to bind. bind requires three child views by ID and reuses the
 * root as viewChild, then returns an instance or throws naming the first missing view.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class PurchaseInsightListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final TextView nutrientsValue;

  @NonNull
  public final RelativeLayout relChild;

  /**
   * Not looked up by ID: bind assigns the root itself, so viewChild and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout viewChild;

  private PurchaseInsightListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandedListItem, @NonNull TextView nutrientsValue,
      @NonNull RelativeLayout relChild, @NonNull RelativeLayout viewChild) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
    this.nutrientsValue = nutrientsValue;
    this.relChild = relChild;
    this.viewChild = viewChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseInsightListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseInsightListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root rather than parent, which bind
    // needs. parent still provides layout params, and with attachToParent true it must be
    // non-null.
    View root = inflater.inflate(R.layout.purchase_insight_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseInsightListItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched for, so a break leaves the missing one for the message below.
    // For example, if expandedListItem exists but nutrientsValue does not, the error names
    // nutrientsValue.
    missingId: {
      id = R.id.expandedListItem;
      TextView expandedListItem = rootView.findViewById(id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.nutrientsValue;
      TextView nutrientsValue = rootView.findViewById(id);
      if (nutrientsValue == null) {
        break missingId;
      }

      id = R.id.rel_child;
      RelativeLayout relChild = rootView.findViewById(id);
      if (relChild == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout viewChild = (RelativeLayout) rootView;

      return new PurchaseInsightListItemBinding((RelativeLayout) rootView, expandedListItem,
          nutrientsValue, relChild, viewChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
