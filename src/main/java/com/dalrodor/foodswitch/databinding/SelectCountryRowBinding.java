/*
 * Gives typed, non-null references to the views of the select_country_row layout, under a
 * LinearLayout root. Its fields match those of the coming-country row, but every field here,
 * rlCountry included, is found by id below the root. Inflation passes the tree to bind, which
 * checks six ids in order and builds the binding only when all are present. The first missing id
 * is reported as a NullPointerException with its resource name.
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

/**
 * A view binding object for the {@link R.layout#select_country_row}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class SelectCountryRowBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the RelativeLayout root of the coming-country row, so code that uses
   * getRoot must expect this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * <p>Corresponding layout: {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView imgFlag;

  /**
   * <p>Corresponding layout: {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView imgRight;

  /**
   * <p>Corresponding layout: {@link android.widget.RelativeLayout}.
   */
  @NonNull
  public final RelativeLayout rlCheck;

  /**
   * <p>Corresponding layout: {@link android.widget.RelativeLayout}.
   */
  @NonNull
  public final RelativeLayout rlCountry;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView tvCountryLang;

  /**
   * <p>Corresponding layout: {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView tvCountryName;

  /**
   * Called only from bind after all six lookups return non-null values.
   */
  private SelectCountryRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlag,
      @NonNull ImageView imgRight, @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlCountry,
      @NonNull TextView tvCountryLang, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgRight = imgRight;
    this.rlCheck = rlCheck;
    this.rlCountry = rlCountry;
    this.tvCountryLang = tvCountryLang;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the result is detached and lacks parent-based layout parameters until the
   * caller places it.
   */
  @NonNull
  public static SelectCountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // If img_right and tv_country_name were both absent, the exception would name img_right, the
    // earlier one in this order.
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = rootView.findViewById(id);
      if (rlCheck == null) {
        break missingId;
      }

      // Here rlCountry is a child found by id, so a layout without rl_country fails to bind even
      // though the coming-country row would accept one.
      id = R.id.rl_country;
      RelativeLayout rlCountry = rootView.findViewById(id);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_lang;
      TextView tvCountryLang = rootView.findViewById(id);
      if (tvCountryLang == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups, so a root of another class throws
      // ClassCastException here.
      return new SelectCountryRowBinding((LinearLayout) rootView, imgFlag, imgRight, rlCheck,
          rlCountry, tvCountryLang, tvCountryName);
    }
    // The id still holds the failed lookup, which getResourceName turns into its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
