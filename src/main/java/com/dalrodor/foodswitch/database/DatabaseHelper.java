/*
 * Stores and reads the app's local SQLite data, which comes from a database file bundled with the
 * app: recently scanned labels, user-made lists and the products in those lists. Some methods open
 * the database through openDB and share the db field. The rest take their own handle from the
 * helper. Recently scanned labels and list products each carry an ord number that sets their
 * display order. New rows usually get the next number, and reorder methods rewrite it. When a
 * non-empty document id is given, creating a list or adding a product also sends an event to
 * Firestore in the background, after the local insert.
 */
package com.dalrodor.foodswitch.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.models.Image;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.ScannedLabelItemOld;
import com.dalrodor.foodswitch.models.ScannedLabelList;
import com.dalrodor.foodswitch.models.ScannedLabelListOld;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each public method opens or reuses a database handle by itself, so callers need no setup beyond
 * the constructor.
 */
public class DatabaseHelper extends SQLiteAssetHelper {

    private static final String TAG = "com.george.foodswitch.database.DatabaseHelper";
    /**
     * SQLiteAssetHelper looks for a database file with this name in the app's assets and copies it
     * into place the first time the database is opened.
     */
    private static final String DATABASE_NAME = "foodswitchlocal.sqlite";
    private static final int DATABASE_VERSION = 1;

    /**
     * The connection shared by methods that call openDB first. Methods that call
     * getReadableDatabase or getWritableDatabase directly use a local handle and leave this field
     * untouched.
     */
    SQLiteDatabase db;
    Context mContext;


    /**
     * Keeps the context and hands the name and version to SQLiteAssetHelper; no database file is
     * opened until the first query.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }


    /**
     * Makes sure the shared db field holds an open handle. It fetches a new one when the field is
     * null or when a stored handle has been closed, and otherwise reuses the one it has. Callers
     * can therefore call this before every query.
     */
    public void openDB() {
        if (db == null) {
            Log.e(TAG, "::openDB:database was null");
            db = this.getReadableDatabase();
        }
        if (db != null && !db.isOpen()) {
            Log.e(TAG, "::openDB:database was  not null  and is not opened ");
            db = this.getReadableDatabase();
        }
    }

    private String TABLE_SCANNED_LABELS = "scanned_labels";
    private String TABLE_TEMPLATE_PRODUCTS = "template_products";
    private String TABLE_TEMPLATE_LIST = "template_list";
    private String COLUMN_ID_PRODUCT = "id_product";
    private String NAME = "name";
    private String DATE = "date";
    private String ORD = "ord";
    private String ID_CATEGORY = "id_category";
    private String STATUS = "status";
    private String ID_TEMPLATE_LIST = "id_template_list";
    private String BARCODE = "barcode";
    private String ID_PRODUCT = "id_product";
    private String DATE_SCANNED = "date_scanned";

    private String ID_GROUP = "id_group";


    /**
     * The newest entries have the highest ord values, so sorting by ord descending and keeping 10
     * rows gives the 10 most recent scans. An empty table returns a new empty list rather than
     * null.
     */
    public List<ScannedLabelItem> findLatest10Products() {
        openDB();
        String sql = "SELECT * FROM " + TABLE_SCANNED_LABELS
                + " ORDER BY " + ORD + " DESC LIMIT 10";


        Log.e("TAG", "::findLatest10Products:" + sql);
        Cursor cursor = db.rawQuery(sql, new String[]{});
        Log.e("TAG", "::findLatest10Products:" + cursor.toString());
        try {

            if (cursor.moveToFirst()) {
                return ScannedLabelList.buildFromCursor(cursor);
            }
            return new ArrayList<ScannedLabelItem>();
        } finally {
            cursor.close();
        }
    }

