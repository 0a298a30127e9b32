package com.dalrodor.foodswitch.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.more.ReadMoreActivity;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * {@link BaseActionBar} screen under a toolbar whose back arrow closes it; the screens added for the
 * More tab share it. The About screens show a bundled page with email and visit buttons.
 */
public abstract class ToolbarPageActivity extends BaseActionBar {

    /**
     * Sets the layout in the user's locale and the toolbar (see {@link #initActionBar}; title 0: no title view).
     */
    protected void initScreen(int layout, int title, boolean backButton) {
        setContentView(layout);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar(title == 0 ? null : getString(title), backButton);
    }

    /**
     * A null title: this layout's toolbar has no title view, so the toolbar shows the activity title.
     * backButton: the list screens' back arrow with the logo on, else the About screens' spacer icon.
     */
    protected void initActionBar(CharSequence title, boolean backButton) {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (title != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(title);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        getSupportActionBar().setDisplayUseLogoEnabled(backButton);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(backButton ? R.drawable.back_button : R.drawable.actionbar_space_between_icon_and_title));
    }

    protected void showPage(int webView, String page) {
        WebView mWebView = (WebView) findViewById(webView);
        mWebView.loadUrl("file:///android_asset/" + page);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Each of these views that the layout holds emails us ({@link #emailUs}) or opens our site
     * ({@link #visitUs}).
     */
    protected void initContactButtons(int[] emailIds, int[] visitIds) {
        for (int id : emailIds) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(v -> emailUs());
        }
        for (int id : visitIds) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(v -> visitUs());
        }
    }

    protected void emailUs() {
        sendEmail(getString(R.string.foodswitch_contactus), getString(R.string.foodswitch_email_sub));
    }

    protected void sendEmail(String address, String subject) {
        Intent send = new Intent(Intent.ACTION_SENDTO);
        send.setData(Uri.parse("mailto:" + address + "?cc=&subject=" + Uri.encode(subject)));
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            // No app handles mailto, so the tap does nothing.
        }
    }

    protected void visitUs() {
        openReadMore("visit_us_fs");
    }

    protected void openReadMore(String fromMode) {
        Intent startReadMore = new Intent(this, ReadMoreActivity.class);
        startReadMore.putExtra("FROM_MODE", fromMode);
        startActivity(startReadMore);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
