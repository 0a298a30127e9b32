/*
 * Shows the products in Constants.identifiedProducts as a searchable list, each row carrying a
 * switch message or a generic message. onCreate builds the views and calls findProducts, which
 * starts PurchaseProductList to resolve each barcode through the cached database off the main
 * thread. onPostExecute sorts the results and keeps them in productItemsforsort, the source list
 * every later search filters. It then sends each eligible product through updateScannedLabelView
 * and checkforMessageinDB into the adapter. Searching and clearing replace the adapter with a
 * fresh one built from productItemsforsort.
 */
package com.dalrodor.foodswitch.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.PurchaseAlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.SwitchStatesMask;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.HeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class SearchActivity extends BaseActionBar {


    public  static final String TAG = "FilterActivity";
    private FirebaseAnalytics mFirebaseAnalytics;
    private String screenName = "purchase";
    /**
     * Chooses the label scheme: 1 gives "hsr" and HSR checks, 0 gives "tll" and TLL checks.
     * findProducts may overwrite it from the intent extra.
     */
    int lable_type = 1;
    /**
     * Static, so it is shared by every instance of this activity and read by the background task.
     * It is reassigned in each onCreate.
     */
    private static DatabaseHelperCached db;
    SessionManager sessionManager;
    /**
     * Read once in onCreate and used for getMessFromDoc. The SwitchStatesMask checks in
     * updateScannedLabelView read the filter again from sessionManager on each call.
     */
    private static int currentFilter;
    private HeaderListView list_scanned_label_details;
    private PurchaseAlternativesListMainAdapter alternativesListAdapter;
    private ProgressBar prbar_splash_dwl;
    String message_txt="";
    private EditText edSearch;
    public String search_text="";
    /**
     * Counts the products added to the adapter during the initial load. Zero disables the search
     * box in onPostExecute.
     */
    int productCount=0;
    private  TextView empty_text;
    private  int Count=0;
    /**
     * The full sorted result of the load. It is an empty list until onPostExecute replaces it, so
     * searches typed before then match nothing.
     */
    List<ProductItem> productItemsforsort;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Applies the stored country and language before any string resources are read.
        // getFilterName and the generic message depend on the resulting localized text.
        LocaleHelper.setLocaleforCurrentCountry(
                getBaseContext(),
                getUserSessionManager().getDefaluAppCountry(),
                getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        db = getDatabaseHelperCached();
        initActionBar();
        sessionManager = new SessionManager(this);
        currentFilter = sessionManager.getFilter();
        prbar_splash_dwl = (ProgressBar) findViewById(R.id.prbar_splash_dwl);

        list_scanned_label_details = (HeaderListView) findViewById(R.id.list);
        empty_text=(TextView)findViewById(R.id.empty_text);
        alternativesListAdapter = new PurchaseAlternativesListMainAdapter(this,screenName);
        list_scanned_label_details.setAdapter(alternativesListAdapter);
        // Called before the search listeners are attached, so productItemsforsort is already
        // non-null when any listener copies it.
        findProducts();

        edSearch=(EditText)findViewById(R.id.edSearch);
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edSearch.requestFocus();
            }
        });
        final TextView clear_text = (TextView) findViewById(R.id.clear_text);
        clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires afterTextChanged, which rebuilds the unfiltered
                // list; the steps below rebuild it a second time.
                edSearch.setText("");
                // A new adapter replaces the old one instead of clearing it. This discards any
                // rows added during the load, including generic-message rows.
                alternativesListAdapter = new PurchaseAlternativesListMainAdapter(SearchActivity.this,screenName);
                list_scanned_label_details.setAdapter(alternativesListAdapter);
                alternativesListAdapter.setCurrentLabel(lable_type);
                List<ProductItem> item1 = new ArrayList<>();
                item1.addAll(productItemsforsort);
                List<ProductItem> item = new ArrayList<>();
                for (ProductItem prod : item1) {
                    if (!(prod.getName().equals("")))
                        item.add(prod);
                }

                alternativesListAdapter.setPurchaseProducts(item);
                alternativesListAdapter.notifyDataSetChanged();
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {

            private final long DELAY = 10;
            private Timer timer = new Timer();

            public void afterTextChanged(Editable paramEditable) {
                if (edSearch.getText().toString().equals("")) {
                    clear_text.setVisibility(View.INVISIBLE);
                } else {
                    clear_text.setVisibility(View.VISIBLE);
                }
                search_text=edSearch.getText().toString().trim();
                // The length test uses the untrimmed text, so "a " (two characters) starts a
                // search. The trimmed search_text is what gets saved in the session.
                if (edSearch.getText().toString().length() >= 2) {
                    sessionManager.setSerach(search_text);
                    List<ProductItem> item1 = new ArrayList<>();
                    item1.addAll(productItemsforsort);
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(SearchActivity.this,screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);

                    List<ProductItem> item = new ArrayList<>();
                    for (ProductItem prod : item1) {
                            // Matching uses the raw, untrimmed text against three forms of the
                            // name. For "Milk": "mi" matches the lowercase form, "MI" the
                            // uppercase form and "Mi" the original. "mI" matches none of them.
                            if (prod.getName().toLowerCase(Locale.getDefault()).contains(edSearch.getText().toString()) || prod.getName().toUpperCase(Locale.getDefault()).contains(edSearch.getText().toString())|| prod.getName().contains(edSearch.getText().toString())) {
                                item.add(prod);
                                Count++;
                            }
                    }
                    alternativesListAdapter.setCurrentLabel(lable_type);
                    alternativesListAdapter.setPurchaseProducts(item);
                    alternativesListAdapter.notifyDataSetChanged();
                    // The empty-text view is shown only when a search of two or more characters
                    // matched nothing.
                    if(item.size()==0)
                    {
                        empty_text.setVisibility(View.VISIBLE);
                    }
                    else {
                        empty_text.setVisibility(View.GONE);
                    }
                } else {
                    // For fewer than two characters, every product with a non-empty name is
                    // restored. Status is not checked here, unlike the initial load.
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(SearchActivity.this,screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);
                    alternativesListAdapter.setCurrentLabel(lable_type);
                    List<ProductItem> item1 = new ArrayList<>();
                    item1.addAll(productItemsforsort);
                    List<ProductItem> item = new ArrayList<>();
                    for (ProductItem prod : item1) {
                        if (!(prod.getName().equals("")))
                            item.add(prod);
                    }

                    alternativesListAdapter.setPurchaseProducts(item);
                    alternativesListAdapter.notifyDataSetChanged();
                    if (empty_text.getVisibility() == View.VISIBLE) {
                        empty_text.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence paramCharSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence paramCharSequence, int start, int before, int count) {
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search_text=edSearch.getText().toString().trim();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
                // Returning false lets the editor's default handling of the action run after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Decides whether a load is needed at all. With no identified products the progress bar is
     * hidden, no task starts, and the list stays empty.
     */
    private void findProducts() {
        productItemsforsort = new ArrayList<>();
        if (Constants.identifiedProducts.size() == 0) {
            prbar_splash_dwl.setVisibility(View.GONE);
        } else {
            // Only an explicit extra of 0 selects label type 0. A missing extra or any other value
            // gives 1.
            if (getIntent().getIntExtra("lable_type", 1) == 0) {
                lable_type = 0;
            } else {
                lable_type = 1;
            }
            int totalProducts = Constants.identifiedProducts.size();
            new PurchaseProductList().execute();
        }
    }

    /**
     * Loads on a background thread, then sorts and fills the adapter on the main thread.
     * onPostExecute touches views and activity fields, so it depends on running there.
     */
    private  class PurchaseProductList extends AsyncTask<ProductItem,Void,List<ProductItem>>
    {

        public PurchaseProductList() {
        }

        @Override
        protected void onPreExecute() {
            prbar_splash_dwl.setVisibility(View.VISIBLE);
        }

        /**
         * Looks up each identified GTIN in order. A barcode with no local match still gets a
         * placeholder row, so the result has one entry per identified product unless an exception
         * ends the loop.
         */
        @Override
        protected List<ProductItem> doInBackground(ProductItem... results) {

            List<ProductItem> list = new ArrayList<>();
            // An exception stops the loop but is only printed, so the products gathered up to that
            // point are still returned and displayed.
            try {
                for (int i = 0; i < Constants.identifiedProducts.size(); i++) {
                    ProductItem prod = db.findProductsForBarcode(Constants.identifiedProducts.get(i).getGtin());
                    // placeholder item holding only the barcode when the product is not found locally
                    if (prod == null) {
                        prod = new ProductItem();
                        prod.setBarcode(Constants.identifiedProducts.get(i).getGtin());
                        list.add(prod);
                    } else {
                        list.add(prod);
                    }
                }

            }catch (Exception e1)
            {
                e1.printStackTrace();
            }


            return list;
        }

        @Override
        protected void onPostExecute(List<ProductItem> results) {

            // Puts products with empty names after named ones and orders named ones
            // case-insensitively. Example: "banana", "", "Apple" sorts to "Apple", "banana", "".
            // Two empty names compare equal, and an exception inside the comparison yields 0.
            Collections.sort(results, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    int compare=0;

                    try {
                        if(o1.getName().equals(""))
                        {
                            if(!o2.getName().equals(""))
                                return 1;
                            else
                                return 0;
                        }
                        if(o2.getName().equals(""))
                        {
                            if(!o1.getName().equals(""))
                                return -1;
                            else
                                return 0;
                        }
                        compare = o1.getName().compareToIgnoreCase(o2.getName());
                        if (compare != 0)
                            return compare;

                        else
                            compare=0;
                    }catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }

                    return compare;

                }
            });
            // Stored before the adapter is filled, so later searches work on this sorted order.
            productItemsforsort = results;
            for (int i=0;i<results.size();i++){
                try {
                    // Only products with a name and a status other than 4, 5, 6 or 8 are shown and
                    // counted. Skipped ones are logged with the total size.
                    if (!results.get(i).getName().equals("")&&results.get(i).getStatus()!=4&&results.get(i).getStatus()!=5&&results.get(i).getStatus()!=6&&results.get(i).getStatus()!=8) {
                        updateScannedLabelView(results.get(i));
                        productCount++;
                    }else {Log.d("toal",String.valueOf(results.size()));}
                }catch (Exception e1)
                {
                    e1.printStackTrace();
                    // The first failure stops the rest of the list from being added, though the
                    // products already added remain.
                    break;
                }
            }

            prbar_splash_dwl.setVisibility(View.GONE);
            // With no eligible products the search box is disabled and the keyboard hidden, since
            // there is nothing to filter.
            if(productCount==0) {
                edSearch.setEnabled(false);
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
                TextView empty_text = (TextView) findViewById(R.id.empty_text);
                empty_text.setVisibility(View.VISIBLE);
            }


        }
    }


    /**
     * Replaces the default title with the search_title text view and sets a custom back arrow as
     * the Up indicator.
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView tvTitle = findViewById(R.id.search_title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        tvTitle.setText(R.string.search_purchase_list);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        Drawable drawable = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    /**
     * Decides which message row a product gets. The GCT_FLAG preference chooses between a lookup
     * by food group, filter name, label and locale code, and a lookup by group switch state. Both
     * paths end in checkforMessageinDB, which reads message_txt.
     */
    public void updateScannedLabelView(ProductItem productItem) {

        // Reset for each product so a message from the previous product never carries over.
        message_txt = "";
        String localCode = Constants.LOCALE_CODE_ENGLISH;
        boolean isGctvalid = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        // Only the exact default locales "ar_KW" and "zh_HK" select Arabic or Chinese. Every other
        // locale, including "ar" without a country, falls back to English.
        if (Locale.getDefault().toString().equals("ar_KW")) {
            localCode = Constants.LOCALE_CODE_ARABIC;
        }
        else if (Locale.getDefault().toString().equals("zh_HK"))
            localCode = Constants.LOCALE_CODE_CHINESE;
        else {
            localCode = Constants.LOCALE_CODE_ENGLISH;
        }
        String productLabel = "";
        if (lable_type == 1)
            productLabel = "hsr";
        else
            productLabel = "tll";

        if (isGctvalid) {
            GlobalGroupFlagsItem item = db.getDnsDetailsTrue(productItem.getFood_group_code(), getFilterName(), productLabel, localCode);
            if (item != null)
                message_txt = item.getMessage();
            checkforMessageinDB(productItem);
        } else {
            ProductGroupSwitchItem listitem = db.getProductGroupSwitch(productItem.getId_group());
            if (listitem != null) {

                if (lable_type == 1) {
                    // A document message is fetched only when the switch state allows the chosen
                    // label under the current filter. Otherwise message_txt stays empty and
                    // checkforMessageinDB takes the no-message path.
                    if (SwitchStatesMask.showHSR(sessionManager.getFilter(), listitem.getState())) {
                        message_txt = db.getMessFromDoc(productItem.getId_group(), lable_type, currentFilter);
                    }
                } else if (SwitchStatesMask.showTLL(sessionManager.getFilter(), listitem.getState())) {
                    message_txt = db.getMessFromDoc(productItem.getId_group(), lable_type, currentFilter);
                }

            }
            checkforMessageinDB(productItem);
        }
    }
    /*
     *  Check Message and generic message
     *  Check valid nips(Higher or Lower)
     * */
    private void checkforMessageinDB(ProductItem itemFromDB) {

        // The literal text "null" is treated the same as an empty message, because a database
        // value may arrive as that string.
        if (message_txt.equalsIgnoreCase("") ||
                message_txt.isEmpty() || message_txt.equalsIgnoreCase("null")) {
            //Check Message - NIP Validity and Score presence - null check for int type values as they cant be null (values are to be checked to be -1)
            if (itemFromDB.getStatus() == 3 && itemFromDB.getNip_type() != 2 && itemFromDB.getNip_type() != 3 && itemFromDB.getId_group() != -1) {
                // Reached only for status 3, NIP type other than 2 or 3, and a known group. For
                // label 1 the product is passed as a one-item product list only when checkAllNips
                // passes and the HSR score is non-negative; otherwise it gets the generic message.
                // Label 0 passes the product without those checks.
                if (lable_type == 1) {
                    if (checkAllNips(itemFromDB) && !(itemFromDB.getHsr_score() < 0)){
                        try {
                            List<ProductItem> itemList = new ArrayList<>();
                            itemList.add(itemFromDB);
                            alternativesListAdapter.setCurrentLabel(lable_type);
                            alternativesListAdapter.setPurchaseProducts(itemList);
                            alternativesListAdapter.notifyDataSetChanged();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                        alternativesListAdapter.addGenericMessage(getResources().getString(R.string.generic_message), itemFromDB.getName(), itemFromDB.getGluten_status(), itemFromDB.getBarcode(), itemFromDB.getDate(), itemFromDB.getHsr_score());
                }
                else {
                    try {
                        List<ProductItem> itemList = new ArrayList<>();
                        itemList.add(itemFromDB);
                        alternativesListAdapter.setCurrentLabel(lable_type);
                        alternativesListAdapter.setPurchaseProducts(itemList);
                        alternativesListAdapter.notifyDataSetChanged();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
                alternativesListAdapter.addGenericMessage(getResources().getString(R.string.generic_message), itemFromDB.getName(), itemFromDB.getGluten_status(), itemFromDB.getBarcode(), itemFromDB.getDate(), itemFromDB.getHsr_score());
        } else {
            // A found message is shown as-is in place of the generic text.
            alternativesListAdapter.addGenericMessage(message_txt, itemFromDB.getName(), itemFromDB.getGluten_status(), itemFromDB.getBarcode(), itemFromDB.getDate(), itemFromDB.getHsr_score());

        }

    }

    /*
     * To check all the Nutrients
     * If no of invalid NIP values =3 or more than that itll return false
     * If no of in valid Nips<3 itll return true
     * */
    private boolean checkAllNips(ProductItem productDetails) {

        // Negative values mark missing nutrients. Label 0 checks five values including fat; label
        // 1 checks four.
        double energy = 0, sugar = 0, satfat = 0, fat = 0, sodium = 0;
        int invalidCount = 0;

        sugar = productDetails.getSugars_100();
        if (sugar < 0)
            invalidCount += 1;
        satfat = productDetails.getSat_fat_100();
        if (satfat < 0)
            invalidCount += 1;

        // fat is only counted for label type 0
        if (lable_type == 0) {
            fat = productDetails.getFat_100();
            if (fat < 0)
                invalidCount += 1;
        }

        energy = productDetails.getEnergy_100_kj();
        if (energy < 0)
            invalidCount += 1;

        sodium = productDetails.getSodium_100();
        if (sodium < 0)
            invalidCount += 1;

        // Passes while fewer than three values are negative. Example: sugar -1 and sodium -1 give
        // 2, so it passes; adding energy -1 gives 3, so it fails.
        return !(invalidCount >= 3);
    }

    /**
     * Maps the session filter's title to the key used by getDnsDetailsTrue. The match compares
     * against localized string resources ignoring case, and an unmatched or null title gives "".
     * The filter value must be a valid index into Constants.FILTER_TITLE.
     */
    private String getFilterName() {
        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.foodswitch)))
            return "classic";
        else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.saltswitch)))
            return "salt";
        else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.glutenswitch)))
            return "gluten";
        else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.fatswitch)))
            return "fat";
        else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.EnergySwitch)))
            return "energy";
        else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.sugarswitch)))
            return "sugar";
        else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.addedsugarswitch)))
            return "addedsugar";
        else
            return "";
    }




    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideKeyboard();
                finish();
                setScreenNavigationBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Uses edSearch's window token, so it must run after onCreate has assigned edSearch.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);

    }

}
