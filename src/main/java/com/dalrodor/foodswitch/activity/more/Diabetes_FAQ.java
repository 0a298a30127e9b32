package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * Diabetes FAQ page, laid out like {@link WebContentActivity}: a bundled page and a read-more
 * link to the FAQ on the web.
 */
public class Diabetes_FAQ extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes_faq);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();

        TextView read_more = (TextView) findViewById(R.id.read_more);
        TextView foodswitch_faq = (TextView) findViewById(R.id.foodswitch_faq);
        read_more.setText(R.string.read_more);
        foodswitch_faq.setText(R.string.foodswitch_faq);
        read_more.setOnClickListener(v -> {
            Intent intent = new Intent(Diabetes_FAQ.this, ReadMoreActivity.class);
            intent.putExtra("FROM_MODE", "faq");
            startActivity(intent);
        });

        WebView mWebView = (WebView) findViewById(R.id.webViewWebContent);
        mWebView.loadUrl("file:///android_asset/diabetes_faq.htm");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.about_diabetes_faq);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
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
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
