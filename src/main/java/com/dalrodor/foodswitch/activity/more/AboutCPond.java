/*
 * Shows an about page with a fixed bundled HTML file in a WebView, after applying the stored
 * locale and building a custom toolbar. Two rows share one click listener: the visit row opens an
 * external URL from resources, and the email row opens a mail composer with a preset subject.
 * onResume reports the screen name to Firebase Analytics each time the screen returns to the
 * front.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

public class AboutCPond extends BaseActionBar {

    FirebaseAnalytics mFirebaseAnalytics;
    View about_fs_view1,about_fs_view2,about_fs_view3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_c_pond);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),
                getUserSessionManager().getDefaluAppCountry(),
                getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();
        initWebView();

        ((RelativeLayout) findViewById(R.id.visit_us_rl)).setOnClickListener(onClickListener);
        ((RelativeLayout) findViewById(R.id.email_us_rl)).setOnClickListener(onClickListener);
    }


    /**
     * One listener serves both rows and dispatches on view id; onCreate attaches it. Any exception
     * while building or starting an intent, such as ActivityNotFoundException when no app handles
     * it, is printed and the tap does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.visit_us_rl: {
                        // ACTION_VIEW with the URL string lets the system choose the app that
                        // opens it, usually a browser.
                        Intent rate_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.visit_foodswitch_url)));
                        startActivity(rate_intent);
                    }
                    break;
                    case R.id.email_us_rl:
                        // fromParts builds a mailto URI with the address as its scheme-specific
                        // part, so ACTION_SENDTO offers only apps that handle mailto. The subject
                        // travels as an extra, not in the URI.
                        Intent email_intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getResources().getString(R.string.foodswitch_contactus), null));
                        email_intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.foodswitch_email_sub));
                        startActivity(email_intent);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so coming back from the browser or
        // mail app logs the screen again. The same string is passed as both the screen name and
        // the class override.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.menu_about_c_pond), getResources().getString(R.string.menu_about_c_pond));
    }

    private void initWebView() {

        // The file name is fixed here, so unlike pages named through string resources it does not
        // change with the locale.
        String url = "file:///android_asset/about_c_pond.htm";

        WebView webViewCopyRights = (WebView) findViewById(R.id.webViewAboutBupa);
        webViewCopyRights.loadUrl(url);
        // Once a WebViewClient is set, links tapped inside the page go to that client instead of
        // being handed to the system.
        webViewCopyRights.setWebViewClient(new MyWebViewClient());
    }

    /**
     * The toolbar must be installed as the support action bar before getSupportActionBar is used.
     * setContentInsetStartWithNavigation(0) removes the default gap between the Up icon and the
     * custom title view.
     */
    private void initActionBar() {
        Toolbar dynamicToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(dynamicToolbar);
        TextView title_text_view = (TextView) findViewById(R.id.toolbar_title);
        title_text_view.setText(R.string.about_c_pond);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dynamicToolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
//Set the icon for back button at actionbar
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the screen and then runs the base class's back-navigation hook; other items
        // go to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This is a no-argument overload. The inner call passes an Intent, so it resolves to
     * Activity.startActivity(Intent), not back to this method. ACTION_CALL dials at once without a
     * dialer confirmation, and failures such as a missing call permission are printed rather than
     * thrown.
     */
    public void startActivity() {
        Uri mobile_number_uri = Uri.parse("tel:" + "5550100");
        Intent callIntent = new Intent(Intent.ACTION_CALL, mobile_number_uri);
        try {
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
