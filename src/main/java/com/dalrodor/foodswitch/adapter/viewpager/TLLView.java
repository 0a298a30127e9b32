/*
 * Builds one expanded product row for a view pager: the constructor inflates the tll_big_row
 * layout, hands it to BaseView with a gluten status, and initView fills it from a Tll record.
 * initView first uses the static PH_ENABLE and ADDED_ENABLE switches, the record's
 * planetary-health rating and its added-sugar grams to decide which rating and sugar panels show.
 * It then fills the tags, the traffic-light nutrient grid, the per-serve header, the per-100
 * energy line and the left colour bar. Added sugar is revealed through two tap counters kept in
 * SessionManager and a shared static list of tapped barcodes, which setupAddedSugar and the sugar
 * click listener read and update between them. Throughout, -1 marks a missing number and is shown
 * as a dash.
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

/**
 * Row view whose state is the widget references found in initView, plus the session and context
 * that the click listeners and helpers read after construction returns.
 */
public class TLLView extends BaseView {

    private TextView title_tll, scanned_date, food_type, nutrient_type;
    private TextView daily_intake, each_serve, energy_custom_text;
    private TrafficLight trafficLight;
    View viewColorBarLeft;
    ImageView calorieSwitchCustomText_img;
    TextView rating;

    private TextView tsp_value, added_sugar_value, per_g_100;
    ImageView more_info_added_suagr;
    RelativeLayout sugar_layout, ph_layout, added_sugar;
    LinearLayout ph_sugar_layout;
    /**
     * Five rating bars, one per whole-star band; setupPHrating makes at most one of them visible,
     * chosen from the rating value.
     */
    private RatingBar ratingBar, ratingBar2, ratingBar3, ratingBar4, ratingBar5;
    /**
     * Created in the constructor before initView runs, because initView, setupAddedSugar and the
     * sugar click listener read tap counts, the filter index and the document ID from it.
     */
    SessionManager sessionManager;
    /**
     * Kept so the listeners and setupAddedSugar can start activities and read the gram suffix
     * string after construction has returned.
     */
    private Context context;

    /**
     * pos is compared with "top" to decide whether the up arrow shows. glutenStatus is stored in
     * BaseView and later picks the left colour bar, separately from the record's own gluten
     * status, which drives the text tag.
     */
    public TLLView(LayoutInflater inflater, Tll tll, int glutenStatus,
                   String pos, Context context) {
        // Must exist before initView, which dereferences it while building the sugar panel and the
        // tags.
        sessionManager = new SessionManager(context);
        View v = inflater.inflate(R.layout.tll_big_row, null);
        // The inflated view is registered with BaseView before initView fills it, so the base
        // class holds the same view the widgets below are found in.
        super.setView(v);
        super.setGlutenStatus(glutenStatus);
        this.context = context;
        initView(v, tll, pos, context);

    }

