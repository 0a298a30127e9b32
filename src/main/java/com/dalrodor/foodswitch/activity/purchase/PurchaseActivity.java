/*
 * Lets the user create or edit one purchase record stored in Cloud Firestore, covering its date,
 * its store name and the products scanned into it. onCreate reads the DEFAULT_PURCHASE extra to
 * choose a mode. ADD_NEW_PURCHASE writes a fresh document under a generated id, while
 * PURCHASE_LIST and any other value reuse the purchase id held by SessionManager and load that
 * record's products subcollection. fetchdata queries the user's earlier records so that up to
 * three distinct recent store names can be offered as tags. fetchdataProducts loads the products,
 * splits them by barcode lookup in the cached database into the shared Constants lists and builds
 * the two-tab pager. updateStoreName merges the date and store name back into the document on
 * save, on back and on the check icon; the public static flags and the CountListener registered
 * with PurchaseAlternativesListMainAdapter let a reload or a tab rebuild be triggered from outside
 * onCreate.
 */
package com.dalrodor.foodswitch.activity.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ScanPurchaseActivity;
import com.dalrodor.foodswitch.adapter.PurchaseAlternativesListMainAdapter;
import com.dalrodor.foodswitch.adapter.TabsPagerAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.fragments.purchase.AllProductsFragment;
import com.dalrodor.foodswitch.fragments.purchase.UnitentifiedFragment;
import com.dalrodor.foodswitch.models.PurchaseModel;
import com.dalrodor.foodswitch.models.PurchasedProducts;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PurchaseActivity extends BaseActionBar {
    /**
     * When true, onResume reloads this purchase's products. It is public and static, so code
     * outside this instance can set it.
     */
    public static boolean refresh;
    /**
     * Cleared in onCreate and set to true each time the user leaves through the back arrow, the
     * check icon or the system back press.
     */
    public static boolean isRefresh;
    @SuppressLint("SimpleDateFormat")
    ArrayList<PurchaseModel> tag_store_names = new ArrayList<>();
    /**
     * Copies the picked day into myCalendar, then refreshes the title and the date label.
     * DatePicker months are zero-based like Calendar.MONTH, so no conversion is needed. Because
     * the picker opens with myCalendar's values, reopening it starts at the last pick.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };
    /**
     * Starts at the current moment and afterwards holds the last picked date. The listener above
     * only reads it when a date is picked, which is after construction.
     */
    final Calendar myCalendar = Calendar.getInstance();
    FirebaseFirestore FSdb;
    TextView date_text, store_name, tag_1, tag_2, tag_3, title_name, add_store, stor_date;
    RelativeLayout date_edittext_layout, add_product, rel_layout, rel_tag, rel_store, scan_layout, empty_list_layout;
    EditText store_name_edittext;
    TextView product_scan;
    LinearLayout line_tag2;
    ImageView date_icon, btn_save, right_click, btn_edit;
    TabLayout tabs;
    ViewPager simpleFrameLayout;
    ImageView back_button;
    TabsPagerAdapter mTabsPagerAdapter;
    /**
     * Read or edit toggle used by fetchdata. When it is false, fetchdata shows the edit button and
     * flips it to true, so the next fetchdata call (from the edit button) shows the save form
     * instead.
     */
    boolean show_edit = true;
    /**
     * Cached product database that findProducts uses to decide whether a barcode is known. It is
     * assigned in onCreate before any product load starts.
     */
    private static DatabaseHelperCached db;
    private ProgressBar prbar_splash_dwl;
    String purchase_date;
    /**
     * purchaseID is the id of the Firestore document being edited. screenName is the
     * DEFAULT_PURCHASE extra, compared case-insensitively in onCreate and onResume, so the extra
     * has to be present.
     */
    String purchaseID, screenName;
    //Firebase
    private FirebaseAnalytics mFirebaseAnalytics;
    SessionManager sessionManager;

    private View action_check;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intent event_screen = getIntent();
        isRefresh = false;
        screenName = event_screen.getStringExtra("DEFAULT_PURCHASE");

        initActionBar();

        setScreenNavigationBack();
        db = getDatabaseHelperCached();
        // Empties the shared identified list left over from a previously opened purchase, so this
        // screen starts from zero products.
        if (Constants.identifiedProducts.size() != 0) {
            Constants.identifiedProducts.clear();
        }
        // Must run before the steps below: it binds every view and also creates sessionManager,
        // which fetchdata and each mode branch use.
        initViews();
        empty_list_layout.setVisibility(View.GONE);

        purchaseID = "";
        // Starts in read mode. The first fetchdata call shows the edit button and then sets
        // show_edit to true.
        show_edit = false;
        // Asynchronous. The store-name tags and the prefilled field appear only when the query
        // returns.
        fetchdata();
        clickListner();
        // New purchase: shows today's date and month title, creates the Firestore document, and
        // clears the remembered store name that fetchdata's result reads when it prefills the
        // field.
        if (screenName.equalsIgnoreCase("ADD_NEW_PURCHASE")) {
            date_text.setText(Utils.getDateCurrent(Utils.getCurrentTimestamp()));
            title_name.setText(Utils.getDateMonths(Utils.getCurrentTimestamp()) + getString(R.string.purchases));
            add_product.setVisibility(View.VISIBLE);
            prbar_splash_dwl.setVisibility(View.GONE);
            pushPurchaseToFiresStore();
            sessionManager.setStoreName("");

        } else if (screenName.equalsIgnoreCase("PURCHASE_LIST")) {
            date_text.setText(sessionManager.getPurchaseDate());
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = null;
            try {
                d = sdf.parse(sessionManager.getPurchaseDate());
                long millisec = d.getTime() / 1000L;
                Calendar c = Calendar.getInstance();
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String output = df.format(d);
                // format(d) leaves df's internal calendar set to d, so getCalendar returns the
                // parsed date for the month title.
                Calendar cal = df.getCalendar();
                title_name.setText(Utils.getSelectedDateMonths(cal) + getString(R.string.purchases));
            } catch (ParseException e) {
                e.printStackTrace();
                date_text.setText(Utils.getDateCurrent(Utils.getCurrentTimestamp()));
                title_name.setText(Utils.getDateMonths(Utils.getCurrentTimestamp()) + getString(R.string.purchases));
            }
            // fetchdataProducts reads the id from SessionManager itself, so assigning purchaseID
            // after calling it does not change what gets loaded.
            purchaseID = sessionManager.getPurchaseID();
            fetchdataProducts();
        } else {
            date_text.setText(Utils.getDateCurrent(Utils.getCurrentTimestamp()));
            title_name.setText(Utils.getDateMonths(Utils.getCurrentTimestamp()) + getString(R.string.purchases));
            sessionManager.setStoreName("");
            fetchdataProducts();
            purchaseID = sessionManager.getPurchaseID();
        }

        int length = Constants.identifiedProducts.size();
        Log.d("", "");
        // The shared list was emptied above and the product query cannot have answered yet, so the
        // empty state shows here. findProducts redraws once the data arrives.
        if (Constants.identifiedProducts.size() == 0) {
            add_product.setVisibility(View.VISIBLE);
            simpleFrameLayout.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            empty_list_layout.setVisibility(View.VISIBLE);
        } else {

            add_product.setVisibility(View.GONE);
            simpleFrameLayout.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            empty_list_layout.setVisibility(View.GONE);
        }

        // Leaving merges the current date and store name with the "back" flag, which leaves
        // updated_date untouched. It then closes the screen and raises isRefresh.
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                updateStoreName(purchaseID, "back");
                finish();
                setScreenNavigationBack();
                isRefresh = true;
            }
        });


        // The check icon leaves the screen exactly like the back arrow does.
        right_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                updateStoreName(purchaseID, "back");
                finish();
                setScreenNavigationBack();
                isRefresh = true;
            }
        });

    }

    /**
     * Rebuilds the pager with a fresh adapter whose first tab is labelled with count. It then
     * styles the tab strip and switches between the tabs and the empty state. It is reached from
     * findProducts and from CountListener.rowCount.
     */
    public void initViewsProducts(int count) {
        setupViewPager(simpleFrameLayout, count);

        // The TabLayout's first child is the strip holding the tab views. Enabling middle dividers
        // on it draws a 2 by 1 pixel line between tabs, padded 20 pixels at each end.
        LinearLayout layout = (LinearLayout) tabs.getChildAt(0);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.divider_color));
        drawable.setSize(2, 1);
        layout.setDividerPadding(20);
        layout.setDividerDrawable(drawable);
        tabs.setupWithViewPager(simpleFrameLayout);
        // Keeps up to four pages alive on each side of the current one. With only two tabs, both
        // fragments therefore stay created while swiping.
        simpleFrameLayout.setOffscreenPageLimit(4);
        // The empty state shows only when both the passed count and the shared identified list are
        // zero. If either is non-zero, the tabs and the check icon appear instead.
        if (count == 0 && Constants.identifiedProducts.size() == 0) {

            tabs.setVisibility(View.GONE);
            simpleFrameLayout.setVisibility(View.GONE);
            add_product.setVisibility(View.VISIBLE);
            empty_list_layout.setVisibility(View.VISIBLE);
            right_click.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
            add_product.setVisibility(View.GONE);
            empty_list_layout.setVisibility(View.GONE);
            simpleFrameLayout.setVisibility(View.VISIBLE);
            right_click.setVisibility(View.VISIBLE);
        }


        simpleFrameLayout.setClipToPadding(false);
        prbar_splash_dwl.setVisibility(View.GONE);
        // Hides the soft keyboard while a page scrolls or is selected, so a field focused on one
        // tab does not keep the keyboard open over the other.
        simpleFrameLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View view = getCurrentFocus();
                InputMethodManager methodManager = (InputMethodManager)
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (view != null) {
                    methodManager.hideSoftInputFromWindow(PurchaseActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            public void onPageSelected(int position) {

                View view = getCurrentFocus();
                InputMethodManager methodManager = (InputMethodManager)
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (view != null) {
                    methodManager.hideSoftInputFromWindow(PurchaseActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public void initViews() {
        prbar_splash_dwl = findViewById(R.id.prbar_purchase);
        // Hidden until a product load starts. fetchdataProducts shows it and hides it again on
        // every outcome it handles.
        prbar_splash_dwl.setVisibility(View.GONE);

        sessionManager = new SessionManager(this);
        add_store = (TextView) findViewById(R.id.add_store);
        product_scan = (TextView) findViewById(R.id.product_scan);
        add_product = (RelativeLayout) findViewById(R.id.add_product);
        title_name = findViewById(R.id.title_name);
        store_name = findViewById(R.id.store_name);
        stor_date = findViewById(R.id.date);
        rel_store = findViewById(R.id.rel_store);


        tag_1 = findViewById(R.id.tag_1);
        tag_2 = findViewById(R.id.tag_2);
        tag_3 = findViewById(R.id.tag_3);
        date_text = (TextView) findViewById(R.id.date_text);
        date_edittext_layout = findViewById(R.id.date_edittext_layout);
        rel_layout = findViewById(R.id.rel_store_edit);
        rel_tag = findViewById(R.id.rel_tag);
        line_tag2 = findViewById(R.id.line_tag2);
        btn_save = findViewById(R.id.btn_save);
        back_button = findViewById(R.id.back_button);
        right_click = findViewById(R.id.right_click);
        btn_edit = findViewById(R.id.btn_edit);
        date_icon = (ImageView) findViewById(R.id.date_icon);
        store_name_edittext = findViewById(R.id.store_name_edittext);
        scan_layout = findViewById(R.id.scan_layout_main);
        empty_list_layout = findViewById(R.id.empty_list_layout);
        simpleFrameLayout = (ViewPager) findViewById(R.id.simpleFrameLayout);
        tabs = (TabLayout) findViewById(R.id.tabs);
    }


    /**
     * Builds two pages: the all-products tab, whose title carries the count in parentheses (a
     * count of 3 yields the all-products label followed by " (3)"), and the unidentified-products
     * tab.
     */
    private void setupViewPager(ViewPager viewPager, int count) {
        mTabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(),
                PurchaseActivity.this);
        int value = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("LIST_COUNT", 0);

        if (count == 0) {
            mTabsPagerAdapter.addFragment(new AllProductsFragment(), getResources().getString(R.string.purchase_all_product)
                    + " (" + count + ")");

        } else if (count != 0) {
            mTabsPagerAdapter.addFragment(new AllProductsFragment(), getResources().getString(R.string.purchase_all_product)
                    + " (" + count + ")");
        } else {

            mTabsPagerAdapter.addFragment(new AllProductsFragment(), getResources().getString(R.string.purchase_all_product)
                    + " (" + value + ")");


        }
        mTabsPagerAdapter.addFragment(new UnitentifiedFragment(), getResources().getString(R.string.unidentified_products));
        viewPager.setAdapter(mTabsPagerAdapter);
    }

    /**
     * When nothing has focus, getCurrentFocus returns null and the resulting exception is
     * swallowed, so callers can call this without checking first.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) PurchaseActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void clickListner() {
        date_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at myCalendar's date and caps it at the current time, so a
                // future purchase date cannot be chosen.
                DatePickerDialog datePickerDialog = new DatePickerDialog(PurchaseActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }
        });

        // Save merges the date, the store name and a fresh updated_date into the document. It then
        // shows the check icon only when the shared list holds identified products.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                updateStoreName(purchaseID, "save");
                if (Constants.identifiedProducts.size() == 0) {
                    right_click.setVisibility(View.GONE);
                } else if (Constants.identifiedProducts.size() != 0) {

                    right_click.setVisibility(View.VISIBLE);
                }


            }
        });
        // Edit mode: show_edit is already true after the first fetchdata call, so this call shows
        // the store form and reloads the tags, which leaves out the name now in the field.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_save.setVisibility(View.VISIBLE);
                btn_edit.setVisibility(View.GONE);
                right_click.setVisibility(View.GONE);
                fetchdata();
            }
        });

        // Copies the chosen tag's store name into the edit field and highlights only that tag.
        // Positions 0, 1 and 2 match the order in which tagVisible fills tag_1, tag_2 and tag_3.
        tag_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tag_store_names.get(0) != null) {
                    store_name_edittext.setText(tag_store_names.get(0).getStore_name());
                }

                tag_1.setBackgroundResource(R.drawable.tag_selected);
                tag_2.setBackgroundResource(R.drawable.tag_deselected);
                tag_3.setBackgroundResource(R.drawable.tag_deselected);
            }
        });
        // Second tag, reading position 1 of the same list.
        tag_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tag_store_names.get(1) != null) {
                    store_name_edittext.setText(tag_store_names.get(1).getStore_name().toString());
                }
                tag_1.setBackgroundResource(R.drawable.tag_deselected);
                tag_2.setBackgroundResource(R.drawable.tag_selected);
                tag_3.setBackgroundResource(R.drawable.tag_deselected);
            }
        });
        // Third tag, reading position 2 of the same list.
        tag_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tag_store_names.get(2) != null) {
                    store_name_edittext.setText(tag_store_names.get(2).getStore_name().toString());
                }
                tag_1.setBackgroundResource(R.drawable.tag_deselected);
                tag_2.setBackgroundResource(R.drawable.tag_deselected);
                tag_3.setBackgroundResource(R.drawable.tag_selected);
            }
        });
        // Both scan entry points open ScanPurchaseActivity with the same FROM_PURCHASE_SCREEN
        // value. They differ only in the FROM_PURCHASE_SCREEN_EVENT extra passed along.
        scan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scanPurchaseIntent = new Intent(PurchaseActivity.this, ScanPurchaseActivity.class);

                scanPurchaseIntent.putExtra("FROM_PURCHASE_SCREEN", "ADD_NEW_PURCHASE");
                scanPurchaseIntent.putExtra("FROM_PURCHASE_SCREEN_EVENT", "abc");
                PurchaseActivity.this.startActivity(scanPurchaseIntent);
            }
        });

        product_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent scanPurchaseIntent = new Intent(PurchaseActivity.this, ScanPurchaseActivity.class);
                scanPurchaseIntent.putExtra("FROM_PURCHASE_SCREEN", "ADD_NEW_PURCHASE");
                scanPurchaseIntent.putExtra("FROM_PURCHASE_SCREEN_EVENT", "ADD_NEW_PURCHASE_START_SCAN");
                PurchaseActivity.this.startActivity(scanPurchaseIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        prbar_splash_dwl.setVisibility(View.GONE);
        // Analytics receives a screen name only for the add and edit modes. Any other mode reports
        // nothing here.
        if (screenName.equalsIgnoreCase("ADD_NEW_PURCHASE")) {
            mFirebaseAnalytics.setCurrentScreen(PurchaseActivity.this, getResources().getString(R.string.purchase_add), getResources().getString(R.string.purchase_add));

        } else if (screenName.equalsIgnoreCase("PURCHASE_LIST")) {
            mFirebaseAnalytics.setCurrentScreen(PurchaseActivity.this, getResources().getString(R.string.purchase_edit), getResources().getString(R.string.purchase_edit));

        }
        // Registered on every resume through the adapter's static setter, so row-count changes are
        // routed to this instance's initViewsProducts.
        PurchaseAlternativesListMainAdapter.setClickListener(countListener);
        // refresh is not cleared here, so while it stays true every resume reloads the products.
        if (refresh) {
            fetchdataProducts();
        }
    }

    /**
     * Shows one tag per store name, up to three. For example, five names fill tag_1 to tag_3 from
     * positions 0 to 2 and drop the other two, while an empty list hides the whole tag row.
     */
    public void tagVisible(ArrayList<PurchaseModel> tag_store_names) {
        rel_tag.setVisibility(View.VISIBLE);

        if (tag_store_names.isEmpty()) {
            rel_tag.setVisibility(View.GONE);
        } else {
            if (tag_store_names.size() == 1) {
                rel_tag.setVisibility(View.VISIBLE);
                tag_1.setVisibility(View.VISIBLE);
                tag_2.setVisibility(View.GONE);
                tag_3.setVisibility(View.GONE);
                tag_1.setText(tag_store_names.get(0).getStore_name());
            } else if (tag_store_names.size() == 2) {
                rel_tag.setVisibility(View.VISIBLE);
                tag_1.setVisibility(View.VISIBLE);
                tag_2.setVisibility(View.VISIBLE);
                tag_3.setVisibility(View.GONE);
                tag_1.setText(tag_store_names.get(0).getStore_name());
                tag_2.setText(tag_store_names.get(1).getStore_name());
            } else if (tag_store_names.size() >= 3) {
                rel_tag.setVisibility(View.VISIBLE);
                tag_1.setVisibility(View.VISIBLE);
                tag_2.setVisibility(View.VISIBLE);
                tag_3.setVisibility(View.VISIBLE);
                tag_1.setText(tag_store_names.get(0).getStore_name());
                tag_2.setText(tag_store_names.get(1).getStore_name());
                tag_3.setText(tag_store_names.get(2).getStore_name());
            }
        }
    }

    /**
     * Formats in dd/MM/yyyy with Locale.ENGLISH, the same pattern that onCreate and the fetchdata
     * comparators parse. The label text is what updateStoreName stores as purchase_date_time.
     */
    private void updateLabel() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        title_name.setText(Utils.getSelectedDateMonths(myCalendar) + getString(R.string.purchases));
        date_text.setText(sdf.format(myCalendar.getTime()));
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Sets the save and edit controls from show_edit, then queries this user's purchase records
     * that have a store name. The result prefills the store field and feeds the tag row with
     * distinct earlier names, newest first.
     */
    @SuppressLint({"WrongConstant", "SimpleDateFormat"})
    public void fetchdata() {
        String Firebase_path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        CollectionReference purchaseRecords = FirebaseFirestore.getInstance().collection(Firebase_path);
        if (show_edit) {
            btn_save.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.GONE);
            rel_layout.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.GONE);
            btn_edit.setVisibility(View.VISIBLE);
            rel_layout.setVisibility(View.GONE);
            show_edit = true;
        }

        // A not-equal-to-null filter matches only documents whose store_name exists and is
        // non-null. Records saved with a blank field, which are written as null, are therefore
        // never offered as tags.
        purchaseRecords.whereEqualTo("user_id", sessionManager.getDocumentID())
                .whereNotEqualTo("store_name", null)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // No earlier named stores: the tag row is hidden, and the field mirrors
                        // the store label unless the label still shows the placeholder text.
                        if (task.getResult().isEmpty()) {
                            rel_tag.setVisibility(View.GONE);

                            if (store_name.getText().toString().equals(getString(R.string.add_store_name))) {
                                store_name_edittext.setText(null);
                                add_store.setText(getString(R.string.add_store_name));
                            } else {
                                store_name_edittext.setText(store_name.getText().toString());
                                add_store.setText(store_name.getText().toString());
                            }

                        } else {
                            ArrayList<PurchaseModel> list = new ArrayList<>();
                            rel_store.setVisibility(View.GONE);
                            // The label still shows the placeholder, so the name remembered in the
                            // session, if any, prefills the field instead.
                            if (store_name.getText().toString().equals(getString(R.string.add_store_name))) {
                                if (sessionManager.getStoreName().equals("")) {
                                    store_name_edittext.setText(null);
                                    add_store.setText(getString(R.string.add_store_name));
                                } else {
                                    store_name_edittext.setText(sessionManager.getStoreName());
                                    add_store.setText(sessionManager.getStoreName());
                                }
                            } else {
                                store_name_edittext.setText(store_name.getText().toString());
                                add_store.setText(store_name.getText().toString());
                            }
                            // One model per record, carrying the dd/MM/yyyy purchase_date_time
                            // string and the updated_date Timestamp read as a Date, which the sort
                            // below compares.
                            for (int i = 0; i < task.getResult().size(); i++) {
                                PurchaseModel purchaseModel = new PurchaseModel();
                                purchaseModel.setStore_name(task.getResult().getDocuments().get(i).get("store_name").toString());
                                purchaseModel.setDate(task.getResult().getDocuments().get(i).get("purchase_date_time").toString());

                                purchaseModel.setUpdated_date(task.getResult().getDocuments().get(i).getDate("updated_date"));
                                list.add(purchaseModel);

                            }
                            // Newest purchase date first; same date falls back to the newest update
                            Collections.sort(list, (object1, object2) -> {
                                // Dates are parsed so that the later day sorts first. On the same
                                // day, the later updated_date wins. If that comparison throws, 0
                                // is returned and the stable sort keeps the query order.
                                // Unparseable dates fall back to reverse text order, which
                                // compares the day digits first.
                                int result = 0;
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                Date date1 = null;
                                Date date2 = null;
                                try {
                                    date1 = sdf.parse(object1.getDate());
                                    date2 = sdf.parse(object2.getDate());
                                    if (date1.equals(date2)) {
                                        try {
                                            result = object2.getUpdated_date().compareTo(object1.getUpdated_date());
                                            if (result != 0) {
                                                return result;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return result;
                                    } else {
                                        result = date2.compareTo(date1);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    result = object2.getDate().compareTo(object1.getDate());
                                }
                                return result;
                            });


                            // Distinct, non-empty store names other than the one being edited
                            ArrayList<PurchaseModel> duplicate_purchase = new ArrayList<>();
                            ArrayList<String> duplicate = new ArrayList<String>();
                            for (int i = 0; i < list.size(); i++) {
                                // j stops at the first earlier entry with the same name, so i == j
                                // means no earlier match. For names A, B, A, index 2 breaks at j =
                                // 0 and is skipped, which keeps only the newest occurrence of each
                                // name.
                                int j = 0;
                                for (j = 0; j < i; j++) {
                                    if (list.get(i).getStore_name().equals(list.get(j).getStore_name())) {
                                        break;
                                    }
                                }

                                if (i == j) {
                                    PurchaseModel purchase_list = new PurchaseModel();
                                    purchase_list.setStore_name(list.get(i).getStore_name());
                                    purchase_list.setDate(list.get(i).getDate());
                                    String str_duplicate = list.get(i).getStore_name();
                                    // Drops empty names and repeats, and leaves out the name
                                    // currently typed in the field (trimmed, case-insensitive) so
                                    // it is not offered again as a tag.
                                    if (!str_duplicate.equalsIgnoreCase("") && !duplicate.contains(str_duplicate)) {
                                        if (!store_name_edittext.getText().toString().trim().isEmpty()) {

                                            if (!store_name_edittext.getText().toString().trim().equalsIgnoreCase(str_duplicate)) {
                                                duplicate.add(str_duplicate);
                                                duplicate_purchase.add(purchase_list);
                                            }
                                        } else {
                                            duplicate.add(str_duplicate);
                                            duplicate_purchase.add(purchase_list);
                                        }
                                    }
                                }
                            }

                            // Sorted again with the same rule as above, so the tag order follows
                            // purchase date, newest first.
                            Collections.sort(duplicate_purchase, (object1, object2) -> {
                                int result = 0;
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                Date date1 = null;
                                Date date2 = null;
                                try {
                                    date1 = sdf.parse(object1.getDate());
                                    date2 = sdf.parse(object2.getDate());
                                    if (date1.equals(date2)) {
                                        try {
                                            result = object2.getUpdated_date().compareTo(object1.getUpdated_date());
                                            if (result != 0) {
                                                return result;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return result;
                                    } else {
                                        result = date2.compareTo(date1);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    result = object2.getDate().compareTo(object1.getDate());
                                }
                                return result;
                            });
                            // Kept for the tag click handlers, which read the names back by
                            // position.
                            tag_store_names = duplicate_purchase;
                            tagVisible(duplicate_purchase);
                        }
                    }

                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("fail", e.toString());
                    }
                });
    }

    /**
     * Creates the purchase document under a generated 20-character id, which is also saved to the
     * session where fetchdataProducts reads it. The document holds zeroed totals, the user's
     * document id, the app package and matching created and updated timestamps. purchase_date_time
     * starts null until updateStoreName fills it.
     */
    private void pushPurchaseToFiresStore() {
        try {

            purchaseID = Utils.generateRandomString(20);
            sessionManager.setPurchaseID(purchaseID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FSdb = FirebaseFirestore.getInstance();
        long time_stamp = Utils.getCurrentTimestamp();
        // Firebase's Timestamp constructor takes seconds and nanoseconds, so the value from
        // getCurrentTimestamp is used as whole epoch seconds with no fraction.
        Timestamp updated_date = new Timestamp(time_stamp, 0);
        Map<String, Object> push_purchase = new HashMap<>();


        push_purchase.put("user_id", sessionManager.getDocumentID());

        push_purchase.put("created_date_time", updated_date);

        push_purchase.put("updated_date", updated_date);
        push_purchase.put("purchase_date_time", null);
        push_purchase.put("package_name", this.getPackageName());
        // A blank field is stored as null rather than an empty string, which keeps the record out
        // of fetchdata's not-null store filter.
        if (store_name_edittext.getText().toString().trim().isEmpty()) {
            push_purchase.put("store_name", null);
        } else {
            push_purchase.put("store_name", store_name_edittext.getText().toString().trim());
        }
        push_purchase.put("products_count", 0);
        push_purchase.put("total_hsr_score", 0.0);
        push_purchase.put("total_hsr_products", 0);

        String firebase_path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        // set without merge writes this map as the document's full contents under the new id.
        FSdb.collection(firebase_path).document(purchaseID)
                .set(push_purchase)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });

    }

    /**
     * Returns the screen to read mode and merges purchase_date_time (the date label's text) and
     * store_name into the document. updated_date is written only for "save", so leaving with
     * "back" does not change the tie-breaker that fetchdata sorts by.
     */
    @SuppressLint("WrongConstant")
    private void updateStoreName(String purchaseID, String flag) {

        btn_save.setVisibility(View.GONE);
        btn_edit.setVisibility(View.VISIBLE);
        rel_store.setVisibility(View.GONE);
        rel_layout.setVisibility(View.GONE);
        FSdb = FirebaseFirestore.getInstance();
        long time_stamp = Utils.getCurrentTimestamp();
        Timestamp updated_date = new Timestamp(time_stamp, 0);
        Map<String, Object> push_purchase = new HashMap<>();


        if (flag.equals("save")) {
            push_purchase.put("updated_date", updated_date);
        }

        push_purchase.put("purchase_date_time", date_text.getText().toString());
        // A blank name clears both the stored field and the session copy that fetchdata later
        // reads when it prefills.
        if (store_name_edittext.getText().toString().trim().isEmpty()) {
            push_purchase.put("store_name", null);
            sessionManager.setStoreName("");

        } else {
            push_purchase.put("store_name", store_name_edittext.getText().toString().trim());
            sessionManager.setStoreName(store_name_edittext.getText().toString().trim());

        }


        String firebase_path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        // Merging keeps the fields this map omits, such as created_date_time and the counts
        // written at creation.
        FSdb.collection(firebase_path).document(purchaseID)
                .set(push_purchase, SetOptions.merge())

                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Status", "SuccessUpdate");

                        // On confirmed success, the store label and the add-store text take the
                        // trimmed name, or the placeholder when it is blank, and the date line
                        // takes the label's date.
                        if (!store_name_edittext.getText().toString().trim().isEmpty()) {
                            store_name.setText(store_name_edittext.getText().toString().trim());
                            store_name.setVisibility(View.GONE);
                            add_store.setText(store_name_edittext.getText().toString().trim());
                        } else {
                            store_name.setText(getString(R.string.add_store_name));
                            store_name.setVisibility(View.GONE);
                            add_store.setText(getResources().getString(R.string.add_store_name));
                        }
                        stor_date.setText(date_text.getText().toString());
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("exception", e.getMessage());
            }
        });


        // Offline, Firestore completes the write task only after the server confirms it, so the
        // labels are updated from the local values here right away.
        if (!Utils.isOnline(this)) {
            if (!store_name_edittext.getText().toString().trim().isEmpty()) {
                add_store.setText(store_name_edittext.getText().toString().trim());

                store_name.setVisibility(View.GONE);
                store_name.setText(store_name_edittext.getText().toString().trim());
            } else {
                store_name.setVisibility(View.GONE);
                add_store.setText(getResources().getString(R.string.add_store_name));
            }


            stor_date.setText(date_text.getText().toString());
        }
    }


    /**
     * Loads the products subcollection of the session's purchase. Results become gtin and date
     * pairs, sorted newest first and passed to findProducts. When the result is empty or the query
     * fails, the progress bar is hidden and the date label shows the session's purchase date, or
     * today's date when none is saved.
     */
    @SuppressLint({"WrongConstant", "SimpleDateFormat"})
    public void fetchdataProducts() {
        prbar_splash_dwl.setVisibility(View.VISIBLE);
        String firebase_path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        CollectionReference purchaseRecords = FirebaseFirestore.getInstance().collection(firebase_path);

        // Reads the id from the session rather than from purchaseID, so it works even before
        // onCreate assigns that field.
        purchaseRecords.document(sessionManager.getPurchaseID())

                .collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (!task.getResult().isEmpty()) {
                            ArrayList<PurchasedProducts> list = new ArrayList<PurchasedProducts>();
                            for (int i = 0; i < task.getResult().size(); i++) {
                                PurchasedProducts purchaseModel = new PurchasedProducts();
                                purchaseModel.setGtin(task.getResult().getDocuments().get(i).get("gtin").toString());
                                purchaseModel.setDate(task.getResult().getDocuments().get(i).getDate("created_date_time"));
                                list.add(purchaseModel);
                            }
                            // Newest product first
                            Collections.sort(list, (object1, object2) -> {

                                int result = 0;
                                try {
                                    result = object2.getDate().compareTo(object1.getDate());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    result = object2.getDate().compareTo(object1.getDate());
                                }
                                return result;

                            });
                            findProducts(list);
                        } else {
                            // No products: the session's saved date, or today's if the session
                            // holds none, fills the date label.
                            if (sessionManager.getPurchaseDate().equalsIgnoreCase("")) {
                                date_text.setText(Utils.getDateCurrent(Utils.getCurrentTimestamp()));
                            } else {
                                date_text.setText(sessionManager.getPurchaseDate());
                            }

                            prbar_splash_dwl.setVisibility(View.GONE);

                            // Resets the shared unidentified list so no earlier purchase's
                            // products remain in it.
                            Constants.unidentifiedProducts = new ArrayList<PurchasedProducts>();
                        }

                    }

                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("fail", e.toString());
                        prbar_splash_dwl.setVisibility(View.GONE);
                        if (sessionManager.getPurchaseDate().equalsIgnoreCase("")) {
                            date_text.setText(Utils.getDateCurrent(Utils.getCurrentTimestamp()));
                        } else {
                            date_text.setText(sessionManager.getPurchaseDate());
                        }

                    }
                });
    }

    /**
     * Publishes the sorted list as Constants.identifiedProducts, so that list holds every product,
     * known or not. It saves the list's size under LIST_COUNT, copies each barcode the cached
     * database does not recognise into Constants.unidentifiedProducts, and then builds the pager.
     */
    @SuppressLint("SimpleDateFormat")
    private void findProducts(ArrayList<PurchasedProducts> identifiedProducts) {
        Constants.unidentifiedProducts = new ArrayList<PurchasedProducts>();
        Constants.identifiedProducts = new ArrayList<PurchasedProducts>();
        Constants.identifiedProducts = identifiedProducts;
        PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("LIST_COUNT", Constants.identifiedProducts.size());
        if (Constants.identifiedProducts.size() != 0) {
            boolean val;
            for (int i = 0; i < identifiedProducts.size(); i++) {

                val = false;
                try {
                    // A lookup that throws leaves val false, so that product is counted as
                    // unidentified.
                    val = db.checkBarcode(identifiedProducts.get(i).getGtin());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (val) {
                    PurchasedProducts purchasedProducts = new PurchasedProducts();
                    purchasedProducts.setGtin(identifiedProducts.get(i).getGtin());
                    purchasedProducts.setDate(identifiedProducts.get(i).getDate());
                } else {
                    PurchasedProducts unidentifiedProducts = new PurchasedProducts();
                    unidentifiedProducts.setGtin(identifiedProducts.get(i).getGtin());
                    unidentifiedProducts.setDate(identifiedProducts.get(i).getDate());
                    Constants.unidentifiedProducts.add(unidentifiedProducts);
                }
            }
        }

        // Passes the full list size, so the all-products title counts known and unknown barcodes
        // alike.
        initViewsProducts(Constants.identifiedProducts.size());

        if (Constants.identifiedProducts.size() == 0) {
            add_product.setVisibility(View.VISIBLE);
            simpleFrameLayout.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            empty_list_layout.setVisibility(View.VISIBLE);
        } else {

            add_product.setVisibility(View.GONE);
            simpleFrameLayout.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            empty_list_layout.setVisibility(View.GONE);
        }

    }

    private void setPurchaseDate() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        isRefresh = true;
        updateStoreName(purchaseID, "back");

    }

    /**
     * Receives a new product row count from outside this activity.
     */
    public interface CountListener {
        void rowCount(int count);
    }

    /**
     * Rebuilds the pager and the empty state for the reported count. onResume registers this
     * instance with the adapter.
     */
    private CountListener countListener = new CountListener() {
        @Override
        public void rowCount(int count) {
            initViewsProducts(count);
        }
    };
}
