/*
 * Keeps the app's local SQLite store of recently scanned products, saved lists, the products
 * inside each list and images for new products, and copies newly saved lists and list items to
 * Firestore. Read queries share the db field set up by openDB, while most writes fetch their own
 * handle from SQLiteOpenHelper. Scanned rows and list rows are ordered by an increasing ord value:
 * findMaxOrdInScannedProducts reports the highest one, and deleteOldScannedLabels and
 * deleteOldProductsFromSpecificList trim by it. Lists and their products are linked only through
 * the id_template_list text column, and a save with a non-empty document id also adds a Firestore
 * document whose result is only logged.
 */
package com.dalrodor.foodswitch.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.models.Image;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.ScannedLabelItemOld;
import com.dalrodor.foodswitch.models.ScannedLabelItemReskin;
import com.dalrodor.foodswitch.models.ScannedLabelList;
import com.dalrodor.foodswitch.models.ScannedLabelListOld;
import com.dalrodor.foodswitch.models.ScannedLabelListReskin;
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
 * SQLiteOpenHelper subclass that owns the schema and every query on it; one instance keeps one
 * shared db handle for reads.
 */
public class DatabaseHelperLocalReskin extends SQLiteOpenHelper {

    private static final String TAG = "com.george.foodswitch.database.DatabaseHelperLocal";
    Context mContext;
    /**
     * The name of the database containing all the Food Switch data.
     */
    private static final String DATABASE_NAME = "foodswitch_localDB";

    /**
     * Constant holding the database version.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Table names used by every query; scanned_labels_new holds recent scans, template_list and
     * template_products hold saved lists and their items.
     */
    private String TABLE_SCANNED_LABELS="scanned_labels_new";
    private String TABLE_TEMPLATE_PRODUCTS="template_products";
    private String TABLE_TEMPLATE_LIST="template_list";
    private String TABLE_NEW_PRODUCT_IMAGE="new_product_images";

    /**
     * COLUMN_ID_PRODUCT and ID_PRODUCT both name the column id_product, so queries written with
     * either refer to the same column.
     */
    private String COLUMN_ID_PRODUCT="id_product";
    private String NAME="name";
    private String DATE="date";
    private String ORD="ord";
    private String PRESENCE_VEGETARIAN="presence_vegetarian";
    private String GLUTEN_STATUS="gluten_status";
    private String ID_CATEGORY="id_category";
    private String STATUS="status";
    private String ID_TEMPLATE_LIST="id_template_list";
    private String BARCODE="barcode";
    private String ID_PRODUCT="id_product";
    private String DATE_SCANNED="date_scanned";
    private String ID_GROUP="id_group";
    private String QUANTITY="quantity";
    private String CATEGORY_NAME="category_name";
    private String DOCUMENT_ID="documentId";
    private String ID_IMAGE="id_image";
    private String IMAGE = "image";


    /**
     * Recent-scans table: id_product is the auto-increment row key, and ord is the sort key that
     * newest-first reads and trimming use; status is text, "1" for rows that findAllRecents
     * returns and "0" otherwise.
     */
    String CREATE_TABLE_SCANNED_LABELS ="CREATE TABLE " + TABLE_SCANNED_LABELS + "(" +
            ID_PRODUCT + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            BARCODE + " TEXT," +
            NAME + " TEXT," +
            DATE_SCANNED + " TEXT," +
            ID_GROUP + " TEXT,"+
            PRESENCE_VEGETARIAN + " TEXT,"+
            GLUTEN_STATUS + " TEXT,"+
            STATUS + " TEXT,"+
            ORD + " INTEGER)";

    /**
     * List-items table: each row belongs to a list through the text id_template_list and is keyed
     * by its own auto-increment id_product, which updateTemplateProductOrd and
     * removeListProductById use.
     */
    String CREATE_TABLE_TEMPLATE_PRODUCTS="CREATE TABLE " + TABLE_TEMPLATE_PRODUCTS + "(" +
            ID_CATEGORY + " INTEGER," +
            ID_PRODUCT + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            ID_TEMPLATE_LIST + " TEXT," +
            BARCODE + " TEXT," +
            NAME + " TEXT," +
            QUANTITY + " NUMERIC," +
            DATE + " NUMERIC," +
            STATUS + " NUMERIC," +
            CATEGORY_NAME + " TEXT," +
            ORD + " INTEGER,"+
            DOCUMENT_ID + " TEXT)";

