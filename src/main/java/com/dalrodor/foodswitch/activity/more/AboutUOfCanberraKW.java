/*
 * Shows the About screen for the partner university in the Kuwait setup. onCreate inflates the
 * layout, applies the saved locale, builds the toolbar, loads one of two bundled HTML pages, and
 * attaches a shared click listener to a visit row and an email row. The page is Arabic only when
 * the default locale is exactly ar_KW, and English otherwise. Email opens a mail composer with a
 * Kuwait-prefixed subject, visit opens ReadMoreActivity in its "visit_UOC_kw" mode, and onResume
 * reports the screen name to Firebase Analytics.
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
 * {@link BaseActionBar} activity class get information related to the
 * partner university.
 */


public class AboutUOfCanberraKW extends BaseActionBar {


    FirebaseAnalytics mFirebaseAnalytics;

    View about_fs_view1,about_fs_view2,about_fs_view3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_canberra);

        // obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), this.getUserSessionManager().getDefaluAppCountry(), this.getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();
        initWebView();

        // Both rows use the one listener field, built at construction time, which branches on the
        // clicked view's id.
        RelativeLayout visitUsRL = (RelativeLayout) findViewById(R.id.visit_us_rl);
        visitUsRL.setOnClickListener(onClickListener);
        RelativeLayout emailUsRL = (RelativeLayout) findViewById(R.id.email_us_rl);
        emailUsRL.setOnClickListener(onClickListener);

    }



    @Override
    protected void onResume(){
        super.onResume();

        // Runs on every return to the foreground, after onCreate has assigned mFirebaseAnalytics.
        // The same string serves as screen name and class.
        mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.menu_university_of_canberra), getResources().getString(R.string.menu_university_of_canberra));
    }

    /**
     * Method that helps to get html from asset
     */
    private void initWebView() {

        String url;
        // Unlike the check in AboutTGI, this comparison is case-sensitive, so only exactly "ar_KW"
        // selects the Arabic page. For example, "en_KW" or "ar_SA" load the English one.
        if (Locale.getDefault().toString().equals("ar_KW")) {
            url = "file:///android_asset/"
                    + "about_canberra_arabic.htm";
        } else {
            url = "file:///android_asset/"
                    + "about_canberra_eng.htm";
        }

        WebView mWebView = (WebView) findViewById(R.id.webViewAboutBupa);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyWebViewClient());

    }

    /**
     * Method that helps to initialize and set custom toolbar to this activity
     */
    private void initActionBar() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.about_canberra);
        // Requires setSupportActionBar to have run, otherwise getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen and returns true. Every other item is left to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Adds nothing to the default back handling, so the back key leaves without the
        // setScreenNavigationBack call that the up button makes.
        super.onBackPressed();
    }


    /**
     * Listener for {@link RelativeLayout} onClick events.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // One try block covers both branches. If no app handles the mailto intent,
            // startActivity throws and the exception is printed instead of ending the screen.
            try {
                switch (v.getId()) {


                    case R.id.email_us_rl:

                        Intent send = new Intent(Intent.ACTION_SENDTO);
                        // Here the subject always carries the "Kuwait " prefix, whatever the
                        // locale. Uri.encode percent-encodes it before it is appended after an
                        // empty cc parameter.
                        String uriText =
                                "mailto:" + "contact@partner-b.example"
                                        + "?cc="+""+"&subject="
                                        + Uri.encode("Kuwait "+getResources().getString(R.string.foodswitch_email_sub));

                        Uri uri = Uri.parse(uriText);
                        send.setData(uri);
                        startActivity(send);

                        break;
                    case R.id.visit_us_rl:

                        Intent startReadMore = new Intent(AboutUOfCanberraKW.this, ReadMoreActivity.class);
                        Bundle extras = new Bundle();
                        // "visit_UOC_kw" is the FROM_MODE value for this screen and differs from
                        // the values the other screens send to ReadMoreActivity.
                        extras.putString("FROM_MODE", "visit_UOC_kw");
                        startReadMore.putExtras(extras);
                        AboutUOfCanberraKW.this.startActivity(startReadMore);

                        break;
                }
            }catch(Exception e){e.printStackTrace();}
        }
    };


    /**
     * A public no-argument overload that places a call to a fixed tel: number with ACTION_CALL.
     * Any exception from startActivity, such as one raised when the call permission is not granted
     * or no app handles the intent, is printed and otherwise ignored.
     */
    public void startActivity() {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
        try {
             startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
