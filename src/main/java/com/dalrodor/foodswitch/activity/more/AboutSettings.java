package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.app.AccessCodeActivity;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * {@link BaseActionBar} settings page from the overflow menu: a bundled page with feedback email,
 * visit and access-code options.
 */
public class AboutSettings extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_menu_layout);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();

        WebView mWebView = (WebView) findViewById(R.id.webViewAboutBupa);
        mWebView.loadUrl("file:///android_asset/about_settings.htm");
        mWebView.setWebViewClient(new MyWebViewClient());

        // Only the toolbar and the page are in every variant of this layout.
        for (int id : new int[]{R.id.email_us_rl, R.id.btnEmailTGI, R.id.visit_us_rl, R.id.btnVisitTGI, R.id.accessCode}) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(onClickListener);
        }
    }

    private void initActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.email_us_rl:
                case R.id.btnEmailTGI:
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    send.setData(Uri.parse("mailto:" + getString(R.string.feedback_email_add)
                            + "?cc=&subject=" + Uri.encode(getString(R.string.foodswitch_feedback))));
                    startActivity(send);
                    break;
                case R.id.visit_us_rl:
                case R.id.btnVisitTGI:
                    Intent startReadMore = new Intent(AboutSettings.this, ReadMoreActivity.class);
                    startReadMore.putExtra("FROM_MODE", "visit_us_fs");
                    startActivity(startReadMore);
                    break;
                case R.id.accessCode:
                    startActivity(new Intent(AboutSettings.this, AccessCodeActivity.class));
                    break;
            }
        }
    };
}
