/*
 * Shows a country-specific sponsor layout for a fixed delay, then routes the user onward. Large or
 * extra-large screens go to RestrictTabletActivity; other devices go through
 * startDBDownloaActivity, which picks between Firebase sign-in, terms of use and the
 * database-loading screen. The delay is 3000 ms for the KW country and 2000 ms otherwise, and
 * onDestroy cancels the pending post so a closed screen does not launch the next one. The Task
 * AsyncTask, checkServerUpdate and checkUpdateSum form a second route that compares stored update
 * timestamps with the current time. That route asks the server for a product update count and
 * opens DownloadActivity when the count is positive, sharing the flag fields and firstTimeStartApp
 * with the rest of the class.
 */
package com.dalrodor.foodswitch.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.DownloadActivity;
import com.dalrodor.foodswitch.activity.RestrictTabletActivity;
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.beans.PointXY;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.net.JSONDecode;
import com.dalrodor.foodswitch.net.UpdateClient;
import com.dalrodor.foodswitch.net.type.NetWorkCheck;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public class ColloborationActivity extends BaseActionBar {

     /**
      * Delay in milliseconds before routing; onCreate overwrites it according to the stored
      * country.
      */
     private int SPLASH_TIME_OUT = 2000;
    /**
     * Static, so other classes can see it; it is refreshed from SessionManager.isFirstTime in
     * onCreate, in Task.onPreExecute and in the popup's Not now handler.
     */
    public static boolean firstTimeStartApp;
    /**
     * 1440 * 60 = 86400, the number of seconds in 24 hours.
     */
    private static final long date24H = 1440 * 60;
    /**
     * Holds the server's product-update answer; a count above zero means a download is needed. The
     * group and switch flags are reset alongside it in Task.onPreExecute.
     */
    private PointXY flagProduct;
    private PointXY flagProductsGroup;
    private PointXY flagGroupSwitch;
    private final String TAG = this.getClass().getSimpleName().toString();
    /**
     * Created lazily by getDatabaseHelperCached on first request.
     */
    private DatabaseHelperCached databaseHelperCached =null;
    SessionManager sessionManager;
    private String loginCode;
    /**
     * Kept as a field so onDestroy can remove the splash callback posted through it.
     */
    private final Handler splashHandler = new Handler();

    FirebaseAnalytics mFirebaseAnalytics;
    LocaleHelper localeHelper;
    String device_locale_country;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so a layout exists; if the stored country matches none of its cases, no
        // content view is set.
        setSponserScreen();
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),getUserSessionManager().getDefaluAppCountry(),getUserSessionManager().getDefaluAppLanguage());

        Constants.initResources(ColloborationActivity.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        sessionManager = new SessionManager(ColloborationActivity.this);
        firstTimeStartApp = sessionManager.isFirstTime();
             // For a stored country equal to COUNTRY_NAME_KW, ignoring case, the splash lasts 3000
             // ms; every other country gets 2000 ms.
             if ((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                SPLASH_TIME_OUT = 3000;
            } else {
                SPLASH_TIME_OUT = 2000;
            }

            try {

                // The runnable runs on the main thread after SPLASH_TIME_OUT; any exception thrown
                // while posting is printed and sent to Crashlytics.
                splashHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isTablet(ColloborationActivity.this)) {
                            restrictTabletScreen();
                        } else {

                                startDBDownloaActivity();

                        }
                    }
                }, SPLASH_TIME_OUT);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        // Opens the same preferences file AccessCodeActivity writes; "logout" is the value when no
        // code has been stored.
        SharedPreferences settings = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
           loginCode =settings.getString("LOGIN_CODE","logout");

    }

    /**
     * Each branch compares the stored country ignoring case; HK and South Africa share the generic
     * activity_sponser layout.
     */
    private void setSponserScreen() {
        if ((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            setContentView(R.layout.activity_sponser_au);
        }else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_HK)){
            setContentView(R.layout.activity_sponser);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)){
            setContentView(R.layout.activity_sponser_in);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)){
            setContentView(R.layout.activity_sponser_nz);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)){
            setContentView(R.layout.activity_sponser);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_UK)){
            setContentView(R.layout.activity_sponser_uk);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_USA)){
            setContentView(R.layout.activity_sponser_us);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)){
            setContentView(R.layout.activity_sponser_fiji);
        }
        else if((getUserSessionManager().getDefaluAppCountry()).equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
            setContentView(R.layout.activity_sponser_kw);
        }
    }

    private void restrictTabletScreen() {
        Intent tablet = new Intent(this, RestrictTabletActivity.class);
        startActivity(tablet);
        finish();
    }

    /**
     * Masks screenLayout down to its size bits and counts LARGE or XLARGE as a tablet; for example
     * SCREENLAYOUT_SIZE_NORMAL (2) is below SCREENLAYOUT_SIZE_LARGE (3), so a normal phone returns
     * false.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    @Override
    protected void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString( R.string.screen_collaborator), getResources().getString( R.string.screen_collaborator));

    }

    @Override
    protected void onDestroy() {
        // Drops every pending message on splashHandler so the delayed routing cannot start another
        // activity after this one is gone.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Overrides the base accessor to create the cached helper on first use and return the same
     * instance afterwards.
     */
    @Override
    public DatabaseHelperCached getDatabaseHelperCached() {
        if (databaseHelperCached == null) {
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(this);
        }
        return databaseHelperCached;
        }

    /**
     * Long.parseLong throws NumberFormatException for text that is not a whole number;
     * Task.onPreExecute passes all three stored timestamps through here.
     */
    private long stringToLong( String userInactivity) {
        return Long.parseLong(userInactivity);
    }


    private void checkServerUpdate(String updateProduct, String updateGroup, String upgradeSwitch) {

        // The request is asynchronous; onSuccess or onFailure then calls checkUpdateSum to route
        // the user.
        UpdateClient.getCountProductUpdate(this, getString(R.string.product_update_url), updateProduct,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {

                        String responseString = "";
                        try {
                            // Decodes the body as UTF-8; if decoding fails, the empty string is
                            // handed to JSONDecode instead.
                            responseString = new String(response, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);

                            e.printStackTrace();
                        }
                        // checkUpdateExist turns the response text into the PointXY whose count
                        // checkUpdateSum inspects.
                        flagProduct = JSONDecode.checkUpdateExist(responseString);
                        checkUpdateSum();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseByte, Throwable error) {
                        // On failure the count is set to 0 and the status code to 10, so
                        // checkUpdateSum takes the normal start-up path.
                        flagProduct.setCount(0);
                        flagProduct.setStatusCode(10);
                        checkUpdateSum();
                    }
                });

    }


    /**
     * A product count above zero leads to DownloadActivity; a count of zero or less continues
     * normal start-up.
     */
    private void checkUpdateSum() {
        if (flagProduct.getCount() > 0) {
            startDownloadActivity();
        } else {
            startDBDownloaActivity();
        }
    }

    private void startDownloadActivity() {
        Intent downloadIntent = new Intent(this, DownloadActivity.class);
        startActivity(downloadIntent);
        finish();
    }

    private void startFirebaseActivity() {
        Intent fireBaseIntent = new Intent(this, FireBaseAuthActivity.class);
        startActivity(fireBaseIntent);
        finish();
    }

    /**
     * When USER_REGISTRATION is YES or optional (any case) and no Firebase email is stored,
     * sign-in comes first. Otherwise the terms screen is shown whenever the accepted date is
     * earlier than Constants.terms_updated_date, and WaitForDBLoadingActivity starts if not.
     * Example: accepted 100 and updated 200 gives the terms screen; accepted 200 and updated 200
     * goes straight to loading.
     */
    private void startDBDownloaActivity() {
        Long terms_updated_date = Constants.terms_updated_date;
        Long terms_accepted_date=sessionManager.getTerms_accepted_date();
       if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                if (sessionManager.getFirebaseUserEmail().equals("")) {
                    startFirebaseActivity();
                }else{
                    if (terms_accepted_date < terms_updated_date) {
                        Intent intent = new Intent(this, TermsOfUseActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent downLoadEnroll = new Intent(this, WaitForDBLoadingActivity.class);
                        startActivity(downLoadEnroll);
                        finish();
                    }
                }
        } else {
           if (terms_accepted_date < terms_updated_date) {
               Intent intent = new Intent(this, TermsOfUseActivity.class);
               startActivity(intent);
               finish();
           }else{
               Intent downLoadEnroll = new Intent(this, WaitForDBLoadingActivity.class);
               startActivity(downLoadEnroll);
               finish();
           }
        }
    }

    /**
     * Returns true only when there is an active network and it reports itself connected; with no
     * active network it returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shared OK handler that only closes the dialog.
     */
    DialogInterface.OnClickListener dialogOnClickListenerOk = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    };
    AlertDialog alertDialog;
    /**
     * Builds a non-cancelable update prompt whose message comes from the app_decstiption resource
     * rendered with Html.fromHtml.
     */
    private void showPopup(String description) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ColloborationActivity.this);

        builder.setTitle(getResources().getString(R.string.app_name)+ " " +getResources().getString(R.string.update));
        builder.setMessage(Html.fromHtml(getResources().getString(R.string.app_decstiption)));
        builder.setCancelable(false); // Boolean value to tell is the dialog is #cancelable or not
        builder.setPositiveButton(getResources().getString(R.string.update_caps),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))); // Opens the app's page in the Play Store
                        dialog.dismiss();
                        dialog.cancel();
                        finish(); // This method will finish your current activity
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); // Now just dismiss the dialog
                // Refreshes firstTimeStartApp from the session before continuing with the normal
                // routing.
                firstTimeStartApp = (new SessionManager(ColloborationActivity.this)).isFirstTime();
                startDBDownloaActivity();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }


    /**
     * onPreExecute gathers state on the main thread, doInBackground only waits, and onPostExecute
     * routes on the main thread.
     */
    private class Task extends AsyncTask<Void, Void, Boolean> {
        String lastUpdateProductData;
        String lastUpdateGroupData;
        String lastUpdateSwitchData;
        SessionManager sessionmanager;
        boolean checkNetworkState, past24Hour;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets all three flags so a later server reply or failure handler works on fresh
            // objects.
            flagProduct =new PointXY(-1, 0);
            flagProductsGroup =new PointXY(-1, 0);
            flagGroupSwitch =new PointXY(-1, 0);
            checkNetworkState = false;
            checkNetworkState = NetWorkCheck.checkNow(ColloborationActivity.this);
            sessionmanager = new SessionManager(ColloborationActivity.this);
            firstTimeStartApp = sessionmanager.isFirstTime();
            lastUpdateProductData = sessionmanager.getUpdateProductData();
            lastUpdateGroupData = sessionmanager.getUpdateGroupData();
            lastUpdateSwitchData = sessionmanager.getUpdateSwitchData();

            long currentInterval = Utils.getCurrentTimestamp();
            // True only when all three stored timestamps are earlier than the current timestamp;
            // with now at 5000, stored values 4000, 4999 and 4500 give true, but any one at 5000
            // or more gives false.
            past24Hour = stringToLong(lastUpdateProductData) < currentInterval && stringToLong(lastUpdateGroupData) < currentInterval && stringToLong(lastUpdateSwitchData) < currentInterval;
            }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // On a first start, no update check is made and routing continues at once.
            if (firstTimeStartApp) {
                // Continue to the next start-up screen
                startDBDownloaActivity();
            } else {
                if (past24Hour) {
                    // With a network the server check decides the next screen; without one,
                    // start-up continues after 1000 ms.
                    if (checkNetworkState) {
                        checkServerUpdate(lastUpdateProductData, lastUpdateGroupData, lastUpdateSwitchData);
                    } else {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                startDBDownloaActivity();
                            }
                        }, 1000);

                    }
                } else {
                    // When the stored timestamps are not yet due, start-up continues after 500 ms.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            startDBDownloaActivity();
                        }
                    }, 500);
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Sleeps 2000 ms in each case that skips the server check (offline, not due, or first
            // start), holding the splash before onPostExecute routes.
            if (!checkNetworkState || !past24Hour || firstTimeStartApp) {

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            return true;
        }
    }

}
