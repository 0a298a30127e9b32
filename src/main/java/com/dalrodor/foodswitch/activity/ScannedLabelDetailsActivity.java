/*
 * Shows one scanned product's nutrition label, either traffic-light (TLL) or health star rating
 * (HSR), and then a list of healthier alternatives chosen by the current filter. onResume reads
 * the label type and filter and starts ScanTll, which looks up the barcode in the cached database
 * on a background thread. ScanTll's onPostExecute hands the product to checkItem, which picks one
 * of four flows from the label type and the GCT preference. Each flow either shows a one-button
 * sheet that finishes the activity, or adds the label to the adapter and starts RequestHsrHcTask
 * or RequestTllHcTask. Those tasks run a filter-specific query and fill the adapter with a header,
 * message rows and the filtered list. The flows, the tasks and the analytics calls all share the
 * static label and filter indices plus fields such as missingNutrientCount,
 * allRequiredNutrientsPresent, gctMessage and glutenStatusLabel.
 */
package com.dalrodor.foodswitch.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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
import com.dalrodor.foodswitch.activity.more.OnBoardingActivity;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.GlobalGroups;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.RatingsModel;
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

/* UI for scanned product item*/

public class ScannedLabelDetailsActivity extends BaseActionBar
{

    /**
     * Tag for every Log call in the activity and in both alternatives tasks.
     */
    private static final String TAG = "com.george.foodswitch.fragments.ScannedLabelDetailsFragment";
    /**
     * launchinAppReview calls requestReviewFlow and launchReviewFlow on this manager.
     */
    ReviewManager manager;

    /**
     * Holds the ReviewInfo from a successful review request in launchinAppReview.
     */
    ReviewInfo reviewInfo;
    private HeaderListView list_scanned_label_details;
    private AlternativesListMainAdapter alternativesListAdapter;
    /**
     * Key for the barcode, used both as an intent extra and as the saved-instance-state entry, so
     * the same name round-trips through onSaveInstanceState and onCreate.
     */
    public static final String ARG_BARCODE = "barcode";
    public static final String PARENT_FRAGMENT = "parent";

    /**
     * Number of missing nutrients on the scanned product, written by checkAllNips. Each
     * alternatives task copies it when constructed, so its value at task creation is what decides
     * the message rows.
     */
    public int missingNutrientCount = 0;

    TextView toolbar_title;

    /**
     * Message text from the global group flags row in the GCT flows. It is reset to the literal
     * "null" when no row is found. Every reader checks it with Utils.chkString before showing it,
     * and falls back to a resource string when that check fails.
     */
    String gctMessage = "null";

    /**
     * Shown by each alternatives task's onPreExecute and hidden again in onPostExecute or in the
     * flows that start no task.
     */
    private ProgressBar prbar_splash_dwl;
    /**
     * filterName and modeName are set only inside sendBarcodeToFirebase. An index with no matching
     * case keeps the previous value, which is null before the first event.
     */
    String filterName;
    String modeName;
    private SessionManager sessionManager;

    //Flag of status of a product
    private static final int	PRODUCT_FOUND	= 3;
    /**
     * PRODUCT_FOUND is compared with the product's status. NOT_ALL_NIPS and NOT_IN_DB are compared
     * with its nip type. A product passes to a label only when its status matches and its nip type
     * is neither of the other two.
     */
    private static final int	NOT_ALL_NIPS	= 2;
    private static final int	NOT_IN_DB		= 3;
    /**
     * Label mode: TLL (0) or HSR (1), as the constants below define. It is static, so it is shared
     * by every instance. onCreate and onResume refresh it, and countMissingNutrients reads it to
     * decide whether fat counts.
     */
    private static int currentLabelToShow=0;
    private static final int HSR	 			= 1;
    private static final int TLL				= 0;
    /**
     * Filter index 0 to 7. It indexes Constants.FILTER_TITLE, HCListHeaderText and
     * HCListHeaderTextKW, and chooses the title, the task helper and the gluten handling when it
     * is 2. A value past an array's end would throw when those arrays are indexed.
     */
    private static int currentFilter=0;
    /**
     * Set in onResume from the PARENT_FRAGMENT extra. Bundle.getInt returns 0 when the key is
     * absent.
     */
    private static int parentFragment;
    /**
     * Static database handle assigned in onCreate. The alternatives tasks read it from their
     * background threads.
     */
    private static DatabaseHelperCached db = null;
    /**
     * Remote config instance configured in remoteConfigIntance. is_show_rating_dialog is filled
     * when fetchAndActivate completes, whether the fetch succeeded or not.
     */
    private FirebaseRemoteConfig	mFirebaseRemoteConfig;
    String is_show_rating_dialog;
    //Whether all required nutrients are present
    private boolean allRequiredNutrientsPresent = false;

