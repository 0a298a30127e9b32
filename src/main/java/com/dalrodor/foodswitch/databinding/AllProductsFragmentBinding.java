/*
 * Binds the all_products_fragment layout to typed fields so callers reach its views without
 * searching the tree again. inflate builds the view tree from the layout and passes its root to
 * bind, which looks up each required child by id in a fixed order and stores the results in final
 * public fields. The root must be a RelativeLayout. bind stops at the first required id it cannot
 * find, so the layout and this class have to change together.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.ui.HeaderListView;

public final class AllProductsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addStore;

  @NonNull
  public final ImageView btnMode;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnSort;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final HeaderListView list;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final RelativeLayout scanLayoutMain;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final RelativeLayout storeDate;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is set once to
   * a non-null view.
   */
  private AllProductsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView addStore,
      @NonNull ImageView btnMode, @NonNull ImageView btnScan, @NonNull ImageView btnSearch,
      @NonNull ImageView btnSort, @NonNull RelativeLayout constraintLayout,
      @NonNull HeaderListView list, @NonNull ProgressBar prbarSplashDwl,
      @NonNull RelativeLayout scanLayoutMain, @NonNull TextView scanText,
      @NonNull RelativeLayout storeDate) {
    this.rootView = rootView;
    this.addStore = addStore;
    this.btnMode = btnMode;
    this.btnScan = btnScan;
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.constraintLayout = constraintLayout;
    this.list = list;
    this.prbarSplashDwl = prbarSplashDwl;
    this.scanLayoutMain = scanLayoutMain;
    this.scanText = scanText;
    this.storeDate = storeDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllProductsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached to a container nor given layout parameters from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllProductsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters that fit it.
    // Attaching stays false here and is done by hand below, because inflating with attach set to
    // true would return the parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.all_products_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllProductsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.add_store;
      TextView addStore = rootView.findViewById(id);
      if (addStore == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      ImageView btnMode = rootView.findViewById(id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageView btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      ImageView btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      // There is no lookup and no id assignment here, so this step can never break out as missing.
      // A root of any type other than RelativeLayout makes this cast throw ClassCastException
      // instead.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.list;
      HeaderListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.scan_layout_main;
      RelativeLayout scanLayoutMain = rootView.findViewById(id);
      if (scanLayoutMain == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = rootView.findViewById(id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.store_date;
      RelativeLayout storeDate = rootView.findViewById(id);
      if (storeDate == null) {
        break missingId;
      }

      return new AllProductsFragmentBinding((RelativeLayout) rootView, addStore, btnMode, btnScan,
          btnSearch, btnSort, constraintLayout, list, prbarSplashDwl, scanLayoutMain, scanText,
          storeDate);
    }
    // id still holds the last id tried. For example, if add_store and btn_mode are found but
    // btn_scan is not, id is R.id.btn_scan and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
