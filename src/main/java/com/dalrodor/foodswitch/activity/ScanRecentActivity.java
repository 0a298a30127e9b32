/*
 * Inflates the shared scan layout through view binding, installs its toolbar and places the
 * recents scanner fragment in the container.
 */
package com.dalrodor.foodswitch.activity;

import android.os.Bundle;

import com.dalrodor.foodswitch.databinding.ScanCompareActivityBinding;
import com.dalrodor.foodswitch.fragments.Vision2Recents;

/**
 * Hosts the scanner of the Recents tab (Vision2Recents); a scanned product joins the recents.
 */
public class ScanRecentActivity extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanCompareActivityBinding binding = ScanCompareActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Only on first creation, so a restored activity keeps the fragment that the manager
        // already recreated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), new Vision2Recents()).commit();
        }
    }
}
