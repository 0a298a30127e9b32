/*
 * Keeps the app's recent scans, user-made product lists with their items, and new-product images
 * in a local SQLite database. When a user document id is supplied, it also copies newly created
 * lists and list items to Firestore. onCreate builds four tables: scanned labels, template lists,
 * template products tied to a list through id_template_list, and product images keyed by id. Reads
 * that go through openDB share the db field, while most writes ask the helper for a database on
 * each call; SQLiteOpenHelper caches that handle, so both routes reach one connection. Every table
 * except the images table carries an ord integer that sets display order. The trimming deletes
 * keep the highest ord values.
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

public class DatabaseHelperLocalOld extends SQLiteOpenHelper {
    private static final String TAG = "com.george.foodswitch.database.DatabaseHelperLocal";
    private static final String DATABASE_NAME = "foodswitch_local";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the database file; raising
     * it makes the helper call onUpgrade, which has no statements, on databases that already
     * exist.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared handle used by openDB and by every method that calls it first; methods that declare
     * their own local db shadow this field instead.
     */
    SQLiteDatabase db;

    private String TABLE_SCANNED_LABELS = "scanned_labels";
    private String TABLE_TEMPLATE_PRODUCTS = "template_products";
    private String TABLE_TEMPLATE_LIST = "template_list";
    private String TABLE_NEW_PRODUCT_IMAGE = "new_product_images";


    /**
     * Holds the same column name as ID_PRODUCT, so queries written with either constant address
     * the same key column.
     */
    private String COLUMN_ID_PRODUCT = "id_product";
    private String NAME = "name";
    private String DATE = "date";
    private String ORD = "ord";
    private String PRESENCE_VEGETARIAN = "presence_vegetarian";
    private String GLUTEN_STATUS = "gluten_status";
    private String ID_CATEGORY = "id_category";
    private String STATUS = "status";
    private String ID_TEMPLATE_LIST = "id_template_list";
    private String BARCODE = "barcode";
    private String ID_PRODUCT = "id_product";
    private String DATE_SCANNED="date_scanned";
    private String ID_GROUP="id_group";
    private String QUANTITY="quantity";
    private String CATEGORY_NAME="category_name";
    private String DOCUMENT_ID="documentId";
    private String ID_IMAGE="id_image";
    private String IMAGE="image";




    /**
     * Recent scans: id_product autoincrements, and ord grows with each new scan, so the most
     * recent scan has the highest ord.
     */
    String CREATE_TABLE_SCANNED_LABELS =
            "CREATE TABLE "+TABLE_SCANNED_LABELS+"("
            +ID_PRODUCT+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +BARCODE+" TEXT,"
            +NAME+" TEXT,"
            +DATE_SCANNED+" TEXT,"
            +ID_GROUP+" TEXT,"
            +ORD+" INTEGER)";

    /**
     * Products belonging to user lists: id_template_list links each row to template_list, and
     * documentId stores the remote user id or its placeholder text.
     */
    String CREATE_TABLE_TEMPLATE_PRODUCTS =
            "CREATE TABLE "+TABLE_TEMPLATE_PRODUCTS+"("
            +ID_CATEGORY+" INTEGER,"
                    +ID_PRODUCT+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +ID_TEMPLATE_LIST+" TEXT,"
                    +BARCODE+" TEXT,"
                    +NAME+" TEXT,"
                    +QUANTITY+" NUMERIC,"
                    +DATE+" NUMERIC,"
                    +STATUS+" NUMERIC,"
                    +CATEGORY_NAME+" TEXT,"
                    +ORD+" INTEGER," +DOCUMENT_ID+" TEXT"
                   +")";
    /**
     * User lists are keyed by a text id so that UUID strings from getNewGroupList fit; ord sets
     * the order in which lists are shown.
     */
    String CREATE_TABLE_TEMPLATE_LISTS =
            "CREATE TABLE "+TABLE_TEMPLATE_LIST+"("
            +ID_TEMPLATE_LIST+" TEXT PRIMARY KEY,"
                    +NAME+" TEXT,"
                    +DATE+" NUMERIC,"
                    +ORD+" INTEGER," +DOCUMENT_ID+" TEXT"
                    + ")";
    /**
     * One row per image slot: id_image is the text key written by insertNewProductImage, so each
     * slot holds at most one image.
     */
    String CREATE_TABLE_NEW_PRODUCT_IMAGE =
            "CREATE TABLE "+ TABLE_NEW_PRODUCT_IMAGE +"("
                    +ID_IMAGE+" TEXT PRIMARY KEY,"
                    +IMAGE+" TEXT)";

    Context mContext;

    /**
     * The database file is opened lazily: nothing is created until the first getReadableDatabase
     * or getWritableDatabase call.
     */
    public DatabaseHelperLocalOld(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext=context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SCANNED_LABELS);
        db.execSQL(CREATE_TABLE_TEMPLATE_PRODUCTS);
        db.execSQL(CREATE_TABLE_TEMPLATE_LISTS);
        db.execSQL(CREATE_TABLE_NEW_PRODUCT_IMAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Ensures the shared db field holds an open database before a raw query runs. It covers both a
     * field that was never set and a handle that has since been closed.
     */
    public void openDB() {
        if(db == null){
            Log.e(TAG, "::openDB:database was null");
            db = getReadableDatabase();
        }

        // A handle obtained earlier can be closed by a close() on the helper, so it is fetched
        // again rather than reused.
        if(db  != null && !db.isOpen()){
            Log.e(TAG, "::openDB:database was  not null  and is not opened ");
            db = getReadableDatabase();
        }
    }

    /**
     * Returns every scanned label, newest (highest ord) first, as new-style items; an empty table
     * yields an empty list rather than null.
     */
    public List<ScannedLabelItem> findRecentProducts() {
        openDB();
        List<ScannedLabelItem> recentProducts;
        String orderBy =  " ORDER BY "+ORD+
                " DESC";
        String sql =
                "SELECT * FROM "+TABLE_SCANNED_LABELS+
                orderBy;
        Log.e("TAG","::findLatest10Products:"+sql);

        // ORD is an internal constant and there is no user input, so the query takes no bind
        // arguments.
        Cursor cursor = db.rawQuery(sql, new String[]{});
        Log.e("TAG","::findLatest10Products:"+cursor.toString());
        try {
            // The builder receives a cursor already positioned on the first row; the else branch
            // keeps the result non-null for callers.
            if (cursor.moveToFirst()) {
                recentProducts = ScannedLabelList.buildFromCursor(cursor);
            }
            else{
                recentProducts = new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
        return recentProducts;
    }


    /**
     * Runs the same query as findRecentProducts but hands the cursor to the old-format builder, so
     * callers get legacy item objects for the same rows.
     */
    public List<ScannedLabelItemOld> findOldRecentProducts() {
        openDB();
        List<ScannedLabelItemOld> recentProducts;
        String orderBy =  " ORDER BY "+ORD+
                " DESC";
        String sql =
                "SELECT * FROM "+TABLE_SCANNED_LABELS+
                        orderBy;
        Log.e("TAG","::findLatest10Products:"+sql);

        Cursor cursor = db.rawQuery(sql, new String[]{});
        Log.e("TAG","::findLatest10Products:"+cursor.toString());
        try {
            if (cursor.moveToFirst()) {
                recentProducts = ScannedLabelListOld.buildFromCursor(cursor);
            }
            else{
                recentProducts = new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
        return recentProducts;
    }
    /**
     * Like findRecentProducts, but only rows whose status column equals 1 are kept, still ordered
     * by descending ord.
     */
    public List<ScannedLabelItem> findAllRecents() {
        openDB();
        List<ScannedLabelItem> recentProducts;
        String sql =
                "SELECT * FROM "+TABLE_SCANNED_LABELS+ 
                        " WHERE " + STATUS + "=1" +
                        " ORDER BY "+ORD+
                        " DESC";
        Log.e("TAG","::findLatest10Products:"+sql);

        Cursor cursor = db.rawQuery( sql, new String[]{});
        Log.e("TAG","::findLatest10Products:"+cursor.toString());
        try {
            if (cursor.moveToFirst()) {
                recentProducts = ScannedLabelList.buildFromCursor(cursor);
            }
            else{
                recentProducts = new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
        return recentProducts;
    }


    /**
     * Gives the largest ord in scanned_labels, or 0 when the table is empty. Callers can add 1 to
     * get the ord for the next scan, e.g. a max of 7 gives 8.
     */
    public int findMaxOrdInScannedProducts(){
        Log.d(TAG, "findMaxOrdInScannedProducts ");
        // This local handle shadows the shared db field, so openDB is not needed here.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT MAX("+ORD+")"+
                " FROM "+TABLE_SCANNED_LABELS;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        int max=0;
        try {
            if (cursor.moveToFirst()) {
                // MAX over an empty table still returns one row, holding NULL, which is why null
                // is tested and max stays 0.
                if (!cursor.isNull(0)) {
                    max = cursor.getInt(0);
                }
            }
        } finally {
            cursor.close();
        }
        Log.d(TAG, "findMaxOrdInScannedProducts max= "+max);
        return max;
    }


    /**
     * Adds a scan row with status bound to 1, the value findAllRecents filters on. Parameters are
     * bound as strings in the column order listed in the INSERT.
     */
    public void insertScannedProduct(String barcode,
                                     String name,
                                     long current_timestamp,
                                     int id_group,
                                     int ord,
                                     String presence_vegetarian,
                                     String gluten_status
                                    ){
        Log.d(TAG, "insertScannedProduct ");
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "INSERT INTO "+TABLE_SCANNED_LABELS+
                " (barcode, name, date_scanned, id_group,presence_vegetarian,gluten_status,status, ord)"+
                " VALUES (?, ?, ?, ?, ?,?,?,?) ";
        // rawQuery only compiles the statement; the insert actually runs when the cursor is first
        // stepped, which the moveToFirst below triggers.
        Cursor cursor = db.rawQuery(sql, new String[]{
                barcode,
                name,
                Long.toString(current_timestamp),
                Integer.toString(id_group),
                presence_vegetarian,
                gluten_status,
                "1",
                Integer.toString(ord)
        });

        // An INSERT produces no result rows, so moveToFirst returns false here; the call is kept
        // for its side effect of running the statement, and the cursor is always closed.
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
        } finally {
            cursor.close();
        }
    }
    /**
     * Same insert as insertScannedProduct except that status is bound to 0, so findAllRecents
     * leaves these rows out until updateRecentsProduct sets status to 1.
     */
    public void insertNotInDbProduct(String barcode,
                                     String name,
                                     long current_timestamp,
                                     int id_group,
                                     int ord,
                                     String presence_vegetarian,
                                     String gluten_status
                                    ){
        Log.d(TAG, "insertScannedProduct ");
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "INSERT INTO "+TABLE_SCANNED_LABELS+
                " (barcode, name, date_scanned, id_group,presence_vegetarian,gluten_status,status, ord)"+
                " VALUES (?, ?, ?, ?, ?,?,?,?) ";
        Cursor cursor = db.rawQuery(sql, new String[]{
                barcode,
                name,
                Long.toString(current_timestamp),
                Integer.toString(id_group),
                presence_vegetarian,
                gluten_status,
                "0",
                Integer.toString(ord)
        });

        try {
            if (!cursor.moveToFirst()) {
                return;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores an image under slot key phase+1, for example phase 0 becomes id "1". INSERT OR
     * REPLACE means a second call for the same phase overwrites the earlier image instead of
     * adding a row.
     */
    public void insertNewProductImage(int phase,String image){
        Log.d(TAG, "insertNewProductImage");
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, "insertNewProductImage phase ="+phase +"  image"+image);
        String sql = "INSERT OR REPLACE INTO "+ TABLE_NEW_PRODUCT_IMAGE +
                " (id_image, image)"+
                " VALUES (?, ?) ";
        // Stepping the returned cursor below is what executes the statement, as in the scan
        // inserts.
        Cursor cursor = db.rawQuery(sql, new String[]{ Integer.toString(phase+1),
                image
        });

        try {
            if (!cursor.moveToFirst()) {
                return;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns every stored image through Image.buildFromCursor, or null, not an empty list, when
     * the table has no rows, so callers must check for null.
     */
    public List<Image> selectAllNewProductImages() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql =
                "SELECT "+IMAGE+" FROM "+TABLE_NEW_PRODUCT_IMAGE;
        Cursor cursor= db.rawQuery(sql, new String[]{});

        try {
            Log.i(TAG, "DATABASE_NAME");
            if (!cursor.moveToFirst()) {
                return null;
            }
            Log.i(TAG, "not empty result");
            return Image.buildFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Counts the rows in scanned_labels by reading the cursor size; with no rows moveToFirst is
     * false and the method falls through to return 0.
     */
    public  int getcount(){
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT "+COLUMN_ID_PRODUCT+
                " FROM " +TABLE_SCANNED_LABELS;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        try {
            if (cursor.moveToFirst()) {
                int s = cursor.getCount();
                return s;
            }
        } finally {
            cursor.close();
        }
        return 0;
    }



    /**
     * Trims one list's products to the 50 with the highest ord. The subquery picks the top 50 ord
     * values for that list, and rows below their minimum are deleted. Example: ords 1 to 60 leave
     * a minimum of 11, so ords 1 to 10 go; rows sharing the boundary ord all stay.
     */
    public void deleteOldProductsFromSpecificList(int listId){
        Log.d(TAG, "delete old scanned label");
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM "+ TABLE_TEMPLATE_PRODUCTS +
                " WHERE "+ID_TEMPLATE_LIST+"=? AND "+ORD+" < "+"(SELECT min("+ORD+")"+
                "FROM (SELECT "+ORD+
                " FROM "+TABLE_TEMPLATE_PRODUCTS+" where ("+ID_TEMPLATE_LIST +
                "=?) ORDER BY "+ORD+
                " DESC LIMIT ?))";
        // listId is bound twice, once for the outer WHERE and once for the inner subquery, and the
        // limit of 50 is bound as the third argument.
        Cursor cursor = db.rawQuery(sql, new String[]{Integer.toString(listId),Integer.toString(listId),"50"});
        try {
            if  (cursor ==null){
                Log.i(TAG, "Cursor is nulll");
            }else{
                // Stepping the cursor is what runs the DELETE; it returns no rows to read.
                cursor.moveToFirst();
                Log.i(TAG, "cursor is not null");
            }
        } finally {
            cursor.close();
        }
    }


    // Keeps only the 10 scanned labels with the highest ord
    public void deleteOldScannedLabels(){
        Log.d(TAG, "delete old scanned label");
        SQLiteDatabase db = this.getWritableDatabase();
        // Ties at the cutoff survive: with ords 15,14,...,6 in the top ten, the minimum is 6 and
        // only ords below 6 are removed, so duplicate ord values can leave more than ten rows.
        String sql = "DELETE FROM "+ TABLE_SCANNED_LABELS +
                " WHERE "+ORD+" < "+"(SELECT min("+ORD+")"+
                "FROM (SELECT "+ORD+
                " FROM "+TABLE_SCANNED_LABELS+
                " ORDER BY ord DESC LIMIT ?))";
        // The limit is bound as a string; SQLite converts it to a number for LIMIT.
        Cursor cursor = db.rawQuery(sql, new String[]{"10"});
        try {
            if  (cursor ==null){
                Log.i(TAG, "Cursor is nulll");
            }else{
                cursor.moveToFirst();
                Log.i(TAG, "cursor is not null");
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Lists every template list with a products_count column. The LEFT JOIN keeps lists with no
     * products, which get a count of 0, and GROUP BY collapses the joined rows back to one row per
     * list, ordered by ascending ord.
     */
    public ArrayList<ListsGroup> getLocalList() {
        openDB();
        String sqlList = "" +
                "SELECT tl.*," +
                " count(tp."+COLUMN_ID_PRODUCT+") as products_count \n" +
                "FROM " + TABLE_TEMPLATE_LIST + " tl\n" +
                "LEFT JOIN " + TABLE_TEMPLATE_PRODUCTS + " tp on tl." + ID_TEMPLATE_LIST +
                " = tp." + ID_TEMPLATE_LIST + "\n"+
                "GROUP BY tl." + ID_TEMPLATE_LIST + " \n" +
                "ORDER BY "+ORD+
                " ASC";
        Cursor cursor = db.rawQuery(sqlList, new String[]{});
        try {
            if (cursor.moveToFirst()) {
                return getTemplateList(cursor);
            } else {
                return new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Rewinds before looping, so the result does not depend on where the caller left the cursor,
     * and builds one ListsGroup per row.
     */
    private ArrayList<ListsGroup> getTemplateList(Cursor cursor) {
        ArrayList<ListsGroup> templateList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            ListsGroup group = ListsGroup.buildFromCursor(cursor);
            templateList.add(group);
            cursor.moveToNext();
        }
        return templateList;
    }

    /**
     * Inserts the list with the id it already carries and returns the same object unchanged. No
     * remote copy is made here. db.insert returns -1 instead of throwing when the id already
     * exists, so a duplicate id leaves the stored row untouched.
     */
    public ListsGroup saveGroupList(ListsGroup l ,String documentId){
        Log.d(TAG, "getNewGroupList");

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID_TEMPLATE_LIST, l.getId_list_group());
        values.put(NAME, l.getTitle());

        // A missing date is stored as an empty string, otherwise as the epoch value in text form.
        if (l.getDate() == null){
            values.put(DATE, "");
        }else{
            values.put(DATE, Long.toString(l.getDate()));
        }
        values.put(ORD, Integer.toString(l.getOrd()));
        // An empty documentId is replaced by the literal text documentId, so the column is never
        // left blank.
        if (documentId.equals("")){
            values.put("documentId","documentId");
        }else{
            values.put("documentId",documentId);
        }

        // Inserting Row
        db.insert(TABLE_TEMPLATE_LIST, null, values);
        return  l;

    }

    /**
     * Inserts the list under the caller-given old_id instead of the object's own id, and with a
     * non-empty documentId also adds the list to Firestore under that same old_id.
     */
    public ListsGroup saveOldList(ListsGroup l,String  old_id, String documentId){
        Log.d(TAG, "getNewGroupList");

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID_TEMPLATE_LIST, old_id);
        values.put(NAME, l.getTitle());

        if (l.getDate() == null){
            values.put(DATE, "");
        }else{
            values.put(DATE, Long.toString(l.getDate()));
        }
        values.put(ORD, Integer.toString(l.getOrd()));
        if (documentId.equals("")){
            values.put("documentId","documentId");
        }else{
            values.put("documentId",documentId);
        }

        // Inserting Row
        db.insert(TABLE_TEMPLATE_LIST, null, values);


        // The Firestore write starts only after the local insert has been attempted and runs
        // asynchronously, so this method returns before it completes.
        if (!documentId.equals("")){
            pushDataToFiresStore(l,documentId,old_id);
        }

        return  l;

    }

    /**
     * Creates a list row, generating a random UUID when the group has no id yet, and writes the
     * chosen id back into the returned object. With a non-empty documentId it also pushes the list
     * to Firestore using that id.
     */
    public ListsGroup getNewGroupList(ListsGroup l,String documentId){
        Log.d(TAG, "getNewGroupList");

        SQLiteDatabase db = this.getWritableDatabase();
        String id = UUID.randomUUID().toString();
        ContentValues values = new ContentValues();

        // A UUID is always generated above but used only when the group carries no id; an existing
        // id is kept so callers can recreate a known list.
        if (l.getId_list_group()==null){
            values.put(ID_TEMPLATE_LIST, id);
        }else{
            id = l.getId_list_group();
            values.put(ID_TEMPLATE_LIST, id);

        }
        values.put(NAME, l.getTitle());

        if (l.getDate() == null){
            values.put(DATE, "");
        }else{
            values.put(DATE, Long.toString(l.getDate()));
        }
        values.put(ORD, Integer.toString(l.getOrd()));
        if (documentId.equals("")){
            values.put("documentId","documentId");
        }else{
            values.put("documentId",documentId);
        }

        // Inserting Row
        db.insert(TABLE_TEMPLATE_LIST, null, values);

        // The id is written back to the object so callers can link products to the new list
        // without querying again.
        l.setId_list_group(id);

        if (!documentId.equals("")){
            pushDataToFiresStore(l,documentId,id);
        }

        return  l;

    }

    /**
     * Adds one Firestore document per call holding user id, title, order and list id. add() gives
     * the document a generated id and does not look for an existing document, so repeated calls
     * create duplicates. Success and failure are only logged.
     */
    private void pushDataToFiresStore(ListsGroup l,String documentId,String listId) {
        Map<String, Object> data = new HashMap<>();

        data.put("user_id", documentId);
        data.put("list_name", l.getTitle());
        data.put("order", l.getOrd());
        data.put("list_id",listId);

        // The collection path joins two Constants values; changing either one moves where lists
        // are written.
        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_LISTS)
                .add(data)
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
     * Reports whether the device has a network that is both connected and available. It uses the
     * Facebook SDK's application context rather than mContext.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) FacebookSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case yields
        // false.
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }



    /**
     * Sets documentId on every product row in the list that has this barcode; a barcode added
     * twice to the same list updates both rows.
     */
    public void updateDocumentIDListItem(String documentId,String barcode,String listId){
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("documentId", documentId);

        db.update(TABLE_TEMPLATE_PRODUCTS, cv,
                BARCODE + "=? AND " +ID_TEMPLATE_LIST+"=?",new String[]{barcode,listId});
    }


    /**
     * Sets documentId on the single list row with this id; an unknown id changes no rows.
     */
    public void updateDocumentIDList(String documentId,String listId){
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("documentId", documentId);

        db.update(TABLE_TEMPLATE_LIST, cv,
                ID_TEMPLATE_LIST + "=?",new String[]{listId});

    }

    /**
     * Saves new display order for lists: each group's ord is written to the row matching its id.
     */
    public void updateOrd(ArrayList<ListsGroup> r){
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();

        // One ContentValues is reused for every update; put overwrites the ord key on each pass,
        // so each update carries only the current group's ord.
        ContentValues cv = new ContentValues();

        for (ListsGroup entity : r) {

            cv.put("ord", entity.getOrd());

            db.update(TABLE_TEMPLATE_LIST, cv,
                    ID_TEMPLATE_LIST + "=?",new String[]{entity.getId_list_group()});

        }
    }


    /**
     * Deletes the list's products and then the list row itself, both matched on the same id.
     */
    public void removeListGroupById(String id){
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEMPLATE_PRODUCTS, ID_TEMPLATE_LIST+"=?", new String[]{id});
        db.delete(TABLE_TEMPLATE_LIST, ID_TEMPLATE_LIST+"=?", new String[]{id});

    }

    /**
     * Returns the list's name, or an empty string when no list has that id.
     */
    public String getTitleOfList(String id) {
        openDB();
        String sqlList = "" +
                "SELECT " + NAME + " FROM " + TABLE_TEMPLATE_LIST +
                " WHERE " + "(" + ID_TEMPLATE_LIST + "=?)";
        Cursor cursor = db.rawQuery(sqlList, new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);

            } else {
                return "";
            }
        } finally {
            cursor.close();
        }
    }



    /**
     * Returns every product in the given list in ascending ord, or an empty list. The int id is
     * bound as its decimal string, so only lists whose stored id is that exact text match.
     */
    public ArrayList<TemplateProducts> getlistOfItemsInGroup(int listId) {
        openDB();
        String sqlList = "" +
                "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS +
                " WHERE "+"(" + ID_TEMPLATE_LIST + "=?)" +
                " ORDER BY "+ORD+
                " ASC";
        Cursor cursor = db.rawQuery(sqlList, new String[]{Integer.toString(listId)});
        try {
            if (cursor.moveToFirst()) {
                return getTemplateProducts(cursor);

            } else {
                return new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
    }



    /**
     * Reports whether any product row with this barcode already belongs to the list. The size
     * check after loading can never be below zero, so any matching row gives true and no match
     * gives false.
     */
    public boolean isItemaAlreadyAddedToGroup(String listId,String barcode) {
        openDB();
        String sql = "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS +
                " WHERE "+ID_TEMPLATE_LIST+"=?"+" AND " + BARCODE+
                "=?" + " ORDER BY "+ORD+
                " ASC";
        Cursor cursor = db.rawQuery(sql,new String[]{listId,barcode});
        try {
            if (cursor.moveToFirst()) {
                ArrayList<TemplateProducts> templateProducts = getTemplateProducts(cursor);
                if (templateProducts.size()<0){
                    return false;
                }else{
                    return true;
                }
            }else{

                return false;
            }
        } finally {
            cursor.close();
        }
    }



    /**
     * Returns all products of the list in ascending ord, with no row limit, so the last element
     * holds the highest ord; insertProductInLists relies on that order.
     */
    public ArrayList<TemplateProducts> findLatest50Products(String id) {
        openDB();
        String sqlList = "" +
                "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS +
                " WHERE "+"(" + ID_TEMPLATE_LIST + "=?)" +
                " ORDER BY "+ORD+
                " ASC";
        Cursor cursor = db.rawQuery(sqlList, new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                return getTemplateProducts(cursor);

            } else {
                return new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
    }


    /*
    * getting size of specific list
    *
    */


    public  int getcountListProducts(int listId){
        // Gets the product count for one list from the cursor size, returning 0 when the list has
        // no rows.
        openDB();
        String sqlList = "" +
                "SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS +
                " WHERE "+"(" + ID_TEMPLATE_LIST + "=?)" +
                " ORDER BY "+ORD+
                " ASC";

        Cursor cursor = db.rawQuery(sqlList, new String[]{Integer.toString(listId)});
        try {
            if (cursor.moveToFirst()) {
                int s = cursor.getCount();
                return s;
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * Rewinds and then builds one TemplateProducts per row until the cursor passes the last row.
     */
    private ArrayList<TemplateProducts> getTemplateProducts(Cursor cursor) {
        ArrayList<TemplateProducts> templateProducts = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            TemplateProducts entity = TemplateProducts.buildFromCursor(cursor);
            templateProducts.add(entity);
            cursor.moveToNext();
        }
        return templateProducts;
    }




    /**
     * Saves new product order in one pass, matching rows by id_product; the shared ContentValues
     * has its ord replaced on each iteration.
     */
    public void updateTemplateProductOrd(ArrayList<TemplateProducts> r){
        Log.d(TAG, "updateOrd");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        for (TemplateProducts entity : r) {

            cv.put("ord", entity.getOrd());

            db.update(TABLE_TEMPLATE_PRODUCTS, cv,
                    COLUMN_ID_PRODUCT + "=?",new String[]{Integer.toString(entity.getId_product())});

        }
    }

    /**
     * Deletes one list product by its autoincrement id, leaving the other products of that list in
     * place.
     */
    public void removeListProductById(int id){
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEMPLATE_PRODUCTS, COLUMN_ID_PRODUCT+"=?", new String[]{Integer.toString(id)});

    }


    /**
     * Deletes every scan row; the autoincrement counter is not reset, so new rows continue from
     * higher ids.
     */
    public void removeAllRecentProducts(){
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCANNED_LABELS, null, null);
    }


    /**
     * Clears both list tables, so no products are left pointing at removed lists.
     */
    public void removeAllList(){
        Log.d(TAG, "removeLists");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEMPLATE_LIST, null, null);
        db.delete(TABLE_TEMPLATE_PRODUCTS, null, null);
    }

    /**
     * Inserts a list product using the ord already set on the product, with no Firestore copy. The
     * date is always the current time rather than any date the product carries.
     */
    public void insertProductsInLists(TemplateProducts product,String listId,String documentId ){

        Log.d(TAG, "insertProductInLists");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(NAME, product.getName());
        cv.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
        cv.put(ORD, product.getOrd());
        // Category is stored empty for these copies, unlike insertProductInLists, which stores the
        // product's food group code.
        cv.put(ID_CATEGORY, "");
        cv.put(STATUS, Integer.toString(product.getStatus()));
        cv.put(ID_TEMPLATE_LIST, listId);
        cv.put(BARCODE, product.getBarcode());

        if (documentId.equals("")){
            cv.put("documentId","documentId");
        }else{
            cv.put("documentId",documentId);
        }


        // The returned row id is -1 on failure; it is only logged, not returned to the caller.
        long id = db.insert(TABLE_TEMPLATE_PRODUCTS, null, cv);

        Log.d(TAG, "insertProductInLists id="+(int)id);



    }
    /**
     * Same local insert as insertProductsInLists, but a non-empty documentId also adds the item to
     * Firestore using the product's own ord.
     */
    public void insertOldProductsInLists(TemplateProducts product,String listId,String documentId ){
        Log.d(TAG, "insertProductInLists");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(NAME, product.getName());
        cv.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
        cv.put(ORD, product.getOrd());
        cv.put(ID_CATEGORY, "");
        cv.put(STATUS, Integer.toString(product.getStatus()));
        cv.put(ID_TEMPLATE_LIST, listId);
        cv.put(BARCODE, product.getBarcode());

        if (documentId.equals("")){
            cv.put("documentId","documentId");
        }else{
            cv.put("documentId",documentId);
        }

        long id = db.insert(TABLE_TEMPLATE_PRODUCTS, null, cv);

        Log.d(TAG, "insertProductInLists id="+(int)id);

        if (!documentId.equals("")){
            listItemDataToSingle(product.getBarcode(),product.getName(),listId,product.getOrd(),documentId);
        }


    }

    /**
     * Appends a product to the end of a list: its ord is one past the highest existing ord in that
     * list. With a non-empty documentId the item is also added to Firestore with that ord.
     */
    public void insertProductInLists(ProductItem product,String listId,String documentId ){
        Log.d(TAG, "insertProductInLists");

        // The products come back sorted by ascending ord, so the last element holds the current
        // maximum.
        ArrayList<TemplateProducts> list = findLatest50Products(listId);
        int last_list_ord=1;
        if (list.size()!=0){
            int pos = list.size()-1;
            // Example: existing ords 1, 2, 5 give 6; an empty list keeps the starting value 1.
            last_list_ord = list.get(pos).getOrd() + 1;
        }
        Log.d("test****", String.valueOf(last_list_ord));
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(NAME, product.name);
        cv.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
        cv.put(ORD, last_list_ord);
        cv.put(ID_CATEGORY, product.getFood_group_code());
        cv.put(STATUS, Integer.toString(product.getStatus()));
        cv.put(ID_TEMPLATE_LIST, listId);
        cv.put(BARCODE, product.getBarcode());


        if (documentId.equals("")){
            cv.put("documentId","documentId");
        }else{
            cv.put("documentId",documentId);
        }


        // The local row is written before any remote call, so it remains even if the Firestore
        // write later fails.
        long id = db.insert(TABLE_TEMPLATE_PRODUCTS, null, cv);

        Log.d(TAG, "insertProductInLists id="+(int)id);

        if (!documentId.equals("")) {

            listItemDataToSingle(product.barcode,product.name,listId,last_list_ord,documentId);

        }

    }


    /**
     * Adds one list-item document to Firestore containing the barcode as gtin, the name, list id,
     * order and the current time. Each call creates a new document, and the result is only logged.
     */
    private void listItemDataToSingle(String product_barcode, String product_name, String listId, int ord, String documentId) {

        // The time is taken when the call is made, not when the local row was inserted, and is
        // wrapped in a Firestore Timestamp for storage.
        Date date = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(date);


        Map<String, Object> data = new HashMap<>();

        data.put("user_id", documentId);
        data.put("list_id", listId);
        data.put("gtin", product_barcode);
        data.put("product_name", product_name);
        data.put("added_date_time", timestamp);
        data.put("order", ord);


        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_LIST_ITEMS)
                .add(data)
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
     * Returns the barcode and ord of the scan with the highest ord. An empty table gives back an
     * item with its default barcode and ord untouched.
     */
    public ScannedLabelItem findLatestScannedProducts() {
        Log.d(TAG, "findLatestScannedProducts ");
        ScannedLabelItem product = new ScannedLabelItem();
        openDB();
        // SQLite fills a bare column next to a single MAX() from the row that holds the maximum,
        // so the barcode belongs to the newest scan.
        String sql = "SELECT "+BARCODE+", MAX("+ORD+")"+
                " FROM "+TABLE_SCANNED_LABELS;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        try {
            // An empty table still yields one row of NULLs, so each column is checked before it is
            // copied.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    product.setBarcode(cursor.getString(0));
                }
                if (!cursor.isNull(1)) {
                    product.setOrd(cursor.getInt(1));
                }
            }
        } finally {
            cursor.close();
        }
        Log.d(TAG, "findLatestScannedProducts barcode= "+product.getBarcode()+" "+ORD+"="+product.getOrd() );
        return product;
    }



    /**
     * Deletes the scan row with the given id_product.
     */
    public void removeFromRecentsList(int id){
        Log.d(TAG, "removeFromRecentsList");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCANNED_LABELS, COLUMN_ID_PRODUCT+"=?", new String[]{Integer.toString(id)});

    }


    /**
     * Updates every scan row with this barcode, setting name, group and diet fields and setting
     * status to 1, so findAllRecents includes those rows afterwards.
     */
    public void updateRecentsProduct(String barcode, String name, int id_group,String presence_vegetarian,String gluten_status){
        Log.d(TAG, "updateRecentsOrd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(NAME, name);
        cv.put(ID_GROUP, id_group);
        cv.put(PRESENCE_VEGETARIAN, presence_vegetarian);
        cv.put(GLUTEN_STATUS, gluten_status);
        cv.put(STATUS, "1");

        // Matching is by barcode rather than by id, so repeated scans of one product are all
        // updated together.
        db.update(TABLE_SCANNED_LABELS, cv,
                BARCODE + "=?",new String[]{barcode});
    }


    /**
     * Saves the reordered recents list by writing each item's ord to the row with its id_product.
     */
    public void updateRecentsOrd(List<ScannedLabelItem> r){
        Log.d(TAG, "updateRecentsOrd");
        SQLiteDatabase db = this.getWritableDatabase();

        // Reused across iterations; because only ORD is ever put, each update writes just that
        // item's ord.
        ContentValues cv = new ContentValues();

        for (ScannedLabelItem entity : r) {

            cv.put(ORD, entity.getOrd());
            db.update(TABLE_SCANNED_LABELS, cv,
                    COLUMN_ID_PRODUCT + "=?",new String[]{Integer.toString(entity.getId_product())});


        }
    }
}
