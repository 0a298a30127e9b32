/*
 * Feeds a sectioned list of products. Header rows live in one list, and each section's rows live
 * in a SparseArray keyed by section index; SectionAdapter reads counts and views through the
 * overridden methods. The label methods reset the headers to a single one and put a pager row in
 * section 0. The healthier-choice methods add or replace a second header, and most row-adding
 * methods append to the section of the last header, so the order of header calls decides where
 * rows land. The static filter and label values, shared by all instances, pick between Tll and Hsr
 * row types and whether a gluten status is set. A row click goes to the inner listener, which
 * swaps the clicked row in the last section between its collapsed row and a pager row.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.row.ExpandableHsrRow;
import com.dalrodor.foodswitch.adapter.row.ExpandableHsrRowCompare;
import com.dalrodor.foodswitch.adapter.row.ExpandableTllRow;
import com.dalrodor.foodswitch.adapter.row.ExpandableTllRowCompare;
import com.dalrodor.foodswitch.adapter.row.ExpandableTllRowDiabetes;
import com.dalrodor.foodswitch.adapter.row.HeaderRow;
import com.dalrodor.foodswitch.adapter.row.MessageRow;
import com.dalrodor.foodswitch.adapter.row.PurchaseMessageRow;
import com.dalrodor.foodswitch.adapter.row.Row;
import com.dalrodor.foodswitch.adapter.row.UnidentifiedRow;
import com.dalrodor.foodswitch.adapter.row.ViewPagerRow;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.fragments.Vision2;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.CustomViewPagerOffline;
import com.dalrodor.foodswitch.util.ui.SectionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps header rows and section rows in two structures that must stay in step: section n in rows
 * belongs to the header at index n, and numberOfSections counts headers only, so a rows entry with
 * no header is not counted.
 */
public class AlternativesListMainAdapter extends SectionAdapter {
	private static final String TAG = "com.example.foodswitch.adapter.AlternativesListMainAdapter";
	/**
	 * Replaced with a new SessionManager each time a Tll row is built, only to read the region
	 * filter.
	 */
	SessionManager sessionManager;
	/**
	 * Passed on to pager rows and pager adapters, and saved under the FROM_SCREEN preference by
	 * addHSRLabel and addTLLLabel.
	 */
	private String screenName = "";

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Maps a section index to its rows. A list is created lazily, by numberOfRows or by an add
	 * method, when a section has none yet.
	 */
	private SparseArray<List<Row>> rows;
	/**
	 * Section headers; index i is the header of section i in rows.
	 */
	private ArrayList<Row> headers;
	
	/**
	 * These are static, so every adapter instance sees the same values. In the bulk setters,
	 * currentLabel 0 builds Tll rows and any other value builds Hsr rows;
	 * setHealthierChoiseCompare handles only 0 and 1. A currentFilter of 2 makes new rows take the
	 * label's gluten status minus one.
	 */
	private static int currentFilter = 0, currentLabel = 0;

	/**
	 * Starts with no headers and no rows. The inflater comes from the given context and is handed
	 * to every row the adapter builds.
	 */
	public AlternativesListMainAdapter(Context context,String screenName) {
		this.context = context;
		this.screenName=screenName;
		inflater = LayoutInflater.from(context);
		rows = new SparseArray<List<Row>>();
		headers = new ArrayList<Row>();
	}

	public static int getCurrentFilter() {
		return currentFilter;
	}

	public static void setCurrentFilter(int filter) {
		currentFilter = filter;
	}

	public static int getCurrentLabel() {
		return currentLabel;
	}

	public static void setCurrentLabel(int label) {
		currentLabel = label;
	}

	/**
	 * Runs the base handling first, then forwards the row index to the inner listener. The simple
	 * name AdapterClickListener here resolves to the field, not the interface, because Java
	 * prefers a variable over a type of the same name.
	 */
	@Override
	public void onRowItemClick(final AdapterView<?> parent, final View view,
			final int section, final int row, final long id) {
		super.onRowItemClick(parent, view, section, row, id);
		AdapterClickListener.rowClicked(row);
	}

