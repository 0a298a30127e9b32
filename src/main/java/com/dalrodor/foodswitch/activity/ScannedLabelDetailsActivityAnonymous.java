/*
 * Displays the label for one barcode from the cached product database, with a login button that
 * opens FireBaseAuthActivity, and logs scan events to Firebase Analytics. Each onResume reloads
 * the label type and filter from the session, then ScanTll looks the barcode up off the main
 * thread and hands a found product to checkItem. checkItem picks a traffic-light or health-star
 * flow, each in a GCT variant driven by group details or a variant driven by group switch masks. A
 * flow adds the label and starts an HC task, adds the label with a stored message row, or opens a
 * one-button bottom sheet. The HC tasks search candidates per filter in the background, then fill
 * the alternatives area with the filter header and the anonymous-user text. Static fields carry
 * the filter, label type and database helper, and checkAllNips writes instance fields that the
 * flows and task constructors then read.
 */
package com.dalrodor.foodswitch.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.activity.more.OnBoardingActivity;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.SwitchStatesMask;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.ProductChainedComparator;
import com.dalrodor.foodswitch.util.ProductEnergy_100_kjComparator;
import com.dalrodor.foodswitch.util.ProductFat_100Comparator;
import com.dalrodor.foodswitch.util.ProductHSRPointsComparator;
import com.dalrodor.foodswitch.util.ProductNameComparator;
import com.dalrodor.foodswitch.util.ProductSodium_100Comparator;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.ui.HeaderListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on BaseActionBar for getUserSessionManager and getDatabaseHelperCached. Fields marked
 * static are shared by every instance of the class, so a second instance rewrites the filter,
 * label type and database helper of the first; each is reassigned in onCreate or onResume before
 * the flows use it.
 */
public class ScannedLabelDetailsActivityAnonymous extends BaseActionBar {

    /**
     * Intent extra read with getInt in onResume into parentFragment; an absent key yields 0.
     */
    public static final String PARENT_FRAGMENT = "parent";
    /**
     * One key for two bundles: the intent extra holding the barcode to look up, and the
     * saved-state entry written in onSaveInstanceState and read back in onCreate.
     */
    public static final String ARG_BARCODE = "barcode";
    /**
     * 0 selects the traffic-light flows and makes countMissingNutrients include fat; any other
     * value selects the health-star flows. Copied from the session label type on every onResume.
     */
    private static int currentLabelToShow;
    private static String TAG = "com.george.foodswitch.fragments.ScannedLabelDetailsFragment";
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Written by checkAllNips and passed to each HC task constructor, which keeps its own copy; it
     * is 0 before any product is checked.
     */
    public int missingNutrientCount = 0;
    /**
     * Message from the latest GCT group lookup. The GCT flows store the literal text "null" here
     * when the lookup returns no row, and pass this field to Utils.chkString before choosing it
     * over a resource fallback.
     */
    String gctMessage = "null";
    /**
     * Barcode of the latest lookup: restored in onCreate, used by onResume when the intent carries
     * no extras, reported in each Scan analytics event and passed on by startNewSendIntent. Empty
     * until a lookup starts.
     */
    String mCurrentBarcode = "";
    TextView toolbar_title;
    /**
     * Filter index set in onResume. It picks the toolbar title, the FILTER_TITLE and
     * HCListHeaderText entries, and the branch each HC task runs; the tasks handle 0 to 7 and
     * return null for any other value.
     */
    private static int currentFilter;
    private ProgressBar prbar_splash_dwl;
    private Button btn_login_to_access;
    /**
     * Taken from the PARENT_FRAGMENT extra on each resume whose intent has extras.
     */
    private static int parentFragment;
    private AlternativesListMainAdapter alternativesListAdapter;
    /**
     * Set to this instance in onCreate and back to null in finish.
     */
    public static ScannedLabelDetailsActivityAnonymous scannedLabelDetailsActivity;
    ProgressDialog dialog;
    /**
     * Read from the GCT_FLAG preference once, when the instance is constructed, defaulting to
     * false. A later change to the preference does not reach this instance.
     */
    public boolean IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
    /**
     * Static and assigned in onCreate; the HC tasks query it from their background threads, so it
     * must be set before any task starts.
     */
    private static DatabaseHelperCached db;
    private HeaderListView list_scanned_label_details;
    /**
     * Stays empty when the intent has no extras, and becomes null when extras exist without
     * FROM_SCREEN; both cases reach the adapter and the analytics screen choice.
     */
    private String screenName = "";

