/*
 * Binds the message_row_anonymous layout: a LinearLayout root holding a TextView with id
 * txt_message_row and a View with id viewColorBarLeft. inflate builds the tree and passes it to
 * bind. bind looks up both views, throws naming the first one missing, and otherwise returns a
 * binding whose three fields stay fixed.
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

public final class MessageRowAnonymousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMessageRow;

  @NonNull
  public final View viewColorBarLeft;

  private MessageRowAnonymousBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMessageRow, @NonNull View viewColorBarLeft) {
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
  public static MessageRowAnonymousBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRowAnonymousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent, which bind must
    // search and cast to LinearLayout.
    View root = inflater.inflate(R.layout.message_row_anonymous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRowAnonymousBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // txt_message_row is checked before viewColorBarLeft, so when both are absent the error
      // names txt_message_row.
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

      return new MessageRowAnonymousBinding((LinearLayout) rootView, txtMessageRow,
          viewColorBarLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
