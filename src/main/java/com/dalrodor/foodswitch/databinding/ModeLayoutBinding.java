/*
 * Gives typed, direct references to the views of the mode_layout resource, so callers do not
 * repeat id lookups. A caller either inflates the layout through one of the inflate methods or
 * hands an already inflated tree to bind. Both paths end in bind, which looks up each view by id
 * and stops at the first required one that is missing. If none is missing, bind builds one
 * instance through the private constructor. getRoot returns the top RelativeLayout and the public
 * final fields expose the children; only childeLayoutTllRow may be null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ModeLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object, and that is
   * the only way to reach it from outside.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amberBottomTxt;

  @NonNull
  public final TextView amberTopTxt;

  @NonNull
  public final Button btnApply;

  /**
   * The one field that may be null, because bind looks it up without a check; callers must test it
   * before use, unlike every other field.
   */
  @Nullable
  public final RelativeLayout childeLayoutTllRow;

  @NonNull
  public final TextView chooseScanTxt;

  @NonNull
  public final TextView greenBottomTxt;

  @NonNull
  public final TextView greenTopTxt;

  @NonNull
  public final RadioButton hsrImg;

  @NonNull
  public final ImageView hsrImg1;

  @NonNull
  public final ImageView hsrImg2;

  @NonNull
  public final ImageView hsrImg3;

  @NonNull
  public final RelativeLayout hsrLayout;

  @NonNull
  public final RelativeLayout hsrLayout1;

  @NonNull
  public final RelativeLayout hsrLayout2;

  @NonNull
  public final RelativeLayout hsrLayout3;

  @NonNull
  public final TextView hsrReadMore;

  @NonNull
  public final TextView hsrTxt;

  @NonNull
  public final TextView hsrTxt2;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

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
  public final RadioButton tllImg;

  @NonNull
  public final ImageView tllImg1;

  @NonNull
  public final ImageView tllImg2;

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
  public final TextView tllReadMore;

  @NonNull
  public final TextView tllTxt;

  @NonNull
  public final TextView tllTxt2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Only stores references and checks nothing itself, so the non-null guarantees of the fields
   * rest on bind, its only caller here.
   */
  private ModeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView amberBottomTxt,
      @NonNull TextView amberTopTxt, @NonNull Button btnApply,
      @Nullable RelativeLayout childeLayoutTllRow, @NonNull TextView chooseScanTxt,
      @NonNull TextView greenBottomTxt, @NonNull TextView greenTopTxt,
      @NonNull RadioButton hsrImg, @NonNull ImageView hsrImg1, @NonNull ImageView hsrImg2,
      @NonNull ImageView hsrImg3, @NonNull RelativeLayout hsrLayout,
      @NonNull RelativeLayout hsrLayout1, @NonNull RelativeLayout hsrLayout2,
      @NonNull RelativeLayout hsrLayout3, @NonNull TextView hsrReadMore, @NonNull TextView hsrTxt,
      @NonNull TextView hsrTxt2, @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull RelativeLayout layoutHsrRow,
      @NonNull RelativeLayout layoutTllAmber, @NonNull RelativeLayout layoutTllGreen,
      @NonNull RelativeLayout layoutTllRed, @NonNull RelativeLayout layoutTllRow,
      @NonNull TextView redBottomTxt, @NonNull TextView redTopTxt, @NonNull RadioButton tllImg,
      @NonNull ImageView tllImg1, @NonNull ImageView tllImg2,
      @NonNull ImageView tllImgAmberBottom, @NonNull ImageView tllImgAmberTop,
      @NonNull ImageView tllImgGreenBottom, @NonNull ImageView tllImgGreenTop,
      @NonNull ImageView tllImgRedBottom, @NonNull ImageView tllImgRedTop,
      @NonNull RelativeLayout tllLayout, @NonNull TextView tllReadMore, @NonNull TextView tllTxt,
      @NonNull TextView tllTxt2, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.amberBottomTxt = amberBottomTxt;
    this.amberTopTxt = amberTopTxt;
    this.btnApply = btnApply;
    this.childeLayoutTllRow = childeLayoutTllRow;
    this.chooseScanTxt = chooseScanTxt;
    this.greenBottomTxt = greenBottomTxt;
    this.greenTopTxt = greenTopTxt;
    this.hsrImg = hsrImg;
    this.hsrImg1 = hsrImg1;
    this.hsrImg2 = hsrImg2;
    this.hsrImg3 = hsrImg3;
    this.hsrLayout = hsrLayout;
    this.hsrLayout1 = hsrLayout1;
    this.hsrLayout2 = hsrLayout2;
    this.hsrLayout3 = hsrLayout3;
    this.hsrReadMore = hsrReadMore;
    this.hsrTxt = hsrTxt;
    this.hsrTxt2 = hsrTxt2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutHsrRow = layoutHsrRow;
    this.layoutTllAmber = layoutTllAmber;
    this.layoutTllGreen = layoutTllGreen;
    this.layoutTllRed = layoutTllRed;
    this.layoutTllRow = layoutTllRow;
    this.redBottomTxt = redBottomTxt;
    this.redTopTxt = redTopTxt;
    this.tllImg = tllImg;
    this.tllImg1 = tllImg1;
    this.tllImg2 = tllImg2;
    this.tllImgAmberBottom = tllImgAmberBottom;
    this.tllImgAmberTop = tllImgAmberTop;
    this.tllImgGreenBottom = tllImgGreenBottom;
    this.tllImgGreenTop = tllImgGreenTop;
    this.tllImgRedBottom = tllImgRedBottom;
    this.tllImgRedTop = tllImgRedTop;
    this.tllLayout = tllLayout;
    this.tllReadMore = tllReadMore;
    this.tllTxt = tllTxt;
    this.tllTxt2 = tllTxt2;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, typed as RelativeLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static ModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the parent only supplies
    // the root's layout params. Attaching separately keeps the returned view the inflated layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.mode_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Expects a tree whose top view is a RelativeLayout; the cast at the end throws
   * ClassCastException otherwise, but only after every required lookup has succeeded.
   */
  @NonNull
  public static ModeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below while id still holds the id that failed.
    missingId: {
      // findViewById checks the root and all of its descendants, so these views may sit at any
      // depth of the layout.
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

      id = R.id.btn_apply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      RelativeLayout childeLayoutTllRow = rootView.findViewById(R.id.childe_layout_tll_row);

      // No id is recorded for the optional lookup just above, so id still holds btn_apply's value
      // until this line, and a missing optional view can never be the one reported.
      id = R.id.choose_scan_txt;
      TextView chooseScanTxt = rootView.findViewById(id);
      if (chooseScanTxt == null) {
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

      // Lookups run in a fixed order and the first missing view ends the search; if both hsr_img
      // and toolbar are absent, only hsr_img is reported, because it is checked first.
      id = R.id.hsr_img;
      RadioButton hsrImg = rootView.findViewById(id);
      if (hsrImg == null) {
        break missingId;
      }

      id = R.id.hsr_img1;
      ImageView hsrImg1 = rootView.findViewById(id);
      if (hsrImg1 == null) {
        break missingId;
      }

      id = R.id.hsr_img2;
      ImageView hsrImg2 = rootView.findViewById(id);
      if (hsrImg2 == null) {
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

      id = R.id.hsr_layout_2;
      RelativeLayout hsrLayout2 = rootView.findViewById(id);
      if (hsrLayout2 == null) {
        break missingId;
      }

      id = R.id.hsr_layout_3;
      RelativeLayout hsrLayout3 = rootView.findViewById(id);
      if (hsrLayout3 == null) {
        break missingId;
      }

      id = R.id.hsr_read_more;
      TextView hsrReadMore = rootView.findViewById(id);
      if (hsrReadMore == null) {
        break missingId;
      }

      id = R.id.hsr_txt;
      TextView hsrTxt = rootView.findViewById(id);
      if (hsrTxt == null) {
        break missingId;
      }

      id = R.id.hsr_txt2;
      TextView hsrTxt2 = rootView.findViewById(id);
      if (hsrTxt2 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      RelativeLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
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

      id = R.id.tll_img;
      RadioButton tllImg = rootView.findViewById(id);
      if (tllImg == null) {
        break missingId;
      }

      id = R.id.tll_img1;
      ImageView tllImg1 = rootView.findViewById(id);
      if (tllImg1 == null) {
        break missingId;
      }

      id = R.id.tll_img2;
      ImageView tllImg2 = rootView.findViewById(id);
      if (tllImg2 == null) {
        break missingId;
      }

      // These ids contain a double underscore while the field names do not, so the id to look for
      // in the layout is tll__img_amber_bottom, not tll_img_amber_bottom.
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

      id = R.id.tll_read_more;
      TextView tllReadMore = rootView.findViewById(id);
      if (tllReadMore == null) {
        break missingId;
      }

      id = R.id.tll_txt;
      TextView tllTxt = rootView.findViewById(id);
      if (tllTxt == null) {
        break missingId;
      }

      id = R.id.tll_txt2;
      TextView tllTxt2 = rootView.findViewById(id);
      if (tllTxt2 == null) {
        break missingId;
      }

      // The result is assigned to the androidx.appcompat Toolbar type; a view of another Toolbar
      // class under this id would throw ClassCastException here instead of reporting a missing
      // view.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when every required view was found; childeLayoutTllRow is passed through
      // whether or not it was found.
      return new ModeLayoutBinding((RelativeLayout) rootView, amberBottomTxt, amberTopTxt, btnApply,
          childeLayoutTllRow, chooseScanTxt, greenBottomTxt, greenTopTxt, hsrImg, hsrImg1, hsrImg2,
          hsrImg3, hsrLayout, hsrLayout1, hsrLayout2, hsrLayout3, hsrReadMore, hsrTxt, hsrTxt2,
          layout1, layout2, layout3, layoutHsrRow, layoutTllAmber, layoutTllGreen, layoutTllRed,
          layoutTllRow, redBottomTxt, redTopTxt, tllImg, tllImg1, tllImg2, tllImgAmberBottom,
          tllImgAmberTop, tllImgGreenBottom, tllImgGreenTop, tllImgRedBottom, tllImgRedTop,
          tllLayout, tllReadMore, tllTxt, tllTxt2, toolbar, toolbarLayout);
    }
    // Resolves the numeric id to its full resource name so the error names the view, for example
    // "com.dalrodor.foodswitch:id/btn_apply" when btn_apply is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate methods, as an unchecked exception; the caller
    // never receives a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
