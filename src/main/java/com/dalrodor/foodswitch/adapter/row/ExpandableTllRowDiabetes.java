/*
 * Builds the list-row view for one food item from its nutrient label data (a Tll), in either a
 * collapsed or an expanded form. getRowView chooses the form from the isExtended flag, reuses a
 * recycled view when its holder tag matches that form, and otherwise inflates a new layout. It
 * then fills in gluten and vegetarian badges, per-nutrient traffic-light colours, the serving line
 * and the title, and wires a click that reports the stored row position. changeExtendedStatus
 * flips the form and arms a one-shot slide animation that the next expanded render plays.
 * setGlutenStatus chooses the colour of the row's left bar.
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
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.net.ApiConstants;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.TrafficLightDiabetes;

import java.util.Locale;

/**
 * One row in the alternatives list; it keeps its own expanded state, row position and gluten bar
 * index, so the adapter has to call setPosition and setAdapterListener before a click can report
 * anything useful.
 */
public class ExpandableTllRowDiabetes implements Row {

    private LayoutInflater inflater;
    private Tll tll;
    /**
     * Set by changeExtendedStatus and cleared after the slide is started; only the expanded branch
     * of getRowView reads it.
     */
    private boolean startAnimation;
    /**
     * Selects the layout: false gives the compact coloured-chip row, true gives the
     * TrafficLightDiabetes panel.
     */
    private boolean isExtended;

    /**
     * Index into Constants.LABEL_COLOR_BAR for the left bar; setGlutenStatus keeps it within 0..3,
     * and it is separate from the gluten status held by tll.
     */
    protected int glutenStatus = 0;

    /**
     * Stays -1 until setPosition is called; click listeners read it when the click happens, so a
     * position set after binding is still the one reported.
     */
    private int mPositionRow = -1;
    Context context;

    private AlternativesListMainAdapter.AdapterClickListener adapterListener;
    SessionManager sessionManager;
    /**
     * Public chip backgrounds, replaced with new objects on each collapsed render, so they always
     * point at the drawables of the row view bound most recently.
     */
    public GradientDrawable gd_energy;
    public GradientDrawable gd_protein;
    public GradientDrawable gd_Sat_fat;
    public GradientDrawable gd_carbs;
    public GradientDrawable gd_fiber;
    public GradientDrawable gd_salt;


    /**
     * Starts collapsed, with no pending animation and a gluten bar index of 0; a SessionManager is
     * built from the context and later read for the active filter and the document ID.
     */
    public ExpandableTllRowDiabetes(LayoutInflater inflater, Tll tll, final Context context) {
        this.inflater = inflater;
        this.tll = tll;
        this.startAnimation = false;
        this.isExtended = false;
        this.glutenStatus = 0;
        this.context = context;
        sessionManager = new SessionManager(context);

    }

