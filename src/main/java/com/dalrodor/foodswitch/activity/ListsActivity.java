/*
 * Lets the user pick one of their lists, or create a new one, to receive either a single scanned
 * product or every product of the compare list; the intent extra data carries either the product
 * barcode or the marker Compare. Lists come from the local database in onStart and show in a
 * drag-sort view kept in plain click mode. A click runs a duplicate check and then a local insert,
 * and the new-list dialog gives the next order value, stores the list and adds the product or
 * products. A parallel Firestore path writes lists and list items and reloads lists from the
 * server, and continues at once when no network is active. The fields count, sameProductCount and
 * sameProduct are shared across these callbacks to decide when the last compare item is done and
 * which popup to show.
 */
package com.dalrodor.foodswitch.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.ListsGroupAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;
import com.dalrodor.foodswitch.util.ui.CustomButton;
import com.dalrodor.foodswitch.util.ui.CustomEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * getUserSessionManager and getDatabaseHelperLocal, used throughout, are inherited rather than
 * declared here.
 */
public class ListsActivity extends BaseActionBar {

	private static final String TAG = "List Activity";
	public static final String PARENT_FRAGMENT = "parent";

	/**
	 * Rebuilt each time lists are loaded; listViewInClickMode, addToListNewItem and
	 * addToListNewItemCompare use it without a null check, so it must be set before they run.
	 */
	private ListsGroupAdapter adapter;
	private DragSortRecyclerView listView;
	RelativeLayout listLayout;

	RelativeLayout emptyListlayout;

	private Dialog settingsDialog;
	CustomEditText editNewGroup;
	/**
	 * Lists currently shown; insertNewList reads its last entry to derive the next order value.
	 */
	private ArrayList<ListsGroup> data;

	/**
	 * Static, so the value read from the extras is shared by every instance of this activity.
	 */
	private static int parentFragment;

	InputMethodManager inputManager = null;

	// SessionManagement
	SessionManager sessionManager;

	private ProgressBar prBarListFragment;

	/**
	 * Either a product barcode or the marker Compare, always compared case-insensitively, which
	 * switches every add path to the whole compare list.
	 */
	String barcode;

	private DatabaseHelperCached databaseHelperCached;

	TextView addListTxt;

	FirebaseAnalytics mFirebaseAnalytics;

	FirebaseFirestore fb_db;
	InputMethodManager imm;

