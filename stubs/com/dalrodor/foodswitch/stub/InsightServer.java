/*
 * Stand-in for the purchase-insights back end, a server-side trigger on the app's Firestore data:
 * FirebaseFirestore hands it each purchase record ("prod" + @string/purchase_collection) whose
 * @string/products_collection subcollection a write changed. It looks each product's gtin up in the
 * product database that the storage stand-in serves (prod/fs-android.db, built from its .sql), puts the
 * product in the bucket of its food group (insight-groups.properties beside this file; any other group
 * goes to others) and, per nutrient, adds the product's per-100 value to the bucket's totalValue and
 * counts it in productCount. A nutrient that the product data does not hold is left out. It writes or
 * replaces one document per purchase (id: the purchase id) in "prod" + @string/insights_nutrient_collection:
 * userId, purchaseId and insightData; with the record gone or no product data it deletes it.
 */
package com.dalrodor.foodswitch.stub;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrodor.foodswitch.util.Constants;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class InsightServer {
    private static final List<String> BUCKETS = Arrays.asList("Breakfast", "Dairy", "Meals", "Snacks");
    /** The labels the app reads and the products columns (per 100 g or ml) they are summed from. */
    private static final String[][] NUTRIENTS = {{"Energy", "energy_100_kj"}, {"SatFat", "sat_fat_100"},
            {"Protein", "protein_100"}, {"Sugars", "sugars_100"}, {"Sodium", "sodium_100"}};
    private static final File PRODUCTS = new File(System.getProperty("java.io.tmpdir"), "insight-products-" + ProcessHandle.current().pid() + ".db");

    static {
        PRODUCTS.deleteOnExit();
    }

    private InsightServer() {
    }

    /** The trigger's path: the purchase record whose products subcollection holds the document at path, or null. */
    public static String recordOf(String path) {
        String[] p = path.split("/");
        return p.length == 4 && p[0].equals(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS)
                && p[2].equals(Constants.COLLECTION_PRODUCTS_PATH_AUTH) ? p[0] + "/" + p[1] : null;
    }

    /** Runs after the write, as a trigger does: the product database is fetched, then the insight written. */
    public static void productsChanged(DocumentReference record) {
        FirebaseStorage.getInstance(Constants.bucket_path).getReferenceFromUrl(Constants.bucket_path)
                .child("/" + Constants.FIREBASE_FOLDER_NAME + "/fs-android.db").getFile(PRODUCTS)
                .addOnSuccessListener(s -> write(record));
    }

    private static void write(DocumentReference record) {
        Properties groups = new Properties();
        try (Reader in = new FileReader("stubs/com/dalrodor/foodswitch/stub/insight-groups.properties")) {
            groups.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int buckets = BUCKETS.size() + 1;
        double[][] totals = new double[NUTRIENTS.length][buckets];
        int[][] counts = new int[NUTRIENTS.length][buckets];
        SQLiteDatabase db = SQLiteDatabase.openDatabase(PRODUCTS.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        for (DocumentSnapshot product : record.collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).get().getResult().getDocuments()) {
            try (Cursor c = db.rawQuery("SELECT * FROM products WHERE gtin = ?", new String[]{product.getString("gtin")})) {
                if (!c.moveToFirst()) {
                    continue;
                }
                int bucket = BUCKETS.indexOf(groups.getProperty(c.getString(c.getColumnIndexOrThrow("food_group_code")), ""));
                bucket = bucket < 0 ? BUCKETS.size() : bucket;
                for (int n = 0; n < NUTRIENTS.length; n++) {
                    int column = c.getColumnIndex(NUTRIENTS[n][1]);
                    if (column >= 0 && !c.isNull(column)) {
                        totals[n][bucket] += c.getDouble(column);
                        counts[n][bucket]++;
                    }
                }
            }
        }
        db.close();
        List<Object> insightData = new ArrayList<>();
        for (int n = 0; n < NUTRIENTS.length; n++) {
            List<Map<String, Object>> data = new ArrayList<>();
            int evaluated = 0;
            for (int b = 0; b < buckets; b++) {
                Map<String, Object> bucket = new HashMap<>();
                bucket.put("productCount", counts[n][b]);
                bucket.put("totalValue", totals[n][b]);
                data.add(bucket);
                evaluated += counts[n][b];
            }
            if (evaluated > 0) {
                Map<String, Object> nutrient = new HashMap<>();
                nutrient.put("label", NUTRIENTS[n][0]);
                nutrient.put("purchaseData", data.subList(0, BUCKETS.size()));
                nutrient.put("others", data.get(BUCKETS.size()));
                insightData.add(nutrient);
            }
        }
        DocumentSnapshot purchase = record.get().getResult();
        DocumentReference insight = FirebaseFirestore.getInstance()
                .collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_INSIGHT_NUTRIENT).document(record.getId());
        if (!purchase.exists() || insightData.isEmpty()) {
            insight.delete();
        } else {
            Map<String, Object> doc = new HashMap<>();
            doc.put("userId", purchase.get("user_id"));
            doc.put("purchaseId", record.getId());
            doc.put("insightData", insightData);
            insight.set(doc);
        }
    }
}
