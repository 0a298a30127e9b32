/*
 * Binds the list_item_custom_checkbox layout to typed fields so callers can reach its three text
 * views, image, radio button and two nested relative layouts without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind finds every child by id before
 * it calls the private constructor, so an instance exists only when all seven children were found.
 * The RelativeLayout root is held privately and returned by getRoot, which is what a caller adds
 * to a row or container.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class ListItemCustomCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anonymousUserText;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView listItemDescription;

  @NonNull
  public final RadioButton listItemRadiobutton;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final RelativeLayout relFilter;

  @NonNull
  public final RelativeLayout rlCheck;

  private ListItemCustomCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anonymousUserText, @NonNull ImageView imgRight,
      @NonNull TextView listItemDescription, @NonNull RadioButton listItemRadiobutton,
      @NonNull TextView listItemTitle, @NonNull RelativeLayout relFilter,
      @NonNull RelativeLayout rlCheck) {
    this.rootView = rootView;
    this.anonymousUserText = anonymousUserText;
    this.imgRight = imgRight;
    this.listItemDescription = listItemDescription;
    this.listItemRadiobutton = listItemRadiobutton;
    this.listItemTitle = listItemTitle;
    this.relFilter = relFilter;
    this.rlCheck = rlCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and false keeps inflate from ever
    // calling addView on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params while returning the inflated root itself, not the parent; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.list_item_custom_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed;
    // e.g. if anonymous_user_text is found but img_right is not, control reaches the throw with id
    // equal to R.id.img_right.
    missingId: {
      id = R.id.anonymous_user_text;
      TextView anonymousUserText = rootView.findViewById(id);
      if (anonymousUserText == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.list_item_description;
      TextView listItemDescription = rootView.findViewById(id);
      if (listItemDescription == null) {
        break missingId;
      }

      id = R.id.list_item_radiobutton;
      // findViewById's result is assigned to RadioButton, so a view with this id of another class
      // fails with ClassCastException, not with the missing-view error.
      RadioButton listItemRadiobutton = rootView.findViewById(id);
      if (listItemRadiobutton == null) {
        break missingId;
      }

      id = R.id.list_item_title;
      TextView listItemTitle = rootView.findViewById(id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = R.id.rel_filter;
      RelativeLayout relFilter = rootView.findViewById(id);
      if (relFilter == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = rootView.findViewById(id);
      if (rlCheck == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root class
      // throws here, after every child lookup has succeeded.
      return new ListItemCustomCheckboxBinding((RelativeLayout) rootView, anonymousUserText,
          imgRight, listItemDescription, listItemRadiobutton, listItemTitle, relFilter, rlCheck);
    }
    // getResourceName returns the package-qualified entry, in the form package:id/img_right, so
    // the message names the XML id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
