package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.ProportionalImageView;

/**
 * A view binding object for the {@link R.layout#purchase_slider}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class PurchaseSliderBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout after the single imgTutorial lookup succeeds.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * <p>Corresponding layout: {@link com.dalrodor.foodswitch.adapter.ProportionalImageView}.
   */
  @NonNull
  public final ProportionalImageView imgTutorial;

  /**
   * Private, so bind is the only caller, and it passes imgTutorial only when non-null.
   */
  private PurchaseSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProportionalImageView imgTutorial) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this root instead of parent; the optional addView below attaches
    // it.
    View root = inflater.inflate(R.layout.purchase_slider, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseSliderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.imgTutorial;
      // A view with this id that is not a ProportionalImageView throws ClassCastException here,
      // not the missing-view message.
      ProportionalImageView imgTutorial = rootView.findViewById(id);
      if (imgTutorial == null) {
        break missingId;
      }

      return new PurchaseSliderBinding((RelativeLayout) rootView, imgTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