    /**
     * Same query as findLatest10Products without the limit, so every scanned label is returned,
     * newest first, as the older item type. The result is empty when there are no rows.
     */
    public List<ScannedLabelItemOld> findAllRecents() {
        openDB();
        String sql = "SELECT * FROM " + TABLE_SCANNED_LABELS
                + " ORDER BY " + ORD + " DESC";


        Log.e("TAG", "::findLatest10Products:" + sql);
        Cursor cursor = db.rawQuery(sql, new String[]{});
        Log.e("TAG", "::findLatest10Products:" + cursor.toString());
        try {

            if (cursor.moveToFirst()) {
                return ScannedLabelListOld.buildFromCursor(cursor);
            }
            return new ArrayList<ScannedLabelItemOld>();
        } finally {
            cursor.close();
        }
    }


    /**
     * MAX over an empty table gives one row holding NULL, which the isNull check catches, so the
     * result stays 0. Callers can add 1 to the result to get the next ord, for example 0 + 1 = 1
     * for the first scan.
     */
    public int findMaxOrdInScannedProducts() {

        int max = 0;
        Log.d(TAG, "findMaxOrdInScannedProducts ");
        SQLiteDatabase db = this.getReadableDatabase();

        // query
        String sql = "SELECT MAX(" + ORD + ") FROM " + TABLE_SCANNED_LABELS;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    max = cursor.getInt(0);
                }
            }
        } finally {
            cursor.close();
        }
        Log.d(TAG, "findMaxOrdInScannedProducts max= " + max);

        return max;
    }


    /**
     * All five values are bound as strings, so date_scanned and the two ints become their decimal
     * text. idList is written to the id_group column.
     */
    public void insertScannedProduct(String barcode, String name, long date_scanned, int idList, int ord) {
        Log.d(TAG, "insertScannedProduct ");
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "INSERT INTO " + TABLE_SCANNED_LABELS + " (barcode, name, date_scanned, id_group, ord) VALUES (?, ?, ?, ?, ?) ";

        // execute sql
        Cursor cursor = db.rawQuery(sql, new String[]
                {barcode, name, Long.toString(date_scanned),
                        Integer.toString(idList), Integer.toString(ord)});
        try {
            // rawQuery only runs the statement once the cursor is moved
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }


    /**
     * The row key is imgNr + 1, so imgNr 0 is stored as id_image 1. INSERT OR REPLACE means saving
     * the same imgNr again overwrites the earlier image instead of adding a second row.
     */
    public void insertNewProductImage(int imgNr, String image) {
        Log.d(TAG, "insertNewProductImage");
        SQLiteDatabase db = this.getReadableDatabase();
        db = this.getReadableDatabase();
        Log.d(TAG, "insertNewProductImage " + "phase =" + imgNr + "  image" + image);
        String sql = "INSERT OR REPLACE INTO new_product_images (id_image, image) VALUES (?, ?)";

        // execute sql
        Cursor cursor = db.rawQuery(sql, new String[]
                {Integer.toString(imgNr + 1), image});
        try {
            // rawQuery only runs the statement once the cursor is moved
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null, not an empty list, when the table holds no images, so callers must check for
     * null before using the result.
     */
    public List<Image> selectAllNewProductImages() {
        SQLiteDatabase db = this.getReadableDatabase();
        db = this.getReadableDatabase();
        String sql = "SELECT " + "image" + " FROM "
                + "new_product_images";
        Cursor cursor = db.rawQuery(sql, new String[]{});

        try {
            Log.i(TAG, "DATABASE_NAME");
            if (cursor.moveToFirst()) {

                Log.i(TAG, "not empty result");
                return Image.buildFromCursor(cursor);
            }

            return null;
        } finally {
            cursor.close();
        }
    }


    /**
     * Counts every row in the scanned labels table. getCount is read only after moveToFirst
     * succeeds, so an empty table leaves the result at 0.
     */
    public int getcount() {
        int filled = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT " + COLUMN_ID_PRODUCT + " FROM " + TABLE_SCANNED_LABELS;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        try {
            if (cursor.moveToFirst()) {
                filled = cursor.getCount();
            }
        } finally {
            cursor.close();
        }
        return filled;
    }

    /**
     * Keeps only the 50 highest-ord products of one list. The inner query takes that list's top 50
     * ord values and their minimum becomes the cut-off, and any row of the list with a smaller ord
     * is deleted. For example, with ords 1 to 60, the cut-off is 11 and rows 1 to 10 are removed.
     * A list with 50 or fewer rows loses nothing, because the cut-off is its own lowest ord.
     */
    public void deleteOldProductsFromSpecificList(int idList) {
        Log.d(TAG, "delete old scanned label");
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM " + TABLE_TEMPLATE_PRODUCTS + " WHERE (" + ID_TEMPLATE_LIST + "=?) AND " +
                ORD + " < (SELECT min(" + ORD + ")" +
                "FROM (SELECT " + ORD + " FROM " + TABLE_TEMPLATE_PRODUCTS
                + " where (" + ID_TEMPLATE_LIST + "=?) " + "ORDER BY " + ORD + " DESC LIMIT ?))";

        // The list id is bound twice, once for the outer DELETE and once for the inner SELECT, and
        // the row limit is passed as the string "50".
        Cursor cursor = db.rawQuery(sql, new String[]
                {Integer.toString(idList), Integer.toString(idList), "50"});
        try {
            // get first
            if (cursor == null) {
                Log.i(TAG, "Cursor is nulll");

            } else {
                cursor.moveToFirst();
                Log.i(TAG, "cursor is not null");

            }
        } finally {
            cursor.close();
        }
    }

    public void deleteOldScannedLabels() {
        Log.d(TAG, "delete old scanned label");
        /*
          1. get 10-th latest product
          2. delete all after that (including)
         */
        SQLiteDatabase db = this.getWritableDatabase();
        // Cut-off works like deleteOldProductsFromSpecificList but over the whole table with a
        // limit of 10. For example, ords 1 to 15 give a cut-off of 6, which removes 1 to 5. On an
        // empty table the subquery yields NULL, the comparison is never true, and nothing is
        // deleted.
        String sql = "DELETE FROM " + TABLE_SCANNED_LABELS + " WHERE " + ORD + " < (SELECT min(" + ORD + ")" +
                "FROM (SELECT " + ORD + " FROM " + TABLE_SCANNED_LABELS + " ORDER BY " + ORD + " DESC LIMIT ?))";

        Cursor cursor = db.rawQuery(sql, new String[]{"10"});
        try {
            // get first
            if (cursor == null) {
                Log.i(TAG, "Cursor is nulll");

            } else {
                // As with the other rawQuery writes here, moving the cursor is what actually runs
                // the DELETE.
                cursor.moveToFirst();
                Log.i(TAG, "cursor is not null");

            }
        } finally {
            cursor.close();
        }
    }

    /*
     * Find associated lists
     */
    public ArrayList<ListsGroup> getLocalList() {
        // The LEFT JOIN keeps lists that have no products, and count over the product id then
        // gives 0 for them. GROUP BY produces one row per list, carrying its products_count.
        openDB();

        String sql = "SELECT tl.*, count(tp." + COLUMN_ID_PRODUCT + ") as products_count \n" +
                "FROM " + TABLE_TEMPLATE_LIST + " tl\n" +
                "LEFT JOIN " + TABLE_TEMPLATE_PRODUCTS + " tp on tl." + ID_TEMPLATE_LIST + " = tp." + ID_TEMPLATE_LIST + "\n" +
                "GROUP BY tl." + ID_TEMPLATE_LIST + " \n" +
                "ORDER BY " + ORD + " ASC";

        Cursor cursor = db.rawQuery(sql, new String[]{});
        try {
            // get first
            if (cursor.moveToFirst()) {
                return getTemplateList(cursor);
            }
            return new ArrayList<ListsGroup>();
        } finally {
            cursor.close();
        }
    }

    /**
     * Rewinds to the first row before looping, so the result does not depend on where the caller
     * left the cursor. It builds one ListsGroup per row, in cursor order.
     */
    private ArrayList<ListsGroup> getTemplateList(Cursor cursor) {
        ArrayList<ListsGroup> listsGroups = new ArrayList<>();
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ListsGroup p = ListsGroup.buildFromCursor(cursor);
            listsGroups.add(p);
            cursor.moveToNext();


        }
        return listsGroups;
    }


    /**
     * Inserts the list row with the id already held by prod; unlike getNewGroupList it never
     * generates an id and never contacts Firestore. A null date is stored as an empty string. An
     * empty documentId is stored as the literal text "documentId". documentId must not be null,
     * because equals is called on it.
     */
    public ListsGroup saveGroupList(ListsGroup prod,String documentId) {

        Log.d(TAG, "getNewGroupList");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID_TEMPLATE_LIST, prod.getId_list_group());
        contentValues.put(NAME, prod.getTitle());
        if (prod.getDate() == null) {
            contentValues.put(DATE, "");
        } else {
            contentValues.put(DATE, Long.toString(prod.getDate()));
        }

        contentValues.put(ORD, Integer.toString(prod.getOrd()));
        if (documentId.equals("")){
            contentValues.put("documentId", "documentId");

        }else{
            contentValues.put("documentId",documentId);
        }

        db.insert(TABLE_TEMPLATE_LIST, null, contentValues);

        return prod;
    }


    public ListsGroup getNewGroupList(ListsGroup prod, String documentId) {

        Log.d(TAG, "getNewGroupList");
        SQLiteDatabase db = this.getWritableDatabase();
        // An id already set on prod is kept; only a list without one gets a fresh random UUID, and
        // that value is copied back onto prod after the insert.
        String unique_id = prod.getId_list_group() != null ? prod.getId_list_group() : UUID.randomUUID().toString();
        ContentValues contentValues = new ContentValues();
        if (prod.getId_list_group() == null) {
            contentValues.put(ID_TEMPLATE_LIST, unique_id);
        } else {
            contentValues.put(ID_TEMPLATE_LIST, prod.getId_list_group());
        }

        contentValues.put(NAME, prod.getTitle());
        if (prod.getDate() == null) {
            contentValues.put(DATE, "");
        } else {
            contentValues.put(DATE, Long.toString(prod.getDate()));
        }

        contentValues.put(ORD, Integer.toString(prod.getOrd()));
        if (documentId.equals("")){
            contentValues.put("documentId", "documentId");
        }else{
            contentValues.put("documentId", documentId);
        }

        db.insert(TABLE_TEMPLATE_LIST, null, contentValues);
        prod.setId_list_group(unique_id);
        // Firestore is contacted only after the local insert has been made, and only when a real
        // document id was supplied. An empty id means the list stays local only.
        if (!documentId.equals("")){
            pushDataToFiresStore(prod , documentId ,unique_id);
        }

        return prod;
    }

    /**
     * Adds a new document with a generated id to the lists collection, holding the user id, list
     * name, order and local list id. The call returns at once; the write finishes later, and
     * success or failure is only logged, so a failed upload leaves the local row as it is.
     */
    private void pushDataToFiresStore(ListsGroup listsGroup , String documentId , String list_id){
        Map<String, Object> list_event = new HashMap<>();
        list_event.put("user_id", documentId);
        list_event.put("list_name", listsGroup.getTitle());
        list_event.put("order", listsGroup.getOrd());
        list_event.put("list_id",list_id);
        // Add a new document with a generated ID
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection(Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_LISTS)
                .add(list_event)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "Error adding document");
                    }
                });
    }


    /**
     * Returns false when there is no active network. Otherwise it requires the network to report
     * both connected and available. It uses the Facebook SDK's application context.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) FacebookSdk.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    /**
     * Matches on barcode and list id together, so if the same barcode appears more than once in a
     * list, every one of those rows gets the new document id.
     */
    public void updateDocumentIDListItem(String document_id , String barcode ,String list_id){
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("documentId",document_id);

        db.update(TABLE_TEMPLATE_PRODUCTS
                , cv
                , BARCODE + "=? AND "+ID_TEMPLATE_LIST + "=?"
                , new String[]{barcode , list_id});

    }

    public void updateDocumentIDList(String document_id , String idList){
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("documentId",document_id);
        db.update(TABLE_TEMPLATE_LIST
                , cv
                , ID_TEMPLATE_LIST + "=?"
                , new String[]{idList});

    }

    /**
     * A single ContentValues is reused across the loop; each put replaces the ORD entry, so each
     * update writes only that group's ord, matched by its list id. Each update runs as its own
     * statement.
     */
    public void updateOrd(ArrayList<ListsGroup> listsGroups) {
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (ListsGroup listsGroup : listsGroups) {
            cv.put(ORD, listsGroup.getOrd());

            db.update(TABLE_TEMPLATE_LIST
                    , cv
                    , ID_TEMPLATE_LIST + "=?"
                    , new String[]{listsGroup.getId_list_group()});
        }
    }

    public void removeListGroupById(String id) {
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes the list's products before the list row itself, so no product rows are left
        // pointing at a deleted list.
        db.delete(TABLE_TEMPLATE_PRODUCTS, ID_TEMPLATE_LIST
                + "=?", new String[]{id});
        db.delete(TABLE_TEMPLATE_LIST, ID_TEMPLATE_LIST
                + "=?", new String[]{id});


    }

    /**
     * Returns the first matching name, or an empty string when no list has that id.
     */
    public String getTitleOfList(String idList) {
        String title = "";
        openDB();
        String sql = "SELECT " + NAME + " FROM " + TABLE_TEMPLATE_LIST + " WHERE (" + ID_TEMPLATE_LIST + "=?)";
        Cursor cursor = db.rawQuery(sql, new String[]{idList});
        try {
            // get first
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return title;
        } finally {
            cursor.close();
        }
    }

    /**
     * The int id is bound as its decimal text. Products come back in ascending ord, and an empty
     * list is returned when there are none.
     */
    public ArrayList<TemplateProducts> getlistOfItemsInGroup(int idList) {
        openDB();
        String sql = "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS +
                " WHERE (" + ID_TEMPLATE_LIST + "=?)" + " ORDER BY " + ORD + " ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{Integer.toString(idList)});

        try {
            // get first

            if (cursor.moveToFirst()) {
                return getTemplateProducts(cursor);
            }
            return new ArrayList<TemplateProducts>();
        } finally {
            cursor.close();
        }
    }

    /**
     * The first argument is compared with the list id column and the second with the barcode. It
     * returns true as soon as any matching row exists and false when the cursor is empty.
     */
    public boolean isItemaAlreadyAddedToGroup(String keycode, String name) {
        openDB();
        String sql = "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS
                + " WHERE " + ID_TEMPLATE_LIST + "=? AND " + BARCODE
                + "=?" + " ORDER BY " + ORD + " ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{keycode, name});

        try {
            // get first

            if (cursor.moveToFirst()) {
                ArrayList<TemplateProducts> products = new ArrayList<>();
                products = getTemplateProducts(cursor);
                if (products.size() < 0) {

                    return false;
                }
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }


    /**
     * Returns every product of the list, lowest ord first, with no row limit applied.
     * insertProductInLists relies on this ascending order to find the highest ord in the last
     * element.
     */
    public ArrayList<TemplateProducts> findLatest50Products(String id_list) {
        openDB();
        String sql = "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS + " WHERE (" + ID_TEMPLATE_LIST + "=?)" + " ORDER BY " + ORD + " ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{id_list});
        try {
            if (cursor.moveToFirst()) {
                return getTemplateProducts(cursor);
            }
            return new ArrayList<TemplateProducts>();
        } finally {
            cursor.close();
        }
    }

    /**
     * Counts the rows of one list the same way getcount does; 0 when the list has no products.
     */
    public int getcountListProducts(int idlist) {
        int filled = 0;
        openDB();

        String sql = "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS + " WHERE (" + ID_TEMPLATE_LIST + "=?)" + " ORDER BY " + ORD + " ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{Integer.toString(idlist)});
        try {
            if (cursor.moveToFirst()) {
                filled = cursor.getCount();
            }
        } finally {
            cursor.close();
        }
        return filled;


    }

    /**
     * Same rewind-and-walk pattern as getTemplateList, building one TemplateProducts per row.
     */
    private ArrayList<TemplateProducts> getTemplateProducts(Cursor cursor) {
        ArrayList<TemplateProducts> templateProducts = new ArrayList<>();
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            TemplateProducts p = TemplateProducts.buildFromCursor(cursor);
            templateProducts.add(p);
            cursor.moveToNext();


        }
        return templateProducts;
    }

    /**
     * Like updateOrd, but it matches each product by its product id, so products are updated one
     * by one regardless of which list they belong to.
     */
    public void updateTemplateProductOrd(ArrayList<TemplateProducts> items) {
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (TemplateProducts templateProducts : items) {
            cv.put(ORD, templateProducts.getOrd());

            db.update(TABLE_TEMPLATE_PRODUCTS
                    , cv
                    , COLUMN_ID_PRODUCT + "=?"
                    , new String[]{Integer.toString(templateProducts.getId_product())});
        }
    }

    public void removeListProductById(int id) {
        Log.d(TAG, "removeLists");

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_TEMPLATE_PRODUCTS, COLUMN_ID_PRODUCT
                + "=?", new String[]{Integer.toString(id)});


    }

    public void removeAllRecentProducts() {
        Log.d(TAG, "removeLists");

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_SCANNED_LABELS, null, null);


    }

    /**
     * Clears both tables completely; every list and every list product is deleted.
     */
    public void removeAllList() {
        Log.d(TAG, "removeLists");

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_TEMPLATE_LIST, null, null);
        db.delete(TABLE_TEMPLATE_PRODUCTS, null, null);


    }

    /**
     * Copies the ord from the given product as is, instead of working out the next one, and stores
     * an empty category. The date is the current timestamp from Utils. Nothing is sent to
     * Firestore here. The empty-documentId placeholder follows the same rule as saveGroupList.
     */
    public void insertProductsInLists(TemplateProducts product, String listGroupKey ,String documentId) {

        Log.d(TAG, "insertProductInLists");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, product.getName());
        long current_timestamp = Utils.getCurrentTimestamp();
        contentValues.put(DATE, Long.toString(current_timestamp));
        contentValues.put(ORD, product.getOrd());
        contentValues.put(ID_CATEGORY, "");
        contentValues.put(STATUS, Integer.toString(product.getStatus()));
        contentValues.put(ID_TEMPLATE_LIST, listGroupKey);
        contentValues.put(BARCODE, product.getBarcode());
        if (documentId.equals("")){
            contentValues.put("documentId", "documentId");
        }else{
            contentValues.put("documentId", documentId);
        }

        long id = db.insert(TABLE_TEMPLATE_PRODUCTS, null, contentValues);

        Log.d(TAG, "insertProductInLists id=" + (int) id);

    }


    public void insertProductInLists(ProductItem productItem, String listGroupKey ,String documentId) {


        Log.d(TAG, "insertProductInLists");
        int ord;
        // The new item goes to the end of the list. Because the list is in ascending ord, its last
        // element has the highest ord, so ords 1, 2 and 5 give 6. An empty list starts at 1.
        ArrayList<TemplateProducts> items = this.findLatest50Products(listGroupKey);
        if (items.size() == 0) {
            ord = 1;
        } else {
            TemplateProducts latesTemplateProducts = items.get(items.size() - 1);
            ord = latesTemplateProducts.getOrd() + 1;
        }


        Log.d("test****", String.valueOf(ord));
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, productItem.name);
        long current_timestamp = Utils.getCurrentTimestamp();
        contentValues.put(DATE, Long.toString(current_timestamp));
        contentValues.put(ORD, ord);
        contentValues.put(ID_CATEGORY, productItem.getFood_group_code());
        contentValues.put(STATUS, Integer.toString(productItem.getStatus()));
        contentValues.put(ID_TEMPLATE_LIST, listGroupKey);
        contentValues.put(BARCODE, productItem.getBarcode());
        if (documentId.equals("")){
            contentValues.put("documentId", "documentId");
        }else{
            contentValues.put("documentId", documentId);
        }
        // insert returns the new row id, or -1 if the insert failed; the value is only logged.
        long id = db.insert(TABLE_TEMPLATE_PRODUCTS, null, contentValues);

        Log.d(TAG, "insertProductInLists id=" + (int) id);
        // The Firestore event reuses the ord computed above, so the remote order field matches the
        // local row.
        if (!documentId.equals("")){
            listItemDataToSingle(productItem.barcode , productItem.name,listGroupKey , ord,documentId);
        }

    }



    /**
     * Takes the timestamp from the device clock when the call is made. Like pushDataToFiresStore,
     * it adds a document with a generated id to the list items collection without waiting; the
     * outcome is only logged.
     */
    private void listItemDataToSingle(String gtin , String productName , String listId , int order , String userId) {
        Date todayDate = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(todayDate);
        Map<String, Object> list_item_event = new HashMap<>();
        list_item_event.put("user_id", userId);
        list_item_event.put("list_id", listId);
        list_item_event.put("gtin", gtin);
        list_item_event.put("product_name",productName );
        list_item_event.put("added_date_time", timestamp);
        list_item_event.put("order",order);

        // Add a new document with a generated ID
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection(Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_LIST_ITEMS)
                .add(list_item_event)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "Error adding document");
                    }
                });

    }


    /**
     * SQLite fills the bare barcode column from the row that holds MAX(ord), so the barcode
     * belongs to the newest scan. An empty table still returns one row of NULLs, and both isNull
     * checks then leave the item with its default values.
     */
    public ScannedLabelItem findLatestScannedProducts() {
        Log.d(TAG, "findLatestScannedProducts ");
        ScannedLabelItem item = new ScannedLabelItem();
        openDB();

        // query
        String sql = "SELECT " + BARCODE + ", MAX(" + ORD + ") FROM " + TABLE_SCANNED_LABELS;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    item.setBarcode(cursor.getString(0));
                }
                if (!cursor.isNull(1)) {
                    item.setOrd(cursor.getInt(1));
                }
            }
        } finally {
            cursor.close();
        }
        Log.d(TAG, "findLatestScannedProducts barcode= " + item.getBarcode() + " " + ORD + "=" + item.getOrd());

        return item;
    }


    /**
     * Deletes one recent scan by its product id; an id that matches nothing deletes no rows.
     */
    public void removeFromRecentsList(int id) {

        Log.d(TAG, "removeFromRecentsList");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCANNED_LABELS, COLUMN_ID_PRODUCT
                + "=?", new String[]{Integer.toString(id)});


    }

    /**
     * Writes back each item's ord, matched by product id, reusing one ContentValues just as
     * updateOrd does.
     */
    public void updateRecentsOrd(List<ScannedLabelItem> items) {
        Log.d(TAG, "updateRecentsOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (ScannedLabelItem item : items) {
            cv.put(ORD, item.getOrd());

            db.update(TABLE_SCANNED_LABELS
                    , cv
                    , COLUMN_ID_PRODUCT + "=?"
                    , new String[]{Integer.toString(item.getId_product())});
        }
    }
}
