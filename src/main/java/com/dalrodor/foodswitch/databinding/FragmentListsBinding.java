/*
 * Binds the seven required child views of the fragment_lists layout, including a
 * DragSortRecyclerView and a ProgressBar, to public final fields under a RelativeLayout root.
 * Callers either inflate through one of the two inflate methods or pass an existing view to bind.
 * Both paths end in bind, which returns a fully populated instance or throws, so no field is null
 * afterwards.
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
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

public final class FragmentListsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addList;

  @NonNull
  public final RelativeLayout emptyListLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final DragSortRecyclerView listLists;

  @NonNull
  public final TextView permissionTitleTxt;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final ImageView scanImage;

  private FragmentListsBinding(@NonNull RelativeLayout rootView, @NonNull TextView addList,
      @NonNull RelativeLayout emptyListLayout, @NonNull RelativeLayout listLayout,
      @NonNull DragSortRecyclerView listLists, @NonNull TextView permissionTitleTxt,
      @NonNull ProgressBar prBarListFragment, @NonNull ImageView scanImage) {
    this.rootView = rootView;
    this.addList = addList;
    this.emptyListLayout = emptyListLayout;
    this.listLayout = listLayout;
    this.listLists = listLists;
    this.permissionTitleTxt = permissionTitleTxt;
    this.prBarListFragment = prBarListFragment;
    this.scanImage = scanImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because the inflater would then return the
    // parent instead of the layout root. addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id is reassigned before each one,
    // so after a break it holds the missing view's id. If both add_list and scan_image were
    // absent, only add_list would be reported.
    missingId: {
      id = R.id.add_list;
      TextView addList = (TextView) rootView.findViewById(id);
      if (addList == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      RelativeLayout emptyListLayout = (RelativeLayout) rootView.findViewById(id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      RelativeLayout listLayout = (RelativeLayout) rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_lists;
      DragSortRecyclerView listLists = (DragSortRecyclerView) rootView.findViewById(id);
      if (listLists == null) {
        break missingId;
      }

      id = R.id.permission_titleTxt;
      TextView permissionTitleTxt = (TextView) rootView.findViewById(id);
      if (permissionTitleTxt == null) {
        break missingId;
      }

      id = R.id.prBarListFragment;
      ProgressBar prBarListFragment = (ProgressBar) rootView.findViewById(id);
      if (prBarListFragment == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = (ImageView) rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      // The root itself is not looked up, so it must already be a RelativeLayout or this cast
      // throws.
      return new FragmentListsBinding((RelativeLayout) rootView, addList, emptyListLayout,
          listLayout, listLists, permissionTitleTxt, prBarListFragment, scanImage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