    /**
     * Set from the FROM_SCREEN extra and defaults to "". "testcase" takes mode and filter from
     * intent strings. "scan", "list" and "recents" pick the analytics screen name. Only "scan"
     * updates Constants.HC_COUNT.
     */
    private String screenName="";
    /**
     * Read once, when the instance is constructed, from the GCT_FLAG preference, defaulting to
     * false. It chooses the GCT flows in checkItem and the gctMessage branches in both tasks.
     * showPopUpCategoryMessage reads the preference again instead of using this field.
     */
    public boolean IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
    /**
     * Barcode last passed to updateScannedLabelView. It is saved in onSaveInstanceState and
     * restored in onCreate, then used for analytics, for the send intent and as the fallback
     * lookup in onResume.
     */
    String mCurrentBarcode="";
    /**
     * Static handle to the running screen. onCreate sets it and finish clears it.
     */
    public static ScannedLabelDetailsActivity scannedLabelDetailsActivity;
    /**
     * Bottom sheet from the latest singleButtonBottomSheetDialog call. Its button listeners
     * dismiss through this field, so a newer call replaces what they dismiss.
     */
    BottomSheetDialog 	bottomSheetDialogFragment;
    /**
     * Set as a side effect of getLabelMessageForGluten and passed to addLabelMess right after that
     * call.
     */
    int glutenStatusLabel;
    FirebaseAnalytics mFirebaseAnalytics;
    ProgressDialog dialog;
    /**
     * Negative button dismisses the dialog and finishes the screen. Positive button dismisses it
     * and opens SendNewActivity, which also finishes. Any other button, such as neutral, does
     * nothing.
     */
    DialogInterface.OnClickListener dialogOnClickListenerHelp = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            if(which == DialogInterface.BUTTON_NEGATIVE)
            {
                dialog.dismiss();
                finish();
            }
            if(which == DialogInterface.BUTTON_POSITIVE)
            {
                dialog.dismiss();
                startNewSendIntent();
            }
        }
    };


    /**
     * Any button goes back to HostActivity and then finishes, so this screen is removed from the
     * back stack.
     */
    DialogInterface.OnClickListener dialogOnClickListener1 = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent=new Intent(ScannedLabelDetailsActivity.this,HostActivity.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Any button finishes the screen. The dialog closes as the activity goes away and is not
     * dismissed explicitly.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    };
    /**
     * Formats epoch milliseconds as day/month/year and 24-hour time in the device's default time
     * zone. For example, 0 in a UTC zone gives "01/01/1970 00:00:00".
     */
    public static String	getDate(long milliSeconds)
    {

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar).toString();
    }


    /**
     * tllDb and hsrDb are built from the scanned product in showTLL and showHSR, and cleared at
     * the start of each ScanTll background run.
     */
    private Tll tllDb = null;
    private Hsr hsrDb = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_scanned_label_details);
        // Applies the locale for the session's country and language. The layout was already
        // inflated on the line above, so only text loaded after this point follows the new locale.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),getUserSessionManager().getDefaluAppCountry(),getUserSessionManager().getDefaluAppLanguage());
        scannedLabelDetailsActivity= ScannedLabelDetailsActivity.this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(scannedLabelDetailsActivity);

        sessionManager = getUserSessionManager();

        prbar_splash_dwl=(ProgressBar)findViewById(R.id.prbar_splash_dwl);

        // Assigns the static db before any task can start. The tasks start only after onResume's
        // lookup completes.
        db = getDatabaseHelperCached();

        Bundle bundle=getIntent().getExtras();

        // Starts the remote config fetch early. The result arrives asynchronously through
        // fetchRemoteData's listener.
        remoteConfigIntance();

        // Without extras, currentLabelToShow and currentFilter keep their previous static values
        // until onResume sets them again.
        if(bundle!=null) {
            screenName=bundle.getString("FROM_SCREEN", "");
            if (screenName.equals("testcase"))
            {
                Intent intent = getIntent();
                // In "testcase" mode, "mode" and "filter" must be numeric strings.
                // Integer.parseInt throws NumberFormatException on null or non-numeric text, and
                // nothing in onCreate catches it.
                currentLabelToShow = Integer.parseInt(intent.getStringExtra("mode"));
                currentFilter = Integer.parseInt(intent.getStringExtra("filter"));

            }
            else
            {
                currentLabelToShow = sessionManager.getLabelType();
                // Registration rule: when USER_REGISTRATION is neither "YES" nor "optional"
                // (ignoring case), the session filter applies. Otherwise an empty document ID
                // forces filter 0. For example, "yes" with an empty ID gives FoodSwitch, index 0.
                if (!Constants.USER_REGISTRATION.equalsIgnoreCase("YES") && !Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))
                {
                    currentFilter = sessionManager.getFilter();
                } else if(sessionManager.getDocumentID().equals("")) {
                    currentFilter=0;
                } else {
                    currentFilter = sessionManager.getFilter();
                }
            }
        }
        // Restores the barcode after recreation. onResume uses it only when the intent carries no
        // extras.
        if (savedInstanceState!=null) {
            mCurrentBarcode = savedInstanceState.getString(ARG_BARCODE);
        }
        // Runs after currentFilter is set so that getAppTitle shows the right title. initUI
        // creates the adapter, and it must exist before onResume starts the lookup.
        initActionBarLayout();
        initUI();
    }

    /**
     * Outside production the minimum fetch interval is 0 so every fetch reaches the server. In
     * production it is 43200 seconds, which is 12 hours. fetchRemoteData is called right after the
     * settings are applied.
     */
    private void remoteConfigIntance()
    {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings;
        if (!Constants.is_production) {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
        }else {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(43200)
                    .build();
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        fetchRemoteData();
    }
    private void fetchRemoteData() {

        // The listener is registered with this activity, so the Tasks API drops it when the
        // activity stops.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d("TAG", "Config params updated: " + mFirebaseRemoteConfig.getString("base_url"));
                    }
                    // Read outside the success check, so after a failed fetch it takes the last
                    // activated or default value.
                    is_show_rating_dialog=mFirebaseRemoteConfig.getString("is_show_rating_dialog");

                });

    }

    /**
     * Logs a "reviewed" analytics event whose is_reviewed parameter is the given status text.
     */
    private void sendReviewEvent(String status){
        Bundle bundle=new Bundle();
        bundle.putString("is_reviewed",status);
        mFirebaseAnalytics.logEvent("reviewed",bundle);

    }

    /**
     * Binds a fresh AlternativesListMainAdapter to the header list view. The adapter takes
     * screenName, so it must run after the extras are parsed in onCreate.
     */
    private void initUI()
    {
        list_scanned_label_details = (HeaderListView) findViewById(R.id.list);
        alternativesListAdapter = new AlternativesListMainAdapter(this,screenName);
        list_scanned_label_details.setAdapter(alternativesListAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        sessionManager.setCompareEnabled(false);
        sessionManager.setCompareEnabledNew(false);

        if(screenName.equals("testcase"))
        {
            Intent intent=getIntent();
            currentLabelToShow= Integer.parseInt(intent.getStringExtra("mode"));
            currentFilter=Integer.parseInt(intent.getStringExtra("filter"));
        } else {
            currentLabelToShow=sessionManager.getLabelType();

            // Same registration rule as in onCreate, repeated so that a filter change made
            // elsewhere is picked up on resume.
            if(!Constants.USER_REGISTRATION.equalsIgnoreCase("YES") && !Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                currentFilter = sessionManager.getFilter();
            } else
            {
                if(sessionManager.getDocumentID().equals("")) {
                    currentFilter=0;
                } else {
                    currentFilter = sessionManager.getFilter();
                }
            }
        }
        // The adapter keeps the filter in a static, so it is set before any label or list row is
        // added.
        AlternativesListMainAdapter.setCurrentFilter(currentFilter);

        initActionBarLayout();

        // A screenName other than "scan", "list" or "recents" sets no analytics screen. The else
        // branch runs only when screenName is null.
        if(screenName!=null){
            if(screenName.equals("scan")){
                mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.screen_scan_results),getResources().getString(R.string.screen_scan_results));

            }else if(screenName.equals("list"))
            {
                mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.screen_lists_item),getResources().getString(R.string.screen_lists_item));
            }else if(screenName.equals("recents"))
            {
                mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.screen_recent_results),getResources().getString(R.string.screen_recent_results));
            }
        }else {
            mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_scan_results), getResources().getString(R.string.screen_scan_results));
        }
        // Intent extras take priority over the restored barcode. An exception raised while
        // starting the lookup is printed and not rethrown, so the screen stays open with whatever
        // rows it already has.
        final Bundle args = getIntent().getExtras();
        try
        {
            if (args != null)
            {
                // The barcode is also stored in the session right after the lookup is started.
                parentFragment=args.getInt(PARENT_FRAGMENT);
                updateScannedLabelView(args.getString(ARG_BARCODE));
                sessionManager.setKeyBarcode(args.getString(ARG_BARCODE));
            }
            else if (!mCurrentBarcode.equalsIgnoreCase(""))
            {
                updateScannedLabelView(mCurrentBarcode);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // scan menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Clears the menu first so that repeated calls do not duplicate items. The filters item is
        // shown or hidden by Constants.FILTER_ENABLE_OR_DISABLE.
        menu.clear();
        // Inflate the options menu from XML
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.scan_menu, menu);
        menu.findItem(R.id.action_mode);
        menu.findItem(R.id.action_filters).setVisible(Constants.FILTER_ENABLE_OR_DISABLE);
        return true;
    }

    /**
     * Installs the toolbar as the action bar and sets the title text from currentFilter. The
     * default title is hidden and the up indicator is replaced with a spacer drawable.
     */
    private void initActionBarLayout()
    {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title=(TextView) findViewById(R.id.toolbar_title);
        // toolbar_title must be assigned, as on the line above, before this call, because
        // getAppTitle writes to it.
        getAppTitle(currentFilter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayUseLogoEnabled(false);
        this.getSupportActionBar().setIcon(R.drawable.img_barcode_icon_nav_);
        Drawable icon = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(icon);
    }


    /**
     * Maps filter indices 0 to 7 to their title strings and writes the title to toolbar_title.
     * Indices 6 and 7 use text size 16 and the others 20. Any other index leaves the title empty
     * and the text size unchanged. The same text is returned.
     */
    public String getAppTitle(int currentFilter)
    {
        String titleproduct="";
        switch (currentFilter)
        {
            case 0:
                titleproduct = getResources().getString(R.string.foodswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 1:
                titleproduct = getResources().getString(R.string.saltswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 2:
                titleproduct = getResources().getString(R.string.glutenswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 3:
                titleproduct = getResources().getString(R.string.fatswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 4:
                titleproduct = getResources().getString(R.string.energyswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 5:
                titleproduct = getResources().getString(R.string.sugarswitch_title);
                toolbar_title.setTextSize(20);
                break;
            case 6:
                titleproduct = getResources().getString(R.string.addedsugarswitch_title);
                toolbar_title.setTextSize(16);
                break;
            case 7:
                titleproduct = getResources().getString(R.string.diabetesswitch_title);
                toolbar_title.setTextSize(16);
                break;
        }

        toolbar_title.setText(titleproduct);
        return titleproduct;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * execute returns at once: onPreExecute runs now, the lookup runs in the background, and
     * onPostExecute is posted to the main thread. So mCurrentBarcode is already updated when the
     * flows and analytics read it.
     */
    public void updateScannedLabelView(String barcode) {
        new ScanTll(barcode).execute();
        mCurrentBarcode = barcode;
    }


    /**
     * Routes to one of four flows: TLL only when currentLabelToShow is 0, HSR for any other value,
     * each in a GCT or non-GCT version. Only the non-GCT HSR flow catches exceptions here.
     */
    public void checkItem(ProductItem item)
    {
        if (currentLabelToShow == TLL)
        {
            if (IS_GCT_ENABLE) {
                showTLLFlowForGCT(item);
            } else {
                showTLLFlow(item);
            }
        }
        else
        {
            if (IS_GCT_ENABLE)
            {
                    showHSRFlowForGCT(item);
            }
                else {
                    try {
                        showHSRFlow(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }


    /**
     * A sheet with only the generic message and an OK button. Pressing OK finishes the activity
     * through singleButtonBottomSheetDialog.
     */
    private void genericPopup(){
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message),"","",getResources().getString(R.string.ok));
    }
    /**
     * Builds the sheet text for a product whose group says to hide details, then shows it with OK,
     * which finishes the screen. With GCT on, the text comes from the flags row for the food
     * group, the filter name, the given mode and the language. With GCT off, it is the group's
     * document message, but only when the switch mask allows the current label for this filter.
     * Otherwise the text stays empty and the title view is hidden.
     */
    private void showPopUpCategoryMessage(ProductItem item,String mode){
        String message = "";
        boolean is_gct = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        String defLanguage = Constants.LOCALE_CODE_ENGLISH;

        // Exact locale string match: "ar_KW" picks Arabic and "zh_HK" picks Chinese. Any other
        // locale, including plain "ar" or "zh_TW", falls back to English.
        if (Locale.getDefault().toString().equals("ar_KW")) {
            defLanguage = Constants.LOCALE_CODE_ARABIC;

        }else if(Locale.getDefault().toString().equals("zh_HK")){
            defLanguage = Constants.LOCALE_CODE_CHINESE;
        }else{
            defLanguage = Constants.LOCALE_CODE_ENGLISH;

        }

        if(is_gct){
            message = getDatabaseHelperCached().getDnsDetails(item.getFood_group_code(),getFilterName(),mode,defLanguage).getMessage();
        }else{
            ProductGroupSwitchItem groupSwitch=getDatabaseHelperCached().getProductGroupSwitch(item.getId_group());
            if(groupSwitch!=null){
                // The mask check uses HSR or TLL depending on the current label, and the message
                // lookup receives the same label and filter.
                if (currentLabelToShow == HSR) {
                    if (SwitchStatesMask.showHSR(currentFilter, groupSwitch.getState())) {
                        message=getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter);
                    }
                }else{
                    if (SwitchStatesMask.showTLL(currentFilter, groupSwitch.getState())) {
                        message=getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter);
                    }
                }
            }

        }

        singleButtonBottomSheetDialog(message,"","",getResources().getString(R.string.ok));
    }
    /**
     * Shows a one-button bottom sheet. Empty title, desc1 or desc2 hide their text views. The
     * cross is hidden when the button text equals the OK string (ignoring case) or exactly equals
     * the turn_on string, and shown otherwise. Touching outside does not cancel the sheet.
     */
    public void  singleButtonBottomSheetDialog(String title,String desc1,String desc2,String ok){
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right,null);

        TextView tv_title = (TextView)view.findViewById(R.id.title);
        TextView tv_desc = (TextView)view.findViewById(R.id.description);
        TextView tv_desc2 = (TextView)view.findViewById(R.id.description2);
        RelativeLayout cross_icon_layout=(RelativeLayout) view.findViewById(R.id.cross);

        if(ok.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            cross_icon_layout.setVisibility(View.GONE);
        }else if(ok.equals(getResources().getString(R.string.turn_on))){
            cross_icon_layout.setVisibility(View.GONE);
        }else
        {
            cross_icon_layout.setVisibility(View.VISIBLE);
        }

        Button bt_left = (Button)view.findViewById(R.id.btn1);
        Button bt_right = (Button)view.findViewById(R.id.btn2);
        Button bt_single = (Button)view.findViewById(R.id.btnsingle);
        LinearLayout liner_double = (LinearLayout) view.findViewById(R.id.liner_double);
        RelativeLayout liner_single = (RelativeLayout) view.findViewById(R.id.relative_single);




        bottomSheetDialogFragment = new BottomSheetDialog(this,R.style.AppBottomSheetDialogTheme);
        bottomSheetDialogFragment.setContentView(view);
        bottomSheetDialogFragment.show();
        bottomSheetDialogFragment.setCanceledOnTouchOutside(false);

        // The button acts only when its text is the OK string: it dismisses the sheet and finishes
        // the screen. With any other text the click does nothing, and the cross is the way to
        // close the sheet.
        bt_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ok.equalsIgnoreCase(getResources().getString(R.string.ok))){
                    bottomSheetDialogFragment.dismiss();
                    finish();
                }
            }
        });
        cross_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls onResume directly before dismissing, which re-reads mode and filter and
                // starts a new lookup for the current intent's barcode.
                onResume();
                bottomSheetDialogFragment.dismiss();
            }
        });

        if(title.equals(""))
        {
            tv_title.setVisibility(View.GONE);
        }
        else
        {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }


        if(desc1.equals(""))
        {
            tv_desc.setVisibility(View.GONE);
        }
        else
        {
            tv_desc.setText(desc1);
            tv_desc.setVisibility(View.VISIBLE);
        }
        if(desc2.equals(""))
        {
            tv_desc2.setVisibility(View.GONE);
        }
        else
        {
            tv_desc2.setText(desc2);
            tv_desc2.setVisibility(View.VISIBLE);
        }
        // The layout always ends in the single-button state. The two-button row stays hidden.
        liner_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        bt_single.setText(ok);
    }

    /**
     * Hands the current barcode to SendNewActivity as "data", with FROM_SCREEN "huo" and status 0,
     * then finishes so that this screen does not remain underneath.
     */
    private void startNewSendIntent()
    {
        Intent intent=new Intent(this, SendNewActivity.class);
        intent.putExtra("data",mCurrentBarcode);
        intent.putExtra("FROM_SCREEN","huo");
        intent.putExtra("status",0);
        startActivity(intent);
        finish();
    }


    /**
     * Records the missing-nutrient count and whether none are missing, then reports whether fewer
     * than three are missing. Example: sugars and sodium negative gives x = 2, so it returns true,
     * allRequiredNutrientsPresent is false and missingNutrientCount is 2. With x = 3 it returns
     * false. The TLL flows ignore the return value and use only the recorded count.
     */
    private boolean checkAllNips(ProductItem productItem)
    {
        int	x = countMissingNutrients(productItem);
        allRequiredNutrientsPresent = x == 0;
        missingNutrientCount=x;
        // The limit of three is on x after fat is counted or skipped. In HSR mode at most four
        // nutrients can be missing, in TLL mode five.
        if (x < 3)
        {
            return true;
        }
        return false;
    }

    /** Counts the missing nutrients for checkAllNips and the candidates, without touching any field. */
    private int countMissingNutrients(ProductItem p)
    {
        // A negative per-100 value means the nutrient is missing. Fat is counted only in TLL mode,
        // so a product lacking only fat gives 1 under TLL and 0 under HSR.
        int x = 0;
        if (p.getSugars_100() < 0) x++;
        if (p.getSat_fat_100() < 0) x++;
        if (currentLabelToShow == TLL && p.getFat_100() < 0) x++;
        if (p.getEnergy_100_kj() < 0) x++;
        if (p.getSodium_100() < 0) x++;
        return x;
    }




    /**
     * Turns the current filter's title into the key the GCT flags lookup uses. The title is
     * compared, ignoring case, with the localized filter names. Sugar and added sugar both map to
     * "sugar". No match, or a null title, returns "".
     */
    private String getFilterName()
    {
        String filtername = "";

        // currentFilter must be a valid index into FILTER_TITLE, because indexing happens before
        // the null check.
        if(Constants.FILTER_TITLE[currentFilter]!=null) {
            if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.foodswitch))) {
                filtername = "classic";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.saltswitch))) {
                filtername = "salt";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.glutenswitch))) {
                filtername = "gluten";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.fatswitch))) {
                filtername = "fat";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.EnergySwitch))) {
                filtername = "energy";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.sugarswitch)) || Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.addedsugarswitch))) {
                filtername = "sugar";
            } else if (Constants.FILTER_TITLE[currentFilter].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch))) {
                filtername = "diabetes";
            }
        }
        return filtername;
    }

    /**
     * HSR flow when GCT is on. It optionally stores a planetary-health rating, then looks up the
     * global group flags row for the food group, filter name, mode and language. With a row,
     * dns_detail decides between details and the category popup, and dns_hc decides whether the
     * alternatives task runs. Without a row, every check passes straight to the label and the
     * task. Both comparisons are against "false", ignoring case.
     */
    private void showHSRFlowForGCT(ProductItem item)
    {
        // The rating is computed and stored in the session before the label is built, only when
        // Constants.PH_ENABLE is set.
        if(Constants.PH_ENABLE) {
            String rating=calculateRating(item.getFood_group_code());
            sessionManager.setPHRatings(rating);
        }
        GlobalGroupFlagsItem  globalGroupFlagsItem = null;
        String defLanguage = Constants.LOCALE_CODE_ENGLISH;

        if (Locale.getDefault().toString().equals("ar_KW")) {
            defLanguage = Constants.LOCALE_CODE_ARABIC;

        }else if(Locale.getDefault().toString().equals("zh_HK")){
            defLanguage = Constants.LOCALE_CODE_CHINESE;
        }else{
            defLanguage = Constants.LOCALE_CODE_ENGLISH;

        }

        // The mode is read from the session, not from currentLabelToShow, so in "testcase" mode it
        // follows the stored session value.
        String mode = sessionManager.getLabelType()==HSR?"hsr":"tll";
        globalGroupFlagsItem = getDatabaseHelperCached().getDnsDetails(item.getFood_group_code(),getFilterName(),mode,defLanguage);
        if(globalGroupFlagsItem!=null)
        {
            gctMessage=globalGroupFlagsItem.getMessage();

            // "false" means details are not suppressed. Any other value, including "true", takes
            // the category-popup branch below.
            if (globalGroupFlagsItem.getDns_detail().equalsIgnoreCase("false"))
            {

                // Gate: the status must equal PRODUCT_FOUND, the nip type must be neither
                // NOT_ALL_NIPS nor NOT_IN_DB, and the group must not be -1. Each failure shows the
                // generic popup, which finishes the screen on OK.
                if (item.getStatus() == PRODUCT_FOUND)
                {
                    if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1)
                    {
                        //check for negative HSR
                        if (checkAllNips(item))
                        {
                            // checkAllNips has already recorded the count. A negative HSR score
                            // then blocks the label even when enough nutrients are present.
                            if(item.getHsr_score()<0){
                                genericPopup();
                            } else {
                                showHSR(item);


                                // "false" means alternatives are not suppressed, so the task runs
                                // with the count checkAllNips just recorded. Otherwise the code
                                // logs the scan with zero alternatives and shows only a message
                                // row under the header.
                                if (globalGroupFlagsItem.getDns_hc().equalsIgnoreCase("false")) {
                                    Log.d(TAG, "yes donotshow hc false");
                                    try {
                                        new RequestHsrHcTask(missingNutrientCount).execute(item);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);
                                    //add gluten message to the list
                                    if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                                        String labelMessage = getLabelMessageForGluten(item);
                                        if (labelMessage != null) {
                                            alternativesListAdapter.addLabelMess(labelMessage, glutenStatusLabel);
                                        }
                                    }
                                    // With every nutrient present, the fallback text is
                                    // unable_to_find_similar_healthier_profile. With some missing,
                                    // it is missing_choice_message2. In both cases gctMessage
                                    // replaces the fallback when Utils.chkString accepts it.
                                    if (allRequiredNutrientsPresent) {
                                        prbar_splash_dwl.setVisibility(View.GONE);

                                        alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                        alternativesListAdapter.clearHC();
                                        if (!Utils.chkString(gctMessage)) {
                                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                                        } else
                                            alternativesListAdapter.addMessageRow(gctMessage, 0);


                                    } else {
                                        prbar_splash_dwl.setVisibility(View.GONE);
                                        alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                        alternativesListAdapter.clearHC();
                                        if (!Utils.chkString(gctMessage))
                                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                                        else
                                            alternativesListAdapter.addMessageRow(gctMessage, 0);


                                    }
                                }


                            }
                        }
                        else{
                            genericPopup();
                        }
                    }
                    else {
                        genericPopup();
                    }
                }
                else {
                    genericPopup();
                }

            }
            else
            {
                // Details suppressed: the scan is logged as found but not displayed. The popup
                // always receives mode "hsr", whatever the mode variable held.
                sendBarcodeToFirebase(mCurrentBarcode,"TRUE","FALSE",0);
                showPopUpCategoryMessage(item,"hsr");

            }

        }
        else
        {
            // Resetting to "null" keeps the tasks from reusing a message from an earlier scan's
            // flags row.
            gctMessage="null";
            if (item.getStatus() == PRODUCT_FOUND)
            {
                if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1)
                {
                    //check for negative HSR
                    if (checkAllNips(item))
                    {
                        if(item.getHsr_score()<0 ){
                            genericPopup();
                        } else {
                            showHSR(item);

                            new RequestHsrHcTask(missingNutrientCount).execute(item);

                        }
                    }
                    else{
                        genericPopup();
                    }
                }
                else {
                    genericPopup();
                }
            }
            else {
                genericPopup();
            }

        }
    }

    /**
     * Returns a planetary-health rating for the food group. No global group, or a lookup that
     * threw, gives "". An empty CO2 value gives "0". Otherwise the cached rating for the group's
     * mgc is used. Without a cached rating, the first band with from <= CO2 < to is taken, stored
     * through insertRatings and returned. No matching band returns "".
     */
    private  String  calculateRating(String food_group_code){
        String phrating="";
        GlobalGroups globalG=null;
        try{
            globalG = getDatabaseHelperCached().getGlobalGroups(food_group_code);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(globalG!=null)
        {
            // Double.parseDouble is applied to CO2 and to the band bounds below. Non-numeric text
            // there throws NumberFormatException, and nothing in this method catches it.
            if (globalG.getCo2_per_kg().equals("")) {
                phrating="0";
            }else {
                List<RatingsModel> all=getDatabaseHelperLocal(this).findRatingsFromMGC(String.valueOf(globalG.getMgc()));
                if(all.size()==0) {
                    all=getDatabaseHelperLocal(this).findAllRatings();
                    for(int i=0;i<all.size();i++) {
                        // The lower bound is inclusive and the upper exclusive. With bands 2–3 and
                        // 3–4, a CO2 of 3.0 falls into the 3–4 band.
                        if (Double.parseDouble(globalG.getCo2_per_kg()) >= Double.parseDouble(all.get(i).getPh_from()) && Double.parseDouble(globalG.getCo2_per_kg()) < Double.parseDouble(all.get(i).getPh_to())) {
                            getDatabaseHelperLocal(this).insertRatings("0", "", "", String.valueOf(globalG.getMgc()), all.get(i).getRating());
                            phrating=all.get(i).getRating();
                            break;
                        }
                    }
                }else{
                    // A cached row supplies getCal_ratings, while the band path above returns
                    // getRating of the band row.
                    phrating=all.get(0).getCal_ratings();
                }

            }


        }
        return phrating;
    }

    /**
     * TLL flow when GCT is on. It follows showHSRFlowForGCT but computes no rating and has no HSR
     * score check. It sets Constants.IS_DRINK before the label is built, and uses checkAllNips
     * only for the count and the all-present flag.
     */
    private void showTLLFlowForGCT(ProductItem item)
    {
        GlobalGroupFlagsItem  globalGroupFlagsItem = null;

        String defLanguage = Constants.LOCALE_CODE_ENGLISH;
        if (Locale.getDefault().toString().equals("ar_KW")) {
            defLanguage = Constants.LOCALE_CODE_ARABIC;

        }else if(Locale.getDefault().toString().equals("zh_HK")){
            defLanguage = Constants.LOCALE_CODE_CHINESE;
        }else{
            defLanguage = Constants.LOCALE_CODE_ENGLISH;

        }
        String mode = sessionManager.getLabelType()==HSR?"hsr":"tll";
        globalGroupFlagsItem = getDatabaseHelperCached().getDnsDetails(item.getFood_group_code(),getFilterName(),mode,defLanguage);
        if(globalGroupFlagsItem!=null)
        {
            gctMessage=globalGroupFlagsItem.getMessage();
            if (globalGroupFlagsItem.getDns_detail().equalsIgnoreCase("false"))
            {
                if (item.getStatus() == PRODUCT_FOUND)
                {

                    if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1)
                    {
                        // The drink flag is set before showTLL, so it is in place when the adapter
                        // builds the label.
                        Constants.IS_DRINK = item.getIs_drink();
                        showTLL(item);
                        // The return value is ignored, so products with three or more missing
                        // nutrients still show their label and may start the task.
                        checkAllNips(item);



                        // Same "false" rule as in the HSR version: the task runs only when
                        // alternatives are not suppressed for this group.
                        if (globalGroupFlagsItem.getDns_hc().equalsIgnoreCase("false"))
                        {
                            try
                            {
                                new RequestTllHcTask(missingNutrientCount).execute(item);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        } else
                        {
                            sendBarcodeToFirebase(mCurrentBarcode, "TRUE","TRUE",0);

                            if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch"))
                            {
                                String labelMessage = getLabelMessageForGluten(item);
                                if(labelMessage!=null){
                                    alternativesListAdapter.addLabelMess(labelMessage, glutenStatusLabel);
                                }
                            }

                            // Reflects the checkAllNips call a few lines above, so it belongs to
                            // this scan's product.
                            if (allRequiredNutrientsPresent)
                            {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(gctMessage))
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                                else
                                    alternativesListAdapter.addMessageRow(gctMessage, 0);


                            } else
                            {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(gctMessage))
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                                else
                                    alternativesListAdapter.addMessageRow(gctMessage, 0);

                            }
                        }
                    } else
                        {

                            genericPopup();
                        }

                }
                else
                {
                    genericPopup();
                }



            }
            else
            {
                // The popup always receives mode "tll", whatever the mode variable held.
                sendBarcodeToFirebase(mCurrentBarcode,"TRUE","FALSE",0);

                showPopUpCategoryMessage(item,"tll");
            }



        }
        else
        {
            // With no flags row, the label and the task follow once the gate passes. No GCT
            // message exists, so the tasks fall back to resource strings.
            gctMessage="null";
            if (item.getStatus() == PRODUCT_FOUND)
            {
                if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1)
                {

                    Constants.IS_DRINK = item.getIs_drink();
                    showTLL(item);
                    checkAllNips(item);
                    new RequestTllHcTask(missingNutrientCount).execute(item);


                } else
                {
                    genericPopup();
                }



            }
            else
            {
                genericPopup();
            }


        }

    }

    /**
     * HSR flow when GCT is off. The group switch row's state goes through SwitchStatesMask for the
     * current filter. A true showHSR result routes to the category popup; a false one proceeds to
     * the label. When the row is missing, the label is shown if the gate passes, but no task
     * starts and no analytics event is sent.
     */
    private void showHSRFlow(ProductItem item)
    {
        if(Constants.PH_ENABLE) {
            String rating = calculateRating(item.getFood_group_code());
            sessionManager.setPHRatings(rating);
        }
        ProductGroupSwitchItem groupSwitch=getDatabaseHelperCached().getProductGroupSwitch(item.getId_group());
        if(groupSwitch!=null) {
            // The mask result is negated: false here means the label and details are shown.
            if (!SwitchStatesMask.showHSR(currentFilter, groupSwitch.getState())) {
                if (item.getStatus() == PRODUCT_FOUND) {
                    if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1) {
                        //check for negative HSR
                        if (checkAllNips(item)) {
                            if(item.getHsr_score()<0){
                                genericPopup();
                            } else {
                                showHSR(item);
                                // Same negation for alternatives: a false showHC result starts the
                                // task, and a true one shows only the group's document message or
                                // a fallback string.
                                if (!SwitchStatesMask.showHC(currentFilter, groupSwitch.getState())) {
                                    try {
                                        new RequestHsrHcTask(missingNutrientCount).execute(item);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);
                                    //add gluten message to the list
                                    if (Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                                        String labelMessage = getLabelMessageForGluten(item);
                                        if (labelMessage != null) {
                                            alternativesListAdapter.addLabelMess(labelMessage, glutenStatusLabel);
                                        }

                                    }
                                    if (allRequiredNutrientsPresent) {
                                        prbar_splash_dwl.setVisibility(View.GONE);

                                        alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                        alternativesListAdapter.clearHC();
                                        // getMessFromDoc is called twice with the same arguments:
                                        // once for the Utils.chkString test and once for the row.
                                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter)))
                                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                                        else
                                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter), 0);


                                    } else {
                                        prbar_splash_dwl.setVisibility(View.GONE);
                                        alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                        alternativesListAdapter.clearHC();
                                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter)))
                                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                                        else
                                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter), 0);

                                    }
                                }
                            }
                        }
                        else{
                            genericPopup();
                        }
                    }
                    else {
                        genericPopup();
                    }
                }
                else {
                    genericPopup();
                }
            } else {
                    sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                    showPopUpCategoryMessage(item,"hsr");
            }
        }else{
            // No group switch row: only the status, nip type, group and score checks apply. The
            // label is added without an alternatives query.
            if (item.getStatus() == PRODUCT_FOUND) {
            if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1) {
                //check for negative HSR
                if (checkAllNips(item)) {
                    if(item.getHsr_score()<0){
                        genericPopup();
                    } else {
                        showHSR(item);
                    }
                }
                else{
                    genericPopup();
                }
            }
            else{
                genericPopup();
            }
            }
            else {
                genericPopup();
            }
        }
    }

    /**
     * TLL flow when GCT is off. It follows showHSRFlow but has no score check and ignores the
     * checkAllNips return value. When the group switch row is missing, it still starts
     * RequestTllHcTask once the gate passes.
     */
    private void showTLLFlow(ProductItem item)
    {
        if(Constants.PH_ENABLE) {
            String rating = calculateRating(item.getFood_group_code());
            sessionManager.setPHRatings(rating);
        }
        ProductGroupSwitchItem groupSwitch=getDatabaseHelperCached().getProductGroupSwitch(item.getId_group());
        if(groupSwitch!=null) {
            // As in the HSR flow, a false showTLL result leads to the label and a true one leads
            // to the category popup.
            if (!SwitchStatesMask.showTLL(currentFilter, groupSwitch.getState())) {

                if (item.getStatus() == PRODUCT_FOUND) {
                    if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1) {
                        Constants.IS_DRINK = item.getIs_drink();
                        showTLL(item);
                        checkAllNips(item);
                        if (!SwitchStatesMask.showHC(currentFilter, groupSwitch.getState())) {
                            try {
                                new RequestTllHcTask(missingNutrientCount).execute(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "TRUE", 0);
                            //add gluten message to the list
                            if (Constants.FILTER_TITLE[currentFilter] != null && Constants.FILTER_TITLE[currentFilter].equals("GlutenSwitch")) {
                                String labelMessage = getLabelMessageForGluten(item);
                                if (labelMessage != null) {
                                    alternativesListAdapter.addLabelMess(labelMessage, glutenStatusLabel);
                                }
                            }

                            if (allRequiredNutrientsPresent) {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter)))
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                                else
                                    alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter), 0);


                            } else {
                                prbar_splash_dwl.setVisibility(View.GONE);
                                alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                                alternativesListAdapter.clearHC();
                                if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter)))
                                    alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                                else
                                    alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter), 0);

                            }
                        }
                    }
                    else
                        {
                            genericPopup();
                        }
                }
                else
                {
                    genericPopup();
                }
            } else
                {

                    sendBarcodeToFirebase(mCurrentBarcode, "TRUE", "FALSE", 0);
                    showPopUpCategoryMessage(item,"tll");

                }
        }else{
            // Missing switch row: the label and task run without setting Constants.IS_DRINK and
            // without the analytics call the other branches make.
            if (item.getStatus() == PRODUCT_FOUND) {
            if (item.getNip_type() != NOT_ALL_NIPS && item.getNip_type() != NOT_IN_DB && item.getId_group() != -1) {
                    showTLL(item);
                    checkAllNips(item);

                    new RequestTllHcTask(missingNutrientCount).execute(item);
                }
                else
                {
                    genericPopup();
                }
            }
            else
            {
                genericPopup();
            }
            }

        }

    /**
     * Adds the group's document message for the given label and filter. Text equal to "null" in
     * any letter case is replaced with missing_choice_message2.
     */
    private void showCategoryMessage(int id_product_group,int currentLabelToShow,int currentFilter ) {

        String mess = getDatabaseHelperCached().getMessFromDoc(id_product_group, currentLabelToShow, currentFilter);
        if(!mess.toLowerCase().equals("null")){
            alternativesListAdapter.addMessageRow(mess, 0);
        }
        else
        {
            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
        }
    }

    /**
     * Builds the Tll bean and adds the traffic-light label to the adapter.
     */
    private void showTLL(ProductItem item)
    {
        Log.d(TAG, "showTLL");
        tllDb= new Tll(item);

        // Gluten filter: the adapter receives gluten_status minus one and a vegetarian value of 0.
        // For example, status 5 is passed as 4. Other filters pass 0 as the gluten value and the
        // product's vegetarian flag instead.
        if(currentFilter==2) // Apply gluten status
            alternativesListAdapter.addTLLLabel(item, item.getGluten_status() - 1,0);
        else
            alternativesListAdapter.addTLLLabel(item, 0,item.getIsVegetarian());

    }

    /**
     * HSR counterpart of showTLL, with the same gluten and vegetarian argument rule.
     */
    private void showHSR(ProductItem item)
    {
        hsrDb = new Hsr(item);

            if(currentFilter==2) // Apply gluten status
                alternativesListAdapter.addHSRLabel(item, item.getGluten_status() - 1,0);
            else
                alternativesListAdapter.addHSRLabel(item, 0,item.getIsVegetarian());

    }



    /**
     * Saves the current barcode under ARG_BARCODE so that onCreate can restore it after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_BARCODE, mCurrentBarcode);
    }


    /**
     * Returns the no-category message for filters 0 to 5. Filters 6 and 7, and any other index,
     * return "".
     */
    public String  getMessNoGroupAssigned(){
        String sMessage="";
        switch (currentFilter){
            case 0 ://Food Switch
                sMessage=getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_CLASSIC);
                break;
            case 1 :// Salt Switch
                sMessage=getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SALT);
                break;
            case 2 ://Gluten Switch
                sMessage=getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_GLUTEN);
                break;
            case 3 ://Fat Switch
                sMessage=getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SATURATEDFAT);
                break;
            case 4 ://Energy Switch
                sMessage=getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY);
                break;
            case 5 ://Sugar Switch
                sMessage=getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR);
                break;
        }
        return  sMessage;
    }

    /**
     * Returns a new list holding only candidates with all five nutrients non-negative, leaving the
     * input as it is. Example: a candidate with sugars -1 scores 4 and is dropped. Because fat
     * counts here whatever the mode, this is stricter than the fewer-than-three rule in
     * HCClassicFilter.
     */
    private List<ProductItem> GetREMOVEMissingFromHC(List<ProductItem> hcList)
    {
        List<ProductItem> hcListNew = new ArrayList<>();
        int isNip =0;

        for(int i=0;hcList.size()>i;i++){
            isNip=0;
            if(hcList.get(i).getSugars_100() >= 0)
                isNip++;
            if(hcList.get(i).getSat_fat_100() >= 0)
                isNip++;
            if(hcList.get(i).getFat_100() >= 0 )
                isNip++;
            if(hcList.get(i).getEnergy_100_kj() >= 0)
                isNip++;
            if(hcList.get(i).getSodium_100() >= 0)
                isNip++;
            // Only a count of exactly 5, meaning every value is present, keeps the item.
            if(isNip==5)
                hcListNew.add(hcList.get(i));
        }
        return hcListNew;
    }

    /**
     * Returns a new list of candidates whose HSR score and serving unit are both zero or more.
     * Both must hold, so a count of exactly 2.
     */
    private List<ProductItem> GetREMOVE(List<ProductItem> hcList)
    {
        List<ProductItem> hcListNew = new ArrayList<>();
        int isNip =0;

        for(int i=0;hcList.size()>i;i++){
            isNip=0;
            if(hcList.get(i).getHsr_score() >= 0)
                isNip++;
            if(hcList.get(i).getServing_unit()>= 0)
                isNip++;

            if(isNip==2)
                hcListNew.add(hcList.get(i));
        }
        return hcListNew;
    }



    /*
        Class to find the products with less hsr points
     */
    private class RequestHsrHcTask extends AsyncTask<ProductItem,Void,List<ProductItem>>
    {
        /**
         * Copied at construction, so later writes to the activity's missingNutrientCount do not
         * change what this task uses.
         */
        private int missingNutrientCount=0;
        /**
         * The count is fixed at construction. A later checkAllNips call for another scan cannot
         * change which message rows this task chooses.
         */
        public RequestHsrHcTask(int missingNutrientCount) {
            this.missingNutrientCount=missingNutrientCount;
        }
        /**
         * These fields are written by the filter helpers inside doInBackground and read in
         * onPostExecute. AsyncTask makes background writes visible to onPostExecute on the main
         * thread.
         */
        int productGroupId;

        ProductItem Scanneditem=null;
        boolean showChoices;
        String choicesMessages;
        String	labelMessage;
        int		glutenStatus;
        /**
         * Runs on the main thread before the background query. It shows the progress bar and
         * clears the messages and gluten status, so nothing carries over from an earlier scan.
         */
        @Override
        protected void onPreExecute()
        {
            prbar_splash_dwl.setVisibility(View.VISIBLE);
            choicesMessages = null;
            labelMessage = null;
            showChoices = false;
            glutenStatus = 0;
        }

        /**
         * Only the first product argument is used. It is stored in Scanneditem so that
         * onPostExecute can look up its group message.
         */
        @Override
        protected List<ProductItem> doInBackground(ProductItem... product)
        {
            ProductItem item = product[0];
            productGroupId = item.getId_group();
            Scanneditem=item;

            switch (currentFilter)
            {
                case 0:
                    return HsrHCClassicFilter(item);
                case 1:
                    return HsrHCSaltFilter(item);
                case 2:
                    return HCGlutenFilter(item);
                case 3:
                    return HsrHCFatFilter(item);
                case 4:
                    return HsrHCCEnergyFilter(item);
                case 5:
                    return HsrHCSugarFilter(item);
                case 6:
                    return HsrHCAddedSugarFilter(item);
                // Filter 7 reuses the classic HSR query.
                case 7:
                    return HsrHCClassicFilter(item);
                // An index outside 0 to 7 returns null, which onPostExecute treats as no
                // alternatives.
                default:
                    return null;
            }

        }

        /**
         * Runs on the main thread. It hides progress, switches the adapter to HSR label 1, applies
         * the gluten status and any label message, clears old alternatives, adds the header and
         * message rows, then removes incomplete candidates and hands the rest to the adapter.
         */
        @Override
        protected void onPostExecute(List<ProductItem> result)
        {
            prbar_splash_dwl.setVisibility(View.GONE);
            AlternativesListMainAdapter.setCurrentLabel(1);

            // A gluten status of 0 means no gluten helper set one, so the adapter's status is left
            // as it is.
            if (glutenStatus != 0)
                alternativesListAdapter.setLabelGlutenSstatus(glutenStatus);

            // The label message is added only when it is non-null and differs from both the
            // choices message and the group's document message. For example, gluten status 5 in
            // the TLL task sets both to the same string, so the label row is skipped.
            if (!(labelMessage == null) && !labelMessage.equals(choicesMessages) && !labelMessage.equalsIgnoreCase(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                alternativesListAdapter.addLabelMess(labelMessage, glutenStatus);

            alternativesListAdapter.clearHC();

            // Checks the session's filter, not currentFilter. When ADDED_SUGAR_FILTER is on and
            // the product's added sugar is 0 or less, a fixed header text replaces the array
            // entry.
            if(sessionManager.getFilter()== 6){
                if(Constants.ADDED_SUGAR_FILTER){
                    if(Scanneditem.getAdded_sugar()>0) {
                        alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                    }
                    else{
                        alternativesListAdapter.addHeaderItem("Healthier Choices with No Added Sugar");
                    }

                }else {
                    alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                }
            }else{
                // Kuwait as the default country selects the KW header array. Every other country
                // uses HCListHeaderText.
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
                    alternativesListAdapter.addHeaderItem(Constants.HCListHeaderTextKW[currentFilter]);
                }else {
                    alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                }
            }

            //If filter has products to display
            if (result != null)
            {
                // Both the count and the analytics figure use the size before GetREMOVE and
                // GetREMOVEMissingFromHC run, so they can exceed the number of rows shown.
                if(screenName.equalsIgnoreCase("scan"))
                Constants.HC_COUNT=result.size();

                sendBarcodeToFirebase(mCurrentBarcode,"TRUE","TRUE",result.size());

                // With some nutrients missing, the group message (gctMessage under GCT, otherwise
                // the document message) is shown, falling back to missing_choice_message1. The
                // helper's choices message is not used in this case.
                if (missingNutrientCount > 0)
                {
                    if (IS_GCT_ENABLE) {
                        if (!Utils.chkString(gctMessage))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message1), 0);
                        else
                            alternativesListAdapter.addMessageRow(gctMessage, 0);
                    } else {

                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message1), 0);
                        else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                } else {
                    // No nutrients missing: the group message wins. Without one, the helper's
                    // choices message is shown when non-empty, and otherwise no message row is
                    // added.
                    if (IS_GCT_ENABLE) {
                        if (!Utils.chkString(gctMessage)) {
                            if (choicesMessages != null && !choicesMessages.equals("")) {
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                            }
                        } else
                            alternativesListAdapter.addMessageRow(gctMessage, 0);

                    } else {
                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter))) {
                            if (choicesMessages != null && !choicesMessages.equals(""))
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                        } else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                    prbar_splash_dwl.setVisibility(View.GONE);
                }

            }
            else
            {
                // No result list: logged with zero alternatives. The fallbacks are
                // missing_choice_message2 when nutrients are missing, and
                // unable_to_find_similar_healthier_profile when there is no group or choices
                // message.
                sendBarcodeToFirebase(mCurrentBarcode,"TRUE","TRUE",0);

                if (missingNutrientCount > 0)
                {
                    if (IS_GCT_ENABLE) {
                        if (!Utils.chkString(gctMessage))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                        else
                            alternativesListAdapter.addMessageRow(gctMessage, 0);
                    } else {
                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                        else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                }
                else
                {
                    if (IS_GCT_ENABLE)
                    {
                        if (!Utils.chkString(gctMessage))
                        {
                            if (choicesMessages != null && !choicesMessages.equals("")) {
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                            } else
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                        } else {
                            alternativesListAdapter.addMessageRow(gctMessage, 0);
                        }

                    } else {

                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                        {
                            if (choicesMessages != null && !choicesMessages.equals(""))
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                            else
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                        } else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                }

            }



            // remove products from HC list if they have negative HSR and Servingsize
            if(result!=null) {
                // An exception in either removal is printed and the previous list is kept. An
                // empty list still goes to the adapter, while a null result leaves the
                // alternatives as clearHC left them.
                try {
                    result = GetREMOVE(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    result = GetREMOVEMissingFromHC(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alternativesListAdapter.setHealthierChoise(result);
            }
            if (!showChoices) {
            }
        }

        /**
         * Added-sugar HSR query on the "sugars" column. The result is returned as is, so an empty
         * list counts as a result in onPostExecute with size 0. With GCT off, a sugar flag of 1 or
         * more selects label_meesage_four. An empty result without the flag selects
         * chocies_message_suger.
         */
        private List<ProductItem> HsrHCAddedSugarFilter(ProductItem item)
        {
            Log.d(TAG, "HSR HC sugars filter ");
            List<ProductItem> result = db.isaddedSugarHSR(item,"sugars",currentFilter);
            if (result != null && result.size() != 0)
            {
                Log.d(TAG, "items are not null = " + result.size());
                showChoices = true;
                // With GCT on, no choices message is set, so onPostExecute relies on gctMessage.
                if((!IS_GCT_ENABLE) && db.checkSugarFlag(item.getId_group()) >=  1)
                {
                    Log.d(TAG, "show message specific to HSR HC sugars ");
                    choicesMessages = getResources().getString(R.string.label_meesage_four);
                }
            }
            else
            {
                Log.d(TAG, "HSR HC sugars filter items null ");
                showChoices = true;
                if(!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    } else {
                        choicesMessages = getResources().getString(R.string.chocies_message_suger);
                    }
                }
            }

            return result;

        }
        /**
         * Lower-HSR query on the "sugars" column, with the same sugar-flag messages as the
         * added-sugar helper. The list is not sorted, and an empty list is returned rather than
         * null.
         */
        private List<ProductItem> HsrHCSugarFilter(ProductItem item)
        {
            Log.d(TAG, "HSR HC sugars filter ");
            List<ProductItem> result = db.isLessHSRScore(item,"sugars",currentFilter);

            if (result != null && result.size() != 0)
            {
                Log.d(TAG, "items are not null = " + result.size());
                showChoices = true;
                if(!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    }
                }
            }
            else
            {
                Log.d(TAG, "HSR HC sugars filter items null ");
                showChoices = true;
                if(!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        Log.d(TAG, "show message specific to HSR HC sugars ");
                        choicesMessages = getResources().getString(R.string.label_meesage_four);
                    } else {
                        choicesMessages = getResources().getString(R.string.chocies_message_suger);
                    }
                }
            }

            return result;

        }
        /**
         * Lower-HSR query on the column named in entry 3 of Constants.HC_SAT_FAT_SUGAR_MESS. An
         * exception leaves the result null. An empty result returns null with that entry's first
         * message. Otherwise the list is sorted by fat per 100 and then by name.
         */
        private List<ProductItem>	HsrHCFatFilter(ProductItem item)
        {
            List<ProductItem> result = null;
            showChoices = true;
            try{
                 result=db.isLessHSRScore(item,Constants.HC_SAT_FAT_SUGAR_MESS.get(3).getColumn_name(),
                         currentFilter);

            }catch (Exception e){
                e.printStackTrace();
            }


            if (result == null || result.size() == 0)
            {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(3).getFirst_mess();
                return null;
            }


            //Sort the results
            if (result.size() > 0)
                Collections.sort(result, new ProductChainedComparator(new ProductFat_100Comparator(), new ProductNameComparator()));
            Log.d(TAG, "show hsr hc + count" + result.size());

            return result;

        }
        /**
         * Lower-energy query. An empty result returns null with hsr_product_unable_low_energy.
         * Otherwise the list is sorted by energy in kJ per 100 and then by name.
         */
        private List<ProductItem>	HsrHCCEnergyFilter(ProductItem item)
        {
            showChoices = true;

            List<ProductItem> result = db.isLessEnergyScore(item);

            if (result == null || result.size() == 0)
            {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = getResources().getString(R.string.hsr_product_unable_low_energy);
                return null;
            }


            //Sort the results
            if (result.size() > 0)
                Collections.sort(result, new ProductChainedComparator(new ProductEnergy_100_kjComparator(), new ProductNameComparator()));
            Log.d(TAG, "show hsr hc + count" + result.size());

            return result;

        }
        /**
         * Lower-HSR query on "sodium". An empty result returns null with entry 1's first message,
         * and a failing lookup of that entry is caught. Otherwise the list is sorted by sodium per
         * 100 and then by name.
         */
        private List<ProductItem>	HsrHCSaltFilter(ProductItem item)
        {
            showChoices = true;

            List<ProductItem> result = db.isLessHSRScore(item,"sodium",currentFilter);

            if (result == null || result.size() == 0)
            {
                Log.d(TAG, "show message specific to HSR HC classic ");
                try{
                    choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(1).getFirst_mess();
                }catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }


            //Sort the results
            if (result.size() > 0)
                Collections.sort(result, new ProductChainedComparator(new ProductSodium_100Comparator(), new ProductNameComparator()));
            Log.d(TAG, "show hsr hc + count" + result.size());

            return result;

        }
        /**
         * Lower-score query used for filters 0 and 7. An empty result returns null with
         * unable_healthier_profile. Otherwise the list is sorted by HSR points and then by name.
         */
        private List<ProductItem>	HsrHCClassicFilter(ProductItem item)
        {
            List<ProductItem> result = db.isLessScore(item);

            showChoices = true;
            if (result == null || result.size() == 0)
            {
                Log.d(TAG, "show message specific to HSR HC classic ");
                choicesMessages = getResources().getString(R.string.unable_healthier_profile);
                return null;
            }


            //Sort the results
            if (result.size() > 0)
                Collections.sort(result, new ProductChainedComparator(new ProductHSRPointsComparator(), new ProductNameComparator()));
            Log.d(TAG, "show hsr hc + count" + result.size());

            return result;

        }

        /**
         * Gluten handling for HSR. The first query only counts alternatives. The gluten status
         * picks the label message and status code, and getGlutenFreeChoices supplies the list,
         * sorted by HSR points and then by name. With no alternatives the result is null. Statuses
         * outside 1 to 5 set no messages.
         */
        private List<ProductItem> HCGlutenFilter(ProductItem item)
        {
            List<ProductItem> result1 = db.getHC_CommonFilterHSRGluten(item,"",currentFilter);

            int alternatives=0;
            if(result1!=null)
                alternatives=result1.size();

            // Status 1 gives label_message and status 1; status 2 gives label_meesage_one and
            // status 2; status 3 gives no label message and status 3; status 4 gives
            // label_meesage_two and status 1; status 5 gives label_meesage_third and status 5.
            switch (item.getGluten_status())
            {
                case 1:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        glutenStatus = 1;
                        labelMessage = getResources().getString(R.string.label_message);
                    }
                    else
                    {
                        showChoices = true;
                        glutenStatus = 1;
                        labelMessage = getResources().getString(R.string.label_message);
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }

                    break;
                case 2:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        glutenStatus = 2;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                    }
                    else
                    {
                        showChoices = true;
                        glutenStatus = 2;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                    }
                    break;
                case 3:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        glutenStatus = 3;
                    }
                    else
                    {
                        showChoices = true;
                        glutenStatus = 3;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                    }
                    break;
                case 4:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        glutenStatus = 1;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                    }
                    else
                    {
                        // Status 4 with no alternatives is the only case here that leaves
                        // showChoices false. This task's onPostExecute does not read showChoices.
                        showChoices = false;
                        glutenStatus = 1;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        return null;
                    }
                    break;
                case 5:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        glutenStatus = 5;
                        labelMessage = getResources().getString(R.string.label_meesage_third);
                    }
                    else
                    {
                        showChoices = true;
                        glutenStatus = 5;
                        // Both messages are the same string, so onPostExecute's inequality check
                        // drops the label row and only the choices row appears.
                        labelMessage = getResources().getString(R.string.unable_gluten_free);
                        choicesMessages = getResources().getString(R.string.unable_gluten_free);
                        return null;
                    }
                    break;

            }
            if(alternatives>0){

                // The returned list comes from a second query, not from result1. The count from
                // result1 only decides whether this query runs.
                List<ProductItem> resultHSRGluten = db.getGlutenFreeChoices(item);
                //Sort the list
                if (result1.size() > 0) {
                    Collections.sort(resultHSRGluten, new ProductChainedComparator(new ProductHSRPointsComparator(), new ProductNameComparator()));
                }

                return resultHSRGluten;
            }
            else
             return null;
        }
    }


    /*
        Class to find healthier choices for the scanned product in traffic light label mode
     */
    private class RequestTllHcTask extends AsyncTask<ProductItem,Void,List<ProductItem>>
    {
        ProductItem Scanneditem=null;
        /**
         * Copied at construction, so later writes to the activity's missingNutrientCount do not
         * change what this task uses.
         */
        private int missingNutrientCount=0;
        /**
         * Same reason as in the HSR task: the message rows use the count from the moment the task
         * was created.
         */
        public RequestTllHcTask(int missingNutrientCount) {
            this.missingNutrientCount=missingNutrientCount;
        }
        /**
         * Written in doInBackground and read in onPostExecute. Unlike the HSR task, this task's
         * onPostExecute reads showChoices in its result branch.
         */
        int productGroupId;
        boolean showChoices;
        String choicesMessages;
        String	labelMessage;
        int		glutenStatus;
        /**
         * Clears the per-run state and shows progress on the main thread before the query.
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
         * Routes the stored product to the helper for currentFilter. An index outside 0 to 7
         * returns null, meaning no alternatives.
         */
        @Override
        protected List<ProductItem> doInBackground(ProductItem... product) {

            ProductItem item = product[0];
            productGroupId = item.getId_group();
            Scanneditem=item;
            switch (currentFilter)
            {
                case 0:
                    return HCClassicFilter(item);
                case 1:
                    // Only the first argument (the message index) and the product itself affect
                    // the result. The other arguments are unused by the helper.
                    return HCSaltFilter(1, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(),
                            item.getSodium_100(), item.getSalt_color(), item.getIsVegetarian(),item);
                case 2:
                    return HCGlutenFilter(item);
                case 3:
                    return HCFatFilter(3, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(),
                            item.getSat_fat_100(), item.getSat_fat_color(), item.getIsVegetarian(),item);
                case 4:
                    return HCCEnergyFilter(item);
                case 5:
                    return HCSugarFilter(item);
                case 6:
                    return TllHCAddedSugarFilter(item);
                case 7:
                    return TllHCDiabetesFilter(item);
                default:
                    return null;
            }

        }

        /**
         * Traffic-light query on the sodium column. The column name comes from a string resource.
         * An empty result returns null with entry 1's first message. Otherwise the database order
         * is kept.
         */
        private List<ProductItem>	HCSaltFilter(int message, String productName, int idProGroup, int nipType, int healthStarRating, Double value100, int colorCode, int is_is_vegetarian, ProductItem item)
        {
            String column_name;
            List<ProductItem> resultTll =null;
            column_name=getString(R.string.sodium_column_name);
            resultTll =db.getHC_CommonFilterTLL(item, column_name, currentFilter);
            if (resultTll == null || resultTll.size() == 0)
            {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(message).getFirst_mess();
                return null;
            }
            else
            {
                showChoices = true;
                if(resultTll!=null)
                    resultTll.size();

                return resultTll;
            }



        }

        /**
         * Traffic-light query on a column picked by message: 3 gives "sat_fat", 5 gives "sugars",
         * anything else gives "". An empty result returns null. A failing message lookup is
         * caught.
         */
        private List<ProductItem>	HCFatFilter(int message, String productName, int idProGroup, int nipType, int healthStarRating, Double value100, int colorCode, int is_is_vegetarian, ProductItem item)
        {
            List<ProductItem> resultTll =null;

            String column_name="";

            if(message==5) {
                column_name = "sugars";
            } else if(message==3){
                column_name = "sat_fat";
            }

            resultTll =db.getHC_CommonFilterTLL(item, column_name, currentFilter);
            if (resultTll == null || resultTll.size() == 0)
            {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                try{
                    choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(message).getFirst_mess();
                }catch (Exception e){
                    e.printStackTrace();
                }

                return null;
            }
            else
            {
                showChoices = true;
                if(resultTll!=null)
                    resultTll.size();

                return resultTll;
            }



        }


        /**
         * Traffic-light sugar query: message 5 gives "sugars" and 3 gives "sat_fat". With an empty
         * result and GCT off, a sugar flag of 1 or more returns the empty or null result with
         * label_message_sugar_content; without the flag it returns null with the table message.
         * With GCT on it returns null and sets no message.
         */
        private List<ProductItem>	HCSugarsFilter(int message, String productName, int idProGroup, int nipType, int healthStarRating, Double sugar_100, int sugar_color, ProductItem item)
        {

            String column_name="";

            if(message==5) {
                column_name = "sugars";
            } else if(message==3){
                column_name = "sat_fat";
            }


            List<ProductItem>	resultTll =db.getHC_CommonFilterTLL(item, column_name, currentFilter);
            if (resultTll == null || resultTll.size() == 0)
            {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                // The sugar-flag branch returns resultTll itself, so an empty non-null list
                // reaches onPostExecute as a result of size 0.
                if(!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        return resultTll;
                    } else
                        choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(message).getFirst_mess();
                    return null;
                }else {
                    return null;

                }
            }
            else
            {
                showChoices = true;
                if(resultTll!=null &&resultTll.size()>0) {
                    Log.d("abcdd","abcffdfsdagsf");
                    if(!IS_GCT_ENABLE) {
                        if (db.checkSugarFlag(item.getId_group()) >= 1) {
                            Log.d(TAG, "Show sugar HC messsage");
                            choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        }
                    }
                }
                return resultTll;
            }



        }

        /**
         * Added-sugar counterpart of HCSugarsFilter: message 6 selects the "added_sugar" column,
         * and the query is isaddedSugarTll. The sugar-flag and GCT message rules are the same, and
         * the table message comes from entry 6.
         */
        private List<ProductItem>	TllHCAddedSugarsFilter(int message, String productName, int idProGroup, int nipType, int healthStarRating, Double sugar_100, int sugar_color, ProductItem item)
        {

            String column_name="";

            if(message==6) {
                column_name = "added_sugar";
            } else if(message==3){
                column_name = "sat_fat";
            }


            List<ProductItem>	resultTll =db.isaddedSugarTll(item, column_name, currentFilter);
            if (resultTll == null || resultTll.size() == 0)
            {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                if(!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        return resultTll;
                    } else
                        choicesMessages = Constants.HC_SAT_FAT_SUGAR_MESS.get(message).getFirst_mess();
                    return null;
                }else {
                    return null;

                }
            }
            else
            {
                showChoices = true;
                if(resultTll!=null &&resultTll.size()>0) {
                    Log.d("abcdd","abcffdfsdagsf");
                    if(!IS_GCT_ENABLE) {
                        if (db.checkSugarFlag(item.getId_group()) >= 1) {
                            Log.d(TAG, "Show sugar HC messsage");
                            choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        }
                    }
                }
                return resultTll;
            }



        }

        /**
         * Diabetes query. With an empty result and GCT off, a sugar flag of 1 or more returns the
         * result with label_message_sugar_content; otherwise it returns null with no choices
         * message, so onPostExecute falls back to its generic strings.
         */
        private List<ProductItem>	TllHCDiabetesSwitchFilter(ProductItem item)
        {

            List<ProductItem> resultTll =db.diabetesSwitch(item);
            if (resultTll == null || resultTll.size() == 0)
            {
                Log.d(TAG, "show message specific to HC green No ");
                showChoices = true;
                if(!IS_GCT_ENABLE) {
                    if (db.checkSugarFlag(item.getId_group()) >= 1) {
                        choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        return resultTll;
                    }
                    return null;
                }else {
                    return null;

                }
            }
            else
            {
                showChoices = true;
                if(resultTll!=null &&resultTll.size()>0) {
                    Log.d("abcdd","abcffdfsdagsf");
                    if(!IS_GCT_ENABLE) {
                        if (db.checkSugarFlag(item.getId_group()) >= 1) {
                            Log.d(TAG, "Show sugar HC messsage");
                            choicesMessages = getResources().getString(R.string.label_message_sugar_content);
                        }
                    }
                }
                return resultTll;
            }



        }

        /**
         * Keeps candidates with fewer than 3 missing nutrients. The count touches no activity
         * field, so the scanned product's flag and count stay as they were.
         */
        private List<ProductItem>	HCClassicFilter(ProductItem item)
        {
            List<ProductItem>	resultTll =db.getHC_CommonFilterTLL(item, "", currentFilter);
            List<ProductItem> resultTllFiltered = new ArrayList<ProductItem>();

            if (resultTll != null) {
                // countMissingNutrients reads currentLabelToShow, which is TLL here, so fat
                // counts. A candidate missing sugars and sodium scores 2 and is kept; one missing
                // three scores 3 and is dropped.
                for(int i=0;resultTll.size()>i;i++) {
                    if (countMissingNutrients(resultTll.get(i)) < 3)
                        resultTllFiltered.add(resultTll.get(i));
                }
            }
            // An empty filtered list returns null, not the empty list, so onPostExecute takes its
            // no-result branch.
            if(resultTllFiltered.size()==0){
                Log.d(TAG, "show message specific to HC classic ");
                showChoices = true;
                choicesMessages = getResources().getString(R.string.unable_healthier_profile);
                return null;

            }else{
                Log.d(TAG, "show hc + count" + resultTllFiltered.size());
                showChoices = true;
                if(resultTllFiltered!=null)
                    resultTllFiltered.size();

                return resultTllFiltered;
            }

        }

        /**
         * Traffic-light query on the energy_100_kj column. An empty result returns null with
         * hsr_product_unable_low_energy. Otherwise the database order is kept.
         */
        private List<ProductItem>	HCCEnergyFilter(ProductItem item)
        {
            List<ProductItem> resultTll =null;
            showChoices = true;

            resultTll =db.getHC_CommonFilterTLL(item,"energy_100_kj",currentFilter);

            if(resultTll!=null && resultTll.size()!=0)
                resultTll.size();
            else {
                choicesMessages=getResources().getString(R.string.hsr_product_unable_low_energy);
                return null;
            }

            return resultTll;

        }

        /**
         * Passes 5 so that HCSugarsFilter queries "sugars" and picks table entry 5.
         */
        private List<ProductItem>	HCSugarFilter(ProductItem item)
        {
            List<ProductItem> resultTll =null;


            resultTll =HCSugarsFilter(5, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(),
                    item.getSugars_100(), item.getSugars_color(), item);
            showChoices = true;
            if(resultTll!=null)
                resultTll.size();
            return resultTll;

        }
        /**
         * Passes 6 so that TllHCAddedSugarsFilter queries "added_sugar" and picks table entry 6.
         */
        private List<ProductItem>	TllHCAddedSugarFilter(ProductItem item)
        {
            List<ProductItem> resultTll =null;


            resultTll =TllHCAddedSugarsFilter(6, item.getName(), item.getId_group(), item.getNip_type(), item.getHsr_points(),
                    item.getSugars_100(), item.getSugars_color(), item);
            showChoices = true;
            if(resultTll!=null) {
                resultTll.size();
            }
            return resultTll;

        }

        /**
         * Thin wrapper: it sets showChoices and returns the diabetes query result unchanged.
         */
        private List<ProductItem>	TllHCDiabetesFilter(ProductItem item)
        {
            List<ProductItem> resultTll =null;


            resultTll =TllHCDiabetesSwitchFilter(item);
            showChoices = true;
            if(resultTll!=null) {
                resultTll.size();
            }
            return resultTll;

        }

        /**
         * Fat query through getFatFilter. An empty result returns null with
         * chocies_message_saturated_fat.
         */
        private List<ProductItem>	HCFatFilterUpdated(ProductItem item)
        {
            List<ProductItem> resultTll = null;
            showChoices = true;

            resultTll = db.getFatFilter(item);

            if (resultTll == null || resultTll.size() == 0)
            {
                choicesMessages = getResources().getString(R.string.chocies_message_saturated_fat);
                return null;
            }

            if(resultTll!=null)
                resultTll.size();

            return resultTll;

        }

        /**
         * Salt query through getSaltFilter. An empty result returns null with
         * chocies_message_salt.
         */
        private List<ProductItem>	HCSaltFilterUpdated(ProductItem item)
        {
            List<ProductItem> resultTll = null;
            showChoices = true;

            resultTll = db.getSaltFilter(item);

            if (resultTll == null || resultTll.size() == 0)
            {
                choicesMessages = getResources().getString(R.string.chocies_message_salt);
                return null;
            }

            if(resultTll!=null)
                resultTll.size();

            return resultTll;

        }



        /**
         * Sugar query through getSugarFilter. An empty result returns null with
         * chocies_message_suger.
         */
        private List<ProductItem>	HCSugarFilterUpdated(ProductItem item)
        {
            List<ProductItem> resultTll = null;
            showChoices = true;

            resultTll =   db.getSugarFilter(item);

            if (resultTll == null || resultTll.size() == 0)
            {
                choicesMessages = getResources().getString(R.string.chocies_message_suger);
                return null;
            }

            if(resultTll!=null)
                resultTll.size();

            return resultTll;

        }

        /**
         * Gluten handling for TLL. The status-to-message mapping matches the HSR helper, except
         * that status 5 with no alternatives uses label_meesage_third and choice_message_gluten.
         * Each status from 1 to 5 returns null when there are no alternatives. Otherwise the same
         * common gluten query runs a second time and its list is returned unsorted.
         */
        private List<ProductItem>	HCGlutenFilter(ProductItem item)
        {
            List<ProductItem> result1 = db.getHC_CommonFilterTLLGluten(item,"",currentFilter);

            int alternatives=0;
            if(result1!=null)
                alternatives=result1.size();

            switch (item.getGluten_status())
            {
                case 1:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        glutenStatus = 1;
                        labelMessage = getResources().getString(R.string.label_message);
                    }
                    else
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_message);
                        glutenStatus = 1;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }

                    break;
                case 2:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        glutenStatus = 2;
                    }
                    else
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_one);
                        glutenStatus = 2;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }
                    break;
                case 3:
                    if(alternatives >0)
                    {
                        showChoices = true;
                        glutenStatus = 3;
                    }
                    else
                    {
                        glutenStatus = 3;
                        showChoices = true;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }
                    break;
                case 4:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        glutenStatus = 1;
                    }
                    else
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_two);
                        glutenStatus = 1;
                        return null;
                    }
                    break;
                case 5:
                    if(alternatives>0)
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_third);
                        glutenStatus = 5;
                    }
                    else
                    {
                        showChoices = true;
                        labelMessage = getResources().getString(R.string.label_meesage_third);
                        glutenStatus = 5;
                        choicesMessages = getResources().getString(R.string.choice_message_gluten);
                        return null;
                    }
                    break;

            }
            showChoices = true;
            // Statuses outside 1 to 5 fall through the switch with no messages set and still
            // return alternatives when the count query found any.
            if(alternatives>0){
                return  db.getHC_CommonFilterTLLGluten(item,"",currentFilter);
            }
            else
             return null;

        }

        /**
         * Main-thread counterpart of the HSR onPostExecute, with TLL label 0. It does not push the
         * gluten status to the adapter. For filter 6 it adds the header through addHCHeaderItem,
         * and for other filters through addHeaderItem.
         */
        @Override
        protected void onPostExecute(List<ProductItem> result)
        {
            Log.d(TAG, "onPostExecute...");
            prbar_splash_dwl.setVisibility(View.GONE);
            AlternativesListMainAdapter.setCurrentLabel(0);

            // Same rule as the HSR task: the label row is added only when the message exists and
            // differs from both the choices message and the group's document message.
            if (!(labelMessage == null) && !labelMessage.equals(choicesMessages) && !labelMessage.equalsIgnoreCase(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                alternativesListAdapter.addLabelMess(labelMessage, glutenStatus);

            alternativesListAdapter.clearHC();

            // Uses the session filter, so in "testcase" mode the added-sugar header rule follows
            // the stored filter and not currentFilter.
            if(sessionManager.getFilter()== 6){
                if(Constants.ADDED_SUGAR_FILTER){
                    if(Scanneditem.getAdded_sugar()>0) {
                        alternativesListAdapter.addHCHeaderItem(Constants.HCListHeaderText[currentFilter]);
                    }
                    else{
                        alternativesListAdapter.addHCHeaderItem("Healthier Choices with No Added Sugar");
                    }

                }else {
                    alternativesListAdapter.addHCHeaderItem(Constants.HCListHeaderText[currentFilter]);
                }
            }else{
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
                    alternativesListAdapter.addHeaderItem(Constants.HCListHeaderTextKW[currentFilter]);
                }else {
                    alternativesListAdapter.addHeaderItem(Constants.HCListHeaderText[currentFilter]);
                }
            }

            //If filter has products to display
            if (result != null)
            {
                // Counts are taken before the removal filters below, so they can exceed the rows
                // shown.
                if(screenName.equalsIgnoreCase("scan"))
                Constants.HC_COUNT=result.size();

                sendBarcodeToFirebase(mCurrentBarcode,"TRUE","TRUE",result.size());

                if (missingNutrientCount > 0)
                {
                    if (IS_GCT_ENABLE) {
                        if (!Utils.chkString(gctMessage))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message1), 0);
                        else
                            alternativesListAdapter.addMessageRow(gctMessage, 0);
                    } else {

                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message1), 0);
                        else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                } else {
                    if (IS_GCT_ENABLE) {
                        if (!Utils.chkString(gctMessage)) {
                            // Only here is showChoices also required before the helper's choices
                            // message is shown.
                            if (showChoices && choicesMessages != null && !choicesMessages.equals("")) {
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                            }
                        } else
                            alternativesListAdapter.addMessageRow(gctMessage, 0);

                    } else {
                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter))) {
                            if (showChoices && choicesMessages != null && !choicesMessages.equals(""))
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                        } else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                    prbar_splash_dwl.setVisibility(View.GONE);
                }

            }
            else
            {
                sendBarcodeToFirebase(mCurrentBarcode,"TRUE","TRUE",0);

                if (missingNutrientCount > 0)
                {
                    if (IS_GCT_ENABLE) {
                        if (!Utils.chkString(gctMessage))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                        else
                            alternativesListAdapter.addMessageRow(gctMessage, 0);
                    } else {
                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                            alternativesListAdapter.addMessageRow(getResources().getString(R.string.missing_choice_message2), 0);
                        else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                }
                else
                {
                    // No result and no missing nutrients: gctMessage or the document message wins.
                    // Otherwise the helper's message is used, falling back to
                    // unable_to_find_similar_healthier_profile.
                    if (IS_GCT_ENABLE)
                    {
                        if (!Utils.chkString(gctMessage))
                        {
                            if (choicesMessages != null && !choicesMessages.equals("")) {
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                            } else
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                        } else {
                            alternativesListAdapter.addMessageRow(gctMessage, 0);
                        }

                    } else {

                        if (!Utils.chkString(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter)))
                        {
                            if (choicesMessages != null && !choicesMessages.equals(""))
                                alternativesListAdapter.addMessageRow(choicesMessages, 0);
                            else
                                alternativesListAdapter.addMessageRow(getResources().getString(R.string.unable_to_find_similar_healthier_profile), 0);
                        } else
                            alternativesListAdapter.addMessageRow(getDatabaseHelperCached().getMessFromDoc(Scanneditem.getId_group(), currentLabelToShow, currentFilter), 0);
                    }
                }

            }

            // remove products from HC list if they have negative HSR and Servingsize
            if(result!=null) {
                // Same two removal passes as the HSR task. An exception keeps the earlier list.
                try {
                    result = GetREMOVE(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    result = GetREMOVEMissingFromHC(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alternativesListAdapter.setHealthierChoise(result);
            }
        }

    }

    /**
     * Looks up the barcode in the cached database on a background thread and passes a found
     * product to checkItem on the main thread. A missing product, or an exception during the
     * lookup, gives null, and then nothing more happens: no popup, no label and no analytics
     * event.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem>
    {
        String barcode;

        public ScanTll(String str)
        {
            barcode=str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ProductItem doInBackground(String... args) {
            // The beans from a previous scan are cleared before the new lookup.
            tllDb = null;
            hsrDb = null;

            ProductItem result = null;
            try
            {
                result = getDatabaseHelperCached().findProductsForBarcode(barcode);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(ProductItem result) {
            super.onPostExecute(result);

            if (result != null)
            {
                checkItem(result);
            }
        }
    }

    /**
     * Maps gluten status 1 to 5 to a label message and sets glutenStatusLabel. Status 3 returns
     * null with label 3, so callers add no label row. Any other status returns "" and leaves
     * glutenStatusLabel unchanged. Callers only check for null, so they pass "" to addLabelMess.
     */
    public String getLabelMessageForGluten(ProductItem item) {
        String message="";
        final int selectedleveli=item.getGluten_status();

        switch ( selectedleveli ){
            case 1:{
                message=getResources().getString(R.string.label_message);
                glutenStatusLabel=1;
                break;
            }
            case 2:{
                message=getResources().getString(R.string.label_meesage_one);
                glutenStatusLabel=2;
                break;
            }
            case 3:{
                message=null;
                glutenStatusLabel=3;
                break;
            }
            case 4:{
                message=getResources().getString(R.string.label_meesage_two);
                glutenStatusLabel=1;
                break;
            }
            case 5:{
                message=getResources().getString(R.string.label_meesage_third);
                glutenStatusLabel=5;
                break;
            }
        }
        return message;
    }
    /**
     * Home-up finishes the screen. Mode, filters and help open their activities and leave this one
     * running, and onResume re-reads the mode and filter on return.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_mode:
                Intent modePage=new Intent(this,ModeActivity.class);
                startActivity(modePage);
                return true;
            case R.id.action_filters:
                Intent intentFilters=new Intent(this,FilterActivity.class);
                startActivity(intentFilters);
                return true;
            case R.id.action_help:
                Intent helpPage=new Intent(this, OnBoardingActivity.class);
                startActivity(helpPage);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Signs the current user out of Firebase Authentication.
     */
    private void signOut()
    {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Empty override: the system back action does nothing here. The screen closes through home-up,
     * the popups or the review callbacks, which call super.onBackPressed directly.
     */
    @Override
    public void onBackPressed() { }

    /**
     * Clears the static handle after the superclass finish, so code checking that handle sees null
     * once the screen is closing.
     */
    @Override
    public void finish() {
        super.finish();
        scannedLabelDetailsActivity = null;
    }

    /**
     * Adds one recent-scan document under FIREBASE_FOLDER_NAME plus COLLECTION_PATH_RECENTS. It
     * holds the session's user ID, the GTIN, the name, the current time and the failure flag.
     * Firestore's add assigns the document ID. Success logs that ID, and failure logs a fixed line
     * without the exception.
     */
    private void pushDataToFiresStore(String gtin, String name, boolean scanFailed)
    {
        Date date = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(date);

        Map<String, Object> product = new HashMap<>();
        product.put("user_id", sessionManager.getDocumentID());
        product.put("gtin", gtin);
        product.put("product_name", name);
        product.put("scanned_datetime", timestamp);
        product.put("scan_failed", scanFailed);
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS)
                .add(product).addOnSuccessListener(new OnSuccessListener<DocumentReference>()
        {
            @Override
            public void onSuccess(DocumentReference documentReference)
            {
                Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
            }
        })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e)
                    {
                        Log.w(TAG, "Error adding document");

                    }
                });
    }

    /**
     * Logs a "Scan" analytics event. Mode and filter names are read from the session, not from the
     * screen's current fields. product_hc_displayed carries the alternatives count the caller
     * passes, and type is fixed at "0". is_prod is "TRUE" or "FALSE" from Constants.is_production.
     */
    private void sendBarcodeToFirebase(String barcode,String is_barcode_valid,String product_displayed,int hc_count)
    {
        Bundle bundle = new Bundle();

        // A label type other than 0 or 1 leaves modeName as it was from an earlier event, or null.
        switch (sessionManager.getLabelType())
        {
            case 0:
                modeName=getResources().getString(R.string.traffic_light_labels);
                break;
            case 1:
                modeName=getResources().getString(R.string.mode_GA_health_star_ratings);
                break;
        }

        switch (sessionManager.getFilter()){
            case 0:
                filterName=getResources().getString(R.string.foodswitch);
                break;
            case 1:
                filterName=getResources().getString(R.string.saltswitch);
                break;
            case 2:
                filterName=getResources().getString(R.string.glutenswitch);
                break;
            case 3:
                filterName=getResources().getString(R.string.fatswitch);
                break;
            case 4:
                filterName=getResources().getString(R.string.energyswitch);
                break;
            case 5:
                filterName=getResources().getString(R.string.sugarswitch);
                break;
            case 6:
                filterName=getResources().getString(R.string.addedsugarswitch);
                break;
            case 7:
                filterName=getResources().getString(R.string.diabetesswitch);
                break;
        }


        bundle.putString("barcode",barcode );
        bundle.putString("filter", filterName);
        bundle.putString("mode", modeName);
        bundle.putString("product_found",is_barcode_valid);
        bundle.putString("product_displayed",product_displayed);
        bundle.putString("type", "0");
        bundle.putInt("product_hc_displayed",hc_count);
        bundle.putString("is_prod",String.valueOf(Constants.is_production).toUpperCase());

        // external_id is added only when the access_code_screen resource flag is true. It comes
        // from the stored login code, with the literal default used when none is stored.
        if(getResources().getBoolean(R.bool.access_code_screen)) {
            bundle.putString("external_id", getSharedPreferences("PREFS_NAME", MODE_PRIVATE).getString("LOGIN_CODE", "111-ASG-222"));
        }

        mFirebaseAnalytics.logEvent("Scan", bundle);
    }

    /**
     * Requests review info and, on success, launches the in-app review flow. When the flow
     * completes it shows a toast and then runs the superclass back handling. A failed request
     * shows the fallback rating dialog instead.
     */
    private void launchinAppReview(){
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                // The local variable shadows the field, but both hold the same result object.
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(ScannedLabelDetailsActivity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    Log.d("myTag","Review process completed");
                    if(task1.isSuccessful()){
                        Toast.makeText(ScannedLabelDetailsActivity.this, "Successfully", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ScannedLabelDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                    // Inside a lambda, super means this activity's superclass, so the empty
                    // onBackPressed override is skipped and the normal back behaviour runs.
                    super.onBackPressed();
                });
            } else {
                showRateAppFallbackDialog();
            }
        });
    }
    /**
     * Dialog asking for a store rating. Positive opens the store page. Negative and neutral both
     * run the superclass back handling, which skips the empty override. The dismiss listener does
     * nothing.
     */
    private void showRateAppFallbackDialog() {

        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> {
                    redirectToPlayStore();
                })
                .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> {
                    super.onBackPressed();
                })
                .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> {
                    super.onBackPressed();
                })
                .setOnDismissListener(dialog -> {

                })
                .show();

    }
    /**
     * Opens this app's page in the store app through a market URI. When no activity can handle
     * that URI, it opens the same page in a browser through the web address.
     */
    public void redirectToPlayStore() {

        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
