package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.models.MoreViewModel;

import java.util.ArrayList;

/**
 * Privacy centre list of the More tab: terms of use, privacy policy and, when signed in, log
 * out.
 * MoreAdapter opens a row's screen by its position and text, so the order below matters.
 */
public class PrivacyCenterActivity extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.privacy_center, R.string.privacy_Center, true);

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
}
