/*
 * Builds one product row for a swipe pager: it inflates a layout, binds its views, and fills them
 * from an Hsr bean with the health-star score, nutrients, gluten and vegetarian tags, an optional
 * planetary-health rating and an added-sugar panel. The five-argument constructor decides which of
 * the rating and sugar panels appear from two Constants flags and the bean's sentinel values.
 * Added-sugar figures stay hidden until the user has tapped sugar panels as many times as the
 * SessionManager tap count. Progress is shared through SessionManager and the static
 * Constants.tapBarcodes list. When the click count reaches that count, an analytics event is
 * logged once.
 */
package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.ui.StarRating;

import java.util.Locale;

/**
 * Row view whose root is handed to BaseView through setView, with the gluten status kept in
 * BaseView via setGlutenStatus and read back in initView for the colour bar.
 */
public class HSRView extends BaseView {
    TextView hsr_scanned_date, title_hsr;
    StarRating starRating;
    View viewColorBarLeft;
    /**
     * Context kept for the click listeners, which start activities with it and read string
     * resources after the constructor has returned.
     */
    Context mcontext;
    ImageView more_info_added_suagr;
    LinearLayout ph_sugar_layout;
    RelativeLayout ph_layout, sugar_layout;
    /**
     * Assigned only by the five-argument constructor; setupAddedSugar, the sugar click listener
     * and the gluten-tag logic all read it.
     */
    private SessionManager sessionManager;
    private TextView food_type, nutrient_type, tsp_value, added_sugar_value, per_g_100;
    /**
     * One bar per star band: ratingBar covers 0.5–1.0 and ratingBar5 covers 4.5–5.0, and
     * setupPHrating reveals only the bar whose band holds the rating.
     */
    private RatingBar ratingBar, ratingBar2, ratingBar3, ratingBar4, ratingBar5;
    private RelativeLayout added_sugar;
    TextView rating;

    /**
     * Uses the compact row layout and binds only the date, star panel, colour bar and title before
     * initView fills them; the status argument is not read here.
     */
    public HSRView(LayoutInflater inflater, Hsr hsr, int status, Context mcontext) {
        // Inflating with a null root returns the layout's own root view, unattached, so a parent's
        // layout params are not applied.
        View layout = inflater.inflate(R.layout.row_anon_hc, null);
        super.setView(layout);
        hsr_scanned_date = (TextView) layout.findViewById(R.id.hsr_scanned_date);
        starRating = (StarRating) layout.findViewById(R.id.starRating);
        viewColorBarLeft = layout.findViewById(R.id.viewColorBarLeft);
        title_hsr = (TextView) layout.findViewById(R.id.title_hsr);
        this.mcontext = mcontext;
        initView(hsr, mcontext);

    }

