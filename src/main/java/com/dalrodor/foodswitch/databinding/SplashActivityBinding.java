/*
 * Gives typed access to the views of the splash_activity layout: a background image, a main logo,
 * and two further logos, each held in its own LinearLayout. inflate builds the tree and calls
 * bind. bind fetches all six children by id, stops at the first absent one, and otherwise passes
 * them to the private constructor. The root must be a RelativeLayout, and every field stays fixed
 * after construction.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView georgeLogo;

  @NonNull
  public final LinearLayout georgeLogoLayout;

  @NonNull
  public final ImageView kfasLogo;

  @NonNull
  public final LinearLayout kfasLogoLayout;

  @NonNull
  public final ImageView logo;

  /**
   * Stores the views found by bind without checking them; bind is its only caller.
   */
  private SplashActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView georgeLogo, @NonNull LinearLayout georgeLogoLayout,
      @NonNull ImageView kfasLogo, @NonNull LinearLayout kfasLogoLayout, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.georgeLogo = georgeLogo;
    this.georgeLogoLayout = georgeLogoLayout;
    this.kfasLogo = kfasLogo;
    this.kfasLogoLayout = kfasLogoLayout;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes bind receive the layout root rather than
    // parent. Attaching happens afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six views in field order. For example, if only the view with id logo is absent,
   * the first five lookups pass, id is left at R.id.logo, and the message names that id.
   */
  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.george_logo;
      ImageView georgeLogo = rootView.findViewById(id);
      if (georgeLogo == null) {
        break missingId;
      }

      id = R.id.george_logo_layout;
      LinearLayout georgeLogoLayout = rootView.findViewById(id);
      if (georgeLogoLayout == null) {
        break missingId;
      }

      id = R.id.kfas_logo;
      ImageView kfasLogo = rootView.findViewById(id);
      if (kfasLogo == null) {
        break missingId;
      }

      id = R.id.kfas_logo_layout;
      LinearLayout kfasLogoLayout = rootView.findViewById(id);
      if (kfasLogoLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even though all
      // lookups have already passed.
      return new SplashActivityBinding((RelativeLayout) rootView, backgroundImage, georgeLogo,
          georgeLogoLayout, kfasLogo, kfasLogoLayout, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
