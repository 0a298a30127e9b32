package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * {@link BaseActionBar} screen about the supporting organisations: only a bundled page, left with the back key.
 */
public class SupportingOrganisation extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supporting_organisation);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();

        WebView mWebView = (WebView) findViewById(R.id.webViewAboutSponsor);
        mWebView.loadUrl("file:///android_asset/supporting_organisation.htm");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setScreenNavigationBack();
    }
}
