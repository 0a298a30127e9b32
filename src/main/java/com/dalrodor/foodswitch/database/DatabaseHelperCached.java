/*
 * Opens an SQLCipher-encrypted product database, taking its file path from the "localFile"
 * preference, and answers lookups and healthier-alternative searches over its products,
 * product_groups, product_group_switch, global_group_flags and global_groups tables. One shared
 * instance holds the open handle db and a reference counter, mOpenCounter. openDB and
 * openDBtoWrite open a handle only when their increment brings the counter to 1, closeDB closes at
 * 0, and many query methods that find the handle closed reset the counter to 0 so the next open
 * call reopens the file. Most searches start from a prefix built in the constructor that leaves
 * the outer WHERE parenthesis open; they append AND clauses, close it, add ORDER BY, bind values
 * by position and turn the cursor into model objects. Optional filters are chosen per call from
 * the session's date-range setting, the default app country and the GCT_FLAG preference, which
 * openDB sets from whether a global_group_flags table exists.
 */
package com.dalrodor.foodswitch.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.scottyab.aescrypt.AESCrypt;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.GlobalGroups;
import com.dalrodor.foodswitch.models.ListProductItem;
import com.dalrodor.foodswitch.models.ProductGroupItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.SearchLabelItem;
import com.dalrodor.foodswitch.models.SearchLabelList;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Extends SQLCipher's SQLiteOpenHelper but does most of its work on a handle opened directly from
 * a file path. The private constructor is reached only through getHelperCachedInstance; it builds
 * the query prefixes, derives the passphrase and opens the database before any caller can run a
 * query.
 */
public class DatabaseHelperCached extends SQLiteOpenHelper {

    private static final String TAG = "com.george.foodswitch.database.DatabaseHelperCached";

    /**
     * Both names are read from string resources when the class is first loaded, so
     * FoodSwitchApp.getAppContext() must already return a context then. DATABASE_NAME is also the
     * asset name that copyDataBase extracts and the name handed to the SQLiteOpenHelper super
     * constructor.
     */
    private static final String SUB_DATABASE_FOLDER = FoodSwitchApp.getAppContext().getResources().getString(R.string.sub_database_folder);
    private static final String DATABASE_NAME = FoodSwitchApp.getAppContext().getResources().getString(R.string.database_name);

    /**
     * Set by the constructor to the app's folder under external storage plus SUB_DATABASE_FOLDER;
     * being static and public, it holds the value computed by the most recent construction.
     */
    public static String DATABASE_PATH;
    /**
     * DATABASE_PATH joined to DATABASE_NAME with no separator added, so SUB_DATABASE_FOLDER has to
     * end with one. copyDataBase writes to this path, while the query handle is opened from the
     * path stored under "localFile".
     */
    private String FULL_DB_Path;
    /**
     * Shared handle used by every query. It is replaced only when an open call's increment brings
     * mOpenCounter to 1, and it stays as a closed object, not null, after closeDB or reopenDB.
     */
    SQLiteDatabase db;

    /**
     * Counts open calls against closeDB calls. A value of 1 after an increment is the signal to
     * open a fresh handle, and several methods set it to 0 when they find db closed so that the
     * next increment reopens the file.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * Passphrase shared across instances: the constructor sets it from getAESPasswordENC, and each
     * openDB call overwrites it with the value passed in.
     */
    private static String password;
    private Context mContext;

    /**
     * AESVALUE comes from a string resource and AESKEY is a literal; getAESPasswordENC combines
     * them into the database passphrase, so changing either one changes the passphrase used to
     * open the existing file.
     */
    private String passwordtxt = FoodSwitchApp.getAppContext().getResources().getString(R.string.database_password);
    public final String AESVALUE = passwordtxt;
    public final String AESKEY = "password";

    /**
     * Created lazily by getHelperCachedInstance; reopenDB acts on this instance and does nothing
     * while it is null.
     */
    private static DatabaseHelperCached helperCachedInstance = null;
    private static boolean isGCT = true;
    /**
     * Holds the text of the most recent findLatest11Products search.
     */
    String search_text1;
    private String TABLE_PRODUCTS = "products";
    private String TABLE_PRODUCT_GROUPS = "product_groups";
    private String TABLE_PRODUCT_GROUP_SWITCH = "product_group_switch";
    private String TABLE_GLOBAL_GROUP_FLAGS = "global_group_flags";
    private String COLUMN_MGC = "mgc";
    private String COLUMN_SWITCH_TYPE = "switch_type";
    private String COLUMN_MODE_TYPE = "mode_type";
    private String COLUMN_DNS_DETAIL = "dns_detail";
    private String COLUMN_DNS_HC = "dns_hc";
    private String COLUMN_LANGUAGE = "language";
    private String COLUMN_MESSAGE = "message";
    private String COLUMN_SWITCH_CATEGORIES_MGC = "switch_categories_mgc";
    private String COLUMN_NAME = "name";
    private String COLUMN_ID_GROUP = "id_group";
    private String COLUMN_FOOD_GROUP_CODE = "food_group_code";
    private String COLUMN_NIP_TYPE = "nip_type";
    private String COLUMN_HSR_SCORE = "hsr_score";
    private String COLUMN_GHGE = "ghge";
    private String COLUMN_HSR_POINTS = "hsr_points";
    private String COLUMN_ADDED_SUGAR = "added_sugar";
    private String COLUMN_SHOW_IN_HC = "show_in_hc";
    private String COLUMN_ENERGY_100_KJ = "energy_100_kj";
    private String COLUMN_ENERGY_FROM_NET_CARBS = "energy_from_net_carbs";
    private String COLUMN_SODIUM_100 = "sodium_100";
    private String COLUMN_NET_CARBS_100 = "netcarbs_100";
    private String COLUMN_SUGARS_100 = "sugars_100";
    private String COLUMN_FAT_100 = "fat_100";
    private String COLUMN_SAT_FAT_100 = "sat_fat_100";

    private String COLUMN_ENERGY_SERVE_KJ = "energy_serve_kj";
    private String COLUMN_SALT_SERVE = "salt_serve";
    private String COLUMN_SUGARS_SERVE = "sugars_serve";
    private String COLUMN_FAT_SERVE = "fat_serve";
    private String COLUMN_SAT_FAT_SERVE = "sat_fat_serve";

    private String COLUMN_STATUS = "status";
    private String COLUMN_GTIN = "gtin";
    private String COLUMN_SUGARS_COLOR = "sugars_color";
    private String COLUMN_ENERGY_COLOR = "energy_color";
    private String COLUMN_DIABETES_SAT_FAT_COLOR = "diabetes_sat_fat_color";
    private String COLUMN_NETCARBS_COLOR = "netcarbs_color";
    private String COLUMN_DIABETES_SALT_COLOR = "diabetes_salt_color";

    private String COLUMN_SALT_COLOR = "salt_color";
    private String COLUMN_FAT_COLOR = "fat_color";
    private String COLUMN_SAT_FAT_COLOR = "sat_fat_color";

    private String COLUMN_GLUTEN_STATUS = "gluten_status";
    private String COLUMN_DATE_LAST_COLLECTED = "date_last_collected";


    /**
     * Query prefixes filled in by the constructor. Each starts its WHERE with "((" and closes
     * every condition it adds, so one outer parenthesis stays open; callers append more "AND(...)"
     * clauses, then ")" and ORDER BY. Forgetting that closing parenthesis, or adding a second one,
     * makes the SQL fail to parse.
     */
    private String commanQuery;
    private String addedSugarQuery;
    private String commanQueryGlobal;
    private String commanQueryGlobalGct;
    private String commanCountQuery;
    private String commanQueryGlobal_uk;
    private String fibre_sub_query;
    private String nipSubQuery;



    private String COLUMN_STATE = "state";
    /**
     * Comma-separated mgc codes copied from the global_groups row matched by the last GCT-enabled
     * search; the field is shared between calls and is read by the constructor when it builds
     * commanQueryGlobalGct.
     */
    private String mgc_switches = "";

    private String diabetesSwitchQuery;
    private String commanQueryEcoSwitch;

    /**
     * Static switch read by the lookup methods to choose openDBtoWrite over openDB; the
     * constructor and disableWALMode set it to false.
     */
    private static boolean dbIsInWALMode = false;

    private String TABLE_GLOBAL_GROUPS = "global_groups";

    /**
     * Read from the GCT_FLAG preference when the instance is built; the search methods re-read the
     * preference into this field before deciding whether to look up a global group.
     */
    public boolean IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
    /**
     * Supplies whether the date-range filter is on and how many years it spans; both are read on
     * every search that builds a date clause.
     */
    SessionManager sessionManager = new SessionManager(FoodSwitchApp.getAppContext());

    /**
     * Asks PackageManager whether WRITE_EXTERNAL_STORAGE is granted to this app's own package. It
     * works from any Context and returns false for every status other than PERMISSION_GRANTED.
     */
    public static boolean storagePermissionCheck(Context context) {

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        int permissionStatus = packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName);
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With the flag false, getDnsDetails, getDnsDetailsTrue, checkBarcode and the
     * findProductsFor... lookups call openDB before they query.
     */
    public static void disableWALMode() {
        dbIsInWALMode = false;
    }

    /** The next query opens the file now at the "localFile" path, e.g. a newly downloaded one. */
    public static void reopenDB() {
        // Closing the handle and setting the counter to 0 means the next openDB increment reaches
        // 1 and calls getExistDataBaseFile, which reads the "localFile" preference afresh. Without
        // the reset the counter would stay above 1 and the closed handle would be kept.
        if (helperCachedInstance != null) {
            if (helperCachedInstance.db != null) helperCachedInstance.db.close();
            helperCachedInstance.mOpenCounter.set(0);
        }
    }

    /**
     * Order matters here. The query prefixes are built first, then the paths; next SQLCipher's
     * native libraries are loaded, the passphrase is derived and the file is opened. The super
     * call registers DATABASE_NAME and Constants.DATABASE_VERSION with the helper, whose own
     * database is touched only through getWritableDatabase in openDBtoWrite.
     */
    private DatabaseHelperCached(Context context) {

        super(context, DATABASE_NAME, null, Constants.DATABASE_VERSION);
        // Eight placeholders: the name to exclude, id_group, nip_type and an exclusive hsr_points
        // upper bound, then salt color for equality and fat, sat fat and sugars colors as upper
        // bounds. Example: an item with salt color 1 and sugars color 2 only matches rows with
        // salt_color 1 and sugars_color at most 2.
        this.commanQuery = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + COLUMN_SALT_COLOR + "==?)" +
                "AND(" + COLUMN_FAT_COLOR + "<=?)" +
                "AND(" + COLUMN_SAT_FAT_COLOR + "<=?)" +
                "AND(" + COLUMN_SUGARS_COLOR + "<=?) ";

        // Same four leading placeholders as commanQueryGlobal but without the fat_100 check.
        // isaddedSugarTll appends that check together with its color bounds, while isaddedSugarHSR
        // appends only added_sugar conditions.
        this.addedSugarQuery = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)";

