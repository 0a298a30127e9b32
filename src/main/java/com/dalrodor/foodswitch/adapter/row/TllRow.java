/*
 * Builds the compact traffic-light row for one Tll record. getRowView inflates item_tll when the
 * recycled view lacks a TllTag, caches the child views in that tag, then sets the title, five
 * circle colours and the gluten colour bar. Circle 1 always gets colour 0, while circles 2 to 5
 * take the fat, saturates, sugar and salt colours. The row never reports itself as extended and
 * has no Label.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.ui.AdapterTrafficLight;

public class TllRow implements Row {

    protected int glutenStatus = 0;
    private Tll tll;
    private LayoutInflater inflater;
    private int position;

    public TllRow(LayoutInflater mInflater, Tll tll) {

        this.inflater = mInflater;
        this.tll = tll;
        position = 0;
        glutenStatus = 0;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        TllTag tagTllLabels;

        // Views tagged by other row types fail the instanceof check and are not reused.
        if (convertView != null && convertView.getTag() instanceof TllTag) {
            tagTllLabels = (TllTag) convertView.getTag();
        } else {
            tagTllLabels = new TllTag();
            convertView = inflater.inflate(R.layout.item_tll, null);
            tagTllLabels.layout_tll = convertView.findViewById(R.id.layout_tll);
            tagTllLabels.title = convertView.findViewById(R.id.item_tll_title);
            tagTllLabels.viewTll = convertView.findViewById(R.id.adapterTll);
            tagTllLabels.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);
            convertView.setTag(tagTllLabels);

        }

        if (tagTllLabels!= null && tagTllLabels.title != null) {
            // With a null Tll, nothing is bound and a recycled view keeps whatever it last showed.
            if (tll != null) {
                tagTllLabels.title.setText(tll.getTitle());

                tagTllLabels.viewTll.setColorCircle1(0);
                tagTllLabels.viewTll.setColorCircle2(tll.getFat().getColor());

                tagTllLabels.viewTll.setColorCircle3(tll.getSaturatedFat().getColor());
                tagTllLabels.viewTll.setColorCircle4(tll.getSugar().getColor());
                tagTllLabels.viewTll.setColorCircle5(tll.getSalt().getColor());
                // Statuses 0 to 4 index LABEL_COLOR_BAR directly, and any other value uses entry
                // 0.
                if (glutenStatus >= 0 && glutenStatus < 5) {
                    tagTllLabels.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
                } else {
                    tagTllLabels.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);

                }
            }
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
        // Values below 0 or above 3 become 0, so 4 stores 0 and 3 stays 3.
        if (glutenStatus > 3 || glutenStatus < 0) {
            glutenStatus = 0;
        }
        this.glutenStatus = glutenStatus;

    }

    @Override
    public Label getLabel() {
        return null;
    }

    /**
     * Private holder, so only this row reads the cached views.
     */
    private static class TllTag {
        public LinearLayout layout_tll;
        public TextView title;
        public AdapterTrafficLight viewTll;
        protected View viewColorBarLeft;

    }

    @Override
    public boolean isExtended() {
        return false;
    }

    @Override
    public void changeExtendedStatus() {

    }
}
