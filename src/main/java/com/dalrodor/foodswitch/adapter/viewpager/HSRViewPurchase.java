/*
 * Builds one product row for a view pager from an Hsr record, as either a compact row or a larger
 * row with a planetary-health and added-sugar panel. Both constructors inflate a layout, bind its
 * views and finish in initView, which fills the title, star rating, nutrient values, tags and left
 * colour bar. In the larger row, setupPHrating and setupAddedSugar fill the panel. A tap on the
 * sugar panel reveals hidden sugar values and counts taps in SessionManager and the shared
 * Constants.tapBarcodes list. Once the stored tap target is reached, later rows show the values
 * directly, and the tap that reaches it logs an analytics event.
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

public class HSRViewPurchase extends BaseView {

    StarRating starRating;
    TextView hsr_scanned_date;
    TextView title_hsr;
    private TextView food_type;
    TextView rating;
    private TextView tsp_value,added_sugar_value,per_g_100;
    LinearLayout ph_sugar_layout;
    RelativeLayout ph_layout,sugar_layout,added_sugar;
    View viewColorBarLeft;
    /**
     * Five bars, each used for a one-unit band of the planetary-health rating; setupPHrating makes
     * at most one of them visible.
     */
    private RatingBar ratingBar,ratingBar2,ratingBar3,ratingBar4,ratingBar5;
    private Context mcontext;
    private TextView nutrient_type;
    /**
     * Only the five-argument constructor creates this; it stays null for compact rows, and
     * initView uses that null to skip the date and gluten tag.
     */
    private SessionManager sessionManager;
    ImageView more_info_added_suagr;


    /**
     * Compact row: binds only the views initView writes, and leaves sessionManager and the panel
     * fields unset.
     */
    public HSRViewPurchase(LayoutInflater inflater, Hsr hsr, int position, Context context) {
        View view = inflater.inflate(R.layout.row_anon_hc, null);
        super.setView(view);
        hsr_scanned_date = (TextView) view.findViewById(R.id.hsr_scanned_date);
        starRating = (StarRating) view.findViewById(R.id.starRating);
        viewColorBarLeft = view.findViewById(R.id.viewColorBarLeft);
        title_hsr = (TextView) view.findViewById(R.id.title_hsr);
        food_type = (TextView) view.findViewById(R.id.food_type);
        nutrient_type = (TextView) view.findViewById(R.id.nutrient_type);
        mcontext=context;


        initView(hsr,mcontext);
    }

    public HSRViewPurchase(LayoutInflater inflater, final Hsr hsr, int glutenStatus, final String orientation, final Context context) {
        // Created before anything else because setupAddedSugar and the tap handler below read it
        // during construction.
        sessionManager=new SessionManager(context);
        View view = inflater.inflate(R.layout.hsr_big_row, null);
        super.setView(view);
        mcontext=context;
        hsr_scanned_date = (TextView) view.findViewById(R.id.hsr_scanned_date);
        title_hsr = (TextView) view.findViewById(R.id.title_hsr);
        ImageView upArrow = (ImageView) view.findViewById(R.id.up_arrow);
        food_type = (TextView) view.findViewById(R.id.food_type);
        nutrient_type = (TextView) view.findViewById(R.id.nutrient_type);
        tsp_value = (TextView) view.findViewById(R.id.tsp_value);
        added_sugar_value = (TextView) view.findViewById(R.id.added_sugar_value);
        per_g_100 = (TextView) view.findViewById(R.id.per_g_100);
        more_info_added_suagr = (ImageView) view.findViewById(R.id.more_info_added_suagr);
        ph_sugar_layout=(LinearLayout)view.findViewById(R.id.ph_sugar_layout);
        ph_layout=(RelativeLayout) view.findViewById(R.id.ph_layout);
        sugar_layout=(RelativeLayout) view.findViewById(R.id.sugar_layout);
        added_sugar=(RelativeLayout) view.findViewById(R.id.added_sugar);
        ratingBar=(RatingBar)view.findViewById(R.id.ratingBar);
        ratingBar2=(RatingBar)view.findViewById(R.id.ratingBar2);
        ratingBar3=(RatingBar)view.findViewById(R.id.ratingBar3);
        ratingBar4=(RatingBar)view.findViewById(R.id.ratingBar4);
        ratingBar5=(RatingBar)view.findViewById(R.id.ratingBar5);
        rating=(TextView)view.findViewById(R.id.rating);
        ImageView moreInfo=(ImageView)view.findViewById(R.id.more_info);
        LinearLayout moreInfoLayout =(LinearLayout)view.findViewById(R.id.more_info_layout);

        try{


            // The two feature flags pick one of four cases. An added sugar of -1, or a
            // planetary-health rating of zero or less, means that value is missing. When one half
            // is missing while both are enabled, that half becomes INVISIBLE rather than GONE, so
            // it keeps its slot beside the other. When nothing is left to show, the whole panel is
            // GONE.
            if(!Constants.PH_ENABLE&&!Constants.ADDED_ENABLE)
            {
                ph_sugar_layout.setVisibility(View.GONE);
            }

        /*
        If added sugar and PH rating are both enabled, both are displayed where available
         */
            else if(Constants.PH_ENABLE&&Constants.ADDED_ENABLE)
            {
                //Case 1 : Sugar and PH both enabled
                ph_sugar_layout.setVisibility(View.VISIBLE);
                sugar_layout.setVisibility(View.VISIBLE);
                ph_layout.setVisibility(View.VISIBLE);
                if(hsr.getPh_rating()<=0)
                {
                    if(hsr.getAdded_sugar()==-1)
                    {
                        ph_sugar_layout.setVisibility(View.GONE);
                    }else{
                        ph_layout.setVisibility(View.INVISIBLE);
                        setupAddedSugar(hsr);
                    }
                }else if (hsr.getPh_rating()>0){
                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    setupPHrating(hsr);
                    if(hsr.getAdded_sugar()==-1)
                    {
                        sugar_layout.setVisibility(View.INVISIBLE);
                    }else{
                        setupAddedSugar(hsr);
                    }
                }
            }
            else if(Constants.PH_ENABLE&&!Constants.ADDED_ENABLE)
            {
                //Case 2 : PH enabled, sugar disabled
                ph_sugar_layout.setVisibility(View.VISIBLE);
                sugar_layout.setVisibility(View.INVISIBLE);
                ph_layout.setVisibility(View.VISIBLE);
                if(hsr.getPh_rating()<=0)
                {
                    ph_sugar_layout.setVisibility(View.GONE);
                }else {
                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    setupPHrating(hsr);
                }
            }
            else if(!Constants.PH_ENABLE&&Constants.ADDED_ENABLE)
            {
                //Case 3 : PH disabled, sugar enabled
                ph_sugar_layout.setVisibility(View.VISIBLE);
                sugar_layout.setVisibility(View.VISIBLE);
                ph_layout.setVisibility(View.INVISIBLE);
                if(hsr.getAdded_sugar()==-1)
                {
                    ph_sugar_layout.setVisibility(View.GONE);
                }
                else{
                    setupAddedSugar(hsr);
                }
            }
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Tap-to-reveal for the added sugar figures. It works together with setupAddedSugar, which
        // decides at build time whether the values start hidden.
        sugar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps count only while the click counter differs from the target from
                // getTapCount. Once the two are equal, taps here do nothing, and setupAddedSugar
                // shows the values on every row.
                if(!sessionManager.getTapCount().equals(sessionManager.getTapCountClick()))
                {
                    // Remembering the barcode lets rows built later for the same product open
                    // already revealed, through the second branch of setupAddedSugar.
                    Constants.tapBarcodes.add(hsr.getBarcode());
                    // The counter is stored as a string, and an empty string means no taps yet. So
                    // it starts at "1"; otherwise it is parsed and incremented, for example "2"
                    // becomes "3".
                    if(sessionManager.getTapCountClick().equals(""))
                    {
                        sessionManager.setTapCountClick(String.valueOf(1));
                    }else{
                        int value=Integer.parseInt(sessionManager.getTapCountClick())+1;
                        sessionManager.setTapCountClick(String.valueOf(value));
                    }
                    // Same display rules as the revealed branches of setupAddedSugar, including
                    // the teaspoon conversion explained there.
                    if(hsr.getAdded_sugar()==0)
                    {
                        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                        tsp_value.setVisibility(View.GONE);
                        added_sugar_value.setText(R.string.not_present);
                    }else{
                        if(hsr.getAdded_sugar()>0&&hsr.getAdded_sugar()<2.1){
                            tsp_value.setText("<½");
                        }else if(hsr.getAdded_sugar()>=2.1){

                            double value=Utils.roundHalf(hsr.getAdded_sugar()/4.2);
                            int decimal=(int)value;
                            if(value-decimal==0)
                            {
                                tsp_value.setText("~"+decimal);
                            }else{
                                if(decimal==0)
                                    tsp_value.setText("~½");
                                else
                                    tsp_value.setText("~"+decimal+" ½");
                            }

                        }
                        tsp_value.setVisibility(View.VISIBLE);
                        added_sugar_value.setText(Utils.roundOneDecimal(hsr.getAdded_sugar())+ context.getString(R.string.g));
                    }
                    more_info_added_suagr.setVisibility(View.VISIBLE);
                    per_g_100.setVisibility(View.VISIBLE);
                    // Checked again after the increment, so the event is sent on exactly the tap
                    // that brings the counter up to the target.
                    if(sessionManager.getTapCount().equals(sessionManager.getTapCountClick()))
                        sendAddedSugarToFirebase(context);
                }

            }
        });
        moreInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutPlanetaryHealth.class);
                intent.putExtra("FROM_SCREEN", "howtheappworks");
                context.startActivity(intent);
            }
        });
        more_info_added_suagr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutAddedSugar.class);
                context.startActivity(intent);
            }
        });

        // orientation must not be null. The scanned date is hidden in both branches; only the
        // arrow and the title alignment depend on orientation.
        if (orientation.equals("top")) {
            upArrow.setVisibility(View.GONE);
            title_hsr.setGravity(Gravity.LEFT);
            hsr_scanned_date.setVisibility(View.GONE);
        } else {
            upArrow.setVisibility(View.VISIBLE);
            hsr_scanned_date.setVisibility(View.GONE);
        }
        // Bound here rather than with the other views, but still before initView, which writes to
        // both.
        starRating = (StarRating) view.findViewById(R.id.starRating);
        viewColorBarLeft = view.findViewById(R.id.viewColorBarLeft);
        // The colour bar in initView reads this stored value, so it has to be set before initView
        // runs. glutenStatus is the one the pager adapter was given: the label's gluten status
        // minus one under the gluten filter, otherwise 0.
        setGlutenStatus(glutenStatus);
        initView(hsr,context);
    }

    /**
     * Sets up the sugar half of the panel in one of three states. If the tap target is reached,
     * the values are shown with the info icon and the per-100 g label. If this barcode was tapped
     * earlier, the values are shown and those two views are left as they were. Otherwise the
     * numbers stay unwritten until a tap.
     */
    private void setupAddedSugar(Hsr hsr)
    {
                if(sessionManager.getTapCount().equals(sessionManager.getTapCountClick()))
                {
                    if(hsr.getAdded_sugar()==0)
                    {
                        // Zero means the product has no added sugar. The teaspoon figure is
                        // dropped and a "not present" text is shown on a different background.
                        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                        tsp_value.setVisibility(View.GONE);
                        added_sugar_value.setText(R.string.not_present);
                    }else{
                        // 2.1 g is half of the 4.2 g teaspoon used below, so any amount under half
                        // a teaspoon shows as "<½".
                        if(hsr.getAdded_sugar()>0&&hsr.getAdded_sugar()<2.1){
                            tsp_value.setText("<½");
                        }else if(hsr.getAdded_sugar()>=2.1){

                            // Grams become teaspoons at 4.2 g each and go through Utils.roundHalf.
                            // The whole part is printed, and any fractional remainder is drawn as
                            // ½. If roundHalf gives 2.5 for 10.5 g, decimal is 2 and the text is
                            // "~2 ½"; 8.4 g gives 2.0 and "~2"; a result of 0.5 gives "~½".
                            double value=Utils.roundHalf(hsr.getAdded_sugar()/4.2);
                            int decimal=(int)value;
                            if(value-decimal==0)
                            {
                                tsp_value.setText("~"+decimal);
                            }else{
                                if(decimal==0)
                                    tsp_value.setText("~½");
                                else
                                tsp_value.setText("~"+decimal+" ½");
                            }

                        }
                        tsp_value.setVisibility(View.VISIBLE);
                        // The gram figure uses Utils.roundOneDecimal on the raw amount, followed
                        // by the localized grams suffix.
                        added_sugar_value.setText(Utils.roundOneDecimal(hsr.getAdded_sugar())+ mcontext.getString(R.string.g));
                    }
                    more_info_added_suagr.setVisibility(View.VISIBLE);
                    per_g_100.setVisibility(View.VISIBLE);
                }else if(Constants.tapBarcodes.size()!=0&&Constants.tapBarcodes.contains(hsr.getBarcode())){
                    if(hsr.getAdded_sugar()==0)
                    {
                        added_sugar.setBackgroundResource(R.drawable.tsp_middle);
                        tsp_value.setVisibility(View.GONE);
                        added_sugar_value.setText(R.string.not_present);
                    }else{
                        if(hsr.getAdded_sugar()>0&&hsr.getAdded_sugar()<2.1){
                            tsp_value.setText("<½");
                        }else if(hsr.getAdded_sugar()>=2.1){

                            double value=Utils.roundHalf(hsr.getAdded_sugar()/4.2);
                            int decimal=(int)value;
                            if(value-decimal==0)
                            {
                                tsp_value.setText("~"+decimal);
                            }else{
                                if(decimal==0)
                                    tsp_value.setText("~½");
                                else
                                tsp_value.setText("~"+decimal+" ½");
                            }

                        }
                        tsp_value.setVisibility(View.VISIBLE);
                        added_sugar_value.setText(Utils.roundOneDecimal(hsr.getAdded_sugar())+ mcontext.getString(R.string.g));
                    }
                }else{
                    // Not revealed yet: the panel is shown, the info icon and the per-100 g label
                    // are hidden, and the tap handler fills them in later.
                    ph_sugar_layout.setVisibility(View.VISIBLE);
                    sugar_layout.setVisibility(View.VISIBLE);
                    more_info_added_suagr.setVisibility(View.GONE);
                    per_g_100.setVisibility(View.GONE);
                }

    }

    /**
     * Picks a bar by matching the rating's string form against half-step values, two per bar; for
     * example 2.5 and 3.0 both go to ratingBar3. A value whose text matches none of the ten, such
     * as 2.25, shows no bar, but the number is still written to rating.
     */
    private void setupPHrating(Hsr hsr)
    {
                if(hsr.getPh_rating().toString().equals("0.5")||hsr.getPh_rating().toString().equals("1.0")){
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(Float.parseFloat(hsr.getPh_rating().toString()));
                }else if(hsr.getPh_rating().toString().equals("1.5")||hsr.getPh_rating().toString().equals("2.0")){
                    ratingBar2.setVisibility(View.VISIBLE);
                    ratingBar2.setRating(Float.parseFloat(hsr.getPh_rating().toString()));
                }else if(hsr.getPh_rating().toString().equals("2.5")||hsr.getPh_rating().toString().equals("3.0")){
                    ratingBar3.setVisibility(View.VISIBLE);
                    ratingBar3.setRating(Float.parseFloat(hsr.getPh_rating().toString()));
                }else if(hsr.getPh_rating().toString().equals("3.5")||hsr.getPh_rating().toString().equals("4.0")){
                    ratingBar4.setVisibility(View.VISIBLE);
                    ratingBar4.setRating(Float.parseFloat(hsr.getPh_rating().toString()));
                }else if(hsr.getPh_rating().toString().equals("4.5")||hsr.getPh_rating().toString().equals("5.0")){
                    ratingBar5.setVisibility(View.VISIBLE);
                    ratingBar5.setRating(Float.parseFloat(hsr.getPh_rating().toString()));
                }
                rating.setText(hsr.getPh_rating().toString());
    }
    /**
     * Fills the views both layouts share. The mcontext parameter shadows the field and is not read
     * here. Missing nutrient values arrive as -1 and are shown as "-".
     */
    private void initView(Hsr hsr, Context mcontext) {
        // Every double-quote character is removed from the title before display.
        title_hsr.setText(hsr.getTitle().replaceAll("\"", ""));
        if (sessionManager != null)
            hsr_scanned_date.setText("" + Utils.getDate(sessionManager.getGetCurrentTime()));
        starRating.setHealthStar(hsr.getHSRScore().floatValue());


        /**
         * If vegetarian status equals 1 the vegetarian tag text is set; the tag stays hidden.
         */
        if (hsr.getVegetarianStatus() == 1) {
            food_type.setVisibility(View.GONE);
            food_type.setText(R.string.vegetarian_tag);
        } else if (hsr.getVegetarianStatus() == 0) {
            food_type.setVisibility(View.GONE);
        } else {
            food_type.setVisibility(View.GONE);
        }


        // The gluten tag is prepared only for the larger row, and only when filter titles exist.
        // Statuses 0 and 5 get no text. Any other status indexes Label_GLUTEN_MESS, so it must lie
        // within that array. The tag is set to GONE first, and no branch makes it visible. The
        // branches only choose a background, and only when the selected filter is GlutenSwitch and
        // the default country is not Constants.COUNTRY_NAME_AU.
        if (sessionManager != null && Constants.FILTER_TITLE != null) {

            if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {
                nutrient_type.setVisibility(View.GONE);
            } else {
                /** indicates Compare view **/
                if (sessionManager.getCompareEnabledNew())
                    nutrient_type.setVisibility(View.GONE);
                else {
                    nutrient_type.setVisibility(View.GONE);
                    nutrient_type.setText(Constants.Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                    if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
                        try {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    nutrient_type.setVisibility(View.GONE);
                                } else {
                                    nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else
                                nutrient_type.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (hsr.getGlutenStatus() == 2) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                nutrient_type.setVisibility(View.GONE);
                            } else {
                                nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            }
                        } else nutrient_type.setVisibility(View.GONE);
                    } else if (hsr.getGlutenStatus() == 3) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                nutrient_type.setVisibility(View.GONE);
                            } else {
                                nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            }
                        } else nutrient_type.setVisibility(View.GONE);
                    }

                }
            }
        }
        // A fixed locale makes the formatted numbers independent of the device locale.
        Locale usLocale = new Locale("en", "US");

        // Energy is sent as kJ and kcal joined by "_", with "-" for a missing side. For example,
        // 1500 kJ and 358.5 kcal become "1500", then Constants.kj, then "_359", then
        // Constants.kcal, because %.0f rounds half up.
        if (hsr.getEnergy().getValueKJ() != -1 ) {
            if (hsr.getEnergy().getValuekcal() != -1 )
                starRating.setValueEnergy(String.format(usLocale, "%.0f", hsr.getEnergy().getValueKJ()) + Constants.kj + "_"
                        + String.format(usLocale, "%.0f", hsr.getEnergy().getValuekcal() ) + Constants.kcal);
            else
                starRating.setValueEnergy(String.format(usLocale, "%.0f", hsr.getEnergy().getValueKJ()) + Constants.kj + "_" + "-");
        } else if (hsr.getEnergy().getValuekcal() != -1 ) {
            starRating.setValueEnergy("-" + "_" + String.format(usLocale, "%.0f", hsr.getEnergy().getValuekcal() ) + Constants.kcal);
        } else
            starRating.setValueEnergy("-" + "_" + "-");

        // A serving unit of exactly 0 means the values are per 100 g; any other value means per
        // 100 mL.
        starRating
                .setValuePer(Constants.per100 + (hsr.getServing_unit() == 0d ? Constants.g : Constants.mL ));


        // Saturated fat and sugars use the plain double text, so 1.5 shows as "1.5". Sodium is
        // rounded to whole milligrams, so 412.6 becomes "413".
        if (hsr.getFat() != -1)
            starRating.setValueSatFat(hsr.getFat() + Constants.g );
        else
            starRating.setValueSatFat("-");


        if(hsr.getSodium() != -1)
            starRating.setValueSodium(String.format(usLocale, "%.0f", hsr.getSodium() ) + Constants.mg);
        else
            starRating.setValueSodium("-");


        // Sugars are written with the same rule as fat; the call below repeats it with the same
        // value.
        if(hsr.getSugars() != -1)
            starRating.setValueSugars(hsr.getSugars() + Constants.g );
        else
            starRating.setValueSugars("-");

        if(hsr.getSugars() != -1)
            starRating.setValueSugars(hsr.getSugars() + Constants.g );
        else
            starRating.setValueSugars("-");


        // The stored gluten status picks the bar colour when it is between 0 and 4. Every other
        // case, vegetarian or not, uses LABEL_COLOR_BAR[0].
        if (getGlutenStatus() >= 0 && getGlutenStatus() < 5)
            viewColorBarLeft
                    .setBackgroundColor(Constants.LABEL_COLOR_BAR[getGlutenStatus()]);
        else if (hsr.getVegetarianStatus() == 1)
            viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
        else
            viewColorBarLeft
                    .setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

    }

    /**
     * Logs one engagement_added_sugar event with two string parameters. It runs from the tap
     * handler when the click counter reaches the tap target.
     */
    private void sendAddedSugarToFirebase(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();

        // The production flag is sent as upper-case text. Registered is TRUE when the session
        // holds a non-empty document ID, and FALSE otherwise.
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        if(sessionManager.getDocumentID().equals("")){
            bundle.putString("Registered", "FALSE");
        }else{
            bundle.putString("Registered", "TRUE");
        }

        mFirebaseAnalytics.logEvent("engagement_added_sugar", bundle);
    }
}
