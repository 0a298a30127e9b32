package com.dalrodor.foodswitch.activity;

import android.os.Bundle;

import com.dalrodor.foodswitch.databinding.ScanCompareActivityBinding;
import com.dalrodor.foodswitch.fragments.Vision2AddBarcode;

/**
 * Hosts the scanner that adds products to one list (Vision2AddBarcode). The list id comes in the
 * extra "data" and its name in "title".
 */
public class ScanAddItemActivity extends BaseActionBar {

    // the list the scanned products are added to; Vision2AddBarcode reads it
    public static String id_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanCompareActivityBinding binding = ScanCompareActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        id_group = getIntent().getStringExtra("data");
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), new Vision2AddBarcode()).commit();
        }
    }
}
