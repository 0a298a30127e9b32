/*
 * Binds a layout with a FrameLayout root, holding two TextViews, a RelativeLayout and an
 * ImageView, to typed fields. The inflate methods inflate the layout and hand its root to bind,
 * which checks four ids in order and throws naming the first one missing.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentCompareBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so bind's cast throws ClassCastException if it is given a root of
   * any other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView compareText;

  @NonNull
  public final RelativeLayout emptyListLayout;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ImageView scanImage;

  private FragmentCompareBinding(@NonNull FrameLayout rootView, @NonNull TextView compareText,
      @NonNull RelativeLayout emptyListLayout, @NonNull TextView ok,
      @NonNull ImageView scanImage) {
    this.rootView = rootView;
    this.compareText = compareText;
    this.emptyListLayout = emptyListLayout;
    this.ok = ok;
    this.scanImage = scanImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the inflated root and not the parent, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.compare_text;
      TextView compareText = rootView.findViewById(id);
      if (compareText == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      RelativeLayout emptyListLayout = rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; unlike some layouts, no child field
      // here shares the root object.
      return new FragmentCompareBinding((FrameLayout) rootView, compareText, emptyListLayout, ok,
          scanImage);
    }
    // If several views are missing, for example compare_text and scan_image, only compare_text is
    // named, because the block is left at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
