/*
 * Resolves the view_insight_purchase layout into one object holding 54 typed child references plus
 * the root RelativeLayout. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up every child by id in a fixed order and constructs the object only when all of them
 * are found. Most children fall into five groups named energy, protien, satFat, sodium and sugar,
 * each with the same eight view types and a matching lineX view. The rest are app bar, toolbar,
 * tab, pager, progress and text views that belong to no group. The references are final, so a
 * re-inflated tree needs a fresh bind.
 */
package com.dalrodor.foodswitch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalrodor.foodswitch.R;

public final class ViewInsightPurchaseBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field below is public and final and is assigned once in the constructor. bind never
   * passes null for any of them, which is what the NonNull annotations promise to callers.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bgLine;

  /**
   * energy and the seven fields after it form one group. protien, satFat, sodium and sugar repeat
   * the same pattern: a LinearLayout, five RelativeLayouts suffixed DarkBrown, LightGreen,
   * NiceBlue, Purple and Yellow, a Graph LinearLayout and a Text TextView. Code that handles one
   * group can therefore rely on the same field types in the others.
   */
  @NonNull
  public final LinearLayout energy;

  @NonNull
  public final RelativeLayout energyDarkBrown;

  @NonNull
  public final LinearLayout energyGraph;

  @NonNull
  public final RelativeLayout energyLightGreen;

  @NonNull
  public final RelativeLayout energyNiceBlue;

  @NonNull
  public final RelativeLayout energyPurple;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final RelativeLayout energyYellow;

  /**
   * Typed as ViewPager, so the view under the frameLayout id must be a ViewPager or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager frameLayout;

  /**
   * The five lineX fields are typed as plain View, so bind accepts any widget under their ids, and
   * callers needing a specific subclass must cast.
   */
  @NonNull
  public final View lineEnergy;

  /**
   * lineGraph is a LinearLayout, unlike the plain View line fields around it.
   */
  @NonNull
  public final LinearLayout lineGraph;

  @NonNull
  public final View lineProtien;

  @NonNull
  public final View lineSatfat;

  @NonNull
  public final View lineSodium;

  @NonNull
  public final View lineSugar;

  @NonNull
  public final ProgressBar prBarListFragment;

  @NonNull
  public final LinearLayout protien;

  @NonNull
  public final RelativeLayout protienDarkBrown;

  @NonNull
  public final LinearLayout protienGraph;

  @NonNull
  public final RelativeLayout protienLightGreen;

  @NonNull
  public final RelativeLayout protienNiceBlue;

  @NonNull
  public final RelativeLayout protienPurple;

  @NonNull
  public final TextView protienText;

  @NonNull
  public final RelativeLayout protienYellow;

  @NonNull
  public final LinearLayout satFat;

  @NonNull
  public final RelativeLayout satFatDarkBrown;

  @NonNull
  public final LinearLayout satFatGraph;

  @NonNull
  public final RelativeLayout satFatLightGreen;

  @NonNull
  public final RelativeLayout satFatNiceBlue;

  @NonNull
  public final RelativeLayout satFatPurple;

  @NonNull
  public final TextView satFatText;

  @NonNull
  public final RelativeLayout satFatYellow;

  @NonNull
  public final LinearLayout sodium;

  @NonNull
  public final RelativeLayout sodiumDarkBrown;

  @NonNull
  public final LinearLayout sodiumGraph;

  @NonNull
  public final RelativeLayout sodiumLightGreen;

  @NonNull
  public final RelativeLayout sodiumNiceBlue;

  @NonNull
  public final RelativeLayout sodiumPurple;

  @NonNull
  public final TextView sodiumText;

  @NonNull
  public final RelativeLayout sodiumYellow;

  @NonNull
  public final LinearLayout sugar;

  @NonNull
  public final RelativeLayout sugarDarkBrown;

  @NonNull
  public final LinearLayout sugarGraph;

  @NonNull
  public final RelativeLayout sugarLightGreen;

  @NonNull
  public final RelativeLayout sugarNiceBlue;

  @NonNull
  public final RelativeLayout sugarPurple;

  @NonNull
  public final TextView sugarText;

  @NonNull
  public final RelativeLayout sugarYellow;

  /**
   * The TabLayout and the ViewPager are separate fields, and nothing in this class connects them,
   * so any link between tabs and frameLayout is made by the caller.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * totalProduct is the last lookup in bind, so it is only reached once all 53 earlier views were
   * found.
   */
  @NonNull
  public final TextView totalProduct;

  /**
   * The parameter order must match both the field list and the argument list in bind. Many
   * neighbouring parameters share a type, so swapping two RelativeLayout arguments would still
   * compile and silently store the wrong views.
   */
  private ViewInsightPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView bgLine, @NonNull LinearLayout energy,
      @NonNull RelativeLayout energyDarkBrown, @NonNull LinearLayout energyGraph,
      @NonNull RelativeLayout energyLightGreen, @NonNull RelativeLayout energyNiceBlue,
      @NonNull RelativeLayout energyPurple, @NonNull TextView energyText,
      @NonNull RelativeLayout energyYellow, @NonNull ViewPager frameLayout,
      @NonNull View lineEnergy, @NonNull LinearLayout lineGraph, @NonNull View lineProtien,
      @NonNull View lineSatfat, @NonNull View lineSodium, @NonNull View lineSugar,
      @NonNull ProgressBar prBarListFragment, @NonNull LinearLayout protien,
      @NonNull RelativeLayout protienDarkBrown, @NonNull LinearLayout protienGraph,
      @NonNull RelativeLayout protienLightGreen, @NonNull RelativeLayout protienNiceBlue,
      @NonNull RelativeLayout protienPurple, @NonNull TextView protienText,
      @NonNull RelativeLayout protienYellow, @NonNull LinearLayout satFat,
      @NonNull RelativeLayout satFatDarkBrown, @NonNull LinearLayout satFatGraph,
      @NonNull RelativeLayout satFatLightGreen, @NonNull RelativeLayout satFatNiceBlue,
      @NonNull RelativeLayout satFatPurple, @NonNull TextView satFatText,
      @NonNull RelativeLayout satFatYellow, @NonNull LinearLayout sodium,
      @NonNull RelativeLayout sodiumDarkBrown, @NonNull LinearLayout sodiumGraph,
      @NonNull RelativeLayout sodiumLightGreen, @NonNull RelativeLayout sodiumNiceBlue,
      @NonNull RelativeLayout sodiumPurple, @NonNull TextView sodiumText,
      @NonNull RelativeLayout sodiumYellow, @NonNull LinearLayout sugar,
      @NonNull RelativeLayout sugarDarkBrown, @NonNull LinearLayout sugarGraph,
      @NonNull RelativeLayout sugarLightGreen, @NonNull RelativeLayout sugarNiceBlue,
      @NonNull RelativeLayout sugarPurple, @NonNull TextView sugarText,
      @NonNull RelativeLayout sugarYellow, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView totalProduct) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgLine = bgLine;
    this.energy = energy;
    this.energyDarkBrown = energyDarkBrown;
    this.energyGraph = energyGraph;
    this.energyLightGreen = energyLightGreen;
    this.energyNiceBlue = energyNiceBlue;
    this.energyPurple = energyPurple;
    this.energyText = energyText;
    this.energyYellow = energyYellow;
    this.frameLayout = frameLayout;
    this.lineEnergy = lineEnergy;
    this.lineGraph = lineGraph;
    this.lineProtien = lineProtien;
    this.lineSatfat = lineSatfat;
    this.lineSodium = lineSodium;
    this.lineSugar = lineSugar;
    this.prBarListFragment = prBarListFragment;
    this.protien = protien;
    this.protienDarkBrown = protienDarkBrown;
    this.protienGraph = protienGraph;
    this.protienLightGreen = protienLightGreen;
    this.protienNiceBlue = protienNiceBlue;
    this.protienPurple = protienPurple;
    this.protienText = protienText;
    this.protienYellow = protienYellow;
    this.satFat = satFat;
    this.satFatDarkBrown = satFatDarkBrown;
    this.satFatGraph = satFatGraph;
    this.satFatLightGreen = satFatLightGreen;
    this.satFatNiceBlue = satFatNiceBlue;
    this.satFatPurple = satFatPurple;
    this.satFatText = satFatText;
    this.satFatYellow = satFatYellow;
    this.sodium = sodium;
    this.sodiumDarkBrown = sodiumDarkBrown;
    this.sodiumGraph = sodiumGraph;
    this.sodiumLightGreen = sodiumLightGreen;
    this.sodiumNiceBlue = sodiumNiceBlue;
    this.sodiumPurple = sodiumPurple;
    this.sodiumText = sodiumText;
    this.sodiumYellow = sodiumYellow;
    this.sugar = sugar;
    this.sugarDarkBrown = sugarDarkBrown;
    this.sugarGraph = sugarGraph;
    this.sugarLightGreen = sugarLightGreen;
    this.sugarNiceBlue = sugarNiceBlue;
    this.sugarPurple = sugarPurple;
    this.sugarText = sugarText;
    this.sugarYellow = sugarYellow;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.totalProduct = totalProduct;
  }

  /**
   * Returns the view bind received, already cast, so callers get the root without another lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the caller must attach getRoot itself, and root layout
   * attributes that need a parent are not applied at inflation.
   */
  @NonNull
  public static ViewInsightPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says. A given parent only supplies layout
    // parameters, and the addView below does the attaching, so inflate returns the inflated root
    // rather than the parent and bind receives the right view.
    View root = inflater.inflate(R.layout.view_insight_purchase, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree that has these ids under a RelativeLayout root, not only one
   * produced by inflate above.
   */
  @NonNull
  public static ViewInsightPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so on a break id names exactly the view that was not
    // found. Lookups run in field order and stop at the first miss, so when several views are
    // absent only the earliest is reported. For example, if both sodium_text and tabs are missing,
    // the message names sodium_text.
    missingId: {
      // findViewById searches the root and all its descendants, so these views may be nested at
      // any depth; if two descendants share an id, only one of them is bound.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_line;
      ImageView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      // Each R.id constant must exist in the layout for this to compile. Changing a view's type in
      // the layout without changing the matching local here still compiles, but throws
      // ClassCastException when bind runs.
      id = R.id.energy;
      LinearLayout energy = rootView.findViewById(id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.energy_dark_brown;
      RelativeLayout energyDarkBrown = rootView.findViewById(id);
      if (energyDarkBrown == null) {
        break missingId;
      }

      id = R.id.energy_graph;
      LinearLayout energyGraph = rootView.findViewById(id);
      if (energyGraph == null) {
        break missingId;
      }

      id = R.id.energy_light_green;
      RelativeLayout energyLightGreen = rootView.findViewById(id);
      if (energyLightGreen == null) {
        break missingId;
      }

      id = R.id.energy_nice_blue;
      RelativeLayout energyNiceBlue = rootView.findViewById(id);
      if (energyNiceBlue == null) {
        break missingId;
      }

      id = R.id.energy_purple;
      RelativeLayout energyPurple = rootView.findViewById(id);
      if (energyPurple == null) {
        break missingId;
      }

      id = R.id.energy_text;
      TextView energyText = rootView.findViewById(id);
      if (energyText == null) {
        break missingId;
      }

      id = R.id.energy_yellow;
      RelativeLayout energyYellow = rootView.findViewById(id);
      if (energyYellow == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ViewPager frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.line_energy;
      View lineEnergy = rootView.findViewById(id);
      if (lineEnergy == null) {
        break missingId;
      }

      id = R.id.line_graph;
      LinearLayout lineGraph = rootView.findViewById(id);
      if (lineGraph == null) {
        break missingId;
      }

      id = R.id.line_protien;
      View lineProtien = rootView.findViewById(id);
      if (lineProtien == null) {
        break missingId;
      }

      id = R.id.line_satfat;
      View lineSatfat = rootView.findViewById(id);
      if (lineSatfat == null) {
        break missingId;
      }

      id = R.id.line_sodium;
      View lineSodium = rootView.findViewById(id);
      if (lineSodium == null) {
        break missingId;
      }

      id = R.id.line_sugar;
      View lineSugar = rootView.findViewById(id);
      if (lineSugar == null) {
        break missingId;
      }

      // The progress bar is looked up like any other child; bind sets none of its properties, so
      // its initial state comes from the layout.
      id = R.id.prBarListFragment;
      ProgressBar prBarListFragment = rootView.findViewById(id);
      if (prBarListFragment == null) {
        break missingId;
      }

      id = R.id.protien;
      LinearLayout protien = rootView.findViewById(id);
      if (protien == null) {
        break missingId;
      }

      id = R.id.protien_dark_brown;
      RelativeLayout protienDarkBrown = rootView.findViewById(id);
      if (protienDarkBrown == null) {
        break missingId;
      }

      id = R.id.protien_graph;
      LinearLayout protienGraph = rootView.findViewById(id);
      if (protienGraph == null) {
        break missingId;
      }

      id = R.id.protien_light_green;
      RelativeLayout protienLightGreen = rootView.findViewById(id);
      if (protienLightGreen == null) {
        break missingId;
      }

      id = R.id.protien_nice_blue;
      RelativeLayout protienNiceBlue = rootView.findViewById(id);
      if (protienNiceBlue == null) {
        break missingId;
      }

      id = R.id.protien_purple;
      RelativeLayout protienPurple = rootView.findViewById(id);
      if (protienPurple == null) {
        break missingId;
      }

      id = R.id.protien_text;
      TextView protienText = rootView.findViewById(id);
      if (protienText == null) {
        break missingId;
      }

      id = R.id.protien_yellow;
      RelativeLayout protienYellow = rootView.findViewById(id);
      if (protienYellow == null) {
        break missingId;
      }

      // Ids use the sat_fat prefix while field names use satFat. Only the ids are lookup keys, so
      // only they must match the layout.
      id = R.id.sat_fat;
      LinearLayout satFat = rootView.findViewById(id);
      if (satFat == null) {
        break missingId;
      }

      id = R.id.sat_fat_dark_brown;
      RelativeLayout satFatDarkBrown = rootView.findViewById(id);
      if (satFatDarkBrown == null) {
        break missingId;
      }

      id = R.id.sat_fat_graph;
      LinearLayout satFatGraph = rootView.findViewById(id);
      if (satFatGraph == null) {
        break missingId;
      }

      id = R.id.sat_fat_light_green;
      RelativeLayout satFatLightGreen = rootView.findViewById(id);
      if (satFatLightGreen == null) {
        break missingId;
      }

      id = R.id.sat_fat_nice_blue;
      RelativeLayout satFatNiceBlue = rootView.findViewById(id);
      if (satFatNiceBlue == null) {
        break missingId;
      }

      id = R.id.sat_fat_purple;
      RelativeLayout satFatPurple = rootView.findViewById(id);
      if (satFatPurple == null) {
        break missingId;
      }

      id = R.id.sat_fat_text;
      TextView satFatText = rootView.findViewById(id);
      if (satFatText == null) {
        break missingId;
      }

      id = R.id.sat_fat_yellow;
      RelativeLayout satFatYellow = rootView.findViewById(id);
      if (satFatYellow == null) {
        break missingId;
      }

      id = R.id.sodium;
      LinearLayout sodium = rootView.findViewById(id);
      if (sodium == null) {
        break missingId;
      }

      id = R.id.sodium_dark_brown;
      RelativeLayout sodiumDarkBrown = rootView.findViewById(id);
      if (sodiumDarkBrown == null) {
        break missingId;
      }

      id = R.id.sodium_graph;
      LinearLayout sodiumGraph = rootView.findViewById(id);
      if (sodiumGraph == null) {
        break missingId;
      }

      id = R.id.sodium_light_green;
      RelativeLayout sodiumLightGreen = rootView.findViewById(id);
      if (sodiumLightGreen == null) {
        break missingId;
      }

      id = R.id.sodium_nice_blue;
      RelativeLayout sodiumNiceBlue = rootView.findViewById(id);
      if (sodiumNiceBlue == null) {
        break missingId;
      }

      id = R.id.sodium_purple;
      RelativeLayout sodiumPurple = rootView.findViewById(id);
      if (sodiumPurple == null) {
        break missingId;
      }

      id = R.id.sodium_text;
      TextView sodiumText = rootView.findViewById(id);
      if (sodiumText == null) {
        break missingId;
      }

      id = R.id.sodium_yellow;
      RelativeLayout sodiumYellow = rootView.findViewById(id);
      if (sodiumYellow == null) {
        break missingId;
      }

      id = R.id.sugar;
      LinearLayout sugar = rootView.findViewById(id);
      if (sugar == null) {
        break missingId;
      }

      id = R.id.sugar_dark_brown;
      RelativeLayout sugarDarkBrown = rootView.findViewById(id);
      if (sugarDarkBrown == null) {
        break missingId;
      }

      id = R.id.sugar_graph;
      LinearLayout sugarGraph = rootView.findViewById(id);
      if (sugarGraph == null) {
        break missingId;
      }

      id = R.id.sugar_light_green;
      RelativeLayout sugarLightGreen = rootView.findViewById(id);
      if (sugarLightGreen == null) {
        break missingId;
      }

      id = R.id.sugar_nice_blue;
      RelativeLayout sugarNiceBlue = rootView.findViewById(id);
      if (sugarNiceBlue == null) {
        break missingId;
      }

      id = R.id.sugar_purple;
      RelativeLayout sugarPurple = rootView.findViewById(id);
      if (sugarPurple == null) {
        break missingId;
      }

      id = R.id.sugar_text;
      TextView sugarText = rootView.findViewById(id);
      if (sugarText == null) {
        break missingId;
      }

      id = R.id.sugar_yellow;
      RelativeLayout sugarYellow = rootView.findViewById(id);
      if (sugarYellow == null) {
        break missingId;
      }

      // toolbar must resolve to the appcompat Toolbar imported above. A framework
      // android.widget.Toolbar under this id would fail the assignment with ClassCastException.
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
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

      id = R.id.total_product;
      TextView totalProduct = rootView.findViewById(id);
      if (totalProduct == null) {
        break missingId;
      }

      // Reached only when all 54 lookups succeeded. The root cast comes last, so a missing id is
      // reported as a NullPointerException before a wrong root type can surface as
      // ClassCastException.
      return new ViewInsightPurchaseBinding((RelativeLayout) rootView, appBar, bgLine, energy,
          energyDarkBrown, energyGraph, energyLightGreen, energyNiceBlue, energyPurple, energyText,
          energyYellow, frameLayout, lineEnergy, lineGraph, lineProtien, lineSatfat, lineSodium,
          lineSugar, prBarListFragment, protien, protienDarkBrown, protienGraph, protienLightGreen,
          protienNiceBlue, protienPurple, protienText, protienYellow, satFat, satFatDarkBrown,
          satFatGraph, satFatLightGreen, satFatNiceBlue, satFatPurple, satFatText, satFatYellow,
          sodium, sodiumDarkBrown, sodiumGraph, sodiumLightGreen, sodiumNiceBlue, sodiumPurple,
          sodiumText, sodiumYellow, sugar, sugarDarkBrown, sugarGraph, sugarLightGreen,
          sugarNiceBlue, sugarPurple, sugarText, sugarYellow, tabs, toolbar, toolbarTitle,
          totalProduct);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException rather than a resource-specific type, so a caller
    // can tell a missing view from other null errors only by this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
