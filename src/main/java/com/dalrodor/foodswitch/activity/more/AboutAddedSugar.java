/*
 * Shows the added-sugar information screen. onCreate inflates the layout, gets the analytics
 * instance, applies the stored country and language through LocaleHelper, then builds the toolbar
 * and loads a bundled HTML page into a WebView. A "read more" label opens ReadMoreActivity, and
 * the toolbar's Up button closes the screen through onOptionsItemSelected.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.util.LocaleHelper;

public class AboutAddedSugar extends BaseActionBar {

    FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_added);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Country and language come from the base class's session manager. The call runs after
        // setContentView but before the title and web content are set below.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),
                getUserSessionManager().getDefaluAppCountry(),
                getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        initActionBar();
        initWebView();
    }


    /**
     * Besides loading the page, this wires the read-more label, which launches ReadMoreActivity
     * with the extra FROM_MODE set to "ph".
     */
    private void initWebView() {

        TextView read_more_text_view = (TextView) findViewById(R.id.read_more);
        read_more_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AboutAddedSugar.this, ReadMoreActivity.class);
                Bundle attachmentBundle = new Bundle();
                attachmentBundle.putString("FROM_MODE", "ph");
                intent.putExtras(attachmentBundle);
                startActivity(intent);

            }
        });

        String url = "file:///android_asset/" + getString(R.string.added_sugar_html);
        WebView webViewCopyRights = (WebView) findViewById(R.id.webViewWebContent);
        webViewCopyRights.loadUrl(url);
    }

    private void initActionBar() {
        // setSupportActionBar must run before any getSupportActionBar call, which would otherwise
        // return null. The built-in title is hidden, and the custom toolbar_title TextView shows
        // the screen name instead.
        Toolbar dynamicToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(dynamicToolbar);
        TextView title_text_view = (TextView) findViewById(R.id.toolbar_title);
        dynamicToolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title_text_view.setText(R.string.about_added_sugar);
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


        // Up finishes this activity and then calls the base class's back-navigation hook; any
        // other item goes to the superclass.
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
    public void onResume() {
        super.onResume();

    }
}
