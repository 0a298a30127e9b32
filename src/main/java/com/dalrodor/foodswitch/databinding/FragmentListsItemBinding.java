/*
 * Gives typed access to the nine required views of the fragment_lists_item layout. These are the
 * same list, empty-state, permission text, progress and scan views bound for fragment_lists, plus
 * an AppBarLayout and a Toolbar. inflate creates the view tree and delegates to bind. bind
 * resolves each id against the root and either returns a binding with every field set or throws,
 * naming the absent view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

public final class FragmentListsItemBinding implements ViewBinding {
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

  /**
   * This field is bound from R.id.parent. It is unrelated to the ViewGroup parent argument taken
   * by the inflate overload.
   */
  @NonNull
  public final AppBarLayout parent;

  @NonNull
  public final TextView permissionTitleTxt;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final ImageView scanImage;

  /**
   * This is the AndroidX appcompat Toolbar, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentListsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView addList,
      @NonNull RelativeLayout emptyListLayout, @NonNull RelativeLayout listLayout,
      @NonNull DragSortRecyclerView listLists, @NonNull AppBarLayout parent,
      @NonNull TextView permissionTitleTxt, @NonNull ProgressBar prBarListFragment,
      @NonNull ImageView scanImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addList = addList;
    this.emptyListLayout = emptyListLayout;
    this.listLayout = listLayout;
    this.listLists = listLists;
    this.parent = parent;
    this.permissionTitleTxt = permissionTitleTxt;
    this.prBarListFragment = prBarListFragment;
    this.scanImage = scanImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container supplies only layout params here. With attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out of this block,
    // id still holds that view's id for the message below. Checks run alphabetically by field
    // name, from add_list to toolbar, and only the first missing view is reported.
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

      id = R.id.parent;
      AppBarLayout parent = (AppBarLayout) rootView.findViewById(id);
      if (parent == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The root must be a RelativeLayout for
      // the cast to succeed.
      return new FragmentListsItemBinding((RelativeLayout) rootView, addList, emptyListLayout,
          listLayout, listLists, parent, permissionTitleTxt, prBarListFragment, scanImage, toolbar);
    }
    // This line is reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