    /**
     * Returns the bound row view; the position and vertical arguments are not read, and the click
     * position comes from mPositionRow. Within each branch, a recycled view is reused only when
     * its tag has the holder class for the current form, so after toggling, a view built for the
     * other form is replaced by a newly inflated one.
     */
    @Override
    public View getRowView(int position, int vertical, View convertView, ViewGroup parent) {
        View itemView;

        // Expanded form: nutrient values go into a TrafficLightDiabetes widget instead of separate
        // text chips.
        if (isExtended) {
            TllLabelsTag tag;



            // getTag on a view built for the collapsed form returns a TllTag, which fails the
            // instanceof test and falls through to inflating the big layout.
            if (convertView != null && convertView.getTag() instanceof TllLabelsTag) {
                tag = (TllLabelsTag) convertView.getTag();
                itemView = convertView;
            } else {
                tag = new TllLabelsTag();
                inflater.inflate(R.layout.tll_big_row_diabetes, null);
                itemView = inflater.inflate(R.layout.tll_big_row_diabetes, null);
                tag.trafficLight = (TrafficLightDiabetes) itemView.findViewById(R.id.trafficLight);
                tag.each_serve = (TextView) itemView.findViewById(R.id.each_serve);
                tag.title_tll = (TextView) itemView.findViewById(R.id.title_tll);
                tag.layout_tll = (LinearLayout) itemView.findViewById(R.id.layout_tllbigrow);
                tag.viewColorBarLeft = itemView.findViewById(R.id.viewColorBarLeft);
                tag.food_type = (TextView) itemView.findViewById(R.id.food_type);
                tag.nutrient_type = (TextView)itemView.findViewById(R.id.nutrient_type);
                itemView.setTag(tag);
            }

            // When the inflated layout has no trafficLight view, the view is returned with nothing
            // bound, which avoids null dereferences in the setters below.
            if (tag == null || tag.trafficLight == null) {
                return itemView;
            }

            // Vegetarian badge: status 1 sets its text and picks a background, blue unless the
            // GlutenSwitch filter is active; with that filter, blue appears only when registration
            // is YES or optional and no document ID is stored. In every branch the badge's
            // visibility is set to GONE.
            if (tll.getVegetarianStatus()==1 ){
                tag.food_type.setVisibility(View.GONE);
                tag.food_type.setText(R.string.vegetarian_tag);
                if (Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                        if (sessionManager.getDocumentID().equals("")) {
                            tag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        } else {
                            tag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                        }
                    } else {
                        tag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                    }
                } else {
                    tag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                }
            }
            else if (tll.getVegetarianStatus()==0 ){
                tag.food_type.setVisibility(View.GONE);
            }else{
                tag.food_type.setVisibility(View.GONE);
            }


            // Gluten badge: statuses 0 and 5 skip all styling; any other status indexes
            // Constants.Label_GLUTEN_MESS for its text, so that array must have an entry at that
            // index.
            if (tll.getGlutenStatus()==0 ||tll.getGlutenStatus()==5){
                tag.nutrient_type.setVisibility(View.GONE);
            } else{

                tag.nutrient_type.setVisibility(View.GONE);
                tag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[tll.getGlutenStatus()]);
                if (tll.getGlutenStatus()==1 || tll.getGlutenStatus()==4 ){
                    if (Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        tag.nutrient_type.setVisibility(View.GONE);
                        // In the AU default country no background is set; elsewhere the background
                        // depends on the registration mode and the stored document ID.
                        if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                            tag.nutrient_type.setVisibility(View.GONE);
                        } else {
                            // Blue marks a registration-capable setup with an empty document ID;
                            // otherwise the status-specific background applies (nut for 1 and 4,
                            // amber for 2, orangy-red for 3).
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if(sessionManager.getDocumentID().equals("")){
                                    tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else {
                                    tag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else {
                                tag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        }
                    }
                    else {
                        tag.nutrient_type.setVisibility(View.GONE);
                    }
                } else if (tll.getGlutenStatus()==2){
                    if (Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        tag.nutrient_type.setVisibility(View.GONE);
                        if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                            tag.nutrient_type.setVisibility(View.GONE);
                        } else {
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if(sessionManager.getDocumentID().equals("")){
                                    tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else {
                                    tag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            } else {
                                tag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            }
                        }
                    }
                    else {
                        tag.nutrient_type.setVisibility(View.GONE);
                    }
                }
                else if (tll.getGlutenStatus()==3){
                    if (Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        tag.nutrient_type.setVisibility(View.GONE);
                        if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                            tag.nutrient_type.setVisibility(View.GONE);
                        } else {
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                if(sessionManager.getDocumentID().equals("")){
                                    tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else {
                                    tag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                }
                            } else {
                                tag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            }
                        }
                    }
                    else {
                        tag.nutrient_type.setVisibility(View.GONE);
                    }
                }
            }


            // The bar colour comes from this row's glutenStatus and not from tll; an index outside
            // 0..4 falls back to entry 0, for example 7 gives LABEL_COLOR_BAR[0].
            if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);
            } else {
                tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
            }


            // Formatting with a fixed en_US locale makes the decimal separator a dot whatever the
            // device locale, so 2.46 with "%.1f" always renders as "2.5" and never "2,5".
            Locale en_US = new Locale("en", "US");
            // Rounds both energy figures to whole numbers and joins them, e.g. 850.4 kJ and 203.2
            // kcal give "850kJ-203kcal".
            tag.trafficLight.setEnergyWeight(String.format(en_US, "%.0f", tll.getEnergy().getValueKJ()) + "kJ-" + String.format(en_US, "%.0f", tll.getEnergy().getValuekcal()) + "kcal");
            tag.trafficLight.setEnergyValue(String.valueOf( Math.round(tll.getEnergy().getDaily_percent()) + 2131886655L));

            tag.trafficLight.setProteinWeight(String.format(en_US, "%.0f", tll.getProtein_serve().getDaily_percent()) + "2131886395");
            tag.trafficLight.setProteinValue(String.valueOf(Math.round(tll.getProtein_serve().getDaily_percent()) + 2131886655L));

            // Carbs, fibre, saturated fat and salt are formatted with one decimal and protein with
            // none; saturated fat and salt use getValue, while the other nutrients use
            // getDaily_percent for both weight and value.
            tag.trafficLight.setCarbsWeight(String.format(en_US, "%.1f", tll.getNetCarbs_serve().getDaily_percent()) + "2131886395");
            tag.trafficLight.setCarbsValue(String.valueOf( Math.round(tll.getNetCarbs_serve().getDaily_percent()) + 2131886655L));

            tag.trafficLight.setSaturatesWeight(String.format(en_US, "%.1f", tll.getSaturatedFat().getValue()) + "2131886395");
            tag.trafficLight.setSaturatesValue(String.valueOf( Math.round(tll.getSaturatedFat().getDaily_percent()) + 2131886655L));

            tag.trafficLight.setFibreWeight(String.format(en_US, "%.1f", tll.getFibre_serve().getDaily_percent()) + "2131886395");
            tag.trafficLight.setFibreValue(String.valueOf(Math.round(tll.getFibre_serve().getDaily_percent()) + 2131886655L));


            tag.trafficLight.setSaltWeight(String.format(en_US, "%.1f", tll.getSalt().getValue()) + "2131886395");
            tag.trafficLight.setSaltValue(String.valueOf(Math.round(tll.getSalt().getDaily_percent()) + 2131886655L));

            // Energy and protein are always passed colour 0; the other four use the colour level
            // carried by their own nutrient entry.
            tag.trafficLight.setEnergyColor(0);
            tag.trafficLight.setProteinColor(0);
            tag.trafficLight.setCarbsColor(tll.getNetCarbs_serve().getColor());
            tag.trafficLight.setSaturatesColor(tll.getSaturatedFat().getColor());
            tag.trafficLight.setFibreColor(tll.getFibre_serve().getColor());
            tag.trafficLight.setSaltColor(tll.getSalt().getColor());
            // The slide starts 5% of the parent's height above its place and moves down to its
            // final position over 300 ms; setFillAfter keeps the end state, and clearing the flag
            // stops it replaying on later binds.
            if (startAnimation) {
                Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -0.05f, Animation.RELATIVE_TO_PARENT, 0.0f);
                animation.setFillAfter(true);
                animation.setDuration(300);
                itemView.startAnimation(animation);

                startAnimation = false;
            }

            // Builds the serving line; e.g. a serving size of 30.4 with unit 0 gives "Each serve
            // (30 " plus Constants.g plus ") contains", and any unit other than 0 uses
            // Constants.mL.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Each serve (");
            stringBuilder.append(String.format(en_US,"%.0f", tll.getServing_size()));
            stringBuilder.append(" ");
            stringBuilder.append(tll.getServing_unit() == 0d ? Constants.g : Constants.mL);
            stringBuilder.append(")");
            stringBuilder.append(" contains");

            tag.each_serve.setText(stringBuilder.toString());
            // Double-quote characters are removed from the title, so Oat "Crunch" is shown as Oat
            // Crunch.
            tag.title_tll.setText(tll.getTitle().replaceAll("\"", ""));

            // The listener is attached only when an adapter listener was set before this render;
            // on a recycled view a listener from an earlier bind stays in place.
            if (this.adapterListener != null) {
                tag.layout_tll.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                adapterListener.rowClicked(mPositionRow);
                            }
                        }
                );
            }

        } else {
            // Collapsed form: a title and six coloured oval chips for energy, protein, saturated
            // fat, carbs, fibre and salt.
            TllTag tag;
            if (convertView != null && convertView.getTag() instanceof TllTag) {
                tag = (TllTag) convertView.getTag();
                itemView = convertView;
            } else {
                // The layout variant is fixed when the view is inflated, so a recycled TllTag view
                // keeps the variant chosen when it was first built even if the preference has
                // changed since.
                tag = new TllTag();
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                // The purchase layout is used only when the stored FROM_SCREEN_PURCHASE string
                // equals "purchase"; a missing key gives "" and selects the diabetes layout.
                if (PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "").equals("purchase")) {
                    itemView = this.inflater.inflate(R.layout.item_tll_change_purchase, null);
                } else {
                    itemView = this.inflater.inflate(R.layout.item_tll_change_diabetes, null);
                }
                tag.layout_tll = (LinearLayout) itemView.findViewById(R.id.layout_tll);
                tag.title = (TextView) itemView.findViewById(R.id.item_tll_title);
                tag.textViewEnergy = (TextView) itemView.findViewById(R.id.text_energy);
                tag.text_fiber = (TextView) itemView.findViewById(R.id.text_fiber);
                tag.text_carbs = (TextView) itemView.findViewById(R.id.text_carbs);
                tag.textViewSalt = (TextView) itemView.findViewById(R.id.text_salt);
                tag.textViewSatFat = (TextView) itemView.findViewById(R.id.text_sat_fat);
                tag.textViewProtein = (TextView) itemView.findViewById(R.id.text_protein);
                tag.viewColorBarLeft = itemView.findViewById(R.id.viewColorBarLeft);
                tag.food_type = (TextView) itemView.findViewById(R.id.food_type);
                tag.nutrient_type = (TextView)itemView.findViewById(R.id.nutrient_type);
                itemView.setTag(tag);
            }


            // Chip labels come from fixed string resources; only their background colours depend
            // on the label data.
            tag.textViewEnergy.setText(R.string.energy_hc_text);
            tag.textViewProtein.setText( R.string.protein_hc_text);
            tag.textViewSatFat.setText( R.string.satfat_hc_text);
            tag.text_carbs.setText(R.string.carbs_hc_text);
            tag.text_fiber.setText(R.string.fiber_hc_text);
            tag.textViewSalt.setText(R.string.salt_hc_text);



            // When tll is null, only the static chip labels above are set and the row keeps
            // whatever colours and title a recycled view had before.
            if(sessionManager !=null && Constants.FILTER_TITLE!=null && tag!=null && tll!=null) {

                // New drawables on each bind, so a recycled view never shares a GradientDrawable
                // with another row.
                gd_energy = new GradientDrawable();
                gd_protein = new GradientDrawable();
                gd_Sat_fat = new GradientDrawable();
                gd_carbs = new GradientDrawable();
                gd_fiber = new GradientDrawable();
                gd_salt = new GradientDrawable();

                // Same vegetarian badge rules as in the expanded branch: the text and background
                // are prepared and the visibility is set to GONE.
                if (tll.getVegetarianStatus() == 1) {
                    tag.food_type.setVisibility(View.GONE);

                    tag.food_type.setText(R.string.vegetarian_tag);
                    if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                            if (sessionManager.getDocumentID().equals("")) {
                                tag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                            } else {
                                tag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        } else {
                            tag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                        }
                    } else {
                        tag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                    }
                } else if (tll.getVegetarianStatus() == 0) {
                    tag.food_type.setVisibility(View.GONE);
                } else {
                    tag.food_type.setVisibility(View.GONE);
                }


                if (tll.getGlutenStatus() == 0 || tll.getGlutenStatus() == 5) {
                    tag.nutrient_type.setVisibility(View.GONE);
                } else {

                    tag.nutrient_type.setVisibility(View.GONE);
                    tag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[tll.getGlutenStatus()]);
                    // Unlike the expanded branch, a non-null filter title other than GlutenSwitch
                    // also gives statuses 1 and 4 a blue background, and a null title leaves the
                    // background untouched.
                    if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                        if (sessionManager.getDocumentID().equals("")) {
                                            tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                        } else {
                                            tag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                        }
                                    } else {
                                        tag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                    }
                                }
                            } else {
                                tag.nutrient_type.setVisibility(View.GONE);
                                tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                            }
                        }
                    } else if (tll.getGlutenStatus() == 2) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        tag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    }
                                } else {
                                    tag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            }
                        } else {
                            tag.nutrient_type.setVisibility(View.GONE);
                        }
                    } else if (tll.getGlutenStatus() == 3) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        tag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        tag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    }
                                } else {
                                    tag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                }
                            }
                        } else {
                            tag.nutrient_type.setVisibility(View.GONE);
                        }
                    }
                }



                // This filter index is read through PrefsWrapper, while the badge logic above
                // reads sessionManager.getFilter().
                int filter = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getFilter();


                // Energy gets a traffic-light colour only when the default app country is KW and
                // the filter is 7; in every other case it gets the neutral grey fill #758591.
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW) && filter == 7) {

                    int mEnergyColor = tll.getEnergy().getColor();

                    gd_energy.setShape(GradientDrawable.OVAL);

                    if (mEnergyColor == 1) {
                        gd_energy.setColor(Color.rgb(146, 200, 72));
                        gd_energy.setCornerRadius(19f);
                    } else if (mEnergyColor == 2) {
                        gd_energy.setColor(Color.rgb(251, 174, 59));
                        gd_energy.setCornerRadius(19f);
                    } else if (mEnergyColor == 3) {
                        gd_energy.setColor(Color.rgb(239, 65, 53));
                        gd_energy.setCornerRadius(19f);
                    } else {
                        gd_energy.setColor(Color.rgb(117, 133, 145));
                        gd_energy.setCornerRadius(19f);
                    }
                } else {
                    gd_energy.setShape(GradientDrawable.OVAL);
                    gd_energy.setColor(Color.parseColor("#758591"));
                    gd_energy.setCornerRadius(19f);
                }
                // Level 1, 2 and 3 each map to their own fill, and any other level, including 0,
                // gets rgb(117, 133, 145), which is the same grey as #758591. Fibre, saturated
                // fat, carbs and salt all follow this pattern.
                int mfiberColor = tll.getFibre_serve().getColor();

                gd_fiber.setShape(GradientDrawable.OVAL);

                if (mfiberColor == 1) {
                    gd_fiber.setColor(Color.rgb(146, 200, 72));
                    gd_fiber.setCornerRadius(19f);
                } else if (mfiberColor == 2) {
                    gd_fiber.setColor(Color.rgb(251, 174, 59));
                    gd_fiber.setCornerRadius(19f);
                } else if (mfiberColor == 3) {
                    gd_fiber.setColor(Color.rgb(239, 65, 53));
                    gd_fiber.setCornerRadius(19f);
                } else {
                    gd_fiber.setColor(Color.rgb(117, 133, 145));
                    gd_fiber.setCornerRadius(19f);
                }
                int mSat_fatColor = tll.getSaturatedFat().getColor();

                gd_Sat_fat.setShape(GradientDrawable.OVAL);

                if (mSat_fatColor == 1) {
                    gd_Sat_fat.setColor(Color.rgb(146, 200, 72));
                    gd_Sat_fat.setCornerRadius(19f);
                } else if (mSat_fatColor == 2) {
                    gd_Sat_fat.setColor(Color.rgb(251, 174, 59));
                    gd_Sat_fat.setCornerRadius(19f);
                } else if (mSat_fatColor == 3) {
                    gd_Sat_fat.setColor(Color.rgb(239, 65, 53));
                    gd_Sat_fat.setCornerRadius(19f);
                } else {
                    gd_Sat_fat.setColor(Color.rgb(117, 133, 145));
                    gd_Sat_fat.setCornerRadius(19f);

                }
                // Protein always gets the neutral grey fill, whatever its nutrient data.
                gd_protein.setShape(GradientDrawable.OVAL);
                gd_protein.setColor(Color.parseColor("#758591"));
                gd_protein.setCornerRadius(19f);


                int mcarbsColor = tll.getNetCarbs_serve().getColor();

                gd_carbs.setShape(GradientDrawable.OVAL);

                if (mcarbsColor == 1) {
                    gd_carbs.setColor(Color.rgb(146, 200, 72));
                    gd_carbs.setCornerRadius(19f);
                } else if (mcarbsColor == 2) {
                    gd_carbs.setColor(Color.rgb(251, 174, 59));
                    gd_carbs.setCornerRadius(19f);
                } else if (mcarbsColor == 3) {
                    gd_carbs.setColor(Color.rgb(239, 65, 53));
                    gd_carbs.setCornerRadius(19f);
                } else {
                    gd_carbs.setColor(Color.rgb(117, 133, 145));
                    gd_carbs.setCornerRadius(19f);
                }

                int msaltColor = tll.getSalt().getColor();

                gd_salt.setShape(GradientDrawable.OVAL);

                if (msaltColor == 1) {
                    gd_salt.setColor(Color.rgb(146, 200, 72));
                    gd_salt.setCornerRadius(19f);
                } else if (msaltColor == 2) {
                    gd_salt.setColor(Color.rgb(251, 174, 59));
                    gd_salt.setCornerRadius(19f);
                } else if (msaltColor == 3) {
                    gd_salt.setColor(Color.rgb(239, 65, 53));
                    gd_salt.setCornerRadius(19f);
                } else {
                    gd_salt.setColor(Color.rgb(117, 133, 145));
                    gd_salt.setCornerRadius(19f);
                }
                // Quotes are removed from the title here as well, and the title is right-aligned
                // only when the session's default country matches KW.
                tag.title.setText(tll.getTitle().replaceAll("\"", ""));

                String devicecountry = ApiConstants.getUserSessionManager(FoodSwitchApp.getAppContext()).getDefaluAppCountry();

                if (devicecountry.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                    tag.title.setGravity(Gravity.RIGHT);
                }


                Locale en_US = new Locale("en", "US");

                tag.textViewEnergy.setTextColor(Color.WHITE);
                tag.textViewProtein.setTextColor(Color.WHITE);
                tag.text_carbs.setTextColor(Color.WHITE);
                tag.textViewSatFat.setTextColor(Color.WHITE);
                tag.text_fiber.setTextColor(Color.WHITE);
                tag.textViewSalt.setTextColor(Color.WHITE);

                // View.setBackground needs API 16 (Jelly Bean); on older devices the chips keep
                // their layout background and only the white text colour is applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tag.textViewEnergy.setBackground(gd_energy);
                    tag.textViewProtein.setBackground(gd_protein);
                    tag.text_fiber.setBackground(gd_fiber);
                    tag.textViewSatFat.setBackground(gd_Sat_fat);
                    tag.text_carbs.setBackground(gd_carbs);
                    tag.textViewSalt.setBackground(gd_salt);
                }


                // Same bar rule as in the expanded branch, except that a vegetarian item (status
                // 1) then overrides it with entry 0.
                if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                    tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);
                } else {
                    tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                }


                System.out.println("PK-Vegetarian:"+tll.getVegetarianStatus());

                if (tll.getVegetarianStatus() == 1) {
                    tag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                }

                // Clicks report mPositionRow as it is at click time, through the listener held by
                // this row.
                if (this.adapterListener != null) {
                    tag.layout_tll.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    adapterListener.rowClicked(mPositionRow);
                                }
                            }
                    );
                }


            }
        }
        return itemView;
    }

    /**
     * Has to be called before getRowView for the row's layout to get a click listener.
     */
    public void setAdapterListener(AlternativesListMainAdapter.AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public int getPosition() {
        return mPositionRow;
    }

    /**
     * Stores the index that click callbacks report; getRowView does not update it from its own
     * position argument.
     */
    @Override
    public void setPosition(int position) {
        this.mPositionRow = position;

    }

    @Override
    public boolean isExtended() {
        return isExtended;
    }

    /**
     * Flips between collapsed and expanded and arms the slide animation; the change shows on the
     * next getRowView call, and the animation is played only when the new state is expanded.
     */
    @Override
    public void changeExtendedStatus() {
        this.isExtended = !isExtended;
        this.startAnimation = true;
    }

    @Override
    public int getGlutenStatus() {
        return this.glutenStatus;
    }

    /**
     * Values outside 0..3 become 0, e.g. 4 gives 0 and 2 stays 2; this keeps the LABEL_COLOR_BAR
     * lookups in getRowView within range.
     */
    @Override
    public void setGlutenStatus( int glutenStatus ) {
        this.glutenStatus = (glutenStatus > 3 || glutenStatus < 0) ? 0 : glutenStatus;
    }

    /**
     * The label returned is the same Tll instance the row was built with.
     */
    @Override
    public Label getLabel() {
        return this.tll;
    }

    /**
     * View holder for the collapsed layout; its class also marks a recycled view as belonging to
     * the collapsed form.
     */
    private static class TllTag {
        public TextView food_type;
        public LinearLayout layout_tll;
        public TextView title, nutrient_type;
        public TextView textViewEnergy, text_carbs, text_fiber, textViewSalt, textViewSatFat, textViewProtein;
        protected View viewColorBarLeft;

    }


    /**
     * View holder for the expanded traffic-light layout; its class also marks a recycled view as
     * belonging to the expanded form.
     */
    public static class TllLabelsTag {
        public TrafficLightDiabetes trafficLight;
        public TextView each_serve, title_tll;
        public LinearLayout layout_tll;
        protected View viewColorBarLeft;
        public TextView food_type, nutrient_type;
    }

}
