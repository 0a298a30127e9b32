/*
 * Binds the about_us layout, which has a RelativeLayout root holding a RecyclerView, a toolbar and
 * a title. inflate builds the tree and hands the root to bind. bind finds each child in order and
 * throws, naming the first one absent, so a returned instance has no null fields.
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

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView aboutUsRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView aboutUsRecycler,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.aboutUsRecycler = aboutUsRecycler;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return to the error path, leaving id set to the missing view's
    // ID.
    missingId: {
      id = R.id.about_us_recycler;
      RecyclerView aboutUsRecycler = rootView.findViewById(id);
      if (aboutUsRecycler == null) {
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

      // All three views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AboutUsBinding((RelativeLayout) rootView, aboutUsRecycler, toolbar, toolbarTitle);
    }
    // The message uses the full resource name, for example one ending in ":id/about_us_recycler"
    // if the list is absent; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
