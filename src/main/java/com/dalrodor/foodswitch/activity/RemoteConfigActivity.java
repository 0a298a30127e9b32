package com.dalrodor.foodswitch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.ExpandableListAdapter;
import com.dalrodor.foodswitch.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Developer screen (Config list, remote config menu item): fetches Remote Config and lists each
 * setting of the app's JSON (key Constants.REMOTE_CONFIG) with its value, in the test-cases layout.
 */
public class RemoteConfigActivity extends ToolbarPageActivity {

    private ExpandableListView expListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_test_cases, R.string.remote_config_setting, false);
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        final View progress = findViewById(R.id.prbar_splash_dwl);
        progress.setVisibility(View.VISIBLE);

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Shown whether or not the fetch succeeded: on failure the active values are listed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            progress.setVisibility(View.GONE);
            showValues(remoteConfig.getString(Constants.REMOTE_CONFIG));
        });
    }

    private void showValues(String json) {
        List<String> keys = new ArrayList<>();
        HashMap<String, List<String>> values = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                keys.add(key);
                values.put(key, Collections.singletonList(String.valueOf(object.get(key))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(keys);
        expListView.setAdapter(new ExpandableListAdapter(this, keys, values));
    }
}
