/*
 * Shows the products the user picked for comparison, with the first product in a filter-dependent
 * sort order as the label row and the rest as healthier choices. Each onResume reads the label
 * mode and filter from the session and fetches the compare list from Constants. In HSR mode it
 * drops products without HSR data, sorts the list in place and copies every product after the
 * first into HCCompareList. ScanTll then calls checkItem on the main thread, which adds the first
 * product to the adapter and starts the TLL or HSR task; that task may compute a gluten status
 * from the database, fills the healthier-choice rows and logs a Scan analytics event. Back, the
 * back key and the home button all go through confirmation dialogs that can save the ordered list
 * and, on exit, clear the shared list and the LIST_ADDED preference.
 */
package com.dalrodor.foodswitch.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.ProductChainedComparator;
import com.dalrodor.foodswitch.util.ProductEnergy_100_kjComparator;
import com.dalrodor.foodswitch.util.ProductFatColorComparator;
import com.dalrodor.foodswitch.util.ProductFat_100Comparator;
import com.dalrodor.foodswitch.util.ProductHSRPointsComparator;
import com.dalrodor.foodswitch.util.ProductHSRScoreComparator;
import com.dalrodor.foodswitch.util.ProductNameComparator;
import com.dalrodor.foodswitch.util.ProductSaltColorComparator;
import com.dalrodor.foodswitch.util.ProductSodium_100Comparator;
import com.dalrodor.foodswitch.util.ProductSugarColorComparator;
import com.dalrodor.foodswitch.util.ProductSugar_100Comparator;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.HeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScannedLabelDetailsCompareActivity extends BaseActionBar {

    /**
     * Label mode copied from the session on every resume. 0 selects the traffic-light flow in
     * checkItem and any other value the HSR flow. Only 1 turns on the removal of products without
     * HSR data. It is static, so a new instance starts with the last value set.
     */
    private static int currentLabelToShow;
    private ProgressBar prbar_splash_dwl;

    private AlternativesListMainAdapter alternativesListAdapter;

    public static final String ARG_BARCODE = "barcode";

    /**
     * Assigned in onCreate and read by both tasks' gluten lookups on their background threads.
     */
    private static DatabaseHelperCached db;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed, so an older instance being torn down cannot wipe a newer one.
     */
    public static ScannedLabelDetailsCompareActivity instance;

    private Tll tllDb = null;
    private Hsr hsrDb = null;
    /**
     * Filter index from the session, read on resume. It selects the title, the sort chain and the
     * message text, and 2 also turns on the gluten lookup in the HSR task.
     */
    private static int currentFilter;
    private HeaderListView list_scanned_label_details;
    private String screenName;
    private static int parentFragment;

    public static final String PARENT_FRAGMENT = "parent";
    private SessionManager sessionManager;
    FirebaseAnalytics mFirebaseAnalytics;
    String modeName, filterName;
    ProgressDialog dialog;

    /**
     * compareList and ordercompareListBYHSRScore end up as the same list object because the sort
     * works in place and returns compareList. HCCompareList is a separate new list holding every
     * element after index 0.
     */
    List<ProductItem> compareList = null, ordercompareListBYHSRScore = null, HCCompareList = null;
    private static String TAG = "com.sample.foodswitch.fragments.ScannedLabelDetailsFragment";
    /**
     * Set by removeNullHSrProducts when at least one product was dropped, and read by checkItem
     * after the HSR label is shown.
     */
    boolean flsgToShowpop = false;

    /**
     * Dismisses, opens HostActivity, then finishes this screen so back navigation does not land
     * here again.
     */
    DialogInterface.OnClickListener dialogOnClickListener1 = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent in = new Intent(ScannedLabelDetailsCompareActivity.this, HostActivity.class);
            startActivity(in);
            finish();
        }
    };

    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, including those in
        // initActionBarLayout and initUI.
        setContentView(R.layout.fragment_scanned_label_details);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sessionManager = getUserSessionManager();
        prbar_splash_dwl = findViewById(R.id.prbar_splash_dwl);

        db = getDatabaseHelperCached();

        instance = this;

        // screenName has to be read before initUI because the adapter takes it in its constructor;
        // it stays null when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            screenName = extras.getString("FROM_SCREEN");
        }

        // The title set here uses the static currentFilter, which still holds an earlier
        // instance's value or 0. onResume sets the title again once the session filter has been
        // read.
        initActionBarLayout();
        initUI();

    }


    /**
     * Creates the single adapter that showTLL/showHSR and both tasks write rows into; it must
     * exist before onResume starts ScanTll.
     */
    private void initUI() {
        list_scanned_label_details = findViewById(R.id.list);
        AlternativesListMainAdapter adapter = new AlternativesListMainAdapter(this, screenName);
        list_scanned_label_details.setAdapter(adapter);
        alternativesListAdapter = adapter;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The locale is reapplied whenever the screen comes back, in case the session's country or
        // language changed elsewhere.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
    }

    @Override
    public void onResume() {
        super.onResume();
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_scan_compare_results), getResources().getString(R.string.screen_scan_compare_results));
        sessionManager.setCompareEnabledNew(true);
        currentLabelToShow = sessionManager.getLabelType();
        currentFilter = sessionManager.getFilter();
        // The adapter's static filter is set before any rows are added for this pass.
        AlternativesListMainAdapter.setCurrentFilter(currentFilter);
        getSupportActionBar().setTitle("  " + getAppTitle(currentFilter));
        // Bundle.getInt returns 0 when the PARENT_FRAGMENT key is absent.
        parentFragment = getIntent().getExtras().getInt(PARENT_FRAGMENT);

        // The list is fetched again on each resume, so it is re-filtered and re-sorted every time
        // the screen returns to the foreground.
        compareList = Constants.getCompareList();
        removeNullHSrProducts();
        ordercompareListBYHSRScore = getComapreListByAscOredrByFilter();
        // Copies every sorted product after the first; x always equals i - 1, so each add appends.
        // For example, sorted [A, B, C] gives HCCompareList [B, C], and a single product gives an
        // empty list.
        HCCompareList = new ArrayList<>();
        int x = 0;
        for (int i = 1; i < ordercompareListBYHSRScore.size(); i++) {
            HCCompareList.add(x, ordercompareListBYHSRScore.get(i));
            x++;
        }
        // Exceptions from starting the task are only printed, and the screen stays without rows.
        try {
            updateScannedLabelView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works on compareList in place, so this must run before the sort. Each removal is followed by
     * i-- so the element that shifted into slot i is also checked. For example, [A(score -1),
     * B(points -9999), C] removes A at i = 0, then B at i = 0 again, leaving [C] with the flag
     * set. In other label modes nothing is removed and the flag is cleared.
     */
    public void removeNullHSrProducts() {
        flsgToShowpop = false;
        if (currentLabelToShow == 1) {
            for (int i = 0; i < compareList.size(); i++) {
                if (compareList.get(i).getHsr_score() == -1) {
                    flsgToShowpop = true;
                    compareList.remove(i);
                    i--;
                } else if (compareList.get(i).getHsr_points() == -9999) {
                    flsgToShowpop = true;
                    compareList.remove(i);
                    i--;
                }
            }
        } else {
            flsgToShowpop = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking two copies of each inflated menu.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.scanned_label_detail_menu, menu);
        inflater.inflate(R.menu.common_menu, menu);

        MenuItem labelTypeMenu = menu.findItem(R.id.mode_btn);
        MenuItem remote_config = menu.findItem(R.id.action_remote_config);
        MenuItem languageSttings = menu.findItem(R.id.action_langugae_settings);
        // Remote-config and language items are visible only in non-production builds.
        if (Constants.is_production) {
            remote_config.setVisible(false);
            languageSttings.setVisible(false);
        } else {
            remote_config.setVisible(true);
            languageSttings.setVisible(true);
        }
        labelTypeMenu.setVisible(Constants.MODE_ENABLE_OR_DISABLE);

        MenuItem showHideMenu = menu.findItem(R.id.action_filter);
        showHideMenu.setVisible(Constants.FILTER_ENABLE_OR_DISABLE);

        MenuItem logout_or_registration = menu.findItem(R.id.logout_or_registration);
        MenuItem my_account = menu.findItem(R.id.my_account);
        // A stored email means someone is signed in, so the item reads "log out" and the account
        // item is shown. With no email and "optional" registration it reads "log in". Otherwise
        // both keep their visibility from the menu resource.
        if (!sessionManager.getFirebaseUserEmail().equals("")) {
            logout_or_registration.setVisible(true);
            my_account.setVisible(true);
            logout_or_registration.setTitle(getResources().getString(R.string.log_out));
        } else if (sessionManager.getFirebaseUserEmail().equals("")
                && Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            logout_or_registration.setVisible(true);
            logout_or_registration.setTitle(getResources().getString(R.string.log_in));
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intent in;
        switch (item.getItemId()) {
            // Home takes the same route as back. Unless LIST_ADDED already says "Compare", the
            // user is first offered to save the comparison; otherwise only the exit prompt
            // appears.
            case android.R.id.home:
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                String values = PrefsWrapper.getString("LIST_ADDED", "");
                if (!values.equals("Compare")) {
                    showAlertAddComparetoList();
                    Log.d("Compare", "onOptionsItemSelected");
                } else {
                    showAlertWhileExitCompareScreen();
                }
                return true;

            case R.id.logout_or_registration:

                SessionManager sessionManager = getUserSessionManager();
                if (!sessionManager.getFirebaseUserEmail().equals("")) {

                    // Sign-out path: opens the auth screen, signs out of Firebase, clears the
                    // local lists and then the stored account fields, keeping the old email as the
                    // last user ID.
                    Intent registrationIntent = new Intent(ScannedLabelDetailsCompareActivity.this, FireBaseAuthActivity.class);
                    startActivity(registrationIntent);
                    signOut();
                    BaseActionBar.getDatabaseHelperLocal(ScannedLabelDetailsCompareActivity.this).removeAllList();

                    //logout
                    sessionManager.setLastUserID(sessionManager.getFirebaseUserEmail());
                    sessionManager.setLogoutKey("FSlogout");
                    sessionManager.setFirebaseUserEmail("");
                    sessionManager.setDocumentID("");
                    sessionManager.setFBBarcode("");
                    sessionManager.setEmailID("");
                    sessionManager.setPassword("");
                    // Closes the running HostActivity, if any; any exception while finishing it is
                    // swallowed.
                    try {
                        if (HostActivity.hostActivity != null) {
                            HostActivity.hostActivity.finish();
                        }
                    } catch (Exception e) {

                    }
                } else if (sessionManager.getFirebaseUserEmail().equals("") && Constants.USER_REGISTRATION.equalsIgnoreCase("YES") ||
                        Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                    Intent registrationIntent = new Intent(ScannedLabelDetailsCompareActivity.this, FireBaseAuthActivity.class);
                    // Entering the auth screen from here marks the logout key as SKIP_LOGIN and
                    // clears the document ID before it starts.
                    sessionManager.setLogoutKey("SKIP_LOGIN");
                    sessionManager.setDocumentID("");
                    startActivity(registrationIntent);
                    try {
                        if (HostActivity.hostActivity != null) {
                            HostActivity.hostActivity.finish();
                        }
                    } catch (Exception e) {

                    }
                }
                return true;
            case R.id.my_account:

                in = new Intent(ScannedLabelDetailsCompareActivity.this, MyAccountActivity.class);
                startActivity(in);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }


    /**
     * Asks whether to keep the comparison; the dialog is not cancelable, so one of the two buttons
     * must be pressed. The button labeled "no" is set as positive and goes straight to the exit
     * prompt. The one labeled "yes" stores the ordered list in Constants and opens ListsActivity
     * with data "Compare".
     */
    private void showAlertAddComparetoList() {

        // The locale is applied before the strings are read, so the dialog text follows the
        // session's country and language.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(getResources().getString(R.string.do_you_wish));
        bld.setCancelable(false);
        bld.setPositiveButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showAlertWhileExitCompareScreen();
                        dialog.dismiss();
                    }
                });
        bld.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The exit prompt is shown on this activity before ListsActivity starts, so it is
                // still waiting here when the user comes back.
                showAlertWhileExitCompareScreen();
                Constants.setOrderCompareList(ordercompareListBYHSRScore);
                Intent in = new Intent(ScannedLabelDetailsCompareActivity.this, ListsActivity.class);
                in.putExtra("data", "Compare");
                in.putExtra("", "");
                startActivity(in);

            }
        });
        AlertDialog alert = bld.create();
        alert.show();
    }

    /**
     * The button labeled "no" keeps the screen and reapplies the locale. The one labeled "yes"
     * clears LIST_ADDED and the shared compare list, then finishes. A later comparison therefore
     * starts with the save prompt again.
     */
    private void showAlertWhileExitCompareScreen() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(getResources().getString(R.string.exit_comparison));
        bld.setCancelable(false);
        bld.setPositiveButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
                        dialog.dismiss();
                    }
                });
        bld.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                PrefsWrapper.save("LIST_ADDED", "");
                Constants.emptyList();
                dialog.cancel();
                finish();
            }
        });
        AlertDialog alert = bld.create();
        alert.show();

    }


    @Override
    public void onBackPressed() {
        // Same routing as the home button: the save offer unless LIST_ADDED already equals
        // "Compare", otherwise the exit prompt.
        PrefsWrapper.with(FoodSwitchApp.getAppContext());

        String values = PrefsWrapper.getString("LIST_ADDED", "");
        if (!values.equals("Compare")) {
            Log.d("Compare", "onBackPressed");
            showAlertAddComparetoList();
        } else {
            showAlertWhileExitCompareScreen();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, so the dialogs decide whether the screen
        // closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            String values = null;
            try {
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                values = PrefsWrapper.getString("LIST_ADDED", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!values.equals("Compare")) {
                Log.d("Compare", "onKeyDown");
                showAlertAddComparetoList();

            } else {
                showAlertWhileExitCompareScreen();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Sets the action bar layout
     */
    private void initActionBarLayout() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A zero inset removes the gap between the navigation icon and the title.
        toolbar.setContentInsetStartWithNavigation(0);

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        getSupportActionBar().setTitle("  " + getAppTitle(currentFilter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setIcon(R.drawable.img_barcode_icon_nav_);

        // The up indicator is replaced by a spacer drawable that separates the icon from the
        // title.
        Drawable d = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(d);

    }

    /**
     * Filters 0 to 5 map to title strings; any other value, including 6 and 7, gives an empty
     * string, so the toolbar shows only the two leading spaces.
     */
    public String getAppTitle(int filterObject) {
        String strAppTitle;
        switch (filterObject) {

            case 0:
                strAppTitle = getResources().getString(R.string.foodswitch_title);
                break;
            case 1:
                strAppTitle = getResources().getString(R.string.saltswitch_title);
                break;
            case 2:
                strAppTitle = getResources().getString(R.string.glutenswitch_title);
                break;
            case 3:
                strAppTitle = getResources().getString(R.string.fatswitch_title);
                break;
            case 4:
                strAppTitle = getResources().getString(R.string.energyswitch_title);
                break;
            case 5:
                strAppTitle = getResources().getString(R.string.sugarswitch_title);
                break;

            default:
                strAppTitle = "";
                break;
        }
        return strAppTitle;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Each call starts a new ScanTll, which calls checkItem once it finishes.
     */
    public void updateScannedLabelView() {

        new ScanTll().execute();
    }


    /**
     * Label 0 runs the traffic-light flow; anything else runs the HSR flow. The removal popup can
     * only follow the HSR flow, because the flag is set only when the label is 1.
     */
    public void checkItem() {
        if (currentLabelToShow == 0) {
            showTLLFlow();
        } else {
            showHSRFlow();
            if (flsgToShowpop) {
                showpopforproductsRemoved();
            }
        }

    }

    private void showpopforproductsRemoved() {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(getResources().getString(R.string.some_product_can_not_compare));
        bld.setCancelable(false);
        bld.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });
        AlertDialog alert = bld.create();
        alert.show();
    }

    /**
     * Clears the shared compare list before opening SendNewActivity with status 0, then finishes
     * this screen.
     */
    private void startNewSendIntent() {
        Constants.emptyList();
        Intent in = new Intent(this, SendNewActivity.class);
        in.putExtra("status", 0);
        startActivity(in);
        finish();
    }

    /**
     * Picks a message by label mode and score: only 2 and 3 have specific texts. For example,
     * label 1 with score 3 gives the HSR3 message, while score 4 falls back to the generic return
     * message.
     */
    private String getNipSpecificMessage243(int score) {
        if (currentLabelToShow == 1) {
            if (score == 2) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_HSR24;
            } else if (score == 3) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_HSR3;
            }

        } else {
            if (score == 2) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_TLL24;
            } else if (score == 3) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_TLL3;
            }
        }
        return getResources().getString(R.string.return_message);

    }

    /**
     * Uses the first product in the sorted order as the label row at position 0, then starts the
     * HSR task. On an empty list get(0) throws, which ScanTll.onPostExecute catches and prints.
     */
    private void showHSRFlow() {
        ProductItem item = null;
        item = ordercompareListBYHSRScore.get(0);
        this.showHSR(item);
        new RequestHsrHcTask().execute(item);
    }

    private void showTLLFlow() {
        ProductItem item = null;
        item = ordercompareListBYHSRScore.get(0);
        this.showTLL(item);
        new RequestTllHcTask().execute(item);
    }

    private void showTLL(ProductItem item) {

        // The adapter receives the label product at position 0 along with its vegetarian flag.
        tllDb = new Tll(item);
        alternativesListAdapter.addTLLLabelCompare(item, 0, item.getIsVegetarian());

    }


    private void showHSR(ProductItem item) {
        hsrDb = new Hsr(item);
        alternativesListAdapter.addHSRLabelCompare(item, 0, item.getIsVegetarian());
    }


    /**
     * Filter 6 shares the sugar message and 7 shares the energy one; any value outside 0 to 7
     * gives an empty string.
     */
    public String getMessNoGroupAssigned() {

        switch (currentFilter) {
            case 2:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_GLUTEN;

            case 4:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY;

            case 5:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR;

            case 1:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_SALT;

            case 3:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_SATURATEDFAT;

            case 0:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_CLASSIC;

            case 6:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR;

            case 7:
                return Constants.MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY;
            default:
                return "";

        }

    }


    /**
     * Sorts compareList in place and returns that same list, so compareList.get(0) is the first
     * sorted product afterwards. In the chained comparator the first comparator is the main key
     * and each later one only breaks ties. Any other filter (gluten 2, added sugar 6, diabetes 7)
     * sorts as the classic one.
     */
    public List<ProductItem> getComapreListByAscOredrByFilter() {
        switch (currentFilter) {
            case 4:
                // Energy uses the same chain in both label modes.
                if (currentLabelToShow == 0) {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductEnergy_100_kjComparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductNameComparator()));
                } else {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductEnergy_100_kjComparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductNameComparator()));
                }
                return compareList;

            case 5:
                // For sugar, fat and salt, the traffic-light mode adds a color comparator as the
                // last tie-break before the name; the HSR mode goes straight from HSR points to
                // the name.
                if (currentLabelToShow == 0) {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductSugar_100Comparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductSugarColorComparator(), new ProductNameComparator()));
                } else {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductSugar_100Comparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductNameComparator()));
                }
                return compareList;

            case 3:

                if (currentLabelToShow == 0) {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductFat_100Comparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductFatColorComparator(), new ProductNameComparator()));
                } else {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductFat_100Comparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductNameComparator()));
                }
                return compareList;

            case 1:
                if (currentLabelToShow == 0) {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductSodium_100Comparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductSaltColorComparator(), new ProductNameComparator()));
                } else {
                    Collections.sort(compareList, new ProductChainedComparator(new ProductSodium_100Comparator(), new ProductHSRScoreComparator(), new ProductHSRPointsComparator(), new ProductNameComparator()));
                }
                return compareList;

            default:
                // HSR points are the main key here and the name breaks ties; HSR score is not
                // used.
                Collections.sort(compareList, new ProductChainedComparator(new ProductHSRPointsComparator(), new ProductNameComparator()));
                return compareList;


        }
    }


    private void sendBarcodeToFirebase(String barcode, String nutritionalFound, String healthierChoiceFound, int altCount) {
        // Label types 0 and 1 set modeName. Any other value leaves the value from an earlier call,
        // and null before the first call. filterName behaves the same way for filters outside 0 to
        // 7.
        int labelType = sessionManager.getLabelType();
        switch (labelType) {
            case 0:
                modeName = getString(R.string.traffic_light_labels);
                break;
            case 1:
                modeName = getString(R.string.mode_GA_health_star_ratings);
                break;
        }
        int filter = sessionManager.getFilter();
        switch (filter) {
            case 0:
                filterName = getResources().getString(R.string.foodswitch);
                break;
            case 1:
                filterName = getResources().getString(R.string.saltswitch);
                break;
            case 2:
                filterName = getResources().getString(R.string.glutenswitch);
                break;
            case 3:
                filterName = getResources().getString(R.string.fatswitch);
                break;
            case 4:
                filterName = getResources().getString(R.string.energyswitch);
                break;
            case 5:
                filterName = getResources().getString(R.string.sugarswitch);
                break;
            case 6:
                filterName = getResources().getString(R.string.addedsugarswitch);
                break;
            case 7:
                filterName = getResources().getString(R.string.diabetesswitch);
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("filter", filterName);
        bundle.putString("mode", modeName);
        bundle.putString("product_found", nutritionalFound);
        bundle.putString("product_displayed", healthierChoiceFound);
        bundle.putString("type", "2");
        bundle.putInt("product_hc_displayed", altCount);
        // is_prod is sent as "TRUE" or "FALSE".
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());

        // Send the stored access code as external ID
        if (getResources().getBoolean(R.bool.access_code_screen)) {
            SharedPreferences preferences = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
            final String external_id = preferences.getString("LOGIN_CODE", "111-ASG-222");
            bundle.putString("external_id", external_id);
        }

        mFirebaseAnalytics.logEvent("Scan", bundle);

    }

    /**
     * The fields are written in doInBackground and read in onPostExecute. AsyncTask makes values
     * set on the worker thread visible in onPostExecute.
     */
    private class RequestHsrHcTask extends AsyncTask<ProductItem, Void, List<ProductItem>> {

        boolean showChoices;
        int productGroupId;
        String Barcode;
        int glutenStatus;

        @Override
        protected void onPreExecute() {
            // Shows the progress bar until onPostExecute hides it. It also resets the gluten
            // status, so a status from an earlier run is never reused.
            prbar_splash_dwl.setVisibility(View.VISIBLE);
            showChoices = true;
            glutenStatus = 0;
        }

        @Override
        protected List<ProductItem> doInBackground(ProductItem... params) {

            // The label product is passed in from the main thread, where compareList has already
            // been sorted, so the shared list is not read or sorted here.
            ProductItem item = params[0];

            productGroupId = item.getId_group();
            Barcode = item.getBarcode();

            // The database gluten lookup runs only under the gluten filter (2) in HSR mode.
            if (currentFilter == 2) {
                HCGlutenFilter(item);
            }

            // Returns the whole sorted list, label product included. onPostExecute uses its size
            // as the count of healthier choices shown.
            return ordercompareListBYHSRScore;
        }


        /**
         * Maps the product's gluten status: 1, 2, 3 and 5 are kept, 4 becomes 1, and any other
         * value leaves 0. The result of the query only feeds hcSize, and both branches of each
         * hcSize test assign the same value.
         */
        private void HCGlutenFilter(ProductItem item) {
            List<ProductItem> hcGlutenList = db.getHC_CommonFilterHSRGluten(item, "", currentFilter);
            int hcSize = hcGlutenList != null ? hcGlutenList.size() : 0;
            int productGlutenStatus = item.getGluten_status();


            switch (productGlutenStatus) {
                case 1:
                    if (hcSize > 0) {
                        glutenStatus = 1;
                    } else {
                        glutenStatus = 1;
                    }
                    break;

                case 2:
                    if (hcSize > 0) {
                        glutenStatus = 2;
                    } else {
                        glutenStatus = 2;
                    }

                    break;

                case 3:
                    if (hcSize > 0) {
                        glutenStatus = 3;
                    } else {
                        glutenStatus = 3;
                    }
                    break;

                case 4:

                    if (hcSize > 0) {
                        glutenStatus = 1;
                    } else {
                        glutenStatus = 1;
                    }
                    break;

                case 5:

                    if (hcSize > 0) {
                        glutenStatus = 5;
                    } else {
                        glutenStatus = 5;
                    }
                    break;
            }
        }

        @Override
        protected void onPostExecute(List<ProductItem> hcList) {
            prbar_splash_dwl.setVisibility(View.GONE);

            // Sets the adapter's static label to 1 (HSR). A gluten status of 0 is not passed on,
            // so the adapter keeps its current one.
            AlternativesListMainAdapter.setCurrentLabel(1);
            if (glutenStatus != 0) {
                alternativesListAdapter.setLabelGlutenSstatus(glutenStatus);
            }
            if (!showChoices) {
                return;
            }


            // Old healthier-choice rows are cleared and a header added before the new list, so
            // repeated resumes do not stack rows.
            alternativesListAdapter.clearHC();

            alternativesListAdapter.addHeaderItem("");

            alternativesListAdapter.notifyDataSetChanged();

            if (HCCompareList != null) {
                // altCount counts the whole sorted list, not HCCompareList. For example, three
                // compared products log 3 while two are shown as choices.
                int altCount = hcList.size();
                sendBarcodeToFirebase(Barcode, "TRUE", "TRUE", altCount);
                alternativesListAdapter.setHealthierChoise(HCCompareList); // Set as Alternative/Healthier Choices

                alternativesListAdapter.notifyDataSetChanged();

            }

        }


    }


    /**
     * Same sequence as the HSR task, but with the traffic-light gluten query, label 0 and the HC
     * header item.
     */
    private class RequestTllHcTask extends AsyncTask<ProductItem, Void, List<ProductItem>> {

        boolean showChoices;
        int productGroupId;
        String Barcode;
        int glutenStatus;

        @Override
        protected void onPreExecute() {
            prbar_splash_dwl.setVisibility(View.VISIBLE);
            showChoices = true;
            glutenStatus = 0;


        }

        @Override
        protected List<ProductItem> doInBackground(ProductItem... params) {

            // As in the HSR task, the label product comes from the main thread and the shared
            // list is not read or sorted here.
            ProductItem item = params[0];

            productGroupId = item.getId_group();
            Barcode = item.getBarcode();
            // Unlike the HSR task, the gluten lookup runs under every filter.
            HCGlutenFilter(item);

            return ordercompareListBYHSRScore;


        }


        private void HCGlutenFilter(ProductItem item) {

            List<ProductItem> hcGlutenList_tll = db.getHC_CommonFilterTLLGluten(item, "", currentFilter);
            int hcSize = hcGlutenList_tll != null ? hcGlutenList_tll.size() : 0;
            int productGlutenStatus = item.getGluten_status();

            switch (productGlutenStatus) {
                case 1:
                    if (hcSize > 0) {
                        glutenStatus = 1;
                    } else {
                        glutenStatus = 1;
                    }
                    break;

                case 2:
                    if (hcSize > 0) {
                        glutenStatus = 2;
                    } else {
                        glutenStatus = 2;
                    }

                    break;

                case 3:
                    if (hcSize > 0) {
                        glutenStatus = 3;
                    } else {
                        glutenStatus = 3;
                    }
                    break;

                case 4:

                    if (hcSize > 0) {
                        glutenStatus = 1;
                    } else {
                        glutenStatus = 1;
                    }
                    break;

                case 5:

                    if (hcSize > 0) {
                        glutenStatus = 5;
                    } else {
                        glutenStatus = 5;
                    }
                    break;
            }
        }

        @Override
        protected void onPostExecute(List<ProductItem> hcList) {
            prbar_splash_dwl.setVisibility(View.GONE);

            // The computed gluten status is not passed to the adapter in this task.
            AlternativesListMainAdapter.setCurrentLabel(0);


            if (!showChoices) {
                return;
            }

            alternativesListAdapter.clearHC();

            alternativesListAdapter.addHCHeaderItem("");

            alternativesListAdapter.notifyDataSetChanged();

            // HCCompareList is given a new list in every onResume before this task starts.
            if (HCCompareList != null) {
                int altCount = hcList.size();
                sendBarcodeToFirebase(Barcode, "TRUE", "TRUE", altCount);
                alternativesListAdapter.setHealthierChoise(HCCompareList); // Set as Alternative/Healthier Choices

                alternativesListAdapter.notifyDataSetChanged();

            }

        }
    }


    /**
     * Takes the first product of the ordered compare list and starts the label flow
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Resets the two label objects and reads the first sorted product. An empty list makes
         * get(0) throw, which is printed and gives a null result.
         */
        @Override
        protected ProductItem doInBackground(String... f_url) {
            ProductItem result = null;
            tllDb = null;
            hsrDb = null;
            try {
                result = ordercompareListBYHSRScore.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(ProductItem item) {
            super.onPostExecute(item);

            // The result is not used: checkItem reads the list again on the main thread, and its
            // exceptions are only printed.
            try {
                checkItem();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
}
