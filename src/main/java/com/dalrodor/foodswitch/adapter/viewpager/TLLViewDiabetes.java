/*
 * Builds one product row for a diabetes-focused list from a Tll record, inflating a layout and
 * filling a traffic-light nutrient panel, serving-size text, per-100 energy text, vegetarian and
 * gluten tags, a planetary-health star rating and an added-sugar readout. The constructor inflates
 * the view, stores the gluten status on the base view and hands everything to initView, which does
 * all the wiring in one pass. Added sugar is hidden behind a tap until a session counter
 * (SessionManager tap count versus tap-count-click) says otherwise; tapped barcodes are kept in
 * the shared static Constants.tapBarcodes so rebuilt rows still show the value. Feature switches,
 * filter titles, country and registration mode are read from static Constants fields, so their
 * values must be set before a row is built. The tap that brings the click counter level with the
 * tap count also logs a Firebase Analytics event.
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
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.ui.TrafficLightDiabetes;

import java.util.Locale;

/**
 * Class to retrieve each food row data and display the necessary data
 */
public class TLLViewDiabetes extends BaseView {

    /**
     * Container whose background is switched to the tsp_middle drawable when a product has no
     * added sugar.
     */
    RelativeLayout added_sugar;
    RelativeLayout sugar_layout;
    RelativeLayout ph_layout;
    /**
     * per_g_100 is shown only together with a revealed added-sugar value; each_serve carries the
     * serving-size heading text.
     */
    private TextView per_g_100, each_serve;
    /**
     * tsp_value holds the teaspoon estimate ("<½", "~2", "~2 ½") and added_sugar_value holds the
     * grams or the "not present" string.
     */
    private TextView added_sugar_value, tsp_value;
    View viewColorBarLeft;
    SessionManager sessionManager;
    private TextView title_tll;

    LinearLayout ph_sugar_layout;
    private RatingBar ratingBar;
    private RatingBar ratingBar2;
    private RatingBar ratingBar3;
    private RatingBar ratingBar4;
    private RatingBar ratingBar5;
    TextView rating;
    private TextView scanned_date;
    ImageView more_info_added_suagr;
    /**
     * Used by the click listeners and setupAddedSugar to start activities and load string
     * resources after initView returns.
     */
    private Context context;
    /**
     * Custom panel that receives the formatted weights, percentages and colour codes for energy,
     * protein, saturates, fibre, net carbs and salt.
     */
    private TrafficLightDiabetes trafficLightDiabetes;
    private TextView food_type, nutrient_type;
    private TextView energy_custom_text;
    ImageView calorieSwitchCustomText_img;
    private TextView daily_intake;

    /**
     * glutenStatus drives the left colour bar; flagPosition "top" hides the up arrow; any other
     * value shows it.
     */
    public TLLViewDiabetes(LayoutInflater inflater, Tll tll, int glutenStatus, String flagPosition, Context context) {
        // Created before initView runs, because initView and setupAddedSugar read filter, tap
        // counters and the document ID from it.
        sessionManager = new SessionManager(context);
        // Inflated with a null parent, so the row's root layout parameters are not applied until
        // the caller attaches the view.
        View view = inflater.inflate(R.layout.tll_big_row_diabetes, null);
        super.setView(view);
        this.context = context;
        // Stored on the base view before initView, whose colour-bar step reads it back through
        // getGlutenStatus.
        this.setGlutenStatus(glutenStatus);
        initView(view, tll, flagPosition, context);
    }

