/*
 * A shared base activity that its subclasses extend to get a loading dialog, lazily built database
 * and session helpers, slide transitions that follow the selected country, and one common options
 * menu. The database helper getters are static and cache each helper in a static field, so every
 * screen shares a single instance. The session manager and one cached-database reference are kept
 * per activity instead. Every menu selection first re-applies the stored country and language
 * through LocaleHelper, then either starts the matching screen or falls back to the superclass
 * handler.
 */
package com.dalrodor.foodswitch.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.more.AboutBupa;
import com.dalrodor.foodswitch.activity.more.AboutCPond;
import com.dalrodor.foodswitch.activity.more.AboutDDInstituteKW;
import com.dalrodor.foodswitch.activity.more.AboutFijiNatUniv;
import com.dalrodor.foodswitch.activity.more.AboutFoodSwitch;
import com.dalrodor.foodswitch.activity.more.AboutLabel;
import com.dalrodor.foodswitch.activity.more.AboutNIHI;
import com.dalrodor.foodswitch.activity.more.AboutNortWestern;
import com.dalrodor.foodswitch.activity.more.AboutOneBraveIdea;
import com.dalrodor.foodswitch.activity.more.AboutPAFNutritionKW;
import com.dalrodor.foodswitch.activity.more.AboutSettings;
import com.dalrodor.foodswitch.activity.more.AboutTGI;
import com.dalrodor.foodswitch.activity.more.AboutTheTrial;
import com.dalrodor.foodswitch.activity.more.AboutUOfCanberraKW;
import com.dalrodor.foodswitch.activity.more.ActionOnSalt;
import com.dalrodor.foodswitch.activity.more.ActionOnSugar;
import com.dalrodor.foodswitch.activity.more.OnBoardingActivity;
import com.dalrodor.foodswitch.activity.more.PurchaseTrackingTutorialActivity;
import com.dalrodor.foodswitch.activity.more.SupportingOrganisation;
import com.dalrodor.foodswitch.activity.more.WebContentActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.database.DatabaseHelper;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.database.DatabaseHelperLocalOld;
import com.dalrodor.foodswitch.database.DatabaseHelperLocalReskin;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.Locale;

public class BaseActionBar extends AppCompatActivity {
    /**
     * Static flag set to true in onCreate of any subclass instance; nothing in this class ever
     * sets it back to false, so once set it stays true for as long as the class stays loaded.
     */
    public static boolean wasActivitycalled;
    /**
     * Created on the first showProgressDialog call and reused after that, so repeated show and
     * hide calls work on one dialog per activity.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Built lazily by getUserSessionManager; read it through that getter rather than directly,
     * because it stays null until the first call.
     */
    private SessionManager userSessionManager;
    /**
     * Per-activity cached-database reference filled by getDatabaseHelperCached, separate from the
     * static databaseHelperCacheds field below.
     */
    private DatabaseHelperCached databaseHelperCached;
    /**
     * Each static helper below is shared by all activities and created only once, built with the
     * context from the first getter call.
     */
    private static DatabaseHelper databaseHelper;
    private static DatabaseHelperLocalReskin databaseHelperLocalReskin;
    private static DatabaseHelperLocalOld databaseHelperLocalOld;
    private static DatabaseHelperLocal databaseHelperLocal;
    private static DatabaseHelperCached databaseHelperCacheds;


    /**
     * Builds an indeterminate dialog with the loading text on the first call, then shows it; later
     * calls reuse and re-show the same dialog.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling this before
     * showProgressDialog or calling it twice does nothing.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Lazy static accessor: the first call builds the helper from the given context and stores it,
     * and later calls ignore their argument and return that stored instance. The other static
     * database getters follow the same pattern.
     */
    public static DatabaseHelperLocal getDatabaseHelperLocal(Context context) {
        if (databaseHelperLocal == null) {
            databaseHelperLocal = new DatabaseHelperLocal(context);
        }
        return databaseHelperLocal;
    }

    public static DatabaseHelperLocalOld getDatabaseHelperLocalOld(Context context) {
        if (databaseHelperLocalOld == null) {
            databaseHelperLocalOld = new DatabaseHelperLocalOld(context);
        }
        return databaseHelperLocalOld;
    }

