/*
 * Builds the compare-screen row for one Tll item. In the expanded layout, a TrafficLight panel
 * shows energy, fat, saturates, sugars and salt as a weight, a daily percent and a colour, showing
 * "-" and colour 0 for any nutrient whose value is -1. Two buttons in that layout open
 * ScanCompareBarcode with the item's barcode. The compact layout shows the title and five
 * AdapterTrafficLight circles. isExtended starts true, changeExtendedStatus only sets it to true,
 * and isExtended() returns true.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanCompareBarcode;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.util.ui.AdapterTrafficLight;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoBold;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

import java.util.Locale;

/**
 * The Class ExpandableTllRowCompare.
 */
public class ExpandableTllRowCompare implements Row {
     /**
      * Holder for the compact item_tll layout, cached in the view's tag.
      */
     private static class TllTag {

	/** The title. */
	public CustomTextViewRobotoBold title;

        /**
         * Circles 1 to 5 show the energy, fat, saturates, sugar and salt colours; circle 1 always
         * receives 0.
         */
        public AdapterTrafficLight viewTll;

	/**
	 * Clickable container whose listener reports mPositionRow.
	 */
	public LinearLayout layout_tll;

	protected View viewColorBarLeft;
    }

    /**
     * The Class TllLabelsTag.
     */
     public static class TllLabelsTag {

	/** The title. */
	public CustomTextViewRobotoBold title_tll, each_serve;

        /**
         * Expanded nutrient panel, filled field by field on every bind.
         */
        public TrafficLight trafficLight;

	/**
	 * Container of the expanded row, which takes the click listener.
	 */
	public LinearLayout layout_tll;
	
	/** The compare button. */
	ImageView btn_compare_row;
	
	/** The search button. */
	Button bSearch;

	protected View viewColorBarLeft;
    }

    /** The adapter listener. */
    private AlternativesListMainAdapter.AdapterClickListener adapterListener;

    /** The position. */
    private int mPositionRow;

    /** The is extended. */
    private boolean isExtended;

    /** The gluten status. */
    protected int glutenStatus = 0;

    /** The inflater. */
    private LayoutInflater inflater;

    /** The tll. */
    private Tll tll;
    
    /** The Context*/
    Context mcontext;

    /**
     * Set to this row's barcode when the expanded layout is inflated; the buttons read the barcode
     * from their own tags instead.
     */
    String compare_Barcode_row = "";
    /** The start animation. */
    private boolean startAnimation;

   
    /**
     * mPositionRow starts at 1, and isExtended and startAnimation start true, so the first bind is
     * expanded and animated.
     */
    public ExpandableTllRowCompare(LayoutInflater inflater, Tll tll, Context mcontextNew) {
        this.inflater = inflater;
        this.mcontext = mcontextNew;
        this.tll = tll;
        this.mPositionRow = 1;
        this.startAnimation = true;
        this.isExtended = true;
        this.glutenStatus = 0;
    }

