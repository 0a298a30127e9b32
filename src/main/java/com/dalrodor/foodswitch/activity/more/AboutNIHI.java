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
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * {@link BaseActionBar} screen about NIHI: a bundled page with a contact and a visit button.
 */
public class AboutNIHI extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_nihi);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();
        initWebView();

        findViewById(R.id.btnContactUS).setOnClickListener(onClickListener);
        findViewById(R.id.btnVisitNihi).setOnClickListener(onClickListener);
    }

    private void initWebView() {
        WebView mWebView = (WebView) findViewById(R.id.webViewAboutBupa);
        mWebView.loadUrl("file:///android_asset/about_nihi.htm");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * This layout's toolbar has no title view, so the toolbar shows the activity title.
     */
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
                case R.id.btnContactUS:
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    send.setData(Uri.parse("mailto:" + getString(R.string.foodswitch_contactus)
                            + "?cc=&subject=" + Uri.encode(getString(R.string.foodswitch_email_sub))));
                    startActivity(send);
                    break;
                case R.id.btnVisitNihi:
                    Intent startReadMore = new Intent(AboutNIHI.this, ReadMoreActivity.class);
                    startReadMore.putExtra("FROM_MODE", "visit_us_fs");
                    startActivity(startReadMore);
                    break;
            }
        }
    };
}