    /**
     * Uses the large row layout with the rating and sugar panels. Precondition: from_screen is
     * non-null, since it is compared with equals.
     */
    public HSRView(LayoutInflater inflater, Hsr hsr, int status, String from_screen, Context context) {
        // Created before anything else because setupAddedSugar, called from the visibility block
        // below, and the sugar click listener both read it.
        sessionManager = new SessionManager(context);
        View layout = inflater.inflate(R.layout.hsr_big_row, null);
        mcontext = context;
        super.setView(layout);
        hsr_scanned_date = (TextView) layout.findViewById(R.id.hsr_scanned_date);
        title_hsr = (TextView) layout.findViewById(R.id.title_hsr);
        ImageView up_arrow = (ImageView) layout.findViewById(R.id.up_arrow);

        food_type = (TextView) layout.findViewById(R.id.food_type);
        nutrient_type = (TextView) layout.findViewById(R.id.nutrient_type);

        tsp_value = (TextView) layout.findViewById(R.id.tsp_value);
        added_sugar_value = (TextView) layout.findViewById(R.id.added_sugar_value);
        per_g_100 = (TextView) layout.findViewById(R.id.per_g_100);
        more_info_added_suagr = (ImageView) layout.findViewById(R.id.more_info_added_suagr);
        ph_sugar_layout=(LinearLayout)layout.findViewById(R.id.ph_sugar_layout);
        ph_layout=(RelativeLayout) layout.findViewById(R.id.ph_layout);
        sugar_layout=(RelativeLayout) layout.findViewById(R.id.sugar_layout);

        added_sugar = (RelativeLayout) layout.findViewById(R.id.added_sugar);

        ratingBar=(RatingBar) layout.findViewById(R.id.ratingBar);
        ratingBar2=(RatingBar) layout.findViewById(R.id.ratingBar2);
        ratingBar3=(RatingBar) layout.findViewById(R.id.ratingBar3);
        ratingBar4=(RatingBar) layout.findViewById(R.id.ratingBar4);
        ratingBar5=(RatingBar) layout.findViewById(R.id.ratingBar5);
        rating =(TextView) layout.findViewById(R.id.rating);
        ImageView up_arrow_layout = (ImageView) layout.findViewById(R.id.more_info);
        LinearLayout more_info_layout = (LinearLayout) layout.findViewById(R.id.more_info_layout);

        // Four flag combinations pick the panels. With neither feature enabled, the shared
        // container is gone. With both enabled, it is gone only when the rating and the sugar
        // value are both missing. With one enabled, it is gone when that one value is missing.
        try {
                if ((!Constants.PH_ENABLE) && (!Constants.ADDED_ENABLE)) {
                    ph_sugar_layout.setVisibility(View.GONE);

                }else if((Constants.PH_ENABLE) && (Constants.ADDED_ENABLE)){

                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    sugar_layout.setVisibility(View.VISIBLE);
                    ph_layout.setVisibility(View.VISIBLE);

                    // A rating of zero or less counts as no planetary-health rating; the
                    // comparison unboxes the getter's value.
                    if(hsr.getPh_rating() <= 0.0){

                            // An added-sugar value of -1 marks the figure as unavailable.
                            if (hsr.getAdded_sugar() == -1) {
                                //Both Unavailable
                                ph_sugar_layout.setVisibility(View.GONE);
                            }else{
                                // INVISIBLE rather than GONE keeps the empty rating panel's space,
                                // so the sugar panel stays in its usual place inside the shared
                                // row.
                                ph_layout.setVisibility(View.INVISIBLE);
                                setupAddedSugar(hsr);
                            }

                    } else if (hsr.getPh_rating() >0.0) {
                        ph_sugar_layout.setVisibility(View.VISIBLE);
                        setupPHrating(hsr);

                        if (hsr.getAdded_sugar() == -1) {
                            //Ph Available & Added Unavilable
                            sugar_layout.setVisibility(View.INVISIBLE);
                        }else{
                            setupAddedSugar(hsr);
                        }
                    }


                } else if ((Constants.PH_ENABLE) && (!Constants.ADDED_ENABLE)) {

                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    sugar_layout.setVisibility(View.INVISIBLE);
                    ph_layout.setVisibility(View.VISIBLE);
                    if (hsr.getPh_rating() <= 0.0) {
                        // PH Unavailable
                        ph_sugar_layout.setVisibility(View.GONE);
                    } else {
                      ph_sugar_layout.setVisibility(View.VISIBLE);
                      setupPHrating(hsr);
                    }

                } else if ((!Constants.PH_ENABLE) && (Constants.ADDED_ENABLE)) {

                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    sugar_layout.setVisibility(View.VISIBLE);
                    ph_layout.setVisibility(View.INVISIBLE);
                     if (hsr.getAdded_sugar() == -1){
                      // Added Unavailable
                            ph_sugar_layout.setVisibility(View.GONE);
                        }else {
                            setupAddedSugar(hsr);
                        }
                }

        } catch (NumberFormatException e) {
            e.printStackTrace();

        }


        // Each tap reveals this row's added-sugar figures and counts toward the session tap count.
        // Taps stop having any effect once the click counter equals that count.
        sugar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values are strings, so the comparison is textual; while they differ, the
                // tap is counted.
                if(!sessionManager.getTapCount().equals(sessionManager.getTapCountClick())) {
                    // Recording the barcode lets setupAddedSugar show the figures again for this
                    // product when a row is rebuilt before the count is reached.
                    Constants.tapBarcodes.add(hsr.getBarcode());

                    // An empty click counter means no tap yet, so it starts at "1"; otherwise the
                    // stored number is parsed and incremented.
                    if (sessionManager.getTapCountClick().equals("")) {

                        sessionManager.setTapCountClick(String.valueOf(1));

                    } else {
                        int counter = Integer.parseInt(sessionManager.getTapCountClick());
                        counter = counter + 1;
                        sessionManager.setTapCountClick(String.valueOf(counter));
                    }

                    // Same rendering as the first branch of setupAddedSugar. Zero grams shows the
                    // not-present text with the teaspoon badge hidden.
                    if (hsr.getAdded_sugar() == 0) {
                        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                        tsp_value.setVisibility(View.GONE);
                        added_sugar_value.setText(R.string.not_present);
                    } else {

                        if (hsr.getAdded_sugar() > 0 && hsr.getAdded_sugar() < 2.1) {
                            tsp_value.setText("<\u00BD");
                        } else if (hsr.getAdded_sugar() >= 2.1) {
                            double _temp = Utils.roundHalf(hsr.getAdded_sugar() / 4.2);
                            int int_value = (int) (_temp);
                            if ((_temp - int_value) == 0) {
                                tsp_value.setText("~" + int_value);
                            } else {
                                if (int_value == 0) {
                                    tsp_value.setText("~\u00BD");
                                } else {
                                    tsp_value.setText("~" + int_value + " \u00BD");
                                }
                            }
                        }
                        tsp_value.setVisibility(View.VISIBLE);
                        added_sugar_value.setText(Utils.roundOneDecimal(hsr.getAdded_sugar()) + mcontext.getString(R.string.g));
                    }

                    more_info_added_suagr.setVisibility(View.VISIBLE);
                    per_g_100.setVisibility(View.VISIBLE);

                    // Checked after the increment, so the event is sent on exactly the tap that
                    // makes the counter equal the tap count. For example, with a tap count of "3",
                    // it is sent on the third tap.
                    if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick()))
                    {
                        sendAddedSugarToFirebase(mcontext);
                    }
                }
            }
        });

        // Opens the planetary-health explainer, passing the screen tag that activity receives
        // under the FROM_SCREEN extra.
        more_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent m = new Intent(context, AboutPlanetaryHealth.class);
                    m.putExtra("FROM_SCREEN", "howtheappworks");
                    mcontext.startActivity(m);

            }
        });

        // The info icon is shown only once figures are revealed, and opens the added-sugar
        // explainer.
        more_info_added_suagr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent m = new Intent(context, AboutAddedSugar.class);
                mcontext.startActivity(m);
            }
        });

        // The "top" placement drops the up arrow and left-aligns the title. The scanned date is
        // hidden in both placements, although initView still sets its text.
        if (from_screen.equals("top")) {
            up_arrow.setVisibility(View.GONE);
            title_hsr.setGravity(Gravity.LEFT);
            hsr_scanned_date.setVisibility(View.GONE);
        } else {
            up_arrow.setVisibility(View.VISIBLE);
            hsr_scanned_date.setVisibility(View.GONE);
        }
        starRating = (StarRating) layout.findViewById(R.id.starRating);
        viewColorBarLeft = layout.findViewById(R.id.viewColorBarLeft);
        // The gluten status must be stored before initView, which reads it back through
        // getGlutenStatus to colour the left bar.
        this.setGlutenStatus(status);

        initView(hsr, context);

    }

    /**
     * Three cases. When the click counter already equals the tap count, every row shows full
     * figures with the info icon and per-100 g label. When this barcode was tapped earlier in the
     * process, the figures are filled but those two views are left as they are. Otherwise, the
     * panel is shown without the icon and label, and its figures are not filled.
     */
    private void setupAddedSugar(Hsr hsr) {
        if (sessionManager.getTapCount().equals(sessionManager.getTapCountClick()))
        {
            if (hsr.getAdded_sugar() == 0) {
                added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                tsp_value.setVisibility(View.GONE);
                added_sugar_value.setText(R.string.not_present);
            } else {

                // Under 2.1 g, which is half of a 4.2 g teaspoon, the badge reads "<½". A value
                // below zero reaches neither branch and leaves the badge text unset.
                if (hsr.getAdded_sugar() > 0 && hsr.getAdded_sugar() < 2.1) {
                    tsp_value.setText("<\u00BD");
                } else if (hsr.getAdded_sugar() >= 2.1) {
                    double _temp = Utils.roundHalf(hsr.getAdded_sugar() / 4.2);
                    int int_value = (int) (_temp);
                    if ((_temp - int_value) == 0) {
                        tsp_value.setText("~" + int_value);
                    } else {
                        if (int_value == 0) {
                            tsp_value.setText("~\u00BD");
                        } else {
                            tsp_value.setText("~" + int_value + " \u00BD");
                        }
                    }
                }
                tsp_value.setVisibility(View.VISIBLE);
                added_sugar_value.setText(Utils.roundOneDecimal(hsr.getAdded_sugar()) + mcontext.getString(R.string.g));
            }

            more_info_added_suagr.setVisibility(View.VISIBLE);
            per_g_100.setVisibility(View.VISIBLE);

        }else if (Constants.tapBarcodes.size() != 0 && Constants.tapBarcodes.contains(hsr.getBarcode())) {

                if (hsr.getAdded_sugar() == 0) {
                    added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                    tsp_value.setVisibility(View.GONE);
                    added_sugar_value.setText(R.string.not_present);
                } else {

                    if (hsr.getAdded_sugar() > 0 && hsr.getAdded_sugar() < 2.1) {
                        tsp_value.setText("<\u00BD");
                    } else if (hsr.getAdded_sugar() >= 2.1) {
                        double _temp = Utils.roundHalf(hsr.getAdded_sugar() / 4.2);
                        int int_value = (int) (_temp);
                        if ((_temp - int_value) == 0) {
                            tsp_value.setText("~" + int_value);
                        } else {
                            if (int_value == 0) {
                                tsp_value.setText("~\u00BD");
                            } else {
                                tsp_value.setText("~" + int_value + " \u00BD");
                            }
                        }
                    }
                    tsp_value.setVisibility(View.VISIBLE);
                    added_sugar_value.setText(Utils.roundOneDecimal(hsr.getAdded_sugar()) + mcontext.getString(R.string.g));
                }

        } else {
            ph_sugar_layout.setVisibility(View.VISIBLE);
            sugar_layout.setVisibility(View.VISIBLE);
            more_info_added_suagr.setVisibility(View.GONE);
            per_g_100.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the rating by its string form, so only the ten exact half steps from "0.5" to "5.0"
     * select a bar. Any other value, such as 0.75, shows no bar but still sets the numeric text.
     */
    private void setupPHrating(Hsr hsr) {
        if (hsr.getPh_rating().toString().equals("0.5") || hsr.getPh_rating().toString().equals("1.0")) {
            ratingBar.setVisibility(View.VISIBLE);
            // The matched string is parsed back so the bar receives the same value, for example
            // 2.5 on ratingBar3.
            ratingBar.setRating(Float.parseFloat(hsr.getPh_rating().toString()));

        } else if (hsr.getPh_rating().toString().equals("1.5") || hsr.getPh_rating().toString().equals("2.0")) {
            ratingBar2.setVisibility(View.VISIBLE);
            ratingBar2.setRating(Float.parseFloat(hsr.getPh_rating().toString()));

        } else if (hsr.getPh_rating().toString().equals("2.5") || hsr.getPh_rating().toString().equals("3.0")) {
            ratingBar3.setVisibility(View.VISIBLE);
            ratingBar3.setRating(Float.parseFloat(hsr.getPh_rating().toString()));

        } else if (hsr.getPh_rating().toString().equals("3.5") || hsr.getPh_rating().toString().equals("4.0")) {
            ratingBar4.setVisibility(View.VISIBLE);
            ratingBar4.setRating(Float.parseFloat(hsr.getPh_rating().toString()));

        } else if (hsr.getPh_rating().toString().equals("4.5") || hsr.getPh_rating().toString().equals("5.0")) {
            ratingBar5.setVisibility(View.VISIBLE);
            ratingBar5.setRating(Float.parseFloat(hsr.getPh_rating().toString()));

        }

        // The numeric label is set in every case, including values that matched no band.
        rating.setText(hsr.getPh_rating().toString());
    }


    /**
     * Fills the shared views from the bean. It needs sessionManager for the scanned date and the
     * gluten tag, and it needs setGlutenStatus to have run for the colour bar.
     */
    private void initView(Hsr hsr, Context mcontext) {

        // All double-quote characters are stripped from the title before display.
        title_hsr.setText(hsr.getTitle().replaceAll("\"", ""));
        hsr_scanned_date.setText("" + Utils.getDate(sessionManager.getGetCurrentTime()));
        // The cast through double unboxes the score before narrowing it to float for the star
        // widget.
        starRating.setHealthStar((float) (double) (hsr.getHSRScore()));

        // Every branch leaves the vegetarian tag hidden; only status 1 also sets its text, and
        // only when a context is available.
        if (hsr.getVegetarianStatus() == 1){
            food_type.setVisibility(View.GONE);
            if(mcontext != null){
                food_type.setText(mcontext.getResources().getString(R.string.vegetarian_tag));
            }
        }else if (hsr.getVegetarianStatus() == 0){
            food_type.setVisibility(View.GONE);
        }else{
            food_type.setVisibility(View.GONE);
        }

        // Gluten tags are handled only when a session exists and the filter titles are loaded.
        // Statuses 0 and 5 and compare mode always hide the tag.
        if (sessionManager != null && Constants.FILTER_TITLE != null){
            if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {
                nutrient_type.setVisibility(View.GONE);
            }else {

                if(sessionManager.getCompareEnabledNew()!=null && sessionManager.getCompareEnabledNew()){
                    nutrient_type.setVisibility(View.GONE);
                }else {
                    nutrient_type.setVisibility(View.GONE);
                    // For the HK country, statuses 1 and 4 read gluten-free, 2 reads likely
                    // gluten-free and 3 reads contains gluten. Statuses 0 and 5 cannot reach this
                    // point because the outer check excludes them.
                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                        if (hsr.getGlutenStatus() != 0 && hsr.getGlutenStatus() != 5) {
                            if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
                                nutrient_type.setText(R.string.GLUTEN_FREE);
                            } else if (hsr.getGlutenStatus() == 2) {
                                nutrient_type.setText(R.string.LIKELY_GLUTEN_FREE);
                            } else if (hsr.getGlutenStatus() == 3) {
                                nutrient_type.setText(R.string.CONTAINS_GLUTEN);
                            }
                        } else {
                            nutrient_type.setText(R.string.UNKNOWN);
                        }
                    } else {
                        // Other countries take the text from Label_GLUTEN_MESS indexed by the
                        // status, so the status must be a valid index into that array. The tag
                        // becomes visible only for the AU country.
                        nutrient_type.setText(Constants.Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                            nutrient_type.setVisibility(View.VISIBLE);
                        } else {
                            nutrient_type.setVisibility(View.GONE);
                        }
                    }
                    // Statuses 1 and 4, then 2 and 3, follow the same pattern with green-style,
                    // amber and orange-red backgrounds. It applies only when the selected filter's
                    // title is "GlutenSwitch", compared ignoring case. Across this method, the tag
                    // is made visible only for the AU country.
                    if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {

                        try {

                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    // Outside AU, when registration is "YES" or "optional" and the
                                    // user has no document ID, the blue background replaces the
                                    // status colour. The tag itself stays hidden there.
                                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                        if (sessionManager.getDocumentID().equals("")) {
                                            nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                        } else {
                                            nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                        }
                                    } else {
                                        nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                    }
                                }
                            } else {
                                nutrient_type.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (hsr.getGlutenStatus() == 2) {

                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                nutrient_type.setVisibility(View.VISIBLE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    }
                                } else {
                                    nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            }
                        } else {
                            nutrient_type.setVisibility(View.GONE);
                        }
                    } else if (hsr.getGlutenStatus() == 3) {

                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                nutrient_type.setVisibility(View.VISIBLE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    }
                                } else {

                                    nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);

                                }

                            }
                        } else {
                            nutrient_type.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // A fixed en-US locale keeps the numbers formatted the same way whatever the device
        // locale; "%.0f" rounds to whole units.
        Locale locale = new Locale("en", "US");

        // -1 marks a missing energy value, shown as "-". The kJ and kcal parts are joined with an
        // underscore. For example, 1234.6 kJ and 295.1 kcal give "1235" plus the kJ unit, "_",
        // then "295" plus the kcal unit.
        if (hsr.getEnergy().getValueKJ() != -1d) {
            if (hsr.getEnergy().getValuekcal() != -1d) {
                starRating.setValueEnergy(String.format(locale, "%.0f", hsr.getEnergy().getValueKJ()) + Constants.kj + "_"
                        + String.format(locale, "%.0f", hsr.getEnergy().getValuekcal()) + Constants.kcal);
            } else {
                starRating.setValueEnergy(String.format(locale, "%.0f", hsr.getEnergy().getValueKJ()) + Constants.kj + "_"
                        + "-");
            }
        } else {
            if (hsr.getEnergy().getValuekcal() != -1d) {
                starRating.setValueEnergy("-" + "_"
                        + String.format(locale, "%.0f", hsr.getEnergy().getValuekcal()) + Constants.kcal);
            } else {
                starRating.setValueEnergy("-" + "_"
                        + "-");
            }
        }
        // A serving unit of 0 means the values are per 100 g; any other value means per 100 mL.
        starRating.setValuePer(Constants.per100 + (hsr.getServing_unit() == 0d ? Constants.g : Constants.mL));

        // The fat value is concatenated with the gram unit unrounded, so 1.5 shows as "1.5"
        // followed by the unit.
        if (hsr.getFat() != -1d)
            starRating.setValueSatFat(String.valueOf(hsr.getFat() + Constants.g));
        else
            starRating.setValueSatFat("-");

        // Sodium is rounded to whole milligrams, so 412.7 shows as "413" with the mg unit.
        if (hsr.getSodium() != -1d)
            starRating.setValueSodium(String.format(locale, "%.0f", hsr.getSodium()) + Constants.mg);
        else
            starRating.setValueSodium("-");

        // Sugars are shown unrounded with the gram unit, or "-" when the value is -1.
        if (hsr.getSugars() != -1d)
            starRating.setValueSugars(String.valueOf(hsr.getSugars()) + Constants.g);
        else
            starRating.setValueSugars("-");

        if (hsr.getSugars() != -1d)
            starRating.setValueSugars(String.valueOf(hsr.getSugars()) + Constants.g);
        else
            starRating.setValueSugars("-");

        // Gluten statuses 0 to 4 index LABEL_COLOR_BAR directly. Any other status uses index 0,
        // whichever vegetarian branch runs.
        if (this.getGlutenStatus() >= 0 && this.getGlutenStatus() < 5) {
            viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.getGlutenStatus()]);

        } else {

            if (hsr.getVegetarianStatus() == 1) {
                viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
            } else {
                viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
            }

        }

    }

    /**
     * Logs the engagement_added_sugar event with two parameters. is_prod is the production flag as
     * an upper-case string. Registered is "TRUE" only when the session holds a non-empty document
     * ID.
     */
    private void sendAddedSugarToFirebase(Context mcontext) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mcontext);
        Bundle params = new Bundle();
        params.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        if (sessionManager.getDocumentID().equals("")) {
            params.putString("Registered", "FALSE");
        } else {
            params.putString("Registered", "TRUE");
        }
        mFirebaseAnalytics.logEvent("engagement_added_sugar", params);

    }
}
