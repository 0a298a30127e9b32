/*
 * Shows a web page in a WebView, chosen by the FROM_MODE string extra that other screens pass,
 * such as the visit row in DasmanSwitch_kw. onCreate applies the locale, reads the mode, sets up
 * the toolbar, sets a matching title and loads the page. It then installs a WebViewClient that
 * keeps navigation inside the view and shows or hides a progress bar. onResume logs a screen_view
 * event. setScreenNavigation is overridden so the transition direction depends on the country.
 */
package com.dalrodor.foodswitch.activity.more;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;

public class ReadMoreActivity extends BaseActionBar {

    private ProgressBar prbar_splash_dw;
    private TextView title_name;
    private String from_mode_page;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_more);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = getIntent().getExtras();

        // With no extras at all the mode is the empty string, which reaches the final fallback
        // page below.
        if (bundle != null) {
            from_mode_page = bundle.getString("FROM_MODE");
        } else from_mode_page = "";

        setScreenNavigation();
        initActionBar();


        prbar_splash_dw = (ProgressBar) findViewById(R.id.prbar_splash_dwl);
        title_name = (TextView) findViewById(R.id.title_name);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        WebView webView = (WebView) findViewById(R.id.webView);
        // Pages loaded here may rely on scripts, so JavaScript is turned on before any load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Modes must match exactly, with letter case. Example: "visit_DDI_kw" sets the institute's
        // title and loads its site. "ph" loads a page without changing the layout's title text.
        // Any unknown mode, including the empty string, loads the project page's FAQ section.
        if (from_mode_page.equals("tll")) {
            title_name.setText(getResources().getString(R.string.read_more));
            webView.loadUrl("https://www.food.gov.uk/safety-hygiene/check-the-label");


        } else if (from_mode_page.equals("hsr")) {
            title_name.setText(getResources().getString(R.string.read_more));
            webView.loadUrl("http://www.healthstarrating.gov.au/internet/healthstarrating/publishing.nsf/Content/About-health-stars");

        } else if (from_mode_page.equals("visit_us_fs")) {

            title_name.setText(R.string.about_foodswitch);
            webView.loadUrl("https://www.research-org.example/projects/food-app");

        } else if (from_mode_page.equals("visit_us_tgi")) {

            title_name.setText(getResources().getString(R.string.about_the_george_institute));
            webView.loadUrl("https://www.research-org.example/about-us");

        } else if (from_mode_page.equals("visit_UOC_kw")) {

            title_name.setText(getResources().getString(R.string.about_canberra));
            webView.loadUrl("https://www.canberra.edu.au/research/institutes/health-research-institute");

        } else if (from_mode_page.equals("visit_PAFN_kw")) {

            title_name.setText(getResources().getString(R.string.about_pafn));
            webView.loadUrl("http://www.pafn.gov.kw/");

        } else if (from_mode_page.equals("visit_DDI_kw")) {

            title_name.setText(getResources().getString(R.string.about_dd_institute));
            webView.loadUrl("https://www.partner-org.example/");

        } else if (from_mode_page.equals("visit_salt_fs")) {

            title_name.setText(getResources().getString(R.string.action_on_salt));
            webView.loadUrl("http://www.actiononsalt.org.uk/");

        } else if (from_mode_page.equals("visit_sugar_fs")) {

            title_name.setText(getResources().getString(R.string.action_on_sugar));
            webView.loadUrl("http://www.actiononsugar.org/");

        } else if (from_mode_page.equals("ph")) {
            webView.loadUrl("https://www.research-org.example/projects/food-app");
        } else {
            webView.loadUrl("https://www.research-org.example/projects/food-app#FAQ");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each clicked link loads in this same WebView. Returning true stops the system
                // from handing it to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The bar shows at each page start, including pages opened from links.
                prbar_splash_dw.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                prbar_splash_dw.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hidden on error as well as on finish, so a failed load does not leave the bar
                // spinning.
                prbar_splash_dw.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        Bundle params = new Bundle();

        // Only the "tll" and "hsr" modes put a screen_name. All other modes log SCREEN_VIEW with
        // an empty bundle.
        if (from_mode_page.equals("tll")) {
            params.putString("screen_name", getResources().getString(R.string.screen_read_more_tll));
        }else if (from_mode_page.equals("hsr")) {
            params.putString("screen_name", getResources().getString(R.string.screen_read_more_hsr));
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }



    /**
     * Applies the screen transition animation for the current country
     */
    @Override
    public void setScreenNavigation() {

        // The stored country is compared ignoring case. Kuwait gets the push-right animations and
        // every other country gets push-left. onCreate calls this, so it sets the animation for
        // entering this screen.
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }else {

            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }


    }

    /**
     * Initialisation of the toolbar view
     */
    private void initActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // No toolbar title is set here. onCreate sets the title_name TextView for each mode, after
        // this method runs.
        toolbar.setContentInsetStartWithNavigation(0);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayUseLogoEnabled(false);

        // Replaces the default up arrow with this drawable, while the home icon and built-in title
        // stay hidden.
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }


    /**
     * Called whenever an item in your options menu is selected.
     *
     * @param item
     * @return Return true to consume the menu event here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        switch (item.getItemId()) {
            //To close the activity when Back button is clicked from action bar
            case android.R.id.home:
                // Finishes, then applies the back transition. True consumes the event, and other
                // items go to the superclass.
                finish();
                setScreenNavigationBack();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


}
