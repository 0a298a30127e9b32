/*
 * Gives typed, non-null references to six views of the purchase_message_row layout, whose root is
 * a LinearLayout. Both inflate overloads produce a view tree and pass it to bind, which resolves
 * every id under that root before constructing the binding. Callers therefore get either a fully
 * populated binding or an exception, never a partly filled one. A missing id is reported as a
 * NullPointerException naming the resource, and a root of the wrong class as a ClassCastException.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

/**
 * A view binding object for the {@link R.layout#purchase_message_row}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class PurchaseMessageRowBinding implements ViewBinding {
  /**
   * A LinearLayout here, so getRoot's declared return type differs from the RelativeLayout roots
   * of the neighbouring row bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * <p>Corresponding layout: {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView expandBtn;

  /**
   * <p>Corresponding layout: {@link android.widget.RelativeLayout}.
   */
  @NonNull
  public final RelativeLayout expandLayout;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView nutrientType;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView titleTll;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView txtMessageRow;

  /**
   * <p>Corresponding layout: {@link android.view.View}.
   */
  @NonNull
  public final View viewColorBarLeft;

  /**
   * Called only by bind, with every view already found, so the final fields are set once and never
   * null.
   */
  private PurchaseMessageRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandBtn,
      @NonNull RelativeLayout expandLayout, @NonNull TextView nutrientType,
      @NonNull TextView titleTll, @NonNull TextView txtMessageRow, @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.expandBtn = expandBtn;
    this.expandLayout = expandLayout;
    this.nutrientType = nutrientType;
    this.titleTll = titleTll;
    this.txtMessageRow = txtMessageRow;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the result detached; adding getRoot() to a container is
   * up to the caller.
   */
  @NonNull
  public static PurchaseMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that it returns the layout root itself, which
    // bind needs; a true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.purchase_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseMessageRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The checks follow field order, and only the first absent id is reported even if several are
    // missing.
    missingId: {
      id = R.id.expand_btn;
      ImageView expandBtn = rootView.findViewById(id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      RelativeLayout expandLayout = rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      id = R.id.title_tll;
      TextView titleTll = rootView.findViewById(id);
      if (titleTll == null) {
        break missingId;
      }

      id = R.id.txt_message_row;
      TextView txtMessageRow = rootView.findViewById(id);
      if (txtMessageRow == null) {
        break missingId;
      }

      id = R.id.viewColorBarLeft;
      // This field is declared as a plain View, so any widget class carrying viewColorBarLeft
      // passes; only its absence fails.
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another class fails here
      // rather than earlier.
      return new PurchaseMessageRowBinding((LinearLayout) rootView, expandBtn, expandLayout,
          nutrientType, titleTll, txtMessageRow, viewColorBarLeft);
    }
    // The message ends with the full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
