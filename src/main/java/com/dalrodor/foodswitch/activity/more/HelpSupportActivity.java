package com.dalrodor.foodswitch.activity.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;

import java.util.ArrayList;

/**
 * Help and support list of the More tab: FAQ, app overview, purchase-tracking tutorial and
 * contact.
 * MoreAdapter opens a row's screen by its position and text, so the order below matters.
 */
public class HelpSupportActivity extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_support);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();

        ArrayList<MoreViewModel> items = new ArrayList<>();
        items.add(new MoreViewModel(getString(R.string.frequently_asked_question), null));
        items.add(new MoreViewModel(getString(R.string.app_overview), null));
        // Purchase tracking exists only where registration is offered, as in FAQActivity.
        if (!Constants.USER_REGISTRATION.equalsIgnoreCase("no"))
            items.add(new MoreViewModel(getString(R.string.purchase_tracking_tutorial), null));
        items.add(new MoreViewModel(getString(R.string.contact_support), null));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.help_support_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new MoreAdapter(this, items));
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.help_and_Support);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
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
