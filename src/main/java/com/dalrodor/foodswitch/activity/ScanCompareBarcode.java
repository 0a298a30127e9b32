package com.dalrodor.foodswitch.activity;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.fragments.Vision2Compare;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Compare scanner started from a product's compare button (extra TAG_TLL_COMPARE_BUTTON, its
 * barcode): that product is handed to the scanner as a confirmed reading, so it becomes the first
 * product of the comparison under the usual accept rules.
 */
public class ScanCompareBarcode extends ScanCompareActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_compare_barcode;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String value = getIntent().getStringExtra("TAG_TLL_COMPARE_BUTTON");
        Vision2Compare scanner = (Vision2Compare) getSupportFragmentManager().findFragmentById(R.id.container);
        if (savedInstanceState == null && value != null && scanner != null) {
            Barcode barcode = new Barcode();
            barcode.rawValue = value;
            barcode.displayValue = value;
            // The scanner acts on a reading only once a second one matches it.
            scanner.onRetrieved(barcode);
            scanner.onRetrieved(barcode);
        }
    }
}
