/*
 * Places the compare scanner fragment in the container of the layout that getLayout returns, so a
 * subclass can swap the layout and keep the same toolbar and fragment. The toolbar's home button
 * closes the screen.
 */
package com.dalrodor.foodswitch.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.fragments.Vision2Compare;

/**
 * Hosts the compare scanner (Vision2Compare), which collects products to compare.
 */
public class ScanCompareActivity extends BaseActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // On recreation the fragment manager restores the scanner itself, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Vision2Compare()).commit();
        }
    }

    /**
     * Any layout returned by an override must hold R.id.toolbar and R.id.container.
     */
    protected int getLayout() {
        return R.layout.scan_compare_activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
