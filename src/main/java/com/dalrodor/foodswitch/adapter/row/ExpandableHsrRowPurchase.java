/*
 * Builds a purchase-list row for a product's health star rating that switches between a compact
 * layout and an expanded layout with energy, saturated fat, sugars and sodium. isExtended starts
 * false and changeExtendedStatus flips it, so getRowView returns the compact view until the first
 * toggle. Each layout caches its children in its own holder type, and the instanceof check on the
 * tag makes a view of the other type inflate again. Both layouts strip double quotes from the
 * title, bind gluten markers from the product's gluten status and the SessionManager filter, and
 * colour a left bar from the row's glutenStatus; clicks report the pos argument given to
 * getRowView.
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
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.AdapterStarRating;
import com.dalrodor.foodswitch.util.ui.CustomTextView;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.StarRating;

import java.util.Locale;

/**
 * Row showing the HSR rating of a product in the purchase lists. The row toggles between
 * a compact view and an expanded view with the nutrient details.
 */
public class ExpandableHsrRowPurchase implements Row{

	/**
	 * Starts false; changeExtendedStatus toggles it, and getRowView picks the layout from it on
	 * each call.
	 */
	private  boolean isExtended;
	private Hsr hsr;

	/**
	 * Returned by getPosition; the click listeners report the pos argument instead.
	 */
	private int position;
	/**
	 * Indexes Constants.LABEL_COLOR_BAR for the left colour bar; setGlutenStatus keeps it within 0
	 * to 3.
	 */
	protected int glutenStatus = 0;
	private  LayoutInflater inflater;
	private PurchaseAlternativesListMainAdapter.AdapterClickListener adapterListener;
	Context context;
	
	/**
	 * Created in the constructor from the row's context; its getFilter value indexes
	 * Constants.FILTER_TITLE.
	 */
	SessionManager sessionManager;

	/**
	 * Constructor to prepare the view 
	 * @param inflater
	 * @param hsr
	 * @param context
	 */
	public ExpandableHsrRowPurchase(LayoutInflater inflater, Hsr hsr,Context context) {
		this.inflater = inflater;
		this.hsr = hsr;
		this.position = 0;
		this.glutenStatus = 0;
		this.isExtended = false;
		this.context = context;
		sessionManager=new SessionManager(context);
		
	}

