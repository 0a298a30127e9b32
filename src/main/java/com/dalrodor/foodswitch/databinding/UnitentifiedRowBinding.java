/*
 * Resolves the unitentified_row layout into one object holding six typed child views and the root
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind, which can
 * also wrap a tree inflated elsewhere. The object is created only after every lookup succeeds.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class UnitentifiedRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textHelpUs;

  @NonNull
  public final ImageView unitentifiedImage;

  private UnitentifiedRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView barcode,
      @NonNull ImageView dragHandle, @NonNull CardView parentLayout, @NonNull TextView text,
      @NonNull TextView textHelpUs, @NonNull ImageView unitentifiedImage) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.dragHandle = dragHandle;
    this.parentLayout = parentLayout;
    this.text = text;
    this.textHelpUs = textHelpUs;
    this.unitentifiedImage = unitentifiedImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitentifiedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached, and its XML layout parameters are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitentifiedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root. A given parent only supplies layout
    // parameters, and addView does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.unitentified_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitentifiedRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order. For example, if barcode resolves but drag_handle does not, drag_handle is reported
    // and the later ids are never checked.
    missingId: {
      id = R.id.barcode;
      TextView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CardView parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_help_us;
      TextView textHelpUs = rootView.findViewById(id);
      if (textHelpUs == null) {
        break missingId;
      }

      id = R.id.unitentified_image;
      ImageView unitentifiedImage = rootView.findViewById(id);
      if (unitentifiedImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new UnitentifiedRowBinding((RelativeLayout) rootView, barcode, dragHandle,
          parentLayout, text, textHelpUs, unitentifiedImage);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
