/*
 * Holds typed references to the 25 required child views of the purchase_fragment_small_screen
 * layout, whose root is a LinearLayout. It has the same field names and types as
 * PurchaseFragmentBinding, so code can treat either layout the same way field by field. The
 * inflate overloads build the tree and pass the root to bind. bind checks each ID in a fixed order
 * and either builds an instance with every field set or throws a NullPointerException naming the
 * first missing view.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.purchase.AutoScrollViewPager;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;
import com.viewpagerindicator.CirclePageIndicator;

public final class PurchaseFragmentSmallScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget under bg_line satisfies bind and callers see only the
   * View API.
   */
  @NonNull
  public final View bgLine;

  @NonNull
  public final View bgLine1;

  @NonNull
  public final Button btnAdd;

  /**
   * findViewById is generic and the assignment in bind casts to ImageButton. A differently typed
   * widget under btn_edit therefore fails at bind time with ClassCastException.
   */
  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final ImageButton btnGraph;

  @NonNull
  public final ImageButton btnSort;

  @NonNull
  public final RelativeLayout compareLayout;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final RelativeLayout emptyListLayout;

  @NonNull
  public final TextView emptyTitleTxt;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView likeOrDislike;

  @NonNull
  public final TextView likeTitleTxt;

  @NonNull
  public final DragSortRecyclerView listLists;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final TextView productScan;

  @NonNull
  public final RelativeLayout purchaseListLayout;

  @NonNull
  public final RelativeLayout relativeAdd;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final RelativeLayout slider;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView textDone;

  @NonNull
  public final TextView textInsights;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * Private and reached only from bind after all 25 lookups succeed, so every final field holds a
   * non-null view.
   */
  private PurchaseFragmentSmallScreenBinding(@NonNull LinearLayout rootView,
      @NonNull View bgLine, @NonNull View bgLine1, @NonNull Button btnAdd,
      @NonNull ImageButton btnEdit, @NonNull Button btnGetStarted, @NonNull ImageButton btnGraph,
      @NonNull ImageButton btnSort, @NonNull RelativeLayout compareLayout, @NonNull ImageView cross,
      @NonNull RelativeLayout emptyListLayout, @NonNull TextView emptyTitleTxt,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView likeOrDislike,
      @NonNull TextView likeTitleTxt, @NonNull DragSortRecyclerView listLists,
      @NonNull ProgressBar prBarListFragment, @NonNull TextView productScan,
      @NonNull RelativeLayout purchaseListLayout, @NonNull RelativeLayout relativeAdd,
      @NonNull ImageView scanImage, @NonNull RelativeLayout slider, @NonNull TextView sortText,
      @NonNull TextView textDone, @NonNull TextView textInsights,
      @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.bgLine1 = bgLine1;
    this.btnAdd = btnAdd;
    this.btnEdit = btnEdit;
    this.btnGetStarted = btnGetStarted;
    this.btnGraph = btnGraph;
    this.btnSort = btnSort;
    this.compareLayout = compareLayout;
    this.cross = cross;
    this.emptyListLayout = emptyListLayout;
    this.emptyTitleTxt = emptyTitleTxt;
    this.indicator = indicator;
    this.likeOrDislike = likeOrDislike;
    this.likeTitleTxt = likeTitleTxt;
    this.listLists = listLists;
    this.prBarListFragment = prBarListFragment;
    this.productScan = productScan;
    this.purchaseListLayout = purchaseListLayout;
    this.relativeAdd = relativeAdd;
    this.scanImage = scanImage;
    this.slider = slider;
    this.sortText = sortText;
    this.textDone = textDone;
    this.textInsights = textInsights;
    this.viewPager = viewPager;
  }

  /**
   * Returns the LinearLayout that was passed to bind. This is the view a caller displays or adds
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static PurchaseFragmentSmallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseFragmentSmallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent, and bind
    // always receives the layout's own root. Attaching happens separately below.
    View root = inflater.inflate(R.layout.purchase_fragment_small_screen, parent, false);
    // A true flag with a null parent throws NullPointerException from addView, so parent is
    // required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseFragmentSmallScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to look for in id before searching. A break therefore
    // carries the failing ID out of the block to the error code below. For example, with bg_line
    // present but bg_line1 absent, id equals R.id.bg_line1 when the break fires.
    missingId: {
      // The lookup order decides which ID is reported when several views are absent. Only the
      // earliest one in this sequence appears in the message.
      id = R.id.bg_line;
      View bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.bg_line1;
      View bgLine1 = rootView.findViewById(id);
      if (bgLine1 == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      Button btnGetStarted = rootView.findViewById(id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.btn_graph;
      ImageButton btnGraph = rootView.findViewById(id);
      if (btnGraph == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageButton btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.compare_layout;
      RelativeLayout compareLayout = rootView.findViewById(id);
      if (compareLayout == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      RelativeLayout emptyListLayout = rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.empty_titleTxt;
      TextView emptyTitleTxt = rootView.findViewById(id);
      if (emptyTitleTxt == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.like_or_dislike;
      ImageView likeOrDislike = rootView.findViewById(id);
      if (likeOrDislike == null) {
        break missingId;
      }

      id = R.id.like_titleTxt;
      TextView likeTitleTxt = rootView.findViewById(id);
      if (likeTitleTxt == null) {
        break missingId;
      }

      id = R.id.list_lists;
      // The assignment casts to DragSortRecyclerView, so the view under list_lists must be that
      // custom type, not a plain RecyclerView.
      DragSortRecyclerView listLists = rootView.findViewById(id);
      if (listLists == null) {
        break missingId;
      }

      id = R.id.prBarListFragment;
      ProgressBar prBarListFragment = rootView.findViewById(id);
      if (prBarListFragment == null) {
        break missingId;
      }

      id = R.id.product_scan;
      TextView productScan = rootView.findViewById(id);
      if (productScan == null) {
        break missingId;
      }

      id = R.id.purchase_list_layout;
      RelativeLayout purchaseListLayout = rootView.findViewById(id);
      if (purchaseListLayout == null) {
        break missingId;
      }

      id = R.id.relative_add;
      RelativeLayout relativeAdd = rootView.findViewById(id);
      if (relativeAdd == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.slider;
      RelativeLayout slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.text_done;
      TextView textDone = rootView.findViewById(id);
      if (textDone == null) {
        break missingId;
      }

      id = R.id.text_insights;
      TextView textInsights = rootView.findViewById(id);
      if (textInsights == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AutoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. Another root type yields
      // ClassCastException, not the missing-view message.
      return new PurchaseFragmentSmallScreenBinding((LinearLayout) rootView, bgLine, bgLine1,
          btnAdd, btnEdit, btnGetStarted, btnGraph, btnSort, compareLayout, cross, emptyListLayout,
          emptyTitleTxt, indicator, likeOrDislike, likeTitleTxt, listLists, prBarListFragment,
          productScan, purchaseListLayout, relativeAdd, scanImage, slider, sortText, textDone,
          textInsights, viewPager);
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