    /**
     * Lists table keyed by a text id, so inserting a second list with an existing id is rejected
     * by the primary key, and db.insert reports that by returning -1.
     */
    String CREATE_TABLE_TEMPLATE_LISTS="CREATE TABLE " + TABLE_TEMPLATE_LIST + "(" +
            ID_TEMPLATE_LIST + " TEXT PRIMARY KEY," +
            NAME + " TEXT," +
            DATE + " NUMERIC," +
            ORD + " INTEGER,"+
            DOCUMENT_ID + " TEXT)";
    /**
     * Image table keyed by a text id built from a phase number, so insertNewProductImage can
     * overwrite a row with INSERT OR REPLACE.
     */
    String CREATE_TABLE_NEW_PRODUCT_IMAGE ="CREATE TABLE " + TABLE_NEW_PRODUCT_IMAGE + "(" +
            ID_IMAGE + " TEXT PRIMARY KEY," +
            IMAGE + " TEXT)";


    /**
     * Creates a new instance of the database.
     *
     * @param context The context to which we're required an instance of the database.
     */
    public DatabaseHelperLocalReskin(Context context) {
        // Version 2 is compared with the version stored in the database file to decide whether
        // onCreate or onUpgrade runs when the database is first opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Runs only when the database file does not exist yet, creating the four tables in one pass.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SCANNED_LABELS);
        sqLiteDatabase.execSQL(CREATE_TABLE_TEMPLATE_PRODUCTS);
        sqLiteDatabase.execSQL(CREATE_TABLE_TEMPLATE_LISTS);
        sqLiteDatabase.execSQL(CREATE_TABLE_NEW_PRODUCT_IMAGE);
    }

    /**
     * With an empty body, raising DATABASE_VERSION leaves existing tables and rows untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }


    /**
     * Database used in the queries.
     */
    SQLiteDatabase db;

    /**
     * Sets the shared db field on first use and reopens it if it was closed; every method that
     * reads through db must call this first, or db can still be null.
     */
    public void openDB() {
        if (db == null) {
            Log.e(TAG, "::openDB:" + "database was null");
            db = getReadableDatabase();
        }
        if (db != null) {
            if (!db.isOpen()) {
                Log.e(TAG, "::openDB:" + "database was  not null  and is not opened ");
                db = getReadableDatabase();
            }
        }
    }

