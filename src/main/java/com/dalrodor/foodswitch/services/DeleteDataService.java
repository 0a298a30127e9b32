/*
 * On start, reads the user's document id from the session; if it is non-empty, runs one Firestore
 * query per collection for documents whose user_id equals it, and deletes each match. Purchase
 * records also get a separate pass that deletes their products subcollection. All queries and
 * deletes are asynchronous: stopSelf runs right after they are issued, and no outcome is reported
 * to anyone.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

/**
 * Started just before the account is deleted: removes the signed-in user's recents, lists, list
 * items, purchase records (with their products) and new-product reports from Firestore.
 */
public class DeleteDataService extends Service {
    private static final String TAG = "DeleteDataService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String userId = new SessionManager(this).getDocumentID();
        // A null or empty id skips every delete, so no query is issued without a user.
        if (userId != null && !userId.equals("")) {
            deleteWhereUser(Constants.COLLECTION_PATH_RECENTS, userId, false);
            deleteWhereUser(Constants.COLLECTION_PATH_LISTS, userId, false);
            deleteWhereUser(Constants.COLLECTION_PATH_LIST_ITEMS, userId, false);
            deleteWhereUser(Constants.COLLECTION_PATH_PURCHASE_RECORDS, userId, true);
            deleteWhereUser(Constants.COLLECTION_PATH_HUO, userId, false);
        }
        // Runs before any listener fires, so onStartCommand returns while the deletions are still
        // in flight.
        stopSelf();
        // If the process is killed, the service is not restarted, so unfinished deletes are not
        // retried.
        return START_NOT_STICKY;
    }

    /**
     * collection is used inside the anonymous listener, which is allowed because it is effectively
     * final.
     */
    private void deleteWhereUser(String collection, String userId, final boolean withProducts) {
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + collection)
                .whereEqualTo("user_id", userId).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A failed query is only logged, and that collection's documents are left
                        // in place.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "query failed: " + collection);
                            return;
                        }
                        for (DocumentSnapshot document : task.getResult().getDocuments()) {
                            if (withProducts) {
                                // Firestore does not remove subcollections when a parent document
                                // is deleted, so products are deleted in their own pass; neither
                                // delete waits for the other.
                                deleteProducts(document);
                            }
                            document.getReference().delete();
                        }
                    }
                });
    }

    private void deleteProducts(DocumentSnapshot purchase) {
        purchase.getReference().collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A failed products query is ignored, leaving those products in place.
                        if (task.isSuccessful()) {
                            for (DocumentSnapshot product : task.getResult().getDocuments()) {
                                product.getReference().delete();
                            }
                        }
                    }
                });
    }
}
