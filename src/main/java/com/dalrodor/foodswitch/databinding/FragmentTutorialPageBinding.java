/*
 * Wraps the tutorial-page layout, a LinearLayout root with an image and two text views, in a
 * binding that has one field per view. Either inflate overload builds the tree and hands its root
 * to bind, and bind can also be called on a view inflated elsewhere. bind finds the three views in
 * a fixed order and stops at the first one that is missing. So each failed call reports exactly
 * one ID, and a returned binding has every field non-null.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class FragmentTutorialPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTutorial;

  @NonNull
  public final TextView txtContentTutorial;

  @NonNull
  public final TextView txtTitleTutorial;

  private FragmentTutorialPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTutorial, @NonNull TextView txtContentTutorial,
      @NonNull TextView txtTitleTutorial) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
    this.txtContentTutorial = txtContentTutorial;
    this.txtTitleTutorial = txtTitleTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout root, not parent; the view is added to parent by
    // hand below only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_tutorial_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, content text, then title text. If both text views are missing, the error
    // names txtContentTutorial because it is checked first.
    missingId: {
      id = R.id.imgTutorial;
      ImageView imgTutorial = rootView.findViewById(id);
      if (imgTutorial == null) {
        break missingId;
      }

      id = R.id.txtContentTutorial;
      TextView txtContentTutorial = rootView.findViewById(id);
      if (txtContentTutorial == null) {
        break missingId;
      }

      id = R.id.txtTitleTutorial;
      TextView txtTitleTutorial = rootView.findViewById(id);
      if (txtTitleTutorial == null) {
        break missingId;
      }

      return new FragmentTutorialPageBinding((LinearLayout) rootView, imgTutorial,
          txtContentTutorial, txtTitleTutorial);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
