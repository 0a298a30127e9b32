/*
 * Binds a layout holding a login Button and a message TextView to typed fields, with its
 * RelativeLayout root also exposed as mainLayout. The inflate methods inflate the layout and pass
 * its root to bind, which looks up both required views and throws naming the first one it cannot
 * find.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FirebaseAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button login;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView staticMsg;

  /**
   * mainLayout receives the root itself, so mainLayout and getRoot return the same object.
   */
  private FirebaseAuthFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button login,
      @NonNull RelativeLayout mainLayout, @NonNull TextView staticMsg) {
    this.rootView = rootView;
    this.login = login;
    this.mainLayout = mainLayout;
    this.staticMsg = staticMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.firebase_auth_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; the inflate call itself passes false so
      // that bind receives the root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirebaseAuthFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      // The root takes this view's place without a lookup, so id still holds R.id.login here; the
      // next step overwrites it before any break.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.static_msg;
      TextView staticMsg = rootView.findViewById(id);
      if (staticMsg == null) {
        break missingId;
      }

      return new FirebaseAuthFragmentBinding((RelativeLayout) rootView, login, mainLayout,
          staticMsg);
    }
    // For a tree that has login but no static_msg, id is R.id.static_msg when the block is left,
    // so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
