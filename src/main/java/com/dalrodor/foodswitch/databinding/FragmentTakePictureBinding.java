/*
 * Binds the take-picture layout to a typed object. inflate builds the view tree from
 * R.layout.fragment_take_picture and passes its root to bind. bind looks up the camera frame by ID
 * and either returns a binding that holds the root and that frame, or throws NullPointerException
 * naming the ID it could not find.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentTakePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fmCamera;

  private FragmentTakePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fmCamera) {
    this.rootView = rootView;
    this.fmCamera = fmCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent, while parent still supplies layout params. When attachToParent is true, a
    // non-null parent is needed for the addView call below.
    View root = inflater.inflate(R.layout.fragment_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last ID tried, so after a break the exception below can name the view that was
    // not found.
    missingId: {
      id = R.id.fm_camera;
      FrameLayout fmCamera = rootView.findViewById(id);
      if (fmCamera == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new FragmentTakePictureBinding((RelativeLayout) rootView, fmCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
