/*
 * Binds the help and support layout: a RelativeLayout root with a RecyclerView, a Toolbar and a
 * title TextView. inflate loads R.layout.help_support, attaches it to parent if asked, and passes
 * the root to bind. bind resolves the three views by ID in order and returns a binding only if all
 * are found. Otherwise it throws NullPointerException with the resource name of the first missing
 * ID.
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

public final class HelpSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView helpSupportRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private HelpSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView helpSupportRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.helpSupportRecycler = helpSupportRecycler;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent's layout params while still
    // returning the layout root itself.
    View root = inflater.inflate(R.layout.help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds exactly the ID that failed. For
    // example, a missing toolbar leaves id at R.id.toolbar even if toolbar_title is also absent.
    missingId: {
      id = R.id.help_support_recycler;
      RecyclerView helpSupportRecycler = rootView.findViewById(id);
      if (helpSupportRecycler == null) {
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

      // The RelativeLayout cast runs only after all three views were found.
      return new HelpSupportBinding((RelativeLayout) rootView, helpSupportRecycler, toolbar,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
