/*
 * Builds a list row that shows a product's health star rating with its energy, saturated fat,
 * sugars and sodium values, plus two controls that each open the ScanCompareBarcode screen for the
 * shown product. getRowView inflates hsr_big_row_compare only when the recycled view lacks this
 * row's holder, caches the children in an HsrLabelsTag, and rebinds every value from the Hsr bean
 * on each call. The constructor and changeExtendedStatus both set isExtended to true, and
 * isExtended() returns true, so the expanded layout is the one returned. Row clicks go to the
 * listener given through setAdapterListener, together with the stored position.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanCompareBarcode;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;
import com.dalrodor.foodswitch.util.ui.CustomTextViewRobotoMedium;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.StarRating;

import java.util.Locale;

/**
 * Row showing the HSR rating of a product, with buttons that open the barcode scanner
 * to compare it against another product. The row is always shown expanded.
 */
public class ExpandableHsrRowCompare implements Row{



	/**
	 * Set to true by the constructor and by changeExtendedStatus, and getRowView branches on it.
	 */
	private  boolean isExtended;
	private Hsr hsr;

	/**
	 * Passed to rowClicked by the row's click listener; it starts at 1 and changes only through
	 * setPosition.
	 */
	private int position;
	/**
	 * Kept within 0 to 3 by setGlutenStatus and returned by getGlutenStatus.
	 */
	protected int glutenStatus = 0;
	private  LayoutInflater inflater;
	private AlternativesListMainAdapter.AdapterClickListener adapterListener;
	Context mcontext;
	
	String compare_Barcode_row="";

	/**
	 * Constructor to prepare the view 
	 * @param inflater
	 * @param hsr
	 * @param mcontext
	 */
	public ExpandableHsrRowCompare(LayoutInflater inflater, Hsr hsr,Context mcontext) {
	this.inflater = inflater;
		this.mcontext=mcontext;
		this.hsr = hsr;
		this.position = 1;
		this.glutenStatus = 0;
		isExtended=true;
		
	}

	@Override
	public View getRowView(final int rowType, final int pos, View convertView, final ViewGroup parent) {
		if(isExtended) {
			
			
			HsrLabelsTag holder = new HsrLabelsTag();
			// Reuses convertView only when its tag is this row's holder type; a null view, or one
			// built by another row type, is inflated again, so a view is never bound through the
			// wrong holder.
			if(convertView == null || !(convertView.getTag() instanceof HsrLabelsTag)) {
				
				convertView = inflater.inflate(R.layout.hsr_big_row_compare,null);
				holder.starRating = (StarRating) convertView.findViewById(R.id.starRating);
				holder.layout_tll = (LinearLayout)convertView.findViewById(R.id.layout_hsrbigrow);
				holder.title_hsr = (CustomTextViewRobotoMedium)convertView.findViewById(R.id.title_hsr);
				holder.btn_compare_row = (ImageView) convertView.findViewById(R.id.btn_compare_row);
				holder.bSearch = (Button) convertView
						.findViewById(R.id.bSearch);
				convertView.setTag(holder);
				
				// Both click listeners read the barcode from the clicked view's tag, which every
				// bind sets to the barcode of the row being shown.
				compare_Barcode_row=	 hsr.getBarcode(); 
				holder.bSearch.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The scan screen receives the clicked view's tag under the extra key
						// TAG_TLL_COMPARE_BUTTON.
						Intent intent = new Intent(mcontext,
								ScanCompareBarcode.class);
						intent.putExtra("TAG_TLL_COMPARE_BUTTON", 
								(String) v.getTag());
						mcontext.startActivity(intent);

								

					}
				});

