/*
 * onStartCommand runs moveOldData on a new thread and stops the service when it returns.
 * moveOldData checks three database files in a fixed order. For each file that exists, it copies
 * the recents (only when the highest ord is above 0), then each list with the products
 * findLatest50Products returns, then closes the database and deletes the file. One try covers all
 * three files, so an exception stops the rest, and that file and any later ones stay on disk until
 * the next run.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelper;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.database.DatabaseHelperLocalOld;
import com.dalrodor.foodswitch.database.DatabaseHelperLocalReskin;
import com.dalrodor.foodswitch.models.ScannedLabelItemOld;
import com.dalrodor.foodswitch.models.ScannedLabelItemReskin;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.List;
import java.util.UUID;

/**
 * Moves recents and lists from the local databases of earlier app versions (foodswitch_local,
 * foodswitch_localDB, foodswitchlocal.sqlite) into local_foodswitchDb, then deletes each old
 * database so nothing is moved twice. A database file that does not exist is skipped.
 */
public class GetDataFromOldDB extends Service {
    private static final String TAG = "GetDataFromOldDB";
    /** The DATABASE_NAME of DatabaseHelperLocalOld, DatabaseHelperLocalReskin and DatabaseHelper. */
    private static final String DB_OLD = "foodswitch_local";
    private static final String DB_RESKIN = "foodswitch_localDB";
    private static final String DB_ASSET = "foodswitchlocal.sqlite";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The copying opens and writes databases, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                moveOldData(GetDataFromOldDB.this);
                // Reached even after a failure, because moveOldData catches every exception.
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    static void moveOldData(Context context) {
        DatabaseHelperLocal local = BaseActionBar.getDatabaseHelperLocal(context);
        // The same document id is stamped on every copied list and list item.
        String documentID = new SessionManager(context).getDocumentID();
        try {
            // Checking for the file first means an absent old database is skipped without opening
            // a helper for it.
            if (context.getDatabasePath(DB_OLD).exists()) {
                DatabaseHelperLocalOld old = BaseActionBar.getDatabaseHelperLocalOld(context);
                // A highest ord of 0 is taken to mean there are no recent scans to copy.
                if (old.findMaxOrdInScannedProducts() > 0) {
                    insertRecents(local, old.findOldRecentProducts());
                }
                for (ListsGroup group : old.getLocalList()) {
                    insertList(local, group, old.findLatest50Products(group.getId_list_group()), documentID);
                }
                // Closed before deleteDatabase, so the file is not removed while the helper still
                // has it open.
                old.close();
                context.deleteDatabase(DB_OLD);
            }
            if (context.getDatabasePath(DB_RESKIN).exists()) {
                DatabaseHelperLocalReskin reskin = BaseActionBar.getDatabaseHelperLocalReskin(context);
                if (reskin.findMaxOrdInScannedProducts() > 0) {
                    for (ScannedLabelItemReskin item : reskin.findRecentProducts()) {
                        // Reskin recents carry their own vegetarian, gluten and status values,
                        // unlike the rows insertRecents copies.
                        local.insertScannedFBProduct(item.getBarcode(), item.getName(), item.getDate_scanned(), item.getId_group(),
                                item.getOrd(), item.getPresence_vegetarian(), item.getGluten_status(), item.getStatus());
                    }
                }
                for (ListsGroup group : reskin.getLocalList()) {
                    insertList(local, group, reskin.findLatest50Products(group.getId_list_group()), documentID);
                }
                reskin.close();
                context.deleteDatabase(DB_RESKIN);
            }
            if (context.getDatabasePath(DB_ASSET).exists()) {
                DatabaseHelper asset = BaseActionBar.getDatabaseHelper(context);
                if (asset.findMaxOrdInScannedProducts() > 0) {
                    // This database's recents come from findAllRecents and go through the same
                    // insertRecents path as the oldest database.
                    insertRecents(local, asset.findAllRecents());
                }
                for (ListsGroup group : asset.getLocalList()) {
                    insertList(local, group, asset.findLatest50Products(group.getId_list_group()), documentID);
                }
                asset.close();
                context.deleteDatabase(DB_ASSET);
            }
        } catch (Exception e) {
            // Logs the failure; databases not yet reached are left in place.
            Log.e(TAG, "moveOldData", e);
        }
    }

    private static void insertRecents(DatabaseHelperLocal local, List<ScannedLabelItemOld> items) {
        for (ScannedLabelItemOld item : items) {
            // Rows from these databases have no vegetarian, gluten or status columns, so the fixed
            // values "9999", "9999" and "1" are stored for all three.
            local.insertScannedFBProduct(item.getBarcode(), item.getName(), item.getDate_scanned(), item.getId_group(),
                    item.getOrd(), "9999", "9999", "1");
        }
    }

    private static void insertList(DatabaseHelperLocal local, ListsGroup group, List<TemplateProducts> items, String documentID) {
        // Each copied list gets a fresh random id, and each of its items is saved under that same
        // id.
        String listId = UUID.randomUUID().toString();
        // The list row is written before its items, which reference listId.
        local.saveOldList(group, listId, documentID);
        for (TemplateProducts item : items) {
            local.insertOldProductsInLists(item, listId, documentID);
        }
    }
}
