/*
 * Binds one Tll nutrition label into a list row, drawn either as a compact row with a coloured
 * circle per nutrient or as an expanded traffic-light panel. An adapter sets the row's position
 * and click listener, then calls getRowView, which reuses or inflates the view and fills it from
 * the Tll. changeExtendedStatus flips which of the two layouts the next getRowView builds and arms
 * a one-time slide animation. The clamped glutenStatus picks the colour of the left bar. The
 * session filter, the app country and a saved "FROM_SCREEN_PURCHASE" preference choose badge
 * backgrounds and the compact layout file.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.PurchaseAlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.net.ApiConstants;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

import java.util.Locale;

public class ExpandableTllRowPurchase implements Row {

    /**
     * Inflates both row layouts. Views are inflated with a null parent, so layout params from the
     * XML root are not applied against the list.
     */
    private LayoutInflater inflater;
    /**
     * The label shown by this row. getLabel also returns it, so the adapter and the view both read
     * this one object.
     */
    private Tll tll;

    /**
     * Set by changeExtendedStatus and cleared once the slide has started. Only the expanded branch
     * of getRowView reads it, so the slide plays at most once per arming.
     */
    private boolean startAnimation;
    /**
     * Chooses the layout: true builds tll_big_row with a TrafficLight, and false builds the
     * compact item_tll_change or item_tll_change_purchase row.
     */
    private boolean isExtended;
    /**
     * Index into Constants.LABEL_COLOR_BAR for the left bar. setGlutenStatus keeps it between 0
     * and 3.
     */
    protected  int glutenStatus= 0;

    /**
     * Stays -1 until setPosition is called. Click listeners read it when clicked, not when bound,
     * so a later setPosition changes which row is reported.
     */
    private int mPositionRow = -1;
    /**
     * Circle backgrounds for the compact row's five nutrient texts. Each compact bind replaces all
     * five, so recycled views never share a drawable between rows.
     */
    public GradientDrawable gd_energy,gd_fat,gd_salt,gd_sugar,gd_Sat;
    /**
     * Receives rowClicked(mPositionRow). When it is null, getRowView sets no click listener.
     */
    private PurchaseAlternativesListMainAdapter.AdapterClickListener adapterListener;
    Context context;
    SessionManager sessionManager;

    public ExpandableTllRowPurchase(LayoutInflater inflater, Tll tll,Context context) {
        this.inflater = inflater;
        this.tll = tll;
        this.startAnimation = false;
        this.isExtended = false;
        this.glutenStatus= 0;
        this.context=context;
        // Built once per row. Every bind reads the active filter from it to index
        // Constants.FILTER_TITLE.
        sessionManager=new SessionManager(this.context);
    }

    @Override
    public View getRowView(int position, int amountsInSection, View convertView, ViewGroup parent) {
        View view;
        TllTag tllTag = null;
        TllLabelsTag tllLabelsTag = null;

        if (isExtended) {
            // The tag type tells the layouts apart. A compact view carries a TllTag and so fails
            // this check, and a fresh expanded view is inflated in its place.
            if (convertView != null && convertView.getTag() instanceof TllLabelsTag) {
                tllLabelsTag = (TllLabelsTag) convertView.getTag();
                view = convertView;
            } else {
                tllLabelsTag = new TllLabelsTag();

                view = inflater.inflate(R.layout.tll_big_row, null);
                tllLabelsTag.trafficLight = (TrafficLight) view.findViewById(R.id.trafficLight);
                tllLabelsTag.each_serve = (TextView) view.findViewById(R.id.each_serve);
                tllLabelsTag.title_tll = (TextView) view.findViewById(R.id.title_tll);
                tllLabelsTag.layout_tll= (LinearLayout) view.findViewById(R.id.layout_tllbigrow);
                tllLabelsTag.viewColorBarLeft = view.findViewById(R.id.viewColorBarLeft);
                tllLabelsTag.food_type= (TextView) view.findViewById(R.id.food_type);
                tllLabelsTag.nutrient_type= (TextView) view.findViewById(R.id.nutrient_type);
                // Caching the holder on the view lets later binds skip findViewById when this view
                // is recycled.
                view.setTag(tllLabelsTag);
            }

            if (tllLabelsTag != null) {
                if (tllLabelsTag.trafficLight != null) {

                    // Status 1 gets the vegetarian text, with the nut_status_bg background under
                    // the "GlutenSwitch" filter and blue_status_bg under any other filter.
                    if(tll.getVegetarianStatus() == 1) {
                        tllLabelsTag.food_type.setVisibility(View.GONE);
                        tllLabelsTag.food_type.setText(R.string.vegetarian_tag);
                        // Constants.FILTER_TITLE is indexed by the session filter, so getFilter
                        // must return an index inside that array or this line throws.
                        if(Constants.FILTER_TITLE[sessionManager.getFilter()]!= null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllLabelsTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);

                        }else{
                            tllLabelsTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        }
                    }else if(tll.getVegetarianStatus() == 0){
                        tllLabelsTag.food_type.setVisibility(View.GONE);
                    }else{
                        tllLabelsTag.food_type.setVisibility(View.GONE);
                    }
                    // Statuses 0 and 5 skip the gluten badge. Any other status indexes
                    // Constants.Label_GLUTEN_MESS, which must be long enough for it.
                    if(tll.getGlutenStatus() != 0 && tll.getGlutenStatus() != 5) {
                        PrefsWrapper.with(FoodSwitchApp.getAppContext());
                        String fromScreen = PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "");
                        if (fromScreen.equals("purchase")) {
                            tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                        } else {
                            tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                        }
                        tllLabelsTag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[tll.getGlutenStatus()]);
                        // Statuses 1 and 4 share the nut_status_bg background under the
                        // "GlutenSwitch" filter when the default country is not COUNTRY_NAME_AU.
                        if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                    tllLabelsTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else {
                                tllLabelsTag.nutrient_type.setVisibility(View.GONE);


                            }

                        } else if (tll.getGlutenStatus() == 2) {

                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                    tllLabelsTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            } else {

                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                }
                                tllLabelsTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                            }
                        } else if (tll.getGlutenStatus() == 3) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                    tllLabelsTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                }

                            } else {

                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                    tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                                }
                                tllLabelsTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);

                            }


                        }


                    }else {
                        tllLabelsTag.nutrient_type.setVisibility(View.GONE);
                    }
                    // The range check falls back to slot 0 for any value outside 0..4.
                    // setGlutenStatus already keeps the field within 0..3.
                    if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                        tllLabelsTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);
                    } else {
                        tllLabelsTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                    }
                    String percentage = view.getContext().getString(R.string.percentage);
                    String gramUnit = view.getContext().getString(R.string.gramUnit);
                    // Energy is printed as whole kJ and kcal joined by "kJ-". For example, 1234.6
                    // kJ and 295.2 kcal give "1235kJ-295kcal". The en-US locale keeps Latin digits
                    // and a dot decimal point whatever the device locale is.
                    tllLabelsTag.trafficLight.setEnergyWeight(
                            String.format(new Locale("en", "US"), "%.0f", tll.getEnergy().getValueKJ()) + "kJ-"
                                    + String.format(new Locale("en", "US"), "%.0f", tll.getEnergy().getValuekcal()) + "kcal");
                    // The daily percent is rounded half up to a whole number, then the percentage
                    // resource is appended. For example, 12.5 gives "13" followed by that string.
                    tllLabelsTag.trafficLight.setEnergyValue(String.valueOf(Math.round(tll.getEnergy().getDaily_percent())) + percentage);

                    // Weights keep one decimal. For example, 3.46 g of fat gives "3.5" followed by
                    // the gramUnit resource.
                    tllLabelsTag.trafficLight.setFatWeight(String.format(new Locale("en", "US"), "%.1f", tll.getFat().getValue()) + gramUnit);
                    tllLabelsTag.trafficLight.setFatValue(String.valueOf(Math.round(tll.getFat().getDaily_percent())) + percentage);

                    tllLabelsTag.trafficLight.setSaturatesWeight(String.format(new Locale("en", "US"), "%.1f", tll.getSaturatedFat().getValue()) + gramUnit);
                    tllLabelsTag.trafficLight.setSaturatesValue(String.valueOf(Math.round(tll.getSaturatedFat().getDaily_percent())) + percentage);

                    tllLabelsTag.trafficLight.setSugarsWeight(String.format(new Locale("en", "US"), "%.1f", tll.getSugar().getValue()) + gramUnit);
                    tllLabelsTag.trafficLight.setSugarsValue(String.valueOf(Math.round(tll.getSugar().getDaily_percent())) + percentage);

                    tllLabelsTag.trafficLight.setSaltWeight(String.format(new Locale("en", "US"), "%.1f", tll.getSalt().getValue()) + gramUnit);
                    tllLabelsTag.trafficLight.setSaltValue(String.valueOf(Math.round(tll.getSalt().getDaily_percent())) + percentage);

                    // Energy is always passed colour 0. The other four nutrients take the colour
                    // code stored in the Tll.
                    tllLabelsTag.trafficLight.setEnergyColor(0);
                    tllLabelsTag.trafficLight.setFatColor(tll.getFat().getColor());
                    tllLabelsTag.trafficLight.setSaturatesColor(tll.getSaturatedFat().getColor());
                    tllLabelsTag.trafficLight.setSugarsColor(tll.getSugar().getColor());
                    tllLabelsTag.trafficLight.setSaltColor(tll.getSalt().getColor());

                    // The view slides down from 5% of the parent's height above its place to its
                    // place over 300 ms. setFillAfter keeps it at the end position. Clearing the
                    // flag stops the slide from replaying when the list binds this row again.
                    if (startAnimation) {
                        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0f);
                        animation.setFillAfter(true);
                        animation.setDuration(300);
                        view.startAnimation(animation);
                        startAnimation = false;
                    }

                    // Builds "Each serve (250 mL) contains". The serving size is rounded to a
                    // whole number, and the unit is Constants.g when getServing_unit is exactly 0
                    // and Constants.mL otherwise.
                    tllLabelsTag.each_serve.setText(new StringBuilder().
                            append("Each serve")
                            .append(" (")
                            .append(String.format(new java.util.Locale("en", "US"), "%.0f", tll.getServing_size()))
                            .append(" ")
                            .append((tll.getServing_unit() == 0.00 ? Constants.g : Constants.mL))
                            .append(")")
                            .append(" contains")
                            .toString());
                    // Removes every double-quote character from the title before showing it.
                    tllLabelsTag.title_tll.setText(tll.getTitle().replaceAll("\"", ""));
                    if (adapterListener != null) {
                        // A new listener is attached on each bind, replacing the one set for
                        // whichever row this view showed before.
                        tllLabelsTag.layout_tll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adapterListener.rowClicked(mPositionRow);
                            }
                        });
                    }
                }
            }

        } else {
            // Same reuse rule as above: an expanded view carries a TllLabelsTag, so it is never
            // reused for the compact layout.
            if (convertView != null && convertView.getTag() instanceof TllTag) {
                tllTag = (TllTag) convertView.getTag();
                view = convertView;
            } else {
                tllTag = new TllTag();
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                // The saved value decides the compact layout file. "purchase" inflates
                // item_tll_change_purchase, and any other value, including the empty default,
                // inflates item_tll_change. The choice is made only at inflation, so a recycled
                // view keeps the layout it was built with.
                String fromScreen = PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "");
                if(fromScreen.equals("purchase")){
                    view = inflater.inflate(R.layout.item_tll_change_purchase, null);}else{
                    view = inflater.inflate(R.layout.item_tll_change, null);
                }
                tllTag.layout_tll = (LinearLayout) view.findViewById(R.id.layout_tll);
                tllTag.title = (TextView) view.findViewById(R.id.item_tll_title);
                tllTag.textViewEnergy = (TextView) view.findViewById(R.id.text_energy);
                tllTag.textViewFat = (TextView) view.findViewById(R.id.text_fat);
                tllTag.textViewSalt = (TextView) view.findViewById(R.id.text_salt);
                tllTag.textViewSatFat = (TextView) view.findViewById(R.id.text_sat_fat);
                tllTag.textViewSugar = (TextView) view.findViewById(R.id.text_sugar);
                tllTag.viewColorBarLeft = view.findViewById(R.id.viewColorBarLeft);
                tllTag.food_type= (TextView) view.findViewById(R.id.food_type);
                tllTag.nutrient_type= (TextView) view.findViewById(R.id.nutrient_type);
                view.setTag(tllTag);
            }
            // The whole compact bind is skipped if any of these is null, which leaves a recycled
            // view showing its previous data.
            if(sessionManager!=null && Constants.FILTER_TITLE!=null && tllTag!= null && tll!=null ) {


                // Fresh drawables on every bind, because one drawable should not back two views
                // that show different colours.
                gd_energy = new GradientDrawable();//create shape
                gd_fat = new GradientDrawable();//create shape
                gd_salt = new GradientDrawable();//create shape
                gd_Sat = new GradientDrawable();//create shape
                gd_sugar = new GradientDrawable();//create shape

                // Same vegetarian badge choice as in the expanded branch: nut_status_bg under the
                // "GlutenSwitch" filter and blue_status_bg otherwise.
                if (tll.getVegetarianStatus() == 1) {
                    tllTag.food_type.setVisibility(View.GONE);
                    tllTag.food_type.setText(R.string.vegetarian_tag);
                    if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        tllTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);

                    } else {
                        tllTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                    }
                } else if (tll.getVegetarianStatus() == 0) {
                    tllTag.food_type.setVisibility(View.GONE);
                } else {
                    tllTag.food_type.setVisibility(View.GONE);
                }
                // Same gluten badge rules as in the expanded branch. Statuses 0 and 5 skip the
                // text, and any other status indexes Constants.Label_GLUTEN_MESS.
                if (tll.getGlutenStatus() != 0 && tll.getGlutenStatus() != 5) {
                    tllTag.nutrient_type.setVisibility(View.GONE);
                    PrefsWrapper.with(FoodSwitchApp.getAppContext());
                    String fromScreen = PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "");
                    if (fromScreen.equals("purchase")) {
                        tllTag.nutrient_type.setVisibility(View.GONE);
                    } else {
                        tllTag.nutrient_type.setVisibility(View.GONE);
                    }
                    tllTag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[tll.getGlutenStatus()]);
                    if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                tllTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        } else {
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            }
                            tllTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                        }
                    } else if (tll.getGlutenStatus() == 2) {

                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                tllTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            }
                        } else {

                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            }
                            tllTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                        }
                    } else if (tll.getGlutenStatus() == 3) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                tllTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            }

                        } else {

                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            }
                            tllTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);

                        }


                    }

                } else {
                    tllTag.nutrient_type.setVisibility(View.GONE);
                }

                // Energy has no rating, so its circle always takes the fixed slate colour.
                gd_energy.setShape(GradientDrawable.OVAL);
                gd_energy.setColor(Color.parseColor("#758591"));
                gd_energy.setCornerRadius(19);
                // Colour code 1 maps to green and the "low" string, 2 to amber and "med", and 3 to
                // red and "hi". Any other code, including 0, shows grey with "-". The same
                // four-way mapping repeats for saturates, sugar and salt below.
                int color = tll.getFat().getColor();
                gd_fat.setShape(GradientDrawable.OVAL);
                if (color == 1) {
                    gd_fat.setColor(Color.rgb(146, 200, 72));
                    gd_fat.setCornerRadius(19);
                    tllTag.textViewFat.setText(R.string.low);
                } else if (color == 2) {
                    gd_fat.setColor(Color.rgb(251, 174, 59));
                    gd_fat.setCornerRadius(19);
                    tllTag.textViewFat.setText(R.string.med);
                } else if (color == 3) {
                    gd_fat.setColor(Color.rgb(239, 65, 53));
                    gd_fat.setCornerRadius(19);
                    tllTag.textViewFat.setText(R.string.hi);
                } else {
                    gd_fat.setColor(Color.rgb(117, 133, 145));
                    gd_fat.setCornerRadius(19);
                    tllTag.textViewFat.setText("-");
                }

                int color1 = tll.getSaturatedFat().getColor();
                gd_Sat.setShape(GradientDrawable.OVAL);
                if (color1 == 1) {
                    gd_Sat.setColor(Color.rgb(146, 200, 72));
                    gd_Sat.setCornerRadius(19);
                    tllTag.textViewSatFat.setText(R.string.low);
                } else if (color1 == 2) {
                    gd_Sat.setColor(Color.rgb(251, 174, 59));
                    gd_Sat.setCornerRadius(19);
                    tllTag.textViewSatFat.setText(R.string.med);
                } else if (color1 == 3) {
                    gd_Sat.setColor(Color.rgb(239, 65, 53));
                    gd_Sat.setCornerRadius(19);
                    tllTag.textViewSatFat.setText(R.string.hi);
                } else {
                    gd_Sat.setColor(Color.rgb(117, 133, 145));
                    gd_Sat.setCornerRadius(19);
                    tllTag.textViewSatFat.setText("-");
                }
                int color2 = tll.getSugar().getColor();
                gd_sugar.setShape(GradientDrawable.OVAL);
                if (color2 == 1) {
                    gd_sugar.setColor(Color.rgb(146, 200, 72));
                    gd_sugar.setCornerRadius(19);
                    tllTag.textViewSugar.setText(R.string.low);
                } else if (color2 == 2) {
                    gd_sugar.setColor(Color.rgb(251, 174, 59));
                    gd_sugar.setCornerRadius(19);
                    tllTag.textViewSugar.setText(R.string.med);
                } else if (color2 == 3) {
                    gd_sugar.setColor(Color.rgb(239, 65, 53));
                    gd_sugar.setCornerRadius(19);
                    tllTag.textViewSugar.setText(R.string.hi);
                } else {
                    gd_sugar.setColor(Color.rgb(117, 133, 145));
                    gd_sugar.setCornerRadius(19);
                    tllTag.textViewSugar.setText("-");
                }
                int color3 = tll.getSalt().getColor();
                gd_salt.setShape(GradientDrawable.OVAL);
                if (color3 == 1) {
                    gd_salt.setColor(Color.rgb(146, 200, 72));
                    gd_salt.setCornerRadius(19);
                    tllTag.textViewSalt.setText(R.string.low);
                } else if (color3 == 2) {
                    gd_salt.setColor(Color.rgb(251, 174, 59));
                    gd_salt.setCornerRadius(19);
                    tllTag.textViewSalt.setText(R.string.med);
                } else if (color3 == 3) {
                    gd_salt.setColor(Color.rgb(239, 65, 53));
                    gd_salt.setCornerRadius(19);
                    tllTag.textViewSalt.setText(R.string.hi);
                } else {
                    gd_salt.setColor(Color.rgb(117, 133, 145));
                    gd_salt.setCornerRadius(19);
                    tllTag.textViewSalt.setText("-");
                }

                // Double quotes are removed from the title, just as in the expanded row.
                tllTag.title.setText(tll.getTitle().replaceAll("\"", ""));

                // When the session's country is COUNTRY_NAME_KW, the title is right-aligned. The
                // expanded row does not make this change.
                if(ApiConstants.getUserSessionManager(FoodSwitchApp.getAppContext()).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
                    tllTag.title.setGravity(Gravity.RIGHT);
                }
                Locale localeEn = new Locale("en", "US");
                // Under the ar_KW or ar_AR default locale, only the two numbers are shown, kJ on
                // the first line and kcal on the second. Other locales add Constants.kj and
                // Constants.kcal after them.
                if(Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")){
                    tllTag.textViewEnergy.setText(
                            String.format(localeEn, "%.0f", tll.getEnergy().getValueKJ()) + "\n"
                                    + String.format(localeEn, "%.0f", tll.getEnergy().getValuekcal())
                    );
                }else{
                    tllTag.textViewEnergy.setText(
                            String.format(localeEn, "%.0f", tll.getEnergy().getValueKJ()) + Constants.kj+"\n"
                                    + String.format(localeEn, "%.0f", tll.getEnergy().getValuekcal()) +Constants.kcal
                    );
                }

                // White text is set so it stays readable on the coloured circles.
                tllTag.textViewEnergy.setTextColor(Color.WHITE);
                tllTag.textViewFat.setTextColor(Color.WHITE);
                tllTag.textViewSatFat.setTextColor(Color.WHITE);
                tllTag.textViewSugar.setTextColor(Color.WHITE);
                tllTag.textViewSalt.setTextColor(Color.WHITE);
                // View.setBackground exists only from API 16. Below that the circles are not
                // applied and the texts keep the layout's own background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tllTag.textViewEnergy.setBackground(gd_energy);
                    tllTag.textViewFat.setBackground(gd_fat);
                    tllTag.textViewSatFat.setBackground(gd_Sat);
                    tllTag.textViewSugar.setBackground(gd_sugar);
                    tllTag.textViewSalt.setBackground(gd_salt);
                }
                // The bar colour is chosen from the row's clamped glutenStatus, not from the Tll's
                // own gluten status.
                if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                    tllTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);
                } else {
                    tllTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                }

                System.out.println("PK-Vegetarian:" + tll.getVegetarianStatus());
                // A vegetarian label overrides the gluten colour and resets the bar to
                // LABEL_COLOR_BAR[0]. This override happens only in the compact row.
                if (tll.getVegetarianStatus() == 1) {
                    tllTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                }
                if (adapterListener != null) {
                    tllTag.layout_tll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterListener.rowClicked(mPositionRow);
                        }
                    });
                }
            }
        }

        return view;
    }

    /**
     * The adapter should call this before the row is bound. getRowView attaches a click listener
     * only when this is non-null.
     */
    public void setAdapterListener(PurchaseAlternativesListMainAdapter.AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public int getPosition() {
        return mPositionRow;
    }

    @Override
    public void setPosition(int pos) {
        mPositionRow = pos;
    }

    @Override
    public boolean isExtended() {
        return isExtended;
    }

    @Override
    public void changeExtendedStatus() {
        this.isExtended = !this.isExtended;
        this.startAnimation = true;
    }

    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        if (glutenStatus > 3 || glutenStatus < 0) {
            glutenStatus = 0;
        }
        this.glutenStatus = glutenStatus;

    }

    /**
     * Holds the compact row's child views so a recycled view can be refilled without looking them
     * up again. Its type also marks a view as compact for the reuse check.
     */
    private static class TllTag {
        public LinearLayout layout_tll;
        public TextView title;
        public TextView textViewEnergy;
        public TextView textViewFat;
        public TextView textViewSugar;
        public TextView textViewSatFat;
        public TextView textViewSalt;
        public TextView food_type;
        public TextView nutrient_type;
        protected View viewColorBarLeft;
    }

    /**
     * Holds the expanded row's child views. Its type marks a view as expanded, so getRowView
     * reuses only views built from tll_big_row.
     */
    public static class TllLabelsTag {
        public LinearLayout layout_tll;
        public TextView each_serve;
        public TrafficLight trafficLight;
        public TextView title_tll;
        public TextView food_type;
        public TextView nutrient_type;
        protected View viewColorBarLeft;

    }

    @Override
    public Label getLabel() {
        return tll;
    }
}
