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
import com.dalrodor.foodswitch.util.LocaleHelper;

import java.util.ArrayList;

/**
 * Privacy centre list of the More tab: terms of use, privacy policy and, when signed in, log
 * out.
 * MoreAdapter opens a row's screen by its position and text, so the order below matters.
 */
public class PrivacyCenterActivity extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_center);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();

        ArrayList<MoreViewModel> items = new ArrayList<>();
        items.add(new MoreViewModel(getString(R.string.terms_of_use), null));
        items.add(new MoreViewModel(getString(R.string.privacy_policy), null));
        // An empty document id means nobody is signed in, so there is nothing to log out of.
        if (!getUserSessionManager().getDocumentID().equals(""))
            items.add(new MoreViewModel(getString(R.string.logout), null));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.privacy_center_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new MoreAdapter(this, items));
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.privacy_Center);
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
