/*
 * Shows the app's own about page: a bundled HTML file whose name comes from a string resource,
 * loaded into a WebView under a custom toolbar, after the stored country and language are applied.
 * When the stored country is Kuwait, a heading in the layout is replaced. A shared click listener
 * sends the visit row to ReadMoreActivity and the email row to a mail composer, whose subject
 * gains a "Kuwait " prefix under an Arabic-Kuwait locale. onResume logs the screen to Firebase
 * Analytics.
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
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

import java.util.Locale;

public class AboutFoodSwitch extends BaseActionBar {

    FirebaseAnalytics mFirebaseAnalytics;
    View about_fs_view1, about_fs_view2, about_fs_view3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_foodswitch);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),
                getUserSessionManager().getDefaluAppCountry(),
                getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();
        initWebView();

        ((RelativeLayout) findViewById(R.id.email_us_rl)).setOnClickListener(onClickListener);
        ((RelativeLayout) findViewById(R.id.visit_us_rl)).setOnClickListener(onClickListener);


        // The comparison with Constants.COUNTRY_NAME_KW ignores case. For that country, title_txt
        // gets the about_foodswitch text; other countries keep whatever the layout defines.
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            ((TextView) findViewById(R.id.title_txt)).setText(R.string.about_foodswitch);
        }

    }

    /**
     * One listener handles both rows by view id. Any exception, such as no app for the intent, is
     * printed and the tap has no effect.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.visit_us_rl:
                    {
                        // The visit row stays in the app and opens ReadMoreActivity with FROM_MODE
                        // set to "visit_us_fs".
                        Intent intent = new Intent(AboutFoodSwitch.this, ReadMoreActivity.class);
                        Bundle attachmentBundle = new Bundle();
                        attachmentBundle.putString("FROM_MODE", "visit_us_fs");
                        intent.putExtras(attachmentBundle);
                        startActivity(intent);
                    }
                    break;
                    case R.id.email_us_rl:
                        String subject;
                        // The prefix depends on the default locale, not on the stored country.
                        // "ar_KW" in any case gets "Kuwait " before the resource subject, while
                        // "en_KW" or "ar" gets the plain subject.
                        String current_lang = Locale.getDefault().toString();
                        if (current_lang.equalsIgnoreCase("ar_KW")) {
                            subject = "Kuwait "+getResources().getString(R.string.foodswitch_email_sub);
                        } else {
                            subject = getResources().getString(R.string.foodswitch_email_sub);
                        }

                        Intent email_intent = new Intent(Intent.ACTION_SENDTO);
                        // The address comes from a resource, cc is empty, and only the subject is
                        // encoded. A subject "Kuwait Feedback" becomes "Kuwait%20Feedback" in the
                        // URI.
                        String uriText = "mailto:" + getResources().getString(R.string.foodswitch_contactus) + "?cc=" + "&subject=" + Uri.encode(subject);
                        Uri uri = Uri.parse(uriText);
                        // Setting a mailto URI as data limits ACTION_SENDTO to mail apps, which
                        // take the address and subject from it.
                        email_intent.setData(uri);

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
        // This runs on every resume, so coming back from the mail app or ReadMoreActivity logs the
        // screen again.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.menu_about_foodswitch), getResources().getString(R.string.menu_about_foodswitch));
    }

    private void initWebView() {

        // Because the asset name is a string resource, localized resource folders can select a
        // different HTML file without code changes.
        String url = "file:///android_asset/" + getString(R.string.about_foodswitch_html);


        WebView webViewCopyRights = (WebView) findViewById(R.id.webViewAboutBupa);
        webViewCopyRights.loadUrl(url);
        // With a WebViewClient set, links tapped in the page go to that client rather than being
        // handed to the system.
        webViewCopyRights.setWebViewClient(new MyWebViewClient());
    }

    private void initActionBar() {
        // The toolbar has to be set as the support action bar before getSupportActionBar is used.
        // The built-in title is turned off so only the toolbar_title TextView shows the name.
        Toolbar dynamicToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(dynamicToolbar);
        TextView title_text_view = (TextView) findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dynamicToolbar.setContentInsetStartWithNavigation(0);
        title_text_view.setText(R.string.about_foodswitch);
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

        // Up finishes the screen and then calls the base class's back-navigation hook; other items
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
     * This no-argument overload forwards an Intent to Activity.startActivity(Intent), so it does
     * not recurse. ACTION_CALL dials without confirmation, and failures such as a missing call
     * permission are printed.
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
