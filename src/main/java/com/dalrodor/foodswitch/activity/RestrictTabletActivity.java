/*
 * Shows a single tablet-not-supported message under a toolbar titled with the app name, with the
 * round launcher icon and one OK button, all set through view binding.
 */
package com.dalrodor.foodswitch.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.databinding.ActivityRestrictTabletBinding;

/**
 * End screen on tablets: tells the user the app is for phones; OK closes the app.
 */
public class RestrictTabletActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRestrictTabletBinding binding = ActivityRestrictTabletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        binding.scanImage.setImageResource(R.mipmap.ic_launcher2_round);
        binding.permissionTitleTxt.setText(R.string.tablet_not_supported);
        binding.ok.setText(R.string.ok);
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, so the app leaves no screen behind.
                finishAffinity();
            }
        });
    }
}
