/*
 * Gives typed access to the fragment_search layout: a LinearLayout root and seven views found by
 * id, three of them of app classes (CustomEditText, CustomTextView, DragSortRecyclerView).
 * Instances come from inflate, which defers to bind, or from bind directly. bind checks each id in
 * order and throws, naming the first missing one, so a returned binding has every field non-null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;
import com.dalrodor.foodswitch.util.ui.CustomEditText;
import com.dalrodor.foodswitch.util.ui.CustomTextView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageButton under the id btnSearch; FragmentRecentsBinding has a field of the same
   * name bound as an ImageView under btn_search, which is a different id.
   */
  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final CustomEditText edSearch;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final DragSortRecyclerView listLists;

  @NonNull
  public final TextView noResultFound;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final CustomTextView searchClear;

  /**
   * Private; reached only from bind.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSearch,
      @NonNull CustomEditText edSearch, @NonNull RelativeLayout layoutTop,
      @NonNull DragSortRecyclerView listLists, @NonNull TextView noResultFound,
      @NonNull ProgressBar prBarListFragment, @NonNull CustomTextView searchClear) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.layoutTop = layoutTop;
    this.listLists = listLists;
    this.noResultFound = noResultFound;
    this.prBarListFragment = prBarListFragment;
    this.searchClear = searchClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root; attaching happens in addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failed id for the message after the
    // block.
    missingId: {
      id = R.id.btnSearch;
      ImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edSearch;
      // The generic findViewById result is cast to CustomEditText on assignment, so a view of
      // another class under this id throws ClassCastException instead of the missing-id error.
      CustomEditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.list_lists;
      DragSortRecyclerView listLists = rootView.findViewById(id);
      if (listLists == null) {
        break missingId;
      }

      id = R.id.no_result_found;
      TextView noResultFound = rootView.findViewById(id);
      if (noResultFound == null) {
        break missingId;
      }

      id = R.id.prBarListFragment;
      ProgressBar prBarListFragment = rootView.findViewById(id);
      if (prBarListFragment == null) {
        break missingId;
      }

      id = R.id.search_clear;
      CustomTextView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, btnSearch, edSearch, layoutTop,
          listLists, noResultFound, prBarListFragment, searchClear);
    }
    // Example: if search_clear is absent, the six earlier checks pass, id equals
    // R.id.search_clear, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
