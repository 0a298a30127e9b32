/*
 * Lays out the crash screen, then reads the CaocConfig that CustomActivityOnCrash put into the
 * launching intent. The image, the error details and the restart link are each shown or hidden
 * from that config. The close button ends the app through the library with the same config.
 */
package com.dalrodor.foodswitch.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.databinding.CustomErrorActivityBinding;

/**
 * Crash screen that CustomActivityOnCrash opens after an uncaught exception. Details and the
 * restart link show only when the crash config allows them; the button closes the app.
 */
public class CustomErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomErrorActivityBinding binding = CustomErrorActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar is set as action bar first, so getSupportActionBar below returns it rather
        // than null.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Without a config nothing below could be filled, so the activity ends and returns before
        // any view is bound.
        if (config == null) {
            // Opened without crash data
            finish();
            return;
        }
        binding.errorTitle.setText(R.string.error_occurred);
        // The drawable is an Integer; null means none was configured, and the layout's own image
        // stays.
        if (config.getErrorDrawable() != null) {
            binding.scanImage.setImageResource(config.getErrorDrawable());
        }
        if (config.isShowErrorDetails()) {
            binding.errorDetails.setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        } else {
            binding.errorDetails.setVisibility(View.GONE);
        }
        // Restart needs both the flag and a restart class, since restartApplication starts that
        // class.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            binding.restart.setText(R.string.error_restart_app);
            binding.restart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // config is final so the listeners can capture it.
                    CustomActivityOnCrash.restartApplication(CustomErrorActivity.this, config);
                }
            });
        } else {
            binding.restart.setVisibility(View.GONE);
        }
        binding.btnAcceptTerms.setText(R.string.error_close_app);
        binding.btnAcceptTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomActivityOnCrash.closeApplication(CustomErrorActivity.this, config);
            }
        });
    }
}
