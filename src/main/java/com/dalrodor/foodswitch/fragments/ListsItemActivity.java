/*
 * Shows the products of one saved list and lets the user switch between a click mode, where
 * tapping a row opens product details, and an edit mode, where rows can be dragged to reorder or
 * tapped to remove. onCreate reads the list id and title from the intent extras, and onStart
 * reloads the products from the local database each time the screen becomes visible. Leaving edit
 * mode writes each row's position to the local database and to the matching Firestore list-item
 * documents, which are found by list id and barcode. Removing a row deletes its local record and
 * its Firestore documents. The shared data list backs the adapter, the menus and the click and
 * remove handlers, so onStart must fill it before any of them run.
 */
package com.dalrodor.foodswitch.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ScanAddItemActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.adapter.ListsProductAdapter;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for a single list, built on BaseActionBar, which supplies the session manager and the
 * local database helper used below.
 */
public class ListsItemActivity extends BaseActionBar {

    private FirebaseAnalytics mFirebaseAnalytics;
    private DragSortRecyclerView listView;
    /**
     * Products of the current list in display order; the click and remove listeners use row
     * positions as indexes into this list, and the adapter is built from it.
     */
    private ArrayList<TemplateProducts> data;
    private ListsProductAdapter adapter;
    /**
     * True while the list is in drag/remove edit mode; it selects which menu is inflated, and both
     * the edit and done actions flip it.
     */
    private boolean toggleEditMode;
    /**
     * Id of the shown list, taken from the "data" extra; it stays null when there are no extras,
     * in which case onStart skips the title lookup.
     */
    private String id_group;
    private String title_lists;
    BarcodeCapture barcodeCapture;
    RelativeLayout list_layout, empty_list_layout, scanner_layout;
    SessionManager sessionManager;
    /**
     * Assigned in checkList and checkBarcodeRecord, then reused from their callbacks by
     * pushDataToFiresStore and deleteData.
     */
    FirebaseFirestore db;
    private ProgressBar prBarListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lists_item);

        sessionManager = getUserSessionManager();
        // Applies the stored country and language so that the resource strings read below match
        // the user's chosen locale.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), sessionManager.getDefaluAppCountry(),
                sessionManager.getDefaluAppLanguage());

        list_layout = findViewById(R.id.list_layout);
        empty_list_layout = findViewById(R.id.empty_list_layout);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Default title, which the "title" extra replaces when extras exist; if the extra is
        // missing it becomes null, and initActionBar then falls back to R.string.list.
        title_lists = getResources().getString(R.string.title_lists);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id_group = extras.getString("data");
            title_lists = extras.getString("title");
        }

        // Must run after the title is resolved, because it sets the toolbar title from
        // title_lists.
        initActionBar();
        toggleEditMode = false;
        prBarListFragment = findViewById(R.id.prBarListFragment);
        listView = findViewById(R.id.list_lists);

        // addListView and addListTextView look up the same view id, so the font and the click
        // handler both apply to one view.
        TextView addListView = findViewById(R.id.add_list);
        TextView titleTextView = findViewById(R.id.permission_titleTxt);
        TextView addListTextView = findViewById(R.id.add_list);

        titleTextView.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.lato_bold_text)));

        addListTextView.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.lato_regular_text)));

        // Tapping the add view opens the scanner screen for this list, the same as the add menu
        // action.
        addListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScanner();
            }
        });

    }

    /**
     * Passes the list id and title on under the same "data" and "title" keys this screen reads, so
     * the scanner screen can work with the same list.
     */
    private void startScanner() {
        Intent intent = new Intent(ListsItemActivity.this, ScanAddItemActivity.class);
        Bundle bun = new Bundle();
        bun.putString("data", id_group);
        bun.putString("title", title_lists);
        intent.putExtras(bun);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), sessionManager.getDefaluAppCountry(),
                sessionManager.getDefaluAppLanguage());
    }

    @Override
    public void onStart() {
        // The whole list is rebuilt on every start, so items added on the scanner screen show up
        // when the user returns.
        super.onStart();
        String title = "";
        if (id_group != null) {
            title = BaseActionBar.getDatabaseHelperLocal(ListsItemActivity.this)
                    .getTitleOfList(id_group);
        }
        // Upper-cases the first character of the stored title and adds a leading space; for
        // example "groceries" becomes " Groceries". For ar_KW and ar_AR, two trailing spaces are
        // added as well.
        if (!title.isEmpty()) {
            if ((Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR"))) {

                getSupportActionBar().setTitle(" " + title.substring(0, 1).toUpperCase() + title.substring(1) + "  ");
            } else {

                getSupportActionBar().setTitle(" " + title.substring(0, 1).toUpperCase() + title.substring(1));
            }
        }

        // Load the stored products of this list
        try {
            // Reloads the list's products from the local database; if the query throws, data keeps
            // its previous value.
            data = BaseActionBar.getDatabaseHelperLocal(ListsItemActivity.this).findLatest50Products(id_group);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The en_KW locale uses its own row layout; every other locale uses the default one.
            if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                adapter = new ListsProductAdapter(
                        ListsItemActivity.this, R.layout.list_lists_group_kw,
                        data);
            } else {
                adapter = new ListsProductAdapter(
                        ListsItemActivity.this, R.layout.list_lists_group, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // displaylist picks the empty placeholder or the list. invalidateOptionsMenu then rebuilds
        // the menu, so the edit item's visibility follows whether data is empty.
        displaylist();
        prBarListFragment.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    /**
     * Shows the placeholder layout when there are no products. Otherwise it shows the list and
     * installs the click-mode listeners, so rows open product details.
     */
    private void displaylist() {
        if (data.size() == 0) {
            empty_list_layout.setVisibility(View.VISIBLE);
            list_layout.setVisibility(View.GONE);
        } else {
            empty_list_layout.setVisibility(View.GONE);
            list_layout.setVisibility(View.VISIBLE);
            listViewInClickMode();
        }
    }

    public void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setIcon(R.drawable.img_list_icon_nav_);
        // The home-as-up indicator is replaced with a custom drawable, and home presses are
        // handled in onOptionsItemSelected as back.
        final Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Capitalizes the first character, as in onStart. An empty or null title falls back to the
        // generic list string.
        if (title_lists != null && !title_lists.equalsIgnoreCase(""))
            getSupportActionBar().setTitle(
                    title_lists.substring(0, 1).toUpperCase() + title_lists.substring(1));
        else
            getSupportActionBar().setTitle(R.string.list);
    }

    /*************************************
     * Menu section ***********************************************
     ***********************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Clears the menu before inflating, so rebuilding it after invalidateOptionsMenu does not
        // stack the edit and normal menus.
        menu.clear();
        if (toggleEditMode) {
            inflater.inflate(R.menu.list_item_fragment_edit_menu, menu);
            MenuItem done_option = menu.findItem(R.id.action_done);
            // Done is hidden in edit mode when no products are left, which gives the user nothing
            // to confirm.
            if (data.size() == 0)
                done_option.setVisible(false);
            else
                done_option.setVisible(true);
        } else {
            inflater.inflate(R.menu.list_item_fragment_menu, menu);
            MenuItem edit_option = menu.findItem(R.id.action_edit);
            // Edit is hidden when the list is empty, since there is nothing to reorder or remove.
            if (data.size() == 0)
                edit_option.setVisible(false);
            else
                edit_option.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add:
                startScanner();
                return true;
            // Done and edit share one case: each press flips the mode. Entering edit mode installs
            // the drag listeners; leaving it restores click mode and saves the new order.
            case R.id.action_done:
            case R.id.action_edit:
                toggleEditMode = !toggleEditMode;
                if (toggleEditMode) {
                    listViewInEditMode();
                } else {
                    listViewInClickMode();
                    saveNewOrder();
                }
                invalidateOptionsMenu();
                return true;
            default:
                // Unhandled items are still reported as consumed.
                return true;
        }
    }

    /**
     * Numbers items by their current index starting at 0. For example, after the third item is
     * dragged to the top, it gets ord 0 and the former first two get 1 and 2.
     */
    private void saveNewOrder() {

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setOrd(i);
            // Starts one Firestore lookup per item. The local update below runs straight after the
            // loop and does not wait for these callbacks.
            checkList( data.get(i).getOrd(),  data.get(i).getId_template_list(),data.get(i).getBarcode());
        }
        BaseActionBar.getDatabaseHelperLocal(ListsItemActivity.this).updateTemplateProductOrd(data);

    }

    /**
     * Queries the list-item collection for documents with this list id and barcode, then writes
     * the new order to each match. A failed or empty query changes nothing.
     */
    private void checkList(int ord, String id_template_list, String barcode) {

        db = FirebaseFirestore.getInstance();

        String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS;

        db.collection(path)
                .whereEqualTo("list_id", id_template_list)
                .whereEqualTo("gtin", barcode)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {

                            if (!task.getResult().isEmpty()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d("TAG", document.getId());
                                    // ord is captured by the anonymous listener, so each callback
                                    // writes the value the item had when the lookup started.
                                    pushDataToFiresStore(ord,document.getId());

                                }
                            }
                        }
                    }
                });

    }

    /**
     * Writes only the "order" field with a merge, so the document's other fields are kept. It
     * relies on db having been set by checkList before the query completed.
     */
    private void pushDataToFiresStore(int position, String id) {

        Map<String, Object> user = new HashMap<>();
        user.put("order", position);

        String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS;

        db.collection(path).document(id)
                .set(user, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        android.util.Log.d("Status", "SuccessUpdate");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("exception", e.getMessage());
                    }
                });

    }


    /************************************************
     * List View Drag Sort Section
     ********************************************************************/
    private DragSortRecyclerView.DropListener onDrop = new DragSortRecyclerView.DropListener() {

        @Override
        public void drop(int from, int to) {
            // Reads the item at from before removing it, so the same object can be reinserted at
            // to.
            TemplateProducts item = adapter.getItem(from);
            adapter.remove(item);
            adapter.insert(item, to);
        }
    };

    /**
     * which is an index into data. The barcode and product id are read before data.remove, because
     * removing the row shifts the later rows down.
     */
    private DragSortRecyclerView.RemoveListener onRemove = new DragSortRecyclerView.RemoveListener() {

        @Override
        public void remove(int which) {
            // The Firestore delete runs asynchronously and does not block the local removal below.
            checkBarcodeRecord(id_group, data.get(which).getBarcode());
            BaseActionBar.getDatabaseHelperLocal(ListsItemActivity.this).removeListProductById(data.get(which).getId_product());
            data.remove(which);
            adapter.notifyDataSetChanged();
            // When the last row is removed, edit mode ends, the menu is rebuilt and the empty
            // placeholder is shown. Otherwise the edit-mode controller is installed again for the
            // remaining rows.
            if (data.size() == 0) {
                toggleEditMode = false;
                invalidateOptionsMenu();
                displaylist();
            } else {
                empty_list_layout.setVisibility(View.GONE);
                list_layout.setVisibility(View.VISIBLE);
                listViewInEditMode();
            }
        }
    };

    /**
     * The id_group parameter shadows the field of the same name. Every document matching both the
     * barcode and the list id is deleted, so duplicates for one barcode are all removed.
     */
    private void checkBarcodeRecord(String id_group, String barcode) {

        db = FirebaseFirestore.getInstance();
        String path1 = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS;
        db.collection(path1)
                .whereEqualTo("gtin", barcode)
                .whereEqualTo("list_id", id_group)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {

                            if (!task.getResult().isEmpty()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    deleteData(document.getId());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Deletes one list-item document by id; success and failure are only logged.
     */
    private void deleteData(final String id) {
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS).document(id)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("TAG", "DocumentSnapshot successfully deleted!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("TAG", "Error deleting document");
                    }
                });
    }

    public void listViewInEditMode() {
        // Clears the item click listener so that taps on rows do not open details while editing.
        listView.setOnItemClickListener(null);
        adapter.setIsEditMode(toggleEditMode);
        // A new controller is built each time, with drag and click-remove handles and both sorting
        // and removal enabled. It serves as both the float view manager and the touch listener.
        DragSortController controller = new DragSortController(listView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        controller.setRemoveMode(0);
        // callback from view
        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);

        // These listeners carry out the reorder and the delete on the data list.
        listView.setDropListener(onDrop);
        listView.setRemoveListener(onRemove);
    }

    public void listViewInClickMode() {
        // Passes the current mode to the adapter. The controller here disables sorting and removal
        // but is still installed as the touch listener, replacing the edit-mode one.
        adapter.setIsEditMode(toggleEditMode);
        DragSortController controller = new DragSortController(listView);

        controller.setDragInitMode(1);
        controller.setRemoveMode(1);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(false);

        // callback from view
        listView.setOnTouchListener(controller);
        // Rows open product details again in this mode.
        listView.setOnItemClickListener(onItemClickListener);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ListsItemActivity.this, ScannedLabelDetailsActivity.class);
            Bundle bun = new Bundle();
            // position indexes data, so data must match the rows the adapter shows. The details
            // screen also gets a parent flag of 1 and "list" as its source screen.
            bun.putString("barcode", data.get(position).getBarcode());
            bun.putInt("parent", 1);
            bun.putString("FROM_SCREEN", "list");

            intent.putExtras(bun);
            startActivity(intent);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to Firebase Analytics under one string resource, used for both the
        // screen name and the class name.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_lists_item), getResources().getString(R.string.screen_lists_item));
    }

    /**
     * Rebuilds the list from Firestore instead of the local database. doInBackground only starts
     * the query and returns null at once; the work is done in the completion listener, which the
     * Tasks API runs on the main thread when no executor is given. onPostExecute therefore
     * receives null and does nothing.
     */
    public class fetchDataFromFirebaseAndDisplay extends AsyncTask<String, Void, TemplateProducts> {
        public fetchDataFromFirebaseAndDisplay(Context context) {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // The progress bar shown here is hidden again in the Firestore callback, on both the
            // empty and the non-empty result paths.
            prBarListFragment.setVisibility(View.VISIBLE);
        }

        @Override
        protected TemplateProducts doInBackground(String... strings) {

            FirebaseFirestore db;
            db = FirebaseFirestore.getInstance();

            String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS;

            db.collection(path)
                    .whereEqualTo("list_id", id_group)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {

                                // With no documents, the existing data is left as it is, and
                                // displaylist decides between the placeholder and the list.
                                if (task.getResult().isEmpty()) {
                                    prBarListFragment.setVisibility(View.GONE);
                                    displaylist();
                                } else {

                                    // Replaces data with a fresh list. The gtin, product_name,
                                    // added_date_time and order fields are read by name from each
                                    // document.
                                    data = new ArrayList<>();
                                    for (QueryDocumentSnapshot document : task.getResult()) {

                                        TemplateProducts category = new TemplateProducts();
                                        Log.d("TAG", document.getId());

                                        category.setFb_id(document.getId());
                                        category.setBarcode(document.get("gtin").toString());
                                        category.setName(document.get("product_name").toString());
                                        category.setDateorder(document.getDate("added_date_time"));
                                        // Parses the order from its string form; for example, a
                                        // stored number 3 becomes "3" and then 3.
                                        category.setOrd(Integer.valueOf(document.get("order").toString()));
                                        data.add(category);

                                    }

                                    // Sort the products by their stored order.
                                    Collections.sort(data, new Comparator<TemplateProducts>() {
                                        @Override
                                        public int compare(TemplateProducts nameone, TemplateProducts nametwo) {
                                            return Integer.valueOf(nameone.getOrd()).compareTo(Integer.valueOf(nametwo.getOrd()));
                                        }
                                    });

                                    try {
                                        if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                                            adapter = new ListsProductAdapter(
                                                    ListsItemActivity.this, R.layout.list_lists_group_kw,
                                                    data);
                                        } else {
                                            adapter = new ListsProductAdapter(
                                                    ListsItemActivity.this, R.layout.list_lists_group, data);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A new adapter is installed, and the layout and menu are
                                    // refreshed in the same order as in onStart.
                                    adapter.notifyDataSetChanged();
                                    listView.setAdapter(adapter);
                                    displaylist();
                                    prBarListFragment.setVisibility(View.GONE);
                                    invalidateOptionsMenu();


                                }


                            }
                        }
                    });

            return null;
        }

        @Override
        protected void onPostExecute(TemplateProducts category) {

        }
    }


}
