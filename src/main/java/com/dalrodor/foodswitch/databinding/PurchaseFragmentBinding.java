/*
 * Holds typed references to the 25 required child views of the purchase_fragment layout, whose
 * root is a LinearLayout. Both inflate overloads create the tree and pass its root to bind. bind
 * checks each child by ID, always in the same order, and only then calls the private constructor.
 * A missing view ends binding with a NullPointerException that names the ID, so callers either get
 * every field set or get no instance at all.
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

public final class PurchaseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget under bg_line and callers get only the View
   * API.
   */
  @NonNull
  public final View bgLine;

  @NonNull
  public final View bgLine1;

  @NonNull
  public final Button btnAdd;

  /**
   * The type check happens at the assignment in bind. findViewById is generic, so a widget under
   * btn_edit that is not an ImageButton fails there with ClassCastException, not at first use.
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
   * Private and called only from bind once all 25 lookups succeed, so none of the final fields is
   * ever null.
   */
  private PurchaseFragmentBinding(@NonNull LinearLayout rootView, @NonNull View bgLine,
      @NonNull View bgLine1, @NonNull Button btnAdd, @NonNull ImageButton btnEdit,
      @NonNull Button btnGetStarted, @NonNull ImageButton btnGraph, @NonNull ImageButton btnSort,
      @NonNull RelativeLayout compareLayout, @NonNull ImageView cross,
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
   * Returns the same LinearLayout that was passed to bind, which is the view to hand to a
   * container as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. That way inflate returns the new
    // root itself rather than parent, and bind receives that root. The addView below then does the
    // attaching.
    View root = inflater.inflate(R.layout.purchase_fragment, parent, false);
    // Requires a non-null parent when true, because a null parent here throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched for. A break out of this block
    // therefore leaves id holding the failing ID for the message after the block. For example, if
    // bg_line and bg_line1 are found but btn_add is not, the break fires with id equal to
    // R.id.btn_add.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is reported.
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
      // Bound as the custom DragSortRecyclerView type. A plain RecyclerView under list_lists would
      // fail the assignment's cast.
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

      // The root is cast to LinearLayout only here, after all lookups. A different root type
      // throws ClassCastException instead of the missing-view error.
      return new PurchaseFragmentBinding((LinearLayout) rootView, bgLine, bgLine1, btnAdd, btnEdit,
          btnGetStarted, btnGraph, btnSort, compareLayout, cross, emptyListLayout, emptyTitleTxt,
          indicator, likeOrDislike, likeTitleTxt, listLists, prBarListFragment, productScan,
          purchaseListLayout, relativeAdd, scanImage, slider, sortText, textDone, textInsights,
          viewPager);
    }
    // Reached only through a break from the labeled block. getResourceName converts the integer ID
    // into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
