/*
 * Wraps the item_tll_change layout, whose LinearLayout root holds food type and nutrient type
 * labels, a title, five value text views for energy, fat, salt, saturated fat and sugar, and a
 * color bar. inflate creates the tree and hands it to bind. bind resolves each child by ID,
 * stopping at the first absent one and throwing a NullPointerException that names it, so every
 * public field of a returned binding is non-null. The fields are final, so a binding stays tied to
 * the one view tree it was built from.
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

public final class ItemTllChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodType;

  @NonNull
  public final TextView itemTllTitle;

  @NonNull
  public final LinearLayout layoutTll;

  @NonNull
  public final TextView nutrientType;

  @NonNull
  public final TextView textEnergy;

  @NonNull
  public final TextView textFat;

  @NonNull
  public final TextView textSalt;

  @NonNull
  public final TextView textSatFat;

  @NonNull
  public final TextView textSugar;

  @NonNull
  public final View viewColorBarLeft;

  private ItemTllChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView foodType,
      @NonNull TextView itemTllTitle, @NonNull LinearLayout layoutTll,
      @NonNull TextView nutrientType, @NonNull TextView textEnergy, @NonNull TextView textFat,
      @NonNull TextView textSalt, @NonNull TextView textSatFat, @NonNull TextView textSugar,
      @NonNull View viewColorBarLeft) {
    // rootView and layoutTll receive the same object from bind, so either reaches the root layout.
    this.rootView = rootView;
    this.foodType = foodType;
    this.itemTllTitle = itemTllTitle;
    this.layoutTll = layoutTll;
    this.nutrientType = nutrientType;
    this.textEnergy = textEnergy;
    this.textFat = textFat;
    this.textSalt = textSalt;
    this.textSatFat = textSatFat;
    this.textSugar = textSugar;
    this.viewColorBarLeft = viewColorBarLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTllChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTllChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; with true it would return
    // parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.item_tll_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTllChangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.food_type;
      TextView foodType = rootView.findViewById(id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.item_tll_title;
      TextView itemTllTitle = rootView.findViewById(id);
      if (itemTllTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after
      // food_type and item_tll_title have been found; a missing earlier child is reported first.
      LinearLayout layoutTll = (LinearLayout) rootView;

      id = R.id.nutrient_type;
      TextView nutrientType = rootView.findViewById(id);
      if (nutrientType == null) {
        break missingId;
      }

      // Example: with text_salt absent but text_energy and text_fat present, the loop of checks
      // reaches text_salt, id holds R.id.text_salt at the break, and the message names
      // id/text_salt.
      id = R.id.text_energy;
      TextView textEnergy = rootView.findViewById(id);
      if (textEnergy == null) {
        break missingId;
      }

      id = R.id.text_fat;
      TextView textFat = rootView.findViewById(id);
      if (textFat == null) {
        break missingId;
      }

      id = R.id.text_salt;
      TextView textSalt = rootView.findViewById(id);
      if (textSalt == null) {
        break missingId;
      }

      id = R.id.text_sat_fat;
      TextView textSatFat = rootView.findViewById(id);
      if (textSatFat == null) {
        break missingId;
      }

      id = R.id.text_sugar;
      TextView textSugar = rootView.findViewById(id);
      if (textSugar == null) {
        break missingId;
      }

      // The color bar is checked last, so its absence is reported only when all the nutrient text
      // views are present.
      id = R.id.viewColorBarLeft;
      View viewColorBarLeft = rootView.findViewById(id);
      if (viewColorBarLeft == null) {
        break missingId;
      }

      return new ItemTllChangeBinding((LinearLayout) rootView, foodType, itemTllTitle, layoutTll,
          nutrientType, textEnergy, textFat, textSalt, textSatFat, textSugar, viewColorBarLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
