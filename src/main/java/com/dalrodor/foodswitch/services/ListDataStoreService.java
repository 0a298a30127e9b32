/*
 * Uploads the user's not-yet-synced local lists and their items to Firestore in one WriteBatch, so
 * they are all written or none are. onStartCommand builds the batch synchronously from the local
 * database and commits it. On success it clears the local lists and starts ListDataFetchService,
 * which reloads them from Firestore; on failure the local data is left as it was. The service
 * stops itself in the commit callback.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Started service that uploads the local lists not yet in Firestore (documentId still the
 * literal "documentId") with their items, in one batch. The list document takes the local list
 * id. Once the batch is written, the local lists are cleared and ListDataFetchService reloads
 * them from Firestore.
 */
public class ListDataStoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Context context = this;
        final DatabaseHelperLocal local = BaseActionBar.getDatabaseHelperLocal(this);
        final String userId = new SessionManager(this).getDocumentID();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        WriteBatch batch = db.batch();
        for (ListsGroup group : local.getLocalList()) {
            // Only lists whose document id is still the literal "documentId" are uploaded. Lists
            // that already have a Firestore document are left out of the batch.
            if (!"documentId".equals(group.getDocument_id())) {
                continue;
            }
            Map<String, Object> list = new HashMap<>();
            list.put("user_id", userId);
            list.put("list_name", group.getTitle());
            list.put("order", group.getOrd());
            batch.set(db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                    .document(group.getId_list_group()), list);
            for (TemplateProducts product : local.findLatest50Products(group.getId_list_group())) {
                Map<String, Object> item = new HashMap<>();
                item.put("list_id", group.getId_list_group());
                item.put("user_id", userId);
                item.put("gtin", product.getBarcode());
                item.put("product_name", product.getName());
                // product.getDate() is epoch seconds; Utils.getDateCurrentTimeZone multiplies it
                // by 1000, e.g. 90 becomes 90000 ms.
                item.put("added_date_time", new Timestamp(Utils.getDateCurrentTimeZone(product.getDate())));
                item.put("order", product.getOrd());
                // document() with no argument gives each item a new generated id.
                batch.set(db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS).document(), item);
            }
        }
        batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Clearing here and then fetching replaces the local rows with the server's
                    // copies. Nothing is cleared when the commit fails.
                    local.removeAllList();
                    startService(new Intent(context, ListDataFetchService.class));
                }
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }
}
