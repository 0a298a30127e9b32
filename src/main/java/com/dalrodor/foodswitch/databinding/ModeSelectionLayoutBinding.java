/*
 * Gives typed, final references to the views of the mode_selection_layout resource so callers need
 * not call findViewById themselves. Callers reach it through inflate, which inflates the layout
 * and hands the root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required view in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Only childeLayoutTllRow may come back null. The root must be a LinearLayout,
 * and it is stored both as the root and as bottomDialog.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

/**
 * Holds nothing but view references set once in the constructor and keeps no other state, so any
 * listeners or behaviour on these views are attached by the caller.
 */
public final class ModeSelectionLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in bottomDialog.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The amber, green and red groups each pair a top and a bottom TextView with matching top and
   * bottom ImageViews further down, and bind requires all twelve of these views.
   */
  @NonNull
  public final TextView amberBottomTxt;

  @NonNull
  public final TextView amberTopTxt;

  /**
   * Found by cast, not by id: it is the root view itself, so bottomDialog and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final LinearLayout bottomDialog;

  @NonNull
  public final Button btnsingle;

  /**
   * The only nullable field; bind stores whatever findViewById returns without a check, so test it
   * for null before use.
   */
  @Nullable
  public final RelativeLayout childeLayoutTllRow;

  @NonNull
  public final RelativeLayout cross;

  @NonNull
  public final LinearLayout fragmentHistoryBottomSheetDelete;

  @NonNull
  public final TextView greenBottomTxt;

  @NonNull
  public final TextView greenTopTxt;

  /**
   * A RadioButton, like tllImg further down; if the layout gave this id to another widget type,
   * the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final RadioButton hsrImg;

  @NonNull
  public final ImageView hsrImg3;

  @NonNull
  public final RelativeLayout hsrLayout;

  @NonNull
  public final RelativeLayout hsrLayout1;

  @NonNull
  public final TextView hsrTxt;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutHsrRow;

  @NonNull
  public final RelativeLayout layoutTllAmber;

  @NonNull
  public final RelativeLayout layoutTllGreen;

  @NonNull
  public final RelativeLayout layoutTllRed;

  @NonNull
  public final RelativeLayout layoutTllRow;

  @NonNull
  public final TextView redBottomTxt;

  @NonNull
  public final TextView redTopTxt;

  @NonNull
  public final RelativeLayout relativeSingle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton tllImg;

  @NonNull
  public final ImageView tllImgAmberBottom;

  @NonNull
  public final ImageView tllImgAmberTop;

  @NonNull
  public final ImageView tllImgGreenBottom;

  @NonNull
  public final ImageView tllImgGreenTop;

  @NonNull
  public final ImageView tllImgRedBottom;

  @NonNull
  public final ImageView tllImgRedTop;

  @NonNull
  public final RelativeLayout tllLayout;

  @NonNull
  public final TextView tllTxt;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument
   * marked NonNull; the constructor only stores the references.
   */
  private ModeSelectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amberBottomTxt, @NonNull TextView amberTopTxt,
      @NonNull LinearLayout bottomDialog, @NonNull Button btnsingle,
      @Nullable RelativeLayout childeLayoutTllRow, @NonNull RelativeLayout cross,
      @NonNull LinearLayout fragmentHistoryBottomSheetDelete, @NonNull TextView greenBottomTxt,
      @NonNull TextView greenTopTxt, @NonNull RadioButton hsrImg, @NonNull ImageView hsrImg3,
      @NonNull RelativeLayout hsrLayout, @NonNull RelativeLayout hsrLayout1,
      @NonNull TextView hsrTxt, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layoutHsrRow, @NonNull RelativeLayout layoutTllAmber,
      @NonNull RelativeLayout layoutTllGreen, @NonNull RelativeLayout layoutTllRed,
      @NonNull RelativeLayout layoutTllRow, @NonNull TextView redBottomTxt,
      @NonNull TextView redTopTxt, @NonNull RelativeLayout relativeSingle, @NonNull TextView title,
      @NonNull RadioButton tllImg, @NonNull ImageView tllImgAmberBottom,
      @NonNull ImageView tllImgAmberTop, @NonNull ImageView tllImgGreenBottom,
      @NonNull ImageView tllImgGreenTop, @NonNull ImageView tllImgRedBottom,
      @NonNull ImageView tllImgRedTop, @NonNull RelativeLayout tllLayout,
      @NonNull TextView tllTxt) {
    this.rootView = rootView;
    this.amberBottomTxt = amberBottomTxt;
    this.amberTopTxt = amberTopTxt;
    this.bottomDialog = bottomDialog;
    this.btnsingle = btnsingle;
    this.childeLayoutTllRow = childeLayoutTllRow;
    this.cross = cross;
    this.fragmentHistoryBottomSheetDelete = fragmentHistoryBottomSheetDelete;
    this.greenBottomTxt = greenBottomTxt;
    this.greenTopTxt = greenTopTxt;
    this.hsrImg = hsrImg;
    this.hsrImg3 = hsrImg3;
    this.hsrLayout = hsrLayout;
    this.hsrLayout1 = hsrLayout1;
    this.hsrTxt = hsrTxt;
    this.layout1 = layout1;
    this.layoutHsrRow = layoutHsrRow;
    this.layoutTllAmber = layoutTllAmber;
    this.layoutTllGreen = layoutTllGreen;
    this.layoutTllRed = layoutTllRed;
    this.layoutTllRow = layoutTllRow;
    this.redBottomTxt = redBottomTxt;
    this.redTopTxt = redTopTxt;
    this.relativeSingle = relativeSingle;
    this.title = title;
    this.tllImg = tllImg;
    this.tllImgAmberBottom = tllImgAmberBottom;
    this.tllImgAmberTop = tllImgAmberTop;
    this.tllImgGreenBottom = tllImgGreenBottom;
    this.tllImgGreenTop = tllImgGreenTop;
    this.tllImgRedBottom = tllImgRedBottom;
    this.tllImgRedTop = tllImgRedTop;
    this.tllLayout = tllLayout;
    this.tllTxt = tllTxt;
  }

  /**
   * Returns the same root whether the binding came from inflate or from bind; after
   * inflate(inflater) it has no parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ModeSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root rather than the
   * parent, and any requested attachment happens afterwards through addView. A non-null parent
   * still lets the inflater build layout params for the root even when attachToParent is false.
   */
  @NonNull
  public static ModeSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mode_selection_layout, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated root, such as one a fragment inflated itself, as long as the root is a
   * LinearLayout; findViewById searches the root and its descendants. The checks run in the order
   * written, so when several views are absent only the first one is reported.
   */
  @NonNull
  public static ModeSelectionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amber_bottom_txt;
      TextView amberBottomTxt = rootView.findViewById(id);
      if (amberBottomTxt == null) {
        break missingId;
      }

      id = R.id.amber_top_txt;
      TextView amberTopTxt = rootView.findViewById(id);
      if (amberTopTxt == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast, which throws ClassCastException instead
      // of the NullPointerException below if it is not a LinearLayout.
      LinearLayout bottomDialog = (LinearLayout) rootView;

      id = R.id.btnsingle;
      Button btnsingle = rootView.findViewById(id);
      if (btnsingle == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      RelativeLayout childeLayoutTllRow = rootView.findViewById(R.id.childe_layout_tll_row);

      // The optional lookup above leaves id at R.id.btnsingle, which does no harm because id is
      // reset here before any later break.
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

      id = R.id.green_bottom_txt;
      TextView greenBottomTxt = rootView.findViewById(id);
      if (greenBottomTxt == null) {
        break missingId;
      }

      id = R.id.green_top_txt;
      TextView greenTopTxt = rootView.findViewById(id);
      if (greenTopTxt == null) {
        break missingId;
      }

      id = R.id.hsr_img;
      RadioButton hsrImg = rootView.findViewById(id);
      if (hsrImg == null) {
        break missingId;
      }

      id = R.id.hsr_img3;
      ImageView hsrImg3 = rootView.findViewById(id);
      if (hsrImg3 == null) {
        break missingId;
      }

      id = R.id.hsr_layout;
      RelativeLayout hsrLayout = rootView.findViewById(id);
      if (hsrLayout == null) {
        break missingId;
      }

      id = R.id.hsr_layout_1;
      RelativeLayout hsrLayout1 = rootView.findViewById(id);
      if (hsrLayout1 == null) {
        break missingId;
      }

      id = R.id.hsr_txt;
      TextView hsrTxt = rootView.findViewById(id);
      if (hsrTxt == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_hsr_row;
      RelativeLayout layoutHsrRow = rootView.findViewById(id);
      if (layoutHsrRow == null) {
        break missingId;
      }

      id = R.id.layout_tll_amber;
      RelativeLayout layoutTllAmber = rootView.findViewById(id);
      if (layoutTllAmber == null) {
        break missingId;
      }

      id = R.id.layout_tll_green;
      RelativeLayout layoutTllGreen = rootView.findViewById(id);
      if (layoutTllGreen == null) {
        break missingId;
      }

      // Example: if only layout_tll_red is absent, every earlier check passes, id becomes
      // R.id.layout_tll_red, findViewById returns null, and the break skips the constructor so the
      // message names layout_tll_red.
      id = R.id.layout_tll_red;
      RelativeLayout layoutTllRed = rootView.findViewById(id);
      if (layoutTllRed == null) {
        break missingId;
      }

      id = R.id.layout_tll_row;
      RelativeLayout layoutTllRow = rootView.findViewById(id);
      if (layoutTllRow == null) {
        break missingId;
      }

      id = R.id.red_bottom_txt;
      TextView redBottomTxt = rootView.findViewById(id);
      if (redBottomTxt == null) {
        break missingId;
      }

      id = R.id.red_top_txt;
      TextView redTopTxt = rootView.findViewById(id);
      if (redTopTxt == null) {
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

      id = R.id.tll_img;
      RadioButton tllImg = rootView.findViewById(id);
      if (tllImg == null) {
        break missingId;
      }

      id = R.id.tll__img_amber_bottom;
      ImageView tllImgAmberBottom = rootView.findViewById(id);
      if (tllImgAmberBottom == null) {
        break missingId;
      }

      id = R.id.tll__img_amber_top;
      ImageView tllImgAmberTop = rootView.findViewById(id);
      if (tllImgAmberTop == null) {
        break missingId;
      }

      id = R.id.tll__img_green_bottom;
      ImageView tllImgGreenBottom = rootView.findViewById(id);
      if (tllImgGreenBottom == null) {
        break missingId;
      }

      id = R.id.tll__img_green_top;
      ImageView tllImgGreenTop = rootView.findViewById(id);
      if (tllImgGreenTop == null) {
        break missingId;
      }

      id = R.id.tll__img_red_bottom;
      ImageView tllImgRedBottom = rootView.findViewById(id);
      if (tllImgRedBottom == null) {
        break missingId;
      }

      id = R.id.tll__img_red_top;
      ImageView tllImgRedTop = rootView.findViewById(id);
      if (tllImgRedTop == null) {
        break missingId;
      }

      id = R.id.tll_layout;
      RelativeLayout tllLayout = rootView.findViewById(id);
      if (tllLayout == null) {
        break missingId;
      }

      id = R.id.tll_txt;
      TextView tllTxt = rootView.findViewById(id);
      if (tllTxt == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; rootView is cast a second time here,
      // which cannot fail because the same cast already succeeded for bottomDialog.
      return new ModeSelectionLayoutBinding((LinearLayout) rootView, amberBottomTxt, amberTopTxt,
          bottomDialog, btnsingle, childeLayoutTllRow, cross, fragmentHistoryBottomSheetDelete,
          greenBottomTxt, greenTopTxt, hsrImg, hsrImg3, hsrLayout, hsrLayout1, hsrTxt, layout1,
          layoutHsrRow, layoutTllAmber, layoutTllGreen, layoutTllRed, layoutTllRow, redBottomTxt,
          redTopTxt, relativeSingle, title, tllImg, tllImgAmberBottom, tllImgAmberTop,
          tllImgGreenBottom, tllImgGreenTop, tllImgRedBottom, tllImgRedTop, tllLayout, tllTxt);
    }
    // The name has the form package:type/entry; a missing cross view gives
    // "com.dalrodor.foodswitch:id/cross". This local does not clash with the label of the same name,
    // because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to the caller; the message is the fixed prefix
    // followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