	String str_title;
	/**
	 * Only the single-product popup is kept here, so onPause, onStop and onDestroy can dismiss it.
	 */
	AlertDialog alert1;
	/**
	 * Counts compare items found already present; when it equals the number of items, every item
	 * was a duplicate.
	 */
	int sameProductCount = 0;
	/**
	 * Set by checkBarcodeRecord to the item total it was given; the Firestore item writers compare
	 * it with sameProductCount before showing the plural popup.
	 */
	int sameProduct = 0;
	/**
	 * Incremented once per compare item before that item is checked, so during the loop it holds
	 * the 1-based number of the current item.
	 */
	int count =0;

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			prBarListFragment.setVisibility(View.VISIBLE);
			// Capitalises only the first letter, e.g. "milk" becomes "Milk"; the title must be
			// non-empty because substring(0, 1) throws on an empty string.
			str_title = data.get(position).getTitle().substring(0, 1).toUpperCase() + data.get(position).getTitle().substring(1);
			if (barcode.equalsIgnoreCase("Compare")) {
				List<ProductItem> ordered_compare_list = (Constants.getOrderCompareList());
				for (int i = 0; i < ordered_compare_list.size(); i++) {
					// Incrementing before the check lets isProductAlreadyAddedCompare and
					// addToListNewItemCompare see when count reaches the list size, meaning the
					// last item is being handled.
					count++;
					// Each compare product's own barcode is checked, not the barcode field, and
					// the list size is passed as the total to compare the counters against.
					isProductAlreadyAddedCompare(data.get(position), ordered_compare_list.get(i).getBarcode(), ordered_compare_list.size());
				}
			} else {
				isProductAlreadyAdded(data.get(position));
			}
		}
	};

	/**
	 * Defaults apply only when extras are absent; getString returns null for a missing key, which
	 * onResume treats as the plain lists screen.
	 */
	private String screenName = "";
	private String fromPosition = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		sessionManager = getUserSessionManager();
		LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

		Bundle extras = getIntent().getExtras();

		inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		// Without extras, barcode stays null and the screen is closed.
		if(extras != null)
		{
			parentFragment = extras.getInt(PARENT_FRAGMENT);
			barcode = extras.getString("data");
			screenName = extras.getString("FROM_SCREEN");
			fromPosition = extras.getString("TAG_POSITION");
		}
		else
		{
			// finish() does not return from onCreate, so the rest still runs; Android then goes
			// straight to onDestroy without onStart.
			finish();
		}
		fb_db = FirebaseFirestore.getInstance();

		initActionBar();

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// An empty barcode closes the screen the same way as missing extras.
		if(barcode == null || barcode.equals(""))
			finish();

		prBarListFragment = (ProgressBar) findViewById(R.id.prBarListFragment);

		listView = (DragSortRecyclerView) findViewById(R.id.list_lists);
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);
		emptyListlayout = (RelativeLayout) findViewById(R.id.empty_list_layout);
		addListTxt = (TextView) findViewById(R.id.add_list);

		TextView titleTxt = (TextView) findViewById(R.id.permission_titleTxt);
		TextView addlist = (TextView) findViewById(R.id.add_list);

		titleTxt.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.lato_bold_text)));
		addlist.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.lato_regular_text)));

		addListTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogNewGroup();
			}
		});

		databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(this);

		// Initial load; onStart reloads it anyway before anything is shown.
		data = getDatabaseHelperLocal(this).getLocalList();
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e(TAG, "List ActivityonStart");
		try {
			// Reloaded on every start so lists added meanwhile appear; if loading throws, the
			// previous data is kept.
			data =  getDatabaseHelperLocal(this).getLocalList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The default locale string, e.g. en_KW, picks the row layout variant.
			if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
				adapter = new ListsGroupAdapter(this, R.layout.list_lists_group_kw,data);
			} else {
				adapter = new ListsGroupAdapter(this, R.layout.list_lists_group,data);
			}
			listView.setAdapter(adapter);
			listViewInClickMode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		displaylist();
		// With no lists at all, the new-list dialog opens automatically.
		if (data.size() == 0 || data == null) {
			showDialogNewGroup();
		}

		// Hides the progress bar that an earlier click may have left visible.
		prBarListFragment.setVisibility(View.GONE);
	}

	/**
	 * Shows either the empty-state layout or the list layout, never both.
	 */
	private void displaylist() {
		if (data.size() == 0) {
			emptyListlayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
		} else {
			emptyListlayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			// Re-applies click mode, which needs adapter already set.
			listViewInClickMode();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-applies the session's country and language each time the activity returns from
		// stopped.
		LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Only the four known FROM_SCREEN values set a screen name; any other non-null value
			// sets none.
			if (screenName != null) {
				if (screenName.equals("list")) {
					mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_list_scan_results_list_add),
							getResources().getString(R.string.screen_list_scan_results_list_add));
				} else if (screenName.equals("scan")) {
					mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_scan_results_list_add),
							getResources().getString(R.string.screen_scan_results_list_add));
				} else if (screenName.equals("recents")) {
					mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_recents_scan_results_list_add),
							getResources().getString(R.string.screen_recents_scan_results_list_add));
				} else if (screenName.equals("compareScan")) {
					mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_compare_results_list_add),
							getResources().getString(R.string.screen_compare_results_list_add));
				}
			} else {
				mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_lists),
						getResources().getString(R.string.screen_lists));
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setIcon(R.drawable.img_list_icon_nav_);
		getSupportActionBar().setTitle(R.string.list);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first ensures only list_menu's items remain when the menu is rebuilt.
		menu.clear();
		getMenuInflater().inflate(R.menu.list_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_next:
			showDialogNewGroup();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Turns drag, remove and sort off so a tap selects a list instead of reordering it, and
	 * installs the click handler that starts the add flow.
	 */
	public void listViewInClickMode() {
		adapter.setIsEditMode(false);
		DragSortController controller = new DragSortController(listView);
		controller.setDragInitMode(1);
		controller.setRemoveMode(1);
		controller.setRemoveEnabled(false);
		controller.setSortEnabled(false);
		listView.setOnTouchListener(controller);
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Each call builds a fresh dialog and replaces settingsDialog and editNewGroup, which
	 * insertNewList and onClickListener then read.
	 */
	private void showDialogNewGroup() {
		settingsDialog = new Dialog(ListsActivity.this, R.style.CustomDialogTheme);
		settingsDialog.setContentView(R.layout.dialog_new_group);
		settingsDialog.setCanceledOnTouchOutside(true);

		editNewGroup = (CustomEditText) settingsDialog.findViewById(R.id.editDialogNewGroup);
		final CustomButton btnOk = (CustomButton) settingsDialog.findViewById(R.id.btnDialogOk);
		// OK stays disabled until the text watcher sees at least one character.
		btnOk.setEnabled(false);

		editNewGroup.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editNewGroup.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// By operator precedence this reads (event non-null and Enter) or IME Done, so
				// Done alone also inserts.
				if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					insertNewList();
				}
				// Returning false leaves the default editor action handling in place.
				return false;
			}
		});

		editNewGroup.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() != 0) {
					btnOk.setEnabled(true);
					btnOk.setTextColor(getResources().getColor(R.color.black));
				} else {
					btnOk.setEnabled(false);
					btnOk.setTextColor(getResources().getColor(R.color.gray));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Display keyboard
		editNewGroup.requestFocus();
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is forced open here and toggled again when the dialog closes through Cancel
		// or OK.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		final CustomButton btnXml = (CustomButton) settingsDialog.findViewById(R.id.btnDialogCancel);
		btnXml.setOnClickListener(onClickListener);

		final CustomButton btnOk1 = (CustomButton) settingsDialog.findViewById(R.id.btnDialogOk);
		// Both buttons share onClickListener, which switches on the view id.
		btnOk1.setOnClickListener(onClickListener);

		settingsDialog.show();

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnDialogCancel:
				// Toggles off the keyboard forced open by showDialogNewGroup.
				inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				settingsDialog.dismiss();
				break;
			case R.id.btnDialogOk:
				insertNewList();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * add to new list, but first insert the new list in the database
	 */
	private void insertNewList() {
		// Reads the dialog field, so it needs showDialogNewGroup to have run first.
		String text = editNewGroup.getText().toString();
		if (text != null && text.length() > 0) {
			ListsGroup item = new ListsGroup(text, Utils.getCurrentTimestamp());
			// The first list gets order 1; otherwise last entry's order plus one, e.g. last order
			// 4 gives 5.
			if (data.size() == 0) {
				item.setOrd(1);
			} else {
				int ord = data.get(data.size() - 1).getOrd();
				ord = ord + 1;
				item.setOrd(ord);

			}
			// The helper receives the session's document id, and its return value replaces item
			// for the add step.
			item = getDatabaseHelperLocal(ListsActivity.this).getNewGroupList(item, sessionManager.getDocumentID());
			// Compare mode adds every compare product to the new list; otherwise only the barcode
			// field's product is added.
			if (barcode.equalsIgnoreCase("Compare")) {
				addToListNewItems(item);
			} else {
				addToListNewItem(item);
			}
			// Reloads data so the new list is part of it; the adapter is not rebuilt here.
			if (item != null) {
				data = getDatabaseHelperLocal(ListsActivity.this).getLocalList();
			}

		}
		// Runs even for empty text, so OK or Done always closes the dialog.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		settingsDialog.dismiss();
	}

	/**
	 * Reloads the user's lists from Firestore and rebuilds the adapter and layouts from them.
	 */
	public class fetchDataFromFirebaseAndDisplay extends AsyncTask<String, Void, ListsGroup> {

		public fetchDataFromFirebaseAndDisplay(Context context){

		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			prBarListFragment.setVisibility(View.VISIBLE);
		}

		@Override
		protected ListsGroup doInBackground(String... params) {

			String collection_name = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS;
			// get() only starts the query; doInBackground returns at once, and the completion
			// listener later updates the views.
			FirebaseFirestore.getInstance().collection(collection_name).whereEqualTo("user_id",  sessionManager.getDocumentID())
					.get()
					.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
						@Override
						public void onComplete(@NonNull Task<QuerySnapshot> task) {
							if (task.isSuccessful()) {
								// An empty result only hides the progress bar and leaves data and
								// the adapter untouched.
								if (task.getResult().isEmpty()) {
									prBarListFragment.setVisibility(View.GONE);
								} else {
									// A non-empty result replaces data entirely with the server
									// lists.
									data = new ArrayList<>();
									for (QueryDocumentSnapshot document : task.getResult()) {
										ListsGroup item = new ListsGroup();
										Log.d("TAG",document.getId());
										item.setFbid_list_group(document.getId());
										item.setTitle(document.get("list_name").toString());
										// Each document must have list_name and an integer order,
										// since toString and Integer.valueOf throw otherwise.
										item.setOrd(Integer.valueOf(document.get("order").toString()));
										data.add(item);
										// Sorting after each add still leaves data in ascending
										// order when the loop ends, e.g. orders 3,1,2 end as
										// 1,2,3.
										Collections.sort(data, new Comparator<ListsGroup>() {
											@Override
											public int compare(ListsGroup lhs, ListsGroup rhs) {
												return Integer.valueOf(lhs.getOrd()).compareTo(rhs.getOrd());
											}
										});
									}

									try {
										if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
											adapter = new ListsGroupAdapter(ListsActivity.this, R.layout.list_lists_group_kw,data);
										} else {
											adapter = new ListsGroupAdapter(ListsActivity.this, R.layout.list_lists_group,data);
										}
										listView.setAdapter(adapter);
										listViewInClickMode();
									} catch (Exception e) {
										e.printStackTrace();
									}

									displaylist();
									if (data.size() == 0 || data == null) {
										showDialogNewGroup();
									}
									// Stop the animation
									prBarListFragment.setVisibility(View.GONE);
								}
							}
						}
					});

			// The result is always null, and onPostExecute does nothing, because all work happens
			// in the query listener.
			return null;
		}

		@Override
		protected void onPostExecute(ListsGroup people) {}
	}


	/**
	 * Writes one list document holding the session id, the title and the order, then adds the
	 * product or compare products under the id Firestore assigns.
	 */
	private void pushDataToFiresStore(ListsGroup item) {
		Map<String, Object> firebase_map = new HashMap<>();
		firebase_map.put("user_id", sessionManager.getDocumentID());
		firebase_map.put("list_name", item.getTitle());
		firebase_map.put("order", item.getOrd());

		FirebaseFirestore.getInstance()
				.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS).add(firebase_map)
				.addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
					@Override
					public void onSuccess(DocumentReference documentReference) {
						Log.d("List Activity", "DocumentSnapshot added with ID: " + documentReference.getId());
						// The generated id is stored on item because the list-item writes and
						// queries match on it through list_id.
						item.setFbid_list_group(documentReference.getId());
						if (barcode.equalsIgnoreCase("Compare")) {
							pushCompareItemsFirestore(item);
						} else {
							new fetchDataFromListItemsAndDisplay(getApplicationContext(),item).execute();
						}
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						Log.w("List Activity", "Error adding document");
					}
				});

		// Firestore completes an add only after the server confirms it, so without a network the
		// next step is started at once rather than waiting for onSuccess.
		if (!isOnline()) {
			if (barcode.equalsIgnoreCase("Compare")) {
				pushCompareItemsFirestore(item);
			} else {
				new fetchDataFromListItemsAndDisplay(getApplicationContext(),item).execute();
			}
		}
	}

	/**
	 * Finds the items already in a Firestore list to compute the order for the barcode field's
	 * product, then writes that product through listItemDataToSingle.
	 */
	public class fetchDataFromListItemsAndDisplay extends AsyncTask<String, Void, TemplateProducts> {
		ListsGroup item;
		public fetchDataFromListItemsAndDisplay(Context context ,ListsGroup item){
			this.item = item;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected TemplateProducts doInBackground(String... params) {

			String collection_name = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS;
			FirebaseFirestore.getInstance().collection(collection_name).whereEqualTo("list_id",  item.getFbid_list_group()).get()
					.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
						@Override
						public void onComplete(@NonNull Task<QuerySnapshot> task) {
							if (task.isSuccessful()) {
								if (task.getResult().isEmpty()) {
									// An empty list gets order 1 for its first item.
									listItemDataToSingle(item, barcode, 1);
								} else {
									List<TemplateProducts> productArray_firebase = new ArrayList<>();
									for (QueryDocumentSnapshot document : task.getResult()) {
										TemplateProducts templateProducts = new TemplateProducts();
										android.util.Log.d("TAG",document.getId());
										templateProducts.setFb_id(document.getId());
										templateProducts.setBarcode(document.get("gtin").toString());
										templateProducts.setName(document.get("product_name").toString());
										templateProducts.setDateorder(document.getDate("added_date_time"));
										templateProducts.setOrd(Integer.valueOf(document.get("order").toString()));
										productArray_firebase.add(templateProducts);
									}
									// Uses the order of the last document returned plus one, e.g.
									// a last returned order of 3 gives 4.
									listItemDataToSingle(item, barcode, productArray_firebase.get(productArray_firebase.size()-1).getOrd()+1);

								}
							}
						}
					});
			return null;
		}

		@Override
		protected void onPostExecute(TemplateProducts people) {}
	}

	/**
	 * True only when an active network exists and reports both connected and available.
	 */
	public boolean isOnline(){
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
		{
			return true;
		}
		return false;
	}

	/**
	 * The barcode parameter hides the field here, so every use, including the Compare test, refers
	 * to the passed value; productItem 0 means single-product mode, any other value the compare
	 * item total.
	 */
	private void checkBarcodeRecord(ListsGroup item, String barcode, int productItem){
		fb_db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS)
				.whereEqualTo("gtin", barcode).whereEqualTo("list_id", item.getFbid_list_group())
				.get()
				.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
					@Override
					public void onComplete(@NonNull Task<QuerySnapshot> task) {
						if (task.isSuccessful()) {
							// Not yet stored remotely: count it, remember the total in
							// sameProduct, then write the item.
							if (task.getResult().isEmpty()) {
								sameProductCount = sameProductCount + 1;
								sameProduct = productItem;
								if (barcode.equalsIgnoreCase("Compare")) {
									listItemDataToFiresStore(item, barcode);
								} else {
									new fetchDataFromListItemsAndDisplay(getApplicationContext(), item).execute();
								}
							} else {
								for (QueryDocumentSnapshot document : task.getResult()) {
									// In single-product mode one match is enough to report it as
									// already added.
									if (productItem ==0) {
										prBarListFragment.setVisibility(View.GONE);
										showPopup(getResources().getString(R.string.product_already_added));
									} else {
										sameProductCount = sameProductCount + 1;
										// In compare mode the products-added popup appears once
										// matches bring the counter up to the item total.
										if (productItem == sameProductCount) {
											prBarListFragment.setVisibility(View.GONE);
											showPopup(getResources().getString(R.string.products_added));
										} else {
											Log.d("compare result same", "compare result same");
										}
									}
								}
							}
						}
					}
				});
	}

	/**
	 * check if item (with specific barcode) is already added to specific list
	 * if yes just warn user, else call addToListNewItem method
	 */
	private void isProductAlreadyAdded(ListsGroup item) {

		// Checks the local database for the barcode field in this list's local id before
		// inserting.
		if (getDatabaseHelperLocal(ListsActivity.this).isItemaAlreadyAddedToGroup(item.getId_list_group(), barcode)) {
			prBarListFragment.setVisibility(View.GONE);
			showPopup(getResources().getString(R.string.product_already_added));
		} else {
			addToListNewItem(item);
		}
	}


	/**
	 * check if item (with specific barcode) is already added to specific list
	 * if yes count it as added, else call addToListNewItemCompare method
	 */
	private void isProductAlreadyAddedCompare(ListsGroup item,String barcode,int productItem) {

		// Local duplicates are not inserted again but still count toward completion.
		if (getDatabaseHelperLocal(ListsActivity.this).isItemaAlreadyAddedToGroup(item.getId_list_group(), barcode)) {
			sameProductCount = sameProductCount + 1;

			// Example with 3 items all present: the third call makes sameProductCount 3 and shows
			// the products-added message.
			if (productItem == sameProductCount) {
				prBarListFragment.setVisibility(View.GONE);
				showPopup(getResources().getString(R.string.products_added));
			} else if (count == productItem) {
				prBarListFragment.setVisibility(View.GONE);
				showPopupForProductsAdded();
			} else {
				Log.d("compare result same", "compare result same");
			}
		} else {
			addToListNewItemCompare(item,barcode);
		}
	}

	/**
	 * The second parameter is looked up as a barcode in the cached product database and, when
	 * found, inserted into the chosen list locally.
	 */
	private void addToListNewItemCompare(ListsGroup item, String ordered_compare_list) {
		ProductItem prod;

		try {
			prod = databaseHelperCached.findProductsForBarcode(ordered_compare_list);
		} catch (Exception e) {
			// A lookup that throws is handled like a product not found: an alert whose OK closes
			// the screen.
			prod = null;
			e.printStackTrace();
		}
		if (prod != null) {
			getDatabaseHelperLocal(ListsActivity.this).insertProductInLists(prod, item.getId_list_group(),sessionManager.getDocumentID());
		} else {
			Utils.showAlertOk(this, getResources().getString(R.string.product_search),
					getResources().getString(R.string.message_product_not), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							getUserSessionManager().setAlertShown(0);
						}

					});
		}

		prBarListFragment.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		// Stops before the final popup until the last compare item has been handled, i.e. count
		// reaches the compare list size.
		if (count < Constants.getOrderCompareList().size()) {
			return;
		}
		// One compare item gets the singular popup, more than one the plural popup.
		if (count > 1) {
			showPopupForProductsAdded();
		} else {
			showPopupForProductAdded();
		}
	}


	/**
	 * Writes one product to a Firestore list, with size as its order and the current time as
	 * added_date_time, then reloads lists and shows a popup.
	 */
	private void listItemDataToSingle(ListsGroup item, String ordered_compare_list, int size) {
		Date cal = Calendar.getInstance().getTime();
		Timestamp ts = new Timestamp(cal);
		ProductItem prod;

		try {
			prod = databaseHelperCached.findProductsForBarcode(ordered_compare_list);
		} catch (Exception e) {
			prod = null;
			e.printStackTrace();
		}
		if (prod != null) {
			Map<String, Object> firebase_map = new HashMap<>();
			firebase_map.put("list_id", item.getFbid_list_group());
			firebase_map.put("gtin", prod.barcode);
			firebase_map.put("product_name", prod.name);
			firebase_map.put("added_date_time", ts);
			firebase_map.put("order", size);

			FirebaseFirestore.getInstance()
					.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS).add(firebase_map)
					.addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
						@Override
						public void onSuccess(DocumentReference documentReference) {
							Log.d("List Activity", "DocumentSnapshot added with ID: " + documentReference.getId());
							prBarListFragment.setVisibility(View.GONE);
							// Reloading the lists from Firestore refreshes data and the adapter
							// after the write.
							new fetchDataFromFirebaseAndDisplay(getApplicationContext()).execute();
							// A single product gets the singular popup; with several, the plural
							// one appears only when sameProduct equals sameProductCount.
							if (count > 1) {
								if (sameProduct ==sameProductCount) {
									showPopupForProductsAdded();
								} else {
									Log.d("compare result same", "compare result same");

								}
							} else {
								showPopupForProductAdded();
							}
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							Log.w("List Activity", "Error adding document");
						}
					});

			// Offline, the same follow-up runs at once, since onSuccess waits for the server.
			if (!isOnline()) {
				prBarListFragment.setVisibility(View.GONE);
				new fetchDataFromFirebaseAndDisplay(getApplicationContext()).execute();
				if (count > 1) {
					if (sameProduct == sameProductCount) {
						showPopupForProductsAdded();
					} else {
						Log.d("compare result same", "compare result same");

					}
				} else {
					showPopupForProductAdded();
				}
			}
		} else {
			Utils.showAlertOk(this, getResources().getString(R.string.product_search),
					getResources().getString(R.string.message_product_not), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							getUserSessionManager().setAlertShown(0);
						}

					});
		}
	}

	/**
	 * Same as listItemDataToSingle except the item's order is copied from the list's own order,
	 * not from the items already present.
	 */
	private void listItemDataToFiresStore(ListsGroup item, String ordered_compare_list) {
		Date cal = Calendar.getInstance().getTime();
		Timestamp ts = new Timestamp(cal);
		ProductItem prod;

		try {
			prod = databaseHelperCached.findProductsForBarcode(ordered_compare_list);
		} catch (Exception e) {
			prod = null;
			e.printStackTrace();
		}
		if (prod != null) {
			Map<String, Object> firebase_map = new HashMap<>();
			firebase_map.put("list_id", item.getFbid_list_group());
			firebase_map.put("gtin", prod.barcode);
			firebase_map.put("product_name", prod.name);
			firebase_map.put("added_date_time", ts);
			firebase_map.put("order", item.getOrd());

			FirebaseFirestore.getInstance()
					.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS).add(firebase_map)
					.addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
						@Override
						public void onSuccess(DocumentReference documentReference) {
							Log.d("List Activity", "DocumentSnapshot added with ID: " + documentReference.getId());
							prBarListFragment.setVisibility(View.GONE);
							new fetchDataFromFirebaseAndDisplay(getApplicationContext()).execute();
							if (count > 1) {
								if (sameProduct == sameProductCount) {
									showPopupForProductsAdded();
								} else {
									Log.d("compare result same", "compare result same");

								}
							} else {
								showPopupForProductAdded();
							}
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							Log.w("List Activity", "Error adding document");
						}
					});

			if (!isOnline()) {
				prBarListFragment.setVisibility(View.GONE);
				new fetchDataFromFirebaseAndDisplay(getApplicationContext()).execute();
				if (count > 1) {
					if (sameProduct == sameProductCount) {
						showPopupForProductsAdded();
					} else {
						Log.d("compare result same", "compare result same");

					}
				} else {
					showPopupForProductAdded();
				}
			}
		} else {
			Utils.showAlertOk(this, getResources().getString(R.string.product_search),
					getResources().getString(R.string.message_product_not), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							getUserSessionManager().setAlertShown(0);
						}

					});
		}
	}

	/**
	 * show popup with the given message and an OK button that
	 * dismisses the popup and closes the screen
	 */
	private void showPopup(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		// Not cancelable, so only OK, which closes the screen, dismisses it.
		builder.setCancelable(false);

		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				getUserSessionManager().setAlertShown(0);
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * add specific item (with specific barcode) to the specific list
	 * then show popup message "item successfully added to list"
	 */
	private void addToListNewItem(ListsGroup item) {
		ProductItem prod;

		try {
			// Uses the barcode field, so this path serves single-product mode.
			prod = databaseHelperCached.findProductsForBarcode(barcode);
		} catch (Exception e) {
			prod = null;
			e.printStackTrace();
		}
		if (prod != null) {
			getDatabaseHelperLocal(ListsActivity.this).insertProductInLists(prod, item.getId_list_group(),sessionManager.getDocumentID());
		} else {
			Utils.showAlertOk(this, getResources().getString(R.string.product_search),
					getResources().getString(R.string.message_product_not), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							getUserSessionManager().setAlertShown(0);
						}

					});
		}

		prBarListFragment.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		// The added popup appears only after a successful local insert; a missing product gets the
		// not-found alert instead.
		if (prod != null)
			showPopupForProductAdded();
	}

	/**
	 * On OK the user is sent to the new-list dialog instead of the screen closing.
	 */
	private void showAlertForScanAotherbarcode() {
		AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(ListsActivity.this);
		alertdialogBuilder.setMessage(getResources().getString(R.string.no_list_message));
		alertdialogBuilder.setCancelable(false);
		alertdialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDialogNewGroup();
			}
		});

		AlertDialog alertdialogForScan = alertdialogBuilder.create();
		alertdialogForScan.show();
	}

	/**
	 * Inserts every non-null compare product into the given list locally; each null entry raises
	 * its own not-found alert.
	 */
	private void addToListNewItems(ListsGroup item) {
		List<ProductItem> ordered_compare_list = (Constants.getOrderCompareList());
		ProductItem prod;

		try {
			prod = databaseHelperCached.findProductsForBarcode(barcode);
		} catch (Exception e) {
			prod = null;
			e.printStackTrace();
		}
		for (int i = 0; i < ordered_compare_list.size(); i++) {
			if (ordered_compare_list.get(i) != null) {
				getDatabaseHelperLocal(ListsActivity.this).insertProductInLists(ordered_compare_list.get(i), item.getId_list_group(), sessionManager.getDocumentID());
			} else {
				Utils.showAlertOk(this, getResources().getString(R.string.product_search),
						getResources().getString(R.string.message_product_not), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
								getUserSessionManager().setAlertShown(0);
							}

						});
			}
		}
		prBarListFragment.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		// The plural popup is shown once after the loop, whatever each entry's outcome.
		showPopupForProductsAdded();
	}
	/**
	 * Adds every non-null compare product to a Firestore list in a single batch, so the documents
	 * are written together.
	 */
	public void pushCompareItemsFirestore(ListsGroup item) {

		FirebaseFirestore fb_db = FirebaseFirestore.getInstance();
		WriteBatch batch = fb_db.batch();

		List<ProductItem> ordered_compare_list = (Constants.getOrderCompareList());
		// Order starts at 1 and grows only for non-null entries after the first, e.g. entries A,
		// null, C get orders 1 and 2.
		int ord_count=1;
		for (int i = 0; i < ordered_compare_list.size(); i++) {
			if (ordered_compare_list.get(i) != null) {
				if (i == 0) {

				} else {
					ord_count = ord_count+1;
				}

				Date cal = Calendar.getInstance().getTime();
				Timestamp ts = new Timestamp(cal);
				Map<String, Object> firebase_map = new HashMap<>();
				firebase_map.put("list_id", item.getFbid_list_group());
				firebase_map.put("gtin", ordered_compare_list.get(i).barcode);
				firebase_map.put("product_name", ordered_compare_list.get(i).name);
				firebase_map.put("added_date_time", ts);
				firebase_map.put("order", ord_count);

				// document() with no path creates a fresh id for each item.
				DocumentReference listItemRef = fb_db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS).document();
				batch.set(listItemRef, firebase_map);
			} else {
				Utils.showAlertOk(this, getResources().getString(R.string.product_search),
						getResources().getString(R.string.message_product_not), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
								getUserSessionManager().setAlertShown(0);
							}

						});
			}
		}

		batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				// isComplete is true whether the commit succeeded or failed, so the popup shows in
				// both cases.
				if (task.isComplete()) {
					prBarListFragment.setVisibility(View.GONE);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					showPopupForProductsAdded();
				}
			}
		});

		// The batch task also waits for the server, so offline the popup is shown straight away.
		if (!isOnline()) {
			prBarListFragment.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
			showPopupForProductsAdded();
		}
	}

	/**
	 * show popup telling the product was added, OK closes the screen
	 */
	private void showPopupForProductAdded() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(getResources().getString(R.string.product_added));

		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getUserSessionManager().setAlertShown(0);
				dialog.dismiss();
				finish();
			}
		});

		// Kept in alert1 so lifecycle callbacks can dismiss it.
		alert1 = builder.create();
		// Avoids showing a dialog on an activity that is already finishing.
		if(!isFinishing())
			alert1.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing and clearing the stored popup keeps its window from outliving the activity.
		if(alert1 != null){
			alert1.dismiss();
			alert1 = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The single-product popup is also dismissed whenever the activity is paused.
		if(alert1 != null){
			alert1.dismiss();
			alert1 = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same cleanup on destroy, for the case where onPause and onStop left nothing to dismiss.
		if(alert1 != null){
			alert1.dismiss();
			alert1 = null;
		}
	}

	/**
	 * Confirms that several products were added; not cancelable, so its OK button is the only
	 * exit.
	 */
	private void showPopupForProductsAdded() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(getResources().getString(R.string.products_added));

		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// In Compare mode the value saved under LIST_ADDED is the barcode field itself,
				// the Compare marker, and the alert flag is not reset; otherwise the flag is reset
				// to 0.
				if (barcode.equalsIgnoreCase("Compare")) {
					PrefsWrapper.with(FoodSwitchApp.getAppContext());
					PrefsWrapper.save("LIST_ADDED", barcode);
					finish();
				} else {
					finish();
					getUserSessionManager().setAlertShown(0);
				}
			}
		});

		builder.create().show();
	}
}
