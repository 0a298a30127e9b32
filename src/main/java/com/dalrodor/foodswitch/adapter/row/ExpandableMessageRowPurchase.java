/*
 * Builds the list row for one Hsr item in one of two layouts. The expanded layout is an
 * hsr_big_row panel whose StarRating shows the health star score, energy, fat, sugars, sodium and
 * the per-100 unit. The compact layout is an item_hsr_message_purchase row with the title and a
 * left colour bar. getRowView picks the layout from isExtended, which changeExtendedStatus
 * toggles, and reuses convertView only when its tag is the holder class of that layout. The bar
 * colour comes from Constants.LABEL_COLOR_BAR, indexed by the status stored through
 * setGlutenStatus. Row clicks reach the adapter only if setAdapterListener was called before the
 * row is bound.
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
import com.dalrodor.foodswitch.adapter.PurchaseAlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.net.ApiConstants;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;
import com.dalrodor.foodswitch.util.ui.CustomTextView;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.StarRating;

import java.util.Locale;

/**
 * The Class ExpandableMessageRowPurchase.
 */
public class ExpandableMessageRowPurchase implements Row {

    private static class ViewPagerTag {
        public CustomViewPager viewPager;
    }

    /**
     * The Class HsrTag.
     */
    private static class HsrTag {

	/** The title. */
	public TextView title;

        public AdapterStarRating viewHsr;

	/**
	 * Clickable container of the compact row; it receives the listener that reports the data
	 * position of the bound item.
	 */
	public LinearLayout layout_hsr;

	/**
	 * Only nutrient_type is looked up in the compact layout, so food_type stays null in this
	 * holder.
	 */
	public TextView nutrient_type, food_type;

	/**
	 * Left colour bar; each bind sets its background from the clamped gluten status, and then from
	 * the vegetarian status.
	 */
	protected View viewColorBarLeft;
    }

    /**
     * The Class HsrLabelsTag.
     */
    public static class HsrLabelsTag {

        /**
         * Gluten label. Each bind sets its text and background from the Hsr's gluten status, but
         * leaves it GONE on every path.
         */
        public TextView nutrient_type;

	/**
	 * Set GONE on every bind, whatever the vegetarian status.
	 */
	public TextView food_type;

	/** The title. */
	public CustomTextView title_hsr;

        /** The star rating. */
        public StarRating starRating;

	/**
	 * Container of the expanded row, which takes the click listener.
	 */
	public LinearLayout layout_tll;

	/**
	 * Set to 3.5 once, when the layout is inflated, and not rebound for each item.
	 */
	RatingBar ratingBar;

	/**
	 * Same role as the compact holder's bar, using the same range check on the gluten status.
	 */
	protected View viewColorBarLeft;

    }
    
    
     /**
      * Receives row clicks. While it is null, getRowView attaches no click listener.
      */
     private PurchaseAlternativesListMainAdapter.AdapterClickListener adapterListener;

     /**
      * Stored only for the Row interface; click callbacks report dataPosition instead.
      */
     private int position;

     /**
      * False at construction, so the first bind produces the compact layout.
      */
     private boolean isExtended;

     /**
      * Index into Constants.LABEL_COLOR_BAR. setGlutenStatus keeps it between 0 and 3.
      */
     protected int glutenStatus = 0;

     private LayoutInflater inflater;

     /**
      * The item shown. Its title, nutrient values, gluten status and vegetarian status drive all
      * binding.
      */
     private Hsr hsr;
    Context context;
    /**
     * Supplies the current filter index into Constants.FILTER_TITLE, which is used to test whether
     * the gluten filter is active.
     */
    SessionManager sessionManager;


    /**
     * Instantiates a new expandable message row.
     * 
     * @param inflater
     *            the inflater
     * @param hsr
     *            the hsr
     * @param mcontext
     *            the context
     */
     public ExpandableMessageRowPurchase(LayoutInflater inflater, Hsr hsr,Context mcontext) {
	this.inflater = inflater;
        this.hsr = hsr;
        this.position = 0;
        this.glutenStatus = 0;
        this.isExtended = false;
        this.context = mcontext;
        // Created here so getRowView can read the filter, which means the non-null check in
        // getRowView passes for rows built by this constructor.
        sessionManager = new SessionManager(context);
    }

