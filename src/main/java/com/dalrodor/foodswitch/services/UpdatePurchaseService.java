/*
 * Rechecks the signed-in user's purchase records in Firestore against the locally cached product
 * data and writes corrected totals back. onStartCommand starts a worker thread running UpdateTask,
 * which loads every purchase record whose user_id matches the session's document ID into the
 * shared list. It then walks that list one entry per second: for each entry it fetches the
 * purchase's product subcollection, looks up each GTIN in the cached database on an AsyncTask, and
 * sums the HSR scores of qualifying products. The new counts are merged into the purchase document
 * when they differ from the stored totals. The fields list, purchasedProducts and listSize pass
 * state between these asynchronous steps, so each step reads whatever the latest earlier step left
 * there.
 */
package com.dalrodor.foodswitch.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.PurchaseModel;
import com.dalrodor.foodswitch.models.PurchasedProducts;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UpdatePurchaseService extends Service {

    private static final String TAG = "UpdateServices";
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Purchase records built by fetchdata, indexed by listSize when the recomputed totals are
     * compared.
     */
    ArrayList<PurchaseModel> list;
    /**
     * Replaced by each fetchdataProducts call and read by PurchaseProductList.doInBackground.
     */
    ArrayList<PurchasedProducts> purchasedProducts;
    SessionManager sessionManager;

    public UpdatePurchaseService() {
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "on Destroy UploadServices");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so a bind request throws; the service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(FoodSwitchApp.getAppContext());
        Log.d(TAG, "onStartCommand services UploadServices");

        // Each start command launches a new thread with its own UpdateTask.
        Thread mThread = new Thread(new UpdateTask(this));
        mThread.start();

        // If the process is killed, the system does not recreate the service until another start
        // intent arrives.
        return START_NOT_STICKY;
    }

    private class UpdateTask implements Runnable {
        /**
         * Holds the index of the purchase currently being processed, not a size; fetchdataproduct
         * sets it and onPostExecute reads it.
         */
        int listSize;
        private DatabaseHelperCached databaseHelperCached;
        Context mContext;
        public UpdateTask(Context mContext) {
            this.mContext = mContext;
            // Assigns the outer field, so it is ready before run calls fetchdata.
            sessionManager = new SessionManager(this.mContext);
        }

        @Override
        public void run() {
            initDatabase();
            DatabaseHelperCached.disableWALMode();
            // This catch covers only the synchronous part; the Firestore listeners run later and
            // their exceptions do not reach it.
            try {
                fetchdata();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        private void initDatabase() {
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(mContext);
        }

        public void fetchdata(){
            String collectionPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;

            // Without an executor, the completion listener runs on the main thread, which is where
            // the Handler and AsyncTask below get created.
            FirebaseFirestore.getInstance().collection(collectionPath).
                    whereEqualTo("user_id", sessionManager.getDocumentID()).
                    get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            if (!task.getResult().isEmpty()) {
                                // A fresh list is built on each query, so records from an earlier
                                // run are not mixed in.
                                list = new ArrayList<>();

                                for (int i = 0; i < task.getResult().size(); i++) {
                                    PurchaseModel purchaseModel = new PurchaseModel();
                                    purchaseModel.setPurchaseId(task.getResult().getDocuments().get(i).getId());
                                    // A missing store_name or purchase_date_time becomes an empty
                                    // string rather than null.
                                    if (task.getResult().getDocuments().get(i).get("store_name") == null) {
                                        purchaseModel.setStore_name("");
                                    } else {
                                        purchaseModel.setStore_name(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("store_name")).toString());
                                    }
                                    if (task.getResult().getDocuments().get(i).get("purchase_date_time") == null) {
                                        purchaseModel.setDate("");
                                    } else {
                                        purchaseModel.setDate(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("purchase_date_time")).toString());
                                    }
                                    // created_date_time must be present; a missing timestamp makes
                                    // requireNonNull throw, which ends the loop and the whole
                                    // listener.
                                    purchaseModel.setCreated_date(Utils.getDateFB(Objects.requireNonNull(task.getResult().getDocuments().get(i).getTimestamp("created_date_time")).getSeconds()));
                                    purchaseModel.setCreated_date_time(task.getResult().getDocuments().get(i).getDate("created_date_time"));
                                    purchaseModel.setUpdated_date(task.getResult().getDocuments().get(i).getDate("updated_date"));
                                    // Firestore returns integers as Long, so toString gives plain
                                    // digits for parseInt; a missing count becomes 0.
                                    if (task.getResult().getDocuments().get(i).get("products_count") == null) {
                                        purchaseModel.setProducts_count(0);
                                    } else {
                                        purchaseModel.setProducts_count(Integer.parseInt(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("products_count")).toString()));
                                    }
                                    if (task.getResult().getDocuments().get(i).getDouble("total_hsr_score") == null) {
                                        purchaseModel.setTotal_hsr_score(0.0);
                                    } else {
                                        purchaseModel.setTotal_hsr_score(task.getResult().getDocuments().get(i).getDouble("total_hsr_score"));

                                    }
                                    if (task.getResult().getDocuments().get(i).get("total_hsr_products") == null) {
                                        purchaseModel.setTotal_hsr_products(0);
                                    } else {
                                        purchaseModel.setTotal_hsr_products(Integer.parseInt(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("total_hsr_products")).toString()));
                                    }
                                    // Zero HSR products gives 0.0 instead of dividing by zero
                                    // (Infinity or NaN). Otherwise, for example, a total of 10.0
                                    // over 3 products gives 3.333, doubled 6.667, rounded 7,
                                    // halved 3.5.
                                    if (purchaseModel.getTotal_hsr_products()==0){
                                        purchaseModel.setAvg_hsr_score(0.0);
                                    }else {
                                        // Average rounded to the nearest half point
                                        purchaseModel.setAvg_hsr_score(Math.round(((purchaseModel.getTotal_hsr_score() /
                                                purchaseModel.getTotal_hsr_products())) * 2) / 2.0);
                                    }
                                    list.add(purchaseModel);
                                }

                                // The list is non-empty here because of the isEmpty check, so
                                // index 0 exists.
                                fetchdataproduct(0,list.size(),list.get(0).getPurchaseId());
                            } else {
                                // The only place the service stops itself: when the user has no
                                // purchase records.
                                stopSelf();
                            }
                        }
                    })
                    .addOnFailureListener(e -> {

                    });
        }

        // Processes the purchases one after another, one second apart
        private void fetchdataproduct(final int i, final int size, String purchaseId) {

            // Each step is delayed 1000 ms. Step i schedules step i+1 right after starting its
            // fetch, so steps run about a second apart whether or not earlier fetches have
            // finished; with three purchases they run at roughly 1 s, 2 s and 3 s.
            new Handler().postDelayed(() -> {

                if (i < size) {

                    // onPostExecute reads this index later. Totals are matched to purchase i only
                    // if its products finish processing before the next step overwrites the index.
                    listSize=i;
                    fetchdataProducts(purchaseId);

                    int x=i+1;
                    // size is always passed as list.size(), so this check matches the i < size
                    // guard; the last index schedules nothing further.
                    if (x!=list.size()){
                        fetchdataproduct(x, list.size(),list.get(x).getPurchaseId());
                    }
                }

            }, 1000);
        }

        public void fetchdataProducts(String purchaseId){
            String collectionPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;

            // Reads the product subcollection stored under the purchase document.
            FirebaseFirestore.getInstance().collection(collectionPath).
                    document(purchaseId).
                    collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).
                    get()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // A purchase with no product documents is left untouched, and its
                            // stored totals are never rechecked.
                            if (!task.getResult().isEmpty()) {


                                purchasedProducts = new ArrayList<>();

                                for (int i=0;i<task.getResult().size();i++){


                                    PurchasedProducts purchasedProductsModel = new PurchasedProducts();


                                    // Every product document needs a gtin; a missing one makes
                                    // requireNonNull throw and skips this purchase.
                                    purchasedProductsModel.setGtin(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("gtin")).toString());
                                    purchasedProductsModel.setDate(task.getResult().getDocuments().get(i).getDate("created_date_time"));

                                    purchasedProducts.add(purchasedProductsModel);

                                }

                                try {
                                    // The task takes no arguments and reads the shared
                                    // purchasedProducts instead. By default, AsyncTask.execute
                                    // runs tasks one at a time on a single background thread.
                                    new PurchaseProductList().execute();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    })
                    .addOnFailureListener(e -> {

                    });
        }


        /**
         * The inner AsyncTask keeps a reference to UpdateTask, which this annotation silences.
         */
        @SuppressLint("StaticFieldLeak")
        private class PurchaseProductList extends AsyncTask<ProductItem, Void, List<ProductItem>> {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected List<ProductItem> doInBackground(ProductItem... productItems) {
                ProductItem productItem = null;
                List<ProductItem> productItemList = new ArrayList<>();
                try {
                    for (int i = 0; i < purchasedProducts.size(); i++) {
                        try {
                            productItem = databaseHelperCached.findProductsForBarcode(purchasedProducts.get(i).getGtin());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A GTIN not found in the cache becomes a placeholder holding only the
                        // barcode; only found items get the purchase date.
                        if (productItem == null) {
                            productItem = new ProductItem();
                            productItem.setBarcode(purchasedProducts.get(i).getGtin());
                        } else {
                            productItem.setDate(purchasedProducts.get(i).getDate());
                        }
                        productItemList.add(productItem);

                    }
                } catch (Exception e) {
                    // On an outer failure, the items collected so far are still returned.
                    e.printStackTrace();
                }
                return productItemList;
            }

            @Override
            protected void onPostExecute(List<ProductItem> productItems) {
                int productCount = 0;
                double totalHsr = 0;
                int totalHsrProducts = 0;

                try {
                    for (int i = 0; i < productItems.size(); i++) {

                        // Every item, including placeholders, counts toward products_count,
                        // whether or not it counts toward the HSR totals.
                        productCount = productCount + 1;

                        // Only items with a non-empty name, a status other than 4, 5, 6 or 8 and
                        // a score (not -1, as the scanner counts them) count toward the HSR totals.
                        if (!productItems.get(i).getName().equals("") && productItems.get(i).getStatus() != 4 && productItems.get(i).getStatus() != 5 && productItems.get(i).getStatus() != 6 && productItems.get(i).getStatus() != 8 && productItems.get(i).getHsr_score() != -1) {
                            totalHsrProducts = totalHsrProducts + 1;
                            totalHsr = totalHsr + productItems.get(i).getHsr_score();
                        }

                    }

                    // A write happens only when the HSR score or HSR product count differs. For
                    // example, stored 7.0 over 2 against recomputed 7.0 over 2 writes nothing,
                    // even if the product count changed.
                    if (list.get(listSize).getTotal_hsr_score() != totalHsr ||
                            list.get(listSize).getTotal_hsr_products() != totalHsrProducts
                    ) {
                       updateProductCount(list.get(listSize).getPurchaseId(),productCount,totalHsrProducts,totalHsr);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        /**
         * purchaseModel here is the purchase document ID, not a model object.
         */
        private void updateProductCount(String purchaseModel,int productCount, int totalHsrProducts ,double totalHsr) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("products_count", productCount);
            map.put("total_hsr_products", totalHsrProducts);
            map.put("total_hsr_score", totalHsr);

            String collectionPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;

            // SetOptions.merge overwrites only these three fields and leaves the document's other
            // fields unchanged.
            db.collection(collectionPath)
                    .document(purchaseModel)
                    .set(map, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> Log.d("Status", "SuccessUpdate"))
                    .addOnFailureListener(e -> Log.e("exception", e.getMessage()));
        }
    }
}
