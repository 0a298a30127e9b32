/*
 * Builds one expanded product row for a view pager from a Tll record: the constructor inflates the
 * layout, gives it to BaseView together with a gluten status, then initView fills every widget.
 * Nutrients go into a TrafficLight, with -1 marking a missing value shown as "-". A second row
 * shows a planetary-health star rating and an added-sugar amount, each switched on by a Constants
 * flag. The sugar amount stays hidden until the user taps, under a tap budget kept as strings in
 * SessionManager. Revealed barcodes go into the static Constants.tapBarcodes, which every row
 * shares. When a tap uses up the budget, a Firebase Analytics event is logged.
 */
package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.more.AboutAddedSugar;
import com.dalrodor.foodswitch.activity.more.AboutPlanetaryHealth;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

import java.util.Locale;

public class TLLViewPurchase extends BaseView {

  private TextView title_tll, scanned_date, food_type, nutrient_type, tsp_value, added_sugar_value, per_g_100;
  private TrafficLight trafficLight;
  private TextView each_serve, daily_intake;
  TextView rating;
  /**
   * Five bars, one for each half-point pair of ratings; setupPHrating gives a value to exactly one
   * of them when the rating is one of the ten listed values.
   */
  private RatingBar ratingBar, ratingBar2, ratingBar3, ratingBar4, ratingBar5;
  View viewColorBarLeft;
  RelativeLayout added_sugar, ph_layout, sugar_layout;
  ImageView more_info_added_suagr, calorieSwitchCustomText_img;
  LinearLayout ph_sugar_layout;
  private TextView energy_custom_text;

  SessionManager sessionManager;

  /**
   * Kept so that setupAddedSugar, which takes no Context parameter, can read the grams string
   * resource.
   */
  private Context context;

  /**
   * setView and setGlutenStatus must run before initView, because initView reads getGlutenStatus()
   * to colour the left bar.
   */
  public TLLViewPurchase(LayoutInflater inflater, final Tll tllDb, int gfl, String isLogFarmTheme, final Context mContext) {
    sessionManager = new SessionManager(mContext);
    View view;
    // Inflated without a parent, so the caller that takes the view from BaseView attaches it.
    view = inflater.inflate(R.layout.tll_big_row, null);
    super.setView(view);
    context = mContext;
    this.setGlutenStatus(gfl);
    initView(view, tllDb, isLogFarmTheme, mContext);
  }

