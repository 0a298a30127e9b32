/*
 * Holds direct references to the views of the activity_country_selection layout so callers can
 * reach them without repeated lookups. A caller can inflate the layout through either inflate
 * overload, and both end in bind, or it can pass an already inflated view straight to bind. bind
 * looks up each required child by ID in a fixed order and stops at the first one it cannot find,
 * throwing with that ID's resource name. Only when all sixteen are found does it call the private
 * constructor. Every field is final and set once, and getRoot returns the top-level
 * RelativeLayout.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class ActivityCountrySelectionBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. It is private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAcceptTerms;

  @NonNull
  public final TextView countryTxt;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final Spinner planetsSpinner;

  @NonNull
  public final RecyclerView rvSelectCountry;

  @NonNull
  public final RecyclerView rvSelectCountryComming;

  @NonNull
  public final TextView selectTxt;

  @NonNull
  public final TextView simStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvSelectCountry2;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before calling here.
   */
  private ActivityCountrySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAcceptTerms, @NonNull TextView countryTxt,
      @NonNull Spinner languageSpinner, @NonNull TextView languageText,
      @NonNull Spinner planetsSpinner, @NonNull RecyclerView rvSelectCountry,
      @NonNull RecyclerView rvSelectCountryComming, @NonNull TextView selectTxt,
      @NonNull TextView simStatus, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout,
      @NonNull TextView tvSelectCountry, @NonNull TextView tvSelectCountry2, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.btnAcceptTerms = btnAcceptTerms;
    this.countryTxt = countryTxt;
    this.languageSpinner = languageSpinner;
    this.languageText = languageText;
    this.planetsSpinner = planetsSpinner;
    this.rvSelectCountry = rvSelectCountry;
    this.rvSelectCountryComming = rvSelectCountryComming;
    this.selectTxt = selectTxt;
    this.simStatus = simStatus;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvSelectCountry = tvSelectCountry;
    this.tvSelectCountry2 = tvSelectCountry2;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater derives no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the call returns the
    // inflated root rather than the parent. Passing parent still lets its layout params be applied
    // to that root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_country_selection, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID whose lookup returned null.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw after the
    // block, while a complete pass leaves only through the return.
    missingId: {
      id = R.id.btn_accept_terms;
      // findViewById searches rootView and its descendants, and the result is cast to Button on
      // assignment. A view of another type under this ID throws ClassCastException instead of
      // reaching the break.
      Button btnAcceptTerms = rootView.findViewById(id);
      if (btnAcceptTerms == null) {
        break missingId;
      }

      id = R.id.country_txt;
      TextView countryTxt = rootView.findViewById(id);
      if (countryTxt == null) {
        break missingId;
      }

      id = R.id.language_spinner;
      Spinner languageSpinner = rootView.findViewById(id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.planets_spinner;
      Spinner planetsSpinner = rootView.findViewById(id);
      if (planetsSpinner == null) {
        break missingId;
      }

      id = R.id.rv_select_country;
      RecyclerView rvSelectCountry = rootView.findViewById(id);
      if (rvSelectCountry == null) {
        break missingId;
      }

      id = R.id.rv_select_country_comming;
      RecyclerView rvSelectCountryComming = rootView.findViewById(id);
      if (rvSelectCountryComming == null) {
        break missingId;
      }

      id = R.id.select_txt;
      TextView selectTxt = rootView.findViewById(id);
      if (selectTxt == null) {
        break missingId;
      }

      id = R.id.sim_status;
      TextView simStatus = rootView.findViewById(id);
      if (simStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view under this
      // ID must be an instance of that class.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = rootView.findViewById(id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_select_country_2;
      TextView tvSelectCountry2 = rootView.findViewById(id);
      if (tvSelectCountry2 == null) {
        break missingId;
      }

      // view1 to view3 are looked up as plain View, so a widget of any type under these IDs is
      // accepted.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other type throws
      // ClassCastException here, but only after all lookups have succeeded.
      return new ActivityCountrySelectionBinding((RelativeLayout) rootView, btnAcceptTerms,
          countryTxt, languageSpinner, languageText, planetsSpinner, rvSelectCountry,
          rvSelectCountryComming, selectTxt, simStatus, toolbar, toolbarLayout, tvSelectCountry,
          tvSelectCountry2, view1, view2, view3);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the first missing view in lookup order. For example, if btn_accept_terms is absent, it is
    // reported even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
