/*
 * Keeps the app's on-device SQLite store: recently scanned products, user-built lists and their
 * items, pending product images, and rating rows keyed by mgc. Read methods go through openDB,
 * which lazily fills the shared db handle, while write methods ask the helper for a writable
 * database on each call. Several inserts and deletes run through rawQuery, so they only take
 * effect once the returned cursor is moved. Rows carry a documentId taken from the session or from
 * the caller, and when that id is non-empty some list and list-item writes are also added to
 * Firestore collections asynchronously. Ordering rests on the integer ord column, which readers
 * sort by and the trim methods use to decide what to delete.
 */
package com.dalrodor.foodswitch.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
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
import com.dalrodor.foodswitch.models.RatingsModel;
import com.dalrodor.foodswitch.models.RatingsModelList;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.ScannedLabelList;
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
import java.util.UUID;

/**
 * The db field belongs to each instance, so openDB reuses an open handle only within the same
 * helper object.
 */
public class DatabaseHelperLocal extends SQLiteOpenHelper {

  /**
   * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
   * only adds the ph_ratings table if it is absent.
   */
  private static final int DATABASE_VERSION = 4;
  private static final String DATABASE_NAME = "local_foodswitchDb";
  private static final String TAG = "com.george.foodswitch.database.DatabaseHelperLocal";
  /**
   * Shared handle for the read methods; it is null until openDB first runs and is replaced
   * whenever openDB finds it closed. Write methods use their own local handle instead.
   */
  SQLiteDatabase db;

  private final String TABLE_SCANNED_LABELS = "scanned_labels_new";

  private final String COLUMN_ID_PRODUCT = "id_product";
  private final String NAME = "name";
  private final String DATE = "date";
  private final String ORD = "ord";
  private final String PRESENCE_VEGETARIAN = "presence_vegetarian";
  private final String GLUTEN_STATUS = "gluten_status";

  private final String STATUS = "status";//1 found, 0 not found
  private final String COLUMN_ID_GROUP = "id_group";
  private final String COLUMN_BARCODE = "barcode";
  private final String COLUMN_DATE_SCANNED = "date_scanned";//timestamp(long)
  /**
   * Column name for the owner document id; the same constant string is also stored as the value by
   * the inserts when the session or caller id is empty, so rows without an owner all hold this
   * literal.
   */
  private final String DOCUMENT_ID = "documentId";

  //TABLE SCANNED LABELS
  String CREATE_TABLE_SCANNED_LABELS =
          "CREATE TABLE " + TABLE_SCANNED_LABELS + "(" +
                  COLUMN_ID_PRODUCT + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                  COLUMN_BARCODE + " TEXT," +
                  NAME + " TEXT," +
                  COLUMN_DATE_SCANNED + " TEXT," +
                  COLUMN_ID_GROUP + " TEXT," +
                  PRESENCE_VEGETARIAN + " TEXT," +
                  GLUTEN_STATUS + " TEXT," +
                  STATUS + " TEXT," +
                  ORD + " INTEGER," +
                  DOCUMENT_ID+ " TEXT"+
                  ")";

  private final String TABLE_TEMPLATE_PRODUCTS = "template_products";
  //TABLE TEMPLATE PRODUCTS
  private final String ID_CATEGORY = "id_category";
  private final String COLUMN_ID_TEMPLATE_LIST = "id_template_list";
  private final String QUANTITY = "quantity";
  private final String CATEGORY_NAME = "category_name";

  /**
   * id_product is the AUTOINCREMENT key used by the ord-update and remove-by-id methods;
   * id_template_list links each row to a template_list row, but no foreign key enforces it, so
   * removeListGroupById deletes both sides explicitly.
   */
  String CREATE_TABLE_TEMPLATE_PRODUCTS =
          "CREATE TABLE " + TABLE_TEMPLATE_PRODUCTS + "(" +
                  ID_CATEGORY + " INTEGER," +
                  COLUMN_ID_PRODUCT + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                  COLUMN_ID_TEMPLATE_LIST + " TEXT," +
                  COLUMN_BARCODE + " TEXT," +
                  NAME + " TEXT," +
                  QUANTITY + " NUMERIC," +
                  DATE + " NUMERIC," +
                  STATUS + " NUMERIC," +
                  CATEGORY_NAME + " TEXT," +
                  ORD + " INTEGER," +
                  DOCUMENT_ID+ " TEXT"+
                  ")";

  /**
   * Lists are keyed by a TEXT primary key, often a UUID from getNewGroupList, so inserting an id
   * that already exists fails the key check.
   */
  private final String TABLE_TEMPLATE_LIST = "template_list";

  //TABLE TEMPLATE LIST
  String CREATE_TABLE_TEMPLATE_LISTS =
          "CREATE TABLE " + TABLE_TEMPLATE_LIST + "(" +
                  COLUMN_ID_TEMPLATE_LIST + " TEXT PRIMARY KEY," +
                  NAME + " TEXT," +
                  DATE + " NUMERIC," +
                  ORD + " INTEGER," +
                  DOCUMENT_ID + " TEXT"+
                  ")";


  private final String TABLE_NEW_PRODUCT_IMAGE = "new_product_images";
  private final String ID_IMAGE = "id_image";
  private final String IMAGE = "image";

