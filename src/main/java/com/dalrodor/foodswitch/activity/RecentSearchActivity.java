/*
 * Shows the barcodes passed in as RECENT_LIST as a searchable list of products. onCreate reads
 * that list and the filter, then findProducts starts a background task that looks each barcode up
 * in the cached database, sorts the results so named products come first, and installs them as the
 * full list productItemsforsort. Typing two or more characters rebuilds the adapter from the
 * matching names into productItemsearch, and a shorter text shows every named product. write_text
 * decides which of the two lists a tapped row indexes. A tap opens a details screen for that
 * barcode, and the anonymous one is chosen when registration is on and no document ID is stored.
 */
package com.dalrodor.foodswitch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.RecentListAdapter;
import com.dalrodor.foodswitch.adapter.RecentSearchListAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.fragments.Vision2;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.SwitchStatesMask;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class RecentSearchActivity extends BaseActionBar {

	public static final String TAG = "FilterActivity";
	private DragSortRecyclerView list_scanned_label_details;
	/**
	 * Running total of name matches across every edit. It is incremented in afterTextChanged and
	 * never reset.
	 */
	private int Count = 0;
	private String pos = "";
	private TextView empty_text;
	private EditText edSearch;
	private String screenName = "purchase";
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Rows shown after the search text has been edited. The item click listener indexes it once
	 * write_text is true.
	 */
	List<ProductItem> productItemsearch;
	/**
	 * Full sorted product list. It starts empty in findProducts and is replaced when the
	 * background lookup finishes, so filtering before then yields no rows.
	 */
	List<ProductItem> productItemsforsort;
	private ProgressBar prbar_splash_dwl;
	/**
	 * Label kind taken from the intent extra. The value 1 selects the hsr messages and any other
	 * value selects the tll ones.
	 */
	int lable_type = 1;
	private List<ScannedLabelItem> recent_list;
	private static DatabaseHelperCached db;
	private RecentSearchListAdapter recentSearchListAdapter;
	String message_txt = "";
	public String search_text = "";
	int productCount = 0;
	SessionManager sessionManager;
	/**
	 * Filter index read once in onCreate. The message lookups use it, while the switch mask checks
	 * read the session filter again each time.
	 */
	private static int currentFilter = 0;
	List<ScannedLabelItem> scannedLabelItems = null;
	/**
	 * Set on the first text change and never cleared, so from then on clicks index
	 * productItemsearch instead of the full list.
	 */
	private boolean write_text = false;
	private RecentListAdapter recentListAdapter ;
	/**
	 * Cancelled in onDestroy so its worker thread stops with the screen.
	 */
	private Timer searchTimer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recent_search);
		LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),
				getUserSessionManager().getDefaluAppCountry(),
				getUserSessionManager().getDefaluAppLanguage());
		setScreenNavigation();
		// Obtain the FirebaseAnalytics instance.
		this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		db = getDatabaseHelperCached();
		initActionBar();
		sessionManager = new SessionManager(RecentSearchActivity.this);
		// findProducts reads the size of this list straight away, so the extra has to be present.
		recent_list = (List<ScannedLabelItem>) getIntent().getSerializableExtra(
				"RECENT_LIST");
		currentFilter = sessionManager.getFilter();
		prbar_splash_dwl = (ProgressBar) findViewById(R.id.prbar_splash_dwl);
		list_scanned_label_details = (DragSortRecyclerView) findViewById(R.id.list);
		// Starts the asynchronous lookup. Its result is delivered later on the main thread, after
		// productItemsearch below has been created.
		findProducts();
		productItemsearch = new ArrayList<ProductItem>();
		DragSortController dragSortController = new DragSortController(list_scanned_label_details);
		dragSortController.setDragInitMode(1);

		dragSortController.setRemoveMode(1);

		// With both removal and sorting turned off, rows cannot be dragged into a new order or
		// removed.
		dragSortController.setRemoveEnabled(false);
		dragSortController.setSortEnabled(false);
		list_scanned_label_details.setOnTouchListener(dragSortController);

		list_scanned_label_details.setOnItemClickListener(onItemClickListener);
		empty_text = (TextView) findViewById(R.id.empty_text);

		edSearch = (EditText) findViewById(R.id.edSearch);

		edSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				edSearch.requestFocus();
			}
		});

		final TextView clear_text = (TextView) findViewById(R.id.clear_text);
		clear_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text also fires afterTextChanged, which takes its short-text
				// branch. The steps below then rebuild the same list of every product with a
				// non-empty name.
				edSearch.setText("");


				List<ProductItem> productItemsA = new ArrayList<>();
				productItemsA.addAll(productItemsforsort);


				List<ProductItem> filteredModelListA = new ArrayList<>();

				productItemsearch.clear();
				for (ProductItem item : productItemsA) {

					if (!item.getName().equals("")) {

						filteredModelListA.add(item);
						productItemsearch.add(item);
					}
				}

				// Locale.toString gives values such as en_KW. That one locale gets its own row
				// layout, and the same choice repeats wherever the adapter is rebuilt.
				String defaultLocale = Locale.getDefault().toString();
				if (defaultLocale.equalsIgnoreCase("en_KW")) {
					recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp_kw, filteredModelListA);
				}else {
					recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp, filteredModelListA);
				}
				list_scanned_label_details.setAdapter(recentSearchListAdapter);
				recentSearchListAdapter.notifyDataSetChanged();



			}
		});


		edSearch.addTextChangedListener(new TextWatcher() {
			private final long DELAY = 10;
			private Timer timer = searchTimer;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				write_text = true;
				if (edSearch.getText().toString().equals(""))
					clear_text.setVisibility(View.INVISIBLE);
				else clear_text.setVisibility(View.VISIBLE);

				search_text = edSearch.getText().toString().trim();
				// The length test uses the untrimmed text, so two spaces already start a search,
				// while the search_text saved to the session is trimmed.
				if (edSearch.getText().toString().length() >= 2) {
					sessionManager.setSerach(search_text);

					List<ProductItem> productItemsA = new ArrayList<ProductItem>();
					productItemsA.addAll(productItemsforsort);
					List<ProductItem> filteredModelListA = new ArrayList<ProductItem>();

					productItemsearch.clear();
					for (ProductItem item : productItemsA) {

						// A name matches when the typed text occurs in its lower-case form, its
						// upper-case form or as written. For Corn Flakes, corn, CORN and Corn all
						// match, but cORN does not.
						if (item.getName().toLowerCase(Locale.getDefault()).contains(edSearch.getText().toString())
								|| item.getName().toUpperCase(Locale.getDefault()).contains(edSearch.getText().toString())
								||item.getName().contains(edSearch.getText().toString())) {

							filteredModelListA.add(item);
							productItemsearch.add(item);
							Count++;
						}
					}

					String defaultLocale = Locale.getDefault().toString();
					if (defaultLocale.equalsIgnoreCase("en_KW")) {
						recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp_kw, filteredModelListA);
					}else {
						recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp, filteredModelListA);
					}
					list_scanned_label_details.setAdapter(recentSearchListAdapter);
					recentSearchListAdapter.notifyDataSetChanged();



					// The empty text is shown only when no name matched, and hidden otherwise so a
					// previous miss does not linger.
					if (filteredModelListA.size() == 0) {
						empty_text.setVisibility(View.VISIBLE);
					} else {
						empty_text.setVisibility(View.GONE);

					}


				} else {

					// With fewer than two characters, every product with a non-empty name is shown
					// and rows whose name is empty are dropped.
					List<ProductItem> productItemsA = new ArrayList<ProductItem>();
					productItemsA.addAll(productItemsforsort);


					List<ProductItem> filteredModelListA = new ArrayList<ProductItem>();

					productItemsearch.clear();
					for (ProductItem item : productItemsA) {

						if (!item.getName().equals("")) {

							filteredModelListA.add(item);
							productItemsearch.add(item);
						}
					}

					String defaultLocale = Locale.getDefault().toString();
					if (defaultLocale.equalsIgnoreCase("en_KW")) {
						recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp_kw, filteredModelListA);
					}else {
						recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp, filteredModelListA);
					}
					list_scanned_label_details.setAdapter(recentSearchListAdapter);
					recentSearchListAdapter.notifyDataSetChanged();

					if (empty_text.getVisibility() == View.VISIBLE)
						empty_text.setVisibility(View.GONE);
				}


			}
		});


		edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false leaves the action unconsumed, so the default handling still runs
				// after the keyboard is hidden.
				search_text = edSearch.getText().toString().trim();
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
				return false;
			}
		});

	}

	/**
	 * An empty recent list only hides the progress bar and leaves productItemsforsort empty.
	 * Otherwise the label kind is read and the lookup task is started.
	 */
	private void findProducts() {
		productItemsforsort = new ArrayList<ProductItem>();
		if (recent_list.size() == 0){
			prbar_splash_dwl.setVisibility(View.GONE);
		}else {
			lable_type = getIntent().getIntExtra("lable_type", 1);
			PurchaseProductList purchaseProductList = new PurchaseProductList();
			purchaseProductList.execute();
		}
	}

	private void initActionBar() {
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView txtView = (TextView) findViewById(R.id.search_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setContentInsetStartWithNavigation(0);
		txtView.setText(R.string.search_purchase_list);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
		Drawable drawable = getResources().getDrawable(R.drawable.back_button);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
	}
	/**
	 * Runs the barcode lookups off the main thread and then installs the sorted result on it.
	 */
	private class PurchaseProductList extends  AsyncTask<ProductItem, Void, List<ProductItem>>{

		public PurchaseProductList() {
		}
		@Override
		protected void onPreExecute() {
			prbar_splash_dwl.setVisibility(View.VISIBLE);
		}
		@Override
		protected List<ProductItem> doInBackground(ProductItem... params) {
			List<ProductItem> productItems = new ArrayList<>();
			try {
				for (int i = 0; i < recent_list.size() ; i++) {
					// Each recent entry yields one item in the same order. That item is the
					// database product with its scan date, or an item holding only the barcode
					// when the lookup returns null.
					ProductItem product = db.findProductsForBarcode(recent_list.get(i).getBarcode());
					if (product == null) {
						// Unknown barcode: keep a placeholder item with just the barcode
						product = new ProductItem();
						product.setBarcode(recent_list.get(i).getBarcode());
						productItems.add(product);
					} else {
						product.setScanned_date(recent_list.get(i).getDate_scanned());
						productItems.add(product);
					}
				}
			} catch (Exception e) {
				// Any exception ends the loop, and the items built so far are still returned.
				e.printStackTrace();
			}
			return productItems;
		}

		@Override
		protected void onPostExecute(List<ProductItem> productItems) {
			// Named items sort before empty-named ones, then by name ignoring case, so apple,
			// empty, Banana becomes apple, Banana, empty. Equal names or an exception give 0.
			Collections.sort(productItems, new Comparator<ProductItem>() {
				@Override
				public int compare(ProductItem o1, ProductItem o2) {
					int value = 0;
					try {
						if (o1.getName().equals("")) {
							if (!o2.getName().equals(""))
								return 1;
						} else if (o2.getName().equals(""))
							return -1;

						int ret = o1.getName().compareToIgnoreCase(o2.getName());
						if (ret != 0) return ret;

					} catch (Exception e) {
						e.printStackTrace();
					}
					return value;
				}
			});
			productItemsforsort = productItems;

			for (int i = 0; i < productItems.size(); i++) {
				try {
					// Only named products whose status is not 4, 5, 6 or 8 are counted. Each one
					// recomputes message_txt, so the field ends with the message of the last such
					// product.
					if (!productItems.get(i).getName().equals("")
							&& productItems.get(i).getStatus() != 4
							&& productItems.get(i).getStatus() != 5
							&& productItems.get(i).getStatus() != 6
							&& productItems.get(i).getStatus() != 8) {
						updateScannedLabelView(productItems.get(i));
						productCount++;
					}else {
						Log.d("toal", String.valueOf(productItems.size()));
					}

				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}

			prbar_splash_dwl.setVisibility(View.GONE);
			// With no counted product the search box is disabled and the empty text shown, yet the
			// adapter below still receives the full list.
			if (productCount == 0){
				edSearch.setEnabled(false);

				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
				((TextView) findViewById(R.id.empty_text)).setVisibility(View.VISIBLE);
			}
			String defaultLocale = Locale.getDefault().toString();
			if (defaultLocale.equalsIgnoreCase("en_KW")) {
				recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp_kw, productItemsforsort);
			}else {
				recentSearchListAdapter = new RecentSearchListAdapter(RecentSearchActivity.this, R.layout.list_item_fragmentp, productItemsforsort);
			}
			list_scanned_label_details.setAdapter(recentSearchListAdapter);
		}
	}

	/**
	 * Computes the message for one product into message_txt, which is cleared first so a failed
	 * lookup leaves it empty. With the GCT_FLAG preference set, the message comes from the food
	 * group code, filter name, label kind and language. Otherwise it comes from the product's
	 * group, and only when that group's switch state allows the current label kind under the
	 * session filter.
	 */
	public void updateScannedLabelView(ProductItem productItemm) {

		message_txt = "";
		String englishCode = Constants.LOCALE_CODE_ENGLISH;
		boolean bGCTFlag = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

		String languageCode = Constants.LOCALE_CODE_ENGLISH;
		// Only ar_KW and zh_HK change the language code, and every other locale uses English.
		if ((Locale.getDefault().toString().equals("ar_KW")))
			languageCode = Constants.LOCALE_CODE_ARABIC;
		else if ((Locale.getDefault().toString().equals("zh_HK"))) {
			languageCode = Constants.LOCALE_CODE_CHINESE;
		}
		String lType = "hsr";
		if (lable_type != 1) {
			lType = "tll";
		}
		if (bGCTFlag) {
			GlobalGroupFlagsItem globalGroupFlagsItem = db.getDnsDetailsTrue(
					productItemm.getFood_group_code(), getFilterName(), lType, languageCode);
			if (globalGroupFlagsItem != null) {
				message_txt = globalGroupFlagsItem.getMessage();
			}
		} else {

			ProductGroupSwitchItem productGroupSwitchItem = null;
			productGroupSwitchItem = db.getProductGroupSwitch(productItemm.getId_group());
			if (productGroupSwitchItem != null) {

				if (lable_type == 1) {

					if (SwitchStatesMask.showHSR(sessionManager.getFilter(), productGroupSwitchItem.getState()))
						message_txt = db.getMessFromDoc(productItemm.getId_group(), lable_type, currentFilter);

				} else {

					if (SwitchStatesMask.showTLL(sessionManager.getFilter(), productGroupSwitchItem.getState()))
						message_txt = db.getMessFromDoc(productItemm.getId_group(), lable_type, currentFilter);
				}
			}
		}
	}

	/**
	 * Counts nutrient values below zero, and fat is only counted when lable_type is 0. It returns
	 * true while fewer than three are negative, so negative sugars and sodium give a count of 2
	 * and true, and a third negative value gives false.
	 */
	private boolean checkAllNips(ProductItem item) {
		int count = 0;
		if (item.getSugars_100() < 0)
			count++; // Total Sugars sugars_100
		if (item.getSat_fat_100() < 0.0)
			count++;// Sat.Fat sat_fat_100
		if (lable_type == 0 && item.getFat_100() < 0.0)
			count++; // Fat fat_100
		if (item.getEnergy_100_kj() < 0)
			count++; // EnergyKj energy_100_kj
		if (item.getSodium_100().doubleValue() < 0)
			count++;// Sodium sodium_100

		if (count < 3)
			return true;
		else
			return false;
	}

	/**
	 * Maps the title at the session's filter index to a lookup key by comparing it, ignoring case,
	 * with each localized switch name. When nothing matches, the empty string is returned.
	 */
	private String getFilterName() {

		String filterName = "";

		if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.foodswitch))))
		{
			filterName = "classic";

		}
		else if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.saltswitch))))
		{
			filterName = "salt";

		}else if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.glutenswitch))))
		{
			filterName = "gluten";

		}else if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.fatswitch))))
		{
			filterName = "fat";

		}else if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.EnergySwitch))))
		{
			filterName = "energy";

		}else if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.sugarswitch))))
		{
			filterName = "sugar";

		}

		else if((Constants.FILTER_TITLE[sessionManager.getFilter()]!= null) && (Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.addedsugarswitch))))
		{
			filterName = "addedsugar";

		}else if((Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch)))){
			filterName = "diabetes";
		}

		return filterName;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer before the activity is destroyed ends its background thread.
		searchTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				hideKeyboard();
				RecentSearchActivity.this.finish();
				setScreenNavigationBack();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


	private void hideKeyboard() {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
	}


	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			// The position indexes productItemsearch after any edit and the full sorted list
			// otherwise. The scan time is read from that same row. Rows with an empty barcode do
			// nothing.
			if (write_text) {
				if (!productItemsearch.get(position).getBarcode().equals("")) {
					// pos keeps the chosen barcode, and the row's scan date is stored in the
					// session before the details screen opens.
					pos = productItemsearch.get(position).getBarcode();
					sessionManager
							.setCurrentTime(productItemsearch.get(position)
									.getScanned_date());
					startActivity(pos);
				}
			} else {
				if (!productItemsforsort.get(position).getBarcode().equals("")) {
					pos = productItemsforsort.get(position).getBarcode();
					sessionManager
							.setCurrentTime(productItemsforsort.get(position)
									.getScanned_date());
					startActivity(pos);
				}
			}
		}
	};

	/**
	 * Opens the details screen for a barcode. When registration is YES or optional and the session
	 * has no document ID, the anonymous screen is used, and otherwise the regular one. All three
	 * branches pass the same barcode, FROM_SCREEN recents and parent 1 extras, and set
	 * Vision2.recents_barcode before starting.
	 */
	public void startActivity(String barcode) {


		if(Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))
		{
			if(sessionManager.getDocumentID().equals(""))
			{
				Intent in = new Intent(RecentSearchActivity.this, ScannedLabelDetailsActivityAnonymous.class);
				Bundle bundle = new Bundle();
				bundle.putString("barcode", barcode);
				bundle.putString("FROM_SCREEN",
						"recents");
				bundle.putInt("parent",
						1);
				Vision2.recents_barcode = true;
				in.putExtras(bundle);
				// This calls the Intent overload inherited from Activity, not this String method,
				// so there is no recursion.
				startActivity(in);
			}else{
				Intent in = new Intent(RecentSearchActivity.this, ScannedLabelDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("barcode", barcode);
				bundle.putString("FROM_SCREEN",
						"recents");
				bundle.putInt("parent",
						1);
				Vision2.recents_barcode = true;
				in.putExtras(bundle);
				startActivity(in);
			}
		}
		else{
			Intent in = new Intent(RecentSearchActivity.this, ScannedLabelDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("barcode", barcode);
			bundle.putString("FROM_SCREEN",
					"recents");
			bundle.putInt("parent",
					1);
			Vision2.recents_barcode = true;
			in.putExtras(bundle);
			startActivity(in);
		}

	}

}
