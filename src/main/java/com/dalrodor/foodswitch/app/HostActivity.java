/*
 * Hosts the app's main screen: a bottom navigation bar swaps one fragment at a time into
 * fragment_container and sets the matching text in the toolbar title view. onCreate inflates the
 * layout, applies the session locale, publishes the instance in the static hostActivity field,
 * shows the scan fragment and only then installs the navigation listener. Each tab choice posts
 * its fragment swap 100 ms later on a Handler, and the purchase and profile tabs pick their
 * fragment by whether the session's document ID is empty. Back presses pop the fragment back stack
 * and may return to the More screen, and the options menu signs the user out or sends them to
 * sign-in, clearing session fields before finishing.
 */
package com.dalrodor.foodswitch.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.scottyab.aescrypt.AESCrypt;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.MyAccountActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.adapter.TabsPagerAdapter;
import com.dalrodor.foodswitch.fragments.BaseFragment;
import com.dalrodor.foodswitch.fragments.MoreFragment;
import com.dalrodor.foodswitch.fragments.ProfileFragment;
import com.dalrodor.foodswitch.fragments.RecentsFragment;
import com.dalrodor.foodswitch.fragments.SignUpFragment;
import com.dalrodor.foodswitch.fragments.Vision2;
import com.dalrodor.foodswitch.fragments.purchase.PurchaseAnonymousFragment;
import com.dalrodor.foodswitch.fragments.purchase.PurchaseFragment;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.security.GeneralSecurityException;

public class HostActivity extends BaseActionBar {
    private static final String DATABASE_NAME = "foodswitch_au";
    /**
     * Set to the live instance in onCreate and cleared in finish, so other classes can reach this
     * activity through it while it runs.
     */
    public static HostActivity hostActivity;
    AppCompatActivity activity;
    /**
     * Both end up pointing at the same R.id.toolbar_title view: initActionBar stores it in
     * toolbarTitle, and onCreate then looks it up again into toolbar_title.
     */
    public static TextView toolbar_title, toolbarTitle;
    ImageView scan_select;
    private final boolean canChangeView = false;
    private TabsPagerAdapter mTabsPagerAdapter;
    private ViewPager mViewPager = null;
    private int mCurrentPage;
    private static final String TAG = "HostActivity";
    private boolean afterSwipe = false;
    private boolean showFilterScreen = true;
    private String FULL_DB_Path;

    public static ActionBar actionBar = null;
    private BottomNavigationView bottom_navigation;
    public boolean isFromAler = false;
    SessionManager sessionManager;
    AlertDialog permissionDialog = null;

