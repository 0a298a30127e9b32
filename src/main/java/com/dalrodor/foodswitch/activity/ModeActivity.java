package com.dalrodor.foodswitch.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrodor.foodswitch.R;

/**
 * Viewing mode: choose traffic light labels or health star ratings. The choice is stored as the
 * session's label type (0 = TLL, 1 = HSR), which the scan and details screens read.
 */
public class ModeActivity extends ToolbarPageActivity {

    private static final int TLL = 0;
    private static final int HSR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_mode, 0, false);
        getSupportActionBar().setTitle(R.string.viewing_mode);

        // Row positions are the label type values: row 0 is TLL, row 1 is HSR.
        final ListView listView = (ListView) findViewById(R.id.listview_mode);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                new String[]{getString(R.string.traffic_light_labels), getString(R.string.mode_GA_health_star_ratings)}));
        listView.setItemChecked(getUserSessionManager().getLabelType() == HSR ? HSR : TLL, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            getUserSessionManager().setLabelType(position);
            finish();
            setScreenNavigationBack();
        });
    }
}
