/*
 * Binds the message_row layout: its LinearLayout root plus a TextView with id txt_message_row and
 * a View with id viewColorBarLeft. These are the same ids and types as the anonymous row binding,
 * but read from a different layout resource. The inflate overloads build the tree and delegate to
 * bind. bind throws on the first missing id and otherwise fills three final fields.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class MessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMessageRow;

  @NonNull
  public final View viewColorBarLeft;

  private MessageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMessageRow,
      @NonNull View viewColorBarLeft) {
    this.rootView = rootView;
    this.txtMessageRow = txtMessageRow;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps inflate's return value the row root
    // rather than parent, so bind searches and casts the right view.
    View root = inflater.inflate(R.layout.message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      id = R.id.txt_message_row;
      TextView txtMessageRow = rootView.findViewById(id);
      if (txtMessageRow == null) {
        break missingId;
      }

      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when both ids
      // were found.
      return new MessageRowBinding((LinearLayout) rootView, txtMessageRow, viewColorBarLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
