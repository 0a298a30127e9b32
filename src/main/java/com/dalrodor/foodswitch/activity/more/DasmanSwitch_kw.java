/*
 * Shows an about screen for a partner institute. onCreate applies the stored country and language
 * locale, sets the entry transition, configures the toolbar and loads a bundled HTML page into a
 * WebView. Two rows share one click listener. It either opens ReadMoreActivity with a mode key
 * that names the institute's site, or starts a mail composer. onResume reports the screen to
 * Firebase Analytics, and the up button finishes with the back transition.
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

import java.util.Locale;

/**
 * This class is used for About DasmanSwitch_kw
 */
public class DasmanSwitch_kw extends BaseActionBar {

    View about_fs_view1, about_fs_view2, about_fs_view3;

    FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_dasman_switch);

        // Fetched here because onResume uses it, and onCreate always runs before onResume.
        mFirebaseAnalytics =FirebaseAnalytics.getInstance(this);

        // The locale comes from the country and language stored in the user session, and is
        // applied before initActionBar and initWebView read their resources.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();

        initWebView();

        RelativeLayout visit_us_rl = (RelativeLayout) findViewById(R.id.visit_us_rl);

        // The listener is a field initializer, so it already exists when onCreate runs and is not
        // null here.
        visit_us_rl.setOnClickListener(onClickListener);
        RelativeLayout email_us_rl = (RelativeLayout) findViewById(R.id.email_us_rl);

        email_us_rl.setOnClickListener(onClickListener);
    }

    /**
     * Handles the "visit us" and "email us" clicks
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view id picks the branch, and any other id falls through with nothing done. An
            // exception, such as no app being able to handle the intent, is printed and the screen
            // stays open.
            try {
                switch (view.getId()) {
                    case R.id.visit_us_rl:

                        // ReadMoreActivity switches on FROM_MODE, and this key selects the
                        // institute's page and title there.
                        Intent intent = new Intent(DasmanSwitch_kw.this, ReadMoreActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_MODE", "visit_DDI_kw");
                        intent.putExtras(bundle);
                        startActivity(intent);

                        break;
                    case R.id.email_us_rl:
                        // ACTION_SENDTO with a mailto URI limits the choice to mail apps. The
                        // subject is a country prefix plus the localized subject string. It goes
                        // through Uri.encode so spaces and non-ASCII text stay inside the query
                        // parameter.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:" + "lab@partner-org.example" +
                                "?cc=" + "" + "&subject=" + Uri.encode("Kuwait "+getResources().getString(R.string.foodswitch_email_sub))));
                        startActivity(emailIntent);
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
        // The same label is passed as screen name and as class override, so reports show it
        // instead of the activity's class name.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.menu_dasam_diabetes_institute), getResources().getString(R.string.menu_dasam_diabetes_institute));
    }

    /**
     * Initialisation of web view
     */
    private void initWebView() {
        boolean isArabic = false;
        isArabic = Locale.getDefault().toString().equals("ar_KW") ? true : false;
        WebView about_gl_webview = findViewById(R.id.webViewAboutBupa);
            // The page ships in the app's assets folder, so loading it needs no network.
            // MyWebViewClient is then set to receive the WebView's callbacks.
            about_gl_webview.loadUrl("file:///android_asset/about_damsonsswitch.htm");
        about_gl_webview.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Initialisation of the toolbar view
     */
    private void initActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.about_dasman);

        // Shows the up button, but hides the built-in title and logo, so the custom toolbar_title
        // TextView is the only title shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        // Replaces the default up arrow with this drawable.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        switch (item.getItemId()) {
            //To close the activity when Back button is clicked from action bar
            case android.R.id.home:
                // The activity finishes first, and then the back transition from BaseActionBar is
                // applied. Returning true marks the item as handled, while every other item goes
                // to the superclass.
                finish();
                setScreenNavigationBack();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    public void startActivity() {
        // ACTION_CALL dials at once, with no dialer shown, and needs the CALL_PHONE permission. A
        // missing permission surfaces as a SecurityException, which the catch prints.
        Intent callPhoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "555000"));
        try {
            startActivity(callPhoneIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
