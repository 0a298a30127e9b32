/*
 * Shows the Kuwait about page for an institute, choosing an Arabic or English bundled HTML file
 * from the default locale. The stored locale is applied and a custom toolbar is built before the
 * page loads. One click listener handles two rows: the visit row opens ReadMoreActivity inside the
 * app, and the email row composes a mailto URI whose subject begins with "Kuwait ". onResume logs
 * the screen to Firebase Analytics on every return to the front.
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

public class AboutDDInstituteKW extends BaseActionBar {

    FirebaseAnalytics mFirebaseAnalytics;
    View about_fs_view1,about_fs_view2,about_fs_view3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_dd_institute);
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
     * The listener dispatches on view id for the two rows attached in onCreate. Any exception from
     * building or starting an intent, for example no app able to handle it, is printed and the
     * screen stays as it is.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.visit_us_rl:
                        {
                        // The visit row stays in the app, launching ReadMoreActivity with
                        // FROM_MODE set to "visit_DDI_kw".
                        Intent intent = new Intent(AboutDDInstituteKW.this, ReadMoreActivity.class);
                        Bundle attachmentBundle = new Bundle();
                        attachmentBundle.putString("FROM_MODE", "visit_DDI_kw");
                        intent.putExtras(attachmentBundle);
                        AboutDDInstituteKW.this.startActivity(intent);
                    }
                    break;
                    case R.id.email_us_rl:
                        Intent email_intent = new Intent(Intent.ACTION_SENDTO);
                        // The query is built by hand: cc is left empty and only the subject is
                        // encoded. With a resource text "Feedback", Uri.encode turns the space
                        // into %20, giving "&subject=Kuwait%20Feedback".
                        String uriText = "mailto:" + "lab@research-centre.example" + "?cc=" + "&subject=" + Uri.encode("Kuwait "+getString(R.string.foodswitch_email_sub));
                        Uri uri = Uri.parse(uriText);
                        email_intent.setData(uri);
                        // The mailto data makes ACTION_SENDTO offer only mail apps, which read the
                        // address and subject from the URI.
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
        // This repeats on every resume, so returning from the mail app or ReadMoreActivity logs
        // the screen again.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.menu_dasam_diabetes_institute), getResources().getString(R.string.menu_dasam_diabetes_institute));
    }

    private void initWebView() {

        String url;
        // Locale.toString joins language and country with an underscore, so Arabic in Kuwait gives
        // "ar_KW". The check is exact and case-sensitive: "ar", "ar_SA" or "en_KW" all load the
        // English page.
        String current_lang = Locale.getDefault().toString();
        if (current_lang.equals("ar_KW")) {
            url = "file:///android_asset/about_dd_instituteKwArabic.htm";
        } else {
            url = "file:///android_asset/about_dd_instituteKwEng.htm";
        }

        WebView webViewCopyRights = (WebView) findViewById(R.id.webViewAboutBupa);
        webViewCopyRights.loadUrl(url);
        // With a WebViewClient attached, links tapped in the page are handled by that client
        // instead of the system.
        webViewCopyRights.setWebViewClient(new MyWebViewClient());
    }

    private void initActionBar() {
        // setSupportActionBar must come first, or getSupportActionBar returns null. The built-in
        // title is hidden in favour of the toolbar_title TextView.
        Toolbar dynamicToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(dynamicToolbar);
        TextView title_text_view = (TextView) findViewById(R.id.toolbar_title);
        title_text_view.setText(R.string.about_dd_institute);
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

        // Up closes the screen and then calls the base class's back-navigation hook; other items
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
     * This no-argument overload calls Activity.startActivity(Intent), not itself. ACTION_CALL
     * dials immediately, and failures such as a missing call permission are printed instead of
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
