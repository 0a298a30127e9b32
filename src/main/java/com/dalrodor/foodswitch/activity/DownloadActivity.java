/*
 * Shows an update prompt with two buttons that both end in startHostActivity. Update first reveals
 * the progress bar and starts UpdateServices as a started service, then moves on at once without
 * waiting for it. Not now skips the service. Because startHostActivity finishes this screen,
 * pressing back from HostActivity never returns to the prompt. The binding field, set once in
 * onCreate, is the only state that the click listeners share.
 */
package com.dalrodor.foodswitch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.databinding.ActivityDownloadBinding;
import com.dalrodor.foodswitch.services.UpdateServices;

/**
 * Opened when the product server reports new products. "Update" starts UpdateServices, which
 * pulls them into the product database in the background; either button goes on to HostActivity.
 */
public class DownloadActivity extends AppCompatActivity {

    private ActivityDownloadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root becomes the content view
        // and every later view lookup goes through it.
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // above.
        getSupportActionBar().setTitle(R.string.app_name);
        binding.txtDwlTitle.setText(R.string.foodSwitch_update);
        binding.txtDwlText.setText(R.string.do_want_update);
        // The progress bar stays hidden until Update is tapped.
        binding.prbarSplashDwl.setVisibility(View.GONE);
        binding.btnUpdateDwl.setText(R.string.update_caps);
        binding.btnUpdateLater.setText(R.string.not_now);
        binding.btnUpdateDwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.prbarSplashDwl.setVisibility(View.VISIBLE);
                // The service is started, not bound, so it keeps running after this activity
                // finishes on the next line.
                startService(new Intent(DownloadActivity.this, UpdateServices.class));
                startHostActivity();
            }
        });
        binding.btnUpdateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHostActivity();
            }
        });
    }

    private void startHostActivity() {
        Intent in = new Intent(this, HostActivity.class);
        in.putExtra("parent", 0);
        startActivity(in);
        // Finishing removes the prompt from the back stack.
        finish();
    }
}
