/*
 * Shows the Australian terms of use from a bundled HTML asset in a WebView and records the user's
 * acceptance. Accepting stores the consent dates in the session, merges them into the user's
 * Firestore document when a document ID exists, and opens WaitForDBLoadingActivity. When opened
 * with FROM set to "TOU_TEXT" the screen is read-only: the accept button is hidden, a back icon is
 * used and back presses close it. The permission methods save each camera and storage result as a
 * status of 0, 1 or 2, end the app on a storage denial that should show a rationale, and move on
 * only when flag_terms_btn_click is set.
 */
package com.dalrodor.foodswitch.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PermissionsUtils;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TermsOfUseAU extends BaseActionBar {
    WebView webViewTerms;
    String url, from_page;

    /**
     * Set to 1 after a camera denial and to 2 after a storage denial; count_never_deny records the
     * never-ask-again cases the same way.
     */
    int count_deny = 0;
    int count_never_deny = 0;
    boolean flag_terms_btn_click = false;
    private SessionManager sessionManager;
    FirebaseAnalytics mFirebaseAnalytics;
    FirebaseFirestore db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        // Apply the session's saved country and language to the base context for this screen.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        sessionManager = getUserSessionManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setScreenNavigation();

        Button accept_btn = (Button) findViewById(R.id.btn_accept_terms);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from_page = extras.getString("FROM");
        } else {
            from_page = "";
        }
        // Any FROM value other than "TOU_TEXT" leaves the button's layout text. The "accept" label
        // is set only when FROM is empty or the extras are missing.
        if (!from_page.equals("")) {
            if (from_page.equals("TOU_TEXT")) {
                accept_btn.setVisibility(View.GONE);
            }
        } else {
            accept_btn.setText(getResources().getString(R.string.accept));
        }

        initActionBar();

        accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Without a document ID there is nothing to update remotely, so only the local
                // consent dates are set. startActivity calls finish, but this handler keeps
                // running, so the dates and the terms date below are still stored.
                if (sessionManager.getDocumentID().equalsIgnoreCase("")) {
                    startActivity();
                    sessionManager.setGdprConsentDate(Utils.getCurrentTimestamp());
                    sessionManager.setTermsConsentDate(Utils.getCurrentTimestamp());
                    sessionManager.setPrivacyConsentDate(Utils.getCurrentTimestamp());
                } else {
                    pushDataToFiresStore();
                }

                // Runs on both paths and records which version of the terms was accepted.
                sessionManager.setTerms_accepted_date(Constants.terms_updated_date);
            }
        });
    }

    private void pushDataToFiresStore() {

        // One Date object is used for all three consent fields, so they hold the same moment.
        Date date = Calendar.getInstance().getTime();
        db = FirebaseFirestore.getInstance();
        sessionManager.setGdprConsentDate(Utils.getCurrentTimestamp());
        sessionManager.setTermsConsentDate(Utils.getCurrentTimestamp());
        sessionManager.setPrivacyConsentDate(Utils.getCurrentTimestamp());


        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("country_name", sessionManager.getCountryCode());
        userInfo.put("gdpr_consent_datetime", date);
        userInfo.put("terms_consent_datetime", date);
        userInfo.put("privacy_policy_consent_datetime", date);
        String COLLECTION_PATH = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;
        // A merge write changes only these four fields and keeps the document's other fields. The
        // write is asynchronous, and startActivity below runs without waiting for it.
        db.collection(COLLECTION_PATH)
                .document(sessionManager.getDocumentID())
                .set(userInfo, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Status", "SuccessUpdate");
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
        startActivity();
    }


    /**
     * Only status 2 ends the app. The camera path passes 1 and does nothing here, while the
     * storage path passes 2 and ends the app.
     */
    public void checkStatus(int status) {
        if (status == 2) {
            Utils.endApp(TermsOfUseAU.this);
        }
    }

    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    };

    /**
     * Request code 100 asks for all permissions, 101 for camera and 103 for storage;
     * onRequestPermissionsResult switches on the same numbers. Any exception is reported to
     * Crashlytics instead of being thrown.
     */
    private void checkNativePermissions(int permission_id) {

        try {
            if (permission_id == 100) {
                PermissionsUtils.requestallPermission(this);
            } else if (permission_id == 101) {
                PermissionsUtils.requestCameraPermission(this);
            } else if (permission_id == 103) {
                PermissionsUtils.requestStoragePermission(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    /**
     * Saves the camera status as 0 (rationale should be shown), 1 (granted) or 2 (otherwise). A
     * grant continues to the next screen only if flag_terms_btn_click is set.
     */
    private void setCameraPermissionStatus(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {

            PrefsWrapper.with(TermsOfUseAU.this).setPermissionStatus("camerapermissionstatus", 0);
            count_deny = 1;
            checkStatus(1);

        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_GRANTED) {

                PrefsWrapper.with(TermsOfUseAU.this).setPermissionStatus("camerapermissionstatus", 1);
                if (flag_terms_btn_click) {
                    startActivity();
                }
            } else {
                PrefsWrapper.with(TermsOfUseAU.this).setPermissionStatus("camerapermissionstatus", 2);
                //set to never ask again
                Log.e("PERMISSION", "set to never ask again " + permission);
                count_never_deny = 1;
            }
        }

    }

    private void setStoragePermissionStatus(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {
            PrefsWrapper.with(TermsOfUseAU.this).setPermissionStatus("storagepermissionstatus", 0);
            count_deny = 2;
            checkStatus(2);
        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_GRANTED) {
                PrefsWrapper.with(TermsOfUseAU.this).setPermissionStatus("storagepermissionstatus", 1);

                // A storage grant moves on only when camera permission is also held, so both must
                // be granted before the next screen opens.
                if (flag_terms_btn_click) {
                    if (PermissionsUtils.cameraPermissionCheck(this)) {
                        startActivity();
                    }
                }
                //set granted
            } else {
                PrefsWrapper.with(TermsOfUseAU.this).setPermissionStatus("storagepermissionstatus", 2);
                Log.i("PERMISSION", "set to never ask again " + permission);
                count_never_deny = 2;
                //set to never ask again
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 101: {
                setCameraPermissionStatus(permissions[0]);
            }
            break;

            case 103: {
                setStoragePermissionStatus(permissions[0]);
            }
            break;

            case 100: {
                // Results for the combined request are sent to the camera or storage handler by
                // comparing each permission's name; other names are ignored. The length check
                // skips the loop when nothing came back.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; ++i) {
                        if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            setCameraPermissionStatus(permissions[i]);
                        } else if (permissions[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            setStoragePermissionStatus(permissions[i]);
                        }

                    }

                }
            }
            break;
        }
    }


    /**
     * Opens the loading screen and finishes this one so that back does not return to the terms.
     */
    public void startActivity() {
        Intent intent = new Intent(this, WaitForDBLoadingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (from_page.equals("TOU_TEXT")) {
            mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_privacy_center_terms), getResources().getString(R.string.screen_privacy_center_terms));
        } else {
            mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_terms), getResources().getString(R.string.screen_terms));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does nothing on the first-run screen and
        // closes the screen only in the "TOU_TEXT" case.
        if (!from_page.equals("")) {
            if (from_page.equals("TOU_TEXT")) {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The asset file name comes from a string resource, so the locale in use picks which
        // bundled HTML file loads. It is reloaded on every start.
        url = "file:///android_asset/" + getString(R.string.terms_au_html);

        webViewTerms = (WebView) findViewById(R.id.webViewTerms);
        webViewTerms.loadUrl(url);

    }

    private void initActionBar() {

        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        // Up is always enabled, but its icon is replaced with back_button only in the "TOU_TEXT"
        // case.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar1.setContentInsetStartWithNavigation(0);
        toolbar_title.setText(R.string.terms_of_use);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        if (!from_page.equals("")) {
            if (from_page.equals("TOU_TEXT")) {
                Drawable myIcon1 = getResources().getDrawable(R.drawable.back_button);
                getSupportActionBar().setHomeAsUpIndicator(myIcon1);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // The toolbar's up button closes the screen and then calls the base class's
            // back-navigation hook.
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public boolean isOnline() {
        // Returns true only when there is an active network that is both connected and available;
        // with no active network it returns false.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        //the active network info may be null
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());

    }
}