        // Four placeholders (name, id_group, nip_type, hsr_points) plus the shared not-null and
        // status==3 checks; most search methods extend this prefix.
        this.commanQueryGlobal = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)";

        // mgc_switches is concatenated at construction, so this string keeps the value the field
        // had at that moment; later updates to mgc_switches do not change it.
        this.commanQueryGlobalGct = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND((" + COLUMN_ID_GROUP + "==?)OR " + COLUMN_ID_GROUP + " IN ("+mgc_switches+"))" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)";

        // Same conditions and placeholders as commanQuery, but the SELECT returns a single
        // count(*) row, which getHCListFilterCount reads from column 0.
        this.commanCountQuery = "SELECT count(*) FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + COLUMN_SALT_COLOR + "==?)" +
                "AND(" + COLUMN_FAT_COLOR + "<=?)" +
                "AND(" + COLUMN_SAT_FAT_COLOR + "<=?)" +
                "AND(" + COLUMN_SUGARS_COLOR + "<=?) ";

        // UK variant of commanQueryGlobal. It also requires all five per-serve values to be
        // present, so a product lacking any per-serve figure drops out of UK results.
        this.commanQueryGlobal_uk = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL) " +

                "AND(" + COLUMN_ENERGY_SERVE_KJ + " IS NOT NULL) " +
                "AND(" + COLUMN_SALT_SERVE + " IS NOT NULL) " +
                "AND(" + COLUMN_SUGARS_SERVE + " IS NOT NULL) " +
                "AND(" + COLUMN_FAT_SERVE + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_SERVE + " IS NOT NULL) " +

                "AND(" + COLUMN_STATUS + "==3)";

        // nipSubQuery is read at the moment this string is built, so fragments that diabetesSwitch
        // stores later do not reach it; diabetesSwitch assembles its own query instead.
        this.diabetesSwitchQuery = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND((" + COLUMN_ID_GROUP + "==?)OR food_group_code IN ( '01010102', '01010103', '01010105','01010104','01010106')) " +
                "AND (" + nipSubQuery + ")" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_NET_CARBS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_NET_CARBS_100 + "<?) " +
                "AND(" + COLUMN_STATUS + "==3)";

        // Matches on food_group_code instead of id_group and has no nip_type condition, so it
        // takes three placeholders: name, food_group_code and hsr_points.
        this.commanQueryEcoSwitch = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_FOOD_GROUP_CODE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)";

        // Each new instance starts with the lookup methods going through openDB.
        dbIsInWALMode = false;
        this.mContext = context;

        // Built from the external storage root, "/Android/data/", the package name and
        // SUB_DATABASE_FOLDER; copyDataBase writes into this folder.
        DATABASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + SUB_DATABASE_FOLDER;
        FULL_DB_Path = DATABASE_PATH + DATABASE_NAME;

        // SQLCipher's native libraries must be loaded before any SQLCipher database is opened, so
        // this call has to come before openDB below.
        SQLiteDatabase.loadLibs(context);
        password = getAESPasswordENC();
        // openDB raises the counter to 1 and opens the file named under "localFile"; db stays null
        // if that file is missing. openDBtoWrite then raises the counter to 2 without reopening,
        // or does nothing at all when db is null.
        openDB(password);

        openDBtoWrite();
    }

    /**
     * Builds the instance on the first call only; later calls return it and ignore their context
     * argument. Construction opens the database, so the first call does file and native-library
     * work on the calling thread.
     */
    public static DatabaseHelperCached getHelperCachedInstance(Context context) {

        if (helperCachedInstance == null) {
            helperCachedInstance = new DatabaseHelperCached(context);
        }
        return helperCachedInstance;
    }

    /**
     * AESCrypt.encrypt takes the password first and the message second, so the literal AESKEY acts
     * as the password and the resource text AESVALUE as the message. The returned encoded
     * ciphertext becomes the SQLCipher passphrase; on GeneralSecurityException the method returns
     * null.
     */
    public String getAESPasswordENC() {
        String txt = AESKEY;
        String encrypted = null;

        try {
            encrypted = AESCrypt.encrypt(txt, AESVALUE);
        } catch (GeneralSecurityException e) {
        }
        return encrypted;
    }

    /**
     * Opens the file named under "localFile" with the shared passphrase, or returns null when
     * checkDataBase finds no file there. openOrCreateDatabase would create a new empty encrypted
     * file at a missing path; the existence check ahead of it prevents that.
     */
    private SQLiteDatabase getExistDataBaseFile() {

        SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {

            /**
             * @see net.sqlcipher.database.SQLiteDatabaseHook#preKey(net.sqlcipher.database.SQLiteDatabase)
             */
            @Override
            public void preKey(SQLiteDatabase database) {
            }

            /**
             * @see net.sqlcipher.database.SQLiteDatabaseHook#postKey(net.sqlcipher.database.SQLiteDatabase)
             */
            @Override
            public void postKey(SQLiteDatabase database) {
                // Runs after the key is applied: SQLCipher's cipher_migrate upgrades a file
                // written in an older SQLCipher format so that the current library can read it.
                database.rawExecSQL("PRAGMA cipher_migrate;");
            }
        };
        // The existence check and the open read the same "localFile" preference, so both refer to
        // the same path unless the preference changes between the two reads.
        if (checkDataBase()) {
            PrefsWrapper.with(FoodSwitchApp.getAppContext());

            String localFile = PrefsWrapper.getString("localFile", "");
            return SQLiteDatabase.openOrCreateDatabase(localFile, password, null, hook);
        } else {
            return null;
        }


    }

    /**
     * Checks whether the database file stored in the preferences exists
     */
    public boolean checkDataBase() {

        // True only when the path stored under "localFile" names a file that exists;
        // getExistDataBaseFile relies on this so that it does not create a new empty database.
        boolean checkDB = false;

        try {
            PrefsWrapper.with(FoodSwitchApp.getAppContext());

            String localFile = PrefsWrapper.getString("localFile", "");
            File dbfile = new File(localFile);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return checkDB;
    }

    /**
     * Replaces the file at FULL_DB_Path with the bundled asset named DATABASE_NAME, creating the
     * folder first when it is absent. An IOException is reported to Crashlytics and the method
     * returns normally either way. The copy does not change the "localFile" preference or the open
     * handle.
     */
    public void copyDataBase() {

        try {
            File mFolder = new File(DATABASE_PATH);

            // When the folder is new there can be no old file in it, so the asset is extracted
            // straight away.
            if (!mFolder.exists()) {
                mFolder.mkdirs();
                extractAssetToDatabaseDirectory(DATABASE_NAME);
            } else {
                File mLocal = new File(FULL_DB_Path);

                // The old file is deleted before extraction, so the copy starts from nothing at
                // that path.
                if (mLocal.exists()) {
                    mLocal.delete();
                }
                extractAssetToDatabaseDirectory(DATABASE_NAME);
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reopens through openDB with the stored passphrase. Like every openDB call, it increments
     * mOpenCounter and sets GCT_FLAG again from the table list.
     */
    public void checkDB() {
        openDB(password);
    }

    /**
     * Streams the asset in 4096-byte chunks into FULL_DB_Path, creating or overwriting the file;
     * the folder must already exist. Any IOException from opening, reading or writing propagates
     * to the caller.
     */
    public void extractAssetToDatabaseDirectory(String assetName) throws IOException {
        InputStream myInput = mContext.getAssets().open(assetName);

        File newDatabaseFile = new File(FULL_DB_Path);

        OutputStream myOutput = new FileOutputStream(newDatabaseFile);

        //copy the asset into the database file
        byte[] buffer = new byte[4096];
        int length;
        // read returns -1 at end of stream, and the > 0 test stops the loop there. Each chunk is
        // written with the length actually read, so a final partial read of, say, 1000 bytes
        // writes 1000 bytes, not 4096.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    /**
     * Each call records the current schema version in the "dbversion" preferences, increments the
     * open counter and opens a new handle only when that increment reaches 1. It then lists the
     * tables and saves GCT_FLAG, so later GCT checks follow the file that is open now.
     */
    public SQLiteDatabase openDB(String psword) {
        password = psword;

        SharedPreferences preferences = mContext.getSharedPreferences("dbversion", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // Only raises the stored version; a stored value at or above Constants.DATABASE_VERSION is
        // left unchanged. commit writes synchronously before the method continues.
        int value = preferences.getInt("dbversion", 0);

        if (value < Constants.DATABASE_VERSION) {

            editor.putInt("dbversion", Constants.DATABASE_VERSION);

            editor.commit();

            preferences.getInt("dbversion", 0);

        }


        // Example: after construction with an existing file the counter is 2, so a later openDB
        // makes it 3 and keeps the current handle. After reopenDB or a counter reset, the
        // increment goes from 0 to 1 and the file is opened again.
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            db = getExistDataBaseFile();

        }

        // If db is null or closed, rawQuery throws and the catch leaves table_list empty, so
        // GCT_FLAG is then saved as false.
        ArrayList<String> table_list = null;
        try {
            table_list = new ArrayList<String>();
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    table_list.add(cursor.getString(cursor.getColumnIndex("name")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // GCT_FLAG is true exactly when the open file has a global_group_flags table; the search
        // methods read it back before deciding whether to fetch a global group.
        if (table_list.contains("global_group_flags")) {
            PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("GCT_FLAG", true);
        } else {
            PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("GCT_FLAG", false);
        }


        return db;

    }

    /**
     * Acts only when db already exists and the increment brings the counter to 1, which happens
     * after something has reset it to 0. It then opens through getWritableDatabase and replaces
     * that handle with one from getExistDataBaseFile. When db is null the counter is left
     * untouched, and any exception is printed and swallowed.
     */
    public void openDBtoWrite() {

        Log.e(TAG, "::openDBtoWrite:+++++++++++++++++mOpenCounter = ="
                + mOpenCounter);


        try {
            // Because construction leaves the counter above 1 when the file exists, the reopen
            // branch runs only after reopenDB, closeDB or a query method has brought it back to 0.
            if (db != null)
                if (mOpenCounter.incrementAndGet() == 1) {

                    // getWritableDatabase opens the helper's own database named DATABASE_NAME and
                    // can trigger onCreate; the next line replaces db with a handle on the file
                    // named under "localFile".
                    db = getWritableDatabase(password);
                    db = getExistDataBaseFile();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the handle only when the decrement reaches 0. Example: construction leaves the
     * counter at 2, so a single closeDB brings it to 1 and the file stays open. db must be
     * non-null by the time the count reaches 0.
     */
    public void closeDB() {

        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database

            Log.e(TAG, "::closeDB:+++++++++++++++++mOpenCounter = ="
                    + mOpenCounter);
            db.close();
        }
    }

    /**
     * Looks up the global_group_flags row for one mgc, mode type, switch type and language. It
     * returns the first matching row built into a GlobalGroupFlagsItem, or null when no row
     * matches or the handle is closed.
     */
    public GlobalGroupFlagsItem getDnsDetails(String mgc, String switchType, String modeType,
                                              String display_language) {

        // Each lookup raises the counter through openDB; the handle is reopened only if a reset or
        // closeDB brought the counter to 0 before this call.
        if (dbIsInWALMode) {
            openDBtoWrite();
        } else {
            openDB(password);
        }

        GlobalGroupFlagsItem result = null;
        String queryGlobalGroupFlags = "SELECT * FROM " + TABLE_GLOBAL_GROUP_FLAGS + " WHERE (" +
                COLUMN_MGC + "==?" + " AND " +
                COLUMN_MODE_TYPE + "==?" + " AND " +
                COLUMN_SWITCH_TYPE + "==?" + " AND " +
                COLUMN_LANGUAGE + "==?" +
                ")";

        //Ensure database is open
        if (checkDB(db)) {

            // Values are bound in WHERE order (mgc, modeType, switchType, display_language), even
            // though the method's parameters list switchType before modeType.
            Cursor mCursor = db.rawQuery(queryGlobalGroupFlags, new String[]{mgc, modeType, switchType, display_language});

            try {
                if (mCursor.moveToFirst()) {
                    result = GlobalGroupFlagsItem.buildFromCursor(mCursor);

                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        }
        return result;

    }

    /**
     * Same lookup as getDnsDetails, with the extra requirement that dns_detail reads true; it also
     * binds modeType before switchType.
     */
    public GlobalGroupFlagsItem getDnsDetailsTrue(String mgc, String switchType, String modeType, String language) {

        if (dbIsInWALMode) {
            openDBtoWrite();
        } else {
            openDB(password);
        }
        GlobalGroupFlagsItem result = null;
        // COLLATE NOCASE attaches to the bound value, so the dns_detail comparison ignores ASCII
        // case: a stored "True" or "TRUE" matches the fixed argument "true".
        String queryGlobalGroupFlags = "SELECT * FROM " + TABLE_GLOBAL_GROUP_FLAGS + " WHERE (" +
                COLUMN_MGC + "==?" + " AND " +
                COLUMN_MODE_TYPE + "==?" + " AND " +
                COLUMN_SWITCH_TYPE + "==?" + " AND " +
                COLUMN_LANGUAGE + "==?" + " AND " +
                COLUMN_DNS_DETAIL + "==?" + " COLLATE NOCASE" + ")";


        //Ensure database is open
        if (checkDB(db)) {

            Cursor mCursor = db.rawQuery(queryGlobalGroupFlags, new String[]{mgc, modeType,
                    switchType, language, "true"});


            try {
                if (mCursor.moveToFirst()) {
                    result = GlobalGroupFlagsItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        }
        return result;

    }

    /**
     * Answers whether any product row has this gtin, and LIMIT 1 stops at the first match. It
     * returns false both when the handle is closed and when nothing matches.
     */
    public boolean checkBarcode(String mGTIN) {

        if (dbIsInWALMode) {
            openDBtoWrite();
        } else {
            openDB(password);
        }

        boolean result = false;
        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE " + COLUMN_GTIN + "=? LIMIT 1";


        //Ensure database is open
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{mGTIN});

            try {
                if (mCursor.moveToFirst()) {
                    result = true;
                } else {
                    result = false;
                }
            } finally {
                mCursor.close();
            }
        }
        return result;

    }

    /**
     * Returns the first product with this gtin, built in full by ProductItem.buildFromCursor, or
     * null; any further rows with the same gtin are not read.
     */
    public ProductItem findProductsForBarcode(String mGTIN) {

        if (dbIsInWALMode) {
            openDBtoWrite();
        } else {
            openDB(password);
        }

        ProductItem result = null;
        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE " + COLUMN_GTIN + "=? LIMIT 1";


        //Ensure database is open
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{mGTIN});

            try {
                if (mCursor.moveToFirst()) {
                    result = ProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        }
        return result;

    }

    /**
     * Purchase-time lookup that reads a reduced row for the gtin, returning null when there is no
     * match or the handle is closed.
     */
    public ProductItem findProductsForPurchaseBarcode(String mGTIN) {

        if (dbIsInWALMode) {
            openDBtoWrite();
        } else {
            openDB(password);
        }

        ProductItem result = null;
        // Only gtin and hsr_score are selected, so ProductItem.buildFromCursorPurchase receives a
        // cursor holding just those two columns, not a full product row.
        String query = "SELECT gtin, hsr_score FROM " + TABLE_PRODUCTS + " WHERE " + COLUMN_GTIN + "=? LIMIT 1";

        //Ensure database is open
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{mGTIN});
            try {
                if (mCursor.moveToFirst()) {
                    result = ProductItem.buildFromCursorPurchase(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        }
        return result;

    }

    /**
     * moveToFirst is called for its result, so the cursor is left on its first row when one
     * exists; a false from moveToFirst skips the count check.
     */
    public boolean isCursorEmpty(Cursor cursor) {
        return !cursor.moveToFirst() || cursor.getCount() == 0;
    }

    /**
     * Returns the rows of both barcodes only when they share status and nip_type, otherwise null.
     * It tests db.isOpen() directly without calling openDB or checkDB, so db must be a non-null
     * handle; a closed handle resets the counter and returns null.
     */
    public List<ProductItem> findProductsForBarcodeCompare(String barcodeA, String barcodeB) {

        String[] countries = {barcodeA, barcodeB};

        Log.d("barcode isss", "" + countries);
        // The subquery groups the rows for the two barcodes by status and nip_type and keeps
        // groups with more than one row; the join then returns the product rows of such a group.
        // Example: A and B both with status 3 and nip_type 1 form one group of 2, so both rows
        // come back. If B had nip_type 2, each group would hold one row and the result would be
        // empty. Each barcode is bound twice, once for each IN list.
        String compareProdcutMatchQuery = "select * from " + TABLE_PRODUCTS + "  `p0`" +
                "inner join (select  " + COLUMN_STATUS + " ," + COLUMN_NIP_TYPE + ",count(*) from " + TABLE_PRODUCTS + "  where " + COLUMN_GTIN + " in(?,?)  group by " + COLUMN_STATUS + " ," + COLUMN_NIP_TYPE + " having count(*)>1)  `p1`" +
                "on(`p0`." + COLUMN_NIP_TYPE + "=p1." + COLUMN_NIP_TYPE + " and `p0`." + COLUMN_STATUS + "=" + "`p1`." + COLUMN_STATUS + ")  " +
                " where `p0`." + COLUMN_GTIN + " in(?,?)";

        Log.d("queryyy", compareProdcutMatchQuery);
        List<ProductItem> result = null;
        //Ensure database is open
        if (db.isOpen()) {

            Cursor mCursor = db.rawQuery(compareProdcutMatchQuery, new String[]{barcodeA, barcodeB, barcodeA, barcodeB});

            Log.d("results..", "" + mCursor);
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::findProductsForBarcode:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;

    }

    /**
     * Test used before most queries: false for a null handle and for one that has been closed.
     */
    public boolean checkDB(SQLiteDatabase db) {

        boolean check = true;

        if (db == null || !db.isOpen()) {
            check = false;
        }
        return check;
    }

    /**
     * SQLiteOpenHelper calls this when getWritableDatabase finds its own database new. The passed
     * db is ignored; the external file is opened instead through openDB and openDBtoWrite, each of
     * which raises the counter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        openDB(password);
        openDBtoWrite();
    }

    /**
     * Left empty, so a helper version change makes no schema change here; openDB records the new
     * version in the "dbversion" preferences instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Writes each ProductGroupItem with INSERT OR REPLACE, so a row whose unique key already
     * exists is replaced. Values are positional with no column list, so the array order must match
     * the column order of product_groups. Rows go through execSQL one at a time outside any
     * transaction: an exception stops the loop, keeps the rows already written and returns false.
     */
    public boolean updateGroupProductTable(ArrayList<ProductGroupItem> product_group_items) {

        Log.e(TAG, "::updateGroupProductTable:");
        openDBtoWrite();

        try {
            // Eight placeholders, filled below with id, food group code, name, parent id, root id,
            // drink flag, added-sugar flag and gluten status.
            String sql = "INSERT OR REPLACE INTO " + TABLE_PRODUCT_GROUPS + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";


            if (!db.isOpen()) {
                return false;
            }

            SQLiteStatement statement = db.compileStatement(sql);


            for (int i = 0; i < product_group_items.size(); i++) {
                ProductGroupItem item = product_group_items.get(i);
                db.execSQL(sql, new String[]{
                        Integer.toString(item.getId_product_group()),
                        item.getFood_group_code(),
                        item.getName(),
                        Integer.toString(item.getId_parent()),
                        Integer.toString(item.getId_root()),
                        Integer.toString(item.getIs_drink()),
                        Integer.toString(item.getIs_added_sugar()),
                        Integer.toString(item.getGlutten_status())
                });
            }
            statement.close();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "::Exceptions updateGroupProductTable:" + e.getMessage());
            return false;
        } finally {
            Log.e(TAG, "::endTransaction");
        }
    }

    /**
     * Upserts every product and then deletes all rows whose status is not 3, which keeps the table
     * in line with the status==3 condition in the search prefixes. If the insert phase throws,
     * false is returned and the delete does not run.
     */
    public boolean updateProductTable(ArrayList<ProductItem> product_items) {
        Log.e(TAG, "::updateProductTable:");
        openDBtoWrite();

        try {
            // One value per placeholder, in the order of the named columns, with numbers passed as
            // decimal text. Naming the columns fits tables that have further columns (added_sugar,
            // ph_rating).
            String sql = "INSERT OR REPLACE INTO " + TABLE_PRODUCTS
                    + " (id_product, id_group, food_group_code, gtin, name, serving_unit, serving_size, nip_type, is_concentrate, is_drink, presence_vegetarian, hsr_points, hsr_score, status, energy_serve_kj, energy_100_kj, energy_daily_percent, energy_serve_kcal, energy_100_kcal, fat_serve, fat_100, fat_color, fat_daily_percent, sat_fat_serve, sat_fat_100, sat_fat_color, sat_fat_daily_percent, sugars_serve, sugars_100, sugars_color, sugar_daily_percent, salt_serve, salt_100, salt_color, salt_daily_percent, sodium_serve, sodium_100, show_in_hc, gluten_status, id_manufacturer, id_retailers, date_last_collected)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ? )";

            if (!db.isOpen()) {
                return false;
            }

            SQLiteStatement statement = db.compileStatement(sql);
            for (int i = 0; i < product_items.size(); i++) {
                ProductItem item = product_items.get(i);

                // Integers are passed through Integer.toString and doubles through
                // Double.toString, so a serving size of 250 is sent as "250.0"; id_retailers is
                // passed as the string the item holds.
                db.execSQL(sql, new String[]{
                        Integer.toString(item.getId_product()),
                        Integer.toString(item.getId_group()),
                        item.getFood_group_code(),
                        item.getBarcode(),
                        item.getName(),
                        Double.toString(item.getServing_unit()),
                        Double.toString(item.getServing_size()),
                        Integer.toString(item.getNip_type()),
                        Integer.toString(item.getIs_concentrate()),
                        Integer.toString(item.getIs_drink()),
                        Integer.toString(item.getIsVegetarian()),
                        Integer.toString(item.getHsr_points()),
                        Double.toString(item.getHsr_score()),
                        Integer.toString(item.getStatus()),
                        Double.toString(item.getEnergy_serve_kj()),
                        Double.toString(item.getEnergy_100_kj()),
                        Double.toString(item.getEnergy_daily_percent()),
                        Double.toString(item.getEnergy_serve_kcal()),
                        Double.toString(item.getEnergy_100_kcal()),
                        Double.toString(item.getFat_serve()),
                        Double.toString(item.getFat_100()),
                        Integer.toString(item.getFat_color()),
                        Double.toString(item.getFat_daily_percent()),
                        Double.toString(item.getSat_fat_serve()),
                        Double.toString(item.getSat_fat_100()),
                        Integer.toString(item.getSat_fat_color()),
                        Double.toString(item.getSat_fat_daily_percent()),
                        Double.toString(item.getSugars_serve()),
                        Double.toString(item.getSugars_100()),
                        Integer.toString(item.getSugars_color()),
                        Double.toString(item.getSugar_daily_percent()),
                        Double.toString(item.getSalt_serve()),
                        Double.toString(item.getSalt_100()),
                        Integer.toString(item.getSalt_color()),
                        Double.toString(item.getSalt_daily_percent()),
                        Double.toString(item.getSodium_serve()),
                        Double.toString(item.getSodium_100()),
                        Integer.toString(item.getShow_in_hc()),
                        Integer.toString(item.getGluten_status()),
                        Integer.toString(item.getId_manufacturer()),
                        item.getId_retailers(),
                        Integer.toString(item.getDate_last_collected())
                });
            }

            statement.close();
        } catch (Exception e) {
            Log.d(TAG, " failure updateProductTable " + e.getMessage());
            return false;
        } finally {
            Log.d(TAG, " endTransaction");
        }
        try {
            openDBtoWrite();
            // Runs after all inserts and calls openDBtoWrite again, which increments the counter.
            // Example: a batch holding rows of status 1 and 3 ends with only the status 3 rows
            // left, along with status 3 rows stored before this call.
            db.delete(TABLE_PRODUCTS, COLUMN_STATUS + "" + "!=3", null);
        } catch (Exception e) {
            Log.d(TAG, " failure deleteProductTable " + e.getMessage());

            return false;
        } finally {
            Log.d(TAG, " endTransactionDelete");

        }


        return true;
    }


    /**
     * Reads a group's switch row without opening the database first, so it relies on an earlier
     * open. A closed handle resets the counter to 0, which makes the next openDB or openDBtoWrite
     * reopen the file.
     */
    public ProductGroupSwitchItem getProductGroupSwitch(int id_group) {
        ProductGroupSwitchItem result = null;
        String query = "SELECT * FROM " + TABLE_PRODUCT_GROUP_SWITCH +
                " WHERE " + COLUMN_ID_GROUP + "=?" +
                " LIMIT 1";

        //Ensure database is open
        if (checkDB(db)) {

            Cursor mCursor = db.rawQuery(query, new String[]{Integer.toString(id_group)});

            try {
                if (mCursor.moveToFirst()) {
                    result = ProductGroupSwitchItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * The argument is compared with food_group_code, whatever the parameter is called; the method
     * returns the first matching group or null.
     */
    public ProductGroupItem getProductGroup(String id_group) {
        ProductGroupItem result = null;
        String query = "SELECT * FROM " + TABLE_PRODUCT_GROUPS + " WHERE food_group_code=? LIMIT 1";


        //Ensure database is open
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{id_group});

            try {
                if (mCursor.moveToFirst()) {
                    result = ProductGroupItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Compares the argument with the mgc column of global_groups; the search methods pass a
     * product's food_group_code here to obtain its mgc_switches list.
     */
    public GlobalGroups getGlobalGroups(String id_group) {
        GlobalGroups result = null;
        String query = "SELECT * FROM " + TABLE_GLOBAL_GROUPS + " WHERE mgc=? LIMIT 1";


        //Ensure database is open
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{id_group});

            try {
                if (mCursor.moveToFirst()) {
                    result = GlobalGroups.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Finds products in the same group and nip_type with fewer HSR points, the same salt color,
     * and fat, sat fat and sugars colors no higher than the item's, ordered by fewest points, then
     * name. Returns null when nothing matches.
     */
    public List<ProductItem> isLessScoreAndBetterColour(ProductItem item) {
        Log.d("TAG", "::isLessScoreAndBetterColour");

        List<ProductItem> result = null;
        String query = "";


        // The added ")" closes the parenthesis that commanQuery leaves open, before ORDER BY.
        query = commanQuery + ")" +
                "ORDER BY " + COLUMN_HSR_POINTS + " ASC," +
                COLUMN_NAME + " ASC";

        if (checkDB(db)) {


            // Bound in the order of commanQuery's placeholders. Example: hsr_points 12, salt 2,
            // fat 3, sat fat 1 and sugars 2 ask for points below 12, salt_color 2, fat_color at
            // most 3, sat_fat_color at most 1 and sugars_color at most 2.
            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    Integer.toString(item.getSugars_color())
            });
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::isLessScoreAndBetterColour:" + mCursor.toString());
                    Log.d("TAG", "::isLessScoreAndBetterColour: query ********  " + query);
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Same-group candidates with lower sodium_100 than the item and a salt color condition built
     * from Constants.LABEL_QUERY_BY_COLOR for the item's salt color, ordered by sodium, then name.
     */
    public List<ProductItem> getSaltFilter(ProductItem item) {
        Log.d("TAG", "::getSaltGreenFilter");
        List<ProductItem> result = null;

        // The fragment is placed right after salt_color, and the "))" closes both its clause and
        // the outer WHERE parenthesis. Six values are bound against five explicit placeholders, so
        // the fragment has to supply exactly one, which takes the item's salt color.
        String s_salt = Constants.LABEL_QUERY_BY_COLOR.get(item.getSalt_color()).toString();
        s_salt = "AND(" + COLUMN_SALT_COLOR + s_salt + "))";

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + COLUMN_SODIUM_100 + "<?)" + s_salt +
                "ORDER BY " + COLUMN_SODIUM_100 + " ASC," +
                COLUMN_NAME + " ASC";

        Log.d("query", "query getSaltGreenFilter  " + query);


        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Double.toString(item.getSodium_100()),
                    Integer.toString(item.getSalt_color())});


            Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);

                } else {
                    result = null;
                }
            } catch (Exception e) {
                // Any exception while building the list is swallowed and reported as no result.
                result = null;
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Sugar counterpart of getSaltFilter: lower sugars_100 than the item plus a sugars color
     * condition from LABEL_QUERY_BY_COLOR, ordered by sugars_100, then name. The sixth bound
     * value, the sugars color, goes to the fragment's placeholder.
     */
    public List<ProductItem> getSugarFilter(ProductItem item) {
        Log.d("TAG", "::getSaltGreenFilter");
        List<ProductItem> result = null;

        String s_salt = Constants.LABEL_QUERY_BY_COLOR.get(item.getSugars_color()).toString();
        s_salt = "AND(" + COLUMN_SUGARS_COLOR + s_salt + "))";

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + COLUMN_SUGARS_100 + "<?)" + s_salt +
                "ORDER BY " + COLUMN_SUGARS_100 + " ASC," +
                COLUMN_NAME + " ASC";

        Log.d("query", "query getSaltGreenFilter  " + query);


        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Double.toString(item.getSugars_100()),
                    Integer.toString(item.getSugars_color())});


            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);

                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Extends commanQuery with four color fragments from LABEL_QUERY_BY_COLOR and orders by
     * sat_fat_100, then name. Twelve values are bound: commanQuery's eight, then the sugars, salt,
     * fat and sat fat colors in fragment order, so each fragment has to carry one placeholder.
     */
    public List<ProductItem> getFatFilter(ProductItem item) {
        Log.d("TAG", "::getSaltGreenFilter");
        List<ProductItem> result = null;

        String s_salt = Constants.LABEL_QUERY_BY_COLOR.get(item.getSalt_color()).toString();
        String s_sugar = Constants.LABEL_QUERY_BY_COLOR.get(item.getSugars_color()).toString();
        String s_fat = Constants.LABEL_QUERY_BY_COLOR.get(item.getFat_color()).toString();
        String s_satfat = Constants.LABEL_QUERY_BY_COLOR.get(item.getSat_fat_color()).toString();


        // The fragment order here (sugars, salt, fat, sat fat) fixes the order of the last four
        // bound values; the closing "))" ends the last clause and the outer parenthesis.
        String sub_query = "AND(" + COLUMN_SUGARS_COLOR + s_sugar + ")AND(" + COLUMN_SALT_COLOR + s_salt + ")AND(" +
                COLUMN_FAT_COLOR + s_fat + ")AND(" + COLUMN_SAT_FAT_COLOR + s_satfat + "))";

        String query = commanQuery + sub_query + "ORDER BY " + COLUMN_SAT_FAT_100 + " ASC," +
                COLUMN_NAME + " ASC";

        Log.d("query", "query getfatGreenFilter " + query);


        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    Integer.toString(item.getSugars_color()),
                    Integer.toString(item.getSugars_color()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color())});


            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * column_name picks the per-100 column compared with per_100; for example "sodium" gives
     * sodium_100 < per_100. The color test stays salt_color == 1 and the ordering stays
     * sodium_100, whatever column_name is.
     */
    public List<ProductItem> getSaltGreenFilter(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltGreenFilter");
        List<ProductItem> result = null;

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + COLUMN_SALT_COLOR + "==?)) ORDER BY " + COLUMN_SODIUM_100 + " ASC," + COLUMN_NAME + " ASC";

        Log.d("query", "query getSaltGreenFilter  " + query);
        Log.d("query", "query getSaltGreenFilter id_group  " + id_group + " nip_type   " + nip_type + " hsr_points  " + hsr_points + " per_100  " + per_100 + " column_name " + column_name);

        if (checkDB(db)) {


            // per_100 is sent as Double.toString text, so 320.0 becomes "320.0", and the last
            // value binds the color to 1. A null per_100 throws NullPointerException when it is
            // unboxed here.
            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(1)
            });
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Like getSaltGreenFilter, but column_name drives all three places: "fat" gives fat_100 <
     * per_100, fat_color == 1 and ordering by fat_100. The prefix must name existing <prefix>_100
     * and <prefix>_color columns.
     */
    public List<ProductItem> getFatGreenFilter(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltGreenFilter");
        List<ProductItem> result = null;

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + column_name + "_color==?)) ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";

        Log.d("query", "query getSaltGreenFilter  " + query);
        Log.d("query", "query getSaltGreenFilter id_group  " + id_group + " nip_type   " + nip_type + " hsr_points  " + hsr_points + " per_100  " + per_100 + " column_name " + column_name);

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(1)
            });


            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Counts rather than lists: SELECT * runs and getCount returns the number of matching rows, or
     * 0 when none match or the handle is closed. The color test is <prefix>_color at most 2, taken
     * from column_name.
     */
    public int getFatAmberFilterCount(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltAmberFilterCount");

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + column_name + "_color<=?))";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(2)
            });

            // The cursor is closed in finally after the count has been read, so closing it does
            // not change the value returned.
            try {
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        Log.d("TAG", "::getSaltAmberFilterCount ==" + mCursor.getCount());
                        Log.d("TAG", "::getSaltAmberFilterCount query ==" + query);
                        return mCursor.getCount();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;

    }

    /**
     * Count form of getSaltAmberFilter: the per-100 test follows column_name, but the color test
     * is salt_color at most 2.
     */
    public int getSaltAmberFilterCount(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltAmberFilterCount");

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + COLUMN_SALT_COLOR + "<=?))";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(2)
            });
            try {
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        Log.d("TAG", "::getSaltAmberFilterCount ==" + mCursor.getCount());
                        Log.d("TAG", "::getSaltAmberFilterCount query ==" + query);
                        return mCursor.getCount();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;

    }

    /**
     * Counts rows with <prefix>_100 below per_100 and <prefix>_color equal to 1, both prefixes
     * taken from column_name.
     */
    public int getFatGreenFilterCount(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltGreenFilterCount");

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + column_name + "_color==?))";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(1)
            });

            try {
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        Log.d("TAG", "::getSaltGreenFilterCount ==" + mCursor.getCount());
                        return mCursor.getCount();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;

    }

    /**
     * Counts rows with <prefix>_100 below per_100 and salt_color equal to 1.
     */
    public int getSaltGreenFilterCount(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltGreenFilterCount");

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + COLUMN_SALT_COLOR + "==?))";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(1)
            });

            try {
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        Log.d("TAG", "::getSaltGreenFilterCount ==" + mCursor.getCount());
                        return mCursor.getCount();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;

    }

    /**
     * Lists same-group products with <prefix>_100 below per_100 and salt_color at most 2, ordered
     * by that per-100 column, then name; returns null when none match.
     */
    public List<ProductItem> getSaltAmberFilter(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltAmberFilter");
        List<ProductItem> result = null;

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + COLUMN_SALT_COLOR + "<=?))ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";

        Log.d("TAG", "::getSaltAmberFilter: query 1 " + query);
        Log.d("TAG", "::getSaltAmberFilter: query 1id_group  " + id_group + "  nip_type   " + nip_type +
                " hsr_points  " + hsr_points + " per_100   " + per_100 + " column_name  " + column_name);


        if (checkDB(db)) {


            // hsr_points is sent as Double.toString text, so 7 becomes "7.0", whereas the green
            // filters use Integer.toString.
            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Double.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(2)
            });
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltAmberFilter:" + mCursor.toString());
                    Log.i("TAG", "::getSaltAmberFilter: query" + query);
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Amber listing that uses the column_name prefix for both tests: <prefix>_100 below per_100
     * and <prefix>_color at most 2.
     */
    public List<ProductItem> getFatAmberFilter(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getSaltAmberFilter");
        List<ProductItem> result = null;

        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + column_name + "_100<?)" +
                "AND(" + column_name + "_color<=?))ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";

        Log.d("TAG", "::getSaltAmberFilter: query 1 " + query);
        Log.d("TAG", "::getSaltAmberFilter: query 1id_group  " + id_group + "  nip_type   " + nip_type +
                " hsr_points  " + hsr_points + " per_100   " + per_100 + " column_name  " + column_name);


        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Double.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(2)
            });
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltAmberFilter:" + mCursor.toString());
                    Log.i("TAG", "::getSaltAmberFilter: query" + query);
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Counts gluten-free alternatives (gluten_status 1) in the same group with fewer HSR points, a
     * different gtin, the same salt color, and fat, sat fat and sugars colors no higher than the
     * item's. The ORDER BY does not change the count.
     */
    public int getGlutenFilter(int id_group, int nip_type, int hsr_points, String gtin, ProductItem item) {
        Log.d("TAG", "::getGlutenFilter");



        // commanQueryGlobal's four placeholders come first, then gtin and the four colors in
        // clause order, nine values in all; the "))" after the sugars clause closes the outer
        // parenthesis.
        String query = commanQueryGlobal + " AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                " AND (" + COLUMN_GTIN + "<>?)" +
                " AND(" + COLUMN_SALT_COLOR + "==?)" +
                " AND (" + COLUMN_FAT_COLOR + "<=?)" +
                " AND (" + COLUMN_SAT_FAT_COLOR + "<=?)" +
                " AND (" + COLUMN_SUGARS_COLOR + "<=?))ORDER BY " +
                COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";

        if (checkDB(db)) {

            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(), Integer.toString(id_group), Integer.toString(nip_type),
                    Integer.toString(hsr_points), gtin,
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    Integer.toString(item.getSugars_color())});

            try {
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        Log.d("TAG", "::getGlutenFilter ==" + mCursor.getCount());
                        Log.d("TAG", "::getGlutenFilter == qery  ===   " + query);
                        Log.d("TAG", "::getGlutenFilter == params  === id_group   " + id_group + " nip_type " + nip_type + " barcode " + gtin);
                        return mCursor.getCount();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;

    }

    /**
     * Counts gluten-free products in the same group with fewer HSR points and another gtin, with
     * no color conditions; five values are bound.
     */
    public int getGlutenFilterHSR(int id_group, int nip_type, int hsr_points, String gtin, ProductItem item) {
        Log.d("TAG", "::getGlutenFilter");
        String query = commanQueryGlobal + " AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                " AND (" + COLUMN_GTIN + "<>?)" +
                ")ORDER BY " +
                COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";

        if (checkDB(db)) {

            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(), Integer.toString(id_group), Integer.toString(nip_type),
                                    Integer.toString(hsr_points), gtin});

            try {
                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        Log.d("TAG", "::getGlutenFilter ==" + mCursor.getCount());
                        Log.d("TAG", "::getGlutenFilter == qery  ===   " + query);
                        Log.d("TAG", "::getGlutenFilter == params  === id_group   " + id_group + " nip_type " + nip_type + " barcode " + gtin);
                        return mCursor.getCount();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;

    }

    /**
     * Lists gluten-free products (gluten_status 1) in the item's group and nip_type with fewer HSR
     * points, excluding the item by id_product, ordered by points, then name. With the date range
     * on, only rows whose date_last_collected lies between the bounds from getDate are kept.
     */
    public List<ProductItem> getGlutenFreeChoices(ProductItem item) {
        Log.d("TAG", "::getGlutenFreeChoices");

        List<ProductItem> result = null;
        String query = "";


        //GCT Enabled Flag
        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        // When the GCT flag is set, the item's global group, found by its food_group_code,
        // supplies mgc_switches for the shared field; the query below is built from
        // commanQueryGlobal in either case.
        if (IS_GCT_ENABLE) {
            //fetch global_groups based on food_group_code
            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);

        }

        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            // Long.parseLong ensures each bound is a whole number before it is written into the
            // SQL as a quoted literal; a non-numeric bound would throw NumberFormatException here.
            query = commanQueryGlobal + "" +
                    "AND(id_product<>?)" +
                    " AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                    " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                    "))ORDER BY " +
                    COLUMN_HSR_POINTS + " ASC," + COLUMN_NAME + " ASC";
        } else {
            query = commanQueryGlobal + "" +
                    "AND(id_product<>?)" +
                    " AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                    ")" +
                    " ORDER BY " + COLUMN_HSR_POINTS + " ASC," + COLUMN_NAME + " ASC";
        }
        if (checkDB(db)) {


            // Five values: commanQueryGlobal's four and id_product for the exclusion; the date
            // bounds are written into the SQL, not bound.
            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Integer.toString(item.getId_product()),

            });

            Log.d("hsrquery", "query getHC_CommonFilter " + query);
            Log.d("hsrquery", item.getName() + "," +
                    "" + item.getId_group() + "," +
                    "" + item.getNip_type() + "," +
                    "" + item.getHsr_points() + "," +
                    "" + item.getId_product()
            );

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Products that meet commanQuery's group, points and color conditions and have lower
     * energy_100_kj than the item, ordered by energy, then name.
     */
    public List<ProductItem> getEnergyFilter(ProductItem item) {
        Log.d("TAG", "::getEnergyFilter");
        List<ProductItem> result = null;

        String query = "";

        query = commanQuery + "" +
                "AND(" + COLUMN_ENERGY_100_KJ + "<?))" +
                "ORDER BY " + COLUMN_ENERGY_100_KJ + " ASC, " + COLUMN_NAME + " ASC";

        if (checkDB(db)) {


            // Nine values: commanQuery's eight, with hsr_points sent as Double text, then the
            // item's energy_100_kj for the appended clause.
            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Double.toString(item.getHsr_points()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    Integer.toString(item.getSugars_color()),
                    Double.toString(item.getEnergy_100_kj())

            });

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);

                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Returns the is_added_sugar value of the product_groups row with this id, or 0 when the row
     * is missing or the handle is closed.
     */
    public int checkSugarFlag(int product_group_id) {

        Log.d("TAG", "::checkSugarFlag");

        int result = 0;

        String query = "SELECT " + TABLE_PRODUCT_GROUPS + ".is_added_sugar FROM " + TABLE_PRODUCT_GROUPS +
                " WHERE (id_product_group==?)";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{Integer.toString(product_group_id)});


            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::checkSugarFlag:" + mCursor.toString());
                    result = mCursor.getInt(0);
                } else {
                    result = 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Turns a comma-separated code list into SQL-quoted values. Each piece is wrapped in single
     * quotes with every space removed, the list's toString supplies the ", " separators, and the
     * brackets are stripped. Example: "01, 02" gives "'01', '02'". Bracket characters inside a
     * code are stripped as well, and a null argument throws NullPointerException.
     */
    public String foodGroupCodes(String mgc) {
        String[] mgc_split = mgc.split(",");
        ArrayList<String> foodCodes = new ArrayList<>();
        for (int i = 0; i < mgc_split.length; i++) {
            String modifiedCode = "'" + mgc_split[i] + "'";
            if (modifiedCode.contains(" ")) {
                modifiedCode = modifiedCode.replace(" ", "");
            }

            foodCodes.add(modifiedCode);
        }
        String value = String.valueOf(foodCodes);
        value = value.replace("[", "").replace("]", "");
        return value;
    }


    /**
     * Classic search: same group and nip_type, fewer HSR points, ordered by points, then name,
     * with no nutrient or color bound. UK builds require per-serve values through
     * commanQueryGlobal_uk, and the date-range setting adds a date_last_collected window. Four
     * values are bound in every branch because the date bounds are written into the SQL.
     */
    public List<ProductItem> isLessScore(ProductItem item) {
        Log.d("TAG", "::isLessScore");
        List<ProductItem> result = null;
        String query = "";

        //GCT Enabled Flag
        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

        if (IS_GCT_ENABLE) {
            //fetch global_groups based on food_group_code
            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);

        }

        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            // Constants.DEFAULT_APP_COUNTRY is compared with COUNTRY_NAME_UK ignoring case to
            // choose the per-serve variant.
            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                query = commanQueryGlobal_uk +
                        " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                        "))ORDER BY " +
                        COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
            } else {
                query = commanQueryGlobal +
                        " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                        "))ORDER BY " +
                        COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
            }

        } else {
            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                query = commanQueryGlobal_uk + "" +
                        ")" +
                        "ORDER BY " + COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
            } else {
                query = commanQueryGlobal + "" +
                        ")" +
                        "ORDER BY " + COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
            }

        }
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points())
            });

            Log.d("hsrclassicquery", query);
            Log.d("hsrclassicquery",
                    item.getName() + "," +
                    "" + item.getId_group() + "," +
                    "" + item.getNip_type() + "," +
                    "" + item.getHsr_points() + "," +
                    "" + item.getSugars_color() + "," +
                    "" + item.getSalt_color() + "," +
                    "" + item.getFat_color() + "," +
                    "" + item.getSat_fat_color()
            );
            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Like isLessScore, plus energy_100_kj below the item's, ordered by energy, then name; five
     * values are bound, with hsr_points and energy as Double text.
     */
    public List<ProductItem> isLessEnergyScore(ProductItem item) {
        Log.d("TAG", "::isLessEnergyScore");
        List<ProductItem> result = null;
        String query = "";

        //GCT Enabled Flag
        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

        if (IS_GCT_ENABLE) {
            //fetch global_groups based on food_group_code
            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);

        }

        if (sessionManager.getHealthierChoicesDateRangeEnable()) {

            DateVariables data = getDate();
            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                // The energy placeholder comes before the date window written into the SQL, so the
                // bound order is the same in all four branches.
                query = commanQueryGlobal_uk +
                        "AND(" + COLUMN_ENERGY_100_KJ + "<?) AND (" +
                        COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                        "))ORDER BY " + COLUMN_ENERGY_100_KJ + " ASC, " + COLUMN_NAME + " ASC";
            } else {
                query = commanQueryGlobal +
                        "AND(" + COLUMN_ENERGY_100_KJ + "<?) AND (" +
                        COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                        "))ORDER BY " + COLUMN_ENERGY_100_KJ + " ASC, " + COLUMN_NAME + " ASC";
            }

        } else {
            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                query = commanQueryGlobal_uk + "AND(" + COLUMN_ENERGY_100_KJ + "<?))" +
                        "ORDER BY " + COLUMN_ENERGY_100_KJ + " ASC, " + COLUMN_NAME + " ASC";
            } else {
                query = commanQueryGlobal + "AND(" + COLUMN_ENERGY_100_KJ + "<?))" +
                        "ORDER BY " + COLUMN_ENERGY_100_KJ + " ASC, " + COLUMN_NAME + " ASC";
            }
        }
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Double.toString(item.getHsr_points()),
                    Double.toString(item.getEnergy_100_kj())

            });

            Log.d("hsrenergyquery", query);
            Log.d("hsrenergyquery",
                    item.getName() + "," +
                    "" + item.getId_group() + "," +
                    "" + item.getNip_type() + "," +
                    "" + item.getHsr_points() + "," +
                    "" + item.getSugars_color() + "," +
                    "" + item.getSalt_color() + "," +
                    "" + item.getFat_color() + "," +
                    "" + item.getSat_fat_color()
            );

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }


    /**
     * col_sugar names the compared column prefix, but the bound value is the item's sugars_100 in
     * this method, so with col_sugar "sugars" the query finds rows whose sugars_100 is below the
     * item's, ordered by that column.
     */
    public List<ProductItem> isLessSugarsScore(ProductItem item, String col_sugar) {
        Log.d("TAG", "::isLessSaltFatScore");
        List<ProductItem> result = null;
        String query = "";

        query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + col_sugar + "_100<?)) ORDER BY " +
                col_sugar + "_100 ASC, " + COLUMN_NAME + " ASC";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Double.toString(item.getHsr_points()),
                    Double.toString(item.getSugars_100())
            });

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Same shape, with the item's sat_fat_100 as the bound value, so col_sugar "sat_fat" compares
     * sat_fat_100 against sat_fat_100.
     */
    public List<ProductItem> isLessFatScore(ProductItem item, String col_sugar) {
        Log.d("TAG", "::isLessSaltFatScore");
        List<ProductItem> result = null;
        String query = "";

        query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + col_sugar + "_100<?)) ORDER BY " +
                col_sugar + "_100 ASC, " + COLUMN_NAME + " ASC";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Double.toString(item.getHsr_points()),
                    Double.toString(item.getSat_fat_100())
            });

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * The bound value is the item's sodium_100, so col_sugar "sodium" makes the compared column
     * match it.
     */
    public List<ProductItem> isLessSaltScore(ProductItem item, String col_sugar) {
        Log.d("TAG", "::isLessSaltFatScore");
        List<ProductItem> result = null;
        String query = "";

        query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)" +
                "AND(" + col_sugar + "_100<?)) ORDER BY " +
                col_sugar + "_100 ASC, " + COLUMN_NAME + " ASC";

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Double.toString(item.getHsr_points()),
                    Double.toString(item.getSodium_100())
            });

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);

                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }

        //Returned products share id_group and nip_type with the compared product,
        //have fewer hsr_points and a lower value in the given _100 column
        return result;
    }

    /**
     * Fetches the product_group_switch row for a group and picks one message from it: nip_type is
     * passed as buildMessFromCursor's second parameter and i as its third. Returns "" when there
     * is no row or reading it fails.
     */
    public String getMessFromDoc(int id_group, int nip_type, int i) {
        String mess = "";
        Log.d("TAG", "::getMessFromDoc");
        String query = "SELECT * FROM " + TABLE_PRODUCT_GROUP_SWITCH +
                " WHERE (" + COLUMN_ID_GROUP + "==?)";



        //Ensure database is open
        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{Integer.toString(id_group)});

            try {
                if (mCursor.moveToFirst()) {
                    mess = buildMessFromCursor(mCursor, nip_type, i);

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCursor.close();
            }
            Log.d("TAG", "::getMessFromDoc mess=" + mess);
            return mess;
        }
        // Reached only when the handle is closed. The counter reset lets the next open call
        // reopen, and null tells this case apart from the "" of a missing row.
        mOpenCounter.set(0);
        return null;
    }

    //Picks the product_group_switch message column for the requested switch;
    //i == 1 selects the second column of each tl_/hsr_ pair
    private String buildMessFromCursor(Cursor c, int i, int mess_optional) {

        int mess_op = 0;

        if (i == 1) {
            mess_op = 1;
        }

        // Column indices follow the table order written by updateProductGroupSwitchTable: the
        // classic pair at 3 and 4, salt at 5 and 6, gluten at 7 and 8, fat at 9 and 10, energy at
        // 11 and 12, sugar at 13 and 14. Example: mess_optional 3 with i 1 reads index 10, the
        // position filled from getHsr_fat_switch.
        switch (mess_optional) {

            case 0:
                //Classic mode message
                int start1 = mess_op + 3;

                return getStringFromCursor(c, start1);

            case 1:
                //Salt switch message
                int start2 = mess_op + 5;
                return getStringFromCursor(c, start2);

            case 2:
                //Gluten switch message
                int start3 = mess_op + 7;
                return getStringFromCursor(c, start3);


            case 3:
                //Fat switch message
                int start4 = mess_op + 9;
                return getStringFromCursor(c, start4);


            case 4:
                //Energy switch message
                int start5 = mess_op + 11;
                return getStringFromCursor(c, start5);


            case 5:
                //Sugar switch message
                int start6 = mess_op + 13;
                return getStringFromCursor(c, start6);


            // Cases 6 and 7 read the same columns as case 5; any other value returns an empty
            // string.
            case 6:
                //Sugar switch message
                int start7 = mess_op + 13;
                return getStringFromCursor(c, start7);


            case 7:
                //Sugar switch message
                int start8 = mess_op + 13;
                return getStringFromCursor(c, start8);

            default:
                return "";
        }
    }

    //Returns the column text, or an empty string for null values
    private String getStringFromCursor(Cursor c, int i) {
        // isNull is checked first, so getString is not reached for a NULL field; stored text
        // "null" in any letter case also counts as empty.
        if (c.isNull(i) || c.getString(i).equalsIgnoreCase("null")) {
            return "";
        } else return c.getString(i);
    }


    /**
     * Upserts switch rows with sixteen positional values in table order: id, id_group, state, the
     * tl_/hsr_ message pairs for classic, salt, gluten, fat, energy and sugar, then mapped_group.
     * buildMessFromCursor depends on this order. An exception returns false, keeping any rows
     * already written.
     */
    public boolean updateProductGroupSwitchTable(ArrayList<ProductGroupSwitchItem> products) {

        Log.e(TAG, "::updateProductGroupSwitchTable:");
        openDBtoWrite();

        try {
            String sql = "INSERT OR REPLACE INTO " + TABLE_PRODUCT_GROUP_SWITCH + " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                    " ?, ?, ?, ?, ?,?)";

            if (!db.isOpen()) {
                return false;
            }

            SQLiteStatement statement = db.compileStatement(sql);

            for (int i = 0; i < products.size(); i++) {
                ProductGroupSwitchItem item = products.get(i);
                db.execSQL(sql, new String[]{
                        Integer.toString(item.getId()),
                        Integer.toString(item.getId_group()),
                        Integer.toString(item.getState()),
                        item.getTl_classic_mode(),
                        item.getHsr_classic_mode(),
                        item.getTl_salt_switch(),
                        item.getHsr_salt_switch(),
                        item.getTl_gluten_switch(),
                        item.getHsr_gluten_switch(),
                        item.getTl_fat_switch(),
                        item.getHsr_fat_switch(),
                        item.getTl_energy_switch(),
                        item.getHsr_energy_switch(),
                        item.getTl_sugar_switch(),
                        item.getHsr_sugar_switch(),
                        item.getMapped_group(),

                });
            }
            statement.close();
            return true;
        } catch (Exception e) {
            Log.d(TAG, " failure updateProductTable " + e.getMessage());
            return false;
        }

    }

    /**
     * Green listing on commanQueryGlobal: <column>_100 below per_100 and a color equal to 1. For
     * "sodium" the color test uses salt_color; any other name uses <column>_color.
     */
    public List<ProductItem> getGreenFilter(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getGreenFilter");
        List<ProductItem> result = null;
        String query = "";
        if (column_name.equals("sodium")) {
            query = commanQueryGlobal + "AND(" + column_name + "_100<?)AND(salt_color==?)) ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";
        } else {
            query = commanQueryGlobal + "AND(" + column_name + "_100<?)AND(" + column_name + "_color==?)) ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";
        }

        Log.d("query", "query getGreenFilter  " + query);
        Log.d("query", "query getGreenFilter id_group  " + id_group + " nip_type   " + nip_type + " hsr_points  " + hsr_points + " per_100  " + per_100 + " column_name " + column_name);

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(1)
            });

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Count form of getGreenFilter: same query and values, returning getCount, or 0.
     */
    public int getGreenFilterCount(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getGreenFilterCount");
        String query = "";
        if (column_name.equals("sodium")) {
            query = commanQueryGlobal + "AND(" + column_name + "_100<?)AND(salt_color==?)) ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";
        } else {
            query = commanQueryGlobal + "AND(" + column_name + "_100<?)AND(" + column_name + "_color==?)) ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";
        }

        Log.d("query", "query getGreenFilter  " + query);
        Log.d("query", "query getGreenFilter id_group  " + id_group + " nip_type   " + nip_type + " hsr_points  " + hsr_points + " per_100  " + per_100 + " column_name " + column_name);

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(1)
            });

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getGreenFilter:" + mCursor.toString());
                    return mCursor.getCount();
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;
    }

    /**
     * Amber listing with the same structure as getGreenFilter, except that the color test is at
     * most 2 and hsr_points is sent as Double text.
     */
    public List<ProductItem> getAmberFilter(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name) {
        Log.d("TAG", "::getAmberFilter");
        List<ProductItem> result = null;
        String query = "";

        if (column_name.equals("sodium")) {
            query = commanQueryGlobal + "AND(" + column_name + "_100<?)AND(salt_color<=?))ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";
        } else {
            query = commanQueryGlobal + "AND(" + column_name + "_100<?)AND(" + column_name + "_color<=?))ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";
        }

        Log.d("TAG", "::getAmberFilter: query 1 " + query);
        Log.d("TAG", "::getAmberFilter: query 1id_group  " + id_group + "  nip_type   " + nip_type +
                " hsr_points  " + hsr_points + " per_100   " + per_100 + " column_name  " + column_name);


        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Double.toString(hsr_points),
                    Double.toString(per_100),
                    Integer.toString(2)
            });

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltAmberFilter:" + mCursor.toString());
                    Log.i("TAG", "::getSaltAmberFilter: query" + query);
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Counts commanCountQuery matches (group, points and the item's four color limits) that also
     * have <column>_100 below per_100.
     */
    public int getHCListFilterCount(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name, ProductItem item) {
        Log.d("TAG", "::getAmberFilter");

        String query = commanCountQuery + "AND(" + column_name + "_100<?))ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";

        Log.d("TAG", "::getAmberFilter: query 1 " + query);
        Log.d("TAG", "::getAmberFilter: query 1id_group  " + id_group + "  nip_type   " + nip_type +
                " hsr_points  " + hsr_points + " per_100   " + per_100 + " column_name  " + column_name);


        if (checkDB(db)) {


            // Nine values: name, id_group, nip_type and hsr_points from the arguments, the item's
            // salt, fat, sat fat and sugars colors, then per_100 for the appended clause.
            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    Integer.toString(item.getSugars_color()),
                    Double.toString(per_100)
            });

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getAmberFilter:" + mCursor.toString());
                    Log.i("TAG", "::getAmberFilter: query" + query);
                    // count(*) without GROUP BY yields one row even when nothing matches, so this
                    // branch returns the count, including 0.
                    return mCursor.getInt(0);
                } else {
                    return 0;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return 0;
    }

    /**
     * Lists same-group products with fewer HSR points and a lower <col_sugar>_100 than the item,
     * ordered by that column, then name. The compared value comes from getPer100Value(tll_per100,
     * item), so col_sugar and tll_per100 must name the same nutrient, such as "sodium" with 1 or
     * "sat_fat" with 3. A tll_per100 with no case there binds an empty string.
     */
    public List<ProductItem> isLessHSRScore(ProductItem item, String col_sugar, int tll_per100) {
        Log.d("TAG", "::isLessSaltFatScore");

        List<ProductItem> result = null;
        String query = "";

        //GCT Enabled Flag
        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

        if (IS_GCT_ENABLE) {
            //fetch global_groups based on food_group_code
            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);
        }

        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                // In the date branches the date window written into the SQL comes before the
                // per-100 clause, so the one placeholder appended is still the fifth bound value.
                query = commanQueryGlobal_uk + " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "')" +
                        "AND(" + col_sugar + "_100<?)) ORDER BY " + col_sugar + "_100 ASC, " +
                        COLUMN_NAME + " ASC";
            } else {
                query = commanQueryGlobal + " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "')" +
                        "AND(" + col_sugar + "_100<?)) ORDER BY " + col_sugar + "_100 ASC, " +
                        COLUMN_NAME + " ASC";
            }

        } else {

            if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                query = commanQueryGlobal_uk + "AND(" + col_sugar + "_100<?)) " +
                        "ORDER BY " + col_sugar + "_100 ASC, " +
                        COLUMN_NAME + " ASC";
            } else {
                query = commanQueryGlobal + "AND(" + col_sugar + "_100<?)) " +
                        "ORDER BY " + col_sugar + "_100 ASC, " +
                        COLUMN_NAME + " ASC";
            }

        }

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Double.toString(item.getHsr_points()),
                    getPer100Value(tll_per100, item)
            });

            Log.d("islesshsrquery", query);
            Log.d("islesshsrquery",
                    item.getName() + "," +
                    "" + item.getId_group() + "," +
                    "" + item.getNip_type() + "," +
                    "" + item.getHsr_points() + "," +
                    "" + getPer100Value(tll_per100, item)
            );

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Traffic-light added-sugar search built on addedSugarQuery: sugars color must not be 3 and
     * must be no higher than the item's, as must the sat fat, salt and fat colors. When the item
     * has added sugar, candidates need a non-null added_sugar below it; otherwise only rows with
     * added_sugar 0 qualify. Results are ordered by added_sugar, HSR points, then name.
     */
    public List<ProductItem> isaddedSugarTll(ProductItem item, String queryParam, int per100Type) {

        String query = "";

        String addedQueryDefault = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE ((" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_ID_GROUP + "==?)" +
                "AND(" + COLUMN_NIP_TYPE + "==?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_SUGARS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_STATUS + "==3)";

        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            if (item.getAdded_sugar() > 0.0) {
                query = addedSugarQuery + "AND(" + COLUMN_SUGARS_COLOR + "!=3)AND(" + COLUMN_SUGARS_COLOR + "<=?)AND " +
                        "(" + COLUMN_SAT_FAT_COLOR + "<=?)  " +
                        "AND(" + COLUMN_SALT_COLOR + "<=?) " +
                        "AND (" + COLUMN_FAT_COLOR + "<=?) " +
                        "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                        "AND( " + COLUMN_ADDED_SUGAR + " <?) AND " +
                        "(" + COLUMN_ADDED_SUGAR + " IS NOT NULL)AND " +
                        "(" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "')" +
                        ") ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            } else {
                query = addedSugarQuery + "AND(" + COLUMN_SUGARS_COLOR + "!=3)AND(" + COLUMN_SUGARS_COLOR + "<=?)AND " +
                        "(" + COLUMN_SAT_FAT_COLOR + "<=?)  " +
                        "AND(" + COLUMN_SALT_COLOR + "<=?) " +
                        "AND (" + COLUMN_FAT_COLOR + "<=?) " +
                        "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                        "AND( " + COLUMN_ADDED_SUGAR + " ==0)AND " +
                        "(" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "')" +
                        ") ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            }
        } else {
            if (item.getAdded_sugar() > 0.0) {
                query = addedSugarQuery + "AND(" + COLUMN_SUGARS_COLOR + "!=3)AND(" + COLUMN_SUGARS_COLOR + "<=?)AND " +
                        "(" + COLUMN_SAT_FAT_COLOR + "<=?)  " +
                        "AND(" + COLUMN_SALT_COLOR + "<=?) " +
                        "AND (" + COLUMN_FAT_COLOR + "<=?) " +
                        "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                        "AND( " + COLUMN_ADDED_SUGAR + " <?) AND " +
                        "(" + COLUMN_ADDED_SUGAR + " IS NOT NULL)" +
                        ") ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            } else {
                query = addedSugarQuery + "AND(" + COLUMN_SUGARS_COLOR + "!=3)AND(" + COLUMN_SUGARS_COLOR + "<=?)AND " +
                        "(" + COLUMN_SAT_FAT_COLOR + "<=?)  " +
                        "AND(" + COLUMN_SALT_COLOR + "<=?) " +
                        "AND (" + COLUMN_FAT_COLOR + "<=?) " +
                        "AND(" + COLUMN_FAT_100 + " IS NOT NULL) " +
                        "AND( " + COLUMN_ADDED_SUGAR + " ==0)" +
                        ") ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            }
        }

        List<ProductItem> result = null;
        Cursor mCursor = null;
        if (checkDB(db)) {
            // The number of arguments follows the branch chosen above: nine when added sugar is
            // positive, the ninth feeding added_sugar <?, and eight otherwise. Example: added
            // sugar 4.5 binds "4.5" and keeps rows below it. The colors go in clause order:
            // sugars, sat fat, salt, fat.
            if (item.getAdded_sugar() > 0.0) {
                mCursor = db.rawQuery(query, new String[]{item.getName(),
                        Integer.toString(item.getId_group()),
                        Integer.toString(item.getNip_type()),
                        Double.toString(item.getHsr_points()),
                        Integer.toString(item.getSugars_color()),
                        Integer.toString(item.getSat_fat_color()),
                        Integer.toString(item.getSalt_color()),
                        Integer.toString(item.getFat_color()),
                        String.valueOf(item.getAdded_sugar())
                });
            } else {
                mCursor = db.rawQuery(query, new String[]{item.getName(),
                        Integer.toString(item.getId_group()),
                        Integer.toString(item.getNip_type()),
                        Double.toString(item.getHsr_points()),
                        Integer.toString(item.getSugars_color()),
                        Integer.toString(item.getSat_fat_color()),
                        Integer.toString(item.getSalt_color()),
                        Integer.toString(item.getFat_color())
                });
            }

            Log.d("istllquery", query);
            Log.d("istllquery",
                    item.getName() + "," +
                    "" + item.getId_group() + "," +
                    "" + item.getNip_type() + "," +
                    "" + item.getHsr_points() + "," +
                    "" + item.getSugars_color() + "," +
                    "" + item.getSalt_color() + "," +
                    "" + item.getFat_color() + "," +
                    "" + item.getSat_fat_color()
            );

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }

        return result;
    }

    /**
     * Diabetes search by food_group_code: matching nip types, fewer HSR points and lower net
     * carbs, plus energy, diabetes sat fat, net carbs and diabetes salt color conditions from
     * LABEL_QUERY_BY_COLOR and a fibre color set. Results are ordered by energy_100_kj plus
     * energy_from_net_carbs.
     */
    public List<ProductItem> diabetesSwitch(ProductItem item) {
        List<ProductItem> result = null;
        Cursor mCursor = null;

        // nip_type 1, 4 or 6, and nip_type 5 or 7 not prepared with water only, both accept the
        // same set; nip_type 5 or 7 prepared with water only accepts just that kind. nipSubQuery
        // is an instance field, so a nip_type outside these cases reuses the fragment stored by an
        // earlier call.
        if(item.getNip_type()==1 || item.getNip_type()==4 || item.getNip_type()==6) {
            nipSubQuery = "nip_type IN (1,4,6)" +
                    " OR (nip_type IN (5,7) AND prepared_with_water_only==0)";
        } else if((item.getNip_type()==5||item.getNip_type()==7) && item.getPrepared_with_water_only() == 0) {
            nipSubQuery = "nip_type IN (1,4,6)" +
                    " OR (nip_type IN (5,7) AND prepared_with_water_only == 0)";
        } else if ((item.getNip_type()==5 || item.getNip_type()==7) && item.getPrepared_with_water_only() == 1) {
            nipSubQuery = "nip_type IN (5,7)" +
                    " AND prepared_with_water_only==1";

        }
        String s_energy = Constants.LABEL_QUERY_BY_COLOR.get(item.getEnergy_color()).toString();
        String s_netcarbs = Constants.LABEL_QUERY_BY_COLOR.get(item.getNetcarbs_color()).toString();
        String s_diabetessalt = Constants.LABEL_QUERY_BY_COLOR.get(item.getDiabetes_salt_color()).toString();
        String s_diabetessat = Constants.LABEL_QUERY_BY_COLOR.get(item.getDiabetes_sat_fat_color()).toString();

        // Four fragments in the order energy, diabetes sat fat, net carbs, diabetes salt; the last
        // four bound values follow the same order, so each fragment has to carry one placeholder.
        String sub_query = "AND(" + COLUMN_ENERGY_COLOR + s_energy + ")" +
                "AND(" + COLUMN_DIABETES_SAT_FAT_COLOR + s_diabetessat + ")" +
                "AND(" + COLUMN_NETCARBS_COLOR + s_netcarbs + ")" +
                "AND(" + COLUMN_DIABETES_SALT_COLOR + s_diabetessalt + ")";


        // Fibre color 4 accepts 1, 2 or 4; 3 accepts anything up to 4; 2 accepts up to 2; 1
        // accepts only 1. Any other fibre color leaves fibre_sub_query as a previous call set it.
        if (item.getFibre_color() == 4) {
            fibre_sub_query = "fibre_color in (1,2,4)";
        } else if (item.getFibre_color() == 3) {
            fibre_sub_query = "fibre_color <= 4";
        } else if (item.getFibre_color() == 2) {
            fibre_sub_query = "fibre_color<=2";
        } else if (item.getFibre_color() == 1) {
            fibre_sub_query = "fibre_color==1";
        }

        // Unlike the shared prefixes, this WHERE has no outer parenthesis, so nothing is closed
        // before ORDER BY. The computed column sum orders results by total energy per 100, lowest
        // first.
        String query = "SELECT * , (energy_100_kj + energy_from_net_carbs) as sum FROM " + TABLE_PRODUCTS + " WHERE (" + COLUMN_NAME + "!=?)" +
                "AND(" + COLUMN_FOOD_GROUP_CODE + "==?)" +
                " AND (" + nipSubQuery + ")" +
                "AND(" + COLUMN_HSR_POINTS + "<?)" +
                "AND(" + COLUMN_SHOW_IN_HC + "==1)" +
                "AND(" + COLUMN_ENERGY_100_KJ + " IS NOT NULL)" +
                "AND(" + COLUMN_SODIUM_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_NET_CARBS_100 + " IS NOT NULL )" +
                "AND(" + COLUMN_SAT_FAT_100 + " IS NOT NULL)" +
                "AND(" + COLUMN_NET_CARBS_100 + "<?) " +
                "AND(" + COLUMN_STATUS + "==3)" + sub_query +
                " AND(" + fibre_sub_query + ") " +
                "ORDER BY sum ASC, " + COLUMN_NAME + " ASC";
        if (checkDB(db)) {


            // The food group code goes through Integer.parseInt and back, which drops leading
            // zeros, so "01010102" is sent as "1010102". A code that is not a decimal integer
            // throws NumberFormatException.
            mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(Integer.parseInt(item.getFood_group_code())),
                    Double.toString(item.getHsr_points()),
                    Double.toString(item.getNetcarbs_100()),
                    Integer.toString(item.getEnergy_color()),
                    Integer.toString(item.getDiabetes_sat_fat_color()),
                    Integer.toString(item.getNetcarbs_color()),
                    Integer.toString(item.getDiabetes_salt_color())

            });

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * HSR added-sugar search: same-group products with fewer HSR points and either added_sugar
     * below the item's, when that is positive, or added_sugar equal to 0. Results are ordered by
     * added_sugar, points, then name, with no color conditions.
     */
    public List<ProductItem> isaddedSugarHSR(ProductItem item, String queryParam, int per100Type) {

        String query = "";


        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            if (item.getAdded_sugar() > 0.0) {
                query = addedSugarQuery + " AND( " + COLUMN_ADDED_SUGAR + " <?) AND " +
                        "(" + COLUMN_ADDED_SUGAR + " IS NOT NULL)" +
                        " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "')" +
                        ")" +
                        "ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            } else {
                query = addedSugarQuery + " AND( " + COLUMN_ADDED_SUGAR + " ==0)" +
                        " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "')" +
                        ")" +
                        "ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            }

        } else {
            if (item.getAdded_sugar() > 0.0) {
                query = addedSugarQuery + " AND( " + COLUMN_ADDED_SUGAR + " <?) AND " +
                        "(" + COLUMN_ADDED_SUGAR + " IS NOT NULL)" +
                        ")" +
                        " ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            } else {
                query = addedSugarQuery + " AND( " + COLUMN_ADDED_SUGAR + " ==0)" +
                        ")" +
                        " ORDER BY " + COLUMN_ADDED_SUGAR + " ASC, " +
                        COLUMN_HSR_POINTS + " ASC, " +
                        COLUMN_NAME + " ASC";
            }
        }

        List<ProductItem> result = null;
        Cursor mCursor = null;
        if (checkDB(db)) {
            // Five values when added sugar is positive and four otherwise, matching whether the
            // query ends with an added_sugar placeholder.
            if (item.getAdded_sugar() > 0.0) {
                mCursor = db.rawQuery(query, new String[]{item.getName(),
                        Integer.toString(item.getId_group()),
                        Integer.toString(item.getNip_type()),
                        Double.toString(item.getHsr_points()),
                        String.valueOf(item.getAdded_sugar())
                });
            } else {
                mCursor = db.rawQuery(query, new String[]{item.getName(),
                        Integer.toString(item.getId_group()),
                        Integer.toString(item.getNip_type()),
                        Double.toString(item.getHsr_points()),
                });
            }

            Log.d("hsrquery", "query getHC_CommonFilter " + query);
            Log.d("hsrquery",
                    item.getName() + "," +
                    "" + item.getId_group() + "," +
                    "" + item.getNip_type() + "," +
                    "" + item.getHsr_points() + "," +
                    "" + item.getSugars_color() + "," +
                    "" + item.getSalt_color() + "," +
                    "" + item.getFat_color() + "," +
                    "" + item.getSat_fat_color() + "," +
                    "" + getPer100Value(per100Type, item)
            );

            try {
                if (mCursor.moveToFirst()) {
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * commanQueryGlobal with <column>_100 below per_100, ordered by that column; five values and
     * no color condition.
     */
    public List<ProductItem> getHCListFilterHSR(String name, int id_group, int nip_type, int hsr_points, Double per_100, String column_name, ProductItem item) {
        Log.d("TAG", "::getHCListFilter");
        List<ProductItem> result = null;

        String query = commanQueryGlobal + "AND(" + column_name + "_100<?))ORDER BY " + column_name + "_100 ASC," + COLUMN_NAME + " ASC";

        Log.d("query", "query getGreenFilter  " + query);
        Log.d("query", "query getGreenFilter id_group  " + id_group + " nip_type   " + nip_type + " hsr_points  " + hsr_points + " per_100  " + per_100 + " column_name " + column_name);

        if (checkDB(db)) {


            Cursor mCursor = db.rawQuery(query, new String[]{name,
                    Integer.toString(id_group),
                    Integer.toString(nip_type),
                    Integer.toString(hsr_points),
                    Double.toString(per_100)

            });
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Traffic-light common filter: commanQueryGlobal, or its UK variant, with the four color
     * fragments and a per-100 test chosen by per100Type. Type 0 adds no test and orders by HSR
     * points; 4 compares energy_100_kj and orders by col_sugar as given; any other value compares
     * <col_sugar>_100 with getPer100Value. Returns null if the handle is closed before the query.
     */
    public List<ProductItem> getHC_CommonFilterTLL(ProductItem item, String col_sugar, int per100Type) {
        Log.d("TAG", "::getHC_CommonFilter");

        List<ProductItem> result = null;
        String query = "";
        Cursor mCursor;
        //GCT Enabled Flag
        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

        if (IS_GCT_ENABLE) {
            //fetch global_groups based on food_group_code
            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);
        }


        String s_salt = Constants.LABEL_QUERY_BY_COLOR.get(item.getSalt_color()).toString();
        String s_sugar = Constants.LABEL_QUERY_BY_COLOR.get(item.getSugars_color()).toString();
        String s_fat = Constants.LABEL_QUERY_BY_COLOR.get(item.getFat_color()).toString();
        String s_satfat = Constants.LABEL_QUERY_BY_COLOR.get(item.getSat_fat_color()).toString();

        // The fragment order (sugars, salt, fat, sat fat) sets bound values five to eight in every
        // branch below.
        String sub_query_gct = "AND(" + COLUMN_SUGARS_COLOR + s_sugar + ")AND(" + COLUMN_SALT_COLOR + s_salt + ")AND(" +
                COLUMN_FAT_COLOR + s_fat + ")AND(" + COLUMN_SAT_FAT_COLOR + s_satfat + ")";

        if (!checkDB(db)) {
            mOpenCounter.set(0);
            return result;
        }
        if (per100Type == 0) {

            if (sessionManager.getHealthierChoicesDateRangeEnable()) {
                DateVariables data = getDate();
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                    // These branches insert data.getFirst() and getSecond() directly, without
                    // Long.parseLong; getDate produces digit strings, so the SQL text comes out
                    // the same.
                    query = commanQueryGlobal_uk + "" + sub_query_gct + " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + data.getFirst() + "' AND '" + data.getSecond() + "'" +
                            "))ORDER BY " +
                            COLUMN_HSR_POINTS + " ASC," + COLUMN_NAME + " ASC";
                } else {
                    query = commanQueryGlobal + "" + sub_query_gct + " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + data.getFirst() + "' AND '" + data.getSecond() + "'" +
                            "))ORDER BY " +
                            COLUMN_HSR_POINTS + " ASC," + COLUMN_NAME + " ASC";
                }

            } else {
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                    query = commanQueryGlobal_uk + "" + sub_query_gct + ")" +
                            "ORDER BY " +
                            COLUMN_HSR_POINTS + " ASC," + COLUMN_NAME + " ASC";
                } else {
                    query = commanQueryGlobal + "" + sub_query_gct + ")" +
                            "ORDER BY " +
                            COLUMN_HSR_POINTS + " ASC," + COLUMN_NAME + " ASC";
                }

            }

            mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Integer.toString(item.getSugars_color()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color())
            });
        } else if (per100Type == 4) {
            if (sessionManager.getHealthierChoicesDateRangeEnable()) {
                DateVariables data = getDate();
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                    // For per100Type 4 the ORDER BY uses col_sugar without a _100 suffix, so it
                    // must already be a full column name such as energy_100_kj.
                    query = commanQueryGlobal_uk +
                            sub_query_gct +
                            "AND(" + COLUMN_ENERGY_100_KJ + "<?) AND (" +
                            COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + data.getFirst() + "' AND '" + data.getSecond() + "'" +
                            "))ORDER BY " + col_sugar + " ASC," + COLUMN_NAME + " ASC";
                } else {
                    query = commanQueryGlobal +
                            sub_query_gct +
                            "AND(" + COLUMN_ENERGY_100_KJ + "<?) AND (" +
                            COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + data.getFirst() + "' AND '" + data.getSecond() + "'" +
                            "))ORDER BY " + col_sugar + " ASC," + COLUMN_NAME + " ASC";
                }

            } else {
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                    query = commanQueryGlobal_uk +
                            sub_query_gct +
                            "AND(" + COLUMN_ENERGY_100_KJ + "<?))ORDER BY " + col_sugar + " ASC," + COLUMN_NAME + " ASC";
                } else {
                    query = commanQueryGlobal +
                            sub_query_gct +
                            "AND(" + COLUMN_ENERGY_100_KJ + "<?))ORDER BY " + col_sugar + " ASC," + COLUMN_NAME + " ASC";
                }
            }

            mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Integer.toString(item.getSugars_color()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    Double.toString(item.getEnergy_100_kj())
            });
        } else {
            if (sessionManager.getHealthierChoicesDateRangeEnable()) {
                DateVariables data = getDate();
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                    query = commanQueryGlobal_uk + "" + sub_query_gct +
                            " AND(" + col_sugar + "_100<?) AND (" +
                            COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + data.getFirst() + "' AND '" + data.getSecond() + "'" +
                            "))ORDER BY " + col_sugar + "_100 ASC," + COLUMN_NAME + " ASC";
                } else {
                    query = commanQueryGlobal + "" + sub_query_gct +
                            " AND(" + col_sugar + "_100<?) AND (" +
                            COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + data.getFirst() + "' AND '" + data.getSecond() + "'" +
                            "))ORDER BY " + col_sugar + "_100 ASC," + COLUMN_NAME + " ASC";
                }

            } else {
                if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                    query = commanQueryGlobal_uk + "" + sub_query_gct +
                            " AND(" + col_sugar + "_100<?))ORDER BY " + col_sugar + "_100 ASC," + COLUMN_NAME + " ASC";
                } else {
                    query = commanQueryGlobal + "" + sub_query_gct +
                            " AND(" + col_sugar + "_100<?))ORDER BY " + col_sugar + "_100 ASC," + COLUMN_NAME + " ASC";
                }

            }

            // Nine values: the eight shared ones and getPer100Value(per100Type, item) for the
            // <col_sugar>_100 clause; per100Type 5, for example, sends sugars_100.
            mCursor = db.rawQuery(query, new String[]{item.getName(),
                    Integer.toString(item.getId_group()),
                    Integer.toString(item.getNip_type()),
                    Integer.toString(item.getHsr_points()),
                    Integer.toString(item.getSugars_color()),
                    Integer.toString(item.getSalt_color()),
                    Integer.toString(item.getFat_color()),
                    Integer.toString(item.getSat_fat_color()),
                    getPer100Value(per100Type, item)
            });
        }

        Log.d("tllquery", "query getHC_CommonFilter " + sessionManager.getHealthierChoicesDateRangeEnable() + query);
        Log.d("tllquery",
                item.getName() + "," +
                "" + item.getId_group() + "," +
                "" + item.getNip_type() + "," +
                "" + item.getHsr_points() + "," +
                "" + item.getSugars_color() + "," +
                "" + item.getSalt_color() + "," +
                "" + item.getFat_color() + "," +
                "" + item.getSat_fat_color() + "," +
                "" + getPer100Value(per100Type, item)
        );

        // Checked again after the cursor is built; if the handle was closed in between, the
        // counter is reset and null is returned.
        if (checkDB(db)) {
            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Gluten-free traffic-light search: gluten_status 1, a gtin other than the item's barcode and
     * the four color fragments, ordered by HSR points, then name.
     */
    public List<ProductItem> getHC_CommonFilterTLLGluten(ProductItem item, String col_sugar, int per100Type) {
        Log.d("TAG", "::getHC_CommonFilter");

        List<ProductItem> result = null;
        String query = "";

        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

        if (IS_GCT_ENABLE) {

            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);

        }


        String s_salt = Constants.LABEL_QUERY_BY_COLOR.get(item.getSalt_color()).toString();
        String s_sugar = Constants.LABEL_QUERY_BY_COLOR.get(item.getSugars_color()).toString();
        String s_fat = Constants.LABEL_QUERY_BY_COLOR.get(item.getFat_color()).toString();
        String s_satfat = Constants.LABEL_QUERY_BY_COLOR.get(item.getSat_fat_color()).toString();

        String sub_query_gct = "AND(" + COLUMN_SUGARS_COLOR + s_sugar + ")AND(" + COLUMN_SALT_COLOR + s_salt + ")AND(" +
                COLUMN_FAT_COLOR + s_fat + ")AND(" + COLUMN_SAT_FAT_COLOR + s_satfat + ")";

        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            query = commanQueryGlobal + "" +
                    "AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                    " AND (" + COLUMN_GTIN + "<>?) " +
                    sub_query_gct +
                    " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                    "))" +
                    "ORDER BY " + COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
        } else {
            query = commanQueryGlobal + "" +
                    "AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                    " AND (" + COLUMN_GTIN + "<>?) " +
                    sub_query_gct +
                    ")" +
                    "ORDER BY " + COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
        }


        if (!checkDB(db)) {
            mOpenCounter.set(0);
            return result;
        }
        // Nine values: commanQueryGlobal's four, the item's barcode for gtin<>?, then the colors
        // in fragment order.
        Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                Integer.toString(item.getId_group()),
                Integer.toString(item.getNip_type()),
                Integer.toString(item.getHsr_points()),
                item.getBarcode(),
                Integer.toString(item.getSugars_color()),
                Integer.toString(item.getSalt_color()),
                Integer.toString(item.getFat_color()),
                Integer.toString(item.getSat_fat_color())
        });
        Log.d("tllquerygluten", "query getHC_CommonFilter " + query);
        Log.d("tllquerygluten",
                item.getName() + "," +
                "" + item.getId_group() + "," +
                "" + item.getNip_type() + "," +
                "" + item.getHsr_points() + "," +
                "" + item.getSugars_color() + "," +
                "" + item.getSalt_color() + "," +
                "" + item.getFat_color() + "," +
                "" + item.getSat_fat_color() + "," +
                "" + getPer100Value(per100Type, item)
        );


        if (checkDB(db)) {

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }

    /**
     * Gluten-free HSR search: gluten_status 1, another gtin and a non-null hsr_points, ordered by
     * points, then name.
     */
    public List<ProductItem> getHC_CommonFilterHSRGluten(ProductItem item, String col_sugar, int per100Type) {
        Log.d("TAG", "::getHC_CommonFilter");

        List<ProductItem> result = null;
        String query = "";
        //GCT Enabled Flag
        IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

        if (IS_GCT_ENABLE) {
            //fetch global_groups based on food_group_code
            GlobalGroups items = getGlobalGroups(item.getFood_group_code());
            if (items != null) {
                mgc_switches = items.getMgc_switches();
            }
            foodGroupCodes(mgc_switches);
        }


        if (sessionManager.getHealthierChoicesDateRangeEnable()) {
            DateVariables data = getDate();
            query = commanQueryGlobal + "" +
                    "AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                    " AND (" + COLUMN_GTIN + "<>?)" +
                    " AND (" + COLUMN_HSR_POINTS + " IS NOT NULL)" +
                    " AND (" + COLUMN_DATE_LAST_COLLECTED + " BETWEEN '" + Long.parseLong(data.getFirst()) + "' AND '" + Long.parseLong(data.getSecond()) + "'" +
                    "))ORDER BY " + COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
        } else {
            query = commanQueryGlobal + "" +
                    "AND (" + COLUMN_GLUTEN_STATUS + "==1)" +
                    " AND (" + COLUMN_GTIN + "<>?)" +
                    " AND (" + COLUMN_HSR_POINTS + " IS NOT NULL)" +
                    ")" +
                    " ORDER BY " + COLUMN_HSR_POINTS + " ASC, " + COLUMN_NAME + " ASC";
        }


        if (!checkDB(db)) {
            mOpenCounter.set(0);
            return result;
        }
        // Five values: commanQueryGlobal's four and the barcode for gtin<>?; the hsr_points IS NOT
        // NULL check has no placeholder.
        Cursor mCursor = db.rawQuery(query, new String[]{item.getName(),
                Integer.toString(item.getId_group()),
                Integer.toString(item.getNip_type()),
                Integer.toString(item.getHsr_points()),
                item.getBarcode()
        });
        Log.d("hsrquery", "query getHC_CommonFilter " + query);
        Log.d("hsrquery",
                item.getName() + "," +
                "" + item.getId_group() + "," +
                "" + item.getNip_type() + "," +
                "" + item.getHsr_points() + "," +
                "" + item.getSugars_color() + "," +
                "" + item.getSalt_color() + "," +
                "" + item.getFat_color() + "," +
                "" + item.getSat_fat_color() + "," +
                "" + getPer100Value(per100Type, item)
        );

        if (checkDB(db)) {

            try {
                if (mCursor.moveToFirst()) {
                    Log.i("TAG", "::getSaltGreenFilter:" + mCursor.toString());
                    result = ListProductItem.buildFromCursor(mCursor);
                } else {
                    result = null;
                }
            } finally {
                mCursor.close();
            }
        } else {
            mOpenCounter.set(0);
        }
        return result;
    }


    /**
     * Maps a per-100 type code to the item's matching value as decimal text: 1 gives sodium_100, 3
     * sat_fat_100, 4 energy_100_kj, and 5 to 7 sugars_100. Codes 0, 2 and any other value give an
     * empty string.
     */
    public String getPer100Value(int per100Type, ProductItem item) {
        switch (per100Type) {
            case 1:
                return Double.toString(item.getSodium_100());
            case 3:
                return Double.toString(item.getSat_fat_100());
            case 4:
                return Double.toString(item.getEnergy_100_kj());
            case 5:
                return Double.toString(item.getSugars_100());
            case 6:
                return Double.toString(item.getSugars_100());
            case 7:
                return Double.toString(item.getSugars_100());
            default:
                return "";
        }
    }

    /**
     * Name search returning up to 30 products whose name contains the text, ordered by name, as
     * SearchLabelItem values. An empty list, not null, comes back when nothing matches. It queries
     * db without a checkDB test, so the handle must be open.
     */
    public List<SearchLabelItem> findLatest11Products(String mGTIN) {
        search_text1 = mGTIN;
        List<SearchLabelItem> result = null;

        String query = "SELECT * FROM products WHERE name like ? ORDER BY name limit '30'; ";

        // The text is wrapped in % for a contains match; a % or _ in it also works as a LIKE
        // wildcard, and SQLite's LIKE ignores case for ASCII letters.
        Cursor mCursor = db.rawQuery(query, new String[]{"%" + search_text1 + "%"});
        Log.e("TAG", "::findLatest10Products:" + mCursor.toString());
        try {
            if (mCursor.moveToFirst()) {
                result = SearchLabelList.buildFromCursor(mCursor);
            } else {
                result = new ArrayList<SearchLabelItem>();
            }
        } finally {
            mCursor.close();
        }

        return result;
    }

    /**
     * Returns the date-range bounds in whole seconds as strings: first is now minus the configured
     * number of years, second is now.
     */
    public DateVariables getDate() {
        Date date = new Date();

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

        // Date.toString prints local wall-clock time with a zone name. Parsing into LocalDateTime
        // drops the zone, and atZone(ZoneId.systemDefault()) below reads that wall-clock time in
        // the same device zone, so both bounds match the true instant.
        LocalDateTime now = LocalDateTime.parse(date.toString(), formatter);
        // Example: with a range of 2, the lower bound is the same wall-clock time two years
        // earlier, turned into an instant in the device zone.
        LocalDateTime oneYearAgo = now.minusYears(sessionManager.getHealthierChoicesDateRange());
        long t1 = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long t2 = oneYearAgo.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Log.d("timestamp", t1 + " " + t2);

        //keep only the first 10 digits (seconds)
        String remove_last = String.valueOf(t2);
        String remove_last1 = String.valueOf(t1);
        // Keeping 10 characters equals integer division by 1000 only while the millisecond value
        // has 13 digits; for example 1234567890123 becomes "1234567890".
        if (remove_last.length() > 10) {
            remove_last = remove_last.substring(0, 10);
        }
        if (remove_last1.length() > 10) {
            remove_last1 = remove_last1.substring(0, 10);
        }
        // The older bound is passed first, so BETWEEN first AND second runs from low to high, as
        // SQL requires for a non-empty range.
        DateVariables obj = new DateVariables(remove_last, remove_last1);
        return obj;
    }

    /**
     * Holds the two bounds produced by getDate. As an inner class, each instance is tied to the
     * helper that created it.
     */
    public class DateVariables {
        String first, second;

        DateVariables(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }

}
