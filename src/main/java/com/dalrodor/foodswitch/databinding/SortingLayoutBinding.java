/*
 * Wraps the view tree of the sorting_layout resource so callers reach its radio buttons, labels,
 * rows and button through typed fields instead of repeated lookups. Either inflate overload builds
 * the tree and hands it to bind. bind finds each required child by id, checks it for null and
 * passes them all to the private constructor. The root must be a LinearLayout, because it serves
 * both as getRoot and as the bottomDialog field. Every field is final, so an instance holds the
 * same views for its whole life.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class SortingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alphaImg;

  @NonNull
  public final RelativeLayout alphaLayout;

  @NonNull
  public final TextView alphaTxt;

  @NonNull
  public final LinearLayout bottomDialog;

  @NonNull
  public final Button btnsingle;

  @NonNull
  public final RelativeLayout cross;

  @NonNull
  public final LinearLayout fragmentHistoryBottomSheetDelete;

  @NonNull
  public final RadioButton healthiestImg;

  @NonNull
  public final RelativeLayout healthiestLayout;

  @NonNull
  public final TextView healthiestTxt;

  @NonNull
  public final RadioButton leastImg;

  @NonNull
  public final RelativeLayout leastLayout;

  @NonNull
  public final TextView leastTxt;

  @NonNull
  public final RadioButton recentImg;

  @NonNull
  public final RelativeLayout recentLayout;

  @NonNull
  public final TextView recentTxt;

  @NonNull
  public final RelativeLayout relativeSingle;

  @NonNull
  public final TextView title;

  /**
   * Only stores the views that bind already found; no lookup or check happens here, so the
   * non-null guarantee rests on bind.
   */
  private SortingLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton alphaImg,
      @NonNull RelativeLayout alphaLayout, @NonNull TextView alphaTxt,
      @NonNull LinearLayout bottomDialog, @NonNull Button btnsingle, @NonNull RelativeLayout cross,
      @NonNull LinearLayout fragmentHistoryBottomSheetDelete, @NonNull RadioButton healthiestImg,
      @NonNull RelativeLayout healthiestLayout, @NonNull TextView healthiestTxt,
      @NonNull RadioButton leastImg, @NonNull RelativeLayout leastLayout,
      @NonNull TextView leastTxt, @NonNull RadioButton recentImg,
      @NonNull RelativeLayout recentLayout, @NonNull TextView recentTxt,
      @NonNull RelativeLayout relativeSingle, @NonNull TextView title) {
    this.rootView = rootView;
    this.alphaImg = alphaImg;
    this.alphaLayout = alphaLayout;
    this.alphaTxt = alphaTxt;
    this.bottomDialog = bottomDialog;
    this.btnsingle = btnsingle;
    this.cross = cross;
    this.fragmentHistoryBottomSheetDelete = fragmentHistoryBottomSheetDelete;
    this.healthiestImg = healthiestImg;
    this.healthiestLayout = healthiestLayout;
    this.healthiestTxt = healthiestTxt;
    this.leastImg = leastImg;
    this.leastLayout = leastLayout;
    this.leastTxt = leastTxt;
    this.recentImg = recentImg;
    this.recentLayout = recentLayout;
    this.recentTxt = recentTxt;
    this.relativeSingle = relativeSingle;
    this.title = title;
  }

  /**
   * Returns the outermost LinearLayout, which is the same object as bottomDialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout params the root declares in XML are
   * not applied.
   */
  @NonNull
  public static SortingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static SortingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root, not parent; the root is attached by hand only when asked.
    View root = inflater.inflate(R.layout.sorting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id from rootView in field order and stops at the first one absent. With two
   * missing views, only the earlier one in that order is reported.
   */
  @NonNull
  public static SortingLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Every success path ends in the return inside this block; breaking out is the only way to
    // reach the throw below.
    missingId: {
      id = R.id.alpha_img;
      RadioButton alphaImg = rootView.findViewById(id);
      if (alphaImg == null) {
        break missingId;
      }

      id = R.id.alpha_layout;
      RelativeLayout alphaLayout = rootView.findViewById(id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.alpha_txt;
      TextView alphaTxt = rootView.findViewById(id);
      if (alphaTxt == null) {
        break missingId;
      }

      // The root view itself is bottomDialog, so no lookup or id update happens here; a root of
      // another type fails with ClassCastException, not with the missing-view error.
      LinearLayout bottomDialog = (LinearLayout) rootView;

      id = R.id.btnsingle;
      Button btnsingle = rootView.findViewById(id);
      if (btnsingle == null) {
        break missingId;
      }

      id = R.id.cross;
      RelativeLayout cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.fragment_history_bottom_sheet_delete;
      LinearLayout fragmentHistoryBottomSheetDelete = rootView.findViewById(id);
      if (fragmentHistoryBottomSheetDelete == null) {
        break missingId;
      }

      id = R.id.healthiest_img;
      RadioButton healthiestImg = rootView.findViewById(id);
      if (healthiestImg == null) {
        break missingId;
      }

      id = R.id.healthiest_layout;
      RelativeLayout healthiestLayout = rootView.findViewById(id);
      if (healthiestLayout == null) {
        break missingId;
      }

      id = R.id.healthiest_txt;
      TextView healthiestTxt = rootView.findViewById(id);
      if (healthiestTxt == null) {
        break missingId;
      }

      id = R.id.least_img;
      RadioButton leastImg = rootView.findViewById(id);
      if (leastImg == null) {
        break missingId;
      }

      id = R.id.least_layout;
      RelativeLayout leastLayout = rootView.findViewById(id);
      if (leastLayout == null) {
        break missingId;
      }

      id = R.id.least_txt;
      TextView leastTxt = rootView.findViewById(id);
      if (leastTxt == null) {
        break missingId;
      }

      id = R.id.recent_img;
      RadioButton recentImg = rootView.findViewById(id);
      if (recentImg == null) {
        break missingId;
      }

      id = R.id.recent_layout;
      RelativeLayout recentLayout = rootView.findViewById(id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recent_txt;
      TextView recentTxt = rootView.findViewById(id);
      if (recentTxt == null) {
        break missingId;
      }

      id = R.id.relative_single;
      RelativeLayout relativeSingle = rootView.findViewById(id);
      if (relativeSingle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view; rootView is cast again for the
      // private root field.
      return new SortingLayoutBinding((LinearLayout) rootView, alphaImg, alphaLayout, alphaTxt,
          bottomDialog, btnsingle, cross, fragmentHistoryBottomSheetDelete, healthiestImg,
          healthiestLayout, healthiestTxt, leastImg, leastLayout, leastTxt, recentImg, recentLayout,
          recentTxt, relativeSingle, title);
    }
    // getResourceName turns the int id into its readable name. For example, a missing cross view
    // gives a name ending in id/cross, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a null required
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
