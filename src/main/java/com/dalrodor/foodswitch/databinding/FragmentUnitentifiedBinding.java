/*
 * Binds a layout whose RelativeLayout root holds a ListView, a progress bar, two nested
 * RelativeLayouts and a message text. inflate loads R.layout.fragment_unitentified and defers to
 * bind. bind checks five child IDs in order and throws NullPointerException naming the first one
 * it cannot find. The root itself is exposed twice, through getRoot and through the
 * constraintLayout field, so both give the same object.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentUnitentifiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not looked up by ID: bind fills it from a cast of the root, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final ListView listLists;

  @NonNull
  public final ProgressBar prbarSplashDwl;

  @NonNull
  public final RelativeLayout recentListLayout;

  @NonNull
  public final RelativeLayout storeDate;

  @NonNull
  public final TextView textMsg;

  private FragmentUnitentifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull ListView listLists,
      @NonNull ProgressBar prbarSplashDwl, @NonNull RelativeLayout recentListLayout,
      @NonNull RelativeLayout storeDate, @NonNull TextView textMsg) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.listLists = listLists;
    this.prbarSplashDwl = prbarSplashDwl;
    this.recentListLayout = recentListLayout;
    this.storeDate = storeDate;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitentifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitentifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unitentified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnitentifiedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout constraintLayout = (RelativeLayout) rootView;

    // constraintLayout is cast from the root just above, before any lookup. So a root of the wrong
    // type fails with ClassCastException before any missing-ID check runs.
    int id;
    // Checks run list, progress bar, recent list layout, store date, then message. For example, if
    // both prbar_splash_dwl and text_msg are missing, only prbar_splash_dwl is named.
    missingId: {
      id = R.id.list_lists;
      ListView listLists = rootView.findViewById(id);
      if (listLists == null) {
        break missingId;
      }

      id = R.id.prbar_splash_dwl;
      ProgressBar prbarSplashDwl = rootView.findViewById(id);
      if (prbarSplashDwl == null) {
        break missingId;
      }

      id = R.id.recent_list_layout;
      RelativeLayout recentListLayout = rootView.findViewById(id);
      if (recentListLayout == null) {
        break missingId;
      }

      id = R.id.store_date;
      RelativeLayout storeDate = rootView.findViewById(id);
      if (storeDate == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = rootView.findViewById(id);
      if (textMsg == null) {
        break missingId;
      }

      // Reached only after all five lookups found their views; the root is passed twice, once as
      // the root and once as constraintLayout.
      return new FragmentUnitentifiedBinding((RelativeLayout) rootView, constraintLayout, listLists,
          prbarSplashDwl, recentListLayout, storeDate, textMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
