/*
 * Builds the list row for one traffic-light nutrition label (Tll), either in a collapsed form with
 * five coloured nutrient badges or in an expanded form that hands the values to a TrafficLight
 * view. getRowView picks the form from isExtended. It reuses a convertView only when that view's
 * tag is the matching holder class; otherwise it inflates a new layout and caches the child views
 * in that holder. changeExtendedStatus flips the form and arms a one-shot slide that the next
 * expanded render plays. The vegetarian and gluten tags depend on the current filter, app country,
 * registration mode and session document ID, while the row's own glutenStatus colours the left
 * bar, and clicks report the stored position to the listener given to setAdapterListener.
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
import com.dalrodor.foodswitch.util.ui.TrafficLight;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ExpandableTllRow implements Row {
    Context context;
    /**
     * Badge backgrounds for the collapsed layout. getRowView replaces all five with new
     * GradientDrawable objects on every collapsed render and sets them on the five nutrient
     * TextViews, so these fields only hold the drawables of the most recent render.
     */
    public GradientDrawable gd_energy, gd_fat, gd_salt, gd_Sat, gd_sugar;
    /**
     * Read on each render for two values: the active filter index, which selects an entry of
     * Constants.FILTER_TITLE, and the document ID, whose emptiness switches some tag backgrounds
     * to blue_status_bg.
     */
    SessionManager sessionManager;

    /**
     * Row-level gluten value that only picks the left colour bar from Constants.LABEL_COLOR_BAR;
     * the tag text comes from tll.getGlutenStatus() instead. setGlutenStatus keeps this value
     * within 0 to 3.
     */
    protected int glutenStatus;
    private LayoutInflater inflater;
    private Tll tll;
    /**
     * Adapter position reported on click; it stays -1 until setPosition is called.
     */
    private int mPositionRow = -1;
    /**
     * True selects the expanded tll_big_row layout with a TllLabelsTag holder; false selects the
     * collapsed item layout with a TllTag holder.
     */
    private boolean isExtended;
    /**
     * Set by changeExtendedStatus and cleared by the first expanded render that plays the slide,
     * so the animation runs once per toggle.
     */
    private boolean startAnimation;
    /**
     * Receives rowClicked(mPositionRow); while it is null, getRowView attaches no click listener
     * at all.
     */
    private AlternativesListMainAdapter.AdapterClickListener adapterListener;

    /**
     * Starts collapsed, unanimated and with gluten status 0. The SessionManager is built once from
     * the given context and is kept for every later render.
     */
    public ExpandableTllRow(LayoutInflater inflater, Tll tll, Context context) {
        this.glutenStatus = 0;
        this.inflater = inflater;
        this.tll = tll;
        this.startAnimation = false;
        this.isExtended = false;
        this.glutenStatus = 0;
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    /**
     * Fills a row view for this label and returns it. Both branches assign rowView, either the
     * recycled convertView or a freshly inflated layout. They bind data only when their guard
     * checks pass, so a failed check still returns a view, just without fresh content.
     */
    @Override
    public View getRowView(int position, int viewType, View convertView,
                           ViewGroup parent) {
        View rowView;

        if (this.isExtended) {
            TllLabelsTag tllLabelTag = null;
            // A recycled view is taken only if its tag is a TllLabelsTag. A collapsed view carries
            // a TllTag and fails this test, which forces a new expanded layout instead of binding
            // into the wrong holder.
            if (convertView != null && convertView.getTag() instanceof TllLabelsTag) {
                rowView = convertView;
                tllLabelTag = (TllLabelsTag) rowView.getTag();
            } else {
                tllLabelTag = new TllLabelsTag();
                inflater.inflate(R.layout.tll_big_row, null);
                // Inflated with a null parent, so the layout root gets no layout parameters from
                // parent. The child lookups below run once here and are cached in the tag for
                // later reuse.
                rowView = inflater.inflate(R.layout.tll_big_row, null);
                tllLabelTag.trafficLight = (TrafficLight) rowView
                        .findViewById(R.id.trafficLight);
                tllLabelTag.each_serve = (TextView) rowView.findViewById(R.id.each_serve);
                tllLabelTag.title_tll = (TextView) rowView.findViewById(R.id.title_tll);
                tllLabelTag.layout_tll = (LinearLayout) rowView.findViewById(R.id.layout_tllbigrow);
                tllLabelTag.viewColorBarLeft = rowView.findViewById(R.id.viewColorBarLeft);
                tllLabelTag.food_type = (TextView) rowView.findViewById(R.id.food_type);
                tllLabelTag.nutrient_type = (TextView) rowView.findViewById(R.id.nutrient_type);
                rowView.setTag(tllLabelTag);
            }

            // Binding is skipped when the layout has no TrafficLight view, which leaves the
            // returned view showing whatever it held before.
            if (tllLabelTag != null && tllLabelTag.trafficLight != null) {
                // Vegetarian status 1 sets the tag text and a background, yet food_type stays GONE
                // on every path. The background ends as nut_status_bg only under the GlutenSwitch
                // filter, and then only when registration is neither YES nor optional or a
                // document ID is stored. Every other path, including a null filter title, gives
                // blue_status_bg.
                if (tll.getVegetarianStatus() == 1) {
                    tllLabelTag.food_type.setVisibility(View.GONE);
                    tllLabelTag.food_type.setText(R.string.vegetarian_tag);
                    if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                // The document ID is compared with equals on the returned value,
                                // so getDocumentID must return a non-null string here.
                                if (sessionManager.getDocumentID().equals("")) {
                                    tllLabelTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                                } else {
                                    tllLabelTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else {
                                tllLabelTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        } else {
                            tllLabelTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        }
                    } else {
                        tllLabelTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                    }
                } else if (tll.getVegetarianStatus() == 0) {
                    tllLabelTag.food_type.setVisibility(View.GONE);
                } else {
                    tllLabelTag.food_type.setVisibility(View.GONE);
                }

                // Gluten statuses 0 and 5 hide the tag outright. Any other value starts hidden and
                // then gets its text and visibility from the country and the filter. For statuses
                // 1 to 4, the tag in this expanded form ends VISIBLE only when the app country is
                // AU and the filter title is GlutenSwitch.
                if (tll.getGlutenStatus() != 0 && tll.getGlutenStatus() != 5) {
                    tllLabelTag.nutrient_type.setVisibility(View.GONE);
                    // The Hong Kong country labels the tag from string resources: 1 or 4 is gluten
                    // free, 2 is likely gluten free and 3 contains gluten. Visibility is left GONE
                    // here, and the later filter step only turns the tag on for AU, so in HK the
                    // tag stays hidden.
                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                        if (tll.getGlutenStatus() == 0 || tll.getGlutenStatus() == 5) {
                            tllLabelTag.nutrient_type.setText(R.string.UNKNOWN);
                        } else if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                            tllLabelTag.nutrient_type.setText(R.string.GLUTEN_FREE);
                        } else if (tll.getGlutenStatus() == 2) {
                            tllLabelTag.nutrient_type.setText(R.string.LIKELY_GLUTEN_FREE);
                        } else if (tll.getGlutenStatus() == 3) {
                            tllLabelTag.nutrient_type.setText(R.string.CONTAINS_GLUTEN);
                        }
                    } else {
                        // Other countries take the text from Constants.Label_GLUTEN_MESS indexed
                        // by the raw status, so that array needs an entry for every status value a
                        // label can carry. At this point AU shows the tag and every other country
                        // hides it.
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                            tllLabelTag.nutrient_type.setVisibility(View.VISIBLE);
                        } else {
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                        }
                        tllLabelTag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[tll.getGlutenStatus()]);
                    }

                    // Statuses 1 and 4 share the nut_status_bg colouring. Under the GlutenSwitch
                    // filter the tag is shown for AU. For other countries it stays hidden, and
                    // only its background varies: blue_status_bg when registration is YES or
                    // optional and no document ID is stored. Without that filter, or with a null
                    // filter title, the tag is hidden.
                    if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null
                                && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                            tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllLabelTag.nutrient_type.setVisibility(View.VISIBLE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                    }
                                } else {
                                    tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            }
                        } else {
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                        }
                    } else if (tll.getGlutenStatus() == 2) {

                        // Status 2 follows the same visibility rules as 1 and 4 but uses
                        // amber_status_bg. Outside AU that background is again swapped for
                        // blue_status_bg when registration is YES or optional and the document ID
                        // is empty.
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null
                                && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllLabelTag.nutrient_type.setVisibility(View.VISIBLE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    }
                                } else {
                                    tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            }
                        } else {
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                        }

                    } else if (tll.getGlutenStatus() == 3) {
                        // Status 3 repeats the same pattern, with orangyred_status_bg as its
                        // colour.
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null
                                && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                            tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllLabelTag.nutrient_type.setVisibility(View.VISIBLE);
                            } else {
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    }
                                } else {
                                    tllLabelTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                }
                            }
                        } else {
                            tllLabelTag.nutrient_type.setVisibility(View.GONE);
                        }
                    }

                } else {
                    tllLabelTag.nutrient_type.setVisibility(View.GONE);
                }

                // setGlutenStatus keeps the field at 0 to 3, so that index is used directly; this
                // range check guards the LABEL_COLOR_BAR lookup against any other value by falling
                // back to entry 0.
                if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                    tllLabelTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);
                } else {
                    tllLabelTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                }

                // Numbers are formatted with the en-US locale, so decimals always print with a dot
                // and ASCII digits whatever the device locale.
                Locale spanish = new Locale("en", "US");

                // Energy shows both units rounded to whole numbers; for example, 1523.7 kJ and
                // 364.2 kcal give 1524kJ-364kcal.
                tllLabelTag.trafficLight.setEnergyWeight(String.format(spanish, "%.0f", tll.getEnergy().getValueKJ()) + "kJ-"
                        + String.format(spanish, "%.0f", tll.getEnergy().getValuekcal()) + "kcal");
                // Daily percentages are rounded with Math.round, so 12.5 becomes 13 and 12.4
                // becomes 12, and then the percent_sign string is appended.
                tllLabelTag.trafficLight.setEnergyValue(String.valueOf(Math.round(tll.getEnergy().getDaily_percent()
                        .doubleValue())) + rowView.getContext().getString(R.string.percent_sign));

                // Fat, saturates, sugars and salt keep one decimal; for example, 3.14 becomes 3.1,
                // followed by the gram string.
                tllLabelTag.trafficLight.setFatWeight(String.format(spanish, "%.1f", tll.getFat().getValue())
                        + rowView.getContext().getString(R.string.gram));
                tllLabelTag.trafficLight.setFatValue(String.valueOf(Math.round(tll.getFat().getDaily_percent()
                        .doubleValue())) + rowView.getContext().getString(R.string.percent_sign));

                tllLabelTag.trafficLight.setSaturatesWeight(String.format(spanish, "%.1f", tll.getSaturatedFat().getValue())
                        + rowView.getContext().getString(R.string.gram));
                tllLabelTag.trafficLight.setSaturatesValue(String.valueOf(Math.round(tll.getSaturatedFat().getDaily_percent()
                        .doubleValue())) + rowView.getContext().getString(R.string.percent_sign));

                tllLabelTag.trafficLight.setSugarsWeight(String.format(spanish, "%.1f", tll.getSugar().getValue())
                        + rowView.getContext().getString(R.string.gram));
                tllLabelTag.trafficLight.setSugarsValue(String.valueOf(Math.round(tll.getSugar().getDaily_percent()
                        .doubleValue())) + rowView.getContext().getString(R.string.percent_sign));

                tllLabelTag.trafficLight.setSaltWeight(String.format(spanish, "%.1f", tll.getSalt().getValue())
                        + rowView.getContext().getString(R.string.gram));
                tllLabelTag.trafficLight.setSaltValue(String.valueOf(Math.round(tll.getSalt().getDaily_percent()
                        .doubleValue())) + rowView.getContext().getString(R.string.percent_sign));

                // Energy is always drawn with colour code 0, while the other four nutrients pass
                // the label's own colour codes to the TrafficLight.
                tllLabelTag.trafficLight.setEnergyColor(0);
                tllLabelTag.trafficLight.setFatColor(tll.getFat().getColor());
                tllLabelTag.trafficLight.setSaturatesColor(tll.getSaturatedFat().getColor());
                tllLabelTag.trafficLight.setSugarsColor(tll.getSugar().getColor());
                tllLabelTag.trafficLight.setSaltColor(tll.getSalt().getColor());

                // Slides the row from 5% of the parent's height above its place down to its final
                // position over 300 ms; fillAfter keeps the end state once the animation finishes.
                if (startAnimation) {
                    TranslateAnimation anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_PARENT, -0.05f,
                            Animation.RELATIVE_TO_PARENT, 0.0f);
                    anim.setFillAfter(true);
                    anim.setDuration(300);
                    rowView.startAnimation(anim);
                    // Cleared right after starting, so later rebinds of this row, such as
                    // scrolling it back into view, do not replay the slide.
                    startAnimation = false;
                }
                StringBuilder message2 = new StringBuilder();
                // A non-zero serving unit picks Constants.mL and a zero unit picks Constants.g.
                // The serving size is rounded half-up to a whole number; for example, size 37.5
                // with unit 0 yields the text "Each serve (38 ", then Constants.g, then ")
                // contains".
                if (!(tll.getServing_unit().doubleValue() == 0.0)) {
                    message2
                            .append("Each serve ("
                                    + String.format(spanish, "%.0f", tll.getServing_size()) +
                                    " "
                                    + Constants.mL + ")");
                } else {
                    message2
                            .append("Each serve ("
                                    + String.format(spanish, "%.0f", tll.getServing_size()) +
                                    " "
                                    + Constants.g + ")");
                }
                message2
                        .append(" contains");
                tllLabelTag.each_serve.setText(message2.toString());
                // In non-production builds for AU, the title gets the collection date from getDate
                // appended and may wrap to three lines. Every title has its double-quote
                // characters stripped first.
                if (!Constants.is_production && Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                    tllLabelTag.title_tll.setText(tll.getTitle().replaceAll("\"", "") + " Date: " + getDate(tll.getDate_last_collected()));
                    tllLabelTag.title_tll.setMaxLines(3);
                } else {
                    tllLabelTag.title_tll.setText(tll.getTitle().replaceAll("\"", ""));
                }
                // The listener reads mPositionRow when clicked, not when bound, so a later
                // setPosition changes what gets reported. When adapterListener is null no listener
                // is set, and a recycled layout_tll keeps any listener an earlier row attached.
                if (this.adapterListener != null) {
                    tllLabelTag.layout_tll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adapterListener.rowClicked(mPositionRow);
                        }
                    });
                }
            }
        } else {
            // Collapsed form: a recycled view is reused only when it carries a TllTag.
            TllTag tllTag = null;
            String type = "";
            if (convertView != null && convertView.getTag() instanceof TllTag) {
                rowView = convertView;
                tllTag = (TllTag) rowView.getTag();
            } else {
                tllTag = new TllTag();
                // PrefsWrapper.with is called before the static getString read. The
                // FROM_SCREEN_PURCHASE value picks the layout only when a new view is inflated, so
                // a recycled view keeps whichever of the two layouts it was built with.
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                type = PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "");
                if (type.equals("purchase")) {
                    rowView = inflater.inflate(R.layout.item_tll_change_purchase, null);
                } else {
                    rowView = inflater.inflate(R.layout.item_tll_change, null);
                }
                tllTag.layout_tll = (LinearLayout) rowView.findViewById(R.id.layout_tll);
                tllTag.title = (TextView) rowView.findViewById(R.id.item_tll_title);
                tllTag.textViewEnergy = (TextView) rowView.findViewById(R.id.text_energy);
                tllTag.textViewFat = (TextView) rowView.findViewById(R.id.text_fat);
                tllTag.textViewSalt = (TextView) rowView.findViewById(R.id.text_salt);
                tllTag.textViewSatFat = (TextView) rowView.findViewById(R.id.text_sat_fat);
                tllTag.textViewSugar = (TextView) rowView.findViewById(R.id.text_sugar);
                tllTag.viewColorBarLeft = rowView.findViewById(R.id.viewColorBarLeft);
                tllTag.food_type = (TextView) rowView.findViewById(R.id.food_type);
                tllTag.nutrient_type = (TextView) rowView.findViewById(R.id.nutrient_type);
                rowView.setTag(tllTag);
            }

            // Data binding needs both the session manager and the filter title table. If either is
            // missing, or tll is null, the view is returned without new content.
            if (sessionManager != null && Constants.FILTER_TITLE != null) {
                if (tllTag != null && tll != null) {
                    // Fresh drawables on each render, so the badges of different rows never share
                    // one mutable drawable whose colour another row could change.
                    gd_energy = new GradientDrawable();
                    gd_fat = new GradientDrawable();
                    gd_salt = new GradientDrawable();
                    gd_Sat = new GradientDrawable();
                    gd_sugar = new GradientDrawable();

                    // Same vegetarian tag logic as the expanded form: food_type stays GONE on
                    // every path. Its background ends as nut_status_bg only under GlutenSwitch
                    // when registration is neither YES nor optional or a document ID is stored;
                    // otherwise it is blue_status_bg.
                    if (tll.getVegetarianStatus() == 1) {
                        tllTag.food_type.setVisibility(View.GONE);
                        tllTag.food_type.setText(R.string.vegetarian_tag);
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tllTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                                if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                    if (sessionManager.getDocumentID().equals("")) {
                                        tllTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                                    } else {
                                        tllTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                                    }
                                } else {
                                    tllTag.food_type.setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else {
                                tllTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                            }
                        } else {
                            tllTag.food_type.setBackgroundResource(R.drawable.blue_status_bg);
                        }
                    } else if (tll.getVegetarianStatus() == 0) {
                        tllTag.food_type.setVisibility(View.GONE);
                    } else {
                        tllTag.food_type.setVisibility(View.GONE);
                    }

                    // Same gluten tag text rules as the expanded form: HK uses the string
                    // resources, and every other country uses the Label_GLUTEN_MESS lookup, which
                    // AU shows and the rest hide.
                    if (tll.getGlutenStatus() != 0 && tll.getGlutenStatus() != 5) {
                        tllTag.nutrient_type.setVisibility(View.GONE);
                        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                            if (tll.getGlutenStatus() == 0 || tll.getGlutenStatus() == 5) {
                                tllTag.nutrient_type.setText(R.string.UNKNOWN);
                            } else if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                                tllTag.nutrient_type.setText(R.string.GLUTEN_FREE);
                            } else if (tll.getGlutenStatus() == 2) {
                                tllTag.nutrient_type.setText(R.string.LIKELY_GLUTEN_FREE);
                            } else if (tll.getGlutenStatus() == 3) {
                                tllTag.nutrient_type.setText(R.string.CONTAINS_GLUTEN);
                            }
                        } else {
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                tllTag.nutrient_type.setVisibility(View.VISIBLE);
                            } else {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            }
                            tllTag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[tll.getGlutenStatus()]);
                        }

                        // Unlike the expanded form, a null filter title for status 1 or 4 changes
                        // nothing here, so an AU row keeps the VISIBLE state set just above. A
                        // non-null title other than GlutenSwitch hides the tag.
                        if (tll.getGlutenStatus() == 1 || tll.getGlutenStatus() == 4) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null) {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    tllTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                    tllTag.nutrient_type.setVisibility(View.GONE);
                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        tllTag.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                tllTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                tllTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                            }
                                        } else {
                                            tllTag.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                        }
                                    }
                                } else {
                                    tllTag.nutrient_type.setVisibility(View.GONE);
                                }
                            }
                        } else if (tll.getGlutenStatus() == 2) {
                            // Statuses 2 and 3 match the expanded form: amber_status_bg or
                            // orangyred_status_bg, shown only for AU under GlutenSwitch and hidden
                            // otherwise, including when the filter title is null.
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null
                                    && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tllTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                tllTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllTag.nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                        if (sessionManager.getDocumentID().equals("")) {
                                            tllTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                        } else {
                                            tllTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                        }
                                    } else {
                                        tllTag.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    }
                                }
                            } else {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            }
                        } else if (tll.getGlutenStatus() == 3) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null
                                    && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                tllTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                tllTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    tllTag.nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                        if (sessionManager.getDocumentID().equals("")) {
                                            tllTag.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                        } else {
                                            tllTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                        }
                                    } else {
                                        tllTag.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    }
                                }
                            } else {
                                tllTag.nutrient_type.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        tllTag.nutrient_type.setVisibility(View.GONE);
                    }

                    // The energy badge has no rating: it is always the fixed grey #758591, and
                    // only the text inside it varies.
                    gd_energy.setShape(GradientDrawable.OVAL);
                    gd_energy.setColor(Color.parseColor("#758591"));
                    gd_energy.setCornerRadius(19);

                    // Colour codes map to a badge colour and a short label: 1 is green with low, 2
                    // is amber with med, 3 is red with hi, and any other code, including 0, is
                    // grey with a dash. For example, a fat code of 2 gives rgb(251,174,59) and the
                    // med string.
                    int fat_coler = tll.getFat().getColor();
                    gd_fat.setShape(GradientDrawable.OVAL);
                    if (fat_coler == 1) {
                        gd_fat.setColor(Color.rgb(146, 200, 72));
                        gd_fat.setCornerRadius(19);
                        tllTag.textViewFat.setText(R.string.low);
                    } else if (fat_coler == 2) {
                        gd_fat.setColor(Color.rgb(251, 174, 59));
                        gd_fat.setCornerRadius(19);
                        tllTag.textViewFat.setText(R.string.med);
                    } else if (fat_coler == 3) {
                        gd_fat.setColor(Color.rgb(239, 65, 53));
                        gd_fat.setCornerRadius(19);
                        tllTag.textViewFat.setText(R.string.hi);
                    } else {
                        gd_fat.setColor(Color.rgb(117, 133, 145));
                        gd_fat.setCornerRadius(19);
                        tllTag.textViewFat.setText("-");
                    }

                    // Saturated fat, sugar and salt use the identical code-to-colour mapping.
                    int satFat_coler = tll.getSaturatedFat().getColor();
                    gd_Sat.setShape(GradientDrawable.OVAL);
                    if (satFat_coler == 1) {
                        gd_Sat.setColor(Color.rgb(146, 200, 72));
                        gd_Sat.setCornerRadius(19);
                        tllTag.textViewSatFat.setText(R.string.low);
                    } else if (satFat_coler == 2) {
                        gd_Sat.setColor(Color.rgb(251, 174, 59));
                        gd_Sat.setCornerRadius(19);
                        tllTag.textViewSatFat.setText(R.string.med);
                    } else if (satFat_coler == 3) {
                        gd_Sat.setColor(Color.rgb(239, 65, 53));
                        gd_Sat.setCornerRadius(19);
                        tllTag.textViewSatFat.setText(R.string.hi);
                    } else {
                        gd_Sat.setColor(Color.rgb(117, 133, 145));
                        gd_Sat.setCornerRadius(19);
                        tllTag.textViewSatFat.setText("-");
                    }

                    int sugar_coler = tll.getSugar().getColor();
                    gd_sugar.setShape(GradientDrawable.OVAL);
                    if (sugar_coler == 1) {
                        gd_sugar.setColor(Color.rgb(146, 200, 72));
                        gd_sugar.setCornerRadius(19);
                        tllTag.textViewSugar.setText(R.string.low);
                    } else if (sugar_coler == 2) {
                        gd_sugar.setColor(Color.rgb(251, 174, 59));
                        gd_sugar.setCornerRadius(19);
                        tllTag.textViewSugar.setText(R.string.med);
                    } else if (sugar_coler == 3) {
                        gd_sugar.setColor(Color.rgb(239, 65, 53));
                        gd_sugar.setCornerRadius(19);
                        tllTag.textViewSugar.setText(R.string.hi);
                    } else {
                        gd_sugar.setColor(Color.rgb(117, 133, 145));
                        gd_sugar.setCornerRadius(19);
                        tllTag.textViewSugar.setText("-");
                    }

                    int salt_coler = tll.getSalt().getColor();
                    gd_salt.setShape(GradientDrawable.OVAL);
                    if (salt_coler == 1) {
                        gd_salt.setColor(Color.rgb(146, 200, 72));
                        gd_salt.setCornerRadius(19);
                        tllTag.textViewSalt.setText(R.string.low);
                    } else if (salt_coler == 2) {
                        gd_salt.setColor(Color.rgb(251, 174, 59));
                        gd_salt.setCornerRadius(19);
                        tllTag.textViewSalt.setText(R.string.med);
                    } else if (salt_coler == 3) {
                        gd_salt.setColor(Color.rgb(239, 65, 53));
                        gd_salt.setCornerRadius(19);
                        tllTag.textViewSalt.setText(R.string.hi);
                    } else {
                        gd_salt.setColor(Color.rgb(117, 133, 145));
                        gd_salt.setCornerRadius(19);
                        tllTag.textViewSalt.setText("-");
                    }

                    // Same title rule as the expanded form: quotes are removed, and non-production
                    // AU builds append the collection date and allow three lines.
                    if (!Constants.is_production && Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                        tllTag.title.setText(tll.getTitle().replaceAll("\"", "") + " Date: " + getDate(tll.getDate_last_collected()));
                        tllTag.title.setMaxLines(3);
                    } else {
                        tllTag.title.setText(tll.getTitle().replaceAll("\"", ""));
                    }

                    // The session's default app country decides alignment: only the KW country
                    // right-aligns the title.
                    String languageCode = ApiConstants.getUserSessionManager(FoodSwitchApp.getAppContext())
                            .getDefaluAppCountry();

                    if (languageCode.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                        tllTag.title.setGravity(Gravity.RIGHT);
                    }

                    Locale spanish = new Locale("en", "US");
                    // When the device locale string is exactly ar_KW or ar_AR, the two energy
                    // numbers are shown without unit suffixes; otherwise Constants.kj and
                    // Constants.kcal follow them. Both forms put the kJ figure on the first line
                    // and the kcal figure on the second, e.g. 1524 over 364.
                    if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                        tllTag.textViewEnergy.setText("" + String.format(spanish, "%.0f", tll.getEnergy().getValueKJ())
                                + "\n" + String.format(spanish, "%.0f", tll.getEnergy().getValuekcal()));
                    } else {
                        tllTag.textViewEnergy.setText("" + String.format(spanish, "%.0f", tll.getEnergy().getValueKJ())
                                + Constants.kj
                                + "\n" + String.format(spanish, "%.0f", tll.getEnergy().getValuekcal())
                                + Constants.kcal);
                    }

                    // White text is drawn on top of the coloured badge drawables.
                    tllTag.textViewEnergy.setTextColor(Color.WHITE);
                    tllTag.textViewFat.setTextColor(Color.WHITE);
                    tllTag.textViewSatFat.setTextColor(Color.WHITE);
                    tllTag.textViewSugar.setTextColor(Color.WHITE);
                    tllTag.textViewSalt.setTextColor(Color.WHITE
                    );
                    // View.setBackground exists from API 16 (Jelly Bean). On older devices the
                    // badges keep their layout background, and only the text and text colour set
                    // above apply.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tllTag.textViewEnergy.setBackground(gd_energy);
                        tllTag.textViewFat.setBackground(gd_fat);
                        tllTag.textViewSatFat.setBackground(gd_Sat);
                        tllTag.textViewSugar.setBackground(gd_sugar);
                        tllTag.textViewSalt.setBackground(gd_salt);
                    }

                    if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                        tllTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);
                    } else {
                        tllTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                    }

                    System.out.println("PK-Vegetarian:" + tll.getVegetarianStatus());
                    // A vegetarian label overrides the bar with entry 0 of LABEL_COLOR_BAR
                    // regardless of glutenStatus; the expanded form has no such override.
                    if (tll.getVegetarianStatus() == 1) {
                        tllTag.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                    }
                    // Same click wiring as the expanded form: the position is read at click time,
                    // and nothing is attached while adapterListener is null.
                    if (this.adapterListener != null) {
                        tllTag.layout_tll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adapterListener.rowClicked(mPositionRow);
                            }
                        });
                    }
                }
            }
        }

        return rowView;
    }

    /**
     * Must be set before the row is rendered for clicks to work, since getRowView attaches a click
     * handler only while this is non-null.
     */
    public void setAdapterListener(AlternativesListMainAdapter.AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Converts a timestamp in seconds to milliseconds for Date. seconds is a long, so the product
     * is computed in long arithmetic; for example, 86400 becomes 86,400,000 ms.
     */
    private String getDate(long seconds) {
        Date d = new Date(seconds * 1000);
        // The pattern gives day, short month name and year, followed by a trailing space. Month
        // names follow the device's default locale, since no locale is passed.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy ");
        // Formatting is fixed to the GMT-4 zone, so the shown day can differ from the device's
        // local day for times near midnight.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT-4"));
        return formatter.format(d);
    }


    /**
     * Position the click handler reports; it is -1 until setPosition has been called.
     */
    public int getPosition() {
        return this.mPositionRow;
    }

    public void setPosition(int pos) {
        this.mPositionRow = pos;
    }

    public boolean isExtended() {
        return this.isExtended;
    }

    /**
     * Toggles between the two forms and arms the one-shot slide. The change shows only when
     * getRowView runs again, and only an expanded render plays and clears the animation.
     */
    public void changeExtendedStatus() {
        this.isExtended = !this.isExtended;
        this.startAnimation = true;
    }

    public int getGlutenStatus() {
        return this.glutenStatus;
    }

    /**
     * Values above 3 or below 0 are stored as 0, so setGlutenStatus(4) stores 0 while
     * setGlutenStatus(2) stores 2.
     */
    public void setGlutenStatus(int status) {
        if (status > 3 || status < 0) {
            status = 0;
        }
        this.glutenStatus = status;
    }

    /**
     * Returns the wrapped Tll typed as Label, which the assignment shows Tll is.
     */
    public Label getLabel() {
        return this.tll;
    }

    /**
     * View holder for tll_big_row, stored as the view's tag so recycled views skip the
     * findViewById lookups and the reuse check can tell expanded views apart.
     */
    public static class TllLabelsTag {
        public TrafficLight trafficLight;
        public LinearLayout layout_tll;
        public TextView title_tll;
        public TextView each_serve;
        protected View viewColorBarLeft;
        public TextView food_type;
        public TextView nutrient_type;
    }

    /**
     * View holder shared by both collapsed item layouts, so both layouts are looked up with the
     * same view IDs.
     */
    private static class TllTag {
        public LinearLayout layout_tll;
        public TextView title;
        public TextView textViewEnergy;
        public TextView textViewFat;
        public TextView textViewSalt;
        public TextView textViewSatFat;
        public TextView textViewSugar;
        protected View viewColorBarLeft;
        public TextView food_type;
        public TextView nutrient_type;
    }
}
