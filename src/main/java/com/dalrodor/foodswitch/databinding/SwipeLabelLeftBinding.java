/*
 * Binds the swipe_label_left layout, whose LinearLayout root holds four FrameLayouts with ids
 * btn_swipe_addtolist, btn_swipe_delete, btn_swipe_reportissue and btn_swipe_sharethis. inflate
 * creates the view tree and delegates to bind. bind finds the four views by id, throws on the
 * first missing one, and otherwise builds the object through the private constructor.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class SwipeLabelLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnSwipeAddtolist;

  @NonNull
  public final FrameLayout btnSwipeDelete;

  @NonNull
  public final FrameLayout btnSwipeReportissue;

  @NonNull
  public final FrameLayout btnSwipeSharethis;

  /**
   * Only stores the four FrameLayouts; bind has already checked them for null.
   */
  private SwipeLabelLeftBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnSwipeAddtolist, @NonNull FrameLayout btnSwipeDelete,
      @NonNull FrameLayout btnSwipeReportissue, @NonNull FrameLayout btnSwipeSharethis) {
    this.rootView = rootView;
    this.btnSwipeAddtolist = btnSwipeAddtolist;
    this.btnSwipeDelete = btnSwipeDelete;
    this.btnSwipeReportissue = btnSwipeReportissue;
    this.btnSwipeSharethis = btnSwipeSharethis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeLabelLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeLabelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The new tree is joined to parent just when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_label_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks addtolist, delete, reportissue and sharethis in that order. If delete and sharethis are
   * both missing, the error names delete, because the block exits at the first null.
   */
  @NonNull
  public static SwipeLabelLeftBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btn_swipe_addtolist;
      FrameLayout btnSwipeAddtolist = rootView.findViewById(id);
      if (btnSwipeAddtolist == null) {
        break missingId;
      }

      id = R.id.btn_swipe_delete;
      FrameLayout btnSwipeDelete = rootView.findViewById(id);
      if (btnSwipeDelete == null) {
        break missingId;
      }

      id = R.id.btn_swipe_reportissue;
      FrameLayout btnSwipeReportissue = rootView.findViewById(id);
      if (btnSwipeReportissue == null) {
        break missingId;
      }

      id = R.id.btn_swipe_sharethis;
      FrameLayout btnSwipeSharethis = rootView.findViewById(id);
      if (btnSwipeSharethis == null) {
        break missingId;
      }

      return new SwipeLabelLeftBinding((LinearLayout) rootView, btnSwipeAddtolist, btnSwipeDelete,
          btnSwipeReportissue, btnSwipeSharethis);
    }
    // getResourceName gives the readable id name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
