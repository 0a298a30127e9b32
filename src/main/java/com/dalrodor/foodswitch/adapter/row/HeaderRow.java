/*
 * Builds the section header view of a sectioned list. getRowView inflates one of three header
 * layouts, keeps its title and label views in a HeaderTag stored on the view, and then fills the
 * title and a gluten or vegetarian label on every call. The label depends on two fields set
 * through the constructors and setters: a non-zero glutenStatus takes precedence, and otherwise
 * vegetarianStatus chooses between two text labels or none. Position is fixed at 0 and no Label is
 * supplied, while the extended flag only flips when changeExtendedStatus is called.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoBold;

import java.util.Locale;

public class HeaderRow implements Row {

    private int isMl;
    private double servingSize;
    protected int glutenStatus;
    /**
     * -1 means no vegetarian label. The three-argument constructor leaves it at -1, while the
     * five-argument one overwrites it with whatever value is passed.
     */
    protected int vegetarianStatus = -1;
    private boolean isExtended = false;
    protected String header;
    protected LayoutInflater inflater;
    public static final String TAG = "HeaderRow";
    public Context context;

    /**
     * Gluten status goes through setGlutenStatus so that out-of-range values become 0 before
     * getRowView uses the value as an array index.
     */
    public HeaderRow(LayoutInflater inflater, String header, int glutenStatus, Context context, int vegan_status) {
        Log.e(TAG, "::HeaderRow:header " + header);
        this.inflater = inflater;
        this.header = header;
        this.context = context;
        setGlutenStatus(glutenStatus);
        setVegetarianStatus(vegan_status);
    }

    public HeaderRow(LayoutInflater inflater, String header, Context context) {
        Log.e(TAG, "::HeaderRow:header " + header);
        this.inflater = inflater;
        this.header = header;
        this.context = context;
        this.glutenStatus = 0;
        this.isExtended = false;
    }

    public void setVegetarianStatus(int vegetarianStatus) {
        this.vegetarianStatus = vegetarianStatus;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public View getRowView(int section, int row, View convertView,
                           ViewGroup parent) {
        Log.e(TAG, "::getView:section " + section + " row " + row);

        HeaderTag tag;

        SessionManager sesM = new SessionManager(context);

        // The session's stored country and language are applied again on each call. This runs
        // before the layout choice, so whatever default locale it sets is the one the en_KW test
        // below reads.
        LocaleHelper.setLocaleforCurrentCountry(context, sesM.getDefaluAppCountry(), sesM.getDefaluAppLanguage());

        // A recycled view is reused only if its tag is a HeaderTag, so a view inflated by a
        // different row type is never cast to the wrong holder.
        if (convertView != null && convertView.getTag() instanceof HeaderTag) {
            tag = (HeaderTag) convertView.getTag();
        } else {
            // The en_KW locale wins over everything else. Otherwise, a header equal (ignoring
            // case) to one of three fixed titles gets the plain alternative layout, and every
            // other title gets the _hc variant.
            if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                convertView = inflater.inflate(R.layout.alternative_header_kw, null);
            } else if (header.equalsIgnoreCase("Selected Product")
                    || header.equalsIgnoreCase("المنتج المحدّد")
                    || header.equalsIgnoreCase("選取產品")) {
                convertView = inflater.inflate(R.layout.alternative_header, null);
            } else {
                convertView = inflater.inflate(R.layout.alternative_header_hc, null);
            }
            PrefsWrapper.with(FoodSwitchApp.getAppContext());

            // This is read only when a view is inflated, so a recycled view keeps the visibility
            // it had when it was first built. PrefsWrapper.with binds the app context before
            // getString is called.
            if (PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "").equals("purchase")) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }

            tag = new HeaderTag();

            tag.header = (TextView) convertView.findViewById(R.id.alternativeHeaderTitle);
            tag.gluten = (CustomTextViewRobotoBold) convertView.findViewById(R.id.alternativeHeaderGluten);

            if (sesM.getCompareEnabledNew()) {
                tag.header.setVisibility(View.VISIBLE);
                tag.gluten.setVisibility(View.GONE);
            } else {
                tag.header.setVisibility(View.VISIBLE);
                tag.gluten.setVisibility(View.GONE);
            }


            convertView.setTag(tag);
        }

        // The title is written on every call, including for recycled views, so a reused view never
        // shows another row's header.
        tag.header.setText(header);
        // With glutenStatus 2 and comparison off, the label shows Label_GLUTEN_MESS[2] in colour
        // LABEL_COLOR_BAR[2]. With comparison on, the label text is blanked.
        if (glutenStatus != 0) {

            if (sesM.getCompareEnabledNew()) {

                tag.gluten.setText("");

            } else {

                tag.gluten.setText(Constants.Label_GLUTEN_MESS[glutenStatus]);
                tag.gluten.setTextColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
            }

        } else {

            // This is the fallback when gluten status is 0. A value of 1 shows the vegetarian
            // string in colour index 0, and 0 shows the non-vegetarian string in colour index 4.
            // Anything else, such as the default -1, clears the text so a recycled view keeps no
            // stale label.
            if (vegetarianStatus == 1) {
                tag.gluten.setTextColor(Constants.LABEL_COLOR_BAR[0]);
                tag.gluten.setText(R.string.vegetarian);
            } else if (vegetarianStatus == 0) {
                tag.gluten.setTextColor(Constants.LABEL_COLOR_BAR[4]);
                tag.gluten.setText(R.string.non_vegetarian);
            } else {
                tag.gluten.setText("");
            }
        }


        return convertView;
    }

    @Override
    public boolean isExtended() {
        return isExtended;
    }

    @Override
    public void changeExtendedStatus() {
        isExtended = !isExtended;
    }


    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        // The status is clamped to 0..4, so 7 or -2 become 0, which also sends getRowView into the
        // vegetarian branch.
        this.glutenStatus = (glutenStatus > 4 || glutenStatus < 0) ? 0 : glutenStatus;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    protected static class HeaderTag {
        protected TextView header;
        protected CustomTextViewRobotoBold gluten;
    }

    @Override
    public Label getLabel() {
        return null;
    }

}
