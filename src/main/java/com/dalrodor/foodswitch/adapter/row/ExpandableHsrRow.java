/*
 * Builds the list row view for one Hsr item in one of two layouts, chosen by an expanded flag that
 * the owning adapter toggles through the Row interface. The expanded layout fills a StarRating
 * with energy, fat, sugars and sodium values, and the compact layout fills an AdapterStarRating
 * with the score. Both paths reuse a recycled convertView only when its holder tag matches the
 * current layout. They then decide the gluten badge's text, background and visibility from the
 * item's gluten status, country constants, a stored "FROM_SCREEN_PURCHASE" preference, the
 * session's filter title and the registration state. The adapter is expected to set position,
 * gluten status and listener before asking for the view, because clicks report the position field
 * and the left color bar reads the glutenStatus field.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.net.ApiConstants;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;
import com.dalrodor.foodswitch.util.ui.CustomTextView;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.StarRating;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static com.dalrodor.foodswitch.util.Constants.COUNTRY_NAME_AU;
import static com.dalrodor.foodswitch.util.Constants.COUNTRY_NAME_KW;
import static com.dalrodor.foodswitch.util.Constants.DEFAULT_APP_COUNTRY;
import static com.dalrodor.foodswitch.util.Constants.LABEL_COLOR_BAR;
import static com.dalrodor.foodswitch.util.Constants.Label_GLUTEN_MESS;
import static com.dalrodor.foodswitch.util.Constants.is_production;

/**
 * Row implementation that pairs one Hsr with per-row state (position, gluten status, expanded
 * flag), which the adapter reads and writes through the Row methods below.
 */
public class ExpandableHsrRow implements Row {

    /**
     * Used to resolve the R.string.g unit text when the expanded nutrient values are built.
     */
    Context context;
    /**
     * The item being shown; getLabel hands this same object back to callers as a Label.
     */
    private Hsr hsr;
    /**
     * Stays null until setAdapterListener is called, and while it is null getRowView attaches no
     * click handler.
     */
    private AlternativesListMainAdapter.AdapterClickListener adapterListener;

    /**
     * A new row starts collapsed, at position 0, with gluten status 0, and builds its own
     * SessionManager from the given context.
     */
    public ExpandableHsrRow(LayoutInflater inflater, Hsr hsr, Context _context) {
        this.inflater = inflater;
        this.hsr = hsr;
        this.position = 0;
        this.glutenStatus = 0;
        this.isExtended = false;
        this.context = _context;
        sessionManager = new SessionManager(_context);
    }

