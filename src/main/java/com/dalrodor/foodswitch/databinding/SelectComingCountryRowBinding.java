/*
 * Gives typed, non-null references to the views of the select_coming_country_row layout, under a
 * RelativeLayout root. Inflation produces the tree and bind resolves five ids beneath it, while
 * rlCountry is taken to be the root itself instead of being looked up. The private constructor
 * runs only when every lookup has succeeded. A missing id raises a NullPointerException naming it.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

/**
 * A view binding object for the {@link R.layout#select_coming_country_row}
 * layout file, which provides direct access to each view specified by an ID
 * attribute in the layout file.
 */
public final class SelectComingCountryRowBinding implements ViewBinding {
  /**
   * The bound root; rlCountry refers to this same RelativeLayout object.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Reached only through bind, so every argument is non-null and rlCountry is the same object as
   * rootView.
   */
  private SelectComingCountryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFlag, @NonNull ImageView imgRight, @NonNull RelativeLayout rlCheck,
      @NonNull RelativeLayout rlCountry, @NonNull TextView tvCountryLang,
      @NonNull TextView tvCountryName) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectComingCountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent helps the inflater build layout parameters but is never attached by it; addView
   * does that when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static SelectComingCountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind must receive.
    View root = inflater.inflate(R.layout.select_coming_country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectComingCountryRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Ids are checked in field order, and the exception names only the first one missing.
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

      // rl_country is never searched for here, so binding succeeds whether or not the layout
      // defines that id, as long as the root is a RelativeLayout; any other root fails at this
      // cast.
      RelativeLayout rlCountry = (RelativeLayout) rootView;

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

      // rootView and rlCountry are the same object, so changes through either field affect the
      // same view.
      return new SelectComingCountryRowBinding((RelativeLayout) rootView, imgFlag, imgRight, rlCheck,
          rlCountry, tvCountryLang, tvCountryName);
    }
    // The message gives the failing id's full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
