/*
 * Rebuilds the local lists for the signed-in user from Firestore. onStartCommand reads the user's
 * document id from SessionManager, empties the local lists, then queries the lists collection.
 * Each list document is saved locally and starts its own query on the items collection, whose
 * results are inserted under the same list id. All Firestore work is asynchronous, so the local
 * tables fill in as callbacks arrive. ListDataStoreService starts this service after its upload
 * commits.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

/**
 * Started service that replaces the local lists with this user's lists and list items from
 * Firestore. A list's local id is its list_id field (its document id where it has none), and its
 * items point to it by list_id.
 */
public class ListDataFetchService extends Service {
    private static final String TAG = "ListDataFetchService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String userId = new SessionManager(this).getDocumentID();
        // The local lists are cleared before the query is sent, so a failed or empty query leaves
        // no lists locally rather than a mix of old and new rows.
        BaseActionBar.getDatabaseHelperLocal(this).removeAllList();
        fetchLists(this, userId);
        // START_NOT_STICKY means that if the process dies before the callbacks run, the system
        // does not restart the service, and nothing is fetched until it is started again.
        return START_NOT_STICKY;
    }

    private void fetchLists(final Context context, final String userId) {
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                .whereEqualTo("user_id", userId).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (DocumentSnapshot document : task.getResult().getDocuments()) {
                                // String.valueOf turns a missing list_name into the text "null",
                                // which Utils.chkString counts as empty. The count passed here is
                                // 0 for every list.
                                ListsGroup group = new ListsGroup(String.valueOf(document.get("list_name")), 0);
                                // ListDataStoreService writes list documents under the local id
                                // and without a list_id field, so for those lists the document id
                                // is the local id and comes back unchanged.
                                String listId = document.get("list_id") != null ? document.get("list_id").toString() : document.getId();
                                group.setDate(null);
                                group.setId_list_group(listId);
                                if (document.get("order") != null) {
                                    // An order written as an int by ListDataStoreService comes
                                    // back as a whole number, e.g. 3, whose text "3" parses back
                                    // to 3. Without the field, the group keeps the ord that
                                    // ListsGroup gives it.
                                    group.setOrd(Integer.valueOf(document.get("order").toString()));
                                }
                                BaseActionBar.getDatabaseHelperLocal(context).saveGroupList(group, userId);
                                // Each list starts its own items query with the id just saved, so
                                // items link to lists by that id.
                                fetchItems(context, listId, userId);
                            }
                        } else {
                            Log.w(TAG, "lists query failed");
                        }
                        // Runs once the lists query has finished, whether it succeeded or not. The
                        // items queries started above complete afterwards in their own callbacks.
                        stopSelf();
                    }
                });
    }

    private void fetchItems(final Context context, final String listId, final String userId) {
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS)
                .whereEqualTo("list_id", listId).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A failed items query leaves that list without items and logs nothing.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        DatabaseHelperLocal local = BaseActionBar.getDatabaseHelperLocal(context);
                        for (DocumentSnapshot document : task.getResult().getDocuments()) {
                            TemplateProducts item = new TemplateProducts();
                            item.setBarcode(String.valueOf(document.get("gtin")));
                            item.setName(String.valueOf(document.get("product_name")));
                            // Every fetched item is stored with status 1.
                            item.setStatus(1);
                            if (document.get("order") != null) {
                                item.setOrd(Integer.valueOf(document.get("order").toString()));
                            }
                            local.insertProductsInLists(item, listId, userId);
                        }
                    }
                });
    }
}