    public static DatabaseHelperLocalReskin getDatabaseHelperLocalReskin(Context context) {
        if (databaseHelperLocalReskin == null) {
            databaseHelperLocalReskin = new DatabaseHelperLocalReskin(context);
        }
        return databaseHelperLocalReskin;
    }

    public static DatabaseHelper getDatabaseHelper(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }


    /**
     * Calls super first, as the framework requires, then raises the shared wasActivitycalled flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wasActivitycalled = true;
    }

    /**
     * Plays a forward transition for the next screen; when the stored country matches the KW
     * country constant, the right-push animations are used instead of the left ones, which mirrors
     * the direction. Call it right after startActivity or finish so the override applies to that
     * change.
     */
    public void setScreenNavigation() {
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Mirror of setScreenNavigation for going back: KW gets the left-push pair and every other
     * country gets the right-push pair, so the back movement runs opposite to the forward one.
     */
    public void setScreenNavigationBack() {
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Set the locale of app depending on current selected country and language
     */
    private void setLocaleforCurrentCountry() {
        Locale locale = null;
        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_AUSTRALIA);
        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            if (Constants.DEFAULT_APP_LANGUGAE.equalsIgnoreCase(Constants.LOCALE_ENGLISH))
                locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                        Constants.COUNTRY_CODE_HONGKONG);
            else
                locale = new Locale(Constants.LOCALE_CODE_TRDITIONAL_CHINESE,
                        Constants.COUNTRY_CODE_HONGKONG);

        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_INDIA);

        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_NEW_ZEALAND);

        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_SOUTH_AFRICA);

        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_UK);

        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_USA);
        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                    Constants.COUNTRY_CODE_FIJI);
        } else if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            if (Constants.DEFAULT_APP_LANGUGAE.equalsIgnoreCase(Constants.LOCALE_ENGLISH))
                locale = new Locale(Constants.LOCALE_CODE_ENGLISH,
                        Constants.COUNTRY_CODE_KUWAIT);
            else
                locale = new Locale(Constants.LOCALE_CODE_ARABIC,
                        Constants.COUNTRY_CODE_KUWAIT);

        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Call this method after API 17
            configuration.setLocale(locale);
        } else {
            // Call this method before API 17 (deprecation)
            configuration.locale = locale;
        }
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Writes the title onto the support action bar, not the window title, so it only has an effect
     * in activities that have a support action bar.
     */
    public void setTitle(String s) {
        getSupportActionBar().setTitle(s);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears the menu before inflating so that building the menu again does not add the
        // default items a second time.
        menu.clear();
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Re-applies the saved country and language to the base context before any branch runs, so
        // the screen opened below starts with the user's current locale.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),
                getUserSessionManager().getDefaluAppCountry(),
                getUserSessionManager().getDefaluAppLanguage());
        // Each known item starts its screen and returns true to mark the event as handled; any
        // other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.about_canberra:
                startActivity(new Intent(this, AboutUOfCanberraKW.class));
                return true;
            case R.id.about_dd_institute:
                startActivity(new Intent(this, AboutDDInstituteKW.class));
                return true;
            case R.id.about_fiji_national_university:
                startActivity(new Intent(this, AboutFijiNatUniv.class));
                return true;
            case R.id.about_label_insight:
                startActivity(new Intent(this, AboutLabel.class));
                return true;
            case R.id.about_northwestern_university:
                startActivity(new Intent(this, AboutNortWestern.class));
                return true;
            case R.id.about_one_brave_idea:
                startActivity(new Intent(this, AboutOneBraveIdea.class));
                return true;
            case R.id.about_pafn:
                startActivity(new Intent(this, AboutPAFNutritionKW.class));
                return true;
            case R.id.action_About_the_trial:
                startActivity(new Intent(this, AboutTheTrial.class));
                return true;
            case R.id.action_C_POND:
                startActivity(new Intent(this, AboutCPond.class));
                return true;
            case R.id.action_NIHI:
                startActivity(new Intent(this, AboutNIHI.class));
                return true;
            case R.id.action_about_bupa:
                startActivity(new Intent(this, AboutBupa.class));
                return true;
            case R.id.action_about_foodswitch:
                startActivity(new Intent(this, AboutFoodSwitch.class));
                return true;
            case R.id.action_about_supporting:
                startActivity(new Intent(this, SupportingOrganisation.class));
                return true;
            case R.id.action_about_tgi:
                startActivity(new Intent(this, AboutTGI.class));
                return true;
            case R.id.action_filter:
                startActivity(new Intent(this, FilterActivity.class));
                return true;
            case R.id.action_langugae_settings:
                startActivity(new Intent(this, CountrySelectionActivity.class));
                return true;
            case R.id.mode_btn:
                startActivity(new Intent(this, ModeActivity.class));
                return true;
            case R.id.action_feedback:
                // ACTION_SENDTO with a mailto URI limits the choice to email apps; the address and
                // subject come from string resources.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // Uri.encode percent-escapes the subject so that it survives inside the query
                // string; a subject such as "A B" becomes "A%20B".
                intent.setData(Uri.parse("mailto:" + getResources().getString(R.string.feedback_email_add) + "?cc=" + "" + "&subject=" + Uri.encode(getResources().getString(R.string.foodswitch_feedback))));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles mailto, so the tap does nothing.
                }
                // Returns true even when no email app was found, so the selection counts as
                // handled either way.
                return true;
            case R.id.action_how_it_works:
                // The "data" extra chooses what WebContentActivity shows: 0 for how-it-works here,
                // and 1 for the disclaimer below.
                Intent intent1 = new Intent(this, WebContentActivity.class);
                intent1.putExtra("data", 0);
                startActivity(intent1);
                return true;
            case R.id.action_disclaimer:
                Intent intent2 = new Intent(this, WebContentActivity.class);
                intent2.putExtra("data", 1);
                startActivity(intent2);
                return true;
            case R.id.action_remote_config:
                startActivity(new Intent(this, RemoteConfigActivity.class));
                return true;
            case R.id.action_setting:
                startActivity(new Intent(this, AboutSettings.class));
                return true;
            case R.id.action_help:
                try {
                    // Chooses the tutorial by matching HostActivity's static toolbar title against
                    // the purchase-tracking string, case-insensitively; any other title opens the
                    // general onboarding screen.
                    if (HostActivity.toolbar_title.getText().toString().equalsIgnoreCase(getString(R.string.purchase_tracking)))
                        startActivity(new Intent(this, PurchaseTrackingTutorialActivity.class));
                    else
                        startActivity(new Intent(this, OnBoardingActivity.class));

                } catch (Exception e) {
                    // Any exception, for example when the toolbar title view is not set, is
                    // printed and nothing is launched, but the item is still reported as handled.
                    e.printStackTrace();
                }
                return true;
            case R.id.action_on_salt:
                startActivity(new Intent(this, ActionOnSalt.class));
                return true;
            case R.id.action_on_sugar:
                startActivity(new Intent(this, ActionOnSugar.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Lazily creates a SessionManager bound to this activity and keeps it for the activity's
     * lifetime; each activity instance gets its own manager.
     */
    public SessionManager getUserSessionManager() {
        if (userSessionManager == null) {
            initUserSessionManager();
        }
        return userSessionManager;
    }

    /**
     * Per-instance lazy lookup that passes this activity to
     * DatabaseHelperCached.getHelperCachedInstance and keeps the result in the instance field.
     */
    public DatabaseHelperCached getDatabaseHelperCached() {
        if (databaseHelperCached == null) {
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(this);
        }
        return databaseHelperCached;
    }

    /**
     * Static version of the lookup above for callers that only have a Context; the first result is
     * stored in the static field and returned on every later call.
     */
    public static DatabaseHelperCached getDatabaseHelperCacheds(Context context) {
        if (databaseHelperCacheds == null) {
            databaseHelperCacheds = DatabaseHelperCached.getHelperCachedInstance(context);
        }
        return databaseHelperCacheds;
    }


    private void initUserSessionManager() {
        userSessionManager = new SessionManager(this);
    }
}