	@Override
	public View getRowView(final int rowType, final int pos, View convertView, final ViewGroup parent) {
		
		if(isExtended) {
			HsrLabelsTag holder = new HsrLabelsTag();
			// Reuses convertView only when its tag is this layout's holder type; a compact view or
			// a null view is inflated again as hsr_big_row.
			if(convertView == null || !(convertView.getTag() instanceof HsrLabelsTag)) {
				convertView = inflater.inflate(R.layout.hsr_big_row,null);
				holder.starRating = (StarRating) convertView.findViewById(R.id.starRating);
				holder.layout_tll = (LinearLayout)convertView.findViewById(R.id.layout_hsrbigrow);
				holder.title_hsr = (CustomTextView)convertView.findViewById(R.id.title_hsr);
				holder.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);

				holder.food_type = (TextView)convertView.findViewById(R.id.food_type);
				holder.nutrient_type = (TextView)convertView.findViewById(R.id.nutrient_type);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
				// The rating bar is set to 3.5 once at inflation; later binds leave it unchanged.
				holder.ratingBar.setRating(3.5f);



				convertView.setTag(holder);
			} else {
				holder = (HsrLabelsTag) convertView.getTag();
			}


				// The gluten markers, colour bar, title, nutrient values and click listener below
				// are all inside this check, so none are bound when the filter titles are not
				// loaded or the holder has no star rating.
				if(sessionManager!=null && Constants.FILTER_TITLE!=null && holder!=null && holder.starRating != null) {

					if(hsr.getVegetarianStatus()==1){
						holder.food_type.setVisibility(View.GONE);
					}else if(hsr.getVegetarianStatus()==0){
						holder.food_type.setVisibility(View.GONE);
					}else {
						holder.food_type.setVisibility(View.GONE);
					}


					// Statuses 0 and 5 hide the gluten text without setting it; any other status
					// indexes Constants.Label_GLUTEN_MESS directly, so it must be a valid index
					// there.
					if(hsr.getGlutenStatus()==0 || hsr.getGlutenStatus()==5) {


						holder.nutrient_type.setVisibility(View.GONE);


					}else{

						holder.nutrient_type.setVisibility(View.GONE);

						holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[hsr.getGlutenStatus()]);

						// Statuses 1 or 4 take nut_status_bg, 2 takes amber_status_bg and 3 takes
						// orangyred_status_bg, applied only when the active filter title equals
						// GlutenSwitch ignoring case; in every branch nutrient_type ends with GONE
						// visibility.
						if(hsr.getGlutenStatus()==1 || hsr.getGlutenStatus()==4) {
							// sessionManager.getFilter() is used as an index into
							// Constants.FILTER_TITLE, so it must lie within that array.
							if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
								holder.nutrient_type.setVisibility(View.GONE);
								holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);

								if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

									holder.nutrient_type.setVisibility(View.GONE);


								}else{
									holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
								}
							}else{
								holder.nutrient_type.setVisibility(View.GONE);
							}
						}else if(hsr.getGlutenStatus()==2) {
							if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
								holder.nutrient_type.setVisibility(View.GONE);
								holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);

								if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

									holder.nutrient_type.setVisibility(View.GONE);


								}else{
									holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
								}
							}else{
								holder.nutrient_type.setVisibility(View.GONE);
							}
						}


						else if(hsr.getGlutenStatus()==3) {
							if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
								holder.nutrient_type.setVisibility(View.GONE);
								holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
								if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

										holder.nutrient_type.setVisibility(View.GONE);


								}else{
									holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
								}
							}else{
								holder.nutrient_type.setVisibility(View.GONE);
							}
						}

				}

					// The row's own glutenStatus, not the product's, picks the bar colour; below 0
					// or from 5 up falls back to index 0, while for example 2 uses
					// LABEL_COLOR_BAR[2].
					if(glutenStatus < 0 || glutenStatus >= 5)
						holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
					else
						holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);

					// Every double quote character is removed, e.g. "Oat" bar becomes Oat bar.
					holder.title_hsr.setText(hsr.getTitle().replaceAll("\"", ""));
					holder.starRating.setHealthStar(hsr.getHSRScore().floatValue());

				// The en-US locale keeps the digits the same whatever the device locale; for
				// example 1523.6 kJ and 364.2 kcal show as 1524kJ-364kcal.
				Locale mlocale = new Locale("en", "US");
			holder.starRating.setValueEnergy(String.format(mlocale,"%.0f",hsr.getEnergy().getValueKJ()) + "kJ-" + String.format(mlocale,"%.0f",hsr.getEnergy().getValuekcal()) + "kcal");

			// Fat and sugars print the raw value followed directly by the R.string.g text with no
			// space, and sodium is rounded to whole mg.
			holder.starRating.setValueSatFat(String.valueOf(hsr.getFat() +context.getString(R.string.g)));
			holder.starRating.setValueSugars(String.valueOf(hsr.getSugars() +context.getString(R.string.g)));
			holder.starRating.setValueSodium(String.format(mlocale,"%.0f",hsr.getSodium()) + " mg");

			// A serving unit of 0 shows PER 100 followed by the R.string.g text; any other value
			// shows PER 100ml.
			holder.starRating.setValuePer("PER 100" + (hsr.getServing_unit().doubleValue()==0.0 ?  context.getString(R.string.g)  : "ml" ));

				// Attached only if a listener was set before this bind; it reports the pos
				// argument of this call.
				if(adapterListener != null) {
					holder.layout_tll.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	adapterListener.rowClicked(pos);
	                    }
	                });
				}
				
			}
		} else {
			
			HsrTag holder;
			if(convertView == null || !(convertView.getTag() instanceof HsrTag)) {
				holder = new HsrTag();

				// PrefsWrapper.with is given the application context before the static getString
				// read below.
				PrefsWrapper.with(FoodSwitchApp.getAppContext());

				// The layout is chosen only when a new view is inflated: purchase picks
				// item_hsr_purchase and any other value picks item_hsr_, while a recycled view
				// keeps the layout it was built with.
				String ScannerType = PrefsWrapper.getString("FROM_SCREEN_PURCHASE", "");
				if(ScannerType.equals("purchase")) {
					convertView = inflater.inflate(R.layout.item_hsr_purchase, null);
				}else{
					convertView = inflater.inflate(R.layout.item_hsr_, null);
				}

				holder.layout_hsr = (LinearLayout)convertView.findViewById(R.id.layout_hsr);
				holder.title = (TextView)convertView.findViewById(R.id.item_hsr_title);
				holder.viewHsr = (AdapterStarRating) convertView.findViewById(R.id.adapterHsr);
				holder.viewColorBarLeft = convertView.findViewById(R.id.viewColorBarLeft);

				holder.food_type = (TextView)convertView.findViewById(R.id.food_type);
				holder.nutrient_type = (TextView)convertView.findViewById(R.id.nutrient_type);

				convertView.setTag(holder);
			} else {
				holder = (HsrTag) convertView.getTag();
			}
			
			// Everything below runs only when the holder has a title view and the product is
			// non-null.
			if(holder != null && holder.title != null && hsr != null) {
				holder.title.setText(hsr.getTitle().replaceAll("\"", ""));

				if(hsr.getVegetarianStatus()==1){
					holder.food_type.setVisibility(View.GONE);
				}else if(hsr.getVegetarianStatus()==0){
					holder.food_type.setVisibility(View.GONE);
				}else {
					holder.food_type.setVisibility(View.GONE);
				}

				// Follows the same gluten marker rules as the expanded layout: statuses 0 and 5
				// hide the text, others set it from Constants.Label_GLUTEN_MESS and, under the
				// GlutenSwitch filter, a status-specific background.
				if(sessionManager!=null && Constants.FILTER_TITLE!=null) {

					if (hsr.getGlutenStatus() == 0 || hsr.getGlutenStatus() == 5) {

						holder.nutrient_type.setVisibility(View.GONE);
					} else {
						holder.nutrient_type.setVisibility(View.GONE);

						holder.nutrient_type.setText(Constants.Label_GLUTEN_MESS[hsr.getGlutenStatus()]);


						if (hsr.getGlutenStatus() == 1 || hsr.getGlutenStatus() == 4) {
							if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
								holder.nutrient_type.setVisibility(View.GONE);
								holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);

								if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

									holder.nutrient_type.setVisibility(View.GONE);


								}else{
									holder.nutrient_type.setBackgroundResource(R.drawable.nut_status_bg);
								}
							} else {
								holder.nutrient_type.setVisibility(View.GONE);
							}
						} else if (hsr.getGlutenStatus() == 2) {
							if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
								holder.nutrient_type.setVisibility(View.GONE);
								holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);

								if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

									holder.nutrient_type.setVisibility(View.GONE);


								}else{
									holder.nutrient_type.setBackgroundResource(R.drawable.amber_status_bg);
								}
							} else {
								holder.nutrient_type.setVisibility(View.GONE);
							}
						} else if (hsr.getGlutenStatus() == 3) {
							if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase("GlutenSwitch")) {
								holder.nutrient_type.setVisibility(View.GONE);
								holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
								if(Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {

									holder.nutrient_type.setVisibility(View.GONE);


								}else{
									holder.nutrient_type.setBackgroundResource(R.drawable.orangyred_status_bg);
								}
							} else {
								holder.nutrient_type.setVisibility(View.GONE);
							}
						}




					}
				}
				// Titles are right-aligned when the session's default country equals the Kuwait
				// country constant; otherwise the gravity is left unchanged.
				if (ApiConstants.getUserSessionManager(FoodSwitchApp.getAppContext()).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
					holder.title.setGravity(Gravity.RIGHT);
				}

				holder.viewHsr.setRating(hsr.getHSRScore().floatValue());
				// The bar colour is set in three steps, each overwriting the last: a non-zero
				// glutenStatus, then the range-checked glutenStatus, then index 0 for a vegetarian
				// status of 1. For example, glutenStatus 2 with vegetarian status 0 ends on
				// LABEL_COLOR_BAR[2], and with vegetarian status 1 it ends on LABEL_COLOR_BAR[0].
				if (glutenStatus!=0) {
					holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);
				}

				if(glutenStatus < 0 || glutenStatus >= 5)
					holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
				else
					holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[glutenStatus]);

				// Writes the vegetarian status to standard output on every bind.
				System.out.println("PK-Vegetarian:"+hsr.getVegetarianStatus());
				if (hsr.getVegetarianStatus()==1){
					holder.viewColorBarLeft.setBackgroundColor(Constants.LABEL_COLOR_BAR[0]);
				}
				
				// Reports the pos argument, as the expanded layout does.
				if(adapterListener != null) {
					holder.layout_hsr.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	adapterListener.rowClicked(pos);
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
	public void setAdapterListener(PurchaseAlternativesListMainAdapter.AdapterClickListener listener) {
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
		return this.isExtended;
	}
	
	@Override
	public void changeExtendedStatus() {
		// The change takes effect on the next getRowView call, which inflates the other layout.
		this.isExtended = !isExtended;
		
	}

	@Override
	public int getGlutenStatus() {
		return glutenStatus;
	}

	@Override
	public void setGlutenStatus(int glutenStatus) {
		// Values outside 0 to 3 become 0; for example 4 is stored as 0, so this setter keeps the
		// colour bar index within 0 to 3.
		this.glutenStatus = (glutenStatus > 3 || glutenStatus < 0)? 0 : glutenStatus;
	}



	@Override
	public Label getLabel() {
		return hsr;
	}
	
	

	private static class ViewPagerTag {
		public CustomViewPager viewPager;
	}

	/**
	 * Caches the children of an inflated compact view, item_hsr_purchase or item_hsr_, as its tag.
	 */
	private static class HsrTag {
		public LinearLayout layout_hsr;
		public TextView title;
		public AdapterStarRating viewHsr;
		public TextView food_type;
		protected View viewColorBarLeft;
		public TextView nutrient_type;
	}
	/**
	 * Caches the children of an inflated hsr_big_row view as its tag.
	 */
	public static class HsrLabelsTag {
		
		
		public LinearLayout layout_tll;
		
		public StarRating starRating;
		public  CustomTextView title_hsr;
		public TextView food_type;
		protected View viewColorBarLeft;
		public TextView nutrient_type;
		RatingBar ratingBar;
	}
	
	
}
