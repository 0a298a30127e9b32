/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the integer extra "data". A value of
 * 0, or no extra at all, gives the how-it-works page with a read-more link and a version and ID
 * line; any other value gives the disclaimer. initActionBar must run before the page is chosen,
 * because it is where urlid is read from the intent. Links tapped in the page open through an
 * ACTION_VIEW intent instead of loading in the WebView, and onResume reports the matching screen
 * name to Firebase Analytics.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.PrefsWrapper;

import java.util.Locale;

public class WebContentActivity extends BaseActionBar {
    TextView fbInstanceId;
    String url;
    String version;
    /**
     * 0 selects the how-it-works page and any other value the disclaimer; it is set in
     * initActionBar.
     */
    int urlid;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webcontent);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();
        TextView read_more = (TextView) findViewById(R.id.read_more);
        TextView foodswitch_faq = (TextView) findViewById(R.id.foodswitch_faq);

        read_more.setText(R.string.read_more);
        foodswitch_faq.setText(R.string.foodswitch_faq);
        // urlid was already read by initActionBar above, which is why that call has to come first.
        if (urlid == 0) {
            url = "file:///android_asset/" + getString(R.string.howworks_html);
            read_more.setVisibility(View.VISIBLE);

        } else {
            url = "file:///android_asset/" + getString(R.string.disclaimer_html);
            read_more.setVisibility(View.GONE);
        }
        // Opens ReadMoreActivity in faq mode; the link is visible only on the how-it-works page.
        read_more.setOnClickListener(v->{
            Intent intent = new Intent(WebContentActivity.this, ReadMoreActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("FROM_MODE", "faq");
            intent.putExtras(bundle);
            startActivity(intent);
        });
        initWebView();
    }

    private void initWebView() {
        WebView mWebView = (WebView) findViewById(R.id.webViewWebContent);
        mWebView.setWebViewClient(new WebViewClient() {
            // Links inside the page are opened outside the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The tapped link goes to an ACTION_VIEW intent, and returning true stops the
                // WebView from loading it itself.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebContentActivity.this.startActivity(myIntent);
                return true;
            }
        });
        // Loads the url chosen in onCreate, so this call must come after that choice.
        mWebView.loadUrl(url);
    }

    private void initActionBar() {
        /**  set action bar **/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setContentInsetStartWithNavigation(0);
        fbInstanceId = (TextView) findViewById(R.id.fbInstanceId);

        urlid = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which keeps the how-it-works default.
            urlid = bundle.getInt("data");
        }

        try {
            // If the package lookup fails, version stays null.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // with() is called only for its side effect and its result is discarded. The static
        // getString then reads the stored InsID value, defaulting to an empty string.
        PrefsWrapper.with(FoodSwitchApp.getAppContext());
        String instanceId = PrefsWrapper.getString("InsID", "");
        if (urlid == 0) {
            // Only the how-it-works page shows the version and ID line, and the ar_KW locale gets
            // Arabic labels.
            if (Locale.getDefault().toString().equals("ar_KW")) {
                fbInstanceId.setText("الإصدار: " + version + "\nهوية شخصية: " + instanceId);
            } else {
                fbInstanceId.setText("version: " + version + "\nid: " + instanceId);
            }
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String from_screen = getIntent().getStringExtra("FROM_SCREEN");
        // If FROM_SCREEN is howtheappworks, the title is picked by locale, and any other
        // FROM_SCREEN value sets no title. With no FROM_SCREEN, the title follows urlid.
        if (from_screen != null) {
            if (from_screen.equals("howtheappworks")) {
                if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
                    toolbarTitle.setText(getResources().getString(R.string.about_fs_menu));
                } else {
                    toolbarTitle.setText(getResources().getString(R.string.how_the_app_work));
                }
            }
        } else {
            if (urlid == 0) {
                toolbarTitle.setText(getResources().getString(R.string.frequently_asked_question));
            } else {
                toolbarTitle.setText(getResources().getString(R.string.disclaimer));
            }
        }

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
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                setScreenNavigationBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to Firebase Analytics on every resume, using the same urlid split as
        // the page choice; urlid is already set because onCreate runs first.
        if (urlid == 0) {
            mFirebaseAnalytics.setCurrentScreen(WebContentActivity.this, getResources().getString(R.string.menu_how_it_works), getResources().getString(R.string.menu_how_it_works));
        } else {
            mFirebaseAnalytics.setCurrentScreen(WebContentActivity.this, getResources().getString(R.string.menu_end_user_lic_aggry), getResources().getString(R.string.menu_end_user_lic_aggry));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
