/*
 * Builds a debug screen that lists test barcodes under three headings, taken from a JSON document
 * in Firebase Remote Config. Tapping an entry stores the filter and mode from that entry's
 * condition. It then runs ScanTll, which looks up the barcode in the cached database on a
 * background thread. Depending on the product's status and the session's label type, the result
 * opens ScannedLabelDetailsActivity, shows a message or generic bottom sheet, or records the
 * barcode as not found and offers the send screen. The integer label and filter used for message
 * lookup come only from onResume, which parses the stored mode and filter strings.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.adapter.ExpandableListAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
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
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestCases extends BaseActionBar {
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles, in the order that the click handler maps to the three arrays. They are rebuilt
     * by prepareListData.
     */
    List<String> listDataHeader;
    /**
     * Child rows for each group, keyed by the group's title text rather than by position.
     */
    HashMap<String, List<String>> listDataChild;
    private BottomSheetDialog bottomSheetDialog;
    private SessionManager sessionManager;
    /**
     * Static, so it holds the progress bar of the most recently created instance of this screen.
     */
    public static ProgressBar prbar_splash_dwl;
    /**
     * Stops the help-us-out dialog from opening twice for one lookup. Each tap resets it to false.
     */
    private boolean isShownDialog = false;
    String message_txt = "";
    /**
     * Barcode saved by triggerHelpusOut so the dialog's button can pass it to the send screen.
     * While it is empty, that button does nothing.
     */
    private String vBarcode = "";
    /**
     * Parsed from mode in onResume. Used as the label argument for message lookup, and also
     * decides whether checkAllNips counts fat.
     */
    private static int currentLabelToShow;
    private int currentFilter;
    /**
     * Raw strings from the tapped entry's condition. They go to the label screen as extras and are
     * parsed to integers in onResume.
     */
    private String filter, mode;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * One array per group, indexed directly by the tapped child position.
     */
    JSONArray huoArray, product_logicArray, healthier_choicesArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_cases);
        sessionManager = new SessionManager(TestCases.this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Applies the session's stored country and language to the base context before the toolbar
        // title is set.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),
                getUserSessionManager().getDefaluAppCountry(),
                getUserSessionManager().getDefaluAppLanguage());
        initActionBar();
        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        prbar_splash_dwl = (ProgressBar) findViewById(R.id.prbar_splash_dwl);
        // Hidden until a lookup starts; ScanTll shows it in onPreExecute.
        prbar_splash_dwl.setVisibility(View.GONE);

        // The list stays empty until the remote fetch completes, so the listeners below are
        // attached before any adapter exists.
        fetchRemoteData();

        // Listview Group click listener
        expListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        // Returning false leaves expanding and collapsing the group to the list
                        // itself.
                        return false;
                    }
                });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Only JSONException is caught here. The condition must have at least six
                // comma-separated entries, each containing '=', or the indexing throws. For
                // example, "a=1,b=2,c=0,d=4,e=5,f=6" sets filter to "2" and mode to "0"; the entry
                // at index 3 is never read.
                try {
                    // condition is a comma-separated list of key=value pairs
                    if (groupPosition == 0) {
                        // Cleared so that the result of this new lookup is allowed to open a
                        // dialog.
                        isShownDialog = false;
                        String condition = huoArray.getJSONObject(childPosition).get("condition").toString();
                        String[] condition_array = condition.split(",");
                        String type = condition_array[0].split("=")[1];
                        String filter_str = condition_array[1].split("=")[1];
                        filter = filter_str;
                        String mode_str = condition_array[2].split("=")[1];
                        mode = mode_str;
                        String name_str = condition_array[4].split("=")[1];
                        String lang_str = condition_array[5].split("=")[1];
                        // The barcode is read from the same array entry as the condition. The
                        // database lookup runs off the main thread.
                        new ScanTll(huoArray.getJSONObject(childPosition).get("barcode").toString()).execute();
                    } else if (groupPosition == 1) {
                        // Same steps as group 0, using the product-logic array.
                        isShownDialog = false;
                        String condition = product_logicArray.getJSONObject(childPosition).get("condition").toString();
                        String[] condition_array = condition.split(",");
                        String type = condition_array[0].split("=")[1];
                        String filter_str = condition_array[1].split("=")[1];
                        filter = filter_str;
                        String mode_str = condition_array[2].split("=")[1];
                        mode = mode_str;
                        String name_str = condition_array[4].split("=")[1];
                        String lang_str = condition_array[5].split("=")[1];
                        new ScanTll(product_logicArray.getJSONObject(childPosition).get("barcode").toString()).execute();
                    } else if (groupPosition == 2) {
                        // Same steps as group 0, using the healthier-choices array.
                        isShownDialog = false;
                        String condition = healthier_choicesArray.getJSONObject(childPosition).get("condition").toString();
                        String[] condition_array = condition.split(",");
                        String type = condition_array[0].split("=")[1];
                        String filter_str = condition_array[1].split("=")[1];
                        filter = filter_str;
                        String mode_str = condition_array[2].split("=")[1];
                        mode = mode_str;
                        String name_str = condition_array[4].split("=")[1];
                        String lang_str = condition_array[5].split("=")[1];
                        new ScanTll(healthier_choicesArray.getJSONObject(childPosition).get("barcode").toString()).execute();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The click is not consumed, so the list keeps its default child-click handling.
                return false;
            }
        });
    }

    private void fetchRemoteData() {
        boolean is_production = Constants.is_production;
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // Success only controls the log line; the list is built in either case.
                        if (task.isSuccessful()) {
                            Log.d("TAG", "Config params updated: " + mFirebaseRemoteConfig.getString("base_url"));
                            mFirebaseRemoteConfig.fetchAndActivate();
                        }
                        // Runs on success and on failure, so the list is built from whatever value
                        // is currently active. A value that is not a JSON object ends in
                        // fetchValuesAndSet's catch block and leaves the list empty.
                        fetchValuesAndSet(mFirebaseRemoteConfig.getString(Constants.REMOTE_CONFIG));
                    }
                });

    }

    private void initActionBar() {
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView mtitle = (TextView) findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Removes the gap between the up arrow and the custom title.
        mToolbar.setContentInsetStartWithNavigation(0);
        mtitle.setText(R.string.test_cases);
        // The toolbar_title TextView shows the title in place of the action bar's built-in one.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Drawable yourdrawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        // Swaps the default up arrow for the app's own drawable.
        getSupportActionBar().setHomeAsUpIndicator(yourdrawable);

    }

    /**
     * All three keys must be present as JSON arrays. A missing key throws before prepareListData
     * runs, so the list keeps its previous contents. Any exception from building the list is also
     * caught here.
     */
    public void fetchValuesAndSet(String result) {
        try {
            JSONObject object;
            object = new JSONObject(result);
            huoArray = object.getJSONArray("huo");
            product_logicArray = object.getJSONArray("product_logic");
            healthier_choicesArray = object.getJSONArray("healthier_choices");
            prepareListData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareListData() {
        // New collections are created on each call, so a second fetch replaces the list rather
        // than appending to it.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // group headers
        listDataHeader.add("HUO");
        listDataHeader.add("Product Logic");
        listDataHeader.add("Healthier Choices");

        List<String> huoTable = new ArrayList<>();
        for (int i = 0; i < huoArray.length(); i++) {
            try {
                // Each row shows the name, a line break, then "Barcode: " and the barcode.
                huoTable.add(huoArray.getJSONObject(i).get("name").toString() +
                        "\nBarcode: " + huoArray.getJSONObject(i).get("barcode").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        List<String> productLogic = new ArrayList<>();
        for (int i = 0; i < product_logicArray.length(); i++) {
            try {
                productLogic.add(product_logicArray.getJSONObject(i).get("name").toString() + "\nBarcode: " + product_logicArray.getJSONObject(i).get("barcode").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        List<String> healthierChoices = new ArrayList<>();
        for (int i = 0; i < healthier_choicesArray.length(); i++) {
            try {
                healthierChoices.add(healthier_choicesArray.getJSONObject(i).get("name").toString() + "\nBarcode: " + healthier_choicesArray.getJSONObject(i).get("barcode").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Children are stored under the header text, so the three header strings must stay
        // distinct.
        listDataChild.put(listDataHeader.get(0), huoTable);
        listDataChild.put(listDataHeader.get(1), productLogic);
        listDataChild.put(listDataHeader.get(2), healthierChoices);

        // A fresh adapter replaces any earlier one on the list.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen.
                finish();
                setScreenNavigationBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Records the barcode as not found, then offers to send it. The row's order value is one past
     * the most recent scanned item's, e.g. a latest ord of 7 gives 8.
     */
    private void triggerHelpusOut(String vBarcode) {
        this.vBarcode = vBarcode;
        long mTimestamp = Utils.getCurrentTimestamp();
        ScannedLabelItem scannedLabelItem = getDatabaseHelperLocal(this).
                findLatestScannedProducts();
        // An empty barcode on the latest item counts as no earlier scan, so the order starts at 1.
        if (scannedLabelItem.getBarcode().equals("")) {
            getDatabaseHelperLocal(this).
                    insertNotInDbProduct(vBarcode,
                            "",
                            mTimestamp,
                            0, 1, "", "");
        } else {
            int icOrd = scannedLabelItem.getOrd();
            getDatabaseHelperLocal(this).
                    insertNotInDbProduct(vBarcode,
                            "",
                            mTimestamp,
                            0, scannedLabelItem.getOrd() + 1, "", "");
        }
        // The button title is "next" rather than OK or turn on. The close cross therefore shows,
        // and the button opens the send screen for vBarcode.
        singleButtonBottomSheetDialog(getResources().getString(R.string.help_us_out),
                getResources().getString(R.string.message_barcode_not_found),
                "", getResources().getString(R.string.next));
    }

    public void updateScannedLabelView(ProductItem product) {
        message_txt = "";
        // Only the exact default locales ar_KW and zh_HK pick Arabic or Chinese; every other
        // locale uses English.
        String selectedCountry = Constants.LOCALE_CODE_ENGLISH;
        boolean shouldGctCodeSearch =
                PrefsWrapper.with(FoodSwitchApp.getAppContext())
                        .getBoolean("GCT_FLAG", false);
        if (Locale.getDefault().toString().equals("ar_KW")) {
            selectedCountry = Constants.LOCALE_CODE_ARABIC;
        } else if (Locale.getDefault().toString().equals("zh_HK")) {
            selectedCountry = Constants.LOCALE_CODE_CHINESE;
        } else {
            selectedCountry = Constants.LOCALE_CODE_ENGLISH;
        }
        String scan_type = "";
        // Label type 1 means "hsr"; any other value means "tll".
        if (sessionManager.getLabelType() == 1) {
            scan_type = "hsr";
        } else {
            scan_type = "tll";
        }

        if (shouldGctCodeSearch) {
            // Looks up a message by food group code, the session filter's key from getFilterName,
            // scan type and language. A null result leaves message_txt empty.
            GlobalGroupFlagsItem globalGroupFlagsItem = getDatabaseHelperCached()
                    .getDnsDetailsTrue(product.getFood_group_code(), getFilterName(), scan_type, selectedCountry);
            if (globalGroupFlagsItem != null) {
                message_txt = globalGroupFlagsItem.getMessage();
            }
            checkforMessageinDB(product);
        } else
        {
            // The group's switch state decides whether a message applies for the current label
            // type and session filter. Only when SwitchStatesMask allows it is the message read,
            // using currentLabelToShow and currentFilter.
            ProductGroupSwitchItem productGroupSwitchItem = getDatabaseHelperCached().getProductGroupSwitch(product.getId_group());
            if (productGroupSwitchItem != null) {
                if (sessionManager.getLabelType() == 1) {
                    if (SwitchStatesMask.
                            showHSR(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message_txt = getDatabaseHelperCached().
                                getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter);
                    }
                } else {
                    if (SwitchStatesMask.
                            showTLL(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message_txt = getDatabaseHelperCached().
                                getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter);
                    }
                }
            }
            checkforMessageinDB(product);

        }

    }

    private void checkforMessageinDB(ProductItem product) {
        // Any non-empty message, other than the literal text "null" in any letter case, is shown
        // instead of the label.
        if (!(message_txt.equalsIgnoreCase("")) &&
                !message_txt.isEmpty() &&
                !message_txt.equalsIgnoreCase("null")) {
            showCategoryMessage(message_txt);
        } else {
            // A label is shown only for status 3, a group id other than -1, and an nip type other
            // than 2 or 3. Anything else gets the generic message.
            if (product.getStatus() == 3 && product.getNip_type() != 2 && product.getNip_type() != 3
                    && product.getId_group() != -1) {
                if (sessionManager.getLabelType() == 1) {
                    // The HSR label also needs enough nutrient values (checkAllNips) and a
                    // non-negative HSR score. The TLL branch below has neither check.
                    if (checkAllNips(product) && !(product.getHsr_score() < 0)) {
                        // showLabel sets this back to false straight away.
                        isShownDialog = true;
                        try {
                            showLabel(product.getBarcode(), product);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        genericPopup();
                    }
                } else {
                    isShownDialog = true;
                    try {
                        showLabel(product.getBarcode(), product);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                genericPopup();
            }
        }
    }

    private void showCategoryMessage(String message_txt) {
        // With the OK button the close cross is hidden, and dismissing calls onResume.
        singleButtonBottomSheetDialog(message_txt, "", "", getResources().getString(R.string.ok));
    }

    private void genericPopup() {
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message), "", "", getResources().getString(R.string.ok));
    }

    private void showLabel(String barcode, ProductItem product) {
        isShownDialog = false;
        Intent scannedTLLActivity = new Intent(this, ScannedLabelDetailsActivity.class);
        Bundle scanningTLLDataBundle = new Bundle();
        scanningTLLDataBundle.putString("barcode", barcode);
        // The bundle holds barcode and parent 0. putExtras below merges it into the same extras as
        // filter, mode and FROM_SCREEN.
        scanningTLLDataBundle.putInt("parent", 0);
        // Filter and mode are passed as the raw strings taken from the tapped entry's condition.
        scannedTLLActivity.putExtra("filter", filter);
        scannedTLLActivity.putExtra("mode", mode);
        scannedTLLActivity.putExtra("FROM_SCREEN", "testcase");
        scannedTLLActivity.putExtras(scanningTLLDataBundle);
        startActivity(scannedTLLActivity);
    }

    public void singleButtonBottomSheetDialog(String title, String description, String description2, String buttontitle) {
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView mTitle = (TextView) view.findViewById(R.id.title);
        TextView mdescription = (TextView) view.findViewById(R.id.description);
        TextView mdescription2 = (TextView) view.findViewById(R.id.description2);
        TextView mconnectinErrorDescription = (TextView) view.findViewById(R.id.error_description);
        RelativeLayout close_layout = view.findViewById(R.id.cross);
        // The cross is hidden for OK (compared ignoring case) and for turn on (exact match). It
        // shows for any other title, such as next.
        if (buttontitle.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            close_layout.setVisibility(View.GONE);
        } else if (buttontitle.equals(getResources().getString(R.string.turn_on))) {
            close_layout.setVisibility(View.GONE);
        } else {
            close_layout.setVisibility(View.VISIBLE);
        }

        Button mbtnOk1 = (Button) view.findViewById(R.id.btn1);
        Button mbtnOk2 = (Button) view.findViewById(R.id.btn2);
        Button mbtnOkSingle = (Button) view.findViewById(R.id.btnsingle);
        LinearLayout liner_double = view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = view.findViewById(R.id.relative_single);

        // A new dialog is made on each call and stored in the field. The listeners below dismiss
        // through that field, so they act on whichever dialog was created last.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);


        bottomSheetDialog.show();
        // Touches outside the sheet do not close it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        mbtnOkSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the sheet and calls onResume directly, which re-parses mode and filter
                // into the lookup values.
                if (buttontitle.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    bottomSheetDialog.dismiss();
                    TestCases.this.onResume();
                } else if (buttontitle.equals(getResources().getString(R.string.turn_on))) {
                    bottomSheetDialog.dismiss();
                } else {
                    // For any other title, the button opens the send screen and closes the sheet
                    // only when a not-found barcode was recorded.
                    if (!vBarcode.equalsIgnoreCase("")) {
                        startNewSendIntent(vBarcode);
                        bottomSheetDialog.dismiss();
                    }
                }
            }
        });

        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross likewise re-runs onResume before closing the sheet.
                TestCases.this.onResume();
                bottomSheetDialog.dismiss();
            }
        });
        // An empty title or description hides its view instead of showing a blank line.
        if (title.equals("")) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {

            mdescription.setVisibility(View.GONE);
        } else {

            mdescription.setText(description);
            mdescription.setVisibility(View.VISIBLE);
        }
        if (description2.equals("")) {
            mdescription2.setVisibility(View.GONE);
        } else {
            mdescription2.setText(description2);
            mdescription2.setVisibility(View.VISIBLE);
        }
        // This dialog always uses the single-button layout and hides the two-button row.
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        mbtnOkSingle.setText(buttontitle);
        // When offline, the button is disabled and greyed, and the connection error text is shown.
        // The grey background is set only in this branch.
        if (Utils.isOnline(FoodSwitchApp.getAppContext())) {
            mbtnOkSingle.setEnabled(true);
            mbtnOkSingle.setClickable(true);
            mconnectinErrorDescription.setVisibility(View.GONE);
        } else {
            mbtnOkSingle.setEnabled(false);
            mbtnOkSingle.setClickable(false);
            mbtnOkSingle.setBackgroundResource(R.drawable.submit_button_gray);
            mconnectinErrorDescription.setVisibility(View.VISIBLE);
        }
    }

    private void startNewSendIntent(String barcode) {
        Intent sendIntent = new Intent(this, SendNewActivity.class);
        sendIntent.putExtra("data", barcode);
        sendIntent.putExtra("FROM_SCREEN", "huo");
        // Opens the send screen with status 0 and source "huo". Finishing here means going back
        // skips this screen.
        sendIntent.putExtra("status", 0);
        startActivity(sendIntent);
        finish();
    }

    /**
     * A negative value counts as a missing nutrient. Sugars, saturated fat, energy in kJ and
     * sodium are always checked; fat is checked only when currentLabelToShow is 0. The result is
     * true when fewer than three are missing. For example, missing sugars and sodium gives 2 and
     * true; adding energy gives 3 and false.
     */
    private boolean checkAllNips(ProductItem product) {
        double sugars = product.getSugars_100();
        int nip_missed_fields_counter = 0;
        if (sugars < 0) {
            nip_missed_fields_counter++;
        }
        // The sugars variable is reused to hold each nutrient in turn.
        sugars = product.getSat_fat_100();
        if (sugars < 0) {
            nip_missed_fields_counter++;
        }
        sugars = product.getFat_100();
        if (currentLabelToShow == 0 && sugars < 0) {
            nip_missed_fields_counter++;
        }
        sugars = product.getEnergy_100_kj();
        if (sugars < 0) {
            nip_missed_fields_counter++;
        }
        sugars = product.getSodium_100();
        if (sugars < 0) {
            nip_missed_fields_counter++;
        }
        if (nip_missed_fields_counter < 3) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mode stays null until the first tap. filter is set in the same handler, so it is
        // non-null whenever mode is. Both must be numeric, or parseInt throws.
        if (mode != null) {
            currentLabelToShow = Integer.parseInt(mode);
            currentFilter = Integer.parseInt(filter);
        }
    }

    private String getFilterName() {
        // Returns null when there is no session manager or title table. Otherwise it starts as
        // empty and stays empty if the title matches none of the switches below.
        String filter = null;
        if (sessionManager != null && Constants.FILTER_TITLE != null)
            try {
                filter = "";
                // Compares the title at the session's filter index with each localized switch
                // name, ignoring case; the first match sets the key. Only
                // Resources.NotFoundException is caught, so an index outside FILTER_TITLE throws.
                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().
                                        getResources().
                                        getString(R.string.foodswitch))) {
                    filter = "classic";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.saltswitch))) {

                    filter = "salt";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.glutenswitch))) {

                    filter = "gluten";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.fatswitch))) {

                    filter = "fat";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.EnergySwitch))) {

                    filter = "energy";

                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.sugarswitch))) {

                    filter = "sugar";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null &&
                        Constants.FILTER_TITLE[sessionManager.getFilter()]
                                .equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.addedsugarswitch))) {
                    filter = "addedsugar";
                }


            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }

        return filter;
    }

    /**
     * The barcode comes from the constructor; the params passed to execute are ignored.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {
        String barcode;

        public ScanTll(String barcode) {
            this.barcode = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The bar is the static field, so it belongs to the current instance of this
                // screen.
                prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected ProductItem doInBackground(String... params) {

            ProductItem product = null;
            try {
                // Any failure in the lookup leaves product null, which onPostExecute treats as not
                // found.
                product = getDatabaseHelperCached().findProductsForBarcode(barcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return product;
        }

        @Override
        protected void onPostExecute(ProductItem product) {
            super.onPostExecute(product);
            // A screen closed or rotated meanwhile gets no dialog; the bar is its successor's.
            if (isDestroyed()) return;
            prbar_splash_dwl.setVisibility(View.GONE);

            if (product != null) {
                // Statuses 4, 5, 6 and 8 are handled the same way as a missing product.
                if (product.getStatus() == 4 || product.getStatus() == 5 || product.getStatus() == 6
                        || product.getStatus() == 8) {

                    // Only the first not-found result after a tap opens the dialog, and the
                    // session's current time is recorded first.
                    if (!isShownDialog) {
                        isShownDialog = true;
                        sessionManager.setCurrentTime(Utils.getCurrentTimestamp());
                        triggerHelpusOut(barcode);
                    }
                } else {
                    // Every other status goes on to the message or label check.
                    updateScannedLabelView(product);
                }
            } else {
                if (!isShownDialog) {
                    isShownDialog = true;
                    sessionManager.setCurrentTime(Utils.getCurrentTimestamp());
                    triggerHelpusOut(barcode);
                }
            }
        }
    }
}
