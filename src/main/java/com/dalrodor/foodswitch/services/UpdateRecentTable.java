/*
 * Runs on a worker thread. It walks the local recent-scan rows, looks each barcode up in the
 * cached product database, and writes the product's name, group, vegetarian flag and gluten status
 * back into the row. The service stops itself when the loop ends.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.util.Log;

/**
 * Started after a new product database arrives (download or update): refreshes each recent scan's
 * name, group, vegetarian and gluten status from the product database, and marks it found.
 */
public class UpdateRecentTable extends Service {
    private static final String TAG = "UpdateRecentTable";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Database reads and writes run off the main thread, and onStartCommand returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateRecents();
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void updateRecents() {
        DatabaseHelperLocal local = BaseActionBar.getDatabaseHelperLocal(this);
        DatabaseHelperCached cached = DatabaseHelperCached.getHelperCachedInstance(this);
        for (ScannedLabelItem recent : local.findRecentProducts()) {
            // Each row has its own try, so an exception for one barcode is logged and the loop
            // goes on with the next.
            try {
                ProductItem item = cached.findProductsForBarcode(recent.getBarcode());
                // A barcode not found in the product database leaves its row unchanged.
                if (item != null) {
                    local.updateRecentsProduct(recent.getBarcode(), item.getName(), item.getId_group(),
                            String.valueOf(item.getIsVegetarian()), String.valueOf(item.getGluten_status()));
                }
            } catch (Exception e) {
                Log.e(TAG, "updateRecents " + recent.getBarcode(), e);
            }
        }
    }
}
