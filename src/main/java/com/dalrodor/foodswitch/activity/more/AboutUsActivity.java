/*
 * Builds the About list screen. onCreate inflates the layout, applies the saved locale, sets up
 * the toolbar, and then fills a RecyclerView with menu entries. Every locale gets the app and
 * institute entries first. en_FJ, en_GB and en_US each add two partner entries and ar_KW adds
 * four, while any other locale shows only the first two. The list is handed to MoreAdapter, the
 * toolbar inflates filter_menu, and the up button closes the screen.
 */
package com.dalrodor.foodswitch.activity.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.LocaleHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * {@link BaseActionBar} activity screen purpose to display menu items which is
 * show by RecyclerView
 */

public class AboutUsActivity extends BaseActionBar {

    private RecyclerView about_us_recycler;
    private MoreAdapter moreItemAdapter;
    FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        // obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Applied after the layout but before initActionBar and initView, which both read string
        // resources.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), this.getUserSessionManager().getDefaluAppCountry(), this.getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * set menu items according to the current locale.
     */
    private void initView() {
        about_us_recycler = (RecyclerView) findViewById(R.id.about_us_recycler);
        String foodswitchMenu = getString(R.string.about_foodswitch);
        // Each entry is a MoreViewModel built from a title string and null. Insertion order is
        // display order, since a default LinearLayoutManager stacks rows top to bottom.
        ArrayList<MoreViewModel> feedItem = new ArrayList<>();
        feedItem.add(new MoreViewModel(foodswitchMenu, null));
        feedItem.add(new MoreViewModel(getResources().getString(R.string.menu_tgi), null));

        // Locale.toString is compared case-insensitively against each code in turn. For example,
        // en_GB gives four rows: the app, the institute, salt and sugar. A locale with a variant
        // or script part, or any unlisted country, matches no branch.
        if (Locale.getDefault().toString().equalsIgnoreCase("en_FJ")) {
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_fiji_national_universityt), null));
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_c_pond), null));
        } else if (Locale.getDefault().toString().equalsIgnoreCase("en_GB")) {
            feedItem.add(new MoreViewModel(getResources().getString(R.string.action_on_salt), null));
            feedItem.add(new MoreViewModel(getResources().getString(R.string.action_on_sugar), null));
        } else if (Locale.getDefault().toString().equalsIgnoreCase("en_US")) {
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_label_insight), null));
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_northwestern_universityt), null));
        } else if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_dd_institute), null));
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_pafn), null));
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_canberra), null));
            feedItem.add(new MoreViewModel(getResources().getString(R.string.about_dasman), null));
        }

        // The layout manager and adapter are attached only after the list is complete, so the
        // adapter starts with every entry.
        about_us_recycler.setLayoutManager(new LinearLayoutManager(this));
        moreItemAdapter = new MoreAdapter(this, feedItem);
        about_us_recycler.setAdapter(moreItemAdapter);
    }

    /**
     * method that helps to initialize and set custom toolbar to this activity
     */
    private void initActionBar() {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbarTitle.setText(R.string.about_us);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Unlike the other screens here, logo display is on and the up icon is the back_button
        // drawable.
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first drops any items added earlier, so filter_menu's items appear only once.
        // Returning true lets the menu be shown.
        menu.clear();

        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is consumed here. Other items, including those from filter_menu, go
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Defers entirely to the default, so back does not call setScreenNavigationBack the way
        // the up button does.
        super.onBackPressed();
    }
}
