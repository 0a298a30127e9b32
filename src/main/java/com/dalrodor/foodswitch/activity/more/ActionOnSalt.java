/*
 * Shows the Action on Salt information screen. onCreate inflates the layout, applies the saved
 * locale, builds the toolbar, loads a fixed bundled HTML page, and attaches one click listener to
 * a visit row and an email row. The email row opens a mail composer whose subject comes from
 * resources with no locale prefix. The visit row opens ReadMoreActivity in its "visit_salt_fs"
 * mode. onResume reports the screen to Firebase Analytics, and the toolbar's up button closes the
 * screen.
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

/**
 * {@link BaseActionBar} activity screen purpose to show information about action
 * on salt
 */

public class ActionOnSalt extends BaseActionBar {

    /**
     * Assigned in onCreate before onResume can run, so the analytics call there has an instance.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salt_menu_layout);
        // The locale is applied right after the layout and ahead of initActionBar and initWebView.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), this.getUserSessionManager().getDefaluAppCountry(), this.getUserSessionManager().getDefaluAppLanguage());

        // obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setScreenNavigation();
        initActionBar();
        initWebView();

        // The listener field is initialised when the activity is constructed, so it exists before
        // these rows are wired to it.
        RelativeLayout visitUsRL = findViewById(R.id.visit_us_rl);
        visitUsRL.setOnClickListener(onClickListener);
        RelativeLayout emailUsRL = findViewById(R.id.email_us_rl);
        emailUsRL.setOnClickListener(onClickListener);


        TextView visit_tv = findViewById(R.id.visit_tv);
        TextView email_tv = findViewById(R.id.email_tv);

    }

    /**
     * action on salt information webpage displayed into web view
     */
    private void initWebView() {
        // The asset path is fixed rather than read from a string resource, so every locale loads
        // the same page.
        String url = "file:///android_asset/action_on_salt.htm";
        WebView mWebView = (WebView) findViewById(R.id.webViewAboutBupa);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Method that helps to initialize and set custom toolbar to this activity
     */
    private void  initActionBar() {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Removes the default start gap between the up icon and the custom title view.
        toolbar.setContentInsetStartWithNavigation(0);
        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.action_on_salt);
        // Valid only because setSupportActionBar has already installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
        // The up button closes the screen and returns true. Any other item is passed to the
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
    public void onResume() {
        super.onResume();
        // The same string resource is sent as both the screen name and the screen class.
        mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.menu_action_onsalt), getResources().getString(R.string.menu_action_onsalt));
    }

    /**
     * Listener for {@link RelativeLayout} onClick events.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the two rows are matched; any other view id falls out of the switch with no
            // effect.
            switch (v.getId()) {

                case R.id.email_us_rl:

                // ACTION_SENDTO with a mailto URI restricts handlers to mail apps. cc is left
                // empty, and Uri.encode percent-encodes the subject, turning spaces into %20.
                Intent send = new Intent(Intent.ACTION_SENDTO);
                    String uriText =
                                "mailto:" + "contact@partner-c.example"
                                    + "?cc=" + ""
                                        + "&subject="
                                    + Uri.encode(getResources().getString(R.string.foodswitch_email_sub));
                    Uri uri = Uri.parse(uriText);
                    send.setData(uri);
                    // If no app handles mailto, the tap does nothing.
                    try {
                        startActivity(send);
                    } catch (ActivityNotFoundException e) {
                    }

                    break;
                case R.id.visit_us_rl:

                    Intent startReadMore = new Intent(ActionOnSalt.this, ReadMoreActivity.class);
                        Bundle extras = new Bundle();
                    // "visit_salt_fs" is this screen's FROM_MODE value and differs from those the
                    // other screens send to ReadMoreActivity.
                    extras.putString("FROM_MODE",
                            "visit_salt_fs");
                        startReadMore.putExtras(extras);
                    ActionOnSalt.this.startActivity(startReadMore);
                    break;

            }
        }
    };



    @Override
        public void onBackPressed() {
            // Keeps the default back behaviour, which skips the setScreenNavigationBack call made
            // by the up button.
            super.onBackPressed();
        }
    }