  /**
   * id_image holds the caller's ord plus one as text and image holds a base64 string; see
   * insertNewProductImage.
   */
  String CREATE_TABLE_NEW_PRODUCT_IMAGE =
          "CREATE TABLE " + TABLE_NEW_PRODUCT_IMAGE + "(" +
                  ID_IMAGE + " TEXT PRIMARY KEY," +
                  IMAGE + " TEXT" +
                  ")";


  private final String TABLE_PH_RATINGS = "ph_ratings";
  private final String RATINGS = "ratngs";
  private final String PH_FROM = "ph_from";
  private final String PH_TO = "ph_to";
  private final String MGC = "mgc";
  private final String CAL_RATINGS = "cal_ratings";
  private final String PH_ID = "ph_id";

  /**
   * ph_id is an INTEGER PRIMARY KEY, so SQLite assigns it when insertRatings leaves it out; mgc
   * holds whatever barcode insertRatings receives and is the lookup key for findRatingsFromMGC.
   */
  String CREATE_TABLE_PH_RATINGS =
          "CREATE TABLE " + TABLE_PH_RATINGS + "(" +
                  PH_ID + " INTEGER PRIMARY KEY," +
                  RATINGS + " TEXT," +
                  PH_FROM + " TEXT," +
                  PH_TO + " TEXT," +
                  MGC + " TEXT," +
                  CAL_RATINGS + " TEXT" +
                  ")";


  /**
   * Kept for building a SessionManager in the scanned-label inserts.
   */
  Context mContext;

  /**
   * Opening is deferred: SQLiteOpenHelper creates or upgrades the file only on the first
   * getReadableDatabase or getWritableDatabase call.
   */
  public DatabaseHelperLocal(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    mContext = context;
  }