    @Override
    public View getRowView(int type, int pos, View convertView, ViewGroup parent) {
        View rowView = null;
        HsrLabelsTag holderHsrDetail;
        HsrTag holderLabel;


        if (isExtended) {
            holderHsrDetail = new HsrLabelsTag();

            // A recycled view is reused only if its tag is an HsrLabelsTag. A compact-row view
            // carries an HsrTag, so toggling the expanded flag forces a new inflate, and the
            // holder created just above is discarded on reuse.
            if (convertView == null || !(convertView.getTag() instanceof HsrLabelsTag)) {
                // Inflated with a null root, so the row's layout params are applied only when the
                // list attaches it.
                rowView = inflater.inflate(R.layout.hsr_big_row, null);

                holderHsrDetail.starRating = (StarRating) rowView.findViewById(R.id.starRating);

                holderHsrDetail.layout_tll = (LinearLayout) rowView.findViewById(R.id.layout_hsrbigrow);
                holderHsrDetail.title_hsr = (CustomTextView) rowView.findViewById(R.id.title_hsr);
                holderHsrDetail.viewColorBarLeft = rowView.findViewById(R.id.viewColorBarLeft);
                holderHsrDetail.food_type = rowView.findViewById(R.id.food_type);
                holderHsrDetail.nutrient_type = rowView.findViewById(R.id.nutrient_type);
                holderHsrDetail.ratingBar = rowView.findViewById(R.id.ratingBar);
                // The RatingBar is given a fixed 3.5 once at inflate time and is not touched again
                // when the view is reused.
                holderHsrDetail.ratingBar.setRating(3.5f);
                rowView.setTag(holderHsrDetail);
            } else {
                holderHsrDetail = (HsrLabelsTag) convertView.getTag();
                rowView = convertView;
            }
            // When sessionManager or FILTER_TITLE is null, no expanded binding happens at all and
            // a recycled view keeps the previous item's content.
            if (sessionManager != null && Constants.FILTER_TITLE != null) {
                if (holderHsrDetail != null) {
                    if (holderHsrDetail.starRating != null) {
                        // Every branch of this status check hides food_type, so the vegetarian
                        // value never changes this view here.
                        if(hsr.getVegetarianStatus()==1)
                        {
                            holderHsrDetail.food_type.setVisibility(View.GONE);
                        }else if(hsr.getVegetarianStatus()==0)
                        {
                            holderHsrDetail.food_type.setVisibility(View.GONE);
                        }else {
                            holderHsrDetail.food_type.setVisibility(View.GONE);
                        }


                        // Gluten statuses 0 and 5 hide the badge outright. Every other status runs
                        // the preference, country and filter checks below, in order, and the last
                        // visibility write wins.
                        if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {
                            holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                        } else {
                            // The wrapper is initialised with the application context before the
                            // static getString read that follows.
                            PrefsWrapper.with(FoodSwitchApp.getAppContext());
                            // A stored value of exactly "purchase" hides the badge. Otherwise it
                            // is shown only when DEFAULT_APP_COUNTRY matches COUNTRY_NAME_AU,
                            // case-insensitively.
                            if (PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "").equals("purchase")) {
                                holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                            } else {
                                if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    holderHsrDetail.nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                }

                            }
                            // Label_GLUTEN_MESS is indexed by the item's own gluten status, not by
                            // the row's glutenStatus field, so that status must be a valid index
                            // into the array.
                            holderHsrDetail.nutrient_type.setText(Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                            // For COUNTRY_NAME_HK the array text is replaced by string resources:
                            // 1 or 4 gives GLUTEN_FREE, 2 gives LIKELY_GLUTEN_FREE, and 3 gives
                            // CONTAINS_GLUTEN.
                            if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                                if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {
                                    holderHsrDetail.nutrient_type.setText(R.string.UNKNOWN);
                                } else if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
                                    holderHsrDetail.nutrient_type.setText(R.string.GLUTEN_FREE);
                                } else if (hsr.getGlutenStatus() == 2) {
                                    holderHsrDetail.nutrient_type.setText(R.string.LIKELY_GLUTEN_FREE);
                                } else if (hsr.getGlutenStatus() == 3) {
                                    holderHsrDetail.nutrient_type.setText(R.string.CONTAINS_GLUTEN);
                                }
                            } else {
                                // This branch re-applies visibility by country alone, so for
                                // COUNTRY_NAME_AU the badge becomes visible again even when the
                                // purchase preference hid it above.
                                holderHsrDetail.nutrient_type.setText(Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                                if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    holderHsrDetail.nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                }
                            }
                            // The status-specific styling applies only while the session's current
                            // filter title is "GlutenSwitch". Under any other filter the badge
                            // ends hidden, whatever was decided above.
                            if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
                                // sessionManager.getFilter() must return a valid index into
                                // FILTER_TITLE, or this lookup throws before any styling happens.
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    // The badge starts hidden with nut_status_bg and becomes
                                    // visible only for COUNTRY_NAME_AU. Elsewhere only the
                                    // background may change: blue_status_bg when registration is
                                    // "YES" or "optional" and the document ID is empty.
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                    holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);

                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holderHsrDetail.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                            }
                                        } else {
                                            holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                        }
                                    }


                                } else {
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                }
                            } else if (hsr.getGlutenStatus() == 2) {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    // Example: status 2 under the GlutenSwitch filter, a country
                                    // other than COUNTRY_NAME_AU, USER_REGISTRATION "optional" and
                                    // an empty document ID. The badge gets amber_status_bg, then
                                    // blue_status_bg, and stays GONE.
                                    holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);

                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holderHsrDetail.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                            }
                                        } else {
                                            // With registration off, this status-2 branch hides
                                            // the badge instead of setting its background as
                                            // statuses 1 and 3 do, and it leaves the amber
                                            // background from above in place.
                                            holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                        }
                                    }


                                } else {
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                }
                            } else if (hsr.getGlutenStatus() == 3) {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);

                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holderHsrDetail.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                            }
                                        } else {
                                            holderHsrDetail.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                        }
                                    }

                                } else {
                                    holderHsrDetail.nutrient_type.setVisibility(View.GONE);
                                }

                            }
                        }

                        // The left bar follows the row's glutenStatus field, not the item's
                        // status. Indices 0 to 4 are used as given and any other value falls back
                        // to LABEL_COLOR_BAR[0].
                        if (glutenStatus >= 0 && glutenStatus < 5) {
                            holderHsrDetail.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
                        } else {
                            holderHsrDetail.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                        }
                       // A thrown exception, such as a null returned by an Hsr getter, skips the
                       // remaining setters in this block and only prints the stack trace, so the
                       // row still shows.
                       try {
                           Log.d("isproduction",String.valueOf(is_production));
                            // When is_production is false and the country is COUNTRY_NAME_AU, the
                            // title gets the formatted collection date appended and may wrap to
                            // three lines. Double quotes are stripped from the title in both
                            // cases.
                            if(!is_production&&Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(COUNTRY_NAME_AU)) {
                                holderHsrDetail.title_hsr.setText(hsr.getTitle().replaceAll("\"", "") + " Date: " + getDate(hsr.getDate_last_collected()));
                                holderHsrDetail.title_hsr.setMaxLines(3);
                            }else
                            {
                                holderHsrDetail.title_hsr.setText(hsr.getTitle().replaceAll("\"", ""));
                            }

                            // The score's Number value is narrowed to float for the star display.
                            holderHsrDetail.starRating.setHealthStar(hsr.getHSRScore().floatValue());
                            // Both energies are rounded to whole numbers with a fixed en-US
                            // locale, so digits do not follow the device locale. For example,
                            // 1234.6 kJ and 295.2 kcal give "1235kJ-295kcal".
                            holderHsrDetail.starRating.setValueEnergy(String.format(new Locale("en", "US"), "%.0f", hsr.getEnergy().getValueKJ()) + "kJ" + "-" + String.format(new Locale("en", "US"), "%.0f", hsr.getEnergy().getValuekcal()) + "kcal");
                            // Fat and sugars are joined to the R.string.g text by plain string
                            // concatenation, so they appear in the default number format of their
                            // getter types.
                            holderHsrDetail.starRating.setValueSatFat(String.valueOf(hsr.getFat() + context.getString(R.string.g)));
                            holderHsrDetail.starRating.setValueSugars(String.valueOf(hsr.getSugars() + context.getString(R.string.g)));
                            // Sodium is rounded to a whole number with the unit appended, so 87.4
                            // shows as "87 mg".
                            holderHsrDetail.starRating.setValueSodium(String.format(new Locale("en", "US"), "%.0f", hsr.getSodium()) + " mg");
                            // A serving unit of 0 gives "PER 100" plus the R.string.g text, and
                            // any other value gives "PER 100ml".
                            holderHsrDetail.starRating.setValuePer("PER 100" + (hsr.getServing_unit().doubleValue() == 0 ? context.getString(R.string.g) : "ml"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (adapterListener != null) {
                            // The handler reads the position field when it is clicked, not when it
                            // is bound, so a later setPosition changes the index reported to
                            // rowClicked.
                            holderHsrDetail.layout_tll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    adapterListener.rowClicked(position);
                                }
                            });
                        }
                    }
                }
            }

        } else {


            // The compact layout variant depends on the purchase preference only at inflate time.
            // A reused view keeps whichever variant it was first inflated with.
            if (convertView == null || !(convertView.getTag() instanceof HsrTag)) {
                holderLabel = new HsrTag();
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                if (PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "").equals("purchase")) {
                    rowView = inflater.inflate(R.layout.item_hsr_purchase, null);
                } else {
                    rowView = inflater.inflate(R.layout.item_hsr_, null);
                }
                holderLabel.layout_hsr = (LinearLayout) rowView.findViewById(R.id.layout_hsr);
                holderLabel.title = (TextView) rowView.findViewById(R.id.item_hsr_title);
                holderLabel.viewHsr = (AdapterStarRating) rowView.findViewById(R.id.adapterHsr);
                holderLabel.viewColorBarLeft = rowView.findViewById(R.id.viewColorBarLeft);
                holderLabel.food_type = rowView.findViewById(R.id.food_type);
                holderLabel.nutrient_type = rowView.findViewById(R.id.nutrient_type);

                rowView.setTag(holderLabel);
            } else {
                holderLabel = (HsrTag) convertView.getTag();
                rowView = convertView;
            }
            if (holderLabel != null) {
                // Binding needs both the title view and hsr to be non-null. Otherwise the reused
                // or new view is returned without any data set on it.
                if (holderLabel.title != null && hsr != null) {
                    Log.d("isproduction", String.valueOf(is_production));
                    if (!is_production && DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                        holderLabel.title.setText(hsr.getTitle().replaceAll("\"", "") + " Date: " + getDate(hsr.getDate_last_collected()));
                        holderLabel.title.setMaxLines(3);
                    } else {
                        holderLabel.title.setText(hsr.getTitle().replaceAll("\"", ""));
                    }
                    if(hsr.getVegetarianStatus()==1)
                    {
                        holderLabel.food_type.setVisibility(View.GONE);
                    }else if(hsr.getVegetarianStatus()==0)
                    {
                        holderLabel.food_type.setVisibility(View.GONE);
                    }else {
                        holderLabel.food_type.setVisibility(View.GONE);
                    }


                    // The badge logic mirrors the expanded path with small differences: the badge
                    // is hidden before the preference check, visibility is set before the text
                    // outside COUNTRY_NAME_HK, and status 2 with registration off gets the amber
                    // background instead of being hidden.
                    if (sessionManager != null && Constants.FILTER_TITLE != null) {


                        if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {
                            holderLabel.nutrient_type.setVisibility(View.GONE);
                        } else {
                            holderLabel.nutrient_type.setVisibility(View.GONE);
                            PrefsWrapper.with(FoodSwitchApp.getAppContext());
                            if (PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "").equals("purchase")) {
                                holderLabel.nutrient_type.setVisibility(View.GONE);
                            } else {
                                if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    holderLabel.nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                }

                            }

                            // As in the expanded path, the item's gluten status indexes
                            // Label_GLUTEN_MESS directly.
                            holderLabel.nutrient_type.setText(Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                            if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                                if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {
                                    holderLabel.nutrient_type.setText(R.string.UNKNOWN);
                                } else if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
                                    holderLabel.nutrient_type.setText(R.string.GLUTEN_FREE);
                                } else if (hsr.getGlutenStatus() == 2) {
                                    holderLabel.nutrient_type.setText(R.string.LIKELY_GLUTEN_FREE);
                                } else if (hsr.getGlutenStatus() == 3) {
                                    holderLabel.nutrient_type.setText(R.string.CONTAINS_GLUTEN);
                                }
                            } else {
                                if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    holderLabel.nutrient_type.setVisibility(View.VISIBLE);
                                } else {
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                }
                                holderLabel.nutrient_type.setText(Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                            }
                            if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
                                // Only the "GlutenSwitch" filter keeps the badge styled. Any other
                                // filter title leaves it hidden, overriding the country-based
                                // visibility set above.
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                    holderLabel.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);

                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holderLabel.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holderLabel.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                holderLabel.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                            }
                                        } else {
                                            holderLabel.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
                                        }
                                    }

                                } else {
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                }
                            } else if (hsr.getGlutenStatus() == 2) {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    holderLabel.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                    holderLabel.nutrient_type.setVisibility(View.GONE);

                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holderLabel.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holderLabel.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                holderLabel.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                            }
                                        } else {
                                            holderLabel.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
                                        }
                                    }

                                } else {
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                }
                            } else if (hsr.getGlutenStatus() == 3) {
                                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
                                    holderLabel.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                        holderLabel.nutrient_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                                            if (sessionManager.getDocumentID().equals("")) {
                                                holderLabel.nutrient_type.setBackgroundResource(R.drawable.blue_status_bg);
                                            } else {
                                                holderLabel.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                            }
                                        } else {
                                            holderLabel.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
                                        }
                                    }
                                } else {
                                    holderLabel.nutrient_type.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                    // Reads the country stored in the user session manager, not the
                    // DEFAULT_APP_COUNTRY constant. For COUNTRY_NAME_KW the title is
                    // right-aligned, and the gravity is not reset for other countries when the
                    // view is reused.
                    if (ApiConstants.getUserSessionManager(FoodSwitchApp.getAppContext()).getDefaluAppCountry().equalsIgnoreCase(COUNTRY_NAME_KW)) {
                        holderLabel.title.setGravity(Gravity.RIGHT);
                    }

                    // The score is narrowed to float for the compact star view.
                    holderLabel.viewHsr.setRating(hsr.getHSRScore().floatValue());
                    if (this.glutenStatus != 0) {
                        holderLabel.viewColorBarLeft.setBackgroundColor(LABEL_COLOR_BAR[this.glutenStatus]);
                    }
                    // This range-checked write sets the bar color in every case, replacing the
                    // write just above, and vegetarian status 1 can still override it next.
                    if (glutenStatus >= 0 && glutenStatus < 5) {
                        holderLabel.viewColorBarLeft.setBackgroundColor(LABEL_COLOR_BAR[glutenStatus]);
                    } else {
                        holderLabel.viewColorBarLeft.setBackgroundColor(LABEL_COLOR_BAR[0]);
                    }
                    System.out.println("PK-Vegetarian:" + hsr.getVegetarianStatus());
                    // Vegetarian status 1 forces the bar to LABEL_COLOR_BAR[0], whatever the
                    // gluten status.
                    if (hsr.getVegetarianStatus() == 1) {
                        holderLabel.viewColorBarLeft.setBackgroundColor(LABEL_COLOR_BAR[0]);
                    }


                    if (adapterListener != null) {
                        // As in the expanded path, position is read at click time, and with a null
                        // listener a recycled view keeps any handler from its earlier binding.
                        holderLabel.layout_hsr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adapterListener.rowClicked(position);
                            }
                        });
                    }
                }
            }
        }
        return rowView;
    }

    /**
     * Must be called before getRowView for the row's layout to receive a click handler.
     */
    public void setAdapterListener(AlternativesListMainAdapter.AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * The argument is treated as seconds and multiplied by 1000 before formatting. Output uses the
     * pattern "dd MMM yyyy " with a trailing space and month names in the default locale.
     */
    private String getDate(long milliSeconds) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy ");

        // The value is in seconds; convert it to a date.
        Date date = new Date(milliSeconds * 1000);
        // A fixed GMT-4 zone is used, so near midnight the printed day can differ from the day in
        // UTC or device time.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT-4"));
        return formatter.format(date);
    }

    @Override
    public int getPosition() {
        // The index the click handlers pass to rowClicked.
        return position;
    }

    @Override
    public void setPosition(int position) {
        // The adapter sets this index, and click handlers already attached read the new value.
        this.position = position;
    }

    @Override
    public boolean isExtended() {
        // True selects the hsr_big_row layout in getRowView, and false selects the compact item
        // layouts.
        return isExtended;
    }

    @Override
    public void changeExtendedStatus() {
        // Flips the flag, so the next getRowView uses the other layout and inflates fresh if the
        // recycled view carries the other holder type.
        this.isExtended = !isExtended;
    }

    @Override
    public int getGlutenStatus() {
        // Returns the clamped value from setGlutenStatus, or 0 if it was never set.
        return glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        // Values outside 0 to 3 become 0, so 4 and -1 both store 0 while 2 stays 2. The item's own
        // gluten status is separate and may still be 4 or 5.
        if (glutenStatus > 3 || glutenStatus < 0) glutenStatus = 0;
        this.glutenStatus = glutenStatus;
    }

    @Override
    public Label getLabel() {
        // Returns the wrapped Hsr typed as Label.
        return hsr;
    }

    /**
     * View holder for the compact item_hsr_ and item_hsr_purchase layouts, stored as the row
     * view's tag so recycling can recognise it.
     */
    private static class HsrTag {
        public TextView title, food_type, nutrient_type;
        public LinearLayout layout_hsr;
        public AdapterStarRating viewHsr;
        protected View viewColorBarLeft;
    }

    /**
     * View holder for the hsr_big_row layout, and its type is what decides whether a recycled view
     * is reused in expanded mode.
     */
    public static class HsrLabelsTag {
        public StarRating starRating;
        public CustomTextView title_hsr;
        public TextView food_type, nutrient_type;
        public LinearLayout layout_tll;
        protected View viewColorBarLeft;
        RatingBar ratingBar;
    }

    private static class ViewPagerTag {
        public CustomViewPager viewPager;
    }

    /**
     * Set once in the constructor and used for every inflate in getRowView.
     */
    private LayoutInflater inflater;

    private int position;
    /**
     * Index into LABEL_COLOR_BAR for the left bar. It starts at 0, and through the setter it stays
     * between 0 and 3.
     */
    protected int glutenStatus = 0;
    /**
     * Starts false, so a new row first renders compact.
     */
    private boolean isExtended;
    /**
     * Created in the constructor and read for the filter index and document ID, and getRowView
     * checks it for null before badge styling.
     */
    SessionManager sessionManager;
}
