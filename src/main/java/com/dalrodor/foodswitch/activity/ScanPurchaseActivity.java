/*
 * Hosts the purchase scanner and, when opened from the purchase list, first writes a new empty
 * purchase document to Firestore. The activity publishes itself and its launch source in static
 * fields. A new purchase id goes into the session before the fragment is added, so the scanner
 * works on that record. The Firestore write is started without a listener, so the fragment is
 * added without waiting for it.
 */
package com.dalrodor.foodswitch.activity;

import android.os.Bundle;

import com.dalrodor.foodswitch.databinding.ScanCompareActivityBinding;
import com.dalrodor.foodswitch.fragments.Vision2Purchase;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the purchase scanner (Vision2Purchase). Started from the purchase list
 * ("FROM_PURCHASE_SCREEN") it first creates a new purchase record, as PurchaseActivity does for a
 * new purchase, because the scanner writes into the session's purchase.
 */
public class ScanPurchaseActivity extends BaseActionBar {

    public static String ScreenName = "";
    public static ScanPurchaseActivity scanPurchaseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanPurchaseActivity = this;
        // The extra holds the launching screen's marker, which is compared with
        // "FROM_PURCHASE_SCREEN" ignoring case below.
        ScreenName = getIntent().getStringExtra("FROM_PURCHASE_SCREEN");
        ScanCompareActivityBinding binding = ScanCompareActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Both steps run only on first creation, so a rotation neither adds a second scanner nor
        // creates a second purchase record.
        if (savedInstanceState == null) {
            if (ScreenName.equalsIgnoreCase("FROM_PURCHASE_SCREEN")) {
                pushPurchaseToFiresStore();
            }
            getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), new Vision2Purchase()).commit();
        }
    }

    private void pushPurchaseToFiresStore() {
        SessionManager sessionManager = getUserSessionManager();
        // The 20-character random string is both the session's purchase id and the Firestore
        // document id, which ties the scanner's later writes to this record.
        String purchaseID = Utils.generateRandomString(20);
        sessionManager.setPurchaseID(purchaseID);
        // The value from Utils.getCurrentTimestamp is passed as the seconds argument with zero
        // nanoseconds, and the same instant fills both the created and updated fields.
        Timestamp now = new Timestamp(Utils.getCurrentTimestamp(), 0);
        Map<String, Object> push_purchase = new HashMap<>();
        push_purchase.put("user_id", sessionManager.getDocumentID());
        push_purchase.put("created_date_time", now);
        push_purchase.put("updated_date", now);
        // The purchase time and store are null, and the product count and HSR totals start at
        // zero, for a purchase with no products yet.
        push_purchase.put("purchase_date_time", null);
        push_purchase.put("package_name", getPackageName());
        push_purchase.put("store_name", null);
        push_purchase.put("products_count", 0);
        push_purchase.put("total_hsr_score", 0.0);
        push_purchase.put("total_hsr_products", 0);
        // The collection path is the folder prefix joined to the purchase-records path; set writes
        // the whole map under the chosen id.
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS)
                .document(purchaseID).set(push_purchase);
    }
}