    private SessionManager sessionManager;
    /**
     * Holds the sheet most recently opened by singleButtonBottomSheetDialog; the button and cross
     * listeners dismiss whatever this field holds at click time.
     */
    BottomSheetDialog bottomSheetDialogFragment;
    ReviewInfo reviewInfo;
    /**
     * Analytics label for the mode, kept between calls to sendBarcodeToFirebase; a label type with
     * no case leaves the previous text in place.
     */
    String modeName;
    String filterName;
    ReviewManager manager;
    /**
     * Filled with the remote config value when the fetch completes, whether or not the fetch
     * succeeded.
     */
    String is_show_rating_dialog;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Formats epoch milliseconds with the pattern dd/MM/yyyy HH:mm:ss, a 24-hour clock, in the
     * device's default time zone, since Calendar.getInstance(Locale) takes only the locale and
     * keeps that zone.
     */
    public static String getDate(long milliSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        String date = DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar).toString();
        return date;
    }

    /**
     * Sets up the view, session, database helper, remote config, toolbar and list before the first
     * onResume, which needs toolbar_title and the adapter. No lookup starts here; onResume starts
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_anonymous_scanned_label_details);
        LocaleHelper.setLocaleforCurrentCountry(this.getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sessionManager = getUserSessionManager();

        scannedLabelDetailsActivity = ScannedLabelDetailsActivityAnonymous.this;
        prbar_splash_dwl = findViewById(R.id.prbar_splash_dwl);
        btn_login_to_access = findViewById(R.id.btn_login_to_access);

        // Stores the helper in the static db field the HC tasks use; the flows themselves call
        // getDatabaseHelperCached directly.
        db = getDatabaseHelperCached();

        Bundle bundle = getIntent().getExtras();

        // Starts the remote config fetch early; its result only reaches is_show_rating_dialog, so
        // nothing below waits for it.
        remoteConfigIntance();

        if (bundle != null) {
            screenName = bundle.getString("FROM_SCREEN");
        }

        // After recreation the saved barcode is kept here; onResume uses it only when the intent
        // has no extras.
        if (savedInstanceState != null) {
            mCurrentBarcode = savedInstanceState.getString(ARG_BARCODE);
        }

        // Must run before onResume, because onResume and getAppTitle write to toolbar_title.
        initActionBarLayout();

        // Creates the adapter that every flow and task adds rows to; it must exist before the
        // first lookup result arrives.
        initUI();

        // Leaves this screen for FireBaseAuthActivity and also finishes the host activity through
        // its static reference, so neither remains on the back stack behind the auth screen.
        btn_login_to_access.setOnClickListener(view -> {
            Intent intent = new Intent(ScannedLabelDetailsActivityAnonymous.this, FireBaseAuthActivity.class);
            startActivity(intent);
            finish();
            HostActivity.hostActivity.finish();
        });

    }

    /**
     * Applies the fetch-interval settings, then starts a fetch; setConfigSettingsAsync is not
     * awaited, and fetchRemoteData runs right after it.
     */
    private void remoteConfigIntance() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Outside production, fetch on every request; in production, at most every 12 hours.
        FirebaseRemoteConfigSettings configSettings;

        // In production 3600 * 12 = 43200 seconds, so a fetch within that window after the last
        // one is served from cached values.
        if (Constants.is_production) {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600 * 12)
                    .build();
        } else {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
        }

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        fetchRemoteData();
    }

    private void fetchRemoteData() {
        boolean isProduction = Constants.is_production;

        // The activity-scoped listener is removed when the activity stops, so a fetch that ends
        // after that does not update is_show_rating_dialog.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(ScannedLabelDetailsActivityAnonymous.this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {

                if (task.isSuccessful()) {
                    Log.d("TAG", "Config params updated: " + mFirebaseRemoteConfig.getString("base_url"));
                }
                // Runs even when the fetch failed, so the field gets whatever value is active at
                // that moment.
                is_show_rating_dialog = mFirebaseRemoteConfig.getString("is_show_rating_dialog");
            }
        });
    }


    /**
     * Logs a reviewed event whose is_reviewed parameter carries the given text unchanged.
     */
    private void sendReviewEvent(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("is_reviewed", value);
        mFirebaseAnalytics.logEvent("reviewed", bundle);
    }

    /**
     * Initialize UI
     */
    private void initUI() {
        list_scanned_label_details = findViewById(R.id.list);
        // The adapter receives screenName, which may be empty or null as described on the field.
        alternativesListAdapter = new AlternativesListMainAdapter(ScannedLabelDetailsActivityAnonymous.this, screenName);
        list_scanned_label_details.setAdapter(alternativesListAdapter);
    }

    /**
     * Runs on first start and on every return to the screen, so each resume repeats the whole
     * lookup: it reloads label type and filter from the session, sets the title and analytics
     * screen, then starts ScanTll for the barcode from the intent extras or, without extras, the
     * saved barcode.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Turns off both compare flags in the session whenever this screen comes to the front.
        sessionManager.setCompareEnabled(false);
        sessionManager.setCompareEnabledNew(false);
        currentLabelToShow = sessionManager.getLabelType();
        // With registration YES or optional, a session with an empty document ID is forced to
        // filter 0 whatever filter is stored; for example stored filter 3 with no document ID
        // still shows the classic title and header. Other registration settings use the stored
        // filter.
        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            if (sessionManager.getDocumentID().equals("")) {
                currentFilter = 0;
            } else {
                currentFilter = sessionManager.getFilter();
            }
        } else {
            currentFilter = sessionManager.getFilter();
        }

        // Called before any lookup starts in this resume, so rows added for the new result see
        // this filter.
        AlternativesListMainAdapter.setCurrentFilter(currentFilter);
        toolbar_title.setText(getAppTitle(currentFilter));

        // Analytics screen: scan, list and recents map to their own screens, null maps to the scan
        // results screen, and any other value, including the empty default, sets no screen.
        if (screenName != null) {
            if (screenName.equals("scan")) {
                mFirebaseAnalytics.setCurrentScreen(ScannedLabelDetailsActivityAnonymous.this, getResources().getString(R.string.screen_scan_results), getResources().getString(R.string.screen_scan_results));
            } else if (screenName.equals("list")) {
                mFirebaseAnalytics.setCurrentScreen(ScannedLabelDetailsActivityAnonymous.this, getResources().getString(R.string.screen_lists_item), getResources().getString(R.string.screen_lists_item));
            } else if (screenName.equals("recents")) {
                mFirebaseAnalytics.setCurrentScreen(ScannedLabelDetailsActivityAnonymous.this, getResources().getString(R.string.screen_recent_results), getResources().getString(R.string.screen_recent_results));
            }
        } else {
            mFirebaseAnalytics.setCurrentScreen(ScannedLabelDetailsActivityAnonymous.this, getResources().getString(R.string.screen_scan_results), getResources().getString(R.string.screen_scan_results));
        }
        Intent intent = getIntent();
        // Extras win over the saved barcode: whenever the intent has extras, their barcode is
        // looked up again and stored in the session, even after recreation. Any exception is
        // printed and the resume carries on.
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                parentFragment = extras.getInt(PARENT_FRAGMENT);
                updateScannedLabelView(extras.getString(ARG_BARCODE));
                sessionManager.setKeyBarcode(extras.getString(ARG_BARCODE));
            } else {
                // Without extras, an empty saved barcode means no lookup runs.
                if (!mCurrentBarcode.equalsIgnoreCase("")) {
                    updateScannedLabelView(mCurrentBarcode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears the menu before inflating so repeated calls do not duplicate items.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.scan_menu, menu);
        menu.findItem(R.id.action_mode);
        MenuItem filter_menu = menu.findItem(R.id.action_filters);
        // The filters item shows only when Constants.FILTER_ENABLE_OR_DISABLE is true.
        filter_menu.setVisible(Constants.FILTER_ENABLE_OR_DISABLE);
        return true;
    }

    /**
     * The built-in title is hidden and the filter name goes into toolbar_title instead; the up
     * indicator is replaced by a drawable resource.
     */
    private void initActionBarLayout() {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        toolbar_title = findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setIcon(R.drawable.img_barcode_icon_nav_);

        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }


    /**
     * Maps filter indexes 0 to 6 to a title string and writes it to toolbar_title itself, with
     * text size 20, or 16 for the added-sugar title at 6. Any other index, such as 7, yields an
     * empty title and leaves the text size as it was.
     */
    public String getAppTitle(int currentFilter) {
        String appTitle = "";

        switch (currentFilter) {
            case 0:
                appTitle = getResources().getString(R.string.foodswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 1:
                appTitle = getResources().getString(R.string.saltswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 2:
                appTitle = getResources().getString(R.string.glutenswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 3:
                appTitle = getResources().getString(R.string.fatswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 4:
                appTitle = getResources().getString(R.string.energyswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 5:
                appTitle = getResources().getString(R.string.sugarswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 6:
                appTitle = getResources().getString(R.string.addedsugarswitch_title);
                toolbar_title.setTextSize(16);
                break;
        }

        toolbar_title.setText(appTitle);

        return appTitle;
    }


    @Override
    public void onPause() {

        super.onPause();
    }


    /**
     * Starts an asynchronous lookup and records the barcode. The task's onPostExecute runs on the
     * main thread after this method returns, so mCurrentBarcode already holds the new barcode when
     * a flow reports it to analytics.
     */
    public void updateScannedLabelView(String barcode) {
        new ScanTll(barcode).execute();
        this.mCurrentBarcode = barcode;
    }


    /**
     * Looks up the barcode in the local database and shows the product's label.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {
        String barcode;

        public ScanTll(String barcode) {
            this.barcode = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ProductItem doInBackground(String... params) {
            // Clears the label models from the previous product; showTLL or showHSR rebuilds them
            // only if a product is found and a flow reaches them.
            tllDb = null;
            hsrDb = null;
            ProductItem productItem = null;
            try {
                // Any database exception is printed and treated as not found.
                productItem = getDatabaseHelperCached().findProductsForBarcode(barcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return productItem;
        }

        @Override
        protected void onPostExecute(ProductItem productItem) {
            super.onPostExecute(productItem);
            // A missing product ends here: no label, popup or analytics event follows.
            if (productItem != null) {
                checkItem(productItem);
            }
        }
    }


    /**
     * Dispatches a found product to one of four flows: label type 0 to the traffic-light flows,
     * anything else to the health-star flows, each split by IS_GCT_ENABLE between group details
     * from getDnsDetails and per-group switch masks.
     */
    public void checkItem(final ProductItem product) {

        if (currentLabelToShow == 0) {

            if (IS_GCT_ENABLE) {
                showTLLFlowForGCT(product);
            } else {
                showTLLFlow(product);
            }
        } else {
            if (IS_GCT_ENABLE) {
                showHSRFlowForGCT(product);
            } else {
                // Only the non-GCT health-star flow is wrapped, so an exception there is printed
                // and the screen keeps whatever was added before it.
                try {
                    showHSRFlow(product);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Shows the generic message as the sheet title with an OK button; because the button reads OK,
     * pressing it also finishes this activity.
     */
    private void genericPopup() {
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message), "", "", getResources().getString(R.string.ok));
    }

    /**
     * Builds the message for a product whose label is not shown and displays it in a one-button
     * sheet; pressing OK finishes the activity. mode is the label kind passed to getDnsDetails,
     * hsr or tll.
     */
    private void showPopUpCategoryMessage(ProductItem productItem, String mode) {
        String message = "";
        // Reads the preference on each call, unlike IS_GCT_ENABLE, which was fixed when the
        // instance was built.
        boolean isGCTEnabled = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        // Chooses the message language from the whole default locale string: ar_KW gives Arabic,
        // zh_HK gives Chinese, anything else, including plain ar or zh_CN, gives English.
        String currentLanguageCode = Locale.getDefault().toString().equals("ar_KW") ? Constants.LOCALE_CODE_ARABIC : (Locale.getDefault().toString().equals("zh_HK")) ? Constants.LOCALE_CODE_CHINESE : Constants.LOCALE_CODE_ENGLISH;

        if (isGCTEnabled) {
            // In GCT mode the text comes from group details keyed by food group code, filter key,
            // mode and language.
            message = getDatabaseHelperCached().getDnsDetails(productItem.getFood_group_code(), getFilterName(), mode, currentLanguageCode).getMessage();
        } else {
            ProductGroupSwitchItem productGroupSwitchItem = getDatabaseHelperCached().getProductGroupSwitch(productItem.getId_group());
            if (productGroupSwitchItem != null) {
                // The switch-mask test uses the session's stored filter while getMessFromDoc uses
                // currentFilter, and these differ when onResume forced filter 0. If the mask test
                // fails or no group row exists, message stays empty.
                if (sessionManager.getLabelType() == 1) {
                    if (SwitchStatesMask.showHSR(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message = getDatabaseHelperCached().getMessFromDoc(productItem.getId_group(), currentLabelToShow, currentFilter);
                    }

                } else {
                    if (SwitchStatesMask.showTLL(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message = getDatabaseHelperCached().getMessFromDoc(productItem.getId_group(), currentLabelToShow, currentFilter);
                    }

                }
            }
        }

        // Passes the message as the title argument; an empty message hides the title, leaving only
        // the OK button.
        singleButtonBottomSheetDialog(message, "", "", getResources().getString(R.string.ok));
    }

    /**
     * Inflates a sheet layout with single and double button areas, shows only the single one, and
     * fills the title and two descriptions, hiding any whose text is empty. title, message and
     * message2 must be non-null, since each is compared with equals.
     */
    public void singleButtonBottomSheetDialog(String title, String message, String message2, String btn1) {
        String title1 = title;
        String message1 = message;
        String message3 = message2;
        String buttonTxt1 = btn1;

        final View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);

        TextView tv_title = view.findViewById(R.id.title);
        TextView tv_message = view.findViewById(R.id.description);
        TextView tv_message2 = view.findViewById(R.id.description2);
        RelativeLayout rLcross = view.findViewById(R.id.cross);

        // The cross is hidden for an OK button, matched ignoring case, and for a turn-on button,
        // matched exactly; any other label shows it.
        if (buttonTxt1.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            rLcross.setVisibility(View.GONE);
        } else if (buttonTxt1.equals(getResources().getString(R.string.turn_on))) {
            rLcross.setVisibility(View.GONE);
        } else {
            rLcross.setVisibility(View.VISIBLE);
        }

        Button btn1Dialog = view.findViewById(R.id.btn1);
        Button btn2 = view.findViewById(R.id.btn2);
        Button btn = view.findViewById(R.id.btnsingle);
        LinearLayout ll_double = view.findViewById(R.id.liner_double);
        RelativeLayout ll_single = view.findViewById(R.id.relative_single);


        // Each call builds a new sheet and overwrites the field.
        bottomSheetDialogFragment = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialogFragment.setContentView(view);
        bottomSheetDialogFragment.show();
        // Touching outside does not close the sheet; it closes through the button, the cross or
        // the back key.
        bottomSheetDialogFragment.setCanceledOnTouchOutside(false);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only the OK label acts: it dismisses the sheet and finishes the activity. With
                // any other label the button does nothing.
                if (buttonTxt1.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    bottomSheetDialogFragment.dismiss();
                    finish();
                }
            }
        });

        /*Cross btn click*/
        rLcross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calls onResume directly, which reloads session state and starts a new lookup,
                // before dismissing the sheet.
                onResume();
                bottomSheetDialogFragment.dismiss();
            }
        });

        if (title1.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title1);
            tv_title.setVisibility(View.VISIBLE);
        }
        if (message1.equals("")) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setText(message1);
            tv_message.setVisibility(View.VISIBLE);
        }
        if (message3.equals("")) {
            tv_message2.setVisibility(View.GONE);
        } else {
            tv_message2.setText(message3);
            tv_message2.setVisibility(View.VISIBLE);
        }
        ll_single.setVisibility(View.VISIBLE);
        ll_double.setVisibility(View.GONE);

        btn.setText(buttonTxt1);
    }

    /**
     * Help dialog listener: the positive button opens SendNewActivity for the current barcode
     * through startNewSendIntent, the negative button closes this screen, and other buttons do
     * nothing.
     */
    DialogInterface.OnClickListener dialogOnClickListenerHelp = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                /*Yes btn click*/
                    dialog.dismiss();
                    startNewSendIntent();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                /*No btn click*/
                    dialog.dismiss();
                    finish();

                    break;
            }
        }
    };

    /**
     * Hands the current barcode to SendNewActivity with FROM_SCREEN huo and status 0, then
     * finishes so back does not return here.
     */
    private void startNewSendIntent() {
        Intent intent = new Intent(this, SendNewActivity.class);
        intent.putExtra("data", mCurrentBarcode);
        intent.putExtra("FROM_SCREEN", "huo");
        intent.putExtra("status", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Any button returns to HostActivity with a new intent and finishes this screen.
     */
    DialogInterface.OnClickListener dialogOnClickListener1 = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(ScannedLabelDetailsActivityAnonymous.this, HostActivity.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Any button finishes this screen without dismissing the dialog first.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    };

    /**
     * Written only by checkAllNips; false until the first product is checked.
     */
    private boolean allRequiredNutrientsPresent = false;

    /**
     * Returns true when fewer than three required values are absent, and records the count and
     * whether none are absent.
     */
    private boolean checkAllNips(ProductItem item) {

        int missingNutrientCount = countMissingNutrients(item);

        // The flag reflects the most recently checked product: true only when it has every value.
        allRequiredNutrientsPresent = missingNutrientCount == 0;

        // Overwrites the activity-wide count that the HC task constructors receive. A task
        // therefore gets the count from the most recent call.
        this.missingNutrientCount = missingNutrientCount;

        // For example a traffic-light product missing sugars and sodium has count 2: the method
        // returns true while allRequiredNutrientsPresent becomes false.
        boolean atleastThreeValuesComesOnPackage = missingNutrientCount < 3;
        return atleastThreeValuesComesOnPackage;
    }

    /**
     * Counts absent nutrient values for checkAllNips and the candidates, without touching any field.
     */
    private int countMissingNutrients(ProductItem item) {
        int count = 0;
        // A negative value marks an absent nutrient; zero counts as present.
        if (item.getSugars_100() < 0)
            count++;
        if (item.getSat_fat_100() < 0)
            count++;
        // Fat counts only when currentLabelToShow is 0, so a health-star product can miss at most
        // four values; a traffic-light product missing fat, sugars and sodium counts 3.
        if (currentLabelToShow == 0 && item.getFat_100() < 0)
            count++;
        if (item.getEnergy_100_kj() < 0)
            count++;
        if (item.getSodium_100() < 0)
            count++;
        return count;
    }

    /**
     * Gluten status written by getLabelMessageForGluten and passed with its message to
     * addLabelMess; status 4 is stored as 1.
     */
    int glutenStatusLabel;

    /**
     * Maps the current filter title to its filter key.
     */
    private String getFilterName() {
        // Returns the fixed key for the current filter by comparing its FILTER_TITLE entry,
        // ignoring case, with localized strings; a null entry or no match gives an empty key.
        String filterName = "";
        if (Constants.FILTER_TITLE[currentFilter] != null) {
            if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.foodswitch))) {
                filterName = "classic";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.saltswitch))) {
                filterName = "salt";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.glutenswitch))) {
                filterName = "gluten";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.fatswitch))) {
                filterName = "fat";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.EnergySwitch))) {
                filterName = "energy";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.sugarswitch))) {
                filterName = "sugar";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.addedsugarswitch))) {
                filterName = "addedsugar";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch))) {
                filterName = "diabetes";
            }
        }
        return filterName;
    }

    /**
     * Health-star flow for GCT mode, driven by the group details for the product's food group, the
     * current filter key and mode hsr, fetched with language en. Without details it shows the
     * label and starts the HC task with no further checks.
     */
    private void showHSRFlowForGCT(ProductItem product) {
        //Check DNS
        GlobalGroupFlagsItem item = getDatabaseHelperCached().getDnsDetails(product.getFood_group_code(), getFilterName(), "hsr", "en");
        if (item != null) {
            // Kept for the fallback message rows below.
            gctMessage = item.getMessage();
            // dns_detail false, ignoring case, means the label may be shown; any other value logs
            // the product as found but not displayed and opens the category popup.
            if (item.getDns_detail().equalsIgnoreCase("false")) {
                // Only status 3 products whose nip type is neither 2 nor 3 and whose group id is
                // not -1 get a label; others get the generic popup and no analytics event.
                if (product.getStatus() == 3 && product.getNip_type() != 2 && product.getNip_type() != 3 && product.getId_group() != -1) {
                    // checkAllNips runs first, so missingNutrientCount and
                    // allRequiredNutrientsPresent describe this product when read below. A product
                    // missing three or more values, or with a negative HSR score, gets the generic
                    // popup and a found-but-not-displayed event.
                    if (checkAllNips(product) && product.getHsr_score() >= 0) {
                        showHSR(product);

                        // dns_hc false starts the HC task; otherwise no task runs, the scan is
                        // logged as displayed, and a message row fills the alternatives area.
                        if (item.getDns_hc().equalsIgnoreCase("false")) {
                            Log.d(TAG, "yes donotshow hc false");
                            try {
                                new ScannedLabelDetailsActivityAnonymous.RequestHsrHcTask(missingNutrientCount).execute(product);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The last argument 0 is sent as product_hc_displayed.
                            sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);

                            // Compares FILTER_TITLE with the exact text GlutenSwitch,
                            // case-sensitive, unlike getFilterName, which matches localized
                            // strings ignoring case.
                            if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                                String labelMess = getLabelMessageForGluten(product);
                                if (labelMess != null) {
                                    alternativesListAdapter.addLabelMess(labelMess, glutenStatusLabel);
                                }
                            }

                            // The fallback text depends on whether the scanned product has
                            // every nutrient value. The GCT message is used whenever
                            // Utils.chkString accepts it.
                            if (allRequiredNutrientsPresent) {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(gctMessage)) {
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                                } else {
                                    alternativesListAdapter.addMessageRow(gctMessage, 0);
                                }
                            } else {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(gctMessage)) {
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                                } else {
                                    alternativesListAdapter.addMessageRow(gctMessage, 0);
                                }
                            }
                        }
                    } else {
                        genericPopup();
                        sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                    }

                } else {
                    genericPopup();
                }
            } else {
                sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                showPopUpCategoryMessage(product, "hsr");
            }
        } else {
            // No group details: gctMessage gets the literal text null and the label plus HC task
            // follow without any status or nutrient check.
            gctMessage = "null";
            showHSR(product);
            new RequestHsrHcTask(missingNutrientCount).execute(product);
        }

    }

    /**
     * Traffic-light counterpart of showHSRFlowForGCT, using mode tll; it adds the label before
     * looking at nutrient completeness and never rejects a product for missing values or HSR
     * score.
     */
    private void showTLLFlowForGCT(ProductItem product) {
        //Check DNS

        GlobalGroupFlagsItem item = getDatabaseHelperCached().
                getDnsDetails(product.getFood_group_code(), getFilterName(), "tll", "en");
        if (item != null) {

            gctMessage = item.getMessage();

            if (item.getDns_detail().equalsIgnoreCase("false")) {
                if (product.getStatus() == 3 && product.getNip_type() != 2 && product.getNip_type() != 3 && product.getId_group() != -1) {
                    // Stores the product's drink flag in the shared static Constants.IS_DRINK
                    // before the label is added.
                    Constants.IS_DRINK = product.getIs_drink();

                    showTLL(product);

                    if (item.getDns_hc().equalsIgnoreCase("false")) {
                        try {
                            new ScannedLabelDetailsActivityAnonymous.RequestTllHcTask(missingNutrientCount).execute(product);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);
                        // Called here so allRequiredNutrientsPresent, read a few steps below,
                        // reflects this product; the return value is not needed in this branch.
                        checkAllNips(product);
                        if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                            String labelMess = getLabelMessageForGluten(product);
                            if (labelMess != null) {
                                alternativesListAdapter.addLabelMess(labelMess, glutenStatusLabel);
                            }
                        }

                        if (allRequiredNutrientsPresent) {
                            prbar_splash_dwl.setVisibility(View.GONE);
                            alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                            alternativesListAdapter.clearHC();
                            if (!Utils.chkString(gctMessage)) {
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                            } else {
                                alternativesListAdapter.addMessageRow(gctMessage, 0);
                            }
                        } else {
                            prbar_splash_dwl.setVisibility(View.GONE);
                            alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                            alternativesListAdapter.clearHC();
                            if (!Utils.chkString(gctMessage)) {
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                            } else {
                                alternativesListAdapter.addMessageRow(gctMessage, 0);
                            }
                        }
                    }
                } else {
                    genericPopup();
                }
            } else {
                sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                showPopUpCategoryMessage(product, "tll");
            }


        } else {
            // Same fallback as the health-star GCT flow: the label and HC task follow without
            // status checks.
            gctMessage = "null";
            Constants.IS_DRINK = product.getIs_drink();
            showTLL(product);
            new RequestTllHcTask(missingNutrientCount).execute(product);
        }
    }

    /**
     * Non-GCT health-star flow using the product group's switch mask. When the group has no switch
     * row, the label is shown with no HC task, popup or analytics event.
     */
    private void showHSRFlow(ProductItem product) {

        ProductGroupSwitchItem productGroupSwitchItem = getDatabaseHelperCached().getProductGroupSwitch(product.getId_group());
        if (productGroupSwitchItem != null) {
            // The label path runs when SwitchStatesMask.showHSR returns false for the current
            // filter and the group's state; true sends the product to the category popup.
            if (!SwitchStatesMask.showHSR(currentFilter, productGroupSwitchItem.getState())) {

                if (product.getStatus() == 3 && product.getNip_type() != 2 && product.getNip_type() != 3 && product.getId_group() != -1) {
                    if (checkAllNips(product) && product.getHsr_score() >= 0) {
                        showHSR(product);

                        // Likewise showHC false starts the HC task, while true shows the stored
                        // group message instead.
                        if (!SwitchStatesMask.showHC(currentFilter, productGroupSwitchItem.getState())) {
                            try {
                                new ScannedLabelDetailsActivityAnonymous.RequestHsrHcTask(missingNutrientCount).execute(product);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);
                            if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                                String labelMess = getLabelMessageForGluten(product);
                                if (labelMess != null) {
                                    alternativesListAdapter.addLabelMess(labelMess, glutenStatusLabel);
                                }
                            }

                            if (allRequiredNutrientsPresent) {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                // The group message comes from getMessFromDoc for the group, label
                                // type and filter; when Utils.chkString rejects it, a resource
                                // text is used, chosen by whether every required value is present.
                                if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter))) {
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                                } else {
                                    alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter), 0);
                                }
                            } else {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter))) {
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                                } else {
                                    alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter), 0);
                                }
                            }
                        }
                    } else {
                        genericPopup();
                    }
                } else {
                    genericPopup();
                }
            } else {
                sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                showPopUpCategoryMessage(product, "hsr");
            }
        } else {
            showHSR(product);
        }
    }

    /**
     * Non-GCT traffic-light flow. It matches showHSRFlow except that it skips nutrient checks, and
     * a group with no switch row gets a found-but-not-displayed event and the category popup
     * rather than a label.
     */
    private void showTLLFlow(ProductItem product) {
        ProductGroupSwitchItem productGroupSwitchItem = getDatabaseHelperCached().getProductGroupSwitch(product.getId_group());
        if (productGroupSwitchItem != null) {
            if (!SwitchStatesMask.showTLL(currentFilter, productGroupSwitchItem.getState())) {

                if (product.getStatus() == 3 && product.getNip_type() != 2 && product.getNip_type() != 3 && product.getId_group() != -1) {
                    Constants.IS_DRINK = product.getIs_drink();

                    showTLL(product);

                    if (!SwitchStatesMask.showHC(currentFilter, productGroupSwitchItem.getState())) {
                        try {
                            new ScannedLabelDetailsActivityAnonymous.RequestTllHcTask(missingNutrientCount).execute(product);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);
                        // Sets allRequiredNutrientsPresent for this product before it is read
                        // below.
                        checkAllNips(product);

                        if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                            String labelMess = getLabelMessageForGluten(product);
                            if (labelMess != null) {
                                alternativesListAdapter.addLabelMess(labelMess, glutenStatusLabel);
                            }
                        }

                        if (allRequiredNutrientsPresent) {
                            prbar_splash_dwl.setVisibility(View.GONE);
                            alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                            alternativesListAdapter.clearHC();
                            if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter))) {
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                            } else {
                                alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter), 0);
                            }
                        } else {
                            prbar_splash_dwl.setVisibility(View.GONE);
                            alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                            alternativesListAdapter.clearHC();
                            if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter))) {
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                            } else {

                                alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(product.getId_group(), currentLabelToShow, currentFilter), 0);
                            }
                        }
                    }
                } else {
                    genericPopup();
                }
            } else {
                sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                showPopUpCategoryMessage(product, "tll");
            }
        } else {
            sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
            showPopUpCategoryMessage(product, "tll");
        }


    }

    /**
     * Adds the group message from getMessFromDoc as a row, or the missing-choice text when the
     * message is the string null in any letter case, such as NULL.
     */
    private void showCategoryMessage(int group_id, int currentLabelToShow, int currentFilter) {
        String message = getDatabaseHelperCached().getMessFromDoc(group_id, currentLabelToShow, currentFilter);
        if (!message.toLowerCase().equals("null")) {
            alternativesListAdapter.addMessageRow(message, 0);
        } else {
            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
        }
    }


    /**
     * Label models built from the product by showTLL and showHSR and reset to null at the start of
     * every ScanTll lookup.
     */
    private Tll tllDb = null;
    private Hsr hsrDb = null;


    /**
     * Builds the traffic-light model and adds the label row. With the gluten filter, index 2, the
     * adapter gets gluten status minus one and 0 for vegetarian, so status 5 is passed as 4; other
     * filters pass 0 and the vegetarian flag.
     */
    private void showTLL(ProductItem iHacProduct) {
        Log.d(TAG, "showTLL");
        tllDb = new Tll(iHacProduct);

        if (currentFilter == 2)
            alternativesListAdapter.addTLLLabel(iHacProduct, iHacProduct.getGluten_status() - 1, 0);
        else
            alternativesListAdapter.addTLLLabel(iHacProduct, 0, iHacProduct.getIsVegetarian());
    }

    /**
     * Health-star counterpart of showTLL with the same gluten and vegetarian arguments.
     */
    private void showHSR(ProductItem iHacProduct) {
        hsrDb = new Hsr(iHacProduct);
        if (currentFilter == 2)
            alternativesListAdapter.addHSRLabel(iHacProduct, iHacProduct.getGluten_status() - 1, 0);
        else
            alternativesListAdapter.addHSRLabel(iHacProduct, 0, iHacProduct.getIsVegetarian());
    }

    /**
     * Saves the barcode so onCreate can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_BARCODE, mCurrentBarcode);
    }

    /**
     * This is a async task which is used to check HSR and HC
     */
    private class RequestHsrHcTask extends AsyncTask<ProductItem, Void, List<ProductItem>> {
        /**
         * Per-run state: the count given at construction, the scanned product and its group from
         * doInBackground, and the messages and gluten status the search methods set.
         */
        int missingNutrientCount = 0;
        ProductItem Scanneditem = null;
        int productGroupId;
        String choicesMessages, labelMessage;
        boolean showChoices;
        int glutenStatus;

        public RequestHsrHcTask(int missingNutrientCount) {
            this.missingNutrientCount = missingNutrientCount;
        }

        /**
         * Runs on the main thread before the work: shows the progress bar and resets the results,
         * so each execution starts with no messages, showChoices false and gluten status 0.
         */
        @Override
        protected void onPreExecute() {
            prbar_splash_dwl.setVisibility(View.VISIBLE);
            choicesMessages = null;
            labelMessage = null;
            showChoices = false;
            glutenStatus = 0;
        }

        /**
         * Picks the search by the static currentFilter as read when the task runs: 7 reuses the
         * energy search, and any index outside 0 to 7 returns null.
         */
        @Override
        protected List<ProductItem> doInBackground(ProductItem... item) {

            ProductItem item_ = item[0];
            productGroupId = item_.getId_group();
            Scanneditem = item_;
            switch (currentFilter) {
                case 0:   //classic
                    return HsrHCClassicFilter(item_);
                case 1:   //salt
                    return HsrHCSaltFilter(item_);
                case 2:
                    return HCGlutenFilter(item_);
                case 3:
                    return HsrHCFatFilter(item_);
                case 4:
                    return HsrHCCEnergyFilter(item_);
                case 5:
                    return HsrHCSugarFilter(item_);
                case 6:
                    return HsrHCAddedSugarFilter(item_);
                case 7:
                    return HsrHCCEnergyFilter(item_);

            }
            return null;
        }

        /**
         * Takes the column name of message entry 3, asks isLessHSRScore for candidates, and on
         * none stores that entry's first message and returns null; otherwise sorts by fat per 100,
         * then by name.
         */
        private List<ProductItem> HsrHCFatFilter(ProductItem item) {

            showChoices = true;
            int messageKey = 3;
            List<ProductItem> items = db.isLessHSRScore(item, Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getColumn_name(), currentFilter);
            if (items == null || items.size() == 0) {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getFirst_mess();
                return null;
            } else {
                if (items.size() > 0) {
                    Collections.sort(items, new ProductChainedComparator(new ProductFat_100Comparator(), new ProductNameComparator()));
                }
                Log.d(TAG, "show hsr hc + count" + items.size());
            }
            return items;
        }

        /**
         * Salt search on the sodium column with message entry 1; candidates are sorted by sodium
         * per 100, then name.
         */
        private List<ProductItem> HsrHCSaltFilter(ProductItem item) {

            showChoices = true;
            String dnsType = "sodium";
            int messageKey = 1;
            List<ProductItem> items = db.isLessHSRScore(item, dnsType, currentFilter);
            if (items == null || items.size() == 0) {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getFirst_mess();
                return null;
            } else {
                if (items.size() > 0) {
                    Collections.sort(items, new ProductChainedComparator(new ProductSodium_100Comparator(), new ProductNameComparator()));
                }
                Log.d(TAG, "show hsr hc + count" + items.size());
            }
            return items;

        }

        /**
         * Energy search through isLessEnergyScore, sorted by energy in kJ per 100, then name; none
         * found stores the low-energy message.
         */
        private List<ProductItem> HsrHCCEnergyFilter(ProductItem item) {

            showChoices = true;

            List<ProductItem> items = db.isLessEnergyScore(item);
            if (items == null || items.size() == 0) {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = getResources().getString(R.string.hsr_product_unable_low_energy);
                return null;
            } else {
                if (items.size() > 0) {
                    Collections.sort(items, new ProductChainedComparator(new ProductEnergy_100_kjComparator(), new ProductNameComparator()));
                }
                Log.d(TAG, "show hsr hc + count" + items.size());
            }
            return items;

        }

        /**
         * Classic search through isLessScore, sorted by HSR points, then name; none found stores
         * the no-healthier-profile message.
         */
        private List<ProductItem> HsrHCClassicFilter(ProductItem item) {
            List<ProductItem> items = db.isLessScore(item);
            showChoices = true;
            if (items == null || items.size() == 0) {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = getResources().getString(R.string.unable_healthier_profile);
                return null;
            } else {
                if (items.size() > 0) {
                    Collections.sort(items, new ProductChainedComparator(new ProductHSRPointsComparator(), new ProductNameComparator()));
                }
                Log.d(TAG, "show hsr hc + count" + items.size());
            }
            return items;

        }

        /**
         * Sugar search on the sugars column that returns the list even when null or empty. Outside
         * GCT mode a group with a sugar flag of 1 or more gets label message four whether or not
         * candidates exist, and a group without the flag gets the sugar choice message only when
         * none exist; in GCT mode choicesMessages stays null.
         */
        private List<ProductItem> HsrHCSugarFilter(ProductItem item) {

            Log.d(TAG, "HSR HC sugars filter ");
            String dnsType = "sugars";
            List<ProductItem> items = db.isLessHSRScore(item, dnsType, currentFilter);
            if (items == null || items.size() == 0) {
                Log.d(TAG, "HSR HC sugars filter items null ");
                showChoices = true;
                if (!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    } else {
                        choicesMessages = getResources().getString(R.string.chocies_message_suger);
                    }
                }
                return items;
            } else {

                Log.d(TAG, "items are not null = " + items.size());
                showChoices = true;
                if (!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    }
                }
                return items;
            }

        }

        /**
         * Same steps and column as HsrHCSugarFilter; the added-sugar filter also searches the
         * sugars column here.
         */
        private List<ProductItem> HsrHCAddedSugarFilter(ProductItem item) {

            Log.d(TAG, "HSR HC sugars filter ");
            String dnsType = "sugars";
            List<ProductItem> items = db.isLessHSRScore(item, dnsType, currentFilter);
            if (items == null || items.size() == 0) {
                Log.d(TAG, "HSR HC sugars filter items null ");
                showChoices = true;
                if (!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    } else {
                        choicesMessages = getResources().getString(R.string.chocies_message_suger);
                    }
                }
                return items;
            } else {

                Log.d(TAG, "items are not null = " + items.size());
                showChoices = true;
                if (!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    }
                }
                return items;
            }

        }

        /**
         * The candidate count decides the messages per gluten status, and when candidates exist
         * the returned list comes from a second query, getGlutenFreeChoices, sorted by HSR points,
         * then name. Statuses outside 1 to 5 skip the switch and depend only on the count.
         */
        private List<ProductItem> HCGlutenFilter(ProductItem item) {
            List<ProductItem> items = db.getHC_CommonFilterHSRGluten(item, "", currentFilter);
            int count = items != null ? items.size() : 0;
            switch (item.getGluten_status()) {
                case 5:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_third);
                        glutenStatus = 5;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.unable_gluten_free);
                        glutenStatus = 5;
                        choicesMessages = getResources().getString(R.string.unable_gluten_free);
                        return null;
                    }
                    break;
                // Status 4 stores gluten status 1; with no candidates it is the only case that
                // sets showChoices false.
                case 4:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        glutenStatus = 1;
                    } else {
                        showChoices = false;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        glutenStatus = 1;
                        return null;
                    }
                    break;
                // Statuses 3 and 2 with no candidates store the gluten choice message and reach
                // the final null instead of returning early.
                case 3:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = null;
                        glutenStatus = 3;
                    } else {
                        showChoices = true;
                        labelMessage = null;
                        glutenStatus = 3;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                    }
                    break;
                case 2:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        glutenStatus = 2;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        glutenStatus = 2;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                    }
                    break;
                case 1:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_message);
                        glutenStatus = 1;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_message);
                        glutenStatus = 1;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }
                    break;
            }

            if (count > 0) {
                List<ProductItem> itemList = db.getGlutenFreeChoices(item);
                Collections.sort(itemList, new ProductChainedComparator(new ProductHSRPointsComparator(), new ProductNameComparator()));
                return itemList;
            }

            return null;

        }

        /**
         * Hides the progress bar, sets adapter label 1, clears earlier HC rows, then adds the
         * filter header and the anonymous-user text with the gluten status from the background
         * step.
         */
        @Override
        protected void onPostExecute(List<ProductItem> list) {

            prbar_splash_dwl.setVisibility(View.GONE);
            AlternativesListMainAdapter.setCurrentLabel(1);
            alternativesListAdapter.clearHC();
            alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
            alternativesListAdapter.addLabelMess(getResources().getString(R.string.anonymous_user_hc_text), glutenStatus);
        }


    }

    /**
     * This is a async task which is used to check TLL and HC
     */
    private class RequestTllHcTask extends AsyncTask<ProductItem, Void, List<ProductItem>> {

        int missingNutrientCount = 0;
        ProductItem Scanneditem = null;
        String choicesMessages, labelMessage;
        boolean showChoices;
        int glutenStatus;
        int productGroupId;

        /**
         * Keeps its own copy of the count given at construction.
         */
        public RequestTllHcTask(int missingNutrientCount) {
            this.missingNutrientCount = missingNutrientCount;
        }

        @Override
        protected void onPreExecute() {
            // Same reset as the health-star task before the work starts.
            prbar_splash_dwl.setVisibility(View.VISIBLE);
            choicesMessages = null;
            labelMessage = null;
            showChoices = false;
            glutenStatus = 0;
        }

        @Override
        protected List<ProductItem> doInBackground(ProductItem... item_) {

            ProductItem item = item_[0];
            productGroupId = item.getId_group();
            Scanneditem = item;

            // Dispatches on currentFilter like the health-star task; salt passes message key 1 and
            // fat key 3 with the product's own values, and index 7 runs the fat search again.
            switch (currentFilter) {
                case 0:   //classic
                    return HCClassicFilter(item);
                case 1:   //salt
                    return HCSaltFilter(1, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(), item.getSodium_100(), item.getSalt_color(), item.getIsVegetarian(), item);
                case 2:   //gluten
                    return HCGlutenFilter(item);
                case 3:   //saturated Fat
                    return HCFatFilter(3, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(), item.getSat_fat_100(), item.getSat_fat_color(), item.getIsVegetarian(), item);
                case 4:   //energy
                    return HCCEnergyFilter(item);
                case 5:  //sugar
                    return HCSugarFilter(item);
                case 6:  //added sugar
                    return HCAddedSugarFilter(item);
                case 7:   //saturated Fat
                    return HCFatFilter(3, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(), item.getSat_fat_100(), item.getSat_fat_color(), item.getIsVegetarian(), item);

            }
            return null;
        }

        /**
         * Salt search on the column named by the sodium_column_name string resource; none found
         * stores the first message of entry messageKey and returns null.
         */
        private List<ProductItem> HCSaltFilter(int messageKey, String productName, int groupId, int nipType, int hsrPoints, Double checkNutrients, int gluten_status, int vegeterian, ProductItem item) {

            String saltColumn = getString(R.string.sodium_column_name);
            List<ProductItem> items_ = db.getHC_CommonFilterTLL(item, saltColumn, currentFilter);

            if (items_ == null || items_.size() == 0) {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getFirst_mess();
                return null;
            } else {
                showChoices = true;
            }

            return items_;

        }

        /**
         * messageKey picks the column: 5 gives sugars, 3 gives sat_fat, any other value an empty
         * name. doInBackground passes 3, so this searches sat_fat and uses entry 3's first message
         * when nothing is found.
         */
        private List<ProductItem> HCFatFilter(int messageKey, String productName, int groupId, int nipType, int hsrPoints, Double checkNutrients, int gluten_status, int vegeterian, ProductItem item) {

            String fatColumn = "";

            if (messageKey == 5) {
                fatColumn = "sugars";
            } else if (messageKey == 3) {
                fatColumn = "sat_fat";
            }

            List<ProductItem> items_ = db.getHC_CommonFilterTLL(item, fatColumn, currentFilter);
            if (items_ == null || items_.size() == 0) {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getFirst_mess();
                return null;
            } else {
                showChoices = true;
            }

            return items_;

        }

        /**
         * Column rule as in HCFatFilter. With no candidates outside GCT mode, a group sugar flag
         * of 1 or more returns the null or empty list with the sugar-content message, otherwise
         * null with entry messageKey's message; in GCT mode it returns null with no message. With
         * candidates the flag only swaps in the sugar-content message.
         */
        private List<ProductItem> HCSugarsFilter(int messageKey, String productName, int groupId, int nipType, int hsrPoints, Double checkNutrients, int gluten_status, ProductItem item) {

            String sugarsColumn = "";
            if (messageKey == 5) {
                sugarsColumn = "sugars";
            } else if (messageKey == 3) {
                sugarsColumn = "sat_fat";
            }

            List<ProductItem> items_ = db.getHC_CommonFilterTLL(item, sugarsColumn, currentFilter);
            if (items_ == null || items_.size() == 0) {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                if (!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        return items_;
                    } else {
                        choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getFirst_mess();
                    }
                }
                return null;
            } else {
                showChoices = true;
                if (items_ != null && items_.size() > 0) {
                    Log.d("abcdd", "abcffdfsdagsf");
                    if (!IS_GCT_ENABLE) {
                        if (db.checkSugarFlag(item.getId_group()) >= 1) {
                            Log.d(TAG, "Show sugar HC messsage");
                            choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        }
                    }
                }
            }


            return items_;

        }

        /**
         * Same as HCSugarsFilter except the column rule: 6 gives added_sugar, 3 gives sat_fat,
         * anything else an empty name.
         */
        private List<ProductItem> HCAddedSugarsFilter(int messageKey, String productName, int groupId, int nipType, int hsrPoints, Double checkNutrients, int gluten_status, ProductItem item) {

            String sugarsColumn = "";
            if (messageKey == 6) {
                sugarsColumn = "added_sugar";
            } else if (messageKey == 3) {
                sugarsColumn = "sat_fat";
            }

            List<ProductItem> items_ = db.getHC_CommonFilterTLL(item, sugarsColumn, currentFilter);
            if (items_ == null || items_.size() == 0) {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                if (!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        return items_;
                    } else {
                        choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(messageKey).getFirst_mess();
                    }
                }
                return null;
            } else {
                showChoices = true;
                if (items_ != null && items_.size() > 0) {
                    Log.d("abcdd", "abcffdfsdagsf");
                    if (!IS_GCT_ENABLE) {
                        if (db.checkSugarFlag(item.getId_group()) >= 1) {
                            Log.d(TAG, "Show sugar HC messsage");
                            choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        }
                    }
                }
            }


            return items_;

        }

        private List<ProductItem> HCClassicFilter(ProductItem item) {

            List<ProductItem> items = new ArrayList<>();
            // Copies only candidates that pass the completeness test below, so a null database
            // result leaves items empty and leads to the no-profile message. For example a
            // candidate missing sugars and sodium is kept, while one also missing energy is
            // dropped.
            List<ProductItem> items_ = db.getHC_CommonFilterTLL(item, "", currentFilter);
            if (items_ != null) {

                for (int i = 0; i < items_.size(); i++) {
                    // Drops candidates with three or more absent values.
                    if (countMissingNutrients(items_.get(i)) < 3) {
                        items.add(items_.get(i));
                    }
                }
            }
            if (items.size() == 0) {
                Log.d(TAG, "show message specific to HC classic ");
                choicesMessages = getResources().getString(R.string.unable_healthier_profile);
                showChoices = true;
                return null;
            } else {
                Log.d(TAG, "show hc + count" + items.size());
                showChoices = true;
            }
            return items;

        }

        /**
         * Energy search on energy_100_kj; none found stores the low-energy message and returns
         * null.
         */
        private List<ProductItem> HCCEnergyFilter(ProductItem item) {
            showChoices = true;
            List<ProductItem> items_ = db.getHC_CommonFilterTLL(item, "energy_100_kj", currentFilter);
            if (items_ == null || items_.size() == 0) {
                choicesMessages = getResources().getString(R.string.hsr_product_unable_low_energy);
                return null;
            }
            return items_;

        }


        /**
         * Sugar entry point: calls HCSugarsFilter with message key 5, so the sugars column, and
         * sets showChoices again afterwards.
         */
        private List<ProductItem> HCSugarFilter(ProductItem item) {

            List<ProductItem> items = HCSugarsFilter(5, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(), item.getSugars_100(), item.getSugars_color(), item);

            showChoices = true;
            return items;

        }

        /**
         * Added-sugar entry point with key 6, so the added_sugar column; the values passed are the
         * product's total sugar values.
         */
        private List<ProductItem> HCAddedSugarFilter(ProductItem item) {

            List<ProductItem> items = HCAddedSugarsFilter(6, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(), item.getSugars_100(), item.getSugars_color(), item);

            showChoices = true;
            return items;

        }

        /**
         * Saturated fat search through getFatFilter; none found stores the saturated fat choice
         * message.
         */
        private List<ProductItem> HCFatFilterUpdated(ProductItem item) {

            showChoices = true;

            List<ProductItem> items = db.getFatFilter(item);
            if (items == null || items.size() == 0) {

                choicesMessages = getResources().getString(R.string.chocies_message_saturated_fat);
                return null;
            }
            return items;

        }

        /**
         * Salt search through getSaltFilter; none found stores the salt choice message.
         */
        private List<ProductItem> HCSaltFilterUpdated(ProductItem item) {

            showChoices = true;

            List<ProductItem> items = db.getSaltFilter(item);
            if (items == null || items.size() == 0) {
                choicesMessages = getResources().getString(R.string.chocies_message_salt);
                return null;
            }


            return items;

        }

        /**
         * Sugar search through getSugarFilter; none found stores the sugar choice message.
         */
        private List<ProductItem> HCSugarFilterUpdated(ProductItem item) {

            showChoices = true;
            List<ProductItem> items = db.getSugarFilter(item);
            if (items == null || items.size() == 0) {
                choicesMessages = getResources().getString(R.string.chocies_message_suger);
                return null;
            }
            return items;
        }

        /**
         * With no candidates every status 1 to 5 returns null with its label message and, except
         * for status 4, the gluten choice message. With candidates the list returned comes from
         * running the same query again; statuses outside 1 to 5 skip the switch.
         */
        private List<ProductItem> HCGlutenFilter(ProductItem item) {

            List<ProductItem> items = db.getHC_CommonFilterTLLGluten(item, "", currentFilter);
            int count = items != null ? items.size() : 0;

            switch (item.getGluten_status()) {
                case 5:

                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_third);
                        glutenStatus = 5;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_third);
                        glutenStatus = 5;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }

                    break;
                case 4:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        glutenStatus = 1;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        glutenStatus = 1;
                        return null;
                    }

                    break;
                case 3:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = null;
                        glutenStatus = 3;
                    } else {
                        showChoices = true;
                        labelMessage = null;
                        glutenStatus = 3;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }

                    break;
                case 2:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        glutenStatus = 2;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        glutenStatus = 2;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }
                    break;
                case 1:
                    if (count > 0) {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_message);
                        glutenStatus = 1;
                    } else {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_message);
                        glutenStatus = 1;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }
                    break;
            }
            showChoices = true;
            if (count > 0) {
                List<ProductItem> itemList = db.getHC_CommonFilterTLLGluten(item, "", currentFilter);
                return itemList;
            }
            return null;
        }


        @Override
        protected void onPostExecute(List<ProductItem> iHacProductList) {
            // Sets adapter label 0, clears earlier HC rows, adds the HC header and the
            // anonymous-user text with glutenStatus as the row's second argument, then notifies
            // the adapter.
            Log.d(TAG, "onPostExecute...");
            prbar_splash_dwl.setVisibility(View.GONE);
            AlternativesListMainAdapter.setCurrentLabel(0);
            alternativesListAdapter.clearHC();
            alternativesListAdapter.addHCHeaderItem(Constants.HCListHeaderText[currentFilter]);
            alternativesListAdapter.addMessageRow(getResources().getString(R.string.anonymous_user_hc_text), glutenStatus);
            alternativesListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Message for a product with no assigned group, by filter: 5, 6 and 7 share the sugar text,
     * and any other index gives an empty string.
     */
    public String getMessNoGroupAssigned() {
        switch (currentFilter) {
            case 0:
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_CLASSIC);
            case 1:   //salt
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SALT);
            case 2:   //gluten
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_GLUTEN);
            case 3:   //saturated Fat
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SATURATEDFAT);
            case 4: //Energy
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY);
            case 5: //sugars
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR);
            case 6: //added sugars
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR);
            case 7:
                return getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR);
        }


        return "";
    }

    /**
     * Keeps only products with all five nutrient values at zero or above; fat is required here
     * whatever the label type, so a product missing only sugars is dropped.
     */
    private List<ProductItem> GetREMOVEMissingFromHC(List<ProductItem> items) {

        List<ProductItem> itemsWithAllRecord = new ArrayList<>();
        for (int i = 0; items.size() > i; i++) {

            int valuesComeOnPackage = 0;

            if (items.get(i).getSugars_100() >= 0)
                valuesComeOnPackage++;

            if (items.get(i).getSat_fat_100() >= 0)
                valuesComeOnPackage++;

            if (items.get(i).getFat_100() >= 0)
                valuesComeOnPackage++;

            if (items.get(i).getEnergy_100_kj() >= 0)
                valuesComeOnPackage++;

            if (items.get(i).getSodium_100() >= 0)
                valuesComeOnPackage++;

            if (valuesComeOnPackage == 5)
                itemsWithAllRecord.add(items.get(i));
        }

        return itemsWithAllRecord;
    }

    /**
     * Keeps only products with a non-negative HSR score and a non-negative serving unit; both must
     * pass, so 2 is the bar.
     */
    private List<ProductItem> GetREMOVE(List<ProductItem> items) {

        List<ProductItem> itemsWithAllRecord = new ArrayList<>();
        for (int i = 0; items.size() > i; i++) {

            int valuesComeOnPackage = 0;

            if (items.get(i).getHsr_score() >= 0)
                valuesComeOnPackage++;

            if (items.get(i).getServing_unit() >= 0)
                valuesComeOnPackage++;

            if (valuesComeOnPackage == 2)
                itemsWithAllRecord.add(items.get(i));
        }

        return itemsWithAllRecord;
    }

    /**
     * Logs a Scan analytics event. Mode and filter come from the session rather than
     * currentLabelToShow and currentFilter, so when onResume forced filter 0 the event still names
     * the stored filter.
     */
    private void sendBarcodeToFirebase(String barcode, String eventResult, String prestore, int similarAlteExist) {

        int labelTypeToShow = sessionManager.getLabelType();

        // Label type 0 names traffic lights, 1 names health star ratings, and any other value
        // keeps the previous modeName, which is null before the first named one.
        if (labelTypeToShow != 0) {
            if (labelTypeToShow == 1) {
                modeName = getResources().getString(R.string.mode_GA_health_star_ratings);
            }
        } else {
            modeName = getResources().getString(R.string.traffic_light_labels);
        }
        int currentFilter_ = sessionManager.getFilter();

        // Filters 0 to 7 are named. Any other value keeps the previous filterName, which is null
        // before any named filter has been logged.
        if (currentFilter_ != 0) {
            if (currentFilter_ == 1) {
                filterName = getResources().getString(R.string.saltswitch);
            } else if (currentFilter_ == 2) {
                filterName = getResources().getString(R.string.glutenswitch);
            } else if (currentFilter_ == 3) {
                filterName = getResources().getString(R.string.fatswitch);
            } else if (currentFilter_ == 4) {
                filterName = getResources().getString(R.string.energyswitch);
            } else if (currentFilter_ == 5) {
                filterName = getResources().getString(R.string.sugarswitch);
            } else if (currentFilter_ == 6) {
                filterName = getResources().getString(R.string.addedsugarswitch);
            } else if (currentFilter_ == 7) {
                filterName = getResources().getString(R.string.diabetesswitch);
            }
        } else {
            filterName = getResources().getString(R.string.foodswitch);
        }
        // eventResult and prestore go in as given; the callers above pass TRUE or FALSE, and type
        // is always 0.
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("filter", filterName);
        bundle.putString("mode", modeName);
        bundle.putString("product_found", eventResult);
        bundle.putString("product_displayed", prestore);
        bundle.putString("type", "0");
        bundle.putInt("product_hc_displayed", similarAlteExist);

        // String.valueOf of the boolean, upper-cased, so TRUE or FALSE.
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());

        // When the access_code_screen boolean resource is true, the login code stored in
        // PREFS_NAME is attached as external_id, with a fixed default when none was stored.
        if (getResources().getBoolean(R.bool.access_code_screen)) {
            SharedPreferences mPrefs = getSharedPreferences("PREFS_NAME", 0);
            String mLoginCode = mPrefs.getString("LOGIN_CODE", "111-ASG-222");
            bundle.putString("external_id", mLoginCode);
        }

        mFirebaseAnalytics.logEvent("Scan", bundle);
    }


    /**
     * Returns the label message for the product's gluten status and sets glutenStatusLabel as a
     * side effect. Status 3 returns null, so callers add no label row; a status outside 1 to 5
     * returns an empty string and leaves glutenStatusLabel unchanged, and that empty message is
     * still added.
     */
    public String getLabelMessageForGluten(ProductItem product) {
        String message = "";
        switch (product.getGluten_status()) {
            case 5:
                message = getResources().getString(R.string.label_meesage_third);
                glutenStatusLabel = 5;
                break;

            case 4:
                message = getResources().getString(R.string.label_meesage_two);
                glutenStatusLabel = 1;
                break;

            case 3:
                message = null;
                glutenStatusLabel = 3;
                break;

            case 2:
                message = getResources().getString(R.string.label_meesage_one);
                glutenStatusLabel = 2;
                break;

            case 1:
                message = getResources().getString(R.string.label_message);
                glutenStatusLabel = 1;
                break;
        }

        return message;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_help:
                Intent i = new Intent(ScannedLabelDetailsActivityAnonymous.this, OnBoardingActivity.class);
                startActivity(i);
                return true;
            case R.id.action_filters:
                Intent mIntent1 = new Intent(ScannedLabelDetailsActivityAnonymous.this, FilterActivity.class);
                startActivity(mIntent1);
                return true;
            case R.id.action_mode:
                Intent mIntent = new Intent(ScannedLabelDetailsActivityAnonymous.this, ModeActivity.class);
                startActivity(mIntent);
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void signOut() {
        // Signs the current user out of Firebase Authentication without leaving this screen.
        FirebaseAuth.getInstance().signOut();

    }

    /**
     * Clears the static instance reference whenever the activity finishes, including through the
     * dialogs, the login button and the up button.
     */
    @Override
    public void finish() {
        super.finish();
        scannedLabelDetailsActivity = null;
    }


    /**
     * pushData to firestore db
     *
     * @param barcode, barcode
     * @param message, message
     * @param status,  true if the scan failed
     */
    private void pushDataToFiresStore(String barcode, String message, boolean status) {

        // Stamps the record with the device's current time as a Firestore Timestamp.
        Date date = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(date);

        Map<String, Object> product = new HashMap<>();
        // user_id is the session document ID, which can be empty, as the check in onResume shows.
        product.put("user_id", sessionManager.getDocumentID());
        product.put("gtin", barcode);
        product.put("product_name", message);
        product.put("scanned_datetime", timestamp);
        product.put("scan_failed", status);


        // Adds the map as a new document with an ID Firestore generates, in the collection whose
        // path joins two Constants values; success and failure are only logged.
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS)
                .add(product)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document");
                    }
                });

    }


}
