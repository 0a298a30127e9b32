/*
 * Shows the About screen for the institute. onCreate inflates the layout, applies the saved
 * locale, builds the toolbar, loads a bundled HTML page into a WebView, and wires two tappable
 * rows to one shared click listener. The email row opens a mail composer addressed to a fixed
 * contact, with a subject from resources that gets a prefix under a Kuwait Arabic locale. The
 * visit row opens ReadMoreActivity in its "visit_us_tgi" mode. onResume reports the screen name to
 * Firebase Analytics each time the screen comes to the front.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.ActivityNotFoundException;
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
 * {@link BaseActionBar} activity screen purpose to display about text on
 * WebView according to language with email and visit options
 */

public class AboutTGI extends BaseActionBar {


    /**
     * Assigned in onCreate, which always runs before onResume, so the setCurrentScreen call there
     * sees a non-null instance.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tgi);

        // obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), this.getUserSessionManager().getDefaluAppCountry(), this.getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();
        initWebView();

        // Both rows share onClickListener, which tells them apart by view id. That field is
        // initialised when the activity object is constructed, so it already exists when onCreate
        // attaches it.
        RelativeLayout address1RLayout = (RelativeLayout) findViewById(R.id.email_us_rl);
        address1RLayout.setOnClickListener(onClickListener);

        RelativeLayout address2RLayout = (RelativeLayout) findViewById(R.id.visit_us_rl);
        address2RLayout.setOnClickListener(onClickListener);
    }

    /**
     * display about text from the localized html asset
     */
    private void initWebView() {

        // The file name comes from a string resource, so the configuration in effect decides which
        // localized HTML asset is loaded.
        String url = "file:///android_asset/"
                + getString(R.string.about_tgi_html);

        WebView mWebView = (WebView) findViewById(R.id.webViewAboutBupa);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyWebViewClient());

    }

    /**
     * set custom toolbar as per screen
     */
    private void initActionBar() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setContentInsetStartWithNavigation(0);
        // Safe to call only after setSupportActionBar; before it, getSupportActionBar would return
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.menu_tgi);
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
        // Only the up button is consumed, by closing the screen and returning true. Other items go
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same string resource is passed as both the screen name and the screen class
        // override.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.menu_george_institute), getResources().getString(R.string.menu_george_institute));
    }


    /**
     * Listener for sending an email or opening the visit page.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                case R.id.email_us_rl:


                    // Locale.toString gives language_COUNTRY, so Arabic in Kuwait yields "ar_KW".
                    // The match ignores case and then prefixes "Kuwait " to the subject. Any other
                    // locale, including one with a variant or script suffix, keeps the plain
                    // subject.
                    String defaultCountry = Locale.getDefault().toString();
                    String mailsubject = getResources().getString(R.string.foodswitch_email_sub);
                    if (defaultCountry.equalsIgnoreCase("ar_KW")) {
                        mailsubject = "Kuwait " + getResources().getString(R.string.foodswitch_email_sub);
                    }


                    // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail
                    // addresses. The cc parameter stays empty, and Uri.encode percent-encodes the
                    // subject, so "Kuwait X" becomes "Kuwait%20X".
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    String uriText =
                            "mailto:"
                                    + "contact@partner-a.example"
                                    + "?cc="
                                    + ""
                                    +
                                    "&subject="
                                    + Uri.encode(mailsubject);
                    Uri uri = Uri.parse(uriText);
                    send.setData(uri);
                    try {
                        startActivity(send);
                    } catch (ActivityNotFoundException e) {
                        // No app handles mailto, so the tap does nothing.
                    }

                    break;
                case R.id.visit_us_rl:

                    // The FROM_MODE value "visit_us_tgi" distinguishes this launch from the other
                    // ReadMoreActivity launches in these screens.
                    Intent startReadMore = new Intent(AboutTGI.this, ReadMoreActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("FROM_MODE",
                            "visit_us_tgi");
                    startReadMore.putExtras(extras);
                    AboutTGI.this.startActivity(startReadMore);

                    break;

                // Views other than the two rows reach here and the click has no effect.
                default:
                    break;
            }
        }
    };

}
