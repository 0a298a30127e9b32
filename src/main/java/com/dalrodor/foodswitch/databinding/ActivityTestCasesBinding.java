/*
 * Binds the activity_test_cases layout: a RelativeLayout root holding an ExpandableListView, a
 * ProgressBar, an AndroidX Toolbar and the toolbar's title text. inflate builds the view tree and
 * hands the root to bind. bind fetches the four children in order and either returns them all in
 * one holder or throws a NullPointerException naming the first ID it could not find.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ActivityTestCasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView lvExp;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind after all four lookups succeed, so none of the stored views is null.
   */
  private ActivityTestCasesBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView lvExp, @NonNull ProgressBar prbarSplashDwl,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.lvExp = lvExp;
    this.prbarSplashDwl = prbarSplashDwl;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestCasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_cases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestCasesBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported.
    int id;
    missingId: {
      id = R.id.lvExp;
      // findViewById is generic, so a view with this ID that is not an ExpandableListView throws
      // ClassCastException here rather than taking the break.
      ExpandableListView lvExp = rootView.findViewById(id);
      if (lvExp == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      // For example, if lvExp is found but this returns null, id is R.id.prbar_splash_dwl at the
      // break, so the error names it and the toolbar lookups are skipped.
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityTestCasesBinding((RelativeLayout) rootView, lvExp, prbarSplashDwl, toolbar,
          toolbarTitle);
    }
    // id still holds the last ID tried, which getResourceName renders as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