	@Override
	public int numberOfSections() {
		return headers.size();
	}

	@Override
	public Object getRowItem(int section, int row) {
		return rows.get(section).get(row);
	}

	@Override
	public int numberOfRows(int section) {
		if (rows.get(section) == null) {
			rows.put(section, new ArrayList<Row>());
			notifyDataSetChanged();
		}
		Log.d("number of rows", String.valueOf(rows.get(section).size()));
		return rows.get(section).size();
	}

	/**
	 * Drops all rows but keeps the headers, so sections stay counted and come back empty through
	 * numberOfRows.
	 */
	public void clearRows() {
		rows.clear();
	}

	/**
	 * Only String items become headers, appended after the existing ones; any other object is
	 * ignored without a notification.
	 */
	public void addHeaderItem(final Object item) {
		if (item instanceof String) {
			final String header = (String) item;
			HeaderRow rowItem = new HeaderRow(inflater, header, context);
			headers.add(rowItem);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Records the purchase origin in preferences, resets the headers to the single
	 * selected-product header, then appends an UnidentifiedRow to section 0.
	 */
	public void addUnidentified(File filetoUpload, String image) {
		// PrefsWrapper.with binds the wrapper to the application context before each save.
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN_PURCHASE", "purchase");
		addHeaderLabel(
				context.getResources().getString(R.string.selected_product), 0, 1);
		final Row row = new UnidentifiedRow(inflater, filetoUpload,image, context, "");
		// headers.size() - 1 is 0 here because addHeaderLabel has just left exactly one header.
		// The list is created if section 0 has none.
		List<Row> r = rows.get(headers.size() - 1);
		if (r == null) {
			rows.put(headers.size() - 1, new ArrayList<Row>());
			r = rows.get(headers.size() - 1);
		}
		r.add(row);
		rows.put(headers.size() - 1, r);
	}
	
	/**
	 * Same header reset as addUnidentified. With a null message only the header is set, and the
	 * list is still refreshed.
	 */
	public void addGenericMessage(final String message,final String image,final int glutenStatus) {
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN_PURCHASE", "purchase");
		addHeaderLabel(
				context.getResources().getString(R.string.selected_product), 0, 1);
		if (message != null) {
			// Double quotes are removed, so a message that arrives wrapped in quotes, such as "Not
			// found", is shown as Not found.
			final String messageCleared = message.replaceAll("\"", "");
			// The row receives the adapter's own rows and headers objects and the screen name.
			final Row row = new PurchaseMessageRow(inflater, messageCleared,image, context,glutenStatus, rows,headers,screenName);

			List<Row> r = rows.get(headers.size() - 1);
			if (r == null) {
				rows.put(headers.size() - 1, new ArrayList<Row>());
				r = rows.get(headers.size() - 1);
			}
			r.add(row);
			rows.put(headers.size() -1, r);
		}

		notifyDataSetChanged();
	}

	/**
	 * Replaces every header with one new HeaderRow. Rows are left untouched, so the lists of
	 * sections beyond 0 stay in rows but are not counted until another header is added.
	 */
	public void addHeaderLabel(final String labelText, final int status,int type) {
		final HeaderRow headerLabelRow = new HeaderRow(inflater, labelText,
				status, context,type);
		if (headers.size() != 0)
			headers.clear();
		headers.add(headerLabelRow);
		notifyDataSetChanged();
	}

	/**
	 * Delegates to the stored Row, which builds or reuses convertView itself. The section's list
	 * must exist.
	 */
	public View getRowView(int section, int row, View convertView,ViewGroup parent) {
		Row r = rows.get(section).get(row);
		return r.getRowView(section, row, convertView, parent);
	}

	/**
	 * Resets to the selected-product header and adds one row per product to section 0 through
	 * addPurchaseProduct, which notifies once per item. The product list is kept in productItems.
	 */
	public void setPurchaseProducts(final List<ProductItem> mList) {
		final List<Row> r = rows.get(1);
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN_PURCHASE", "purchase");
		addHeaderLabel(context.getResources().getString(
				R.string.selected_product), 0, 1);
		productItems = mList;
		// Positions continue from any rows already in section 0, because the header reset does not
		// clear rows. With an empty section, three items get positions 0, 1 and 2.
		if (currentLabel == 0) {// TLL
			for (final ProductItem item : productItems) {
				final Tll tll = new Tll(
						item);
				tll.setBarcode(item.barcode);
				tll.setTitle(item.getName());
				addPurchaseProduct(tll);
			}
		} else {// HSR
			for (final ProductItem item : productItems) {
				final Hsr hsr = new Hsr(
						item);
				hsr.setBarcode(item.barcode);
				hsr.setTitle(item.getName());

				addPurchaseProduct(hsr);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Builds the expandable row for the label type and appends it to the last header's section.
	 * The label must be an Hsr or a Tll, since the append expects a row.
	 */
	public void addPurchaseProduct(final Label label) {
		Row row = null;
		if (label instanceof Hsr) {
			final Hsr hsr = (Hsr) label;
			row = new ExpandableHsrRow(inflater, hsr, context);
			// With currentFilter 2 the row gets the label's gluten status minus one, so status 2
			// becomes 1. Otherwise setGlutenStatus is not called.
			if (currentFilter == 2) {
				row.setGlutenStatus(hsr.getGlutenStatus() - 1);
			}
			((ExpandableHsrRow) row).setAdapterListener(AdapterClickListener);
		} else if (label instanceof Tll) {
			
			// Tll rows use the Diabetes variant in two cases: when the device locale is ar_KW and
			// the region filter is 7, or when the app's default country is the SE constant. This
			// test reads the device locale, whereas addAlternativeChoise compares the default
			// country constant with the KW constant.
			sessionManager = new SessionManager(context);
	        int preferencesRegion = sessionManager.getFilter();
	        String ctryname = Locale.getDefault().toString();
	        if ((ctryname.equals("ar_KW") && preferencesRegion == 7) || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
	        	final Tll tll = (Tll) label;
				row = new ExpandableTllRowDiabetes(inflater, tll, context);
				if (currentFilter == 2) {
					row.setGlutenStatus(tll.getGlutenStatus() - 1);
				}
				((ExpandableTllRowDiabetes) row).setAdapterListener(AdapterClickListener);
	        } else {
	        	final Tll tll = (Tll) label;
				row = new ExpandableTllRow(inflater, tll, context);
				if (currentFilter == 2) {
					row.setGlutenStatus(tll.getGlutenStatus() - 1);
				}
				((ExpandableTllRow) row).setAdapterListener(AdapterClickListener);
	        }
		}

		List<Row> r = rows.get(headers.size() - 1);
		if (r == null) {
			rows.put(headers.size() - 1, new ArrayList<Row>());
			r = rows.get(headers.size() - 1);
		}
		// The position equals the index the row is about to take, for example 2 when two rows are
		// already there. This lets the listener's position map back to the same row.
		row.setPosition(r.size());
		r.add(row);
		rows.put(headers.size() - 1, r);
		notifyDataSetChanged();
	}

	List<ProductItem> productItems;

	/**
	 * Appends one alternative row per product to section headers.size() - 1, which is the second
	 * section only after addHCHeaderItem has added its header. It does not clear earlier rows
	 * (clearHC does), and notifying is left to addAlternativeChoise, once per row.
	 */
	public void setHealthierChoise(final List<ProductItem> mList) {
		final List<Row> r = rows.get(1);
		productItems = mList;
		
		if (currentLabel == 0) {// TLL
			for (final ProductItem item : productItems) {
				final Tll tll = new Tll(
						item);
				tll.setBarcode(item.barcode);
				tll.setTitle(item.getName());
				// Unlike the purchase path, this also copies the last-collected date.
				tll.setDate_last_collected(item.getDate_last_collected());
				addAlternativeChoise(tll);
			}
		} else {// HSR
			for (final ProductItem item : productItems) {
				final Hsr hsr = new Hsr(
						item);
				hsr.setBarcode(item.barcode);
				hsr.setTitle(item.getName());
				hsr.setDate_last_collected(item.getDate_last_collected());
				addAlternativeChoise(hsr);
			}
		}
	}
	
	ProductItem productItem;

	/**
	 * Builds a single compare row for one product. A currentLabel other than 0 or 1 adds nothing.
	 */
	public void setHealthierChoiseCompare(final ProductItem mList) {
		final List<Row> r = rows.get(1);
		productItem = mList;
		
		if (currentLabel == 0) {// TLL
			final Tll tll = new Tll(
					productItem);
			tll.setBarcode(productItem.barcode);
			tll.setTitle(productItem.getName());
			addAlternativeChoiseCompare(tll);
		} else if (currentLabel == 1) {// HSR
			final Hsr hsr = new Hsr(
					productItem);
			hsr.setBarcode(productItem.barcode);
			hsr.setTitle(productItem.getName());
			addAlternativeChoiseCompare(hsr);
		}
	}

	/**
	 * Appends a plain message row with gluten status 0 to the last section. Unlike addMessageRow,
	 * it keeps quotes and does not notify the list.
	 */
	public void setMess(final String message) {
		if (message != null) {
			Row row = new MessageRow(inflater, message, context);
			row.setGlutenStatus(0);
			List<Row> r = rows.get(headers.size() - 1);
			if (r == null) {
				rows.put(headers.size() - 1, new ArrayList<Row>());
				r = rows.get(headers.size() - 1);
			}
			r.add(row);
			rows.put(headers.size() - 1, r);
		}
	}

	/**
	 * Alias of addMessageRow with the same null and quote handling.
	 */
	public void addLabelMess(final String message, final int status) {
		addMessageRow(message, status);
	}

	/**
	 * Sets the status on the first header and on the first row of section 0, so both must already
	 * exist.
	 */
	public void setLabelGlutenSstatus(final int status) {
		headers.get(0).setGlutenStatus(status);
		rows.get(0).get(0).setGlutenStatus(status);
	}

	/**
	 * The instanceof test only filters out null. With exactly two headers, index 1 is replaced;
	 * with any other count one header is appended, so with three or more the list keeps growing.
	 */
	public void addHCHeaderItem(final String header) {
		if (header instanceof String) {
			HeaderRow rowItem = new HeaderRow(inflater, header, context);
			if (headers.size() == 2) {
				headers.set(1, rowItem);
			} else
				headers.add(rowItem);

			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the section-1 list in place. Nothing happens and no notification is sent if that
	 * section has no list.
	 */
	public void clearHC() {
		List<Row> r = rows.get(1);
		if (r != null) {
			r.clear();
			rows.setValueAt(1, r);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getSectionHeaderViewTypeCount() {
		return 1;
	}

	@Override
	public int getSectionHeaderItemViewType(int section) {
		return 0;
	}

	@Override
	public boolean hasSectionHeaderView(int section) {
		return true;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		Row view = null;
		try {
			view = headers.get(section);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ((HeaderRow) view).getRowView(section, 0, convertView, parent);
	}

	/**
	 * Saves the screen name as FROM_SCREEN and clears FROM_SCREEN_PURCHASE. It then resets the
	 * headers and puts a single ViewPagerRow for the product in section 0.
	 */
	public void addHSRLabel(ProductItem productItem, int status,int type) {
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN", screenName);
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN_PURCHASE", "");
		addHeaderLabel(
				context.getResources().getString(R.string.selected_product), status, type);
		// Differs from addTLLLabel only in the true flag passed to ViewPagerRow.
		Row labelRr = new ViewPagerRow(context, inflater, productItem, true,screenName);
		labelRr.setGlutenStatus(status);
		// An existing section-0 list is cleared and reused, so section 0 ends with exactly this
		// one row.
		List<Row> r = rows.get(0);
		if (r == null) {
			rows.put(0, new ArrayList<Row>());
			r = rows.get(0);
		} else
			r.clear();
		r.add(labelRr);
		rows.put(0, r);
		notifyDataSetChanged();
	}

	/**
	 * Compare form: uses the healthiest-product header text and leaves the screen preferences
	 * untouched.
	 */
	public void addHSRLabelCompare(ProductItem productItem, int status,int type) {
		addHeaderLabel(context.getResources().getString(
				R.string.healthiest_product_scanned), status, type);
		Row labelRr = new ViewPagerRow(context, inflater, productItem, true,screenName);
		labelRr.setGlutenStatus(status);
		List<Row> r = rows.get(0);
		if (r == null) {
			rows.put(0, new ArrayList<Row>());
			r = rows.get(0);
		} else
			r.clear();
		r.add(labelRr);
		rows.put(0, r);
		notifyDataSetChanged();
	}

	public void addTLLLabel(ProductItem productItem, int status, int type) {
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN", screenName);
		PrefsWrapper.with(FoodSwitchApp.getAppContext());
		PrefsWrapper.save("FROM_SCREEN_PURCHASE", "");
		addHeaderLabel(
				context.getResources().getString(R.string.selected_product), status, type);
		Row labelRr = new ViewPagerRow(context, inflater, productItem, false,screenName);
		labelRr.setGlutenStatus(status);
		List<Row> r = rows.get(0);
		if (r == null) {
			rows.put(0, new ArrayList<Row>());
			r = rows.get(0);
		} else
			r.clear();
		r.add(labelRr);
		rows.put(0, r);
		notifyDataSetChanged();
	}

	/**
	 * Same as addHSRLabelCompare but with the false flag.
	 */
	public void addTLLLabelCompare(ProductItem productItem, int status, int type) {
		addHeaderLabel(context.getResources().getString(
				R.string.healthiest_product_scanned), status, type);
		Row labelRr = new ViewPagerRow(context, inflater, productItem, false,screenName);
		labelRr.setGlutenStatus(status);
		List<Row> r = rows.get(0);
		if (r == null) {
			rows.put(0, new ArrayList<Row>());
			r = rows.get(0);
		} else
			r.clear();
		r.add(labelRr);
		rows.put(0, r);
		notifyDataSetChanged();
	}

	/**
	 * Null text adds nothing. Otherwise quotes are removed, the row takes the given gluten status
	 * and joins the last section, and the list is notified.
	 */
	public void addMessageRow(final String messageText, final int status) {
		if (messageText != null) {
			final String message = messageText.replaceAll("\"", "");
			Row row = new MessageRow(inflater, message, context);
			row.setGlutenStatus(status);
			List<Row> r = rows.get(headers.size() - 1);
			if (r == null) {
				rows.put(headers.size() - 1, new ArrayList<Row>());
				r = rows.get(headers.size() - 1);
			}
			r.add(row);
			rows.put(headers.size() - 1, r);
			notifyDataSetChanged();
		}
	}

	/**
	 * Adopts the caller's collections by reference, so later changes through either side affect
	 * both. Sections then follow the given headers.
	 */
	public void setValues(SparseArray<List<Row>> rows, ArrayList<Row> headers) {
		this.rows = rows;
		this.headers = headers;
	}

	/**
	 * Counterpart of addPurchaseProduct with the same row types, gluten rule and position rule.
	 * Its Diabetes test compares the default country constant with the KW constant instead of
	 * reading the device locale.
	 */
	public void addAlternativeChoise(final Label label) {
		Row row = null;
		if (label instanceof Hsr) {
			final Hsr hsr = (Hsr) label;
			row = new ExpandableHsrRow(inflater, hsr, context);
			if (currentFilter == 2) {
				row.setGlutenStatus(hsr.getGlutenStatus() - 1);
			}
			((ExpandableHsrRow) row).setAdapterListener(AdapterClickListener);
		} else if (label instanceof Tll) {
			
			sessionManager = new SessionManager(context);
	        int preferencesRegion = sessionManager.getFilter();
	        if ((Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW) && preferencesRegion == 7) || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
	        	final Tll tll = (Tll) label;
				row = new ExpandableTllRowDiabetes(inflater, tll, context);
				if (currentFilter == 2) {
					row.setGlutenStatus(tll.getGlutenStatus() - 1);
				}
				((ExpandableTllRowDiabetes) row).setAdapterListener(AdapterClickListener);
	        } else {
	        	final Tll tll = (Tll) label;
				row = new ExpandableTllRow(inflater, tll, context);
				if (currentFilter == 2) {
					row.setGlutenStatus(tll.getGlutenStatus() - 1);
				}
				((ExpandableTllRow) row).setAdapterListener(AdapterClickListener);
	        }
		}

		List<Row> r = rows.get(headers.size() - 1);
		if (r == null) {
			rows.put(headers.size() - 1, new ArrayList<Row>());
			r = rows.get(headers.size() - 1);
		}
		row.setPosition(r.size());
		r.add(row);
		rows.put(headers.size() - 1, r);
		notifyDataSetChanged();
	}
	
	/**
	 * Builds compare rows. Tll labels get ExpandableTllRowCompare with no region check.
	 */
	public void addAlternativeChoiseCompare(final Label label) {
		Row row = null;
		if (label instanceof Hsr) {
			final Hsr hsr = (Hsr) label;
			row = new ExpandableHsrRowCompare(inflater, hsr, context);
			((ExpandableHsrRowCompare) row).setAdapterListener(AdapterClickListener);
			if (currentFilter == 2) {
				row.setGlutenStatus(hsr.getGlutenStatus() - 1);
			}
		} else if (label instanceof Tll) {
			final Tll tll = (Tll) label;
			row = new ExpandableTllRowCompare(inflater, tll, context);
			if (currentFilter == 2) {
				row.setGlutenStatus(tll.getGlutenStatus() - 1);
			}
			((ExpandableTllRowCompare) row).setAdapterListener(AdapterClickListener);
		}

		List<Row> r = rows.get(headers.size() - 1);
		if (r == null) {
			rows.put(headers.size() - 1, new ArrayList<Row>());
			r = rows.get(headers.size() - 1);
		}
		row.setPosition(r.size());
		r.add(row);
		rows.put(headers.size() - 1, r);
		notifyDataSetChanged();
	}

	/**
	 * This field has the same name as the interface. Every row and pager adapter built here gets
	 * it as its listener, so all clicks come back to rowClicked with a position in the last
	 * section.
	 */
	private AdapterClickListener AdapterClickListener = new AdapterClickListener() {

		@Override
		public void rowClicked(int position) {
			List<Row> r = rows.get(headers.size() - 1);
			try{
			r.get(position).changeExtendedStatus();
			}catch(Exception e){}
			
			// Vision2.compare is a static field read at click time, so the mode in force when the
			// row is clicked decides the branch.
			if (Vision2.compare) {
				// The anonymous ViewPagerRow keeps the clicked row's label and builds its view
				// only when asked.
				r.set(position,
						new ViewPagerRow(inflater, r.get(position).getLabel()) {

							@Override
							public View getRowView(int section, int rowArg,
									View convertView,
									ViewGroup parent) {
								// A fresh tag is made on every call and replaced by the recycled
								// view's tag when convertView already carries one. A recycled
								// pager view is therefore rebound instead of inflated.
								viewPagerTag = new ViewPagerTag();
								if (convertView != null
										&& convertView.getTag() instanceof ViewPagerTag) {
									viewPagerTag = (ViewPagerTag) convertView
											.getTag();
								} else {
									// Online and offline use different layouts and pager classes,
									// and the tag fills only the matching pager field.
									if(isOnline()){
										convertView = AlternativesListMainAdapter.this.inflater.inflate(R.layout.swipe_pager,null);
										viewPagerTag.viewPager = (CustomViewPager) convertView.findViewById(R.id.vp_label);
									}
									else{
										convertView = AlternativesListMainAdapter.this.inflater.inflate(R.layout.swipe_pager_offline,null);
										viewPagerTag.viewPagerOffline = (CustomViewPagerOffline) convertView.findViewById(R.id.vp_label);
									}
									convertView.setTag(viewPagerTag);
								}
								if (this.viewPagerTag != null) {
									ViewHsrPagerAdapter adapter;
									ViewTllPagerAdapter adapterTll;
									if (getLabel() instanceof Hsr) {
										// With filter 2 the pager shows the label's gluten status
										// minus one; otherwise it shows 0.
										if(currentFilter==2)
											adapter = new ViewHsrPagerAdapter(
													AlternativesListMainAdapter.this.context,
													(Hsr) getLabel(),
													((Hsr) getLabel())
													.getGlutenStatus() - 1,AlternativesListMainAdapter.this.screenName);
										else
											adapter = new ViewHsrPagerAdapter(
													AlternativesListMainAdapter.this.context,
													(Hsr) getLabel(),
													0,AlternativesListMainAdapter.this.screenName);
										// The pager adapter gets this same listener and the row
										// index, so a click inside the pager returns to rowClicked
										// for the same row.
										adapter
										.setOnRowClickListener(AlternativesListMainAdapter.this.AdapterClickListener,rowArg);
										if(isOnline())
										viewPagerTag.viewPager
												.setAdapter(adapter);
										else
											viewPagerTag.viewPagerOffline.setAdapter(adapter);
									} else {
										if(currentFilter==2)
											adapterTll = new ViewTllPagerAdapter(
													AlternativesListMainAdapter.this.context,
													(Tll) getLabel(),
													((Tll) getLabel())
													.getGlutenStatus() - 1,AlternativesListMainAdapter.this.screenName);
										else
											adapterTll = new ViewTllPagerAdapter(
													AlternativesListMainAdapter.this.context,
													(Tll) getLabel(),
													0,AlternativesListMainAdapter.this.screenName);
										adapterTll
										.setOnRowClickListener(AlternativesListMainAdapter.this.AdapterClickListener,rowArg);
										if(isOnline())
										viewPagerTag.viewPager
												.setAdapter(adapterTll);
										else
											viewPagerTag.viewPagerOffline.setAdapter(adapterTll);
									}
									// Opens the pager on page index 1 without animation.
									if(isOnline())
									viewPagerTag.viewPager.setCurrentItem(
											1, false);
									else
										viewPagerTag.viewPagerOffline.setCurrentItem(
												1, false);
								}
								return convertView;
							}
						});
				rows.setValueAt(headers.size() - 1, r);
			} else {
				if (r.get(position).isExtended()) {
					r.set(position,
							new ViewPagerRow(inflater, r.get(position)
									.getLabel()) {

								@Override
								public View getRowView(int section,
										int rowArg, View convertView,
										ViewGroup parent) {
									
									viewPagerTag = new ViewPagerTag();
									if (convertView != null
											&& convertView.getTag() instanceof ViewPagerTag) {
										viewPagerTag = (ViewPagerTag) convertView
												.getTag();
									} else {
										if(isOnline()){
											convertView = AlternativesListMainAdapter.this.inflater.inflate(R.layout.swipe_pager,null);
											viewPagerTag.viewPager = (CustomViewPager) convertView.findViewById(R.id.vp_label);
										}
										else{
											convertView = AlternativesListMainAdapter.this.inflater.inflate(R.layout.swipe_pager_offline,null);
											viewPagerTag.viewPagerOffline = (CustomViewPagerOffline) convertView.findViewById(R.id.vp_label);
										}
										convertView.setTag(viewPagerTag);
									}
									// The extended variant binds inside a try block and returns
									// the view even if binding throws.
									try{
									if (this.viewPagerTag != null) {
										ViewHsrPagerAdapter adapter;
										ViewTllPagerAdapter adapterTll;
										if (getLabel() instanceof Hsr) {
											if(currentFilter==2)
												adapter = new ViewHsrPagerAdapter(
														AlternativesListMainAdapter.this.context,
														(Hsr) getLabel(),
														((Hsr) getLabel())
														.getGlutenStatus() - 1,AlternativesListMainAdapter.this.screenName);
											else
												adapter = new ViewHsrPagerAdapter(
														AlternativesListMainAdapter.this.context,
														(Hsr) getLabel(),
														0,AlternativesListMainAdapter.this.screenName);
											adapter
											.setOnRowClickListener(AlternativesListMainAdapter.this.AdapterClickListener,rowArg);
											// isOnline is read again at bind time. If the view was
											// inflated in the other mode, only the other pager
											// field is set, which is why each field is
											// null-checked here.
											if(isOnline()){
												if (viewPagerTag.viewPager != null) {
												viewPagerTag.viewPager
													.setAdapter(adapter);
												}
											}else{
												if (viewPagerTag.viewPagerOffline != null)
												viewPagerTag.viewPagerOffline.setAdapter(adapter);
											}
										} else {
											if(currentFilter==2)
												adapterTll = new ViewTllPagerAdapter(
														AlternativesListMainAdapter.this.context,
														(Tll) getLabel(),
														((Tll) getLabel())
														.getGlutenStatus() - 1,AlternativesListMainAdapter.this.screenName);
											else
												adapterTll = new ViewTllPagerAdapter(
														AlternativesListMainAdapter.this.context,
														(Tll) getLabel(),
														0,AlternativesListMainAdapter.this.screenName);
											adapterTll
											.setOnRowClickListener(AlternativesListMainAdapter.this.AdapterClickListener,rowArg);
											if(isOnline()){
												if (viewPagerTag.viewPager != null)
													viewPagerTag.viewPager
													.setAdapter(adapterTll);
											}
											else{
												if (viewPagerTag.viewPagerOffline != null) {
													viewPagerTag.viewPagerOffline.setAdapter(adapterTll);
												}
											}
										}
										if(isOnline()){
											if (viewPagerTag.viewPager != null)
												viewPagerTag.viewPager.setCurrentItem(
													1, false);
										}
										else{
											if (viewPagerTag.viewPagerOffline != null)
												viewPagerTag.viewPagerOffline.setCurrentItem(
												1, false);
										}
									}
								}catch(Exception e){
									e.printStackTrace();
								}
									return convertView;
								}
							});
					rows.setValueAt(headers.size() - 1, r);
					// Notifies so the list redraws the swapped row.
					notifyDataSetChanged();

				} else {
					// Collapsing rebuilds the row from the label with the same type choice as
					// addPurchaseProduct. It sets the clicked position directly because the row
					// keeps its place in the list.
					Row row = null;
					final Label label = r.get(position).getLabel();
					if (label instanceof Hsr) {
						final Hsr hsr = (Hsr) label;
						row = new ExpandableHsrRow(inflater, hsr, context);
						if (currentFilter == 2) {
							row.setGlutenStatus(hsr.getGlutenStatus() - 1);
						}
						((ExpandableHsrRow) row)
								.setAdapterListener(AdapterClickListener);
						row.setPosition(position);

					} else if (label instanceof Tll) {
						
						sessionManager = new SessionManager(context);
				        int preferencesRegion = sessionManager.getFilter();
				        String ctryname = Locale.getDefault().toString();
				        if ((ctryname.equals("ar_KW") && preferencesRegion == 7) || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
				        	final Tll tll = (Tll) label;
							row = new ExpandableTllRowDiabetes(inflater, tll, context);
							if (currentFilter == 2) {
								row.setGlutenStatus(tll.getGlutenStatus() - 1);
							}
							((ExpandableTllRowDiabetes) row).setAdapterListener(AdapterClickListener);
							row.setPosition(position);
				        } else {
				        	final Tll tll = (Tll) label;
							row = new ExpandableTllRow(inflater, tll, context);
							if (currentFilter == 2) {
								row.setGlutenStatus(tll.getGlutenStatus() - 1);
							}
							((ExpandableTllRow) row).setAdapterListener(AdapterClickListener);
							row.setPosition(position);
				        }
					}
					// row stays null for a label that is neither Hsr nor Tll, and then the
					// existing row is left in place.
					if (row != null) {
						r.set(position, row);
						rows.setValueAt(headers.size() - 1, r);
						notifyDataSetChanged();
					}
				}
			}
		}
	};

	/**
	 * Callback for row clicks. position is the index within the last section's list, matching the
	 * position each row was given when added.
	 */
	public interface AdapterClickListener {
		void rowClicked(int position);
	}

}