  private void initView(View view, final Tll tllDb, String isLogFarmTheme, final Context mContext) {


    final ImageView upArrow = (ImageView) view.findViewById(R.id.up_arrow);
    context = mContext;

    title_tll = (TextView) view.findViewById(R.id.title_tll);
    scanned_date = (TextView) view.findViewById(R.id.scanned_date);
    food_type = (TextView) view.findViewById(R.id.food_type);
    nutrient_type = (TextView) view.findViewById(R.id.nutrient_type);
    tsp_value = (TextView) view.findViewById(R.id.tsp_value);
    added_sugar_value = (TextView) view.findViewById(R.id.added_sugar_value);
    per_g_100 = (TextView) view.findViewById(R.id.per_g_100);
    more_info_added_suagr = (ImageView) view.findViewById(R.id.more_info_added_suagr);
    ph_sugar_layout = (LinearLayout) view.findViewById(R.id.ph_sugar_layout);
    ph_layout = (RelativeLayout) view.findViewById(R.id.ph_layout);
    sugar_layout = (RelativeLayout) view.findViewById(R.id.sugar_layout);
    added_sugar = (RelativeLayout) view.findViewById(R.id.added_sugar);
    ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
    rating = (TextView) view.findViewById(R.id.rating);
    ratingBar2 = (RatingBar) view.findViewById(R.id.ratingBar2);
    ratingBar3 = (RatingBar) view.findViewById(R.id.ratingBar3);
    ratingBar4 = (RatingBar) view.findViewById(R.id.ratingBar4);
    ratingBar5 = (RatingBar) view.findViewById(R.id.ratingBar5);
    if (sessionManager != null &&
        Constants.FILTER_TITLE != null) {
      try {
        // ------show hide----------
        if (Constants.PH_ENABLE || Constants.ADDED_ENABLE) {
          if (Constants.PH_ENABLE && Constants.ADDED_ENABLE) {
            ph_sugar_layout.setVisibility(View.VISIBLE);
            sugar_layout.setVisibility(View.VISIBLE);
            ph_layout.setVisibility(View.VISIBLE);

            // With both flags on and no rating, the row is dropped only if sugar is also missing;
            // otherwise the rating half is blanked but keeps its space, and sugar is drawn.
            if (tllDb.getPh_rating() <= 0) {
              if (tllDb.getAdded_sugar() == -1d) {
                ph_sugar_layout.setVisibility(View.GONE);
              } else {
                ph_layout.setVisibility(View.INVISIBLE);
                setupAddedSugar(tllDb);
              }
            } else if (tllDb.getPh_rating() > 0) {
              ph_sugar_layout.setVisibility(View.VISIBLE);
              setupPHrating(tllDb);
              if (tllDb.getAdded_sugar() == -1d) {
                sugar_layout.setVisibility(View.INVISIBLE);
              } else {
                setupAddedSugar(tllDb);
              }
            }
          } else if (Constants.PH_ENABLE && !Constants.ADDED_ENABLE) {
            ph_sugar_layout.setVisibility(View.VISIBLE);
            sugar_layout.setVisibility(View.INVISIBLE);
            ph_layout.setVisibility(View.VISIBLE);
            if (tllDb.getPh_rating() <= 0) {
              ph_sugar_layout.setVisibility(View.GONE);
            } else {
              ph_sugar_layout.setVisibility(View.VISIBLE);
              setupPHrating(tllDb);
            }
          } else if (!Constants.PH_ENABLE && Constants.ADDED_ENABLE) {
            ph_sugar_layout.setVisibility(View.VISIBLE);
            sugar_layout.setVisibility(View.VISIBLE);
            ph_layout.setVisibility(View.INVISIBLE);
            if (tllDb.getAdded_sugar() == -1d) {
              ph_sugar_layout.setVisibility(View.GONE);
            } else {
              setupAddedSugar(tllDb);
            }
          }
        } else {
          ph_sugar_layout.setVisibility(View.GONE);
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }


      // Each tap made while the used-tap counter differs from the allowed count spends one tap and
      // reveals this row's sugar amount. It also records the barcode so later rows for the same
      // product reveal themselves. A tap on a row already revealed still counts.
      sugar_layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (!sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {

            Constants.tapBarcodes.add(tllDb.getBarcode());

            // The counter is stored as a string; an empty string means no taps yet, so the first
            // tap stores "1".
            if (sessionManager.getTapCountClick().equals(""))
              sessionManager.setTapCountClick(String.valueOf(1));
            else {
              int current = Integer.parseInt(sessionManager.getTapCountClick()) + 1;
              sessionManager.setTapCountClick(String.valueOf(current));
            }

            // Zero grams shows the "not present" text and hides the teaspoon figure.
            if (tllDb.getAdded_sugar() == 0d) {
              added_sugar.setBackgroundResource(R.drawable.tsp_middle);
              tsp_value.setVisibility(View.GONE);
              added_sugar_value.setText(R.string.not_present);
            } else {
              // Amounts between 0 and 2.1 g show "<½" instead of a rounded teaspoon count.
              if (tllDb.getAdded_sugar() > 0d &&
                  tllDb.getAdded_sugar() < 2.1) {
                tsp_value.setText("<\u00bd");
              } else if (tllDb.getAdded_sugar() >= 2.1) {
                // grams of added sugar to teaspoons (4.2 g each), rounded to the nearest half
                final double tspValFinal = Utils.roundHalf(tllDb.getAdded_sugar() / 4.2);
                // Splits the rounded teaspoons into a whole part and a fraction. A roundHalf
                // result of 2.5 gives value 2 and decimal 0.5, so the text is "~2 ½". A result of
                // 3.0 gives "~3". A result of 0.5 gives value 0 and shows "~½".
                int value = (int) tspValFinal;
                double decimal = tspValFinal - value;

                if (decimal == 0)
                  tsp_value.setText("~" + value);
                else {
                  if (value == 0)
                    tsp_value.setText("~\u00bd");
                  else
                    tsp_value.setText("~" + value + " \u00bd");

                }

              }
              tsp_value.setVisibility(View.VISIBLE);
              added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + mContext
                  .getString(R.string.g));
            }
            // The info icon and the per-100 g label appear only together with the revealed value.
            more_info_added_suagr.setVisibility(View.VISIBLE);
            per_g_100.setVisibility(View.VISIBLE);

            // Checked after the increment, so equal counts mean this tap used the last allowed
            // tap; the event is logged once, on that tap.
            if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
              sendAddedSugarToFirebase(mContext);
            }
          }
        }
      });

      final ImageView more_info = (ImageView) view.findViewById(R.id.more_info);
      final LinearLayout more_info_layout = (LinearLayout) view.findViewById(R.id.more_info_layout);
      // Opens the planetary-health screen with a FROM_SCREEN extra so that screen knows where it
      // was opened from.
      more_info_layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent i = new Intent(mContext, AboutPlanetaryHealth.class);
          i.putExtra("FROM_SCREEN", "howtheappworks");
          mContext.startActivity(i);
        }
      });

      more_info_added_suagr.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent i = new Intent(mContext, AboutAddedSugar.class);
          mContext.startActivity(i);
        }
      });

      // "top" hides the up arrow and any other value shows it; the scanned date is hidden either
      // way.
      if (isLogFarmTheme.equals("top")) {
        upArrow.setVisibility(View.GONE);
        scanned_date.setVisibility(View.GONE);
      } else {
        upArrow.setVisibility(View.VISIBLE);
        scanned_date.setVisibility(View.GONE);
      }
      trafficLight = (TrafficLight) view.findViewById(R.id.trafficLight);
      each_serve = (TextView) view.findViewById(R.id.each_serve);
      daily_intake = (TextView) view.findViewById(R.id.daily_intake);
      energy_custom_text = (TextView) view.findViewById(R.id.calorieSwitchCustomText);
      calorieSwitchCustomText_img = (ImageView) view.findViewById(R.id.calorieSwitchCustomText_img);
      // Every branch leaves food_type GONE; status 1 still sets its background by active filter
      // and its vegetarian text.
      if (tllDb.getVegetarianStatus() == 1) {
        food_type.setVisibility(View.GONE);
        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch"))
          food_type.setBackgroundResource(R.drawable.nut_status_bg);
        else
          food_type.setBackgroundResource(R.drawable.blue_status_bg);
        food_type.setText(R.string.vegetarian_tag);
      } else if (tllDb.getVegetarianStatus() == 0) {
        food_type.setVisibility(View.GONE);
      } else {
        food_type.setVisibility(View.GONE);
      }
      // Uses the record's own gluten status here, while the colour bar at the end uses the status
      // passed to the constructor.
      if (tllDb.getGlutenStatus() == 0 || tllDb.getGlutenStatus() == 5) {
        nutrient_type.setVisibility(View.GONE);
      } else {
        if (sessionManager.getCompareEnabledNew()) {
          nutrient_type.setVisibility(View.GONE);
        } else {
          try {
            // The label is set GONE first and no later branch makes it visible; the branches below
            // only pick its background.
            nutrient_type.setVisibility(View.GONE);
            nutrient_type.setText(Constants.Label_GLUTEN_MESS[tllDb.getGlutenStatus()]);

            // Statuses 1 and 4, 2, and 3 get their own background. This happens only under the
            // GlutenSwitch filter and outside the AU country setting, where the label is
            // explicitly hidden.
            if (tllDb.getGlutenStatus() == 1 || tllDb.getGlutenStatus() == 4) {
              if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {

                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                  nutrient_type.setVisibility(View.GONE);
                else
                  nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);

              } else nutrient_type.setVisibility(View.GONE);
            } else if (tllDb.getGlutenStatus() == 2) {

              if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {

                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                  nutrient_type.setVisibility(View.GONE);
                else
                  nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);

              } else nutrient_type.setVisibility(View.GONE);
            } else if (tllDb.getGlutenStatus() == 3) {

              if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {

                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                  nutrient_type.setVisibility(View.GONE);
                else
                  nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);

              } else nutrient_type.setVisibility(View.GONE);
            }
          } catch (Exception e) {
            // Catching Exception also absorbs an ArrayIndexOutOfBoundsException when the gluten
            // status or filter index is outside its array.
            e.printStackTrace();
          }
        }
      }
    }

    // Double quotes are removed from the stored title before display.
    title_tll.setText(tllDb.getTitle().replaceAll("\"", ""));

    // The text is set even though scanned_date was hidden above.
    scanned_date.setText("" + Utils.getDate(sessionManager.getGetCurrentTime()));

    viewColorBarLeft = view.findViewById(R.id.viewColorBarLeft);
    // Energy gets colour 0 every time, whereas fat, saturates, sugars and salt take their colour
    // from the record.
    trafficLight.setEnergyColor(0);
    // An en-US locale keeps the decimal point and digits fixed whatever the device locale is, so
    // "%.1f" of 3.14 always reads "3.1".
    Locale posixFormat = new Locale("en", "US");
    // Energy weight is one string of the kJ part and the kcal part joined by "_", with "-" for
    // either missing half. For example, kJ 1500.4 and kcal -1 give "1500" + kj + "_-". The
    // percentage shows "-" only when both are missing.
    if (tllDb.getEnergy().getValueKJ() == -1) {
      if (tllDb.getEnergy().getValuekcal() == -1) {
        trafficLight.setEnergyWeight("-");
        trafficLight.setEnergyValue("-");
      } else {
        trafficLight.setEnergyWeight("-" + "_" + String.format(posixFormat, "%.0f", tllDb
            .getEnergy()
            .getValuekcal()) + Constants.kcal);
        // Math.round turns a daily percent of 12.5 into 13, shown as "13%".
        trafficLight.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
      }

    } else {
      if (tllDb.getEnergy().getValuekcal() == -1) {
        trafficLight.setEnergyWeight(String.format(posixFormat, "%.0f", tllDb.getEnergy()
            .getValueKJ()) + Constants.kj + "_" + "-");
        trafficLight.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
      } else {
        trafficLight.setEnergyWeight(String.format(posixFormat, "%.0f", tllDb.getEnergy()
            .getValueKJ()) + Constants.kj + "_" + String.format(posixFormat, "%.0f", tllDb
            .getEnergy()
            .getValuekcal()) + Constants.kcal);
        trafficLight.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
      }
    }
    // A missing fat value shows "-" in both places but still applies the record's colour.
    if (tllDb.getFat().getValue() == -1) {
      trafficLight.setFatWeight("-");
      trafficLight.setFatValue("-");
      trafficLight.setFatColor(tllDb.getFat().getColor());
    } else {
      // One decimal place plus the grams suffix, with the daily percent rounded to a whole number;
      // 7.6 becomes "8%".
      trafficLight.setFatWeight(String.format(posixFormat, "%.1f", tllDb.getFat().getValue()) +
          Constants.g);
      trafficLight.setFatValue(Math.round(tllDb.getFat().getDaily_percent()) + "%");
      trafficLight.setFatColor(tllDb.getFat().getColor());
    }
    if (tllDb.getSaturatedFat().getValue() == -1) {
      trafficLight.setSaturatesWeight("-");
      trafficLight.setSaturatesValue("-");
      trafficLight.setSaturatesColor(tllDb.getSaturatedFat().getColor());
    } else {
      trafficLight.setSaturatesWeight(String.format(posixFormat, "%.1f", tllDb
          .getSaturatedFat()
          .getValue()) + Constants.g);
      trafficLight.setSaturatesValue(Math.round(tllDb.getSaturatedFat().getDaily_percent()) + "%");
      trafficLight.setSaturatesColor(tllDb.getSaturatedFat().getColor());
    }

    // In these three country settings, sugar weight and percentage are blanked independently, so a
    // known weight can sit beside a "-" percentage. Both branches of the colour check set the same
    // colour.
    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_USA) ||
        Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
        Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
      if (tllDb.getSugar().getValue() == -1)
        trafficLight.setSugarsWeight("-");
      else
        trafficLight.setSugarsWeight(String.format(posixFormat, "%.1f", tllDb.getSugar()
            .getValue()) + Constants.g);
      if (tllDb.getSugar().getDaily_percent() == -1)
        trafficLight.setSugarsValue("-");
      else
        trafficLight.setSugarsValue(Math.round(tllDb.getSugar().getDaily_percent()) + "%");
      if (tllDb.getSugar().getValue() == -1 && tllDb.getSugar().getDaily_percent() == -1)
        trafficLight.setSugarsColor(tllDb.getSugar().getColor());
      else
        trafficLight.setSugarsColor(tllDb.getSugar().getColor());
    } else {
      // Elsewhere a missing sugar weight blanks the percentage too.
      if (tllDb.getSugar().getValue() == -1) {
        trafficLight.setSugarsWeight("-");
        trafficLight.setSugarsValue("-");
        trafficLight.setSugarsColor(tllDb.getSugar().getColor());
      } else {
        trafficLight.setSugarsWeight(String.format(posixFormat, "%.1f", tllDb.getSugar()
            .getValue()) + Constants.g);
        trafficLight.setSugarsValue(Math.round(tllDb.getSugar().getDaily_percent()) + "%");
        trafficLight.setSugarsColor(tllDb.getSugar().getColor());
      }
    }
    // Salt follows the same rule as sugar, but only for the HK and Traditional Chinese settings.
    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
        Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
      if (tllDb.getSalt().getValue() == -1)
        trafficLight.setSaltWeight("-");
      else
        trafficLight.setSaltWeight(String.format(posixFormat, "%.1f", tllDb.getSalt()
            .getValue()) + Constants.g);
      if (tllDb.getSalt().getDaily_percent() == -1)
        trafficLight.setSaltValue("-");
      else
        trafficLight.setSaltValue(Math.round(tllDb.getSalt().getDaily_percent()) + "%");
      if (tllDb.getSalt().getValue() == -1 && tllDb.getSalt().getDaily_percent() == -1)
        trafficLight.setSaltColor(tllDb.getSalt().getColor());
      else
        trafficLight.setSaltColor(tllDb.getSalt().getColor());
    } else {
      if (tllDb.getSalt().getValue() == -1) {
        trafficLight.setSaltWeight("-");
        trafficLight.setSaltValue("-");
        trafficLight.setSaltColor(tllDb.getSalt().getColor());
      } else {
        trafficLight.setSaltWeight(String.format(posixFormat, "%.1f", tllDb.getSalt()
            .getValue()) + Constants.g);
        trafficLight.setSaltValue(Math.round(tllDb.getSalt().getDaily_percent()) + "%");
        trafficLight.setSaltColor(tllDb.getSalt().getColor());
      }
    }

    // Builds each_serve + " (" + size + unit + ") " + contains. A size of 29.6 with unit 0.0 gives
    // " (30" + g + ") ".
    StringBuilder s = new StringBuilder();

    s.append(Constants.each_serve + " (");

    // A serving unit of -1 falls back to the global IS_DRINK value: -9999 adds no unit, 0 adds
    // grams, and any other value adds millilitres.
    if (tllDb.getServing_unit() == -1d) {
      if (Constants.IS_DRINK == -9999) {
        s.append(String.format(posixFormat, "%.0f", tllDb.getServing_size())).append("");
        s.append("");
      } else {
        s.append(String.format(posixFormat, "%.0f", tllDb.getServing_size())).append("");
        s.append(Constants.IS_DRINK == 0 ? Constants.g : Constants.mL);
      }
    } else {
      s.append(String.format(posixFormat, "%.0f", tllDb.getServing_size())).append("");
      s.append(tllDb.getServing_unit() == 0.0 ? Constants.g : Constants.mL);
    }
    s.append(") ");
    s.append(Constants.contains);
    each_serve.setText(s.toString());

    // Both locale branches build the same strings. A serving unit of exactly 0.0 uses the per-gram
    // prefix; any other unit, including -1, uses the per-millilitre prefix.
    if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
      if (tllDb.getServing_unit() == 0.0) {
        // Missing values are checked after truncation with intValue. When both are missing, the
        // text and its icon are hidden; when one is missing, "-" stands in its place.
        if (tllDb.getEnergyPer100Kj().intValue() == -1) {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setVisibility(View.GONE);
            calorieSwitchCustomText_img.setVisibility(View.GONE);
          } else {
            // Per-100 values are concatenated with their own toString, not with the fixed-locale
            // format used for the traffic light.
            energy_custom_text.setText(Constants.typical_gram + "-" +
                " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        } else {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setText(Constants.typical_gram +
                tllDb.getEnergyPer100Kj() +
                Constants.kj + " / -");
          } else {
            energy_custom_text.setText(Constants.typical_gram +
                tllDb.getEnergyPer100Kj() +
                Constants.kj + " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        }
      } else {
        if (tllDb.getEnergyPer100Kj().intValue() == -1) {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setVisibility(View.GONE);
            calorieSwitchCustomText_img.setVisibility(View.GONE);
          } else {
            energy_custom_text.setText(Constants.typical_ml + "-" +
                " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        } else {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setText(Constants.typical_ml +
                tllDb.getEnergyPer100Kj() +
                Constants.kj + " / -");
          } else {
            energy_custom_text.setText(Constants.typical_ml +
                tllDb.getEnergyPer100Kj() +
                Constants.kj +
                " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        }
      }
    } else {
      if (tllDb.getServing_unit() == 0.0) {
        if (tllDb.getEnergyPer100Kj().intValue() == -1) {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setVisibility(View.GONE);
            calorieSwitchCustomText_img.setVisibility(View.GONE);
          } else {
            energy_custom_text.setText(Constants.typical_gram + "-" +
                " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        } else {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setText(Constants.typical_gram +
                tllDb.getEnergyPer100Kj() +
                Constants.kj + " / -");
          } else {
            energy_custom_text.setText(Constants.typical_gram +
                tllDb.getEnergyPer100Kj() +
                Constants.kj + " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        }
      } else {
        if (tllDb.getEnergyPer100Kj().intValue() == -1) {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setVisibility(View.GONE);
            calorieSwitchCustomText_img.setVisibility(View.GONE);
          } else {
            energy_custom_text.setText(Constants.typical_ml + "-" +
                " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        } else {
          if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
            energy_custom_text.setText(Constants.typical_ml +
                tllDb.getEnergyPer100Kj() +
                Constants.kj + " / -");
          } else {
            energy_custom_text.setText(Constants.typical_ml +
                tllDb.getEnergyPer100Kj() +
                Constants.kj +
                " / " +
                tllDb.getEnergyPer100Kcal() +
                Constants.kcal);
          }
        }
      }
    }


    // Gluten statuses 0 to 4 pick their own colour from LABEL_COLOR_BAR. Any other status uses
    // index 0, whatever the vegetarian status is.
    if ((getGlutenStatus() >= 0) && (getGlutenStatus() < 5)) {
      viewColorBarLeft.setBackgroundColor(Constants
          .LABEL_COLOR_BAR[getGlutenStatus()]);
    } else {
      if (tllDb.getVegetarianStatus() == 1)
        viewColorBarLeft
            .setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
      else
        viewColorBarLeft
            .setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
    }

  }

  /**
   * Matches the rating's string form against half-point pairs: "0.5"/"1.0" go to ratingBar,
   * "1.5"/"2.0" to ratingBar2, and so on up to "4.5"/"5.0" on ratingBar5. A rating of 3.5 fails
   * the first three pairs and shows on ratingBar4 with 3.5 stars.
   */
  private void setupPHrating(final Tll tll) {
    if (!tll.getPh_rating().toString().equals("0.5") && !tll.getPh_rating().toString().equals
        ("1.0")) {
      if (!tll.getPh_rating().toString().equals("1.5") && !tll.getPh_rating().toString().equals
          ("2.0")) {
        if (!tll.getPh_rating().toString().equals("2.5") && !tll.getPh_rating().toString()
            .equals("3.0")) {
          if (!tll.getPh_rating().toString().equals("3.5") && !tll.getPh_rating().toString()
              .equals(("4.0"))) {
            // A rating outside the ten listed strings, such as 0.7, shows no bar, though the
            // numeric text below is still set.
            if (tll.getPh_rating().toString().equals("4.5") || tll.getPh_rating().toString().equals("5.0")) {
              ratingBar5.setVisibility(View.VISIBLE);
              ratingBar5.setRating(Float.parseFloat(tll.getPh_rating().toString()));
            }
          } else {
            ratingBar4.setVisibility(View.VISIBLE);
            ratingBar4.setRating(Float.parseFloat(tll.getPh_rating().toString()));
          }
        } else {
          ratingBar3.setVisibility(View.VISIBLE);
          ratingBar3.setRating(Float.parseFloat(tll.getPh_rating().toString()));
        }
      } else {
        ratingBar2.setVisibility(View.VISIBLE);
        ratingBar2.setRating(Float.parseFloat(tll.getPh_rating().toString()));
      }
    } else {
      ratingBar.setVisibility(View.VISIBLE);
      ratingBar.setRating(Float.parseFloat(tll.getPh_rating().toString()));
    }
    // The numeric text is the rating's own string form, for example "3.5".
    rating.setText(tll.getPh_rating().toString());
  }

  /**
   * Decides how much of the sugar half to show for a newly built row. Once the tap budget is
   * spent, every row shows its amount, info icon and per-100 g label. A barcode already tapped
   * shows its amount, but the icon and label are left as the layout has them. Otherwise the half
   * stays in view with icon and label hidden, waiting for a tap.
   */
  private void setupAddedSugar(final Tll tllDb) {
    // Equal strings mean the used-tap counter has reached the allowed count.
    if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
      if (tllDb.getAdded_sugar() == 0d) {
        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
        tsp_value.setVisibility(View.GONE);
        added_sugar_value.setText(R.string.not_present);
      } else {
        if (tllDb.getAdded_sugar() > 0d &&
            tllDb.getAdded_sugar() < 2.1) {
          tsp_value.setText("<\u00bd");
        } else if (tllDb.getAdded_sugar() >= 2.1) {
          final double tspValFinal = Utils.roundHalf(tllDb.getAdded_sugar() / 4.2);
          int value = (int) tspValFinal;
          double decimal = tspValFinal - value;

          if (decimal == 0)
            tsp_value.setText("~" + value);
          else {
            if (value == 0)
              tsp_value.setText("~\u00bd");
            else
              tsp_value.setText("~" + value + " \u00bd");

          }

        }
        tsp_value.setVisibility(View.VISIBLE);
        added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context
            .getString(R.string.g));
      }
      more_info_added_suagr.setVisibility(View.VISIBLE);
      per_g_100.setVisibility(View.VISIBLE);
    } else if (Constants.tapBarcodes.size() != 0 && Constants.tapBarcodes.contains(tllDb.getBarcode())) {
      if (tllDb.getAdded_sugar() == 0d) {
        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
        tsp_value.setVisibility(View.GONE);
        added_sugar_value.setText(R.string.not_present);
      } else {
        if (tllDb.getAdded_sugar() > 0d &&
            tllDb.getAdded_sugar() < 2.1) {
          tsp_value.setText("<\u00bd");
        } else if (tllDb.getAdded_sugar() >= 2.1) {
          final double tspValFinal = Utils.roundHalf(tllDb.getAdded_sugar() / 4.2);
          int value = (int) tspValFinal;
          double decimal = tspValFinal - value;

          if (decimal == 0)
            tsp_value.setText("~" + value);
          else {
            if (value == 0)
              tsp_value.setText("~\u00bd");
            else
              tsp_value.setText("~" + value + " \u00bd");

          }

        }
        tsp_value.setVisibility(View.VISIBLE);
        added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context
            .getString(R.string.g));
      }
    } else {
      // Only the icon and label are hidden here; the amount widgets keep their layout defaults
      // until the click listener fills them.
      ph_sugar_layout.setVisibility(View.VISIBLE);
      sugar_layout.setVisibility(View.VISIBLE);
      more_info_added_suagr.setVisibility(View.GONE);
      per_g_100.setVisibility(View.GONE);
    }
  }

  /**
   * Called only from the sugar click listener, on the tap that makes the two counters equal.
   */
  private void sendAddedSugarToFirebase(final Context context) {

    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    Bundle fireBaseBundle = new Bundle();

    // is_prod holds the upper-cased string form of Constants.is_production.
    fireBaseBundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
    // An empty document ID is reported as an unregistered user, and any other ID as registered.
    if (sessionManager.getDocumentID().equals(""))
      fireBaseBundle.putString("Registered", "FALSE");
    else
      fireBaseBundle.putString("Registered", "TRUE");

    // The event carries the two string parameters under the name "engagement_added_sugar".
    firebaseAnalytics.logEvent("engagement_added_sugar", fireBaseBundle);
  }

}
