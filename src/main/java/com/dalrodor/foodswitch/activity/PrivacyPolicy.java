/*
 * Shows the bundled privacy policy page in a WebView under a custom toolbar and reports the screen
 * to Firebase Analytics. It also handles permission results for camera and storage. Each result is
 * sorted by the rationale flag and the current grant state into status 0 (denied, can ask again),
 * 1 (granted) or 2 (denied with no rationale), and stored through PrefsWrapper under
 * "camerapermissionstatus" or "storagepermissionstatus". A grant that arrives while
 * flag_terms_btn_click is true moves on to WaitForDBLoadingActivity and closes this screen.
 */
package com.dalrodor.foodswitch.activity;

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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PermissionsUtils;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

/**
 * This Activity is to display the Privacy Policy. It contains a WebView that
 * loads the Privacy Policy HTML from the app assets.
 * User Action: If user clicks back button, the activity is finished.
 */
public class PrivacyPolicy extends BaseActionBar {

    WebView webViewTerms;
    String url;
    String from_page;//from where this popup is called

    FirebaseAnalytics mFirebaseAnalytics;

    private SessionManager sessionManager;
    /**
     * Records which permission last came back as a rationale denial: 1 for camera, 2 for storage;
     * count_never_deny uses the same values for the status-2 case.
     */
    int count_deny=0;
    int count_never_deny=0;
    /**
     * Starts false; while true, a granted result forwards to the database loading screen instead
     * of staying here.
     */
    boolean flag_terms_btn_click=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Applies the country and language stored in the session to the base context's locale.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        sessionManager = getUserSessionManager();

        mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
        setScreenNavigation();

        // The shared layout's accept button is hidden, so this screen only displays the policy.
        Button buttonTerms= (Button) findViewById(R.id.btn_accept_terms);
        buttonTerms.setVisibility(View.GONE);

        initActionBar();
    }
    /**
     * Only value 2 (storage) acts; a camera denial passes 1 and returns with no effect.
     */
    public void checkStatus(int no)
    {
        // a denied storage permission closes the app
        if(no==2) {
            Utils.endApp(this);
        }

    }
    private void setCameraPermissionStatus( String permissiongranted) {

        // A true rationale means the user denied but can still be asked, so status 0 is stored.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,permissiongranted))
        {
            PrefsWrapper.with(this).setPermissionStatus("camerapermissionstatus",0);
            count_deny=1;
            checkStatus(1);

        }
        else
        {
            //check if permission is given
            if (ActivityCompat.checkSelfPermission(this, permissiongranted)
                    == PackageManager.PERMISSION_GRANTED) {
                PrefsWrapper.with(this).setPermissionStatus("camerapermissionstatus",1);
                if(flag_terms_btn_click==true)
                {
                    // A camera grant forwards without checking storage, while the storage branch
                    // below also requires the camera.
                    startActivity();
                }

            }
            else
            {

                //user denied with "never ask again"
                PrefsWrapper.with(this).setPermissionStatus("camerapermissionstatus",2);
                Log.e("PERMISSION","set to never ask again "+permissiongranted);
                count_never_deny=1;


            }

        }

    }

    private void setStoragePermissionStatus( String permissiongranted) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this,permissiongranted))
        {
            PrefsWrapper.with(this).setPermissionStatus("storagepermissionstatus",0);
            count_deny=2;
            checkStatus(2);

        }
        else
        {
            //check if permission is given
            if (ActivityCompat.checkSelfPermission(this, permissiongranted)
                    == PackageManager.PERMISSION_GRANTED) {
                PrefsWrapper.with(this).setPermissionStatus("storagepermissionstatus",1);
                //if user clicked accept btn user start activity
                if(flag_terms_btn_click==true)
                {
                    // Forwards only when both permissions are held. Example: storage granted but
                    // camera not yet granted, so the user stays on this screen.
                    if(PermissionsUtils.cameraPermissionCheck(this) ) {
                        startActivity();
                    }

                }

            }
            else
            {

                //user denied with "never ask again"
                PrefsWrapper.with(this).setPermissionStatus("storagepermissionstatus",2);
                Log.i("PERMISSION","set to never ask again "+permissiongranted);
                count_never_deny=2;


            }

        }

    }

    /**
     * Request code 103 is storage alone, 101 is camera alone and 100 is a combined request; the
     * single-permission codes read only the first entry.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 103: {
                // An empty permissions array, as for a cancelled request, is skipped.
                if(permissions.length>0) {
                    setStoragePermissionStatus( permissions[0]);
                }
                break;
            }
            case 101: {
                if(permissions.length>0) {
                    setCameraPermissionStatus(permissions[0]);
                }
                break;
            }
            case 100:{
                //store the status of each requested permission
                if(grantResults.length>0) {

                    // The loop is guarded by grantResults but walks permissions. Names are matched
                    // case-insensitively, and any other permission is ignored.
                    for(int i=0;i<permissions.length;i++)
                    {
                        if(permissions[i].equalsIgnoreCase("android.permission.CAMERA"))
                        {
                            setCameraPermissionStatus( permissions[i]);
                        }
                        else if(permissions[i].equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE"))
                        {
                            setStoragePermissionStatus( permissions[i]);
                        }
                    }

                    }
               break;
            }

            default:
                break;
        }
    }

    /**
     * Overloads the framework's startActivity(Intent) by name. It finishes this activity, so Back
     * from the loading screen does not return here.
     */
    public void startActivity()
    {
        Intent intent_db = new Intent(this,WaitForDBLoadingActivity.class);
        startActivity(intent_db);
        PrivacyPolicy.this.finish();


        return;
    }
    @Override
    public void onResume() {
        super.onResume();

        // The same string resource supplies both the screen name and the screen class override.
        mFirebaseAnalytics.setCurrentScreen(this,
                getResources().getString(R.string.screen_privacy_center_terms),
                getResources().getString(R.string.screen_privacy_center_terms));
    }

    @Override
    public void onBackPressed()
    {
// Back closes the screen directly, without the setScreenNavigationBack call made by the toolbar's
// up button.
finish();
}

    @Override
    protected void onStart() {
        super.onStart();
        url = "file:///android_asset/"+getString(R.string.privacy_policy_html);


        webViewTerms = (WebView) findViewById(R.id.webViewTerms);
        webViewTerms.loadUrl(url);
    }



    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title= (TextView) findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Removes the gap between the back arrow and the custom title TextView; the built-in title
        // is turned off below so only that TextView shows it.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar_title.setText(R.string.privacy_policy);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        final Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case android.R.id.home:
                finish();
                // Finishes first, then lets the base class record the backward navigation.
                setScreenNavigationBack();
                return true;

            default:return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Returns true only for an active network that is both connected and available; with no active
     * network getActiveNetworkInfo returns null, giving false.
     */
    public boolean isOnline()
    {
        Context context = getApplicationContext();
        ConnectivityManager conn_mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn_mgr.getActiveNetworkInfo();

        if ( networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()){
            return true;
        }
        return false;
    }

    /**
     * Any button on a dialog using this listener simply cancels that dialog.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    };



}
