package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.MyWebViewClient;

/**
 * {@link BaseActionBar} screen about One Brave Idea: only a bundled page, left with the back key.
 */
public class AboutOneBraveIdea extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_one_brave_idea);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();

        WebView mWebView = (WebView) findViewById(R.id.webViewAboutBupa);
        mWebView.loadUrl("file:///android_asset/about_one_brave_idea.htm");
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setScreenNavigationBack();
    }
}
