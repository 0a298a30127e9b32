/*
 * Collects the views of the fragment_scan_tooltip layout into final fields. inflate creates the
 * layout without attaching it during inflation and passes the root to bind. bind looks up seven
 * ids in turn and builds the binding only if all are found; otherwise it throws, naming the first
 * missing id. The root doubles as rlContainerTutorial, so rootView and that field are the same
 * RelativeLayout.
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

public final class FragmentScanTooltipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView circle;

  @NonNull
  public final TextView filter;

  /**
   * filter_icon is bound as a TextView, like filter, so a different view class under that id fails
   * the cast in bind.
   */
  @NonNull
  public final TextView filterIcon;

  @NonNull
  public final LinearLayout llContainerTutorial;

  /**
   * Not searched for by id; bind sets it to the root itself.
   */
  @NonNull
  public final RelativeLayout rlContainerTutorial;

  @NonNull
  public final TextView tips1Scan;

  @NonNull
  public final TextView tips2Scan;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as
   * rlContainerTutorial.
   */
  private FragmentScanTooltipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView circle, @NonNull TextView filter, @NonNull TextView filterIcon,
      @NonNull LinearLayout llContainerTutorial, @NonNull RelativeLayout rlContainerTutorial,
      @NonNull TextView tips1Scan, @NonNull TextView tips2Scan) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.circle = circle;
    this.filter = filter;
    this.filterIcon = filterIcon;
    this.llContainerTutorial = llContainerTutorial;
    this.rlContainerTutorial = rlContainerTutorial;
    this.tips1Scan = tips1Scan;
    this.tips2Scan = tips2Scan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. Attaching is the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanTooltipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error code with id still set to the id
    // it tried. Ids also used in FragmentRecentTooltipBinding, such as arrow and circle, are
    // searched only under this root.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.circle;
      TextView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      TextView filterIcon = rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.ll_container_tutorial;
      LinearLayout llContainerTutorial = rootView.findViewById(id);
      if (llContainerTutorial == null) {
        break missingId;
      }

      // A cast, not a lookup, and it runs between the id checks, so a root of the wrong class
      // throws ClassCastException before tips_1_scan is searched.
      RelativeLayout rlContainerTutorial = (RelativeLayout) rootView;

      id = R.id.tips_1_scan;
      TextView tips1Scan = rootView.findViewById(id);
      if (tips1Scan == null) {
        break missingId;
      }

      id = R.id.tips_2_scan;
      TextView tips2Scan = rootView.findViewById(id);
      if (tips2Scan == null) {
        break missingId;
      }

      return new FragmentScanTooltipBinding((RelativeLayout) rootView, arrow, circle, filter,
          filterIcon, llContainerTutorial, rlContainerTutorial, tips1Scan, tips2Scan);
    }
    // Example: with tips_2_scan absent, all earlier checks pass, id equals R.id.tips_2_scan, and
    // the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