    /**
     * Finds every widget, then fills the row in a fixed order: rating and sugar panel visibility,
     * click listeners, vegetarian and gluten tags, then title, traffic light, serve header,
     * per-100 energy text and colour bar.
     */
    private void initView(View v, Tll tllDb, String pos, Context context) {
        this.context = context;

        ImageView up_arrow = v.findViewById(R.id.up_arrow);

        title_tll = v.findViewById(R.id.title_tll);
        scanned_date = v.findViewById(R.id.scanned_date);
        food_type = v.findViewById(R.id.food_type);
        nutrient_type = v.findViewById(R.id.nutrient_type);

        tsp_value = v.findViewById(R.id.tsp_value);
        added_sugar_value = v.findViewById(R.id.added_sugar_value);
        per_g_100 = v.findViewById(R.id.per_g_100);
        more_info_added_suagr = v.findViewById(R.id.more_info_added_suagr);
        ph_sugar_layout = v.findViewById(R.id.ph_sugar_layout);
        ph_layout = v.findViewById(R.id.ph_layout);
        sugar_layout = v.findViewById(R.id.sugar_layout);
        added_sugar = v.findViewById(R.id.added_sugar);
        ratingBar = v.findViewById(R.id.ratingBar);
        rating = v.findViewById(R.id.rating);

        ratingBar2 = v.findViewById(R.id.ratingBar2);
        ratingBar3 = v.findViewById(R.id.ratingBar3);
        ratingBar4 = v.findViewById(R.id.ratingBar4);
        ratingBar5 = v.findViewById(R.id.ratingBar5);


        // The rating, sugar, listener and tag block is skipped when FILTER_TITLE is null, since
        // the tag logic indexes that array with the session's filter.
        if (sessionManager != null && Constants.FILTER_TITLE != null) {
            try {
                // Four cases come from the two switches: both on, rating only, sugar only, or
                // neither, which hides the combined panel. Within them, a rating of zero or less
                // means no rating and added sugar of -1 means no sugar figure.
                if (Constants.PH_ENABLE || Constants.ADDED_ENABLE) {
                    if (Constants.PH_ENABLE && Constants.ADDED_ENABLE) {
                        ph_sugar_layout.setVisibility(View.VISIBLE);
                        sugar_layout.setVisibility(View.VISIBLE);
                        ph_layout.setVisibility(View.VISIBLE);
                        // With both switches on, no rating and no sugar hides the whole panel. No
                        // rating but a sugar figure leaves the rating slot INVISIBLE, so it still
                        // takes up its space.
                        if (tllDb.getPh_rating() <= 0) {
                            if (tllDb.getAdded_sugar() == -1) {
                                ph_sugar_layout.setVisibility(View.GONE);
                            } else {
                                ph_layout.setVisibility(View.INVISIBLE);
                                setupAddedSugar(tllDb);
                            }
                        } else if (tllDb.getPh_rating() > 0) {
                            ph_sugar_layout.setVisibility(View.VISIBLE);
                            setupPHrating(tllDb);
                            if (tllDb.getAdded_sugar() == -1) {
                                sugar_layout.setVisibility(View.INVISIBLE);
                            } else {
                                setupAddedSugar(tllDb);
                            }
                        }
                    } else if (Constants.PH_ENABLE && !Constants.ADDED_ENABLE) {
                        ph_sugar_layout.setVisibility(View.VISIBLE);
                        sugar_layout.setVisibility(View.INVISIBLE);
                        ph_layout.setVisibility(View.VISIBLE);
                        // Rating only: the panel shows just when there is a positive rating, and
                        // the sugar slot stays INVISIBLE.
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
                        // Sugar only: the rating slot stays INVISIBLE and the whole panel hides
                        // when the sugar figure is -1.
                        if (tllDb.getAdded_sugar() == -1) {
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

            // Tapping the sugar panel reveals this product's figure while the session's click
            // count has not reached its tap count. The barcode goes into Constants.tapBarcodes, so
            // rows later built for the same product show the figure at once through
            // setupAddedSugar.
            sugar_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The counts are compared as strings. Example: with tap count "3" and click
                    // count "", the first tap stores "1" and the third stores "3". From then on
                    // the counts match and every further tap does nothing.
                    if (!sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
                        Constants.tapBarcodes.add(tllDb.getBarcode());
                        // An empty click count means no tap yet, so counting starts at 1;
                        // otherwise parseInt reads the stored text as a whole number and adds one.
                        if (sessionManager.getTapCountClick().equals("")) {
                            sessionManager.setTapCountClick(String.valueOf(1));
                        } else {
                            int tapCount = Integer.parseInt(sessionManager.getTapCountClick()) + 1;
                            sessionManager.setTapCountClick(String.valueOf(tapCount));
                        }

                        // Same display rules as setupAddedSugar: 0 g reads as the not_present
                        // string, with the teaspoon badge hidden and tsp_middle as the background.
                        if (tllDb.getAdded_sugar() == 0) {
                            added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                            tsp_value.setVisibility(View.GONE);

                            added_sugar_value.setText(R.string.not_present);
                        } else {
                            // 2.1 g is half of 4.2 g, or half a teaspoon, so any amount above zero
                            // and below that shows as "<" followed by the one-half fraction
                            // character.
                            if (tllDb.getAdded_sugar() > 0 && tllDb.getAdded_sugar() < 2.1) {
                                tsp_value.setText("<" + "\u00BD");
                            } else if (tllDb.getAdded_sugar() >= 2.1) {
                                // Example: 6.3 g / 4.2 = 1.5. If roundHalf returns 1.5, num is 1
                                // and the leftover 0.5 gives "~1 ½". For 8.4 g, 2.0 leaves no
                                // remainder and gives "~2".
                                double added_sugar_value = tllDb.getAdded_sugar() / 4.2; //1 tsp = 4.2g of sugar

                                double round5Value = Utils.roundHalf(added_sugar_value); //round to nearest 0.5;
                                int num = (int) round5Value;
                                if (round5Value - num == 0) { //remove .0
                                    tsp_value.setText("~" + num);
                                } else {
                                    // num is 0 only when the rounded value is 0.5, as for 2.1 g,
                                    // so the text becomes "~½" rather than "~0 ½".
                                    if (num == 0) { //escape 0
                                        tsp_value.setText("~" + "\u00BD");
                                    } else {
                                        tsp_value.setText("~" + num + " \u00BD");
                                    }
                                }
                            }
                            tsp_value.setVisibility(View.VISIBLE);

                            // The grams figure goes through roundOneDecimal and gets the gram
                            // suffix from resources, e.g. 6.34 g would show as about 6.3 with that
                            // suffix.
                            added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context.getString(R.string.g));
                        }
                        more_info_added_suagr.setVisibility(View.VISIBLE);
                        per_g_100.setVisibility(View.VISIBLE);
                        // The analytics event is sent only on the tap that brings the click count
                        // level with the tap count, because later taps fail the check above.
                        if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick()))
                            sendAddedSugarToFirebase(context);
                    }
                }
            });

