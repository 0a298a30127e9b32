/*
 * Renders a large health-star row for one Hsr record. getRowView inflates the hsr_big_row layout
 * once, keeps its views in an HsrLabelsTag on the view, and on every call writes the title, star
 * score and per-100 nutrient values through the StarRating widget. A left colour bar takes its
 * colour from glutenStatus, which starts at 0 and changes only through the clamping setter. The
 * row always reports itself as extended and supplies no Label.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.ui.CustomTextView;
import com.dalrodor.foodswitch.util.ui.StarRating;

public class HsrBigRow implements Row {

    private LayoutInflater inflater;
    private Hsr hsrDb;
    protected int glutenStatus;
    private int position;

    public HsrBigRow(LayoutInflater inflater, Hsr hsr) {
        this.inflater = inflater;
        this.hsrDb = hsr;
        this.glutenStatus = 0;

    }

    private HsrLabelsTag tagHsrLabel = null;

    @Override
    public View getRowView(int section, int row, View convertView,
                           ViewGroup parent) {
        // A fresh tag is created first, but it is replaced by the view's existing tag when a
        // compatible recycled view is passed in.
        tagHsrLabel = new HsrLabelsTag();

        if (convertView != null && convertView.getTag() instanceof HsrLabelsTag) {
            tagHsrLabel = (HsrLabelsTag) convertView.getTag();

        } else {


            convertView = inflater.inflate(R.layout.hsr_big_row, null);

            tagHsrLabel.starRating = (StarRating) convertView.findViewById(R.id.starRating);
            tagHsrLabel.layout_tll = (LinearLayout) convertView.findViewById(R.id.layout_hsrbigrow);
            tagHsrLabel.title_hsr = (CustomTextView) convertView.findViewById(R.id.title_hsr);
            tagHsrLabel.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);
            convertView.setTag(tagHsrLabel);
        }

        // Values are written only when the star widget was found in the layout.
        if (tagHsrLabel != null && tagHsrLabel.starRating != null) {



            // The setter keeps the status within 0..3, so the bar colour is
            // LABEL_COLOR_BAR[status], and index 0 is the fallback.
            if (glutenStatus >= 0 && glutenStatus < 5) {

                tagHsrLabel.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);


            } else {
                tagHsrLabel.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

            }

            tagHsrLabel.title_hsr.setText(hsrDb.getTitle());

            tagHsrLabel.starRating.setHealthStar(hsrDb.getHSRScore().floatValue());
            // %.0f rounds to whole units, so 1523.6 becomes "1524 kJ". Fat and sugars below are
            // shown unformatted with a g suffix.
            tagHsrLabel.starRating.setValueEnergy(String.format("%.0f", hsrDb.getEnergy()) + " kJ");

            tagHsrLabel.starRating.setValueSatFat(String.valueOf(hsrDb.getFat() + " g"));
            tagHsrLabel.starRating.setValueSugars(String.valueOf(hsrDb.getSugars() + " g"));


            tagHsrLabel.starRating.setValueSodium(String.format("%.0f", hsrDb.getSodium()) + " mg");
            // A serving unit of exactly 0.0 gives "PER 100g", and any other value gives "PER
            // 100ml".
            tagHsrLabel.starRating.setValuePer("PER 100" + ((hsrDb.getServing_unit().doubleValue() == 0.0) ? "g" : "ml"));

        }


        return convertView;
    }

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
        return true;
    }

    @Override
    public int getGlutenStatus() {
        return this.glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        // Values above 3 or below 0 fall back to 0, so 4 becomes 0.
        this.glutenStatus = (glutenStatus > 3 || glutenStatus < 0) ? 0 : glutenStatus;
    }

    @Override
    public void changeExtendedStatus() {
    }

    @Override
    public Label getLabel() {
        return null;
    }


    public static class HsrLabelsTag {
        public StarRating starRating;
        public LinearLayout layout_tll;
        public CustomTextView title_hsr;
        protected View viewColorBarLeft;

    }


}