    /**
     * dataPosition and row are not read; clicks report mPositionRow.
     */
    @Override
    public View getRowView(final int row, final int dataPosition,
            View convertView, ViewGroup parent) {
        View rowView;
        // Recycles convertView only when its tag is a TllLabelsTag; otherwise it inflates
        // tll_big_row_compare with a null parent.
        if (this.isExtended) {
            TllLabelsTag tllLabelTag = new TllLabelsTag();
            if (convertView != null
                    && convertView.getTag() instanceof TllLabelsTag) {
                tllLabelTag = (TllLabelsTag) convertView.getTag();
                rowView = convertView;
            } else {
                tllLabelTag = new TllLabelsTag();
                rowView = this.inflater.inflate(R.layout.tll_big_row_compare,null);
                tllLabelTag.trafficLight = (TrafficLight) rowView
                        .findViewById(R.id.trafficLight);
                
                tllLabelTag.each_serve = (CustomTextViewRobotoBold) rowView
                        .findViewById(R.id.each_serve);

                tllLabelTag.title_tll = (CustomTextViewRobotoBold) rowView
                        .findViewById(R.id.title_tll);
                tllLabelTag.layout_tll = (LinearLayout) rowView
                        .findViewById(R.id.layout_tllbigrowCompare);
                tllLabelTag.btn_compare_row=(ImageView) rowView.findViewById(R.id.btn_compare_row);
                tllLabelTag.bSearch=(Button) rowView.findViewById(R.id.bSearch);
                
                rowView.setTag(tllLabelTag);
                
                // Both buttons send the barcode held in the clicked view's tag, which every bind
                // sets, under the key TAG_TLL_COMPARE_BUTTON to ScanCompareBarcode.
                compare_Barcode_row = tll.getBarcode();
                // The listeners are created once per inflated view and read the barcode at click
                // time, so they hold no reference to a particular item.
                tllLabelTag.bSearch.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mcontext,ScanCompareBarcode.class);
						intent.putExtra("TAG_TLL_COMPARE_BUTTON", (String) v.getTag());
						mcontext.startActivity(intent);
						
					}
				});
                
                tllLabelTag.btn_compare_row.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mcontext,ScanCompareBarcode.class);
						intent.putExtra("TAG_TLL_COMPARE_BUTTON", (String) v.getTag());
						mcontext.startActivity(intent);
						
					}
				});
            }
            // Retagging on every bind keeps a recycled row's buttons sending the current item's
            // barcode, not the barcode of the item the view was inflated for.
            tllLabelTag.bSearch.setTag(tll.getBarcode());
            tllLabelTag.btn_compare_row.setTag(tll.getBarcode());
            // tllLabelTag cannot be null at this point, so this check only skips binding when the
            // layout has no trafficLight view.
            if (tllLabelTag != null && tllLabelTag.trafficLight != null) {

                final Locale lE = new Locale("en", "US");
                // Energy always gets colour 0; only the other four nutrients carry a colour from
                // the data.
                tllLabelTag.trafficLight.setEnergyColor(0);
                // -1 marks a missing value. For example, 1523.6 kJ, 364.2 kcal and a daily percent
                // of 17.5 give 1524kJ-364kcal and 18%.
                if (this.tll.getEnergy().getValueKJ().doubleValue() != -1) {
                    tllLabelTag.trafficLight.setEnergyWeight(String.format(lE,
                            "%.0f", this.tll.getEnergy().getValueKJ())
                            + "kJ"
                            + "-"
                            + String.format(lE, "%.0f",
                            this.tll.getEnergy().getValuekcal()) + "kcal");
                    tllLabelTag.trafficLight.setEnergyValue(Math.round(this.tll
                            .getEnergy().getDaily_percent())
                            + "%");
                } else {
                    tllLabelTag.trafficLight.setEnergyWeight("-");
                    tllLabelTag.trafficLight.setEnergyValue("-");
                }

                // Weights keep one decimal and percentages are rounded: fat 12.34 with a daily
                // percent of 17.4 shows 12.3 followed by the R.string.g text, and 17%.
                if (this.tll.getFat().getValue().doubleValue() != -1) {
                    tllLabelTag.trafficLight.setFatWeight(String.format(lE, "%.1f",
                            this.tll.getFat().getValue())
                            + this.mcontext.getString(R.string.g));
                    tllLabelTag.trafficLight.setFatValue(Math.round(this.tll
                            .getFat().getDaily_percent())
                            + "%");
                    tllLabelTag.trafficLight.setFatColor(this.tll.getFat().getColor());
                } else {
                    // A missing value also resets the text and colour, so a recycled view keeps
                    // nothing from its previous item.
                    tllLabelTag.trafficLight.setFatWeight("-");
                    tllLabelTag.trafficLight.setFatValue("-");
                    tllLabelTag.trafficLight.setFatColor(0);
                }

                if (this.tll.getSaturatedFat().getValue().doubleValue() != -1) {
                    tllLabelTag.trafficLight.setSaturatesWeight(String.format(lE, "%.1f",
                            this.tll.getSaturatedFat().getValue())
                            + this.mcontext.getString(R.string.g));
                    tllLabelTag.trafficLight.setSaturatesValue(Math.round(this.tll
                            .getSaturatedFat().getDaily_percent())
                            + "%");
                    tllLabelTag.trafficLight.setSaturatesColor(this.tll.getSaturatedFat()
                            .getColor());
                } else {
                    tllLabelTag.trafficLight.setSaturatesWeight("-");
                    tllLabelTag.trafficLight.setSaturatesValue("-");
                    tllLabelTag.trafficLight.setSaturatesColor(0);
                }

                if (this.tll.getSugar().getValue().doubleValue() != -1) {
                    tllLabelTag.trafficLight.setSugarsWeight(String.format(lE, "%.1f",
                            this.tll.getSugar().getValue())
                            + this.mcontext.getString(R.string.g));
                    tllLabelTag.trafficLight.setSugarsValue(Math.round(this.tll
                            .getSugar().getDaily_percent())
                            + "%");
                    tllLabelTag.trafficLight.setSugarsColor(this.tll.getSugar()
                            .getColor());
                } else {
                    tllLabelTag.trafficLight.setSugarsWeight("-");
                    tllLabelTag.trafficLight.setSugarsValue("-");
                    tllLabelTag.trafficLight.setSugarsColor(0);
                }

                // Salt follows the same -1 rule, with one decimal in its weight.
                if (this.tll.getSalt().getValue().doubleValue() != -1) {
                    tllLabelTag.trafficLight.setSaltWeight(String.format(lE, "%.1f",
                            this.tll.getSalt().getValue())
                            + this.mcontext.getString(R.string.g));

                    tllLabelTag.trafficLight.setSaltValue(Math.round(this.tll
                            .getSalt().getDaily_percent())
                            + "%");
                    tllLabelTag.trafficLight.setSaltColor(this.tll.getSalt().getColor());
                } else {
                    tllLabelTag.trafficLight.setSaltWeight("-");
                    tllLabelTag.trafficLight.setSaltValue("-");
                    tllLabelTag.trafficLight.setSaltColor(0);
                }

                // Plays only on the first bind after construction or after changeExtendedStatus,
                // then clears the flag so rebinds while scrolling don't replay it.
                if (this.startAnimation) {
                    // Slides the row down from 5% of the parent's height above its place to its
                    // place, with no horizontal movement.
                    Animation translation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_PARENT, -0.05f,
                            Animation.RELATIVE_TO_PARENT, 0.0f);
                    // Fill-after keeps the final, untranslated position once the 300 ms run ends.
                    translation.setFillAfter(true);
                    translation.setDuration(300);

                    rowView.startAnimation(translation);
                    this.startAnimation = false;
                }

                // The unit is the R.string.g text when getServing_unit() is exactly 0.0, and mL
                // otherwise.
                tllLabelTag.each_serve.setText(
                    this.mcontext.getString(R.string.each100) +" "+ (this.tll.getServing_unit() == 0.0 ?
                     this.mcontext.getString(R.string.g)
                     : "mL") +" 2131886287");
                tllLabelTag.title_tll.setText(this.tll.getTitle());

                // The listener reads mPositionRow when clicked, so a later setPosition changes the
                // position it reports.
                if (this.adapterListener != null) {
                    tllLabelTag.layout_tll
                            .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            adapterListener.rowClicked(mPositionRow);
                        }
                    });
                }
            }
        } else {
            // Compact branch: the same recycling rule, applied to TllTag and item_tll.
            TllTag tllTag = new TllTag();
            if (convertView != null && convertView.getTag() instanceof TllTag) {
                tllTag = (TllTag) convertView.getTag();
                rowView = convertView;
            } else {
                tllTag = new TllTag();
                rowView = this.inflater.inflate(R.layout.item_tll, null);

                tllTag.layout_tll = (LinearLayout) rowView
                        .findViewById(R.id.layout_tll);

                tllTag.title = (CustomTextViewRobotoBold) rowView
                        .findViewById(R.id.item_tll_title);

                tllTag.viewTll = (AdapterTrafficLight) rowView
                        .findViewById(R.id.adapterTll);
                
                rowView.setTag(tllTag);
            }

            if (tllTag != null && this.tll != null) {
                tllTag.title.setText(this.tll.getTitle());
                // Circle 1 is always 0. Circles 2 to 5 take the fat, saturates, sugar and salt
                // colours, or 0 when the value is -1.
                tllTag.viewTll.setColorCircle1(0);

                if (this.tll.getFat().getValue().doubleValue() != -1) {
                    tllTag.viewTll.setColorCircle2(this.tll.getFat().getColor());
                } else {
                    tllTag.viewTll.setColorCircle2(0);
                }

                if (this.tll.getSaturatedFat().getValue().doubleValue() != -1) {
                    tllTag.viewTll.setColorCircle3(this.tll.getSaturatedFat()
                            .getColor());
                } else {
                    tllTag.viewTll.setColorCircle3(0);
                }

                if (this.tll.getSugar().getValue().doubleValue() != -1) {
                    tllTag.viewTll.setColorCircle4(this.tll.getSugar().getColor());
                } else {
                    tllTag.viewTll.setColorCircle4(0);
                }

                if (this.tll.getSalt().getValue().doubleValue() != -1) {
                    tllTag.viewTll.setColorCircle5(this.tll.getSalt().getColor());
                } else {
                    tllTag.viewTll.setColorCircle5(0);
                }
                // Asks the custom view to redraw now that its five colours may have changed.
                tllTag.viewTll.invalidate();

                if (this.adapterListener != null) {
                    tllTag.layout_tll.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            adapterListener.rowClicked(mPositionRow);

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
    public void setAdapterListener(AlternativesListMainAdapter.AdapterClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Returns the stored position, which is 1 until setPosition is called.
     */
    @Override
    public int getPosition() {
        return this.mPositionRow;
    }

    @Override
    public void setPosition(int position) {
        this.mPositionRow = position;
    }

    /**
     * Reports true regardless of the field.
     */
    @Override
    public boolean isExtended() {
        return true;
    }

    /**
     * Does not toggle: it keeps the expanded mode and re-arms the slide-in for the next bind.
     */
    @Override
    public void changeExtendedStatus() {
        this.isExtended = true;
        this.startAnimation = true;
    }

    @Override
    public int getGlutenStatus() {

        return this.glutenStatus;
    }

    /**
     * Values outside 0 to 3 are stored as 0, so 5 becomes 0 and 2 stays 2. getRowView in this
     * class does not read the status.
     */
    @Override
    public void setGlutenStatus(int glutenStatus) {

        if (glutenStatus > 3 || glutenStatus < 0) {
            glutenStatus = 0;
        }
        this.glutenStatus = glutenStatus;
    }

    /**
     * Returns the Tll passed to the constructor, typed as Label.
     */
    @Override
    public Label getLabel() {

        return this.tll;
    }
}
