/*
 * Shows a Planetary Health information screen. onCreate inflates the layout and applies the saved
 * country and language through LocaleHelper, then builds the toolbar and the web content in that
 * order. The page body is a bundled HTML asset whose file name comes from a string resource. A
 * Read more link opens ReadMoreActivity in its "ph" mode, and the toolbar's up button closes the
 * screen.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * {@link BaseActionBar} activity screen purpose to show about Planetary Health
 * screen which contains WebView for displaying information on the basis of
 * country specific
 */

public class AboutPlanetaryHealth extends BaseActionBar {

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar and initWebView, because both look up views
        // in it by id and would get null without it.
        setContentView(R.layout.activity_panetary_health);

        // obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Country and language come from the user session held by BaseActionBar. This runs before
        // initActionBar and initWebView, which both read string resources.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();
        initWebView();


    }

    /**
     * get country specific screen on web view for displaying information
     */
    private void initWebView() {

        TextView read_more = (TextView) findViewById(R.id.read_more);
        read_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The FROM_MODE value "ph" sets this launch apart from the other screens here,
                // which open ReadMoreActivity with their own values.
                Intent startReadMore = new Intent(AboutPlanetaryHealth.this,
                        ReadMoreActivity.class);
                Bundle extras = new Bundle();
                extras.putString("FROM_MODE",
                        "ph");
                startReadMore.putExtras(extras);
                AboutPlanetaryHealth.this.startActivity(startReadMore);
            }
        });
        String url = "file:///android_asset/"
                + getString(R.string.planetary_health_html);

        WebView mWebView = (WebView) findViewById(R.id.webViewWebContent);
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
        // Removes the default gap between the up icon and the custom title view.
        toolbar.setContentInsetStartWithNavigation(0);
        // getSupportActionBar is non-null here only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.about_planetary_health);
        // The built-in title is hidden so that only the toolbar_title TextView shows text.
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
        // Only the home (up) item is handled here, and returning true keeps the superclass from
        // also acting on it. Any other item falls through to super.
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

    }


}