    /**
     * Taken from the "parent" intent extra in onCreate, where any value above 0 marks the tutorial
     * as passed; checkScanButton resets it to 0.
     */
    int parentActivity = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared once finishing has begun, so code holding the static reference sees null rather
        // than a closing activity.
        hostActivity = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard every time the activity returns to the foreground, not only when
        // it is first created.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.host_activity);
        setScreenNavigation();
        // A missing flag reads as true and is saved as true; a stored false fails the test and is
        // left unchanged.
        if (PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("first_override", true)) {
            PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("first_override", true);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sessionManager = getUserSessionManager();
        // Applies the country and language stored in the session; onRestart does the same again.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), sessionManager.getDefaluAppCountry(), sessionManager.getDefaluAppLanguage());
        this.hostActivity = HostActivity.this;
        this.activity = this;
        // If the sign-in activity is still open, it is finished and its static pointer cleared, so
        // it is gone from the task once this screen is up.
        if (FireBaseAuthActivity.fireBaseAuthActivity != null) {
            FireBaseAuthActivity.fireBaseAuthActivity.finish();
            FireBaseAuthActivity.fireBaseAuthActivity = null;
        }

        initActionBar();
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        scan_select = (ImageView) findViewById(R.id.scan_select);

        // The scan screen is loaded right away, without the 100 ms delay the tab handler uses.
        loadFragment(new Vision2());
        toolbar_title.setText(getResources().getString(R.string.scan));

        bottom_navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        // When registration is "No" in any letter case, the purchase and profile items are
        // removed, so their cases in the listener below cannot be reached.
        if (Constants.USER_REGISTRATION.equalsIgnoreCase("No")) {
            bottom_navigation.getMenu().removeItem(R.id.purchase);
            bottom_navigation.getMenu().removeItem(R.id.profile);
        }
        // Selecting scan before the listener is set fires no callback, so Vision2 is not loaded a
        // second time.
        bottom_navigation.setSelectedItemId(R.id.scan);
        // Every case checks its own item, sets the centre scan icon (only the scan case uses the
        // selected drawable) and posts the swap. Returning false stops the view from selecting the
        // item itself, which is why each case calls setChecked.
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.more:
                        item.setChecked(true);
                        scan_select.setImageResource(R.drawable.scan_button);
                        // The swap runs 100 ms later on a Handler for this thread. Any exception
                        // during it is printed and swallowed, and the previous fragment stays on
                        // screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadFragment(new MoreFragment());
                                    toolbar_title.setText(getResources().getString(R.string.more));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        // The two checks are independent, so when both first-time flags are false
                        // renderdefaultScreen runs twice. Both calls happen before the posted swap
                        // runs.
                        if (!sessionManager.getModeFirstTime()) {
                            Vision2.renderdefaultScreen();

                        }
                        if (!sessionManager.getFilterFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }
                        break;
                    case R.id.recent:
                        scan_select.setImageResource(R.drawable.scan_button);
                        item.setChecked(true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadFragment(new RecentsFragment());
                                    toolbar_title.setText(getResources().getString(R.string.recents));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        if (!sessionManager.getModeFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }
                        if (!sessionManager.getFilterFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }

                        break;
                    case R.id.scan:
                        item.setChecked(true);
                        scan_select.setImageResource(R.drawable.scan_button_select);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadFragment(new Vision2());
                                    toolbar_title.setText(getResources().getString(R.string.scan));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        if (!sessionManager.getModeFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }
                        if (!sessionManager.getFilterFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }

                        break;
                    case R.id.purchase:
                        item.setChecked(true);

                        scan_select.setImageResource(R.drawable.scan_button);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An empty document ID, as logout or a skipped sign-in leave
                                    // it, shows the anonymous purchase page; any other value shows
                                    // the full one.
                                    if (sessionManager.getDocumentID().equals("")) {
                                        loadFragment(new PurchaseAnonymousFragment());
                                        // Uses the resource-ID overload of setText, with the same
                                        // title in both branches.
                                        toolbar_title.setText(R.string.purchase_tracking);
                                    } else {
                                        loadFragment(new PurchaseFragment());
                                        toolbar_title.setText(R.string.purchase_tracking);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        if (!sessionManager.getModeFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }
                        if (!sessionManager.getFilterFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }

                        break;
                    case R.id.profile:
                        item.setChecked(true);

                        scan_select.setImageResource(R.drawable.scan_button);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Same rule as the purchase tab: an empty document ID leads to
                                    // sign-up, and any other value leads to the profile page.
                                    if (sessionManager.getDocumentID().equals("")) {
                                        loadFragment(new SignUpFragment());
                                        toolbar_title.setText(getResources().getString(R.string.profile));
                                    } else {
                                        loadFragment(new ProfileFragment());
                                        toolbar_title.setText(getResources().getString(R.string.profile));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        if (!sessionManager.getModeFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }
                        if (!sessionManager.getFilterFirstTime()) {
                            Vision2.renderdefaultScreen();
                        }

                        break;
                }
                return false;
            }
        });

