/*
 * Looks up a barcode from the intent extras and, for a test-case run, decides which screen or
 * message comes next. onCreate parses the "condition" extra into the filter and mode strings and
 * then starts ScanTll. ScanTll queries the cached database off the main thread and hands the
 * ProductItem back on the main thread. A missing or excluded product gets a local record and a
 * dialog that can lead to SendNewActivity. Otherwise updateScannedLabelView picks a category
 * message, the label screen or a generic popup. onResume turns filter and mode into the integers
 * currentFilter and currentLabelToShow, which the message lookup and checkAllNips read.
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

import androidx.appcompat.widget.Toolbar;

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
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TestCasesResult extends BaseActionBar {
    private SessionManager sessionManager;
    /**
     * Guards the not-found branch so its local record and dialog happen at most once per instance;
     * showLabel clears it again.
     */
    private boolean isShownDialog = false;
    private int currentFilter;
    /**
     * Message picked by updateScannedLabelView; it is reset to empty on each call so an earlier
     * product's text cannot reach checkforMessageinDB.
     */
    String message_txt = "";
    /**
     * Static, so the value parsed from mode in onResume is shared by every instance and read by
     * the message lookup and by checkAllNips; a value of 0 makes checkAllNips also count fat.
     */
    private static int currentLabelToShow;
    /**
     * Barcode of the not-found product, set by triggerHelpusOut; the dialog's non-OK button
     * forwards it to SendNewActivity only when it is non-empty.
     */
    private String vBarcode = "";
    private BottomSheetDialog bottomSheetDialog;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Static so the background task can reach the bar; each onCreate replaces it with the newest
     * screen's bar.
     */
    public static ProgressBar prbar_splash_dwl;
    /**
     * Raw strings from the condition extra; they are forwarded unchanged to
     * ScannedLabelDetailsActivity and parsed to integers in onResume.
     */
    private String filter, mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_cases_result);
        sessionManager = new SessionManager(TestCasesResult.this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        prbar_splash_dwl = (ProgressBar) findViewById(R.id.prbar_splash_dwl);
        // Stays hidden until ScanTll.onPreExecute shows it for the lookup.
        prbar_splash_dwl.setVisibility(View.GONE);
        initActionBar();
        Intent intent = getIntent();
        String barcode = intent.getStringExtra("barcode");
        String condition = intent.getStringExtra("condition");
        // condition is a comma separated list of key=value pairs
        String[] c = condition.split(",");
        // Entries are read by position, not by key, and each keeps only the text between its first
        // and second '=', so "filter=2" gives "2"; at least six entries, each containing '=', are
        // required or an ArrayIndexOutOfBoundsException is thrown.
        String status = c[0].split("=")[1];
        filter = c[1].split("=")[1];
        mode = c[2].split("=")[1];
        String expiry = c[4].split("=")[1];
        String preview = c[5].split("=")[1];
        // Starts the lookup; its result arrives in onPostExecute on the main thread.
        new ScanTll(barcode).execute();
    }

    /**
     * One-shot lookup of a single barcode; the barcode comes from the constructor, so execute() is
     * called with no arguments.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {
        String barcode;
        public ScanTll(String barcode) {
            this.barcode = barcode;
        }

        /// this method executes before an async task strts execution
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /// this method runs when background thread executes.
        @Override
        protected ProductItem doInBackground(String... params) {
            ProductItem productItem = null;
            try {
                // Any exception is logged and yields null, which onPostExecute treats the same as
                // an unknown barcode.
                productItem = getDatabaseHelperCached().findProductsForBarcode(barcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return productItem;
        }

        /// this method executes after is background method finished its process
        @Override
        protected void onPostExecute(ProductItem productItem) {
            super.onPostExecute(productItem);
            // A screen closed or rotated meanwhile gets no dialog; the bar is its successor's.
            if (isDestroyed()) return;
            prbar_splash_dwl.setVisibility(View.GONE);
            // A null product or status 4, 5, 6 or 8 takes the not-found path; every other status
            // goes on to message and label selection.
            if (productItem == null || productItem.getStatus() == 4 || productItem.getStatus() == 5 || productItem.getStatus() == 6 || productItem.getStatus() == 8) {
                if (!isShownDialog) {
                    isShownDialog = true;
                    // The session timestamp is stored before the local record and the dialog are
                    // made.
                    sessionManager.setCurrentTime(Utils.getCurrentTimestamp());

                    triggerHelpusOut(barcode);
                }
            } else {
                updateScannedLabelView(productItem);
            }
        }
    }

    /**
     * Records the unknown barcode in the local database and offers a dialog that leads to
     * SendNewActivity. The new row's order follows the latest scanned item: if that item's barcode
     * is empty the order is 1, otherwise it is one more than its ord, so 7 gives 8.
     */
    private void triggerHelpusOut(String mBarcode) {
        vBarcode = mBarcode;
        long currentTime = Utils.getCurrentTimestamp();
        ScannedLabelItem scannedLabelItem = getDatabaseHelperLocal(TestCasesResult.this).findLatestScannedProducts();
        if (scannedLabelItem.getBarcode().equals("")) {

            getDatabaseHelperLocal(TestCasesResult.this).insertNotInDbProduct(mBarcode, "", currentTime, 0, 1, "",
                    "");

        } else {
            int ord = scannedLabelItem.getOrd();
            getDatabaseHelperLocal(TestCasesResult.this).insertNotInDbProduct(mBarcode, "", currentTime, 0, ord + 1,
                    "", "");


        }
        // The positive text is the "next" string, so the dialog shows the cross button and its
        // main button takes the SendNewActivity branch.
        singleButtonBottomSheetDialog(getResources().getString(R.string.help_us_out), getResources().getString(R.string.message_barcode_not_found), "", getResources().getString(R.string.next));

    }


    /**
     * Chooses the message for a found product, then lets checkforMessageinDB decide between that
     * message, the label screen and the generic popup. The GCT_FLAG preference picks the source.
     * When set, the global group flags row is keyed by food group code, filter name, label type
     * and country code. When not set, the product group switch state is tested by SwitchStatesMask
     * against the session filter.
     */
    public void updateScannedLabelView(ProductItem productItem) {
        message_txt = "";
        String country_code = Constants.LOCALE_CODE_ENGLISH;
        Boolean gct_flag = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        // Only the exact default locales ar_KW and zh_HK map to Arabic and Chinese; every other
        // locale, including plain "ar", uses English.
        if (Locale.getDefault().toString().equals("ar_KW")) {
            country_code = Constants.LOCALE_CODE_ARABIC;
        } else if (Locale.getDefault().toString().equals("zh_HK")) {
            country_code = Constants.LOCALE_CODE_CHINESE;
        } else {
            country_code = Constants.LOCALE_CODE_ENGLISH;
        }
        String labelType = "tll";
        // Label type 1 gives "hsr" and any other value gives "tll"; the same test picks showHSR
        // over showTLL below.
        if (sessionManager.getLabelType() == 1) {
            labelType = "hsr";
        }
        if (gct_flag == true) {
            GlobalGroupFlagsItem globalGroupFlagsItem = getDatabaseHelperCached().getDnsDetailsTrue(productItem.getFood_group_code(), getFilterName(), labelType, country_code);
            // A null row leaves message_txt empty, so the product falls through to the label
            // checks.
            if (globalGroupFlagsItem != null) {
                message_txt = globalGroupFlagsItem.getMessage();
            }
            checkforMessageinDB(productItem);
        } else {
            ProductGroupSwitchItem item = getDatabaseHelperCached().getProductGroupSwitch(productItem.getId_group());
            // A missing switch row or a false mask result leaves message_txt empty.
            if (item != null) {
                if (sessionManager.getLabelType() == 1) {
                    if (SwitchStatesMask.showHSR(sessionManager.getFilter(), item.getState())) {
                        // The document message is keyed by the static currentLabelToShow and
                        // currentFilter set in onResume, not by the session filter that gated this
                        // branch.
                        message_txt = getDatabaseHelperCached().getMessFromDoc(productItem.getId_group(), currentLabelToShow, currentFilter);
                    }
                } else {
                    if (SwitchStatesMask.showTLL(sessionManager.getFilter(), item.getState())) {
                        message_txt = getDatabaseHelperCached().getMessFromDoc(productItem.getId_group(), currentLabelToShow, currentFilter);
                    }
                }
            }
            checkforMessageinDB(productItem);
        }
    }

    /**
     * A message wins over everything else; an empty message or the literal "null" (in any case)
     * counts as no message. Without one, the label is shown only for status 3 with a nip_type
     * other than 2 or 3 and an id_group other than -1. Under label type 1 the product must also
     * pass checkAllNips and have an hsr_score of at least 0. Every other case gets the generic
     * popup.
     */
    private void checkforMessageinDB(ProductItem productItem) {
        if (!message_txt.equalsIgnoreCase("") && !message_txt.isEmpty() && !message_txt.equalsIgnoreCase("null")) {
            showCategoryMessage(message_txt);
        } else {
            if (productItem.getStatus() == 3 && productItem.getNip_type() != 2 && productItem.getNip_type() != 3 && productItem.getId_group() != -1) {
                if (sessionManager.getLabelType() == 1) {
                    if (checkAllNips(productItem) && !(productItem.getHsr_score() < 0)) {
                        isShownDialog = true;
                        // A failure while starting the label screen is only logged, which leaves
                        // this screen open without a dialog.
                        try {
                            showLabel(productItem.getBarcode(), productItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        genericPopup();
                    }
                } else {
                    isShownDialog = true;
                    try {
                        showLabel(productItem.getBarcode(), productItem);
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
        // Passing the OK text hides the cross, and the button then dismisses the sheet and
        // finishes this screen.
        singleButtonBottomSheetDialog(message_txt, "", "", getResources().getString(R.string.ok));
    }

    private void genericPopup() {
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message), "", "", getResources().getString(R.string.ok));

    }


    /**
     * Opens the label screen with the barcode and parent 0 in a bundle, plus the raw filter and
     * mode strings and a "testcase" FROM_SCREEN tag. It then finishes, so going back skips this
     * screen.
     */
    private void showLabel(String barcode, ProductItem productItem) {

        isShownDialog = false;
        Intent intent = new Intent(this, ScannedLabelDetailsActivity.class);
        Bundle args = new Bundle();
        args.putString("barcode", barcode);
        args.putInt("parent", 0);
        intent.putExtra("filter", filter);
        intent.putExtra("mode", mode);
        intent.putExtra("FROM_SCREEN", "testcase");
        intent.putExtras(args);
        startActivity(intent);
        finish();

    }


    /**
     * Builds and shows a one-button bottom sheet whose behaviour depends on comparing positiveText
     * with the localized OK and turn-on strings. The OK text (matched ignoring case) and the
     * turn-on text hide the cross; any other text shows it. An empty title or description hides
     * its view. Touching outside does not close the sheet.
     */
    public void singleButtonBottomSheetDialog(final String message, final String description,
                                              final String description2, final String positiveText) {
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title = view.findViewById(R.id.title);
        TextView mDescription = view.findViewById(R.id.description);
        TextView mDescription2 = view.findViewById(R.id.description2);
        TextView error_description = view.findViewById(R.id.error_description);
        RelativeLayout crosr_button = view.findViewById(R.id.cross);
        if (positiveText.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            crosr_button.setVisibility(View.GONE);
        } else if (positiveText.equals(getResources().getString(R.string.turn_on))) {
            crosr_button.setVisibility(View.GONE);
        } else {
            crosr_button.setVisibility(View.VISIBLE);
        }
        Button btn1 = view.findViewById(R.id.btn1);
        Button btn2 = view.findViewById(R.id.btn2);
        Button btnSingle = view.findViewById(R.id.btnsingle);
        LinearLayout liner_double = view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = view.findViewById(R.id.relative_single);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // Button actions follow the same text match: OK dismisses and finishes, turn-on only
        // dismisses, and any other text opens SendNewActivity only when vBarcode is set; with
        // vBarcode empty the click does nothing.
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveText.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    bottomSheetDialog.dismiss();
                    finish();
                    onResume();
                } else if (positiveText.equals(getResources().getString(R.string.turn_on))) {
                    bottomSheetDialog.dismiss();
                } else {
                    if (!vBarcode.equalsIgnoreCase("")) {
                        startNewSendIntent(vBarcode);
                        bottomSheetDialog.dismiss();
                    }
                }
            }
        });
        // The cross closes the sheet and finishes the activity.
        crosr_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResume();
                bottomSheetDialog.dismiss();
                finish();
            }
        });
        if (message.equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(message);
            title.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            mDescription.setVisibility(View.GONE);
        } else {
            mDescription.setText(description);
            mDescription.setVisibility(View.VISIBLE);
        }
        if (description2.equals("")) {
            mDescription2.setVisibility(View.GONE);
        } else {
            mDescription2.setText(description2);
            mDescription2.setVisibility(View.VISIBLE);
        }
        // Only the single-button row is used; the two-button row stays hidden.
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        btnSingle.setText(positiveText);
        // Offline, the button is disabled and greyed out and the error text is shown; connectivity
        // is checked once, when the sheet is built.
        if (Utils.isOnline(FoodSwitchApp.getAppContext())) {
            btnSingle.setEnabled(true);
            btnSingle.setClickable(true);
            error_description.setVisibility(View.GONE);
        } else {
            btnSingle.setEnabled(false);
            btnSingle.setClickable(false);
            btnSingle.setBackgroundResource(R.drawable.submit_button_gray);
            error_description.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the barcode to SendNewActivity as "data" with FROM_SCREEN "huo" and status 0, then
     * finishes this screen.
     */
    private void startNewSendIntent(String barcode) {
        Intent intent = new Intent(TestCasesResult.this, SendNewActivity.class);
        intent.putExtra("data", barcode);
        intent.putExtra("FROM_SCREEN", "huo");
        intent.putExtra("status", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Counts the per-100 nutrient values that are below zero and rejects the product when three or
     * more are; fat is counted only when currentLabelToShow is 0. For example, sugars -1, energy
     * -1 and sodium -1 with the rest positive gives 3, so the result is false; two negatives give
     * true.
     */
    private boolean checkAllNips(ProductItem productItem) {
        int nips = 0;
        if (productItem.getSugars_100() < 0) {
            nips++;
        }
        if (productItem.getSat_fat_100() < 0) {
            nips++;
        }
        if (currentLabelToShow == 0) {
            if (productItem.getFat_100() < 0) {
                nips++;
            }
        }
        if (productItem.getEnergy_100_kj() < 0) {
            nips++;
        }
        if (productItem.getSodium_100() < 0) {
            nips++;
        }
        if (nips >= 3) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mode and filter must be integer strings or parseInt throws NumberFormatException; both
        // are re-read each time the screen resumes.
        currentLabelToShow = Integer.parseInt(mode);
        currentFilter = Integer.parseInt(filter);
    }

    /**
     * Replaces the toolbar's default title with the custom title view and swaps the up arrow for a
     * drawable resource.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        mTitle.setText(R.string.test_cases_result);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Drawable myDrawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(myDrawable);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen and then calls the base class's setScreenNavigationBack.
                finish();
                setScreenNavigationBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Maps the session filter to a code by comparing the FILTER_TITLE entry at the session filter
     * index, ignoring case, with the localized switch names; a title equal to the saltswitch
     * string gives "salt". Returns null when sessionManager or FILTER_TITLE is null, and an empty
     * string when nothing matches. Only Resources.NotFoundException is caught, so the index must
     * lie within FILTER_TITLE.
     */
    private String getFilterName() {
        String filtercode = null;
        if (sessionManager != null && Constants.FILTER_TITLE != null) {
            try {
                filtercode = "";
                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.foodswitch))) {
                    filtercode = "classic";

                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.saltswitch))) {
                    filtercode = "salt";

                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.glutenswitch))) {
                    filtercode = "gluten";

                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.fatswitch))) {
                    filtercode = "fat";

                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.EnergySwitch))) {
                    filtercode = "energy";

                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.sugarswitch))) {
                    filtercode = "sugar";


                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.addedsugarswitch))) {
                    filtercode = "addedsugar";
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }


        return filtercode;
    }


}
