/*
 * Binds the views of the more_fragment layout into final fields: the RelativeLayouts aboutUsRl,
 * configRl, helpSupportRl and privacyPolicyRl, four ImageViews and a FrameLayout container.
 * inflate inflates without attaching, adds the root to parent only on request, and hands it to
 * bind. bind checks each required id in order and throws NullPointerException naming the first one
 * absent. The RelativeLayout root is also exposed as moreFragment.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutUsImg;

  @NonNull
  public final RelativeLayout aboutUsRl;

  @NonNull
  public final ImageView configImg;

  @NonNull
  public final RelativeLayout configRl;

  /**
   * The only FrameLayout in the binding; bind finds it by id like the other views, so content
   * placed inside it later is not part of this binding.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout helpSupportRl;

  @NonNull
  public final ImageView icHelp;

  /**
   * Not looked up by id: bind stores the root view here, so moreFragment and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout moreFragment;

  @NonNull
  public final RelativeLayout privacyPolicyRl;

  @NonNull
  public final ImageView pryCenterImg;

  private MoreFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutUsImg,
      @NonNull RelativeLayout aboutUsRl, @NonNull ImageView configImg,
      @NonNull RelativeLayout configRl, @NonNull FrameLayout container,
      @NonNull RelativeLayout helpSupportRl, @NonNull ImageView icHelp,
      @NonNull RelativeLayout moreFragment, @NonNull RelativeLayout privacyPolicyRl,
      @NonNull ImageView pryCenterImg) {
    this.rootView = rootView;
    this.aboutUsImg = aboutUsImg;
    this.aboutUsRl = aboutUsRl;
    this.configImg = configImg;
    this.configRl = configRl;
    this.container = container;
    this.helpSupportRl = helpSupportRl;
    this.icHelp = icHelp;
    this.moreFragment = moreFragment;
    this.privacyPolicyRl = privacyPolicyRl;
    this.pryCenterImg = pryCenterImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false. If attachToParent is true, parent must
   * be non-null because addView is called on it, and that happens before bind, so a failed lookup
   * leaves the root attached.
   */
  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with config_rl absent, about_us_img, about_us_rl and config_img pass, id becomes
    // R.id.config_rl, the lookup returns null and the exception names config_rl; later views are
    // never looked up.
    missingId: {
      id = R.id.about_us_img;
      ImageView aboutUsImg = rootView.findViewById(id);
      if (aboutUsImg == null) {
        break missingId;
      }

      id = R.id.about_us_rl;
      RelativeLayout aboutUsRl = rootView.findViewById(id);
      if (aboutUsRl == null) {
        break missingId;
      }

      id = R.id.config_img;
      ImageView configImg = rootView.findViewById(id);
      if (configImg == null) {
        break missingId;
      }

      id = R.id.config_rl;
      RelativeLayout configRl = rootView.findViewById(id);
      if (configRl == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.help_support_rl;
      RelativeLayout helpSupportRl = rootView.findViewById(id);
      if (helpSupportRl == null) {
        break missingId;
      }

      id = R.id.ic_help;
      ImageView icHelp = rootView.findViewById(id);
      if (icHelp == null) {
        break missingId;
      }

      // The cast sits between two lookups but sets no id, so a root that is not a RelativeLayout
      // throws ClassCastException here, and only once the seven checks above have passed.
      RelativeLayout moreFragment = (RelativeLayout) rootView;

      id = R.id.privacy_policy_rl;
      RelativeLayout privacyPolicyRl = rootView.findViewById(id);
      if (privacyPolicyRl == null) {
        break missingId;
      }

      id = R.id.pry_center_img;
      ImageView pryCenterImg = rootView.findViewById(id);
      if (pryCenterImg == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the root appears twice, once as rootView and once
      // as moreFragment.
      return new MoreFragmentBinding((RelativeLayout) rootView, aboutUsImg, aboutUsRl, configImg,
          configRl, container, helpSupportRl, icHelp, moreFragment, privacyPolicyRl, pryCenterImg);
    }
    // For example, "com.dalrodor.foodswitch:id/container" when the container frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