    // Set values to layout
    private void initView(final View view, final Tll tllDb, String flagPosition, Context context) {

        ImageView up_arrow = (ImageView) view.findViewById(R.id.up_arrow);
        // Same context as the constructor already stored; the listeners created below use this
        // field.
        this.context = context;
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
        // ph layout parts
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        rating = (TextView) view.findViewById(R.id.rating);
        ratingBar2 = (RatingBar) view.findViewById(R.id.ratingBar2);
        ratingBar3 = (RatingBar) view.findViewById(R.id.ratingBar3);
        ratingBar4 = (RatingBar) view.findViewById(R.id.ratingBar4);
        ratingBar5 = (RatingBar) view.findViewById(R.id.ratingBar5);


        // The visibility, listener, tag and traffic-light lookups below run only when the filter
        // title table has been loaded.
        if (sessionManager != null && Constants.FILTER_TITLE != null) {
            try {
                // Four cases from the two feature switches: both on, planetary health only, added
                // sugar only, or both off (whole strip GONE). INVISIBLE is used for one half of
                // the strip so the other half keeps its position instead of shifting over.
                if (Constants.PH_ENABLE || Constants.ADDED_ENABLE) {
                    if (Constants.PH_ENABLE && Constants.ADDED_ENABLE) {
                        //both Enable
                        ph_sugar_layout.setVisibility(View.VISIBLE);
                        sugar_layout.setVisibility(View.VISIBLE);
                        ph_layout.setVisibility(View.VISIBLE);
                        // With both features on, a rating of zero or less plus added sugar of -1
                        // means nothing to show, so the whole strip goes; with a sugar value only
                        // the rating half is blanked and the sugar half is filled.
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
                        //ph only enable
                        ph_sugar_layout.setVisibility(View.VISIBLE);
                        sugar_layout.setVisibility(View.INVISIBLE);
                        ph_layout.setVisibility(View.VISIBLE);
                        // Planetary-health-only mode hides the strip when no positive rating
                        // exists; the sugar half stays INVISIBLE in both outcomes.
                        if (tllDb.getPh_rating() <= 0) {
                            ph_sugar_layout.setVisibility(View.GONE);
                        } else  {
                            ph_sugar_layout.setVisibility(View.VISIBLE);
                            setupPHrating(tllDb);
                        }
                    } else if (!Constants.PH_ENABLE && Constants.ADDED_ENABLE) {
                        //added sugar only
                        ph_sugar_layout.setVisibility(View.VISIBLE);
                        sugar_layout.setVisibility(View.VISIBLE);
                        ph_layout.setVisibility(View.INVISIBLE);
                        // Added-sugar-only mode uses -1 as the "no data" sentinel; any other
                        // value, including 0, goes to setupAddedSugar.
                        if (tllDb.getAdded_sugar() == -1) {
                            ph_sugar_layout.setVisibility(View.GONE);
                        } else {
                            setupAddedSugar(tllDb);
                        }
                    }
                } else {
                    //both is disabled
                    ph_sugar_layout.setVisibility(View.GONE);
                }
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            }

            // Tapping the sugar area reveals the value. It does nothing once the session's click
            // counter equals its tap count, so reveals are capped per session.
            sugar_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
                        // Remembering the barcode lets setupAddedSugar show the value straight
                        // away when this product's row is built again.
                        Constants.tapBarcodes.add(tllDb.getBarcode());

                        // An empty counter means no reveal yet in this session, so it starts at 1;
                        // otherwise the stored text is parsed and incremented, e.g. "2" becomes
                        // "3".
                        if (sessionManager.getTapCountClick().equals("")) {
                            sessionManager.setTapCountClick(String.valueOf(1));
                        } else {
                            int countTap = Integer.parseInt(sessionManager.getTapCountClick()) + 1;
                            sessionManager.setTapCountClick(String.valueOf(countTap));
                        }

                        //code for added_sugar
                        if (tllDb.getAdded_sugar() == 0) {
                            added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                            tsp_value.setVisibility(View.GONE);
                            added_sugar_value.setText(R.string.not_present);
                        } else {

                            // Under 2.1 g the teaspoon figure is "<½". From 2.1 g the grams are
                            // divided by 4.2 and passed through Utils.roundHalf; e.g. 10 g gives
                            // about 2.38, and if that rounds to 2.5 then whole is 2, the remainder
                            // is non-zero and the text becomes "~2 ½", while 8.4 g gives 2.0 and
                            // "~2".
                            if (tllDb.getAdded_sugar() > 0 && tllDb.getAdded_sugar() < 2.1) {
                                tsp_value.setText("<\u00BD");
                            } else if (tllDb.getAdded_sugar() >= 2.1) {
                                double temp = Utils.roundHalf((double) tllDb.getAdded_sugar() / 4.2);
                                int whole = (int) temp;

                                if (temp - whole == 0) {
                                    tsp_value.setText("~" + whole);
                                } else {
                                    // A rounded value below 1 but with a fraction, such as 0.5,
                                    // has whole 0, so only "~½" is shown rather than "~0 ½".
                                    if (whole == 0) {
                                        tsp_value.setText("~\u00BD");
                                    } else {
                                        tsp_value.setText("~" + whole + " " + "\u00BD");
                                    }
                                }
                            }

                            tsp_value.setVisibility(View.VISIBLE);
                            // Grams are passed through Utils.roundOneDecimal and suffixed with the
                            // localized gram string, e.g. 10 g plus that suffix.
                            added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context.getString(R.string.g));
                        }

                        more_info_added_suagr.setVisibility(View.VISIBLE);
                        per_g_100.setVisibility(View.VISIBLE);

                        // Checked after the increment, so the event fires on the click that makes
                        // the counters equal; e.g. tap count "3", click count "2" becomes "3" and
                        // is logged, and later clicks are ignored by the guard above.
                        if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
                            sendAddedSugarToFirebase(context);
                        }

                    }

                }
            });

            ImageView more_info = (ImageView) view.findViewById(R.id.more_info);
            LinearLayout more_info_layout = (LinearLayout) view.findViewById(R.id.more_info_layout);
            // Opens the planetary health screen and passes FROM_SCREEN so that screen can tell
            // where it was launched from.
            more_info_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AboutPlanetaryHealth.class);
                    intent.putExtra("FROM_SCREEN", "howtheappworks");
                    context.startActivity(intent);
                }
            });

            //for more_info_added_suagr
            more_info_added_suagr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AboutAddedSugar.class);
                    context.startActivity(intent);
                }
            });

            // Only the up arrow depends on the position flag; the scanned date is hidden in both
            // cases even though its text is still filled later.
            if (flagPosition.equals("top")) {

                up_arrow.setVisibility(View.GONE);
                scanned_date.setVisibility(View.GONE);
            } else {
                up_arrow.setVisibility(View.VISIBLE);
                scanned_date.setVisibility(View.GONE);
            }

            trafficLightDiabetes = (TrafficLightDiabetes) view.findViewById(R.id.trafficLight);
            each_serve = (TextView) view.findViewById(R.id.each_serve);
            daily_intake = (TextView) view.findViewById(R.id.daily_intake);
            energy_custom_text = (TextView) view.findViewById(R.id.calorieSwitchCustomText);
            calorieSwitchCustomText_img = (ImageView) view.findViewById(R.id.calorieSwitchCustomText_img);
            // food_type ends GONE on every vegetarian status; for status 1 the background and tag
            // text are still prepared, so only visibility needs changing to show it.
            if (tllDb.getVegetarianStatus() == 1) {
                food_type.setVisibility(View.GONE);
                // Under the GlutenSwitch filter with registration required or optional, users
                // without a document ID get the blue background and registered users get the nut
                // one; other filters use blue.
                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                        if (sessionManager.getDocumentID().equals("")) {
                            food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        } else {
                            food_type.setBackgroundResource(R.drawable.nut_status_bg);
                        }
                    } else {
                        food_type.setBackgroundResource(R.drawable.nut_status_bg);
                    }
                } else {
                    food_type.setBackgroundResource(R.drawable.blue_status_bg);
                }
                food_type.setText(R.string.vegetarian_tag);
            } else if (tllDb.getVegetarianStatus() == 0) {
                food_type.setVisibility(View.GONE);
            } else {
                food_type.setVisibility(View.GONE);
            }
            // Gluten statuses 0 and 5 never carry a tag; with compare mode on the tag is hidden
            // too.
            if (tllDb.getGlutenStatus() == 0 || tllDb.getGlutenStatus() == 5) {
                nutrient_type.setVisibility(View.GONE);
            } else {
                if (sessionManager.getCompareEnabledNew()) {
                    nutrient_type.setVisibility(View.GONE);
                } else {
                    try {
                        // Set GONE first and never switched back to VISIBLE in the branches below,
                        // so only text and background change here.
                        nutrient_type.setVisibility(View.GONE);
                        // Label_GLUTEN_MESS is indexed directly by the status; a status beyond the
                        // array ends in the catch below, leaving the tag hidden.
                        nutrient_type.setText(Constants.Label_GLUTEN_MESS[tllDb.getGlutenStatus()]);
                        // Statuses 1 and 4 share the nut style, 2 uses amber and 3 orangy-red;
                        // each is used only under the GlutenSwitch filter, is hidden when the
                        // default country is the AU constant, and is blue for unregistered users
                        // when registration applies.
                        if (tllDb.getGlutenStatus() == 1 || tllDb.getGlutenStatus() == 4) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    nutrient_type.setVisibility(View.GONE);
                                } else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                    }
                                } else {
                                    nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else {
                                nutrient_type.setVisibility(View.GONE);
                            }
                        } else if (tllDb.getGlutenStatus() == 2) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    nutrient_type.setVisibility(View.GONE);
                                } else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    }
                                } else {
                                    nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            } else {
                                nutrient_type.setVisibility(View.GONE);
                            }
                        } else if (tllDb.getGlutenStatus() == 3) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    nutrient_type.setVisibility(View.GONE);
                                } else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    }
                                } else {
                                    nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                }
                            } else {
                                nutrient_type.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Double quotes are stripped from the product title before display.
        title_tll.setText(tllDb.getTitle().replaceAll("\"", ""));
        // The date shown comes from the session's stored current time, not from the product
        // record.
        scanned_date.setText("" + Utils.getDate(sessionManager.getGetCurrentTime()));
        viewColorBarLeft = view.findViewById(R.id.viewColorBarLeft);
        // Colours start at 0 so the energy light keeps that value when both energy figures are
        // missing and no branch below sets it.
        trafficLightDiabetes.setEnergyColor(0);
        trafficLightDiabetes.setProteinColor(0);
        // A fixed en-US locale keeps the period as decimal separator and Latin digits in the
        // formatted numbers, whatever the device locale is.
        Locale locale = new Locale("en", "US");
        // -1 marks a missing figure. The weight text joins kJ and kcal with an underscore, rounded
        // to whole numbers; e.g. 523.4 kJ and 125.1 kcal give "523" + kj + "_125" + kcal, with "-"
        // in place of a missing half.
        if (tllDb.getEnergy().getValueKJ() != -1) {
            if (tllDb.getEnergy().getValuekcal() != -1) {
                trafficLightDiabetes.setEnergyWeight(String.format(locale, "%.0f", tllDb.getEnergy().getValueKJ()) + Constants.kj +
                        "_" + String.format(locale, "%.0f", tllDb.getEnergy().getValuekcal()) + Constants.kcal);
                // The daily percentage is rounded to a whole number, e.g. 12.5 becomes "13%".
                trafficLightDiabetes.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
                trafficLightDiabetes.setEnergyColor(tllDb.getEnergy().getColor());
            } else {
                trafficLightDiabetes.setEnergyWeight(String.format(locale, "%.0f", tllDb.getEnergy().getValueKJ()) + Constants.kj +
                        "_" + "-");
                trafficLightDiabetes.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
                trafficLightDiabetes.setEnergyColor(tllDb.getEnergy().getColor());
            }
        } else if (tllDb.getEnergy().getValuekcal() != -1) {
            trafficLightDiabetes.setEnergyWeight("-" + "_" + String.format(locale, "%.0f", tllDb.getEnergy().getValuekcal()) + Constants.kcal);
            trafficLightDiabetes.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
            trafficLightDiabetes.setEnergyColor(tllDb.getEnergy().getColor());
        } else {
            // With neither energy figure present, weight and percentage both show "-" and the
            // colour stays at the 0 set above.
            trafficLightDiabetes.setEnergyWeight("-");
            trafficLightDiabetes.setEnergyValue("-");
        }
        // Presence is decided by getValue, but the text shown is getDaily_percent to one decimal
        // with the gram suffix; the colour is applied whether or not a value exists.
        if (tllDb.getProtein_serve().getValue() != -1) {

            trafficLightDiabetes.setProteinWeight(String.format(locale, "%.1f", tllDb.getProtein_serve().getDaily_percent()) + Constants.g);
            trafficLightDiabetes.setProteinColor(tllDb.getProtein_serve().getColor());
        } else {
            trafficLightDiabetes.setProteinWeight("-");
            trafficLightDiabetes.setProteinColor(tllDb.getProtein_serve().getColor());
        }
        // Saturated fat, unlike protein, fibre and net carbs, displays its own value to one
        // decimal.
        if (tllDb.getSaturatedFat().getValue() != -1) {

            trafficLightDiabetes.setSaturatesWeight(String.format(locale, "%.1f", tllDb.getSaturatedFat().getValue()) + Constants.g);
            trafficLightDiabetes.setSaturatesColor(tllDb.getSaturatedFat().getColor());
        } else {
            trafficLightDiabetes.setSaturatesWeight("-");
            trafficLightDiabetes.setSaturatesColor(tllDb.getSaturatedFat().getColor());
        }

        // Fibre and net carbs follow the protein pattern: presence from getValue, text from
        // getDaily_percent.
        if (tllDb.getFibre_serve().getValue() != -1) {
            trafficLightDiabetes.setFibreWeight(String.format(locale, "%.1f", tllDb.getFibre_serve().getDaily_percent()) + Constants.g);
            trafficLightDiabetes.setFibreColor(tllDb.getFibre_serve().getColor());
        } else {
            trafficLightDiabetes.setFibreWeight("-");
            trafficLightDiabetes.setFibreColor(tllDb.getFibre_serve().getColor());
        }

        if (tllDb.getNetCarbs_serve().getValue() != -1) {

            trafficLightDiabetes.setCarbsWeight(String.format(locale, "%.1f", tllDb.getNetCarbs_serve().getDaily_percent()) + Constants.g);
            trafficLightDiabetes.setCarbsColor(tllDb.getNetCarbs_serve().getColor());
        } else {
            trafficLightDiabetes.setCarbsWeight("-");
            trafficLightDiabetes.setCarbsColor(tllDb.getNetCarbs_serve().getColor());
        }

        //salt
        if (tllDb.getSalt().getValue() != -1) {
            trafficLightDiabetes.setSaltWeight(String.format(locale, "%.1f", tllDb.getSalt().getValue()) + Constants.g);
            trafficLightDiabetes.setSaltColor(tllDb.getSalt().getColor());
        } else {
            trafficLightDiabetes.setSaltWeight("-");
            trafficLightDiabetes.setSaltColor(tllDb.getSalt().getColor());
        }

        // The filter here is read through PrefsWrapper on the application context, while the tags
        // above read it from sessionManager.
        int checkFilter = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getFilter();
        // For the Kuwait country setting with filter 7 the heading is fixed Arabic text and no
        // serving size is shown.
        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW) && checkFilter == 7) {
            each_serve.setText("يحتوي كلّ 100غم على");
        } else {
            // Serving unit 0 means grams and any other known unit means mL; unit -1 falls back to
            // Constants.IS_DRINK, where -9999 adds no unit, 0 adds grams and other values add mL.
            // E.g. a 30.4 serving with unit 0 gives each_serve + " (30" + g + ") " + contains.
            each_serve.setText(Constants.each_serve + " (" + String.format(locale, "%.0f", tllDb.getServing_size()) + "" + ((tllDb.getServing_unit() == -1) ? (Constants.IS_DRINK == -9999 ? "" : (Constants.IS_DRINK == 0 ? Constants.g : Constants.mL)) : (tllDb.getServing_unit() == 0 ? Constants.g : Constants.mL)) + ") " + Constants.contains);
        }

        // Chosen by the device default locale, not the app country: ar_KW and ar_AR get fixed
        // Arabic suggested-serving text with the raw serving size, and a proxy flag of 1 appends
        // an estimate marker.
        if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
            if (tllDb.getTll_npv_proxy() == 1) {
                energy_custom_text.setText("حجم الحصّة المُقترح " + tllDb.getServing_size() + " غم / مل (قيمة تقديريّة)");
            } else {
                energy_custom_text.setText("حجم الحصّة المُقترح " + tllDb.getServing_size() + " غم / مل ");
            }
        } else {
            // Serving unit 0 picks the gram prefix and any other unit the mL prefix. Each energy
            // figure is checked against -1 on its integer part, a missing one is printed as "-",
            // and when both are missing the text and its icon are hidden.
            if (tllDb.getServing_unit() == 0) {
                if (tllDb.getEnergyPer100Kj().intValue() == -1) {
                    if (tllDb.getEnergyPer100Kcal().intValue() == -1) {
                        energy_custom_text.setVisibility(View.GONE);
                        calorieSwitchCustomText_img.setVisibility(View.GONE);
                    } else {
                        energy_custom_text.setText(Constants.typical_gram + "- / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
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
                        energy_custom_text.setText(Constants.typical_ml + "- / " + tllDb.getEnergyPer100Kcal() + Constants.kcal);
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


        // Gluten statuses 0 to 4 index LABEL_COLOR_BAR directly; any other status, vegetarian or
        // not, uses index 0.
        if ((getGlutenStatus() >= 0) && (getGlutenStatus() < 5)) {
            viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[getGlutenStatus()]);
        } else {
            if (tllDb.getVegetarianStatus() == 1) {
                viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
            } else {
                viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
            }
        }
    }

    // Set rating for diff values
    private void setupPHrating(Tll tllDb) {
        // The rating's string form picks one of five bars covering half-star pairs; e.g. 2.5 or
        // 3.0 shows ratingBar3 with that value. A value outside the listed strings, such as 2.25,
        // shows no bar but still sets the number text below.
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
        // The numeric label always shows the raw rating string, e.g. "3.5".
        rating.setText(tllDb.getPh_rating().toString());
    }


    // Show added sugar in teaspoons and grams
    private void setupAddedSugar(Tll tllDb) {
        // When the session click counter already equals the tap count, the value is shown without
        // a tap; this includes both counters being the same empty string.
        if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
            if (tllDb.getAdded_sugar() == 0) {
                added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                tsp_value.setVisibility(View.GONE);

                added_sugar_value.setText(R.string.not_present);
            } else {

                // Same teaspoon rule as the click listener: under 2.1 g "<½", otherwise grams /
                // 4.2 through Utils.roundHalf, e.g. 12.6 g gives 3.0 and "~3".
                if (tllDb.getAdded_sugar() > 0 && tllDb.getAdded_sugar() < 2.1) {
                    tsp_value.setText("<\u00BD");
                } else if (tllDb.getAdded_sugar() >= 2.1) {
                    double temp = Utils.roundHalf((double) tllDb.getAdded_sugar() / 4.2d);
                    int whole = (int) temp;

                    if (temp - whole == 0) {
                        tsp_value.setText("~" + whole);
                    } else {
                        if (whole == 0) {
                            tsp_value.setText("~\u00BD");
                        } else {
                            tsp_value.setText("~" + whole + " " + "\u00BD");
                        }
                    }
                }

                tsp_value.setVisibility(View.VISIBLE);

                added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context.getString(R.string.g));
            }

            more_info_added_suagr.setVisibility(View.VISIBLE);
            per_g_100.setVisibility(View.VISIBLE);
        } else {
            // Otherwise a product is revealed only if its barcode was tapped earlier in this
            // process, since Constants.tapBarcodes is static.
            if (Constants.tapBarcodes.size() != 0 && Constants.tapBarcodes.contains(tllDb.getBarcode())) {
                if (tllDb.getAdded_sugar() == 0) {
                    added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                    tsp_value.setVisibility(View.GONE);
                    added_sugar_value.setText(R.string.not_present);
                } else {

                    if (tllDb.getAdded_sugar() > 0 && tllDb.getAdded_sugar() < 2.1) {
                        tsp_value.setText("<\u00BD");
                    } else if (tllDb.getAdded_sugar() >= 2.1) {
                        double temp = Utils.roundHalf((double) tllDb.getAdded_sugar() / 4.2);
                        int whole = (int) temp;

                        if (temp - whole == 0) {
                            tsp_value.setText("~" + whole);
                        } else {
                            if (whole == 0) {
                                tsp_value.setText("~\u00BD");
                            } else {
                                tsp_value.setText("~" + whole + " " + "\u00BD");
                            }
                        }
                    }

                    tsp_value.setVisibility(View.VISIBLE);

                    added_sugar_value.setText(Utils.roundOneDecimal(tllDb.getAdded_sugar()) + context.getString(R.string.g));
                }
            } else {
                // Untapped products keep the sugar area visible as a tap target, with the info
                // icon and per-100 g label hidden until the listener reveals them.
                ph_sugar_layout.setVisibility(View.VISIBLE);
                sugar_layout.setVisibility(View.VISIBLE);
                more_info_added_suagr.setVisibility(View.GONE);
                per_g_100.setVisibility(View.GONE);
            }
        }
    }

    // Firebase Added sugar Analytics
    private void sendAddedSugarToFirebase(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        if (sessionManager.getDocumentID().equals("")) {
            params.putString("Registered", "FALSE");
        } else {
            params.putString("Registered", "TRUE");
        }
        firebaseAnalytics.logEvent("engagement_added_sugar", params);
    }


}
