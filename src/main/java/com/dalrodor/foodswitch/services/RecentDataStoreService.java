/*
 * Uploads locally stored recent scans that have not yet been sent to Firestore, then hands off to
 * RecentDataFetchService to reload them. run first queries the user's single highest order value
 * and stores it in listOrder. Only after that does it read the local recents and add one Firestore
 * document per pending row. Each add's success or failure listener updates the shared counters
 * endSize and failedSize. When every add succeeds, the local recents are cleared and the fetch
 * service is started; when some fail, the service just stops. getListItemSendFirestore applies the
 * same counter pattern to list items, writing them in one batch and starting ListDataFetchService.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentDataStoreService extends Service {
    private static final String TAG = "UpdateServices";
    SessionManager sessionManager;
    FirebaseAnalytics mFirebaseAnalytics;
    @Override
    public void onDestroy() {
        Log.d(TAG,"on Destroy UploadServices");
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(FoodSwitchApp.getAppContext());

        Log.d(TAG,"onStartCommand services UploadServices");
        Thread thread = new Thread(new UpdateTask(RecentDataStoreService.this));
        thread.start();
        return START_NOT_STICKY;
    }

    private class UpdateTask implements Runnable {
        Context mContext;
        int listSize;
        int endSize = 0;
        /**
         * Holds the highest order found remotely for the user; 0 means each row keeps its local
         * order.
         */
        int listOrder = 0;
        /**
         * Plays the same role as listOrder for list items and is reset to 0 after each batch
         * commit.
         */
        int listItemOreder = 0;
        /**
         * Counts failed adds; together with endSize it tells when every callback has arrived.
         */
        int failedSize = 0;
        private com.dalrodor.foodswitch.database.DatabaseHelperCached databaseHelperCached;

        public UpdateTask(Context context) {
            this.mContext = context;
            sessionManager = new SessionManager(mContext);

        }
        @Override
        public void run() {
            initDatabase();
            DatabaseHelperCached.disableWALMode();
            fetchdataLists();
            // The order-number query is asynchronous; the service stops itself once the query
            // and uploads have finished.
        }
        private void initDatabase() {
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(mContext);
        }
        public void getRecentDataSendFirestore( ) {
            List<ScannedLabelItem> scannedLabelItems  = new ArrayList<>();
            scannedLabelItems.addAll(BaseActionBar.getDatabaseHelperLocal(mContext).findAllRecents());
            // listSize counts the rows to push, and endSize the successful adds. Cleanup runs only
            // when the two are equal: for example, 4 rows to push, after the 4th success.
            listSize = 0;
            // Pending rows are those whose document id equals the literal "documentId". They are
            // counted before any push, so the callbacks compare against the final total.
            for (ScannedLabelItem item : scannedLabelItems) if (item.getDocument_id().equals("documentId")) listSize++;
            // With nothing pending the service stops at once, and the loop below pushes nothing.
            if (listSize == 0) {
                stopSelf();
            }
            for (int i = 0 ; scannedLabelItems.size()>i; i++){
                if (scannedLabelItems.get(i).getDocument_id().equals("documentId")) {
                    pushDataToFiresStore(scannedLabelItems.get(i).getBarcode(), scannedLabelItems.get(i).getName(), scannedLabelItems.get(i).getDate_scanned(),scannedLabelItems.get(i).getStatus(),scannedLabelItems.get(i).getPresence_vegetarian(),scannedLabelItems.get(i).getGluten_status(),scannedLabelItems.get(i).getOrd());
                }
            }
        }
        private void pushDataToFiresStore(String barcode, String name, long dateScanned, String status,String vegetarian,String glutenStatus,int order) {
            Calendar calendar = Calendar.getInstance();
            Date dates = calendar.getTime();
            // Rebuilds the scan time from the seconds held in the local row, with zero
            // nanoseconds.
            Timestamp timestamp = new Timestamp(dateScanned, 0);
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            boolean scanFail = false;

            String fullpath = Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_RECENTS;
            // scan_failed is true for every status other than "1", for example "0" or "2".
            if (!status.equals("1")){
                scanFail = true;
            }
            Map<String, Object> template = new HashMap<>();
            template.put("user_id", sessionManager.getDocumentID());
            template.put("gtin",barcode);
            template.put("product_name",name);
            template.put("scanned_datetime",timestamp);
            template.put("scan_failed",scanFail);
            template.put("gluten_status",glutenStatus);
            template.put("vegetarian_status",vegetarian);
            template.put("status",status);
            template.put("package_name",getPackageName());
            // When no remote order was found, each row keeps its local order. Otherwise numbering
            // continues from the remote maximum: with a maximum of 12 and three pending rows, the
            // rows get 13, 14 and 15 in loop order, because listOrder is advanced before each use.
            if (listOrder == 0) {
                template.put("order", order);
            }else {
                listOrder = listOrder+1;
                template.put("order", listOrder);
            }
            db.collection(fullpath)
                    .add(template)
                    .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override
                        public void onSuccess(DocumentReference documentReference) {
                            // Success and failure listeners both run on the main thread, so the
                            // counters change one callback at a time.
                            endSize++;
                            // When all adds have succeeded, the local recents are cleared and
                            // RecentDataFetchService is started so the table is refilled from
                            // Firestore.
                            if (listSize == endSize){
                                BaseActionBar.getDatabaseHelperLocal(mContext).removeAllRecentProducts();
                                Intent serviceIntent = new Intent(mContext, RecentDataFetchService.class);
                                startService(serviceIntent);
                                stopSelf();
                            } else if (endSize + failedSize == listSize) {
                                stopSelf();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            android.util.Log.w(TAG, "Error adding document");
                            failedSize++;
                            if (endSize + failedSize == listSize) {
                                stopSelf();
                            }
                        }
                    });
        }

        private void fetchdataLists() {
            String fulldocString = Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_RECENTS;
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // Filters by user_id only, not by package_name, and keeps just the document with the
            // largest order by sorting descending and limiting to 1.
            db.collection(fulldocString).whereEqualTo("user_id",sessionManager.getDocumentID())
                    .orderBy("order", Query.Direction.DESCENDING).limit(1)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                // With no remote recents, listOrder stays 0 and the local orders
                                // are used.
                                if (task.getResult().isEmpty()) {
                                    getRecentDataSendFirestore();
                                } else {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        // limit(1) makes this loop run at most once, so the upload
                                        // starts only a single time.
                                        listOrder = Integer.valueOf(document.get("order").toString());
                                        getRecentDataSendFirestore();
                                    }
                                }
                            } else {
                                // If the highest order cannot be read, nothing is uploaded.
                                android.util.Log.w(TAG, "Error fetching highest order", task.getException());
                                stopSelf();
                            }
                        }
                    });
        }
        /**
         * Uploads the items of the list identified by ID as one Firestore batch, counting each
         * list as one unit toward listSize.
         */
        public void getListItemSendFirestore(String listTitle, String ID) {
            List<TemplateProducts> listTemplateItems  = new ArrayList<>();
            listTemplateItems.addAll(BaseActionBar.getDatabaseHelperLocal(mContext).findLatest50Products(ID));
            // A list with no local items still counts as one finished unit, so the final cleanup
            // can still run.
            if (listTemplateItems.size() == 0){
                endSize++;
                if (listSize == endSize){
                    BaseActionBar.getDatabaseHelperLocal(mContext).removeAllList();
                    Intent serviceIntent = new Intent(mContext, ListDataFetchService.class);
                    startService(serviceIntent);
                    stopSelf();
                }
            }else {
                FirebaseFirestore docRef = FirebaseFirestore.getInstance();
                WriteBatch batch = docRef.batch();
                for (int i = 0; listTemplateItems.size() > i; i++) {
                    Map<String, Object> itemsList = new HashMap<>();
                    // Only items whose document id is the literal "documentId" go into the batch;
                    // the others are skipped, but the batch is still committed.
                    if (listTemplateItems.get(i).getDocumentIID().equals("documentId")) {
                        Date dates = Utils.getDateCurrentTimeZone(listTemplateItems.get(i).getDate());
                        Timestamp timestamp = new Timestamp(dates);
                        // The local row's document id is set from the user's document id before
                        // the commit result is known.
                        BaseActionBar.getDatabaseHelperLocal(mContext).updateDocumentIDListItem(sessionManager.getDocumentID(), listTemplateItems.get(i).getBarcode(), listTemplateItems.get(i).getId_template_list());
                        itemsList.put("list_id", ID);
                        itemsList.put("user_id", sessionManager.getDocumentID());
                        itemsList.put("gtin", listTemplateItems.get(i).getBarcode());
                        itemsList.put("product_name", listTemplateItems.get(i).getName());
                        itemsList.put("added_date_time", timestamp);
                        if (listItemOreder == 0) {
                            itemsList.put("order", listTemplateItems.get(i).getOrd());
                        } else {
                            listItemOreder = listItemOreder + 1;
                            itemsList.put("order", listItemOreder);
                        }
                        DocumentReference documentReference = docRef.collection(Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_LIST_ITEMS).document();
                        batch.set(documentReference, itemsList);
                    }
                }
                batch.commit().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isComplete()) {
                            endSize++;
                            // Resetting listItemOreder makes the next list's items start again
                            // from their local orders.
                            listItemOreder = 0;
                            // Once every list has been counted, the local lists are cleared and
                            // ListDataFetchService is started to reload them.
                            if (listSize == endSize) {
                                BaseActionBar.getDatabaseHelperLocal(mContext).removeAllList();
                                Intent serviceIntent = new Intent(mContext, ListDataFetchService.class);
                                startService(serviceIntent);
                                stopSelf();
                            }
                        }
                    }

                });
            }
        }
    }

}
