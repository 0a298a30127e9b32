/*
 * Builds a four-row list of developer settings and hands it to MoreAdapter in a RecyclerView.
 * onCreate sets the layout, applies the stored locale, runs the navigation setup and titles the
 * bar "Config" with a fixed string, and only then fills the rows.
 */
package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.LocaleHelper;

import java.util.ArrayList;

/**
 * Developer list of the More tab, shown only in non-production builds. It reuses the
 * help_support layout.
 * MoreAdapter opens a row's screen by its position and text, so the order below matters.
 */
public class ConfigActivity extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_support);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar("Config", true);

        // Each row carries only a localised label, with null as its second field; changing one of
        // these string resources changes the text MoreAdapter sees for that row.
        ArrayList<MoreViewModel> items = new ArrayList<>();
        items.add(new MoreViewModel(getString(R.string.country_language_settings), null));
        items.add(new MoreViewModel(getString(R.string.remote_config_setting), null));
        items.add(new MoreViewModel(getString(R.string.test_cases), null));
        items.add(new MoreViewModel(getString(R.string.user_menu), null));
        // The cast assumes help_support holds a RecyclerView under this id; the
        // LinearLayoutManager lays the rows out as one vertical list.
        RecyclerView recycler = (RecyclerView) findViewById(R.id.help_support_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new MoreAdapter(this, items));
    }
}