    /**
     * Returns a view for this row's item. The row argument is not read; dataPosition is captured
     * for the click callback.
     */
    @Override
     public View getRowView(final int row, final int dataPosition,
            View convertView, ViewGroup parent) {

        View rowView;

        // Each mode has its own layout and holder type, so a convertView from the other mode fails
        // the instanceof check and a fresh layout is inflated.
        if (this.isExtended) {
            HsrLabelsTag hsrLabelTag = new HsrLabelsTag();
            if (convertView != null
                    && convertView.getTag() instanceof HsrLabelsTag) {
                hsrLabelTag = (HsrLabelsTag) convertView.getTag();
                rowView = convertView;
            } else {
                // Inflating with a null parent means the layout_* attributes on the XML root are
                // not applied.
                rowView = this.inflater.inflate(R.layout.hsr_big_row, null);

                hsrLabelTag.starRating = (StarRating) rowView.findViewById(R.id.starRating);
                hsrLabelTag.layout_tll = (LinearLayout) rowView
                        .findViewById(R.id.layout_hsrbigrow);
                hsrLabelTag.title_hsr = (CustomTextView) rowView.findViewById(R.id.title_hsr);

                hsrLabelTag.viewColorBarLeft = rowView
                        .findViewById(R.id.viewColorBarLeft);

                hsrLabelTag.food_type = (TextView) rowView.findViewById(R.id.food_type);
                hsrLabelTag.nutrient_type = (TextView) rowView.findViewById(R.id.nutrient_type);
                hsrLabelTag.ratingBar=(RatingBar)rowView.findViewById(R.id.ratingBar);
                hsrLabelTag.ratingBar.setRating(Float.parseFloat("3.5"));

                // The holder is stored in the tag so later binds skip findViewById and the
                // instanceof check can recognise this layout.
                rowView.setTag(hsrLabelTag);
            }

            // If any of these is null, nothing below runs and the view is returned showing what it
            // showed before, which for a recycled view is the previous item.
            if (this.sessionManager != null
                    && Constants.FILTER_TITLE != null
                    && hsrLabelTag != null
                    && hsrLabelTag.starRating != null) {

                
                // Every branch hides food_type, so the vegetarian status has no visible effect on
                // this label.
                if (this.hsr.getVegetarianStatus() == 1) {

                    hsrLabelTag.food_type.setVisibility(View.GONE);
                } else if (this.hsr.getVegetarianStatus() == 0) {

                    hsrLabelTag.food_type.setVisibility(View.GONE);
                } else {

                    hsrLabelTag.food_type.setVisibility(View.GONE);
                }
                // Statuses 0 and 5 only hide the label. Any other status first sets its text from
                // Constants.Label_GLUTEN_MESS at that index, so the status must lie within that
                // array.
                if (this.hsr.getGlutenStatus() == 0
                        || this.hsr.getGlutenStatus() == 5) {
                    hsrLabelTag.nutrient_type.setVisibility(View.GONE);

                } else {

                    hsrLabelTag.nutrient_type.setVisibility(View.GONE);

                    hsrLabelTag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                    // A background is chosen only when the current filter title equals the
                    // glutenswitch string and the default country is not COUNTRY_NAME_AU: statuses
                    // 1 and 4 get nut_status_bg, 2 gets amber_status_bg and 3 gets
                    // orangyred_status_bg.
                    if (this.hsr.getGlutenStatus() == 1
                            || this.hsr.getGlutenStatus() == 4) {

                        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(context.getResources().getString(R.string.glutenswitch))) {

                            hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                hsrLabelTag.nutrient_type
                                        .setBackgroundResource(R.drawable.nut_status_bg);
                            }
                        } else {
                             hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                        }
                    } else if (this.hsr.getGlutenStatus() == 2) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(context.getResources().getString(R.string.glutenswitch))) {
                            hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                hsrLabelTag.nutrient_type
                                        .setBackgroundResource(R.drawable.amber_status_bg);
                            }
                        } else {
                            hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                        }

                    } else if (this.hsr.getGlutenStatus() == 3) {
                        if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(context.getResources().getString(R.string.glutenswitch))) {
                            hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                            } else {
                                hsrLabelTag.nutrient_type
                                        .setBackgroundResource(R.drawable.orangyred_status_bg);
                            }
                        } else {
                            hsrLabelTag.nutrient_type.setVisibility(View.GONE);
                        }

                    }

                }

                // setGlutenStatus keeps the status between 0 and 3, inside this range; other
                // values fall back to index 0. For example, setGlutenStatus(2) selects
                // LABEL_COLOR_BAR[2], while setGlutenStatus(7) stores 0 and selects
                // LABEL_COLOR_BAR[0].
                if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                    hsrLabelTag.viewColorBarLeft
                            .setBackgroundColor(Constants.LABEL_COLOR_BAR[this.glutenStatus]);

                } else {
                    hsrLabelTag.viewColorBarLeft
                            .setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

                }
                    // Removes every double-quote character, so a stored title "Oat" Bar is shown
                    // as Oat Bar.
                    hsrLabelTag.title_hsr.setText(this.hsr.getTitle().replaceAll("\"", ""));

                // The score is passed to the star display as a float.
                hsrLabelTag.starRating.setHealthStar(this.hsr.getHSRScore().floatValue());

                // A fixed en_US locale keeps the formatted numbers in ASCII digits, whatever the
                // device locale.
                final Locale lE = new Locale("en", "US");

                    // Both values are rounded to whole numbers: 1523.6 kJ and 364.2 kcal give
                    // 1524kJ-364kcal.
                    hsrLabelTag.starRating.setValueEnergy(String.format(lE, "%.0f",
                        this.hsr.getEnergy().getValueKJ())
                        + "kJ"
                        + "-"
                        + String.format(lE, "%.0f",
                        this.hsr.getEnergy().getValuekcal()) + "kcal");

                // Fat and sugars are not formatted. The value's own string form is followed by the
                // R.string.g text, so 3.25 shows all its digits.
                hsrLabelTag.starRating.setValueSatFat(String.valueOf(this.hsr.getFat()
                        + context.getString(R.string.g)));

                hsrLabelTag.starRating.setValueSugars(String.valueOf(this.hsr.getSugars()
                        + context.getString(R.string.g)));

                // Rounded to whole milligrams, so 412.7 becomes 413 mg.
                hsrLabelTag.starRating.setValueSodium(String.format(
                        lE,
                        "%.0f",
                        this.hsr.getSodium())
                        + " mg");
                // A serving unit of exactly 0.0 shows the R.string.g text; any other value shows
                // ml.
                hsrLabelTag.starRating.setValuePer("PER 100"
                        + (this.hsr.getServing_unit() == 0.0 ? context.getString(R.string.g)
                        : "ml"));


                // Each bind installs a new listener that captures this bind's dataPosition and
                // replaces any listener the recycled view had.
                if (this.adapterListener != null) {

                    hsrLabelTag.layout_tll.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            adapterListener.rowClicked(dataPosition);

                        }
                    });
                }
            }
        } else {
            // Compact branch: the same recycling rule, applied to HsrTag and
            // item_hsr_message_purchase.
            HsrTag hsrTag = new HsrTag();
            if (convertView != null && convertView.getTag() instanceof HsrTag) {
                hsrTag = (HsrTag) convertView.getTag();
                rowView = convertView;
            } else {
                hsrTag = new HsrTag();
                rowView = this.inflater.inflate(
                        R.layout.item_hsr_message_purchase, null);

                hsrTag.layout_hsr = (LinearLayout) rowView
                        .findViewById(R.id.layout_hsr);

                hsrTag.title = (TextView) rowView
                        .findViewById(R.id.item_hsr_title);

                hsrTag.viewColorBarLeft = rowView
                        .findViewById(R.id.viewColorBarLeft);

                hsrTag.nutrient_type = (TextView) rowView.findViewById(R.id.nutrient_type);
                rowView.setTag(hsrTag);
            }

            // Binding runs only when the title view was found and an item is present; otherwise
            // the view is returned unchanged.
            if (hsrTag != null && hsrTag.title != null && this.hsr != null) {
                hsrTag.title.setText(this.hsr.getTitle().replaceAll("\"", ""));
                if (this.sessionManager != null
                        && Constants.FILTER_TITLE != null) {

                    // Same gluten label handling as the expanded branch, and the label likewise
                    // ends GONE on every path.
                    if (this.hsr.getGlutenStatus() == 0
                            || this.hsr.getGlutenStatus() == 5) {
                        hsrTag.nutrient_type.setVisibility(View.GONE);


                    } else {
                        hsrTag.nutrient_type.setVisibility(View.GONE);

                        hsrTag.nutrient_type.setText(Constants.Label_GLUTEN_MESS[hsr.getGlutenStatus()]);
                        if (this.hsr.getGlutenStatus() == 1
                                || this.hsr.getGlutenStatus() == 4) {

                            if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(context.getResources().getString(R.string.glutenswitch))) {

                                hsrTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    hsrTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                     hsrTag.nutrient_type
                                            .setBackgroundResource(R.drawable.nut_status_bg);
                                }
                            } else {
                                hsrTag.nutrient_type.setVisibility(View.GONE);
                            }
                        } else if (this.hsr.getGlutenStatus() == 2) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(context.getResources().getString(R.string.glutenswitch))) {
                                 hsrTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                     hsrTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                     hsrTag.nutrient_type
                                            .setBackgroundResource(R.drawable.amber_status_bg);
                                }
                            } else {
                                 hsrTag.nutrient_type.setVisibility(View.GONE);
                            }

                        } else if (this.hsr.getGlutenStatus() == 3) {
                            if (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(context.getResources().getString(R.string.glutenswitch))) {
                                 hsrTag.nutrient_type.setVisibility(View.GONE);
                                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                                    hsrTag.nutrient_type.setVisibility(View.GONE);
                                } else {
                                     hsrTag.nutrient_type
                                            .setBackgroundResource(R.drawable.orangyred_status_bg);
                                }
                            } else {
                                 hsrTag.nutrient_type.setVisibility(View.GONE);
                            }

                        }

                    }
                }
                // The title is right-aligned when the user session's default country is
                // COUNTRY_NAME_KW. For other countries the gravity is left as it is.
                if(ApiConstants.getUserSessionManager(FoodSwitchApp.getAppContext()).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
                    hsrTag.title.setGravity(Gravity.RIGHT);
                }
               // This assignment is followed by the range-checked one below, which sets the bar
               // colour in every case.
               if(glutenStatus != 0){
                hsrTag.viewColorBarLeft
                        .setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
               }
                // Decides the bar colour unless the vegetarian check below replaces it.
                if (this.glutenStatus >= 0 && this.glutenStatus < 5) {
                    hsrTag.viewColorBarLeft
                            .setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);

                } else {
                    hsrTag.viewColorBarLeft
                            .setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

                }

                System.out.println("PK-Vegetarian:" + hsr.getVegetarianStatus());
                // Vegetarian products always use the default bar colour
                if(hsr.getVegetarianStatus() == 1){
                    hsrTag.viewColorBarLeft
                            .setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
                }
                // Same listener wiring as the expanded row: it captures dataPosition, and is
                // attached only when a listener was set.
                if (this.adapterListener != null) {
                    hsrTag.layout_hsr.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            adapterListener.rowClicked(dataPosition);

                        }

                    });
                }
            }
        }
        return rowView;
    }

    /**
     * The listener is attached only while a row is being bound, so it must be set before
     * getRowView for clicks to reach the adapter.
     */
    public void setAdapterListener(PurchaseAlternativesListMainAdapter.AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Returns the value from setPosition, or 0 if setPosition was never called.
     */
    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

    }

    @Override
    public boolean isExtended() {
        return this.isExtended;
    }

    /**
     * Flips the mode. The next getRowView call builds the other layout and rejects a convertView
     * holding the old holder type.
     */
    @Override
    public void changeExtendedStatus() {
        this.isExtended = !this.isExtended;

    }

    @Override
    public int getGlutenStatus() {

        return this.glutenStatus;
    }

    /**
     * Values above 3 or below 0 are stored as 0: 4 becomes 0, -1 becomes 0, and 3 stays 3.
     */
    @Override
    public void setGlutenStatus(int glutenStatus) {

        if (glutenStatus > 3 || glutenStatus < 0) {
            glutenStatus = 0;
        }
        this.glutenStatus = glutenStatus;

    }

    /**
     * Returns the Hsr passed to the constructor, typed as Label.
     */
    @Override
    public Label getLabel() {

        return this.hsr;
    }
}
