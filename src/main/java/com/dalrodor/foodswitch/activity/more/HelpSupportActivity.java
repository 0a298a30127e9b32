package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.Constants;

import java.util.ArrayList;

/**
 * Help and support list of the More tab: FAQ, app overview, purchase-tracking tutorial and
 * contact.
 * MoreAdapter opens a row's screen by its position and text, so the order below matters.
 */
public class HelpSupportActivity extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.help_support, R.string.help_and_Support, true);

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
}