  /**
   * Runs only when the database file does not yet exist; all five tables are created at the
   * current version, and onUpgrade is not called for such a fresh file.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE_SCANNED_LABELS);
    db.execSQL(CREATE_TABLE_TEMPLATE_PRODUCTS);
    db.execSQL(CREATE_TABLE_TEMPLATE_LISTS);
    db.execSQL(CREATE_TABLE_NEW_PRODUCT_IMAGE);
    db.execSQL(CREATE_TABLE_PH_RATINGS);
  }

  /**
   * Whatever the old and new versions, the only change made is creating ph_ratings when
   * sqlite_master lacks it; the other tables keep their existing columns. An SQLException is
   * printed and not rethrown, so the upgrade still completes.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    try {
      boolean tableExists = tableExists(db, TABLE_PH_RATINGS);
      if (!tableExists)
        db.execSQL(CREATE_TABLE_PH_RATINGS);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }


  /**
   * Counts sqlite_master rows of type table with the given name; returns false for a null or
   * closed database, a null name or any exception, and true only when the count is at least one.
   */
  private boolean tableExists(SQLiteDatabase database, String table) {
    int count = 0;
    if (database != null) {
      try {
        if (!database.isOpen() || table == null) {
          return false;
        }
        String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type=? AND name=?";
        Cursor cur = database.rawQuery(sql, new String[]{"table", table}, null);
        if (cur.moveToFirst()) {
          count = cur.getInt(0);
        }
        cur.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (count > 0) {
      return true;
    } else
      return false;
  }

  /**
   * Two checks: a null handle is filled, and a non-null but closed handle is replaced; an open
   * handle is left as it is, so repeated calls cost little.
   */
  public void openDB() {
    if (db == null) {
      Log.e(TAG, "::openDB:database was null");
      db = getReadableDatabase();
    }
    if ((db != null) && (!db.isOpen())) {
      Log.e(TAG, "::openDB:database was  not null  and is not opened ");
      db = getReadableDatabase();
    }
  }

  //all scanned products, newest first
  public List<ScannedLabelItem> findRecentProducts() {
    Cursor cursor = null;
    openDB();
    try {
      // Highest ord first, with every status included, found or not.
      String SQL_SELECT = "SELECT * FROM " + TABLE_SCANNED_LABELS + " ORDER BY " + ORD + " DESC";
      Log.e("TAG", "::findLatest10Products:" + SQL_SELECT);
      cursor = db.rawQuery(SQL_SELECT, new String[]{});
      Log.e("TAG", "::findLatest10Products:" + cursor.toString());

      // An empty table yields a new empty list, never null. The cursor is closed in finally only
      // after buildFromCursor has returned, so the list it builds must already hold the values.
      if (!cursor.moveToFirst()) {
        return new ArrayList<>();
      }
      return ScannedLabelList.buildFromCursor(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Looks up ratings rows whose mgc equals the argument; LIMIT 1 caps the result at one element,
   * and no match gives an empty list.
   */
  public List<RatingsModel> findRatingsFromMGC(String mgc) {
    Cursor cursor = null;
    openDB();
    try {
      String SQL_SELECT = "SELECT * FROM " + TABLE_PH_RATINGS + " WHERE mgc=? LIMIT 1";
      Log.e("TAG", "::findLatest10Products:" + SQL_SELECT);
      cursor = db.rawQuery(SQL_SELECT, new String[]{mgc});
      Log.e("TAG", "::findLatest10Products:" + cursor.toString());

      if (!cursor.moveToFirst()) {
        return new ArrayList<>();
      }
      return RatingsModelList.buildFromCursor(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Returns up to 10 ph_ratings rows whose ratngs value is not 0, sorted ascending on that column;
   * with no such rows the list is empty.
   */
  public List<RatingsModel> findAllRatings() {
    Cursor cursor = null;
    openDB();
    try {
      String SQL_SELECT = "SELECT * FROM " + TABLE_PH_RATINGS + " WHERE " + RATINGS +"!=0"+" ORDER BY " + RATINGS +" ASC" +     " LIMIT 10";
      Log.e("TAG", "::findLatest10Products:" + SQL_SELECT);
      cursor = db.rawQuery(SQL_SELECT, new String[]{});
      Log.e("TAG", "::findLatest10Products:" + cursor.toString());

      if (!cursor.moveToFirst()) {
        return new ArrayList<>();
      }
      return RatingsModelList.buildFromCursor(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  //found products only (status=1)
  public List<ScannedLabelItem> findAllRecents() {
    Cursor cursor = null;
    openDB();
    try {
      // Same ordering as findRecentProducts but limited to rows whose status is 1, which the
      // inserts write for found products.
      String SQL_SELECT = "SELECT * FROM " + TABLE_SCANNED_LABELS + " WHERE " + STATUS + "=1" + " ORDER BY " + ORD + " DESC";
      Log.e("TAG", "::findLatest10Products:" + SQL_SELECT);
      cursor = db.rawQuery(SQL_SELECT, new String[]{});
      Log.e("TAG", "::findLatest10Products:" + cursor.toString());

      if (!cursor.moveToFirst()) {
        return new ArrayList<>();
      }
      return ScannedLabelList.buildFromCursor(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Adds one ph_ratings row; the barcode argument is stored in the mgc column, which
   * findRatingsFromMGC later matches. Nothing in the schema stops two rows with the same mgc.
   */
  public void insertRatings(String onlinePh, String dbPhFrom, String dbPhTo, String barcode, String calRatings) {
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery("INSERT INTO " + TABLE_PH_RATINGS + " (" + RATINGS + ", " + PH_FROM + ", " + PH_TO + ", " + MGC + "," + CAL_RATINGS + ") VALUES (?, ?, ?, ?, ?) ", new String[]{onlinePh, dbPhFrom, dbPhTo, barcode, calRatings});
    try {
      // rawQuery compiles the INSERT but runs it only when the cursor is stepped, so this
      // moveToFirst is what writes the row; it returns false because an INSERT yields no rows, and
      // the cursor is closed either way.
      if (!cursor.moveToFirst()) {
        return;
      }
    } finally {
      cursor.close();
    }
  }

  //insert newly scanned product to Sqlite DB
  public void insertScannedFBProduct(String barcode, String name, long date, int id_group, int order, String vegStatus, String glutenStatus, String isFound) {
    Log.d(TAG, "insertScannedProduct ");
    SQLiteDatabase db = this.getWritableDatabase();
    SessionManager sessionManager = new SessionManager(mContext);
    // The session document id is used when set; an empty one is replaced by the column-name
    // constant.
    String documentID =sessionManager.getDocumentID();
    if(documentID.equals("")) documentID = DOCUMENT_ID;
    else documentID = sessionManager.getDocumentID();

    // Unlike the other two scanned-label inserts, status comes from isFound as given, so the
    // caller decides whether findAllRecents will include the row. date is stored as the decimal
    // text of the long, so 42 becomes "42".
    Cursor cursor = db.rawQuery("INSERT INTO " + TABLE_SCANNED_LABELS + " (" + COLUMN_BARCODE + ", " + NAME + ", " + COLUMN_DATE_SCANNED +
                    ", " + COLUMN_ID_GROUP + ","+PRESENCE_VEGETARIAN+","+GLUTEN_STATUS+","+STATUS+", " + ORD + ","+DOCUMENT_ID+") VALUES (?, ?, ?, ?, ?,?,?,?,?) ",
            new String[]{barcode, name, Long.toString(date), Integer.toString(id_group), vegStatus, glutenStatus, isFound,
                    Integer.toString(order),documentID});
    try {
      // Stepping the cursor executes the INSERT, as in insertRatings.
      if (!cursor.moveToFirst()) {
        return;
      }
    } finally {
      cursor.close();
    }
  }

  //insert newly scanned product to Sqlite DB
  public void insertScannedProduct(String barcode, String name, long date, int id_group, int order, String vegStatus, String glutenStatus) {
    Log.d(TAG, "insertScannedProduct ");
    SQLiteDatabase db = this.getWritableDatabase();
    SessionManager sessionManager = new SessionManager(mContext);
    String documentID =sessionManager.getDocumentID();
    if(documentID.equals("")) documentID = DOCUMENT_ID;
    else documentID = sessionManager.getDocumentID();

    // Status is fixed to 1, marking the product as found so findAllRecents lists it.
    Cursor cursor = db.rawQuery("INSERT INTO " + TABLE_SCANNED_LABELS + " (" + COLUMN_BARCODE + ", " + NAME + ", " + COLUMN_DATE_SCANNED +
                    ", " + COLUMN_ID_GROUP + ","+PRESENCE_VEGETARIAN+","+GLUTEN_STATUS+","+STATUS+", " + ORD + ","+DOCUMENT_ID+") VALUES (?, ?, ?, ?, ?,?,?,?,?) ",
            new String[]{barcode, name, Long.toString(date), Integer.toString(id_group), vegStatus, glutenStatus,String.valueOf(1),
                    Integer.toString(order),documentID});
    try {
      if (!cursor.moveToFirst()) {
        return;
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Same insert as insertScannedProduct except status is fixed to 0, so the row appears in
   * findRecentProducts but not in findAllRecents until updateRecentsProduct sets status to 1 for
   * its barcode.
   */
  public void insertNotInDbProduct(String barcode, String name, long date, int id_group, int order, String vegStatus, String glutenStatus) {
    Log.d(TAG, "insertScannedProduct ");
    SQLiteDatabase db = this.getWritableDatabase();
    SessionManager sessionManager = new SessionManager(mContext);
    String documentID =sessionManager.getDocumentID();
    if(documentID.equals("")) documentID = DOCUMENT_ID;
    else documentID = sessionManager.getDocumentID();

    Cursor cursor = db.rawQuery("INSERT INTO " + TABLE_SCANNED_LABELS + " (" + COLUMN_BARCODE + ", " + NAME + ", " + COLUMN_DATE_SCANNED +
                    ", " + COLUMN_ID_GROUP + ","+PRESENCE_VEGETARIAN+","+GLUTEN_STATUS+","+STATUS+", " + ORD + ","+DOCUMENT_ID+") VALUES (?, ?, ?, ?, ?,?,?,?,?) ",
            new String[]{barcode, name, Long.toString(date), Integer.toString(id_group), vegStatus, glutenStatus,String.valueOf(0),
                    Integer.toString(order),documentID});
    try {
      if (!cursor.moveToFirst()) {
        return;
      }
    } finally {
      cursor.close();
    }
  }

  //insert new Product images
  public void insertNewProductImage(int ord, String base64Image) {
    Log.d(TAG, "insertNewProductImage");
    SQLiteDatabase db = this.getWritableDatabase();
    Log.d(TAG, "insertNewProductImage phase =" + ord + "  image" + base64Image);
    // id_image is ord + 1, so ord 0 stores under "1" and ord 2 under "3"; INSERT OR REPLACE means
    // a second image for the same ord overwrites the first instead of failing on the primary key.
    Cursor cursor = db.rawQuery("INSERT OR REPLACE INTO " + TABLE_NEW_PRODUCT_IMAGE +
            " (" + ID_IMAGE + ", " + IMAGE + ") VALUES (?, ?) ", new String[]{Integer.toString(ord + 1), base64Image});
    try {
      if (!cursor.moveToFirst()) {
        return;
      }
    } finally {
      cursor.close();
    }
  }

  //SELECT all images stored in sqlite
  public List<Image> selectAllNewProductImages() {
    // Only the image column is read and the query has no ORDER BY, so row order is whatever SQLite
    // returns.
    Cursor cursor = getReadableDatabase().rawQuery("SELECT " + IMAGE + " FROM " + TABLE_NEW_PRODUCT_IMAGE, new String[]{});
    try {
      Log.i(TAG, "DATABASE_NAME");
      // Unlike the other finders this returns null, not an empty list, when the table is empty, so
      // callers must check for null.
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
   * Counts scanned_labels rows by fetching every id and reading the cursor size; an empty table
   * returns 0 through the moveToFirst check.
   */
  public int getcount() {
    Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMN_ID_PRODUCT + " FROM " + TABLE_SCANNED_LABELS, new String[]{});
    try {
      if (!cursor.moveToFirst()) {
        return 0;
      }
      return cursor.getCount();
    } finally {
      cursor.close();
    }
  }

  //delete old scanned labels(more than 50 products for TABLE_TEMPLATE_PRODUCTS)
  public void deleteOldProductsFromSpecificList(int idList) {
    Log.d(TAG, "delete old scanned label");
    SQLiteDatabase db = this.getWritableDatabase();
    // Only rows of list idList are compared, by ord. The subquery takes up to 50 rows of that list
    // with the highest ord and then the smallest ord among them. If that list has no rows the
    // minimum is NULL and nothing is deleted.
    Cursor cursor = db.rawQuery("DELETE FROM " + TABLE_TEMPLATE_PRODUCTS + " WHERE " + COLUMN_ID_TEMPLATE_LIST + "=? AND " + ORD + " < (SELECT min(" + ORD + ")" +
                    "FROM (SELECT " + ORD + " FROM " + TABLE_TEMPLATE_PRODUCTS + " where (" + COLUMN_ID_TEMPLATE_LIST + "=?)" + " ORDER BY " + ORD + " DESC LIMIT ?))",
            new String[]{Integer.toString(idList), Integer.toString(idList), "50"});

    // With ords 1 to 60 in the list, the 50 highest are 11 to 60, their minimum is 11, and rows
    // with ord 1 to 10 are removed; rows tying at that minimum are kept, so more than 50 can
    // remain. Stepping the cursor is what runs the DELETE.
    try {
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

  //delete old scanned labels(more than 10 products for TABLE_SCANNED_LABELS)
  public void deleteOldScannedLabels() {
    Log.d(TAG, "delete old scanned label");
    SQLiteDatabase db = this.getWritableDatabase();
    // Keeps the 10 highest ord values across all scanned labels: with ords 1 to 15 the subquery
    // picks 15 down to 6, its minimum is 6, and ords 1 to 5 are deleted. An empty table gives a
    // NULL minimum and deletes nothing.
    Cursor cursor = db.rawQuery("DELETE FROM " + TABLE_SCANNED_LABELS + " WHERE " + ORD + " < (SELECT min(" + ORD + ")" +
                    "FROM (SELECT " + ORD + " FROM " + TABLE_SCANNED_LABELS + " ORDER BY " + ORD + " DESC LIMIT ?))",
            new String[]{String.valueOf(10)});

    // The DELETE runs only when moveToFirst steps the cursor.
    try {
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

  //list template - TABLE_TEMPLATE_LIST, with product count per list
  public ArrayList<ListsGroup> getLocalList() {
    openDB();
    // LEFT JOIN keeps lists with no products, whose count of tp.id_product is 0 because count
    // ignores NULLs; grouping by list id gives one row per list, with products_count as an extra
    // column.
    Cursor cursor = db.rawQuery("SELECT tl.*, count(tp." + COLUMN_ID_PRODUCT + ") as products_count \n" +
            "FROM " + TABLE_TEMPLATE_LIST + " tl\n" +
            "LEFT JOIN " + TABLE_TEMPLATE_PRODUCTS + " tp on tl." + COLUMN_ID_TEMPLATE_LIST + " = tp." + COLUMN_ID_TEMPLATE_LIST + "\n" +
            "GROUP BY tl." + COLUMN_ID_TEMPLATE_LIST + " \n" +
            "ORDER BY " + ORD + " ASC", new String[]{});
    try {
      // No lists gives an empty list, not null.
      if (!cursor.moveToFirst()) {
        return new ArrayList<>();
      }
      return getTemplateList(cursor);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  //template list group retrieved from sqlite
  private ArrayList<ListsGroup> getTemplateList(Cursor cursor) {
    ArrayList<ListsGroup> groups = new ArrayList<ListsGroup>();
    // The loop rewinds to the first row itself, so the caller's cursor position does not matter;
    // the caller still owns and closes the cursor.
    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
      groups.add(ListsGroup.buildFromCursor(cursor));
    }
    return groups;
  }

  //for new local list
  public void saveGroupList(ListsGroup listsGroup, String documentID) {
    Log.d(TAG, "getNewGroupList");
    this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(COLUMN_ID_TEMPLATE_LIST, listsGroup.getId_list_group());
    values.put(NAME, listsGroup.getTitle());
    // A null date is stored as an empty string, otherwise as the decimal text of the long.
    if (listsGroup.getDate() == null)
      values.put(DATE, "");
    else values.put(DATE, Long.toString(listsGroup.getDate()));
    values.put(ORD, Integer.toString(listsGroup.getOrd()));
    // An empty documentID stores the column-name constant instead; unlike saveOldList and
    // getNewGroupList, nothing is sent to Firestore here.
    if(documentID.equals("")) values.put(DOCUMENT_ID, DOCUMENT_ID);
    else values.put(DOCUMENT_ID,documentID);
    // insert reports a failed insert, such as an existing list id, by returning -1 rather than
    // throwing.
    this.getWritableDatabase().insert(TABLE_TEMPLATE_LIST, null, values);
  }

  //stores a list under the given id and pushes it to Firestore when a document id is set
  public void saveOldList(ListsGroup listsGroup, String listsId, String documentID){
    Log.d(TAG, "getNewGroupList");
    SQLiteDatabase db = this.getWritableDatabase();
    try {

      ContentValues values = new ContentValues();
      // The row is stored under listsId as passed rather than the group's own id, so the same
      // group data can be saved under another key.
      values.put(COLUMN_ID_TEMPLATE_LIST, listsId);
      values.put(NAME, listsGroup.getTitle());
      if (listsGroup.getDate() == null)
        values.put(DATE, "");
      else values.put(DATE, Long.toString(listsGroup.getDate()));
      values.put(ORD, Integer.toString(listsGroup.getOrd()));
      if (documentID.equals(""))
        values.put(DOCUMENT_ID, DOCUMENT_ID);
      else values.put(DOCUMENT_ID, documentID);

      // The Firestore push follows the local insert whatever insert returned; any exception in
      // this block is logged and not rethrown.
      db.insert(TABLE_TEMPLATE_LIST, null, values);

      if(!documentID.equals(""))
        pushDataToFiresStore(listsGroup, documentID, listsId);
    }
    catch (Exception e)
    {
      Log.e(TAG, "saveOldList failed: " + e.getMessage());
    }
  }

  /**
   * A fresh UUID is generated when the group has no id; the stored id is the one set on the
   * returned group and sent to Firestore.
   */
  public ListsGroup getNewGroupList(ListsGroup listsGroup, String documentID) {
    Log.d(TAG, "getNewGroupList");
    this.getWritableDatabase();
    // A group with a null id gets a new random UUID, and a group with id "a1" keeps "a1"; either
    // way list_id equals the id written below.
    String list_id = listsGroup.getId_list_group() != null ? listsGroup.getId_list_group() : UUID.randomUUID().toString();
    ContentValues values = new ContentValues();
    if (listsGroup.getId_list_group() == null)
      values.put(COLUMN_ID_TEMPLATE_LIST, list_id);
    else values.put(COLUMN_ID_TEMPLATE_LIST, listsGroup.getId_list_group());
    values.put(NAME, listsGroup.getTitle());
    if (listsGroup.getDate() == null)
      values.put(DATE, "");
    else values.put(DATE, Long.toString(listsGroup.getDate()));
    values.put(ORD, Integer.toString(listsGroup.getOrd()));
    if(documentID.equals("")) values.put(DOCUMENT_ID, DOCUMENT_ID);
    else values.put(DOCUMENT_ID,documentID);
    this.getWritableDatabase().insert(TABLE_TEMPLATE_LIST, null, values);
    // The group is changed in place and also returned, so the caller's object and the return value
    // carry the same id.
    listsGroup.setId_list_group(list_id);

    // Only a non-empty documentID triggers the Firestore add; otherwise the list stays local.
    if(!documentID.equals(""))
      pushDataToFiresStore(listsGroup, documentID, list_id);

    return listsGroup;
  }

  /**
   * Builds a four-field map and adds it as a new document with a generated id in the lists
   * collection, so each call creates another document even for the same list_id. The write is
   * asynchronous and both listeners only log, so the Firestore document id is not written back to
   * SQLite here.
   */
  private void pushDataToFiresStore(ListsGroup listsGroup, String documentId, String list_id){
    Map<String, Object> group = new HashMap<>();
    group.put("user_id", documentId);
    group.put("list_name", listsGroup.getTitle());
    group.put("order", listsGroup.getOrd());
    group.put("list_id",list_id);

    FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME+Constants
            .COLLECTION_PATH_LISTS).add(group)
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
   * Uses the application context from FacebookSdk rather than mContext; getActiveNetworkInfo
   * returns null when there is no active network, which yields false.
   */
  public boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) FacebookSdk.getApplicationContext().getSystemService( Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
  }

  //template products - updating documentId of a list item
  public void updateDocumentIDListItem(String documentId, String barcode, String idList){
    Log.d(TAG, "updateOrd");
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DOCUMENT_ID, documentId);

    // Every template_products row with this barcode in this list is updated, so repeated entries
    // of the same product all get the new document id.
    db.update(TABLE_TEMPLATE_PRODUCTS, values,
            COLUMN_BARCODE + "=? AND " + COLUMN_ID_TEMPLATE_LIST + "=?",
            new String[]{barcode, idList});
  }

  //ListsGroup template - updating documentId of a list
  public void updateDocumentIDList(String documentId, String idList){
    Log.d(TAG, "updateOrd");
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DOCUMENT_ID, documentId);

    // Matches by the list's primary key, so at most one row changes.
    db.update(TABLE_TEMPLATE_LIST, values,
            COLUMN_ID_TEMPLATE_LIST + "=?",
            new String[]{idList});
  }

  //ListsGroup template - SET ORD
  public void updateOrd(ArrayList<ListsGroup> listGroups) {
    Log.d(TAG, "updateOrd");
    SQLiteDatabase db = this.getWritableDatabase();
    // One ContentValues is reused; each iteration overwrites its ord entry before the update, so
    // each list gets its own value keyed by its id.
    ContentValues values = new ContentValues();
    for (ListsGroup listsGroup : listGroups) {
      values.put(ORD, listsGroup.getOrd());
      db.update(TABLE_TEMPLATE_LIST, values,
              COLUMN_ID_TEMPLATE_LIST + "=?",
              new String[]{listsGroup.getId_list_group()});
    }
  }

  //remove selected  ListsGroup and its products
  public void removeListGroupById(String id) {
    Log.d(TAG, "removeLists");
    SQLiteDatabase db = this.getWritableDatabase();
    // Products are deleted before the list itself; with no foreign keys in the schema, this
    // explicit delete is what clears the list's items.
    db.delete(TABLE_TEMPLATE_PRODUCTS, COLUMN_ID_TEMPLATE_LIST + "=?", new String[]{id});
    db.delete(TABLE_TEMPLATE_LIST, COLUMN_ID_TEMPLATE_LIST + "=?", new String[]{id});
  }

  //Get title of template_list by id
  public String getTitleOfList(String id) {
    String title = "";
    Cursor cursor = null;
    openDB();
    try {
      String SQL_SELECT = "SELECT " + NAME + " FROM " + TABLE_TEMPLATE_LIST + " WHERE (" + COLUMN_ID_TEMPLATE_LIST + "=?)";
      cursor = db.rawQuery(SQL_SELECT, new String[]{id});
      // An unknown id returns an empty string rather than null.
      if (!cursor.moveToFirst()) return "";
      else
        return cursor.getString(0);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  //check if item is already added to group
  public boolean isItemaAlreadyAddedToGroup(String id_list, String barcode) {
    openDB();
    // The answer depends only on whether any row matches both the list id and the barcode.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS + " WHERE " + COLUMN_ID_TEMPLATE_LIST + "=? AND " + COLUMN_BARCODE + "=? ORDER BY ord ASC", new String[]{id_list, barcode});
    try {
      if (!cursor.moveToFirst()) {
        return false;
      }
      getTemplateProducts(cursor);
      return true;
    } finally {
      cursor.close();
    }
  }

  //all products of the given list, ordered by ord
  public ArrayList<TemplateProducts> findLatest50Products(String id_list) {
    // Ascending ord puts the highest ord in the last element, which insertProductInLists uses to
    // pick the next order; an unknown list gives an empty list.
    openDB();
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TEMPLATE_PRODUCTS + " WHERE (" + COLUMN_ID_TEMPLATE_LIST + "=?)" + " ORDER BY ord ASC", new String[]{id_list});
    try {
      if (!cursor.moveToFirst()) {
        return new ArrayList<>();
      }
      return getTemplateProducts(cursor);
    } finally {
      cursor.close();
    }

  }

  //templateProducts retrieved from sqlite
  private ArrayList<TemplateProducts> getTemplateProducts(Cursor cursor) {
    ArrayList<TemplateProducts> templateProductsArray = new ArrayList<TemplateProducts>();
    // Rewinds to the first row before reading, as getTemplateList does; closing stays with the
    // caller.
    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
      templateProductsArray.add(TemplateProducts.buildFromCursor(cursor));
    }
    return templateProductsArray;
  }

  //template products - SET ORD
  public void updateTemplateProductOrd(ArrayList<TemplateProducts> templateProducts) {
    Log.d(TAG, "updateOrd");
    SQLiteDatabase db = this.getWritableDatabase();
    // The same ContentValues is refilled per product, and rows are matched by the autoincrement
    // id_product, not by barcode.
    ContentValues values = new ContentValues();
    for (TemplateProducts product : templateProducts) {
      values.put(ORD, product.getOrd());
      db.update(TABLE_TEMPLATE_PRODUCTS, values,
              COLUMN_ID_PRODUCT + "=?",
              new String[]{Integer.toString(product.getId_product())});
    }
  }

  //remove selected product from TABLE_TEMPLATE_PRODUCTS
  public void removeListProductById(int id) {
    Log.d(TAG, "removeLists");
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_TEMPLATE_PRODUCTS, COLUMN_ID_PRODUCT + "=?", new String[]{Integer.toString(id)});
  }

  //delete from Sqlite DB
  public void removeAllRecentProducts() {
    Log.d(TAG, "removeLists");
    SQLiteDatabase db = this.getWritableDatabase();
    // Passing null as the where clause deletes every scanned label.
    db.delete(TABLE_SCANNED_LABELS, null, null);
  }

  //delete from Sqlite DB
  public void removeAllRPhRatings() {
    Log.d(TAG, "removeLists");
    SQLiteDatabase db = this.getWritableDatabase();
    try {
      // Delete errors are printed and ignored here, while the other bulk deletes let them
      // propagate.
      db.delete(TABLE_PH_RATINGS, null, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //delete from Sqlite DB
  public void removeAllList() {
    Log.d(TAG, "removeLists");
    SQLiteDatabase db = this.getWritableDatabase();
    // Clears both list tables in one call, lists first and then items; the two deletes are not
    // wrapped in a transaction.
    db.delete(TABLE_TEMPLATE_LIST, null, null);
    db.delete(TABLE_TEMPLATE_PRODUCTS, null, null);
  }

  //Product item insertion - TABLE_TEMPLATE PRODUCTS
  public void insertProductsInLists(TemplateProducts templateProducts, String id_list, String documentID) {
    Log.d(TAG, "insertProductInLists");

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(NAME, templateProducts.getName());
    // date is the current time from Utils at insert, not a value carried by the product.
    values.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
    values.put(ORD, templateProducts.getOrd());
    // id_category is set to an empty string here, while insertProductInLists stores the food group
    // code.
    values.put(ID_CATEGORY, "");
    values.put(STATUS, Integer.toString(templateProducts.getStatus()));
    values.put(COLUMN_ID_TEMPLATE_LIST, id_list);
    values.put(COLUMN_BARCODE, templateProducts.getBarcode());
    if(documentID.equals("")) values.put(DOCUMENT_ID, DOCUMENT_ID);
    else values.put(DOCUMENT_ID, documentID);
    // The key returned by insert, or -1 on failure, is only logged; nothing is sent to Firestore
    // from this method.
    int id = (int) db.insert(TABLE_TEMPLATE_PRODUCTS, null, values);
    Log.d(TAG, "insertProductInLists id=" + id);
  }

  /**
   * Writes the same row as insertProductsInLists under listId, plus a Firestore list-item document
   * when documentID is non-empty; exceptions anywhere in the block are caught and not rethrown.
   */
  public void insertOldProductsInLists(TemplateProducts templateProducts, String listId, String documentID) {
    Log.d(TAG, "insertProductInLists");

    SQLiteDatabase db = this.getWritableDatabase();
    try{
      ContentValues values = new ContentValues();
      values.put(NAME, templateProducts.getName());
      values.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
      values.put(ORD, templateProducts.getOrd());
      values.put(ID_CATEGORY, "");
      values.put(STATUS, Integer.toString(templateProducts.getStatus()));
      values.put(COLUMN_ID_TEMPLATE_LIST, listId);
      values.put(COLUMN_BARCODE, templateProducts.getBarcode());
      if(documentID.equals("")) values.put(DOCUMENT_ID, DOCUMENT_ID);
      else values.put(DOCUMENT_ID, documentID);
      int id = (int) db.insert(TABLE_TEMPLATE_PRODUCTS, null, values);
      Log.d(TAG, "insertProductInLists id=" + id);

      if(!documentID.equals("")) {
        listItemDataToSingle(templateProducts.getBarcode(), templateProducts.getName(), listId, templateProducts.getOrd(), documentID);
      }
    }
    catch (Exception e) {

    }


  }

  ///insertion of product item to selected list - TABLE_TEMPLATE PRODUCTS
  public void insertProductInLists(ProductItem productItem, String id_list, String documentID) {
    Log.d(TAG, "insertProductInLists");
    // Existing ords 1, 2 and 5 give order 6, and an empty list gives 1.
    ArrayList<TemplateProducts> products = findLatest50Products(id_list);
    int order = 1;
    if (products.size() != 0)
      order = products.get(products.size() - 1).getOrd() + 1;
    Log.d("test****", String.valueOf(order));

    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(NAME, productItem.name);
    values.put(DATE, Long.toString(Utils.getCurrentTimestamp()));
    values.put(ORD, order);
    // Unlike the TemplateProducts inserts, id_category carries the product's food group code.
    values.put(ID_CATEGORY, productItem.getFood_group_code());
    values.put(STATUS, Integer.toString(productItem.getStatus()));
    values.put(COLUMN_ID_TEMPLATE_LIST, id_list);
    values.put(COLUMN_BARCODE, productItem.getBarcode());
    if(documentID.equals("")) values.put(DOCUMENT_ID, DOCUMENT_ID);
    else values.put(DOCUMENT_ID, documentID);
    int id = (int) db.insert(TABLE_TEMPLATE_PRODUCTS, null, values);
    Log.d(TAG, "insertProductInLists id=" + id);

    // Firestore receives the same computed order as the local row.
    if(!documentID.equals("")) {
      listItemDataToSingle(productItem.barcode, productItem.name, id_list, order, documentID);
    }
  }

  /**
   * The Firestore timestamp is taken from the device clock at call time, separately from the date
   * written locally, so the two can differ slightly. As in pushDataToFiresStore, each call adds a
   * new document and the listeners only log.
   */
  private void listItemDataToSingle(String barcode, String name, String id_list, int order, String documentId){
    // Push a single list item to Firestore
    Date date = Calendar.getInstance().getTime();
    Timestamp timestamp = new com.google.firebase.Timestamp(date);
    Map<String, Object> listItem = new HashMap<>();
    listItem.put("user_id", documentId);
    listItem.put("list_id", id_list);
    listItem.put("gtin", barcode);
    listItem.put("product_name", name);
    listItem.put("added_date_time", timestamp);
    listItem.put("order", order);

    FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME+Constants
            .COLLECTION_PATH_LIST_ITEMS).add(listItem)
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

  //Recent products
  //get latest product with maximum order
  public ScannedLabelItem findLatestScannedProducts() {
    Log.d(TAG, "findLatestScannedProducts ");
    ScannedLabelItem product = new ScannedLabelItem();
    openDB();
    try {
      // SQLite fills a bare column next to a single MAX() with values from the row holding the
      // maximum, so the barcode belongs to the highest-ord row. An empty table still returns one
      // row of NULLs, which the isNull checks skip, leaving the item's defaults.
      Cursor cursor = db.rawQuery("SELECT " + COLUMN_BARCODE + ", MAX(ord) FROM " + TABLE_SCANNED_LABELS, new String[]{});
      try {
        if (cursor.moveToFirst()) {
          if (!cursor.isNull(0))
            product.setBarcode(cursor.getString(0));
          if (!cursor.isNull(1))
            product.setOrd(cursor.getInt(1));
        }
      } finally {
        cursor.close();
      }
    } catch (Exception e) {

    }
    // On a query error the exception is caught above and the default item is returned.
    Log.d(TAG, "findLatestScannedProducts barcode= " + product.getBarcode() + " ord=" + product.getOrd());
    return product;
  }


  //remove selected  recents_item
  public void removeFromRecentsList(int id) {
    Log.d(TAG, "removeFromRecentsList");
    SQLiteDatabase db = this.getWritableDatabase();
    // Deletes by id_product, the autoincrement key, so only that one row goes.
    db.delete(TABLE_SCANNED_LABELS, COLUMN_ID_PRODUCT + "=?", new String[]{Integer.toString(id)});
  }

  //update scanned product
  public void updateRecentsProduct(String barcode, String name,int id_group, String veg_status, String gluten_status) {
    Log.d(TAG, "updateRecentsOrd");
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
      values.put(NAME, name);
      values.put(COLUMN_ID_GROUP, id_group);
      values.put(PRESENCE_VEGETARIAN, veg_status);
      values.put(GLUTEN_STATUS, gluten_status);
      values.put(STATUS, "1");//found
      // Matches by barcode, so every scanned row for that barcode is updated and set to status 1;
      // date and ord stay unchanged.
      db.update(TABLE_SCANNED_LABELS, values,
              COLUMN_BARCODE + "=?", new String[]{barcode});
  }

  //scanned_Label SET ORD
  public void updateRecentsOrd(List<ScannedLabelItem> mItems) {
    Log.d(TAG, "updateRecentsOrd");
    SQLiteDatabase db = this.getWritableDatabase();
    // Rows are matched by id_product and each gets the ord held by its item, so only the ord
    // values matter, not the order of the list passed in.
    ContentValues values = new ContentValues();
    for (ScannedLabelItem scannedProductItem : mItems) {
      values.put(ORD, scannedProductItem.getOrd());
      db.update(TABLE_SCANNED_LABELS, values,
              COLUMN_ID_PRODUCT + "=?", new String[]{Integer.toString(scannedProductItem.getId_product())});
    }
  }
}
