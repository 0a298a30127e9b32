/*
 * Gives typed access to the 37 views that this class reads from the R.layout.activity_purchase
 * layout, rooted at a RelativeLayout. Either inflate method creates the tree and hands it to bind.
 * bind then looks up each id one after another and builds the instance only when none is absent.
 * The view types include plain widgets, an EditText, a ProgressBar, a ViewPager, and Material
 * TabLayout and AppBarLayout. The fields are public and final, so callers read them directly and
 * cannot reassign them.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout container rather than a button, so it exposes the API of a view
   * group.
   */
  @NonNull
  public final RelativeLayout addProduct;

  @NonNull
  public final TextView addProductText;

  @NonNull
  public final TextView addStore;

  @NonNull
  public final ImageView backButton;

  /**
   * btnEdit and btnSave are declared as ImageButton, while btnScan and backButton are plain
   * ImageView. Code that relies on ImageButton behaviour works only for the first two.
   */
  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout dateEdittextLayout;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout emptyListLayout;

  @NonNull
  public final TextView emptyTitleTxt;

  @NonNull
  public final LinearLayout lineTag2;

  /**
   * A ProgressBar, so callers can change its visibility or progress through this reference.
   */
  @NonNull
  public final ProgressBar prbarPurchase;

  @NonNull
  public final TextView productScan;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final RelativeLayout relStore;

  @NonNull
  public final RelativeLayout relStoreEdit;

  @NonNull
  public final RelativeLayout relTag;

  @NonNull
  public final ImageView rightClick;

  @NonNull
  public final RelativeLayout saveEditLayout;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final RelativeLayout scanLayoutMain;

  @NonNull
  public final TextView scanText;

  /**
   * Declared as a ViewPager despite its name. Code that uses it as a pager must supply an adapter
   * before it shows pages.
   */
  @NonNull
  public final ViewPager simpleFrameLayout;

  @NonNull
  public final RelativeLayout storeDate;

  @NonNull
  public final TextView storeName;

  /**
   * The only EditText here, and so the only field typed for text entry. storeName beside it is a
   * plain TextView.
   */
  @NonNull
  public final EditText storeNameEdittext;

  /**
   * Comes from the Material components library. It is a separate view from simpleFrameLayout, and
   * any link between the two must be made in calling code.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * tag1, tag2 and tag3 are three separate TextView fields, not a list. Code that handles them
   * together must name each one.
   */
  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Arguments are positional, and many share the TextView or RelativeLayout type. Swapping two of
   * them still compiles but binds the wrong view, so the order must match the call in bind
   * exactly.
   */
  private ActivityPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addProduct, @NonNull TextView addProductText,
      @NonNull TextView addStore, @NonNull ImageView backButton, @NonNull ImageButton btnEdit,
      @NonNull ImageButton btnSave, @NonNull ImageView btnScan, @NonNull TextView date,
      @NonNull RelativeLayout dateEdittextLayout, @NonNull ImageView dateIcon,
      @NonNull TextView dateText, @NonNull RelativeLayout emptyListLayout,
      @NonNull TextView emptyTitleTxt, @NonNull LinearLayout lineTag2,
      @NonNull ProgressBar prbarPurchase, @NonNull TextView productScan,
      @NonNull RelativeLayout relLayout, @NonNull RelativeLayout relStore,
      @NonNull RelativeLayout relStoreEdit, @NonNull RelativeLayout relTag,
      @NonNull ImageView rightClick, @NonNull RelativeLayout saveEditLayout,
      @NonNull ImageView scanImage, @NonNull RelativeLayout scanLayoutMain,
      @NonNull TextView scanText, @NonNull ViewPager simpleFrameLayout,
      @NonNull RelativeLayout storeDate, @NonNull TextView storeName,
      @NonNull EditText storeNameEdittext, @NonNull TabLayout tabs, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull TextView tagText,
      @NonNull TextView titleName, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.addProductText = addProductText;
    this.addStore = addStore;
    this.backButton = backButton;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.btnScan = btnScan;
    this.date = date;
    this.dateEdittextLayout = dateEdittextLayout;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.emptyListLayout = emptyListLayout;
    this.emptyTitleTxt = emptyTitleTxt;
    this.lineTag2 = lineTag2;
    this.prbarPurchase = prbarPurchase;
    this.productScan = productScan;
    this.relLayout = relLayout;
    this.relStore = relStore;
    this.relStoreEdit = relStoreEdit;
    this.relTag = relTag;
    this.rightClick = rightClick;
    this.saveEditLayout = saveEditLayout;
    this.scanImage = scanImage;
    this.scanLayoutMain = scanLayoutMain;
    this.scanText = scanText;
    this.simpleFrameLayout = simpleFrameLayout;
    this.storeDate = storeDate;
    this.storeName = storeName;
    this.storeNameEdittext = storeNameEdittext;
    this.tabs = tabs;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tagText = tagText;
    this.titleName = titleName;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Overrides ViewBinding.getRoot with RelativeLayout, the type that bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and attaches it to nothing. The caller can then place getRoot
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that fit it. Attaching is
    // done manually afterwards, so attachToParent being true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The 37 lookups run in the order written. If several ids are absent, the exception reports
    // only the first one reached, and fixing it can reveal the next on a later run.
    missingId: {
      id = R.id.add_product;
      // Assigning to RelativeLayout also checks the type. A view with this id of another class
      // causes a ClassCastException instead of a null result.
      RelativeLayout addProduct = rootView.findViewById(id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.add_product_text;
      TextView addProductText = rootView.findViewById(id);
      if (addProductText == null) {
        break missingId;
      }

      id = R.id.add_store;
      TextView addStore = rootView.findViewById(id);
      if (addStore == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageView btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_edittext_layout;
      RelativeLayout dateEdittextLayout = rootView.findViewById(id);
      if (dateEdittextLayout == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = rootView.findViewById(id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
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

      id = R.id.line_tag2;
      // The only LinearLayout lookup here. A view group of another type under line_tag2 fails the
      // cast.
      LinearLayout lineTag2 = rootView.findViewById(id);
      if (lineTag2 == null) {
        break missingId;
      }

      id = R.id.prbar_purchase;
      ProgressBar prbarPurchase = rootView.findViewById(id);
      if (prbarPurchase == null) {
        break missingId;
      }

      id = R.id.product_scan;
      TextView productScan = rootView.findViewById(id);
      if (productScan == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      RelativeLayout relLayout = rootView.findViewById(id);
      if (relLayout == null) {
        break missingId;
      }

      id = R.id.rel_store;
      RelativeLayout relStore = rootView.findViewById(id);
      if (relStore == null) {
        break missingId;
      }

      id = R.id.rel_store_edit;
      RelativeLayout relStoreEdit = rootView.findViewById(id);
      if (relStoreEdit == null) {
        break missingId;
      }

      id = R.id.rel_tag;
      RelativeLayout relTag = rootView.findViewById(id);
      if (relTag == null) {
        break missingId;
      }

      id = R.id.right_click;
      ImageView rightClick = rootView.findViewById(id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.save_edit_layout;
      RelativeLayout saveEditLayout = rootView.findViewById(id);
      if (saveEditLayout == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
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

      id = R.id.simpleFrameLayout;
      // The id simpleFrameLayout must belong to a ViewPager or one of its subclasses. A
      // FrameLayout with that id fails the assignment with ClassCastException.
      ViewPager simpleFrameLayout = rootView.findViewById(id);
      if (simpleFrameLayout == null) {
        break missingId;
      }

      id = R.id.store_date;
      RelativeLayout storeDate = rootView.findViewById(id);
      if (storeDate == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_name_edittext;
      EditText storeNameEdittext = rootView.findViewById(id);
      if (storeNameEdittext == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Cast to the Material TabLayout. A different tab widget with this id would fail the
      // assignment.
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tag_1;
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag_2;
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag_3;
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The final check. Only when it passes is the constructor reached, so the binding is never
      // partly filled.
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, which is the type getRoot later returns.
      return new ActivityPurchaseBinding((RelativeLayout) rootView, addProduct, addProductText,
          addStore, backButton, btnEdit, btnSave, btnScan, date, dateEdittextLayout, dateIcon,
          dateText, emptyListLayout, emptyTitleTxt, lineTag2, prbarPurchase, productScan, relLayout,
          relStore, relStoreEdit, relTag, rightClick, saveEditLayout, scanImage, scanLayoutMain,
          scanText, simpleFrameLayout, storeDate, storeName, storeNameEdittext, tabs, tag1, tag2,
          tag3, tagText, titleName, toolbar, toolbarLayout);
    }
    // id still holds the value set just before the failed lookup. For example, if tabs is absent
    // while every earlier id is present, the message names tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
