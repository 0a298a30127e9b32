/*
 * Downloads the signed-in user's recent scans for this app package from Firestore into the local
 * database, replacing what was stored there. onStartCommand starts a worker thread running
 * UpdateTask. Its run clears the local recents and then issues a query filtered by user_id and
 * package_name. The completion listener maps each returned document into a ScannedLabelItem,
 * writes it through the local database helper and then stops the service. sessionManager is an
 * outer field set in the UpdateTask constructor, so it must exist before the query reads the
 * user's document id. RecentDataStoreService starts this service once every pending recent has
 * been uploaded.
 */
package com.dalrodor.foodswitch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

public class RecentDataFetchService extends Service {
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
        // Binding is not supported; the service is only started with startService, as
        // RecentDataStoreService does.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(FoodSwitchApp.getAppContext());
        Log.d(TAG,"onStartCommand services UploadServices");
        // The worker thread only does the local database work and launches the query; Firestore
        // listeners added without an executor run on the main thread, so the inserts below happen
        // there.
        Thread thread = new Thread(new UpdateTask(RecentDataFetchService.this));
        thread.start();
        // With START_NOT_STICKY the system does not restart the service if the process is killed
        // before the query finishes, so the recents cleared in run may stay empty until the next
        // start.
        return START_NOT_STICKY;
    }

    private class UpdateTask implements Runnable {
        Context mContext;
        int listSize;
        int endSize = 0;
        private DatabaseHelperCached databaseHelperCached;

        public UpdateTask(Context context) {
            this.mContext = context;
            // Assigns the service's sessionManager, which fetchdataRecents later reads for the
            // user's document id.
            sessionManager = new SessionManager(mContext);

        }
        @Override
        public void run() {
            // The order matters: get the cached helper, switch off WAL, clear the local recents,
            // then issue the query.
            initDatabase();
            DatabaseHelperCached.disableWALMode();
            BaseActionBar.getDatabaseHelperLocal(this.mContext).removeAllRecentProducts();
            fetchdataRecents();
            // get() is asynchronous. Results are stored and the service is stopped later in the
            // completion listener.
        }
        private void initDatabase() {
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(mContext);
        }

        private void fetchdataRecents() {
            // The folder prefix plus the recents path is the same collection
            // RecentDataStoreService writes to, so uploads and downloads meet in one place.
            String fulldocString = Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_RECENTS;
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection(fulldocString).whereEqualTo("user_id",sessionManager.getDocumentID())
                    .whereEqualTo("package_name",getPackageName())
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            // A failed query stores nothing; the failure is logged.
                            if (task.isSuccessful()) {
                                // An empty result stops the service with nothing inserted, after
                                // run has already cleared the local recents.
                                if(task.getResult().isEmpty()){
                                    stopSelf();
                                }else {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        ScannedLabelItem scannedLabelItem = new ScannedLabelItem();
                                        Log.d("TAG", document.getId());
                                        if (document.get("gtin") != null){
                                            scannedLabelItem.setBarcode(document.get("gtin").toString());
                                        }
                                        if (document.get("hsr_score") != null){
                                            scannedLabelItem.setHsr_score(Double.valueOf(document.get("hsr_score").toString()));
                                        }
                                        if (document.get("product_name") != null){
                                            scannedLabelItem.setName(document.get("product_name").toString());
                                        }
                                        // getDate turns a Firestore Timestamp field into a
                                        // java.util.Date for the item.
                                        if (document.getDate("scanned_datetime") != null){
                                            scannedLabelItem.setDate(document.getDate("scanned_datetime"));
                                        }

                                        if (document.get("status") != null){
                                            scannedLabelItem.setStatus(document.get("status").toString());
                                        }
                                        // A present but empty vegetarian_status is stored as
                                        // "9999", while a missing one leaves the item's value
                                        // untouched; gluten_status below differs, because there a
                                        // missing field also becomes "9999".
                                        if (document.get("vegetarian_status") != null) {
                                            if (document.get("vegetarian_status").toString().equals("")) {
                                                scannedLabelItem.setPresence_vegetarian("9999");
                                            } else {
                                                scannedLabelItem.setPresence_vegetarian(document.get("vegetarian_status").toString());

                                            }
                                        }

                                        if (document.get("gluten_status") != null){
                                            if (document.get("gluten_status").toString().equals("")) {
                                                scannedLabelItem.setGluten_status("9999");

                                            } else {
                                                scannedLabelItem.setGluten_status(document.get("gluten_status").toString());
                                            }

                                        }else {
                                            scannedLabelItem.setGluten_status("9999");
                                        }

                                        if (document.get("order") != null){
                                            // The order is parsed from its string form, so a
                                            // stored number 7 becomes "7" and then the int 7.
                                            scannedLabelItem.setOrd(Integer.valueOf(document.get("order").toString()));
                                        }
                                        // The scan date is reduced to whole seconds since the
                                        // epoch for the local row. The store service rebuilds a
                                        // Timestamp from these seconds with zero nanoseconds, so a
                                        // scan at 12.750 seconds round-trips as 12.
                                        Timestamp timestamp1 = new Timestamp(scannedLabelItem.getDate());
                                        // The group id is not set in this loop, so the item's own
                                        // value is passed unchanged; the vegetarian and gluten
                                        // values are passed as strings.
                                        BaseActionBar.getDatabaseHelperLocal(mContext).insertScannedFBProduct(scannedLabelItem.getBarcode(), scannedLabelItem.getName(), timestamp1.getSeconds(), scannedLabelItem.getId_group(), scannedLabelItem.getOrd(), String.valueOf(scannedLabelItem.getPresence_vegetarian()),String.valueOf(scannedLabelItem.getGluten_status()), scannedLabelItem.getStatus());
                                    }
                                }
                            } else {
                                Log.d(TAG, "Recent products fetch failed: " + task.getException());
                            }
                            // Reached after both the success branch and the failure branch, so
                            // each completed query ends the service.
                            stopSelf();
                        }
                    });
        }
    }
}