    /**
     * Returns all scanned products, newest first.
     *
     * @return the scanned products from the database or an empty list if no products was retrieved.
     */
    public List<ScannedLabelItemReskin> findRecentProducts() {


        openDB();

        // Reads every scanned row with the highest ord first, without a row limit.
        String query = "SELECT * FROM " + TABLE_SCANNED_LABELS + " ORDER BY " + ORD + " DESC";

        Log.e("TAG", "::findLatest10Products:" + query);

        Cursor cursor = db.rawQuery(query, new String[]{});
        Log.e("TAG", "::findLatest10Products:" + cursor.toString());
        try {
            // When the query finds no rows an empty list comes back, never null, and
            // buildFromCursor always starts on the first row.
            if (cursor == null || !cursor.moveToFirst()) {
                return new ArrayList<>();
            } else {
                return ScannedLabelListReskin.buildFromCursor(cursor);
            }
        } finally {
            // Runs after the returned list has been built, so the cursor is released on both the
            // empty and the non-empty path.
            cursor.close();
        }


    }
    /**
     * Reads the table named scanned_labels rather than scanned_labels_new, highest ord first, and
     * maps the rows through ScannedLabelListOld.
     */
    public List<ScannedLabelItemOld> findOldRecentProducts() {
        openDB();

        String query = "SELECT * FROM scanned_labels" + " ORDER BY " + ORD + " DESC";

        Log.e("TAG", "::findLatest10Products:" + query);

        Cursor cursor = db.rawQuery(query, new String[]{});
        Log.e("TAG", "::findLatest10Products:" + cursor.toString());
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return new ArrayList<>();
            } else {
                return ScannedLabelListOld.buildFromCursor(cursor);
            }
        } finally {
            cursor.close();
        }


    }

    public List<ScannedLabelItem> findAllRecents() {
        openDB();

        // Only rows with status 1 come back, so rows written by insertNotInDbProduct stay hidden
        // until updateRecentsProduct sets their status to 1.
        String query = "SELECT * FROM " + TABLE_SCANNED_LABELS + " WHERE " + STATUS + "=1" + " ORDER BY " + ORD + " DESC";

        Log.e("TAG", "::findLatest10Products:" + query);

        Cursor cursor = db.rawQuery(query, new String[]{});
        Log.e("TAG", "::findLatest10Products:" + cursor.toString());
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return new ArrayList<>();
            } else {
                return ScannedLabelList.buildFromCursor(cursor);
            }
        } finally {

            cursor.close();
        }

    }


    /**
     * Returns the largest ord in the recent-scans table, or 0 when it is empty; for ords 3, 7 and
     * 9 the result is 9.
     */
    public int findMaxOrdInScannedProducts() {

        int max = 0;
        Log.d(TAG, "findMaxOrdInScannedProducts ");
        SQLiteDatabase db = this.getReadableDatabase();

        String query =
                "SELECT MAX(" + ORD
                        + ") FROM " + TABLE_SCANNED_LABELS;


        Cursor cursor = db.rawQuery(query, new String[]{});
        try {
            if (cursor == null) {
            } else if (cursor.moveToFirst()) {

                // MAX over an empty table still yields one row holding NULL, so this check keeps
                // max at 0 in that case.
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
     * Adds a recent-scan row with status 1 through rawQuery; all eight values are bound as strings
     * and the column types convert ord to an integer.
     */
    public void insertScannedProduct(String barcode,
                                     String name,
                                     long date_scanned,
                                     int group,
                                     int ord,
                                     String presence_vegetarian,
                                     String gluten_status) {
        Log.d(TAG, "insertScannedProduct ");

        // Status "1" makes the row visible to findAllRecents.
        String status = "1";
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "INSERT INTO "
                        + TABLE_SCANNED_LABELS
                        + " (" +
                        BARCODE +
                        ", " +
                        NAME +
                        ", " +
                        DATE_SCANNED +
                        ", " +
                        ID_GROUP +
                        "," +
                        PRESENCE_VEGETARIAN +
                        "," +
                        GLUTEN_STATUS +
                        "," +
                        STATUS +
                        ", " +
                        ORD +
                        ") VALUES (?, ?, ?, ?, ?,?,?,?) ";


        // The bound values must follow the column order of the statement: barcode, name, date,
        // group, vegetarian flag, gluten status, status, then ord.
        Cursor cursor = db.rawQuery(query,
                new String[]{barcode,
                        name,
                        Long.toString(date_scanned),
                        Integer.toString(group),
                        presence_vegetarian,
                        gluten_status, status,
                        Integer.toString(ord)

                });
        try {
            // moving the cursor executes the statement
            if (cursor == null || !cursor.moveToFirst()) {

            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same insert as insertScannedProduct except that the status is "0", so findAllRecents skips
     * the row.
     */
    public void insertNotInDbProduct(String barcode, String name,
                                     long date_scanned,
                                     int group,
                                     int ord,
                                     String presence_vegetarian,
                                     String gluten_status) {
        Log.d(TAG, "insertScannedProduct ");

        String status = "0";
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "INSERT INTO "
                        + TABLE_SCANNED_LABELS
                        + " (" +
                        BARCODE +
                        ", " +
                        NAME +
                        ", " +
                        DATE_SCANNED +
                        ", " +
                        ID_GROUP +
                        "," +
                        PRESENCE_VEGETARIAN +
                        "," +
                        GLUTEN_STATUS +
                        "," +
                        STATUS +
                        ", " +
                        ORD +
                        ") VALUES (?, ?, ?, ?, ?,?,?,?) ";


        Cursor cursor = db.rawQuery(query,
                new String[]{barcode,
                        name,
                        Long.toString(date_scanned),
                        Integer.toString(group),
                        presence_vegetarian,
                        gluten_status, status,
                        Integer.toString(ord)

                });
        try {
            // moving the cursor executes the statement
            if (cursor == null || !cursor.moveToFirst()) {

            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores one image under the text id phase + 1, for example phase 0 under "1"; saving the same
     * phase again replaces its earlier image.
     */
    public void insertNewProductImage( int phase, String image) {
        Log.d(TAG, "insertNewProductImage");

        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, "insertNewProductImage phase =" + phase +"  image"+ image);
        String query =
                "INSERT OR REPLACE INTO "
                        + TABLE_NEW_PRODUCT_IMAGE
                        + " (" +
                        ID_IMAGE +
                        ", " +
                        IMAGE +
                        ") VALUES (?, ?) ";

        Cursor cursor = db.rawQuery(query,
                new String[]{Integer.toString(phase+1),
                        image
                });
        try {
            // moving the cursor executes the statement
            if (cursor == null || !cursor.moveToFirst()) {

            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the image column of every row with no ORDER BY, and returns null rather than an
     * empty list when the table has no rows.
     */
    public List<Image> selectAllNewProductImages() {
        this.getReadableDatabase();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor resultSet = db.rawQuery("SELECT " + IMAGE  + " FROM "+ TABLE_NEW_PRODUCT_IMAGE ,
                new String[]{});
        try {
            Log.i(TAG, "DATABASE_NAME");
            if (resultSet == null || !resultSet.moveToFirst()) {
                return null;
            } else {
                Log.i(TAG, "not empty result");

                return Image.buildFromCursor(resultSet);
            }
        } finally {

            resultSet.close();
        }

    }


    /**
     * Counts the rows of the recent-scans table; an empty result returns 0 before getCount is
     * asked.
     */
    public int getcount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor resultSet = db.rawQuery("SELECT " + COLUMN_ID_PRODUCT  + " FROM "+ TABLE_SCANNED_LABELS ,
                new String[]{});
        try {
            if (resultSet == null || !resultSet.moveToFirst()) {
                return 0;
            } else {
                return resultSet.getCount();
            }
        } finally {

            resultSet.close();
        }

    }




    /**
     * Deletes the items of list id whose ord is below the 50th highest ord in that list, keeping
     * the newest 50; for ords 1 to 60 the inner query yields 60 down to 11, its minimum is 11, and
     * rows 1 to 10 go.
     */
    public void deleteOldProductsFromSpecificList(int id) {
        Log.d(TAG, "delete old scanned label");
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "DELETE FROM " + TABLE_TEMPLATE_PRODUCTS +
                        " WHERE " + ID_TEMPLATE_LIST + "=? AND " + ORD + " < " +
                        "(" +
                        "SELECT min("+ ORD +
                        ")FROM (SELECT " + ORD +
                        " FROM " + TABLE_TEMPLATE_PRODUCTS +
                        " where " +"(" + ID_TEMPLATE_LIST + "=?)" +
                        " ORDER BY " +
                        ORD + " DESC LIMIT ?)" +
                        ")";

        Cursor cursor = db.rawQuery(query,
                new String[]{Integer.toString(id), Integer.toString(id), "50"
                });
        try {
            if (cursor == null) {
                Log.i(TAG, "Cursor is nulll");
            } else {
                // rawQuery only runs the DELETE when the cursor is moved, so this call is what
                // removes the rows.
                cursor.moveToFirst();
                Log.i(TAG, "cursor is not null");
            }
        } finally {
            cursor.close();
        }
    }

    public void deleteOldScannedLabels() {
        Log.d(TAG, "delete old scanned label");
        SQLiteDatabase db = this.getWritableDatabase();

        // keeps only the 10 most recent rows by ord
        String query =
                "DELETE FROM " + TABLE_SCANNED_LABELS
                        + " WHERE " + ORD + " < "
                        + "(SELECT min(" + ORD + ")FROM (SELECT " + ORD
                        + " FROM " + TABLE_SCANNED_LABELS
                        + " ORDER BY " + ORD + " DESC LIMIT ?))";

        // With ords 1 to 12 the ten highest are 3 to 12, their minimum is 3, and rows 1 and 2 are
        // deleted; rows that tie on the cutoff ord all stay.
        Cursor cursor = db.rawQuery(query,
                new String[]{"10"
                });
        try {
            if (cursor == null) {
                Log.i(TAG, "Cursor is nulll");
            } else {
                // Moving the cursor is what makes rawQuery run the DELETE.
                cursor.moveToFirst();
                Log.i(TAG, "cursor is not null");
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns every list, lowest ord first, each with a products_count column; the LEFT JOIN keeps
     * lists that have no items and gives them a count of 0.
     */
    public ArrayList<ListsGroup> getLocalList() {
        openDB();

        String q = "SELECT tl.*, count(tp." + COLUMN_ID_PRODUCT + ") as products_count \n";
        q += "FROM " + TABLE_TEMPLATE_LIST + " tl\n";
        q += "LEFT JOIN " + TABLE_TEMPLATE_PRODUCTS + " tp on tl." + ID_TEMPLATE_LIST + " = tp." + ID_TEMPLATE_LIST + "\n";
        q += "GROUP BY tl." + ID_TEMPLATE_LIST + " \n";
        q += "ORDER BY " + ORD + " ASC";
        Cursor cursor = db.rawQuery(q, new String[]{});

        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return new ArrayList<>();
            } else {
                return getTemplateList(cursor);
            }
        } finally {
            cursor.close();
        }

    }

    /**
     * Rewinds to the first row and builds one ListsGroup per row until the cursor passes the last
     * one.
     */
    private ArrayList<ListsGroup> getTemplateList(Cursor cursor) {
        ArrayList<ListsGroup> templateLists = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            templateLists.add(ListsGroup.buildFromCursor(cursor));
            cursor.moveToNext();
        }
        return templateLists;
    }

    /**
     * Inserts a list row under the group's own id and returns the same group object unchanged;
     * nothing is sent to Firestore.
     */
    public ListsGroup saveGroupList(ListsGroup group, String documentID) {
        Log.d(TAG, "getNewGroupList");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID_TEMPLATE_LIST, group.getId_list_group());
        values.put(NAME, group.getTitle());
        // A null date is stored as empty text; any other date is stored as its decimal string.
        if(group.getDate()==null){
            values.put(DATE, "");}
        else {values.put(DATE, Long.toString(group.getDate()));}
        values.put(ORD, Integer.toString(group.getOrd()));


        // documentID must not be null, since equals is called on it; an empty value stores the
        // fixed text "documentId" in the column instead.
        if(documentID.equals("")){
            values.put(DOCUMENT_ID, "documentId");}
        else{values.put(DOCUMENT_ID, documentID);}

        // Inserting Row
        db.insert(TABLE_TEMPLATE_LIST, null, values);

        return group;
    }

    /**
     * Like saveGroupList but stores the row under legacyListID, not the group's id, and also adds
     * a Firestore document when documentID is non-empty; the group object keeps its own id.
     */
    public ListsGroup saveOldList(ListsGroup group, String legacyListID, String documentID) {
        Log.d(TAG, "getNewGroupList");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID_TEMPLATE_LIST, legacyListID);
        values.put(NAME, group.getTitle());
        if(group.getDate()==null){
            values.put(DATE, "");}
        else {values.put(DATE, Long.toString(group.getDate()));}
        values.put(ORD, Integer.toString(group.getOrd()));


        if(documentID.equals("")){
            values.put(DOCUMENT_ID, "documentId");}
        else{values.put(DOCUMENT_ID, documentID);}

        // Inserting Row
        db.insert(TABLE_TEMPLATE_LIST, null, values);
        if(!documentID.equals("")) {
            pushDataToFiresStore(group, documentID, legacyListID);

        }

        return group;
    }

    /**
     * Inserts a list row, using the group's id when set and a new random UUID otherwise, then adds
     * a Firestore document when documentID is non-empty.
     */
    public ListsGroup getNewGroupList(ListsGroup group, String documentID) {
        Log.d(TAG, "getNewGroupList");
        SQLiteDatabase db = this.getWritableDatabase();

        String list_id= UUID.randomUUID().toString();
        if (group.getId_list_group() != null) list_id = group.getId_list_group();

        ContentValues values = new ContentValues();
        if(group.getId_list_group() == null){
            values.put(ID_TEMPLATE_LIST, list_id);
        }else {values.put(ID_TEMPLATE_LIST, group.getId_list_group());}
        values.put(NAME, group.getTitle());
        if(group.getDate()==null){
            values.put(DATE, "");}
        else {values.put(DATE, Long.toString(group.getDate()));}
        values.put(ORD, Integer.toString(group.getOrd()));


        if(documentID.equals("")){
            values.put(DOCUMENT_ID, "documentId");}
        else{values.put(DOCUMENT_ID, documentID);}

        // Inserting Row
        db.insert(TABLE_TEMPLATE_LIST, null, values);
        // Writes the stored id back into the group, so a caller that passed a group with a null id
        // gets the generated UUID.
        group.setId_list_group(list_id);
        if(!documentID.equals("")) {
            pushDataToFiresStore(group, documentID, list_id);

        }
        return group;
    }

    /**
     * Adds one Firestore document holding user_id, list_name, order and list_id to the collection
     * named by the two Constants joined together; add creates a new document id on each call, so
     * repeated calls create separate documents.
     */
    private void pushDataToFiresStore(ListsGroup group, String documentID, String list_id) {

        Map<String, Object> user = new HashMap<>();
        user.put("user_id", documentID);
        user.put("list_name",group.getTitle());
        user.put("order",group.getOrd());
        user.put("list_id",list_id);

        // Add a new document with a generated ID
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LISTS)
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    // Both listeners only log, and the local row is already written whatever the
                    // Firestore outcome.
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
     * Uses the Facebook SDK's application context, so the SDK must be initialised first; returns
     * true only when an active network exists and reports itself both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)FacebookSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the document id on every item row of the given list that has this barcode, so duplicate
     * barcodes in one list all get the same value.
     */
    public void updateDocumentIDListItem(String documentId, String barcode, String idTemplateList) {

        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row

        ContentValues values = new ContentValues();
        values.put(DOCUMENT_ID, documentId);

        db.update(TABLE_TEMPLATE_PRODUCTS, values, BARCODE + " = ? AND " + ID_TEMPLATE_LIST + " = ?",
                new String[] { barcode, idTemplateList });


    }
    /**
     * Sets the document id on the list row with the given id.
     */
    public void updateDocumentIDList(String documentId, String idTemplateList) {

        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row

        ContentValues values = new ContentValues();
        values.put(DOCUMENT_ID, documentId);

        db.update(TABLE_TEMPLATE_LIST, values, ID_TEMPLATE_LIST + " = ?",
                new String[] { idTemplateList });


    }


    /**
     * Reuses one ContentValues, overwriting its ORD key on each pass, so each update changes only
     * ord for the row whose id matches; the updates run one by one, without a transaction.
     */
    public void updateOrd(ArrayList<ListsGroup> lists) {

        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row

        ContentValues values = new ContentValues();

        for (ListsGroup list : lists) {

            values.put(ORD, list.getOrd());
            db.update(TABLE_TEMPLATE_LIST, values, ID_TEMPLATE_LIST + " = ?",
                    new String[] { list.getId_list_group() });

        }

    }

    /**
     * Items are deleted before the list; the schema has no foreign keys, so both deletes are
     * needed to leave no orphaned items.
     */
    public void removeListGroupById(String id_list) {
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_TEMPLATE_PRODUCTS, ID_TEMPLATE_LIST + "=?", new String[]{id_list});
        db.delete(TABLE_TEMPLATE_LIST, ID_TEMPLATE_LIST + "=?", new String[]{id_list});

    }


    /**
     * Returns the list's name, or an empty string when no list has that id.
     */
    public String getTitleOfList(String id_list) {


        openDB();

        String q = "SELECT " + NAME + " " +
                "FROM " + TABLE_TEMPLATE_LIST + " " +
                "WHERE " + "(" + ID_TEMPLATE_LIST + "=?)";
        Cursor c = db.rawQuery(q,
                new String[]{id_list});
        try {
            if (c == null || !c.moveToFirst()) {
                return "";
            } else {
                return c.getString(0);
            }
        } finally {

            c.close();

        }

    }

    /**
     * The int id is bound as its decimal text, so it matches only lists whose text id is exactly
     * that number, such as "5".
     */
    public ArrayList<TemplateProducts> getlistOfItemsInGroup(int id_list) {
        openDB();

        String q = "SELECT * " +
                "FROM " + TABLE_TEMPLATE_PRODUCTS + " " +
                "WHERE " + "(" + ID_TEMPLATE_LIST + "=?)" +
                " ORDER BY " + ORD + " ASC";
        Cursor c = db.rawQuery(q,
                new String[]{Integer.toString(id_list)});
        try {
            if (c == null || !c.moveToFirst()) {
                return new ArrayList<>();
            } else {
                return getTemplateProducts(c);
            }
        } finally {

            c.close();

        }

    }

    /**
     * Returns true when at least one item row in the list has this barcode, and false when the
     * query finds no rows.
     */
    public boolean isItemaAlreadyAddedToGroup(String idList, String barcode) {
        openDB();

        String q = "SELECT * " +
                "FROM " + TABLE_TEMPLATE_PRODUCTS + " " +
                "WHERE " + ID_TEMPLATE_LIST + "=? AND "  + BARCODE + "=?"    +
                " ORDER BY " + ORD + " ASC";
        Cursor c = db.rawQuery(q,
                new String[]{idList, barcode});
        try {
            if (c == null || !c.moveToFirst()) {

            } else {
                ArrayList<TemplateProducts> a = getTemplateProducts(c);
                if ( a.size() < 0) {

                } else {
                    return true;
                }
            }
        } finally {

            c.close();

        }
        return false;
    }

    /**
     * Returns every item row of the list, lowest ord first, with no row limit; an empty list comes
     * back when there are none.
     */
    public ArrayList<TemplateProducts> findLatest50Products(String id_list) {
        openDB();

        String q = "SELECT * " +
                "FROM " + TABLE_TEMPLATE_PRODUCTS + " " +
                "WHERE " + "(" + ID_TEMPLATE_LIST + "=?)" +
                " ORDER BY " + ORD + " ASC";

        Cursor c = db.rawQuery(q,
                new String[]{id_list});
        try {
            if (c == null || !c.moveToFirst()) {
                return new ArrayList<>();
            } else {
                return getTemplateProducts(c);
            }
        } finally {

            c.close();
        }

    }


    /**
     * Counts the items of a list whose text id equals the int written in decimal; 0 when it has
     * none.
     */
    public int getcountListProducts(int listID) {


        openDB();
        String q = "SELECT * " +
                "FROM " + TABLE_TEMPLATE_PRODUCTS + " " +
                "WHERE " + "(" + ID_TEMPLATE_LIST + "=?)" +
                " ORDER BY " + ORD + " ASC";

        Cursor c = db.rawQuery(q,
                new String[]{Integer.toString(listID)});
        try {
            if (c == null || !c.moveToFirst()) {
                return 0;
            } else {
                return c.getCount();
            }
        } finally {

            c.close();
        }



    }


    /**
     * Rewinds to the first row and builds one TemplateProducts per row until the cursor passes the
     * last one.
     */
    private ArrayList<TemplateProducts> getTemplateProducts(Cursor cursor) {
        ArrayList<TemplateProducts> templateProducts = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            templateProducts.add(TemplateProducts.buildFromCursor(cursor));
            cursor.moveToNext();
        }
        return templateProducts;
    }

    /**
     * Writes each item's ord to the row with its id_product, reusing one ContentValues whose ORD
     * key is overwritten each time.
     */
    public void updateTemplateProductOrd(ArrayList<TemplateProducts> products) {
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row

        ContentValues values = new ContentValues();

        for (TemplateProducts item : products) {

            values.put(ORD, item.getOrd());
            db.update(TABLE_TEMPLATE_PRODUCTS, values, COLUMN_ID_PRODUCT + " = ?",
                    new String[]{Integer.toString(item.getId_product())});

        }

    }


    public void removeListProductById(int id) {
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes a single item row by its auto-increment id.
        db.delete(TABLE_TEMPLATE_PRODUCTS, COLUMN_ID_PRODUCT + "=?", new String[]{Integer.toString(id)});
    }

    public void removeAllRecentProducts() {
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();

        // Passing null as the where clause deletes every recent-scan row.
        db.delete(TABLE_SCANNED_LABELS, null, null);
    }

    public void removeAllList() {
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();

        // Empties both list tables, lists first and then all items.
        db.delete(TABLE_TEMPLATE_LIST, null, null);
        db.delete(TABLE_TEMPLATE_PRODUCTS, null, null);
    }

    /**
     * Inserts an item row using the item's own ord and status, the current timestamp as its date
     * and an empty category; unlike the methods below it sends nothing to Firestore.
     */
    public void insertProductsInLists(TemplateProducts item, String list_id, String documentID) {
        Log.d(TAG, "insertProductInLists");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NAME, item.getName());
        values.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
        values.put(ORD, item.getOrd());
        values.put(ID_CATEGORY,"");
        values.put(STATUS, Integer.toString(item.getStatus()));
        values.put(ID_TEMPLATE_LIST, list_id);
        values.put(BARCODE, item.getBarcode());

        if(documentID.equals("")){
            values.put(DOCUMENT_ID, "documentId");}
        else{values.put(DOCUMENT_ID, documentID);}

        // Inserting Row
        long id_product= db.insert(TABLE_TEMPLATE_PRODUCTS, null, values);
        Log.d(TAG, "insertProductInLists id="+(int)id_product);

    }

    /**
     * Same insert as insertProductsInLists, but it also adds a Firestore list-item document when
     * documentID is non-empty.
     */
    public void insertOldProductsInLists(TemplateProducts item, String list_id, String documentID) {
        Log.d(TAG, "insertProductInLists");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NAME, item.getName());
        values.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
        values.put(ORD, item.getOrd());
        values.put(ID_CATEGORY,"");
        values.put(STATUS, Integer.toString(item.getStatus()));
        values.put(ID_TEMPLATE_LIST, list_id);
        values.put(BARCODE, item.getBarcode());

        if(documentID.equals("")){
            values.put(DOCUMENT_ID, "documentId");}
        else{values.put(DOCUMENT_ID, documentID);}

        // Inserting Row
        long id_product= db.insert(TABLE_TEMPLATE_PRODUCTS, null, values);

        Log.d(TAG, "insertProductInLists id="+(int)id_product);
        if(!documentID.equals("")) {
            listItemDataToSingle(item.getBarcode(), item.getName(), list_id, item.getOrd(), documentID);

        }
    }




    /**
     * Appends a product to the end of a list, adds the row, and mirrors it to Firestore when
     * documentID is non-empty.
     */
    public void insertProductInLists(ProductItem item, String list_id, String documentID) {
        Log.d(TAG, "insertProductInLists");

        ArrayList<TemplateProducts> products = findLatest50Products(list_id);
        int max_order = 1;
        if (products.size() != 0) {
            // The items come back lowest ord first, so the last one has the highest ord; ords 1, 2
            // and 5 give 6, and an empty list gives 1.
            max_order = products.get(products.size() - 1).getOrd() + 1;
        }
        Log.d("test****", String.valueOf(max_order));
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NAME, item.name);
        values.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
        values.put(ORD, max_order);
        // The category stored here comes from the product's food group code, unlike the other item
        // inserts, which store an empty category.
        values.put(ID_CATEGORY, item.getFood_group_code());
        values.put(STATUS, Integer.toString(item.getStatus()));
        values.put(ID_TEMPLATE_LIST, list_id);
        values.put(BARCODE, item.getBarcode());

        if(documentID.equals("")){
            values.put(DOCUMENT_ID, "documentId");}
        else{values.put(DOCUMENT_ID, documentID);}

        // Inserting Row
        long id_product= db.insert(TABLE_TEMPLATE_PRODUCTS, null, values);

        Log.d(TAG, "insertProductInLists id="+(int)id_product);
        if(!documentID.equals("")) {
            listItemDataToSingle(item.barcode, item.name, list_id, max_order, documentID);

        }
    }

    /**
     * Adds one Firestore list-item document with the device's current time as a Firestore
     * Timestamp; the listeners only log the result.
     */
    private void listItemDataToSingle(String gtin, String productName, String list_id, int max_order, String documentID) {
        Date currentTime = Calendar.getInstance().getTime();

        Timestamp ts = new Timestamp(currentTime);
        Map<String, Object> listItem = new HashMap<>();
        listItem.put("user_id", documentID);
        listItem.put("list_id",list_id);
        listItem.put("gtin",gtin);
        listItem.put("product_name",productName);
        listItem.put("added_date_time",ts);
        listItem.put("order",max_order);


        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_LIST_ITEMS)
                .add(listItem)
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
     * Returns the barcode and ord of the scan with the highest ord; SQLite takes the bare barcode
     * column from the row that holds the maximum.
     */
    public ScannedLabelItem findLatestScannedProducts() {
        Log.d(TAG, "findLatestScannedProducts ");
        ScannedLabelItem p = new ScannedLabelItem();
        openDB();
        String query =
                "SELECT " + BARCODE + ", MAX(" + ORD
                        + ") FROM " + TABLE_SCANNED_LABELS;


        Cursor cursor = db.rawQuery(query, new String[]{});
        try {
            if (cursor == null) {

            } else if (cursor.moveToFirst()) {

                // On an empty table MAX gives one row of NULLs, so both checks fail and the
                // returned item keeps its default fields.
                if (!cursor.isNull(0)) {
                    p.setBarcode(cursor.getString(0));
                }
                if (!cursor.isNull(1)) {
                    p.setOrd(cursor.getInt(1));
                }

            }
        } finally {

            cursor.close();
        }

        Log.d(TAG, "findLatestScannedProducts barcode= " + p.getBarcode() + " " + ORD + "=" + p.getOrd());
        return p;
    }

    public void removeFromRecentsList(int recentID) {
        Log.d(TAG, "removeFromRecentsList");
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes a single recent-scan row by its id_product.
        db.delete(TABLE_SCANNED_LABELS, COLUMN_ID_PRODUCT + "=?", new String[]{Integer.toString(recentID)});
    }

    /**
     * Rewrites name, group, vegetarian flag and gluten status on every recent row with this
     * barcode and sets status to 1, which makes rows from insertNotInDbProduct show in
     * findAllRecents; ord and scan date stay as they were.
     */
    public void updateRecentsProduct(String barcode, String name, int group, String presence_vegetarian, String gluten_status) {

        Log.d(TAG, "updateRecentsOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row

        ContentValues values = new ContentValues();

        values.put(NAME, name);
        values.put(ID_GROUP, group);
        values.put(PRESENCE_VEGETARIAN, presence_vegetarian);
        values.put(GLUTEN_STATUS, gluten_status);
        values.put(STATUS, "1");

        db.update(TABLE_SCANNED_LABELS, values, BARCODE + " = ?",
                new String[]{barcode});

    }

    /**
     * Writes each item's ord to the recent row with its id_product, reusing one ContentValues
     * whose ORD key is overwritten on each pass.
     */
    public void updateRecentsOrd(List<ScannedLabelItem> products) {

        Log.d(TAG, "updateRecentsOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row

        ContentValues values = new ContentValues();

        for (ScannedLabelItem item : products) {

            values.put(ORD, item.getOrd());
            db.update(TABLE_SCANNED_LABELS, values, COLUMN_ID_PRODUCT + " = ?",
                    new String[]{Integer.toString(item.getId_product())});

        }

    }


}