				holder.btn_compare_row.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {


						Intent intent = new Intent(mcontext,
								ScanCompareBarcode.class);
						intent.putExtra("TAG_TLL_COMPARE_BUTTON", 
								(String) v.getTag());
						mcontext.startActivity(intent);

					}
				});


				
				


			} else {
				// The holder created above is replaced by the one cached on the recycled view.
				holder = (HsrLabelsTag) convertView.getTag();
			}
			holder.bSearch.setTag(hsr.getBarcode());
			holder.btn_compare_row.setTag(hsr.getBarcode());

			if(holder != null && holder.starRating != null) {
				// A fixed en-US locale keeps the formatted digits the same whatever the device
				// locale; for example 1523.6 kJ and 364.2 kcal show as 1524kJ-364kcal.
				Locale mlocale = new Locale("en", "US");
				holder.title_hsr.setText(hsr.getTitle());
				holder.starRating.setHealthStar(hsr.getHSRScore().floatValue());
				
				
				if(hsr.getEnergy() != null) {
					holder.starRating.setValueEnergy(String.format(mlocale,"%.0f",hsr.getEnergy().getValueKJ()) + "kJ-" + String.format(mlocale,"%.0f",hsr.getEnergy().getValuekcal()) + "kcal");
				} else {
					holder.starRating.setValueEnergy("-");
				}
				
				// A value of -1 marks a missing nutrient and shows as a dash; fat and sugars
				// otherwise print the value, a space and the R.string.g text, while sodium is
				// rounded to whole mg, e.g. 412.7 becomes 413 mg.
				if(hsr.getFat().doubleValue() != -1)
					holder.starRating.setValueSatFat(String.valueOf(hsr.getFat() +" "+ mcontext.getString(R.string.g)));
				else
					holder.starRating.setValueSatFat("-");
				
				if(hsr.getSugars().doubleValue() != -1)
					holder.starRating.setValueSugars(String.valueOf(hsr.getSugars() +" "+ mcontext.getString(R.string.g)));
				else
					holder.starRating.setValueSugars("-");
				
				if(hsr.getSodium().doubleValue() != -1)
					holder.starRating.setValueSodium(String.format(mlocale,"%.0f",hsr.getSodium()) + " mg");
				else
					holder.starRating.setValueSodium("-");
				// A serving unit of 0 puts the R.string.g text after R.string.per100; any other
				// value puts mL.
				holder.starRating.setValuePer(mcontext.getString(R.string.per100) + (hsr.getServing_unit().doubleValue() == 0.0 ?  mcontext.getString(R.string.g)  : "mL" ));
				
				// The listener is attached only if one was set before this bind, and it reports
				// the stored position, not the pos argument.
				if(adapterListener != null) {
					holder.layout_tll.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	adapterListener.rowClicked(position);
	                    }
	                });
				}
				
			}
		} else {
			
			HsrTag holder;
			// The compact layout holds a title and a star rating, recycled the same way through an
			// HsrTag holder.
			if(convertView == null || !(convertView.getTag() instanceof HsrTag)) {
				holder = new HsrTag();
				convertView = inflater.inflate(R.layout.item_hsr, null);
				holder.layout_hsr = (LinearLayout)convertView.findViewById(R.id.layout_hsr);
				holder.title = (CustomTextViewRobotoMedium)convertView.findViewById(R.id.item_hsr_title);
				holder.viewHsr = (AdapterStarRating) convertView.findViewById(R.id.adapterHsr);
				convertView.setTag(holder);
			} else {
				holder = (HsrTag) convertView.getTag();
			}
			
			if(holder != null && holder.title != null && hsr != null) {
				holder.title.setText(hsr.getTitle());
				holder.viewHsr.setRating(hsr.getHSRScore().floatValue());
				
				if(adapterListener != null) {
					holder.layout_hsr.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	adapterListener.rowClicked(position);
	                    }
	                }); 
				}
			}
		}
		
		return convertView;
	}

	/**
	 * Sets the listener notified when the row is clicked.
	 * @param listener
	 */
	public void setAdapterListener(AlternativesListMainAdapter.AdapterClickListener listener) {
		adapterListener = listener;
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
	public boolean isExtended() {
		return true;
	}
	
	@Override
	public void changeExtendedStatus() {
			isExtended=true;

		
	}

	@Override
	public int getGlutenStatus() {
		return glutenStatus;
	}

	@Override
	public void setGlutenStatus(int glutenStatus) {
		// Values outside 0 to 3 become 0; for example 5 is stored as 0 and 2 stays 2.
		this.glutenStatus = (glutenStatus > 3 || glutenStatus < 0)? 0 : glutenStatus;
	}



	@Override
	public Label getLabel() {
		return hsr;
	}
	
	

	private static class ViewPagerTag {
		public CustomViewPager viewPager;
	}

	private static class HsrTag {
		public LinearLayout layout_hsr;
		public CustomTextViewRobotoMedium title;
		public AdapterStarRating viewHsr;
		protected View viewColorBarLeft;
	}

	/**
	 * Caches the children of an inflated hsr_big_row_compare view as its tag so a rebind skips
	 * findViewById.
	 */
	public static class HsrLabelsTag {

		public LinearLayout layout_tll;

		public StarRating starRating;
		public CustomTextViewRobotoMedium title_hsr;
		protected View viewColorBarLeft;
		ImageView btn_compare_row;
		Button bSearch;
	}
	
	
}
