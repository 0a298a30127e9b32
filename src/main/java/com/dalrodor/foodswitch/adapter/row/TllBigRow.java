/*
 * Builds the large, detailed traffic-light row for one Tll record in a sectioned list. getRowView
 * inflates tll_big_row only when the recycled view lacks a TllLabelsTag, caches the child views in
 * that tag, and then fills the traffic light with each nutrient's weight, daily percentage and
 * colour, plus a serving header and the title. The gluten status from setGlutenStatus picks the
 * left bar colour when the row is bound, so it must be set before the row is drawn. The row
 * reports itself as always extended and has no Label.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.ui.CustomTextView;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

public class TllBigRow implements Row {

    /**
     * Index into Constants.LABEL_COLOR_BAR for the left bar; setGlutenStatus keeps it from 0 to 3.
     */
    protected int glutenStatus = 0;
    private Tll tllDb;
    private int position;
    private LayoutInflater inflater;
    /**
     * Holder for the view being bound, replaced on every getRowView call by the recycled view's
     * tag or a new one.
     */
    private TllLabelsTag tagTllLabels = null;

    public TllBigRow(LayoutInflater mInflater, Tll tllDb) {
        inflater = mInflater;
        this.tllDb = tllDb;
        position = 0;

    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        /**
         * The following lines of code optimize ListView scrolling
         */
        if (convertView != null && convertView.getTag() instanceof TllLabelsTag) {
            // Only a TllLabelsTag allows reuse, so views recycled from other row types fall
            // through and a new layout is inflated.
            tagTllLabels = (TllLabelsTag) convertView.getTag();
        } else {
            tagTllLabels = new TllLabelsTag();
            convertView = inflater.inflate(R.layout.tll_big_row, null);
            tagTllLabels.trafficLight = convertView.findViewById(R.id.trafficLight);
            tagTllLabels.each_serve = convertView.findViewById(R.id.each_serve);
            tagTllLabels.title_tll = convertView.findViewById(R.id.title_tll);
            tagTllLabels.layout_tll = convertView.findViewById(R.id.layout_tllbigrow);
            tagTllLabels.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);
            // With the holder stored as the tag, the next recycle skips the findViewById lookups.
            convertView.setTag(tagTllLabels);
        }
        /**
         * End of ListView scrolling optimization
         */
        if (tagTllLabels != null && tagTllLabels.trafficLight != null) {
            if (glutenStatus != 0) {
                tagTllLabels.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
            }
            // Statuses 0 to 4 each pick their own bar colour and anything else uses entry 0, so
            // status 2 gives LABEL_COLOR_BAR[2].
            if (glutenStatus >= 0 && glutenStatus < 5) {
                tagTllLabels.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
            } else {
                tagTllLabels.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

            }
            // Set energy values of traffic light
            tagTllLabels.trafficLight.setEnergyWeight(String.format("%.0f", tllDb.getEnergy().getValueKJ()) + "kJ-" + String.format("%.0f", tllDb.getEnergy().getValuekcal()) + "kcal");
            // Math.round rounds half up, so 12.5 shows as "13%", while the weight line above uses
            // %.0f, so 1046.4 kJ and 250.0 kcal show as "1046kJ-250kcal".
            tagTllLabels.trafficLight.setEnergyValue(Math.round(tllDb.getEnergy().getDaily_percent()) + "%");
            // Set fat values of traffic light
            tagTllLabels.trafficLight.setFatWeight(tllDb.getFat().getValue() + "g");
            // Fat, saturates, sugars and salt print the gram value unrounded, unlike energy.
            tagTllLabels.trafficLight.setFatValue(Math.round(tllDb.getFat().getDaily_percent()) + "%");
            // Set saturates values of traffic light
            tagTllLabels.trafficLight.setSaturatesWeight(tllDb.getSaturatedFat().getValue() + "g");
            tagTllLabels.trafficLight.setSaturatesValue(Math.round(tllDb.getSaturatedFat().getDaily_percent()) + "%");
            // Set sugars values of traffic light
            tagTllLabels.trafficLight.setSugarsWeight(tllDb.getSugar().getValue() + "g");
            tagTllLabels.trafficLight.setSugarsValue(Math.round(tllDb.getSugar().getDaily_percent()) + "%");
            // Set salt values of traffic light
            tagTllLabels.trafficLight.setSaltWeight(tllDb.getSalt().getValue() + "g");
            tagTllLabels.trafficLight.setSaltValue(Math.round(tllDb.getSalt().getDaily_percent()) + "%");

            // Set color for the traffic light circle for energy
            tagTllLabels.trafficLight.setEnergyColor(0);
            // Set color for the traffic light circle for fat
            tagTllLabels.trafficLight.setFatColor(tllDb.getFat().getColor());
            // Set color for the traffic light circle for saturates
            tagTllLabels.trafficLight.setSaturatesColor(tllDb.getSaturatedFat().getColor());
            // Set color for the traffic light circle for sugars
            tagTllLabels.trafficLight.setSugarsColor(tllDb.getSugar().getColor());
            // Set color for the traffic light circle for salt
            tagTllLabels.trafficLight.setSaltColor(tllDb.getSalt().getColor());

            // The serving size is shown as a whole number, and the unit is grams unless
            // getServing_unit is non-zero, so a size of 30.0 with unit 1.0 reads "30 ml".
            String no = String.format("%.0f", tllDb.getServing_size());
            String unit = "g";
            if (tllDb.getServing_unit() != 0.0) {
                unit = "ml";
            }

            // The header joins a fixed prefix, the bracketed serving amount and the localized
            // contains string from the view's context.
            String head = "2131886331 (" + no + " " + unit + ") " + convertView.getContext().getString(R.string.contains);
            tagTllLabels.each_serve.setText(head);
            tagTllLabels.title_tll.setText(tllDb.getTitle());
        }

        return convertView;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        // Values above 3 or below 0 are reset to 0, so setGlutenStatus(7) stores 0 while
        // setGlutenStatus(2) stores 2.
        if (glutenStatus > 3 || glutenStatus < 0) {
            glutenStatus = 0;
        }
        this.glutenStatus = glutenStatus;

    }

    /**
     * No Label backs this row.
     */
    @Override
    public Label getLabel() {
        return null;
    }

    @Override
    public void changeExtendedStatus() {

    }

    /**
     * Always true, and changeExtendedStatus does nothing, so this never changes.
     */
    @Override
    public boolean isExtended() {
        return true;
    }

    /**
     * Cache of the inflated child views, stored as the row view's tag; viewColorBarLeft is
     * protected, so only same-package code or subclasses can reach it.
     */
    public static class TllLabelsTag {
        public TrafficLight trafficLight;
        public CustomTextView each_serve;
        public CustomTextView title_tll;
        public LinearLayout layout_tll;
        protected View viewColorBarLeft;
    }


}