        parentActivity = 0;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing extra reads as 0. refreshActivity passes 0 on purpose, so a relaunch does
            // not mark the tutorial as passed.
            parentActivity = bundle.getInt("parent", 0);
        }
        if (parentActivity > 0) {
            sessionManager.setPassTutorial();
        }

    }

    /**
     * replace() is used without addToBackStack(), so switching tabs adds no back-stack entries, and
     * a page that More opened with one is popped first.
     * Returns false and does nothing for a null fragment.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            // The immediate variant pops every entry before returning, so the replace below starts
            // from an empty back stack.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Changes the filter value only once, guarded by the 3_7 flag. If the added-sugar switch is on
     * and the filter is above 0, it adds one: 5 becomes 6 and 2 becomes 3. Otherwise it writes
     * back the same value, so a filter of 0 stays 0.
     */
    private void configutreFilter() {
        if (!sessionManager.get3_7Passed()) {
            if (Constants.FILTER_ADDED_SUGAR_SWITCH_ENABLE && sessionManager.getFilter() > 0) {
                if (sessionManager.getFilter() == 5) {
                    sessionManager.setFilter(5 + 1);

                } else {
                    int filter = sessionManager.getFilter() + 1;
                    sessionManager.setFilter(filter);

                }
            } else {
                int filter_ = sessionManager.getFilter();
                sessionManager.setFilter(filter_);

            }
            // Once this is set, later calls take the outer else branch and only store the current
            // value again.
            sessionManager.set3_7Passed();
        } else {
            int filter = sessionManager.getFilter();
            sessionManager.setFilter(filter);

        }
    }

    /**
     * Encrypts a fixed message with a fixed key through AESCrypt. The exception is ignored, so a
     * GeneralSecurityException makes this return null.
     */
    public String getAESPasswordENC() {
        String encryptedMsg = null;
        try {
            encryptedMsg = AESCrypt.encrypt("password", "tgifoodswitch");
        } catch (GeneralSecurityException e) {
        }
        return encryptedMsg;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the country and language from the session again when the activity comes back from
        // being stopped.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), sessionManager.getDefaluAppCountry(), sessionManager.getDefaluAppLanguage());
    }

    /**
     * Makes the layout's Toolbar the support action bar with the up arrow shown. The built-in
     * title is hidden, so the toolbar_title TextView is the visible title.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A zero inset lets toolbar content start right next to the navigation icon.
        toolbar.setContentInsetStartWithNavigation(0);

        // This title is stored, but it stays hidden because of the next call.
        getSupportActionBar().setTitle(R.string.welcome);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

    }

    /**
     * Starts a new HostActivity with parent 0 and then finishes this one. CLEAR_TOP removes any
     * activities above an existing HostActivity in the task.
     */
    private void refreshActivity() {
        Intent intent = new Intent(this, HostActivity.class);
        intent.putExtra("parent", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Needs onCreate to have run, because bottom_navigation is only set there. The listener is
     * installed by then, so selecting scan here runs the scan case and reloads Vision2 after 100
     * ms.
     */
    public void checkScanButton() {

        parentActivity = 0;

        bottom_navigation.setSelectedItemId(R.id.scan);

    }

    /**
     * Hands the fragment to the pager adapter, then 100 ms later refreshes that page's action bar
     * and options menu. The page at pos must be a BaseFragment, or the cast in the posted task
     * throws.
     */
    public void switchFragment(int pos, Fragment f) {
        mTabsPagerAdapter.switchFragment(pos, f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseFragment) mTabsPagerAdapter.getItem(pos)).initActionBar();

                mTabsPagerAdapter.getItem(pos).getActivity().invalidateOptionsMenu();
            }
        }, 100);

    }


    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Pop the back stack if it has entries
        if (fm.getBackStackEntryCount() > 0) {

            Log.e("MainActivity", "popping backstack");
            // popBackStack is asynchronous, so the loop below still sees the fragments that were
            // present before the pop.
            fm.popBackStack();
            for (Fragment fragment : fm.getFragments()) {
                // Leaving a page opened from the More screen returns to it
                Log.e(TAG, "current fragment: " + fragment);
                // Matching is case-sensitive against the fragment's string form, which for a
                // Fragment begins with its simple class name. Each matching fragment posts its own
                // MoreFragment load.
                String currentFragment = String.valueOf(fragment);
                if (currentFragment.contains("privacyFragment") || currentFragment.contains("HelpSupportFragment") || currentFragment.contains("AboutUsFragment") || currentFragment.contains("ListsFragment") || currentFragment.contains("SearchFragment")) {
                    scan_select.setImageResource(R.drawable.scan_button);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadFragment(new MoreFragment());
                                toolbar_title.setText(getResources().getString(R.string.more));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                    if (!sessionManager.getModeFirstTime()) {
                        Vision2.renderdefaultScreen();
                    }
                    if (!sessionManager.getFilterFirstTime()) {
                        Vision2.renderdefaultScreen();
                    }
                }
            }

        } else {
            // Back is ignored while the download progress bar is showing
            try {
                // If the static progress bar is null, the exception is caught and printed, and the
                // back press is not passed on.
                if (Vision2.prbar_splash_dwl.getVisibility() == View.VISIBLE) {
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Clearing first keeps items from appearing twice when the menu is rebuilt after
        // invalidateOptionsMenu.
        menu.clear();
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.logout_or_registration:

                SessionManager sessionManager = getUserSessionManager();
                // A non-empty Firebase email means a user is signed in. That user is signed out,
                // the local lists are removed, the session fields are blanked and this activity
                // finishes behind the sign-in screen.
                if (!sessionManager.getFirebaseUserEmail().equals("")) {
                    Intent firebase = new Intent(this, FireBaseAuthActivity.class);
                    startActivity(firebase);
                    signOut();
                    getDatabaseHelperLocal(this).removeAllList();
                    // Has to run before the email is blanked two lines down, because it saves that
                    // email as the last user ID.
                    sessionManager.setLastUserID(sessionManager.getFirebaseUserEmail());
                    sessionManager.setLogoutKey("FSlogout");
                    sessionManager.setFirebaseUserEmail("");
                    sessionManager.setDocumentID("");
                    sessionManager.setFBBarcode("");
                    sessionManager.setEmailID("");
                    sessionManager.setPassword("");
                    finish();

                } else if (sessionManager.getFirebaseUserEmail().equals("") && Constants.USER_REGISTRATION.equalsIgnoreCase("YES")
                        || (Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))) {
                    Intent firebase = new Intent(this, FireBaseAuthActivity.class);
                    sessionManager.setLogoutKey("SKIP_LOGIN");
                    sessionManager.setDocumentID("");
                    startActivity(firebase);
                    finish();
                }
                return true;
            case R.id.my_account:
                Intent myaccount = new Intent(this, MyAccountActivity.class);
                startActivity(myaccount);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    public final int getCurrentPage() {
        return this.mCurrentPage;
    }

    public void deletePrimaryDb() {
        // Resolves the app's private database path for DATABASE_NAME and deletes that file. The
        // boolean result of delete is ignored.
        this.getDatabasePath(DATABASE_NAME).delete();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
