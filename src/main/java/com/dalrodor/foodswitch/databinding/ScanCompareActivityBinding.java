/*
 * Gives typed, non-null access to the container, toolbar and toolbar title views of the
 * scan_compare_activity layout, whose root is a LinearLayout. Both inflate overloads create the
 * tree and pass it to bind, which looks up the three ids in turn and constructs the binding only
 * if all are found. A missing view yields a NullPointerException naming the first absent id.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

/**
 * A view binding object for the {@link R.layout#scan_compare_activity}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class ScanCompareActivityBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * <p>Corresponding layout: {@link android.widget.FrameLayout}.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * <p>Corresponding layout: {@link androidx.appcompat.widget.Toolbar}.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView toolbarTitle;

  private ScanCompareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no parent-based layout parameters.
   */
  @NonNull
  public static ScanCompareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCompareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; attaching is done by addView
    // only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.scan_compare_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCompareActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // If container, toolbar and toolbar_title were all missing, only container would be reported,
    // as it is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under toolbar must be an androidx Toolbar, or the generic cast throws
      // ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a non-LinearLayout root fails here.
      return new ScanCompareActivityBinding((LinearLayout) rootView, container, toolbar,
          toolbarTitle);
    }
    // The id holds the failing lookup, turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
