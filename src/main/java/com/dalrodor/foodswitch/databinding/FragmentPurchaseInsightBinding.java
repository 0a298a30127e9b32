/*
 * Binds the fragment_purchase_insight layout, whose root is a ScrollView, to typed fields for two
 * expandable lists and two text views. Both inflate overloads end in bind. bind finds each
 * required view by id and throws NullPointerException naming the first missing one, so a returned
 * binding has every field set.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentPurchaseInsightBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ExpandableListView expandableListViewOthers;

  @NonNull
  public final ExpandableListView expandableListViewSample;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final TextView others;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking it up.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentPurchaseInsightBinding(@NonNull ScrollView rootView,
      @NonNull ExpandableListView expandableListViewOthers,
      @NonNull ExpandableListView expandableListViewSample, @NonNull TextView expandedListItem,
      @NonNull TextView others, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.expandableListViewOthers = expandableListViewOthers;
    this.expandableListViewSample = expandableListViewSample;
    this.expandedListItem = expandedListItem;
    this.others = others;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseInsightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId leaves the block with id still naming the failed lookup, skipping the
    // return.
    missingId: {
      id = R.id.expandableListViewOthers;
      ExpandableListView expandableListViewOthers = rootView.findViewById(id);
      if (expandableListViewOthers == null) {
        break missingId;
      }

      id = R.id.expandableListViewSample;
      ExpandableListView expandableListViewSample = rootView.findViewById(id);
      if (expandableListViewSample == null) {
        break missingId;
      }

      id = R.id.expandedListItem;
      TextView expandedListItem = rootView.findViewById(id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.others;
      TextView others = rootView.findViewById(id);
      if (others == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView; this happens
      // only after all four lookups succeed.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentPurchaseInsightBinding((ScrollView) rootView, expandableListViewOthers,
          expandableListViewSample, expandedListItem, others, scrollView);
    }
    // Runs only after a break and converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
