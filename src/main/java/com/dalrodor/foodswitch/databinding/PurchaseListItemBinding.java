/*
 * Gives typed, non-null references to the nine id-bearing views of the purchase_list_item layout,
 * including an AdapterStarRatingPurchase widget. Inflating builds the view tree and delegates to
 * bind, which finds each view by id in a fixed order and only then calls the private constructor.
 * All fields are final, so a binding keeps the views found at bind time for its whole life. The
 * first id that cannot be found stops the search and becomes a NullPointerException carrying that
 * resource's name.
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
import com.dalrodor.foodswitch.util.ui.AdapterStarRatingPurchase;

/**
 * A view binding object for the {@link R.layout#purchase_list_item}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class PurchaseListItemBinding implements ViewBinding {
  /**
   * The root as handed to bind, cast to RelativeLayout; unlike the public fields, it is not looked
   * up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * <p>Corresponding layout: {@link com.dalrodor.foodswitch.util.ui.AdapterStarRatingPurchase}.
   */
  @NonNull
  public final AdapterStarRatingPurchase adapterHsrPurchase;

  /**
   * <p>Corresponding layout: {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView clickRemove;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView hsrRatingValue;

  /**
   * <p>Corresponding layout: {@link android.widget.LinearLayout}.
   */
  @NonNull
  public final LinearLayout lineText;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView purchasedDate;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView storeNotAdded;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView textViewInsight;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView txtItemCountr;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView txtStoreName;

  /**
   * Reached only from bind after all nine lookups succeed, so no argument is ever null.
   */
  private PurchaseListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AdapterStarRatingPurchase adapterHsrPurchase, @NonNull ImageView clickRemove,
      @NonNull TextView hsrRatingValue, @NonNull LinearLayout lineText,
      @NonNull TextView purchasedDate, @NonNull TextView storeNotAdded,
      @NonNull TextView textViewInsight, @NonNull TextView txtItemCountr,
      @NonNull TextView txtStoreName) {
    this.rootView = rootView;
    this.adapterHsrPurchase = adapterHsrPurchase;
    this.clickRemove = clickRemove;
    this.hsrRatingValue = hsrRatingValue;
    this.lineText = lineText;
    this.purchasedDate = purchasedDate;
    this.storeNotAdded = storeNotAdded;
    this.textViewInsight = textViewInsight;
    this.txtItemCountr = txtItemCountr;
    this.txtStoreName = txtStoreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-derived layout parameters and stays detached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PurchaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, because inflating with attachment would return the
    // parent rather than the layout root and bind would then search the wrong view; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.purchase_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in field order. If both purchased_date and txt_store_name are absent, only
    // purchased_date is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.adapterHsrPurchase;
      // findViewById's generic result is cast to the declared type, so a view that has this id but
      // a different class throws ClassCastException instead of reaching the null check.
      AdapterStarRatingPurchase adapterHsrPurchase = rootView.findViewById(id);
      if (adapterHsrPurchase == null) {
        break missingId;
      }

      id = R.id.click_remove;
      ImageView clickRemove = rootView.findViewById(id);
      if (clickRemove == null) {
        break missingId;
      }

      id = R.id.hsr_rating_value;
      TextView hsrRatingValue = rootView.findViewById(id);
      if (hsrRatingValue == null) {
        break missingId;
      }

      id = R.id.line_text;
      LinearLayout lineText = rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.purchased_date;
      TextView purchasedDate = rootView.findViewById(id);
      if (purchasedDate == null) {
        break missingId;
      }

      id = R.id.store_not_added;
      TextView storeNotAdded = rootView.findViewById(id);
      if (storeNotAdded == null) {
        break missingId;
      }

      id = R.id.text_view_insight;
      TextView textViewInsight = rootView.findViewById(id);
      if (textViewInsight == null) {
        break missingId;
      }

      id = R.id.txt_item_countr;
      TextView txtItemCountr = rootView.findViewById(id);
      if (txtItemCountr == null) {
        break missingId;
      }

      id = R.id.txt_store_name;
      TextView txtStoreName = rootView.findViewById(id);
      if (txtStoreName == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // surfaces here as ClassCastException.
      return new PurchaseListItemBinding((RelativeLayout) rootView, adapterHsrPurchase, clickRemove,
          hsrRatingValue, lineText, purchasedDate, storeNotAdded, textViewInsight, txtItemCountr,
          txtStoreName);
    }
    // The id still holds the last value assigned before the break, which is the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
