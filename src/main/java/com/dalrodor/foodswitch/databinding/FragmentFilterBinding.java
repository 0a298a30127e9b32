/*
 * Binds a layout holding an accept Button, a ListView, a Toolbar and an AppBarLayout to typed
 * fields under a RelativeLayout root. The inflate methods inflate the layout and pass its root to
 * bind. bind requires all four ids, toolbar_layout included, and throws naming the first one it
 * cannot find.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAcceptFilter;

  @NonNull
  public final ListView listFilter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Required and declared non-null here, so a tree without toolbar_layout makes bind throw instead
   * of leaving this field null.
   */
  @NonNull
  public final AppBarLayout toolbarLayout;

  private FragmentFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAcceptFilter,
      @NonNull ListView listFilter, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnAcceptFilter = btnAcceptFilter;
    this.listFilter = listFilter;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_accept_filter;
      Button btnAcceptFilter = rootView.findViewById(id);
      if (btnAcceptFilter == null) {
        break missingId;
      }

      id = R.id.listFilter;
      ListView listFilter = rootView.findViewById(id);
      if (listFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked like the other ids: a missing toolbar_layout leaves the block with id set to
      // R.id.toolbar_layout, and the message names it.
      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once every lookup has succeeded; a root of another
      // type throws ClassCastException here.
      return new FragmentFilterBinding((RelativeLayout) rootView, btnAcceptFilter, listFilter,
          toolbar, toolbarLayout);
    }
    // Turns the stored id into its resource name so the message names the missing layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
