/*
 * Builds typed, non-null references to the views of the purchase_list_group layout, either by
 * inflating that layout or by wrapping a view tree that already exists. Both inflate overloads end
 * in bind, which looks up each required id under the root and passes the results to the private
 * constructor, so a binding only exists once every view has been found. The root itself serves as
 * relGroup, so that field and getRoot return the same object. A missing id ends in a
 * NullPointerException that names the resource.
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

/**
 * A view binding object for the {@link R.layout#purchase_list_group}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class PurchaseListGroupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; relGroup refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * <p>Corresponding layout: {@link R.id#arrow}.
   */
  @NonNull
  public final ImageView arrow;

  /**
   * <p>Corresponding layout: {@link R.id#listTitle}.
   */
  @NonNull
  public final TextView listTitle;

  /**
   * <p>Corresponding layout: {@link android.widget.RelativeLayout}.
   */
  @NonNull
  public final RelativeLayout relGroup;

  /**
   * <p>Corresponding layout: {@link R.id#topValue}.
   */
  @NonNull
  public final TextView topValue;

  /**
   * <p>Corresponding layout: {@link R.id#viewGroup}.
   */
  @NonNull
  public final RelativeLayout viewGroup;

  private PurchaseListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView listTitle, @NonNull RelativeLayout relGroup, @NonNull TextView topValue,
      @NonNull RelativeLayout viewGroup) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.listTitle = listTitle;
    this.relGroup = relGroup;
    this.topValue = topValue;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout parameters are resolved against
   * it, and attaching is done here by addView. When attachToParent is true, parent must not be
   * null.
   */
  @NonNull
  public static PurchaseListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseListGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      // No lookup happens here because the root is the relGroup view, so a root that is not a
      // RelativeLayout fails at this cast with ClassCastException rather than with the
      // missing-view error.
      RelativeLayout relGroup = (RelativeLayout) rootView;

      id = R.id.topValue;
      TextView topValue = rootView.findViewById(id);
      if (topValue == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      RelativeLayout viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      return new PurchaseListGroupBinding((RelativeLayout) rootView, arrow, listTitle, relGroup,
          topValue, viewGroup);
    }
    // getResourceName gives the full name in the form package:id/entry; for example, a layout
    // lacking only topValue yields a message ending in id/topValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
