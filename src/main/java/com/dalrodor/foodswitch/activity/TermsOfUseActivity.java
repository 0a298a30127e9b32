/*
 * Shows the bundled terms-of-use page in a WebView and records the user's acceptance before
 * continuing to WaitForDBLoadingActivity. When opened with the "FROM_MORE" extra equal to
 * "FROM_MORE", the screen only displays the terms: the accept button is hidden and a back arrow is
 * shown. Otherwise, accepting stores consent timestamps in the session. When a Firestore document
 * ID is known, it also merges the consent dates into that user's document. from_page is assigned
 * in onCreate and read later by initActionBar and onResume, so it must be set first. The
 * permission callbacks store camera and storage outcomes in preferences as 0 (denied, can ask
 * again), 1 (granted) or 2 (denied without rationale).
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

public class TermsOfUseActivity extends BaseActionBar {
    /**
     * Asset URL of the terms HTML, rebuilt in each onStart from the localised R.string.terms_html.
     */
    String url;
    WebView webViewTerms;
    private SessionManager sessionManager;

    /**
     * Value of the "FROM_MORE" extra, or an empty string when the intent has no extras.
     */
    String from_page;
    /**
     * Set to 1 after a camera denial that still allows a rationale, and to 2 after such a storage
     * denial.
     */
    int count_deny = 0;
    /**
     * Set to 1 or 2 when the camera or storage permission ends up denied with no rationale to
     * show.
     */
    int count_never_deny = 0;
    FirebaseFirestore db;
    /**
     * When true, a granted permission result moves straight on through startActivity().
     */
    boolean flag_terms_btn_click = false;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Shared dialog listener that only dismisses the dialog it is attached to.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);

        // Applies the session's default country and language to the base context before any
        // strings or resources are read below.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        Constants.initResources(TermsOfUseActivity.this);

        sessionManager = getUserSessionManager();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setScreenNavigation();

        Button btn_accept_terms = (Button) findViewById(R.id.btn_accept_terms);
        // With no extras, from_page falls back to "", so the equals checks here, in initActionBar
        // and in onResume have a value to compare.
        Bundle bundleType = getIntent().getExtras();
        if (bundleType != null) {
            from_page = bundleType.getString("FROM_MORE");
        } else {
            from_page = "";
        }

        // The "FROM_MORE" entry is read-only, so the accept button disappears; the normal entry
        // labels the button, using a fixed literal for the Constants.COUNTRY_NAME_KW country
        // instead of R.string.accept.
        if (!from_page.equals("")) {
            if (from_page.equals("FROM_MORE")) {
                btn_accept_terms.setVisibility(View.GONE);
            }
        } else {
            if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                btn_accept_terms.setText("قبول");
            } else {
                btn_accept_terms.setText(getResources().getString(R.string.accept));
            }
        }


        initActionBar();
        // Looks up the same view as btn_accept_terms.
        Button nextButton = (Button) findViewById(R.id.btn_accept_terms);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty document ID means there is no Firestore user record to update, so
                // consent is recorded only locally. startActivity() calls finish(), but finish
                // does not stop this handler, so the timestamp setters below still run.
                if (sessionManager.getDocumentID().equalsIgnoreCase("")) {
                    startActivity();

                    sessionManager.setGdprConsentDate(Utils.getCurrentTimestamp());
                    sessionManager.setTermsConsentDate(Utils.getCurrentTimestamp());
                    sessionManager.setPrivacyConsentDate(Utils.getCurrentTimestamp());

                } else {
                    pushDataToFiresStore();
                }
                //set terms and conditions accepted to the latest date
                sessionManager.setTerms_accepted_date(Constants.terms_updated_date);
            }
        });


    }

    /**
     * Records consent both locally and in Firestore, then leaves for the loading screen without
     * waiting for the write to finish.
     */
    private void pushDataToFiresStore() {


        // One Date is shared by all three consent fields so they carry an identical instant.
        Date currentTime = Calendar.getInstance().getTime();

        db = FirebaseFirestore.getInstance();
        sessionManager.setGdprConsentDate(Utils.getCurrentTimestamp());
        sessionManager.setTermsConsentDate(Utils.getCurrentTimestamp());
        sessionManager.setPrivacyConsentDate(Utils.getCurrentTimestamp());

        Map<String, Object> userObject = new HashMap<>();

        userObject.put("country_name", sessionManager.getCountryCode());
        userObject.put("gdpr_consent_datetime", currentTime);

        userObject.put("terms_consent_datetime", currentTime);

        userObject.put("privacy_policy_consent_datetime", currentTime);

        String userCollectionPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;

        // SetOptions.merge writes only these four fields and keeps any other fields already on the
        // user document. The success callback only logs, and failures are dropped.
        db.collection(userCollectionPath).document(sessionManager.getDocumentID()).set(userObject, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Status", "SuccessUpdate");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures are ignored
                    }
                });
        // Navigation happens immediately, so the activity may finish before the Firestore task
        // completes.
        startActivity();

    }

    /**
     * Ends the app when the status code is 2 (storage permission denied)
     */
    public void checkStatus(int permission) {

        // Only status 2, the storage-denied case, closes the app; any other value is ignored.
        if (permission == 2) {
            Utils.endApp(TermsOfUseActivity.this);
        }

    }

    /**
     * Checking the native permissions status
     */
    private void checkNativePermissions(int requestCode) {

        try {
            // Request codes used across this class are 100 for all permissions, 101 for camera and
            // 103 for storage. Any other code does nothing. Exceptions thrown by the request
            // helpers are reported to Crashlytics instead of crashing.
            switch (requestCode) {
                case 100:
                    PermissionsUtils.requestallPermission(TermsOfUseActivity.this);
                    break;
                case 101:
                    PermissionsUtils.requestCameraPermission(TermsOfUseActivity.this);
                    break;
                case 103:
                    PermissionsUtils.requestStoragePermission(TermsOfUseActivity.this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Checking the permissions status for Camera
     *
     * @param permission Permission Name
     */
    private void setCameraPermissionStatus(String permission) {

        // Order matters: a pending rationale means the user denied but can be asked again (status
        // 0). Otherwise a granted check gives status 1. Anything else is treated as
        // never-ask-again (status 2).
        if (ActivityCompat.shouldShowRequestPermissionRationale(TermsOfUseActivity.this, permission)) {
            PrefsWrapper.with(TermsOfUseActivity.this).setPermissionStatus("camerapermissionstatus", 0);
            count_deny = 1;
            // With 1, checkStatus leaves the app running, so a camera denial does not close the
            // app.
            checkStatus(1);
        } else if (ActivityCompat.checkSelfPermission(TermsOfUseActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
            PrefsWrapper.with(TermsOfUseActivity.this).setPermissionStatus("camerapermissionstatus", 1);

            if (flag_terms_btn_click) {
                startActivity();
            }


        } else {
            PrefsWrapper.with(TermsOfUseActivity.this).setPermissionStatus("camerapermissionstatus", 2);
            Log.e("PERMISSION", "set to never ask again " + permission);
            count_never_deny = 1;
        }
    }

    /**
     * Checking the permissions status for Storage
     *
     * @param permission Permission Name
     */
    private void setStoragePermissionStatus(String permission) {
        // Same three-way classification as the camera case, but a rationale-case denial (status 0)
        // calls checkStatus(2), which ends the app.
        if (ActivityCompat.shouldShowRequestPermissionRationale(TermsOfUseActivity.this, permission)) {
            PrefsWrapper.with(TermsOfUseActivity.this).setPermissionStatus("storagepermissionstatus", 0);
            count_deny = 2;

            checkStatus(2);
        } else if (ActivityCompat.checkSelfPermission(TermsOfUseActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
            PrefsWrapper.with(TermsOfUseActivity.this).setPermissionStatus("storagepermissionstatus", 1);

            if (flag_terms_btn_click) {
                // Storage alone is not enough; the flow continues only if camera permission is
                // also already held.
                if (PermissionsUtils.cameraPermissionCheck(TermsOfUseActivity.this)) {
                    startActivity();
                }
            }
        } else {
            PrefsWrapper.with(TermsOfUseActivity.this).setPermissionStatus("storagepermissionstatus", 2);
            Log.i("PERMISSION", "set to never ask again " + permission);
            count_never_deny = 2;
        }
    }


    /**
     * Checking the permissions status for Multiple Permissions
     *
     * @param requestCode  RequestCode
     * @param permissions  Permission Name
     * @param grantResults int Array having Permission status as 0 and 1 for Allow and deny
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Check which request we're responding to
        if (requestCode == 101) {
            // Codes 101 and 103 request a single permission, so only the first entry is examined.
            setCameraPermissionStatus(permissions[0]);
        } else if (requestCode == 103) {
            setStoragePermissionStatus(permissions[0]);
        } else if (requestCode == 100) {
            // An empty grantResults array means the request finished without results, so nothing
            // is recorded.
            if (grantResults.length > 0) {

                for (int i = 0; i < permissions.length; i++) {

                    // grantResults values are not read; each handler re-derives the status from
                    // live rationale and permission checks.
                    if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                        setCameraPermissionStatus(permissions[i]);

                    } else if (permissions[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        setStoragePermissionStatus(permissions[i]);
                    }

                }

            }
        }

    }

    /**
     * Overload with no arguments that opens the loading screen and finishes this activity so it is
     * not left on the back stack.
     */
    public void startActivity() {
        Intent intent = new Intent(TermsOfUseActivity.this,
                WaitForDBLoadingActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reports a different analytics screen name depending on whether the page was opened from
        // the "FROM_MORE" entry or from the sign-in flow.
        if (from_page.equals("FROM_MORE")) {

            mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_privacy_center_terms), getResources().getString(R.string.screen_privacy_center_terms));
        } else {
            mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_terms), getResources().getString(R.string.screen_terms));
        }
    }


    /**
     * Back is swallowed, so the user can leave only by accepting or through the toolbar home item.
     */
    @Override
    public void onBackPressed() {
        // Do nothing on click of back
    }

    @Override
    protected void onStart() {
        super.onStart();


        // Load the terms page bundled in the assets folder
        url = "file:///android_asset/" + getString(R.string.terms_html);
        webViewTerms = (WebView) findViewById(R.id.webViewTerms);

        // Reloads the asset page on every start.
        webViewTerms.loadUrl(url);
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txt_title = (TextView) findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        txt_title.setText(R.string.terms_of_use);


        // The toolbar_title TextView carries the title, so the default action-bar title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        if (!from_page.equals("")) {
            if (from_page.equals("FROM_MORE")) {
                // Only the "FROM_MORE" entry gets the custom back_button drawable as its up
                // indicator.
                Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                // The up/home item closes the screen, then calls setScreenNavigationBack().
                finish();
                setScreenNavigationBack();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Reports true only when an active network exists and is both connected and available.
     */
    public boolean isOnline() {

        ConnectivityManager
                cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }


}