            ImageView more_info = v.findViewById(R.id.more_info);

            LinearLayout more_info_layout = v.findViewById(R.id.more_info_layout);
            // Opens the planetary health screen with a FROM_SCREEN extra of "howtheappworks".
            more_info_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AboutPlanetaryHealth.class);
                    intent.putExtra("FROM_SCREEN", "howtheappworks");
                    context.startActivity(intent);
                }
            });

            // The info icon opens the added sugar explanation screen; setupAddedSugar decides
            // whether the icon is visible.
            more_info_added_suagr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AboutAddedSugar.class);
                    context.startActivity(intent);
                }
            });

            // The up arrow marks rows other than the top one. The scanned date is hidden in both
            // cases, though its text is still set further down.
            if (pos.equals("top")) {
                up_arrow.setVisibility(View.GONE);
                scanned_date.setVisibility(View.GONE);
            } else {
                up_arrow.setVisibility(View.VISIBLE);
                scanned_date.setVisibility(View.GONE);
            }

            trafficLight = v.findViewById(R.id.trafficLight);

            each_serve = v.findViewById(R.id.each_serve);
            daily_intake = v.findViewById(R.id.daily_intake);
            energy_custom_text = v.findViewById(R.id.calorieSwitchCustomText);
            calorieSwitchCustomText_img = v.findViewById(R.id.calorieSwitchCustomText_img);

            // A vegetarian status of 1 styles and labels the tag. Every branch leaves the tag
            // GONE, so the styling only shows if the tag is later made visible.
            if (tllDb.getVegetarianStatus() == 1) {
                food_type.setVisibility(View.GONE);
                // Under the GlutenSwitch filter, a registration mode of YES or optional with no
                // stored document ID picks blue_status_bg; otherwise nut_status_bg is used. Other
                // filters use blue_status_bg.
                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                        if (sessionManager.getDocumentID().equals(""))
                            food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        else
                            food_type.setBackgroundResource(R.drawable.nut_status_bg);
                    } else
                        food_type.setBackgroundResource(R.drawable.nut_status_bg);
                } else
                    food_type.setBackgroundResource(R.drawable.blue_status_bg);
                food_type.setText(R.string.vegetarian_tag);

            } else if (tllDb.getVegetarianStatus() == 0) {
                //If not vegetarian
                food_type.setVisibility(View.GONE);
            } else
                food_type.setVisibility(View.GONE);

            // Gluten statuses 0 and 5 hide the tag outright; compare mode also hides it whatever
            // the status.
            if (tllDb.getGlutenStatus() == 0 || tllDb.getGlutenStatus() == 5) {
                nutrient_type.setVisibility(View.GONE);
            } else {

                if (sessionManager.getCompareEnabledNew()) {
                    nutrient_type.setVisibility(View.GONE);

                } else {
                    try {
                        nutrient_type.setVisibility(View.GONE);
                        //In HK, the gluten status wording comes from localised string resources
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                            if (tllDb.getGlutenStatus() == 0 || tllDb.getGlutenStatus() == 5) {
                                nutrient_type.setText(R.string.UNKNOWN);
                            } else if (tllDb.getGlutenStatus() == 1 || tllDb.getGlutenStatus() == 4) {
                                nutrient_type.setText(R.string.GLUTEN_FREE);
                            } else if (tllDb.getGlutenStatus() == 2) {
                                nutrient_type.setText(R.string.LIKELY_GLUTEN_FREE);
                            } else if (tllDb.getGlutenStatus() == 3) {
                                nutrient_type.setText(R.string.CONTAINS_GLUTEN);
                            }
                        } else {
                            // Outside HK, the text comes from Label_GLUTEN_MESS indexed by the
                            // status, so the status must lie within that array; the tag is then
                            // shown only for AU.
                            nutrient_type.setText(Constants.Label_GLUTEN_MESS[tllDb.getGlutenStatus()]);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                                nutrient_type.setVisibility(View.VISIBLE);
                            else {
                                nutrient_type.setVisibility(View.GONE);
                            }
                        }
                        // Statuses 1 and 4 share nut_status_bg, 2 uses amber_status_bg and 3 uses
                        // orangyred_status_bg, all only under the GlutenSwitch filter. In each
                        // case the tag is hidden, then shown for AU. Elsewhere it stays hidden and
                        // only its background changes, switching to blue_status_bg when
                        // registration is YES or optional and no document ID is stored.
                        if (tllDb.getGlutenStatus() == 1 || tllDb.getGlutenStatus() == 4) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                                    nutrient_type.setVisibility(View.VISIBLE);
                                else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals(""))
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    else
                                        nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                } else
                                    nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                            } else
                                nutrient_type.setVisibility(View.GONE);
                        } else if (tllDb.getGlutenStatus() == 2) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                                    nutrient_type.setVisibility(View.VISIBLE);
                                else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals(""))
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    else
                                        nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                } else
                                    nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            } else
                                nutrient_type.setVisibility(View.GONE);
                        } else if (tllDb.getGlutenStatus() == 3) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                                    nutrient_type.setVisibility(View.VISIBLE);
                                else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals(""))
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    else
                                        nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                } else
                                    nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            } else
                                nutrient_type.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception here, such as an index outside Label_GLUTEN_MESS or
                        // FILTER_TITLE, is printed and leaves the tag as it was set up to that
                        // point.
                        e.printStackTrace();
                    }
                }
            }

        }
        // Every double quote is removed from the title, so text stored as "Oat Crunch" with
        // surrounding quotes shows as Oat Crunch.
        title_tll.setText(tllDb.getTitle().replaceAll("\"", ""));

        // The date text comes from the session's stored current time, not from the record.
        scanned_date.setText("" + Utils.getDate(sessionManager.getGetCurrentTime()));
        viewColorBarLeft = v.findViewById(R.id.viewColorBarLeft);

        // Energy always uses colour 0, while fat, saturates, sugar and salt take the colour stored
        // with each nutrient.
        trafficLight.setEnergyColor(0);

        // A fixed US English locale keeps '.' as the decimal separator whatever the device locale,
        // e.g. 3.456 g of fat formats as "3.5" and 1500.4 kJ as "1500".
        Locale locale = new Locale("en", "US");
        // The energy weight joins kJ and kcal with "_" and uses "-" for a missing side. For
        // example, 1500 kJ and no kcal gives "1500" + the kJ suffix + "_-". The daily percent is
        // rounded to a whole number, so 17.6 shows as "18%".
        if (tllDb.getEnergy().getValueKJ() != -1) {
            if (tllDb.getEnergy().getValuekcal() != -1) {
                trafficLight.setEnergyWeight(String.format(locale, "%.0f",
                        tllDb.getEnergy().getValueKJ()) + Constants.kj + "_"
                        + String.format(locale, "%.0f",
                        tllDb.getEnergy().getValuekcal())
                        + Constants.kcal);
                trafficLight.setEnergyValue(Math.round(tllDb.getEnergy()
                        .getDaily_percent()) + "%");
            } else {
                trafficLight.setEnergyWeight(String.format(locale, "%.0f",
                        tllDb.getEnergy().getValueKJ()) + Constants.kj + "_" + "-");
                trafficLight.setEnergyValue(Math.round(tllDb.getEnergy()
                        .getDaily_percent()) + "%");
            }
        } else {
            if (tllDb.getEnergy().getValuekcal() != -1) {
                trafficLight.setEnergyWeight("-" + "_"
                        + String.format(locale, "%.0f",
                        tllDb.getEnergy().getValuekcal())
                        + Constants.kcal);
                trafficLight.setEnergyValue(Math.round(tllDb.getEnergy()
                        .getDaily_percent()) + "%");
            } else {
                // When both energy figures are missing, the weight and the percent are both
                // dashes.
                trafficLight.setEnergyWeight("-");
                trafficLight.setEnergyValue("-");
            }
        }
        // Fat, saturates and, outside the countries listed below, sugar and salt follow one rule:
        // a -1 value turns both weight and percent into dashes, while the record's colour is
        // applied either way.
        if (tllDb.getFat().getValue() != -1) {
            trafficLight.setFatWeight(String.format(locale, "%.1f", tllDb
                    .getFat().getValue())
                    + Constants.g);
            trafficLight.setFatValue(Math.round(tllDb.getFat()
                    .getDaily_percent())
                    + "%");
            trafficLight.setFatColor((tllDb.getFat().getColor()));
        } else {
            trafficLight.setFatWeight("-");
            trafficLight.setFatValue("-");
            trafficLight.setFatColor((tllDb.getFat().getColor()));
        }

        if (tllDb.getSaturatedFat().getValue() != -1) {
            trafficLight.setSaturatesWeight(String.format(locale, "%.1f",
                    tllDb.getSaturatedFat().getValue())
                    + Constants.g);
            trafficLight.setSaturatesValue(Math.round(tllDb
                    .getSaturatedFat().getDaily_percent())
                    + "%");
            trafficLight.setSaturatesColor(( tllDb
                    .getSaturatedFat().getColor()));
        } else {
            trafficLight.setSaturatesWeight("-");
            trafficLight.setSaturatesValue("-");
            trafficLight.setSaturatesColor((tllDb
                    .getSaturatedFat().getColor()));
        }

        // In the USA, HK and traditional Chinese modes, sugar weight and daily percent are checked
        // separately, so either can be a dash while the other shows.
        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)
                || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)
                || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {

            if (tllDb.getSugar().getValue() != -1) {
                trafficLight.setSugarsWeight(String.format(locale, "%.1f",
                        tllDb.getSugar().getValue()) + Constants.g);
            } else {
                trafficLight.setSugarsWeight("-");
            }

            if (tllDb.getSugar().getDaily_percent() != -1) {
                trafficLight.setSugarsValue(Math.round(tllDb.getSugar()
                        .getDaily_percent())
                        + "%");
            } else {
                trafficLight.setSugarsValue("-");
            }

            if (tllDb.getSugar().getValue() == -1 && tllDb.getSugar().getDaily_percent() == -1)
                trafficLight.setSugarsColor(( tllDb
                        .getSugar().getColor()));
            else
                trafficLight.setSugarsColor(( tllDb
                        .getSugar().getColor()));
        } else {

            if (tllDb.getSugar().getValue() != -1) {
                trafficLight.setSugarsWeight(String.format(locale, "%.1f",
                        tllDb.getSugar().getValue())
                        + Constants.g);
                trafficLight.setSugarsValue(Math.round(tllDb.getSugar()
                        .getDaily_percent())
                        + "%");
                trafficLight.setSugarsColor(( tllDb
                        .getSugar().getColor()));
            } else {
                trafficLight.setSugarsWeight("-");
                trafficLight.setSugarsValue("-");
                trafficLight.setSugarsColor(( tllDb
                        .getSugar().getColor()));
            }
        }

        // For HK and traditional Chinese, salt weight and percent are checked separately in the
        // same way; other countries tie both to the salt value.
        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)
                || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {

            if (tllDb.getSalt().getValue() != -1) {
                trafficLight.setSaltWeight(String.format(locale, "%.1f", tllDb
                        .getSalt().getValue())
                        + Constants.g);
            } else {
                trafficLight.setSaltWeight("-");
            }

            if (tllDb.getSalt().getDaily_percent() != -1) {
                trafficLight.setSaltValue(Math.round(tllDb.getSalt()
                        .getDaily_percent())
                        + "%");
            } else {
                trafficLight.setSaltValue("-");
            }

            if (tllDb.getSalt().getValue() == -1 && tllDb.getSalt().getDaily_percent() == -1)
                trafficLight.setSaltColor(( tllDb
                        .getSalt().getColor()));
            else
                trafficLight.setSaltColor(( tllDb
                        .getSalt().getColor()));
        } else {

            if (tllDb.getSalt().getValue() != -1) {
                trafficLight.setSaltWeight(String.format(locale, "%.1f", tllDb
                        .getSalt().getValue())
                        + Constants.g);
                trafficLight.setSaltValue(Math.round(tllDb.getSalt()
                        .getDaily_percent())
                        + "%");

                trafficLight.setSaltColor(( tllDb.getSalt()
                        .getColor()));
            } else {
                trafficLight.setSaltWeight("-");
                trafficLight.setSaltValue("-");
                trafficLight
                        .setSaltColor(( tllDb.getSalt()
                                .getColor()));
            }
        }

        // Serve header: each_serve, the serving size with no decimals, a unit, then contains.
        // Example: size 250 with unit 1 gives each_serve + " (250" + mL + ") " + contains.
        StringBuilder sb = new StringBuilder();
        sb.append(Constants.each_serve + " (");
        sb.append(String.format(locale, "%.0f", tllDb.getServing_size()));
        sb.append("");

        // A serving unit of -1 falls back to the static IS_DRINK flag: -9999 adds no unit, 0 adds
        // grams and any other value mL. Otherwise unit 0 means grams and any other value mL.
        if (tllDb.getServing_unit() == -1) {
            if (Constants.IS_DRINK == -9999) {
                sb.append("");
            } else {
                sb.append((Constants.IS_DRINK == 0) ? Constants.g : Constants.mL);
            }
        } else {
            sb.append((tllDb.getServing_unit() == 0) ? Constants.g : Constants.mL);
        }

        sb.append(") ").append(Constants.contains);
        each_serve.setText(sb.toString());

        // The ar_KW and ar_AR branch and the other branch both pick typical_gram for serving unit
        // 0 and typical_ml otherwise, then write kJ / kcal with a dash for a missing side.
        if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {

            if (tllDb.getServing_unit() == 0) {
                // Missing is tested on intValue, so any value that truncates to -1 counts as
                // missing. Both missing hides the text and its icon.
                if (tllDb.getEnergyPer100Kj().intValue() == -1) {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setVisibility(View.GONE);
                        calorieSwitchCustomText_img.setVisibility(View.GONE);
                    } else {
                        // The numbers are joined through their own string form, not the
                        // fixed-locale formatting used for the traffic light.
                        energy_custom_text.setText(Constants.typical_gram + "-" + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                } else {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setText(Constants.typical_gram + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + "-");
                    } else {
                        energy_custom_text.setText(Constants.typical_gram + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                }
            } else {
                if (tllDb.getEnergyPer100Kj().intValue() == -1) {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setVisibility(View.GONE);
                        calorieSwitchCustomText_img.setVisibility(View.GONE);
                    } else {
                        energy_custom_text.setText(Constants.typical_ml + "-" + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                } else {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setText(Constants.typical_ml + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + "-");
                    } else {
                        energy_custom_text.setText(Constants.typical_ml + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                }
            }
        } else {

            // Example: unit 0 with a kJ figure and missing kcal gives typical_gram, the kJ figure,
            // the kJ suffix, then " / -".
            if (tllDb.getServing_unit() == 0) {
                if (tllDb.getEnergyPer100Kj().intValue() == -1) {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setVisibility(View.GONE);
                        calorieSwitchCustomText_img.setVisibility(View.GONE);
                    } else {
                        energy_custom_text.setText(Constants.typical_gram + "-" + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                } else {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setText(Constants.typical_gram + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + "-");
                    } else {
                        energy_custom_text.setText(Constants.typical_gram + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                }
            } else {
                if (tllDb.getEnergyPer100Kj().intValue() == -1) {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setVisibility(View.GONE);
                        calorieSwitchCustomText_img.setVisibility(View.GONE);
                    } else {
                        energy_custom_text.setText(Constants.typical_ml + "-" + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                } else {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setText(Constants.typical_ml + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + "-");
                    } else {
                        energy_custom_text.setText(Constants.typical_ml + tllDb.getEnergyPer100Kj() + Constants.kj + " / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
                    }
                }
            }
        }

        // The colour bar uses BaseView's gluten status from the constructor: values 0 to 4 index
        // LABEL_COLOR_BAR, and any other value uses entry 0, whether or not the product is
        // vegetarian.
        if (super.getGlutenStatus() >= 0 && super.getGlutenStatus() < 5)
            viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[super.getGlutenStatus()]);
        else {
            if (tllDb.getVegetarianStatus() == 1)
                viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
            else
                viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
        }

    }

    /**
     * Matches the rating's text form against the half-steps 0.5 to 5.0 and shows one of five bars,
     * two steps per bar. For example, 2.5 and 3.0 both use ratingBar3, so 2.5 shows ratingBar3 set
     * to 2.5. A value outside those ten strings, such as 2.3, shows no bar.
     */
    private void setupPHrating(Tll tllDb) {
        if (tllDb.getPh_rating().toString().equals("0.5") || tllDb.getPh_rating().toString().equals("1.0")) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(Float.parseFloat(tllDb.getPh_rating().toString()));
        } else if (tllDb.getPh_rating().toString().equals("1.5") || tllDb.getPh_rating().toString().equals("2.0")) {
            ratingBar2.setVisibility(View.VISIBLE);
            ratingBar2.setRating(Float.parseFloat(tllDb.getPh_rating().toString()));
        } else if (tllDb.getPh_rating().toString().equals("2.5") || tllDb.getPh_rating().toString().equals("3.0")) {
            ratingBar3.setVisibility(View.VISIBLE);
            ratingBar3.setRating(Float.parseFloat(tllDb.getPh_rating().toString()));
        } else if (tllDb.getPh_rating().toString().equals("3.5") || tllDb.getPh_rating().toString().equals("4.0")) {
            ratingBar4.setVisibility(View.VISIBLE);
            ratingBar4.setRating(Float.parseFloat(tllDb.getPh_rating().toString()));
        } else if (tllDb.getPh_rating().toString().equals("4.5") || tllDb.getPh_rating().toString().equals("5.0")) {
            ratingBar5.setVisibility(View.VISIBLE);
            ratingBar5.setRating(Float.parseFloat(tllDb.getPh_rating().toString()));
        }
        // The numeric text is set whether or not a bar matched, using the same string form the
        // match used.
        rating.setText(tllDb.getPh_rating().toString());
    }

    /**
     * Shows the sugar figure outright once the session's click count equals its tap count, or when
     * this barcode is already in Constants.tapBarcodes from an earlier tap. Otherwise the sugar
     * panel shows with the per-100 label and info icon hidden until the click listener in initView
     * reveals them. The callers in initView reach this only when added sugar is not -1.
     */
    private void setupAddedSugar(Tll tllDb) {
        // With equal counts, the figure, info icon and per-100 label all show, using the same
        // teaspoon rules as the click listener.
        if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
            if (tllDb.getAdded_sugar() == 0) {
                added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                tsp_value.setVisibility(View.GONE);
                added_sugar_value.setText(R.string.not_present);
            } else {
                if (tllDb.getAdded_sugar() > 0 && tllDb.getAdded_sugar() < 2.1) {
                    tsp_value.setText("<" + "\u00BD");
                } else if (tllDb.getAdded_sugar() >= 2.1) {
                    // Example: 4.2 g gives 1.0 teaspoon and the text "~1"; 10.5 g gives 2.5 and,
                    // if roundHalf keeps 2.5, "~2 ½".
                    double added_sugar_value = tllDb.getAdded_sugar() / 4.2;
                    double round5Value = Utils.roundHalf(added_sugar_value);//round to nearest 0.5;
                    int num = (int) round5Value;
                    if (round5Value - num == 0) { //remove .0
                        tsp_value.setText("~" + num);
                    } else {
                        if (num == 0) {//escape 0
                            tsp_value.setText("~" + "\u00BD");
                        } else {
                            tsp_value.setText("~" + num + " \u00BD");
                        }
                    }
                }
                tsp_value.setVisibility(View.VISIBLE);
                added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context.getString(R.string.g));
            }
            more_info_added_suagr.setVisibility(View.VISIBLE);
            per_g_100.setVisibility(View.VISIBLE);
        } else {
            // An empty list and a list without this barcode both leave the figure unrevealed; the
            // panel stays visible so it can still be tapped.
            if (Constants.tapBarcodes.size() != 0) {
                if (Constants.tapBarcodes.contains(tllDb.getBarcode())) {
                    // In this branch the info icon and per-100 label keep whatever visibility they
                    // already have; only the equal-count path and the tap path set them visible.
                    if (tllDb.getAdded_sugar() == 0) {
                        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                        tsp_value.setVisibility(View.GONE);
                        added_sugar_value.setText(R.string.not_present);
                    } else {
                        if (tllDb.getAdded_sugar() > 0 && tllDb.getAdded_sugar() < 2.1) {
                            tsp_value.setText("<" + "\u00BD");
                        } else if (tllDb.getAdded_sugar() >= 2.1) {
                            double added_sugar_value = tllDb.getAdded_sugar() / 4.2;  //1 tsp = 4.2g of sugar
                            double round5Value = Utils.roundHalf(added_sugar_value); //round to nearest 0.5;
                            int num = (int) round5Value;
                            if (round5Value - num == 0) { //remove .0
                                tsp_value.setText("~" + num);
                            } else {
                                if (num == 0) { //escape 0
                                    tsp_value.setText("~" + "\u00BD");
                                } else {
                                    tsp_value.setText("~" + num + " \u00BD");
                                }
                            }
                        }
                        tsp_value.setVisibility(View.VISIBLE);
                        added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context.getString(R.string.g));
                    }
                } else {
                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    sugar_layout.setVisibility(View.VISIBLE);
                    more_info_added_suagr.setVisibility(View.GONE);
                    per_g_100.setVisibility(View.GONE);
                }
            } else {
                ph_sugar_layout.setVisibility(View.VISIBLE);
                sugar_layout.setVisibility(View.VISIBLE);
                more_info_added_suagr.setVisibility(View.GONE);
                per_g_100.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs engagement_added_sugar with is_prod as the upper-cased production flag, and Registered
     * as FALSE when no document ID is stored and TRUE otherwise.
     */
    private void sendAddedSugarToFirebase(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        if (sessionManager.getDocumentID().equals(""))
            bundle.putString("Registered", "FALSE");
        else
            bundle.putString("Registered", "TRUE");
        mFirebaseAnalytics.logEvent("engagement_added_sugar", bundle);
    }

}
