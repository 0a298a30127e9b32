/*
 * Binds the privacy_center layout into final fields: a RelativeLayout root, a RecyclerView, a
 * Toolbar and a title TextView. inflate inflates without attaching, adds the root to parent on
 * request, then calls bind. bind checks the three ids in order and throws NullPointerException
 * naming the first one missing.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class PrivacyCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind stores the root view here, so abc and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout abc;

  @NonNull
  public final RecyclerView privacyCenterRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private PrivacyCenterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout abc,
      @NonNull RecyclerView privacyCenterRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.abc = abc;
    this.privacyCenterRecycler = privacyCenterRecycler;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent; addView runs before bind, so a failed
   * lookup still leaves the root attached.
   */
  @NonNull
  public static PrivacyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first and sets no id, so if the root is not a RelativeLayout,
      // ClassCastException is thrown before any lookup instead of the NullPointerException below.
      RelativeLayout abc = (RelativeLayout) rootView;

      id = R.id.privacy_center_recycler;
      RecyclerView privacyCenterRecycler = rootView.findViewById(id);
      if (privacyCenterRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar_title is looked up from the root, not from the toolbar, so it is found anywhere in
      // the layout tree.
      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new PrivacyCenterBinding((RelativeLayout) rootView, abc, privacyCenterRecycler,
          toolbar, toolbarTitle);
    }
    // For example, "com.dalrodor.foodswitch:id/toolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
