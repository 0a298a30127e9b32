/*
 * Controls app start-up around the local food database. It downloads a small config file from
 * Firebase Storage and parses it. From that it decides whether the installed app version is
 * supported and whether the stored database is current, and then it downloads a new database, asks
 * the user to update or skip, or loads the existing database. Download progress fills the bar. A
 * failure ends in a bottom sheet whose OK either retries from the config step or closes the
 * screen. DBInstall loads the helper and navigates directly, while LoadDatabaseThenRouteTask loads
 * it and hands over to RouteAfterDatabaseTask, which picks the tutorial, a server update check or
 * HostActivity. The branches share state through SessionManager and PrefsWrapper: the stored
 * database path, config path, database version, previous country, app version and install time.
 */
package com.dalrodor.foodswitch.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.more.TutorialActivity;
import com.dalrodor.foodswitch.app.AccessCodeActivity;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.app.Splash;
import com.dalrodor.foodswitch.beans.PointXY;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.net.JSONDecode;
import com.dalrodor.foodswitch.net.UpdateClient;
import com.dalrodor.foodswitch.net.type.NetWorkCheck;
import com.dalrodor.foodswitch.services.ConnectivityReceiver;
import com.dalrodor.foodswitch.services.GetDataFromOldDB;
import com.dalrodor.foodswitch.services.ListDataFetchService;
import com.dalrodor.foodswitch.services.ListDataStoreService;
import com.dalrodor.foodswitch.services.RecentDataFetchService;
import com.dalrodor.foodswitch.services.RecentDataStoreService;
import com.dalrodor.foodswitch.services.UpdatePurchaseService;
import com.dalrodor.foodswitch.services.UpdateRecentTable;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteException;

import org.apache.http.Header;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WaitForDBLoadingActivity extends BaseActionBar implements
        ConnectivityReceiver.ConnectivityReceiverListener {
    TextView progress_percentage;
    private ProgressBar prbar_splash_dwl;
    private SessionManager sessionManager;
    /**
     * flagProduct holds the product-count result that checkUpdateSum reads. RouteAfterDatabaseTask
     * resets all three flags to PointXY(-1, 0) on every run.
     */
    private PointXY flagProduct, flagProductsGroup, flagGroupSwitch;
    /**
     * versiondb is the first three characters of the config's version field, and appInstall is the
     * config's install-time field. Only the config handler sets them. Once a download succeeds,
     * downloadDBFile stores versiondb as the database version and appInstall as the install time,
     * reading whatever the handler last left in them.
     */
    String versiondb, appInstall;
    private String loginCode;
    /**
     * Built during activity construction on the main thread, so its delayed launch runs on the
     * main thread too. onDestroy clears it.
     */
    private final Handler hostHandler = new Handler();
    /**
     * Static. RouteAfterDatabaseTask writes it from SessionManager.isFirstTime(). DBInstall reads
     * a different flag, the one on Splash.
     */
    public static boolean firstTimeStartApp;
    private FirebaseAnalytics mFirebaseAnalytics;
    TextView progressBarMessage1, progressBarMessage2;

    /**
     * The storage folder for both the config and the database file. sendDatabaseToFirebase also
     * maps it to the app_mode event parameter.
     */
    String folderName = Constants.FIREBASE_FOLDER_NAME;
    /**
     * The config handler sets this when the installed versionName equals the config's fifth field.
     * GooglePlayStoreAppVersionNameLoader also sets it when that loader runs. The flag decides
     * whether a forced database download is honoured.
     */
    private boolean isSameVersionAsPlaystore = false;
    /**
     * Filled by checkApplicationCurrentVersion with the installed versionName, then compared with
     * the config's store version.
     */
    String currentVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_dbloadingctivity);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        Constants.initResources(this);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initActionBar();
        prbar_splash_dwl = (ProgressBar) findViewById(R.id.prbar_splash_dwl);
        progress_percentage = (TextView)findViewById(R.id.progress_progress_value);

        progressBarMessage1 = (TextView) findViewById(R.id.progressBarMessage1);
        progressBarMessage2 = (TextView) findViewById(R.id.progressBarMessage2);
        SharedPreferences preferences = getSharedPreferences("PREFS_NAME", 0);
        loginCode = preferences.getString("LOGIN_CODE", "logout");
        sessionManager = new SessionManager(this);
        // For Kuwait the waiting message is a fixed string literal. Every other country uses the
        // please_wait_for_db resource.
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            progressBarMessage2.setText("\u062c\u0627\u0631 \u062a\u062d\u0645\u064a\u0644 \u062e\u064a\u0627\u0631\u0627\u062a\u0643 \n\u0627\u0644\u0623\u0643\u062b\u0631 \u0635\u062d\u0651\u0629...");
        } else {
            progressBarMessage2.setText(getResources().getString(R.string.please_wait_for_db));
        }
        // Online, the bar turns indeterminate and the config step decides everything else;
        // downloadDBFile later switches the bar to a percentage. Offline with a database version
        // on record, the existing database is loaded as is through DBInstall, with no sync
        // services started. Offline with no database version on record, the no-internet sheet
        // appears, and its OK closes the screen while still offline.
        if (ConnectivityReceiver.isConnected()) {
            progress_percentage.setText("");
            prbar_splash_dwl.setIndeterminate(true);
            downloadConfigFile();
        } else {
            if(sessionManager.getDbDownlodVersion().equals("")){
                // Every dialog in this class sits behind an isFinishing check, because showing a
                // window for an activity that is finishing can throw.
                if (!isFinishing()) {
                    okNoInternet();
                }
            } else {
                progress_percentage.setText("");
                prbar_splash_dwl.setIndeterminate(true);
                new DBInstall().execute();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen at once, without loading any database.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the app name as a plain title with no up arrow. The home-display flag is set twice,
     * and the final setDisplayShowHomeEnabled(true) overrides the earlier false.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Log.d("appname", getResources().getString(R.string.app_name));
    }

    /**
     * Private overload used for class-based navigation. It starts cls and then finishes this
     * screen, so Back does not return to the loading screen. The inner tasks reach it through the
     * outer instance.
     */
    private void startActivity(Class cls) {
        Intent i;
        i = new Intent(this, cls);
        startActivity(i);
        finish();
    }

    /**
     * Opens HostActivity after 3 s with "parent" set to 0, and closes this screen. The post runs
     * on the main thread and is dropped when this screen is destroyed first.
     */
    private void startHostActivity() {
        try {
            hostHandler.postDelayed(new Runnable() {
                // Using handler with postDelayed called runnable run method
                @Override
                public void run() {
                    Intent in = new Intent(WaitForDBLoadingActivity.this, HostActivity.class);
                    in.putExtra("parent", 0);
                    startActivity(in);
                    finish(); // close this activity
                }
            }, 3 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler. Here that is
        // only the delayed launch posted by startHostActivity.
        hostHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens AccessCodeActivity and finishes this screen, the same way startActivity(Class) does.
     */
    private void accessCodeActivity() {
        Intent in = new Intent(this, AccessCodeActivity.class);
        startActivity(in);
        finish();
    }

    /**
     * Downloads the database file into the app data directory. On success it switches the app to
     * the new file, starts the update and sync services, and then runs DBInstall. The bar stops
     * being indeterminate and starts at 0% here, then follows onProgress.
     */
    private void downloadDBFile() {
        progress_percentage.setText("0%");
        prbar_splash_dwl.setIndeterminate(false);
        StorageReference storageReference;
        // This instance is keyed by the bucket_name resource, whereas downloadConfigFile keys its
        // instance by Constants.bucket_path. Both then resolve their reference from
        // Constants.bucket_path.
        FirebaseStorage storage = FirebaseStorage.getInstance(getResources().getString(R.string.bucket_name));
        // Retries on this storage instance stop after 2 s, so a failing download reaches onFailure
        // quickly.
        storage.setMaxDownloadRetryTimeMillis(2000);
        try {
            // If resolving the URL throws, the reference stays null and nothing else happens. The
            // bar is then left at 0% with no dialog shown.
            storageReference = storage.getReferenceFromUrl(Constants.bucket_path).child("/" + folderName + "/fs-android.db");
        } catch (Exception e) {
            e.printStackTrace();
            storageReference = null;
        }

        File folder;
        if (storageReference != null) {

            // When a database already exists on disk, the new one goes into a freshly named random
            // directory, so the download never writes over the file the stored path points to. The
            // old file is deleted only after success. On first install a fixed directory is used.
            // Both directory names end in .db but they are directories holding foodswitchdb.db,
            // for example <data dir>/<uuid>foodswitch.db/foodswitchdb.db.
            if (checkDataBase()) {
                String uuid;
                uuid = UUID.randomUUID().toString();
                folder = new File(this.getDataDir(), uuid + "foodswitch.db");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                folder = new File(this.getDataDir(), "foodswitch.db");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            }

            try {
                final File localFile = new File(folder, "foodswitchdb.db");
                // getFile writes straight into localFile. The success, failure and progress
                // listeners run on the main thread, so they can update views directly.
                storageReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {

                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        try {
                            // checkDataBase still sees the old path here, because the new path is
                            // saved only below. The old file is deleted before the path is
                            // replaced.
                            if (checkDataBase()) {
                                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                                String appversion = PrefsWrapper.getString("localFile", "");
                                File file = new File(appversion);
                                file.delete();
                            }
                            //save local file path in pref
                            PrefsWrapper.with(FoodSwitchApp.getAppContext());
                            // The localFile key now names the new file before
                            // DatabaseHelperCached.reopenDB is called. Later calls to
                            // checkDataBase and later runs of downloadDBFile read this key.
                            PrefsWrapper.save("localFile", localFile.toString());
                            DatabaseHelperCached.reopenDB();

                            // UpdateRecentTable and UpdatePurchaseService start as soon as the new
                            // file is in place.
                            Intent intent = new Intent(WaitForDBLoadingActivity.this, UpdateRecentTable.class);
                            startService(intent);

                            Intent updatePurchase = new Intent(WaitForDBLoadingActivity.this, UpdatePurchaseService.class);
                            startService(updatePurchase);

                            //save app version in pref

                            PackageManager manager = WaitForDBLoadingActivity.this.getPackageManager();
                            // The installed versionName is stored as AppVersion and the config
                            // install time as AppInstallTime. The config handler and the update
                            // sheet later check AppVersion for being non-empty. A lookup failure
                            // only skips these two saves.
                            PackageInfo info = null;
                            try {
                                info = manager.getPackageInfo(
                                        WaitForDBLoadingActivity.this.getPackageName(), 0);
                                String version = info.versionName;
                                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                                PrefsWrapper.save("AppVersion", version);
                                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                                PrefsWrapper.save("AppInstallTime", appInstall);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }


                            // Records the downloaded version, for example "1.4" from a config
                            // version "1.45", so the next start can compare it with the config.
                            // The force flag is cleared here. DEFAULT_APP_COUNTRY is stored as the
                            // previous country, which the config handler and the update sheet
                            // check for being non-empty.
                            sessionManager.setDbDownlodVersion(versiondb);
                            sessionManager.setForceDbDownload(false);
                            sessionManager.setPreviousCountry(Constants.DEFAULT_APP_COUNTRY);
                            sessionManager.setDBInstalledFirstTime(true);
                            PrefsWrapper.with(FoodSwitchApp.getAppContext());
                            String savedAppVersion = PrefsWrapper.getString("AppVersion", "");
                            PrefsWrapper.with(FoodSwitchApp.getAppContext());
                            // Logs the download event with the just-saved app version, the config
                            // install time and the just-stored database version.
                            WaitForDBLoadingActivity.this.sendDatabaseToFirebase(Constants.DEFAULT_APP_COUNTRY, folderName, savedAppVersion, PrefsWrapper.getString("AppInstallTime", ""), sessionManager.getDbDownlodVersion());

                            try {
                                // GetDataFromOldDB starts on each path that keeps or installs a
                                // database through the config handler, the skip buttons or a
                                // finished download. An exception here is only printed.
                                Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                                startService(intentOldDB);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // With a non-empty document ID, recents and lists each start their
                            // Store service when the local database already has rows, and their
                            // Fetch service when it has none. For example, 3 local recents and no
                            // local lists start RecentDataStoreService and ListDataFetchService.
                            // With an empty ID, neither sync starts.
                            if (!sessionManager.getDocumentID().equals("")) {
                                //Call database helper
                                List recentArrayList = new ArrayList<>();
                                recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                                if (recentArrayList.size() > 0) {
                                    Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                                    startService(recentDataStoreService);
                                } else {
                                    try {
                                        Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                                        startService(recentDataFetchService);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // List Sync
                                List list = new ArrayList<>();
                                list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                                if (list.size() > 0) {
                                    Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                                    startService(listDataStoreService);
                                } else {
                                    Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                                    startService(listDataFetchService);
                                }
                            }

                            // DBInstall loads the helper for the new file and then goes straight
                            // to the tutorial or HostActivity, so RouteAfterDatabaseTask's server
                            // update check is not run after a download.
                            new DBInstall().execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Offline failures show the no-internet dialog; other failures show the
                        // error with the same retry button.
                        if (!ConnectivityReceiver.isConnected()) {
                            if (!isFinishing()) {
                                okNoInternet();
                            }
                        } else if (!isFinishing()) {
                            // The OK on this sheet reruns downloadConfigFile, so a failed database
                            // download is retried from the config step rather than directly.
                            singleButtonBottomSheetDialog(getResources().getString(R.string.api_response_error), "", "", getResources().getString(R.string.ok));
                        }
                    }
                }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // The bar shows the percentage of bytes received so far. For example,
                        // 2,500,000 of 10,000,000 bytes gives 25.0, which is set as both primary
                        // and secondary progress and shown as 25%.
                        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                        prbar_splash_dwl.setVisibility(View.VISIBLE);
                        prbar_splash_dwl.setProgress((int) progress);
                        prbar_splash_dwl.setSecondaryProgress((int) progress);
                        progress_percentage.setText((int) progress + "%");
                        // A lost connection fails the download once retries stop (2 s), and the
                        // failure listener then shows a single dialog.
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Returns true only when the path stored under "localFile" names an existing file.
     * downloadDBFile uses it to choose the target directory and to decide whether a previous file
     * must be deleted.
     */
    public boolean checkDataBase() {
        File dbFile = null;
        try {
            String dbPath;
            PrefsWrapper.with(FoodSwitchApp.getAppContext());
            dbPath = PrefsWrapper.getString("localFile", "");
            dbFile = new File(dbPath);
        } catch (SQLiteException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return dbFile != null && dbFile.exists();
    }

    /**
     * Shows the two-button sheet with message as its title. The second label decides what the
     * second button does (see twoButtonBottomSheetDialog).
     */
    public void updateOrSkip(String message, String positiveButton, String negativeButton) {
        twoButtonBottomSheetDialog(message, "", positiveButton, negativeButton);
    }

    /**
     * The same check as checkDataBase, applied to the path stored under "config".
     */
    public boolean checkConfig() {
        File configFile = null;
        try {
            String configPath;
            PrefsWrapper.with(FoodSwitchApp.getAppContext());
            configPath = PrefsWrapper.getString("config", "");
            configFile = new File(configPath);
        } catch (SQLiteException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return configFile != null && configFile.exists();
    }

    /**
     * Reads the whole file as text through convertStreamToString.
     */
    public static String getStringFromFile(String filePath) throws IOException {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Joins lines with \n and adds no trailing newline, because readLine strips line terminators.
     * For example, "a\r\nb\n" yields "a\nb", and an empty stream yields "". Bytes are decoded with
     * the platform default charset. Closing the reader also closes is.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        Boolean firstLine = true;
        String line;
        while ((line = reader.readLine()) != null) {
            if (firstLine) {
                sb.append(line);
                firstLine = false;
            } else {
                sb.append("\n").append(line);
            }
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Downloads the config file. On success it parses the file and chooses the whole start-up
     * path; on failure it shows a retry sheet. onCreate calls it when online, and the OK button of
     * the single-button sheet calls it when online.
     */
    private void downloadConfigFile() {
        final StorageReference storageReference;
        FirebaseStorage storage = FirebaseStorage.getInstance(Constants.bucket_path);
        storageReference = storage.getReferenceFromUrl(Constants.bucket_path).child("/" + folderName + "/config-android");
        File folder;
        if (storageReference != null) {
            // Any earlier config file is deleted and its pref cleared before downloading, so a
            // failed download leaves no stale path for checkConfig to find. Both branches then use
            // the same <data dir>/config directory, which holds a file also named config.
            if (checkConfig()) {
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                String appversion = PrefsWrapper.getString("config", "");
                File file = new File(appversion);
                file.delete();
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                PrefsWrapper.save("config", "");
                File root = getDataDir();
                folder = new File(root, "config");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                File root = getDataDir();
                folder = new File(root, "config");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            }

            try {
                final File localFile = new File(folder, "config");
                // Listeners run on the main thread, so every routing decision below runs there,
                // including the local database queries made for sync.
                storageReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {

                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        //save local file path in pref
                        PrefsWrapper.with(FoodSwitchApp.getAppContext());
                        // The path is saved before parsing, so checkConfig finds it on the next
                        // start even if parsing fails.
                        PrefsWrapper.save("config", localFile.toString());
                        try {
                            String readFile = getStringFromFile(localFile.toString());
                            // The file holds five comma-separated key=value fields, read by
                            // position: version, install time, supported app versions joined by
                            // "_", force flag, and store version. The keys themselves are ignored.
                            // For example, "v=1.45,t=x,a=2.0_2.1,f=true,p=2.1" gives version 1.45,
                            // app versions [2.0, 2.1], force true and store version 2.1. Only
                            // IOException is caught below, so a file with fewer fields, or a field
                            // without "=", throws ArrayIndexOutOfBoundsException out of this
                            // listener.
                            String array[] = readFile.split(",");
                            String version = array[0].split("=")[1];

                            String installedTime = array[1].split("=")[1];
                            String versions = array[2].split("=")[1];
                            String updateforcefully = array[3].split("=")[1];

                            String[] appversion = versions.split("_");

                            String playstoreversion = array[4].split("=")[1];
                            // For example, an installed version 2.1 with a store field of 2.1 sets
                            // isSameVersionAsPlaystore to true, while 2.0 sets it to false.
                            checkApplicationCurrentVersion();
                            if (currentVersion.equals(playstoreversion))
                                isSameVersionAsPlaystore = true;
                            else
                                isSameVersionAsPlaystore = false;

                            for (int i = 0; i < appversion.length; i++) {
                                Log.d("appversion", appversion[i]);
                            }

                            PackageManager manager = WaitForDBLoadingActivity.this.getPackageManager();
                            PackageInfo info = null;
                            try {
                                info = manager.getPackageInfo(
                                        getPackageName(), 0);
                                // This local shadows the currentVersion field. Both hold the
                                // installed versionName.
                                String currentVersion = info.versionName;
                                boolean connected = ConnectivityReceiver.isConnected();
                                // The match is an exact string match against the list. For
                                // example, installed 2.1 is supported by [2.0, 2.1], but installed
                                // 2.1.0 is not.
                                if (Arrays.asList(appversion).contains(currentVersion)) {
                                    // Keeps the first three characters, so "1.45" becomes "1.4".
                                    // This value is compared with the recorded database version
                                    // and stored after a download.
                                    versiondb = version.substring(0, 3);
                                    appInstall = installedTime;
                                    // The previous country and the recorded database version are
                                    // both written by a successful download. If either is empty, a
                                    // database is downloaded whatever the force flag says, and
                                    // offline the no-internet sheet is shown instead.
                                    if (sessionManager.getPreviousCountry().equals("")) {
                                        if (connected) {
                                            downloadDBFile();
                                        } else {
                                            if (!isFinishing()) {
                                                okNoInternet();
                                            }
                                        }
                                    } else {
                                        if (sessionManager.getDbDownlodVersion().equals("")) {
                                            if (connected) {
                                                downloadDBFile();
                                            } else {
                                                if (!isFinishing()) {
                                                    okNoInternet();
                                                }
                                            }
                                        } else {
                                            // The recorded version matches the config's first
                                            // three characters; for example, a stored "1.4"
                                            // matches a config version "1.45".
                                            if (sessionManager.getDbDownlodVersion().equals(version.substring(0, 3))) {
                                                // Without the force flag, the sync services restart
                                                // and LoadDatabaseThenRouteTask loads the database
                                                // helper, then hands over to RouteAfterDatabaseTask
                                                // for routing.
                                                if (!sessionManager.getForceDBDownlaod()) {
                                                    try {
                                                        Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                                                        startService(intentOldDB);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    if (!sessionManager.getDocumentID().equals("")) {
                                                        //Call database helper
                                                        List recentArrayList = new ArrayList<>();
                                                        recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                                                        if (recentArrayList.size() > 0) {
                                                            Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                                                            startService(recentDataStoreService);
                                                        } else {
                                                            Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                                                            startService(recentDataFetchService);
                                                        }

                                                        // List Sync
                                                        List list = new ArrayList<>();
                                                        list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                                                        if (list.size() > 0) {
                                                            Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                                                            startService(listDataStoreService);
                                                        } else {
                                                            Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                                                            startService(listDataFetchService);
                                                        }
                                                    }


                                                    new LoadDatabaseThenRouteTask().execute();
                                                } else {
                                                    //if app version on playstore is same version you are using
                                                    if (isSameVersionAsPlaystore) {
                                                        // The force flag is set. A download happens only
                                                        // when the config's force field reads "true",
                                                        // ignoring case; any other value keeps the existing
                                                        // database, the same as the non-forced branch.
                                                        // Offline, the no-internet sheet is shown.
                                                        if (updateforcefully.equalsIgnoreCase("true")) {
                                                            if (connected) {
                                                                downloadDBFile();
                                                                // The flag is cleared when the download
                                                                // succeeds.
                                                            } else {
                                                                if (!isFinishing()) {
                                                                    okNoInternet();
                                                                }
                                                            }
                                                        } else {
                                                            try {
                                                                Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                                                                startService(intentOldDB);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            if (!sessionManager.getDocumentID().equals("")) {
                                                                //Call database helper
                                                                List recentArrayList = new ArrayList<>();
                                                                recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                                                                if (recentArrayList.size() > 0) {
                                                                    Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                                                                    startService(recentDataStoreService);
                                                                } else {
                                                                    Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                                                                    startService(recentDataFetchService);
                                                                }

                                                                // List Sync
                                                                List list = new ArrayList<>();
                                                                list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                                                                if (list.size() > 0) {
                                                                    Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                                                                    startService(listDataStoreService);
                                                                } else {
                                                                    Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                                                                    startService(listDataFetchService);
                                                                }
                                                            }

                                                            new LoadDatabaseThenRouteTask().execute();
                                                        }
                                                    } else {
                                                        // The installed version differs from the store
                                                        // version. The force flag is then ignored, and the
                                                        // existing database is kept and routed as in the
                                                        // non-forced branch.
                                                        try {
                                                            Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                                                            startService(intentOldDB);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        if (!sessionManager.getDocumentID().equals("")) {
                                                            //Call database helper
                                                            List recentArrayList = new ArrayList<>();
                                                            recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                                                            if (recentArrayList.size() > 0) {
                                                                Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                                                                startService(recentDataStoreService);
                                                            } else {
                                                                Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                                                                startService(recentDataFetchService);
                                                            }

                                                            // List Sync
                                                            List list = new ArrayList<>();
                                                            list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                                                            if (list.size() > 0) {
                                                                Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                                                                startService(listDataStoreService);
                                                            } else {
                                                                Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                                                                startService(listDataFetchService);
                                                            }
                                                        }

                                                        new LoadDatabaseThenRouteTask().execute();
                                                    }
                                                }
                                            } else {
                                                // The recorded version differs from the config's.
                                                // When the installed version equals the store
                                                // version and the force field is "true", the
                                                // database is downloaded without asking. Otherwise
                                                // the user chooses between UPDATE, which downloads,
                                                // and SKIP, which keeps the current database.
                                                if (!isFinishing()) {
                                                    //if app version on playstore is same version you are using
                                                    if (isSameVersionAsPlaystore) {
                                                        if (updateforcefully.equalsIgnoreCase("true")) {
                                                            if (connected) {
                                                                downloadDBFile();
                                                            } else {
                                                                if (!isFinishing()) {
                                                                    okNoInternet();
                                                                }
                                                            }
                                                        } else {
                                                            Log.d("updateOrSkip", "notdbupdateforcefully");
                                                            updateOrSkip(getResources().getString(R.string.do_want_update), getResources().getString(R.string.update_caps), getResources().getString(R.string.skip_caps));
                                                        }
                                                    } else {
                                                        Log.d("updateOrSkip", "notsameplaystoreversion");
                                                        updateOrSkip(getResources().getString(R.string.do_want_update), getResources().getString(R.string.update_caps), getResources().getString(R.string.skip_caps));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // installed app version is not in the config's supported version list
                                    PrefsWrapper.with(FoodSwitchApp.getAppContext());
                                    String savedAppVersion = PrefsWrapper.getString("AppVersion", "");
                                    // With no AppVersion saved or no previous country, the sheet's
                                    // UPDATE opens the Play Store listing, because those same
                                    // values are empty, and not_now closes the screen. With both
                                    // values present, the current database is kept and routed
                                    // without asking.
                                    if (savedAppVersion.equals("")) {
                                        if (!isFinishing()) {
                                            Log.d("updateOrSkip", "appversion");
                                            updateOrSkip(getResources().getString(R.string.app_version_not_same), getResources().getString(R.string.update_caps), getResources().getString(R.string.not_now));
                                        }
                                    } else {
                                        if (sessionManager.getPreviousCountry().equals("")) {
                                            if (!isFinishing()) {
                                                Log.d("updateOrSkip", "country");
                                                updateOrSkip(getResources().getString(R.string.app_version_not_same), getResources().getString(R.string.update_caps), getResources().getString(R.string.not_now));
                                            }
                                        } else {
                                            try {
                                                Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                                                startService(intentOldDB);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (!sessionManager.getDocumentID().equals("")) {
                                                //Call database helper
                                                List recentArrayList = new ArrayList<>();
                                                recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                                                if (recentArrayList.size() > 0) {
                                                    Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                                                    startService(recentDataStoreService);
                                                } else {
                                                    Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                                                    startService(recentDataFetchService);
                                                }

                                                // List Sync
                                                List list = new ArrayList<>();
                                                list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                                                if (list.size() > 0) {
                                                    Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                                                    startService(listDataStoreService);
                                                } else {
                                                    Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                                                    startService(listDataFetchService);
                                                }
                                            }

                                            new LoadDatabaseThenRouteTask().execute();
                                        }
                                    }
                                }


                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }


                            // Runs after routing has started. The download and the loading tasks
                            // continue asynchronously.
                            Log.e("version", version);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The sheet's OK retries the config (online) or closes the screen.
                        if (!isFinishing()) {
                            singleButtonBottomSheetDialog(getResources().getString(R.string.api_response_error), "", "", getResources().getString(R.string.ok));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Shown only when the reference is null.
            Toast.makeText(this, "Upload file before downloading", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the installed versionName in the currentVersion field, for the config handler's
     * comparison with the store version.
     */
    public void checkApplicationCurrentVersion() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.currentVersion = info.versionName;
        android.util.Log.e("currentVersion", this.currentVersion);
    }

    /**
     * An AlertDialog version of the update choice. The positive button downloads the database, or
     * shows the no-internet sheet when offline. The negative button starts the sync services,
     * records previousVersion as the database version and loads the current database through
     * DBInstall. Touches outside the dialog do not close it.
     */
    private void okDialogBoxWithSkip(String message, String positiveButton, String negativeButton, final String previousVersion) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        alertDialog.setIcon(R.drawable.tick);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ConnectivityReceiver.isConnected()) {
                    downloadDBFile();
                } else {
                    if (!isFinishing()) {
                        okNoInternet();
                    }
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.setButton2(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                startService(intentOldDB);

                if (!sessionManager.getDocumentID().equals("")) {
                    //Call database helper
                    List recentArrayList = new ArrayList<>();
                    recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                    if (recentArrayList.size() > 0) {
                        Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                        startService(recentDataStoreService);
                    } else {
                        Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                        startService(recentDataFetchService);
                    }

                    // List Sync
                    List list = new ArrayList<>();
                    list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                    if (list.size() > 0) {
                        Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                        startService(listDataStoreService);
                    } else {
                        Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                        startService(listDataFetchService);
                    }
                }

                // previousVersion is stored as the downloaded version before DBInstall runs, so
                // the next start compares the config against it.
                sessionManager.setDbDownlodVersion(previousVersion);
                new DBInstall().execute();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decides where to go once the database helper is loaded: the tutorial, HostActivity, or a
     * server update check that can lead to DownloadActivity. All the work happens in onPreExecute
     * and onPostExecute on the main thread; doInBackground only returns true.
     */
    private class RouteAfterDatabaseTask extends AsyncTask<Void, Void, Boolean> {
        SessionManager sessionManager;
        String lastUpdateProductData, lastUpdateGroupData, lastUpdateSwitchData;
        boolean past24Hour, checkNetworkState;

        @Override
        protected void onPreExecute() {
            // Resetting the flags on each run means checkServerUpdate, which is only reached from
            // this task's onPostExecute, finds flagProduct non-null in its failure handler.
            flagProduct = new PointXY(-1, 0);
            flagProductsGroup = new PointXY(-1, 0);
            flagGroupSwitch = new PointXY(-1, 0);
            checkNetworkState = false;
            // The network state and the session values are sampled once here, and onPostExecute
            // acts on these copies.
            checkNetworkState = NetWorkCheck.checkNow(WaitForDBLoadingActivity.this);
            sessionManager = new SessionManager(WaitForDBLoadingActivity.this);
            firstTimeStartApp = sessionManager.isFirstTime();
            lastUpdateProductData = sessionManager.getUpdateProductData();
            lastUpdateGroupData = sessionManager.getUpdateGroupData();
            lastUpdateSwitchData = sessionManager.getUpdateSwitchData();
            long curentTime = Utils.getCurrentTimestamp();
            // True only when all three stored update timestamps are below
            // Utils.getCurrentTimestamp(); no other interval is applied here. For example, stored
            // values 1000, 1500 and 1800 against a current 2000 give true, while any stored value
            // of 2000 or more gives false. Each stored value must be a numeric string, because
            // Long.parseLong throws NumberFormatException otherwise.
            past24Hour = stringToLong(lastUpdateProductData) < curentTime &&
                    stringToLong(lastUpdateGroupData) < curentTime &&
                    stringToLong(lastUpdateSwitchData) < curentTime;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // A first start goes to the tutorial. When registration is not switched off, a user
            // who has not yet passed registration also goes to the tutorial once, and the passed
            // flag is set right after starting it.
            if (firstTimeStartApp) {
                WaitForDBLoadingActivity.this.startActivity(TutorialActivity.class);
            } else {
                if (!Constants.USER_REGISTRATION.equalsIgnoreCase("no")) {
                    if (!sessionManager.isUserRegoPassed()) {
                        startActivity(TutorialActivity.class);
                        sessionManager.setUserRegoPassed();
                    } else {
                        // The server is asked for a product count through checkServerUpdate only
                        // when updates are required, past24Hour holds, a network is present, the
                        // default country is none of the English, Arabic or Traditional Chinese
                        // ones, and GCT_FLAG is off. The else branches open HostActivity after the
                        // 3 s delay.
                        if (Constants.is_db_update_download_required) {
                            if (past24Hour) {
                                if (checkNetworkState) {
                                    Boolean isSitesGCTEnable = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
                                    if (!sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH) && !sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC) && !sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
                                        if (isSitesGCTEnable == false) {
                                            if (!Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE) || !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH) || !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
                                                checkServerUpdate(lastUpdateProductData, lastUpdateGroupData, lastUpdateSwitchData);
                                            }
                                        } else {
                                            WaitForDBLoadingActivity.this.startHostActivity();
                                        }
                                    } else {
                                        WaitForDBLoadingActivity.this.startHostActivity();
                                    }
                                } else {
                                    startHostActivity();
                                }
                            } else {
                                startHostActivity();
                            }
                        } else {
                            startHostActivity();
                        }
                    }
                } else {
                    // The same update-check chain as above, used when USER_REGISTRATION is "no".
                    if (Constants.is_db_update_download_required) {
                        if (past24Hour) {
                            if (checkNetworkState) {
                                Boolean isSitesGCTEnable = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
                                if (!sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH) && !sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC) && !sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
                                    if (isSitesGCTEnable == false) {
                                        if (!Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE) || !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH) || !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
                                            checkServerUpdate(lastUpdateProductData, lastUpdateGroupData, lastUpdateSwitchData);
                                        }
                                    } else {
                                        WaitForDBLoadingActivity.this.startHostActivity();
                                    }
                                } else {
                                    WaitForDBLoadingActivity.this.startHostActivity();
                                }
                            } else {
                                startHostActivity();
                            }
                        } else {
                            startHostActivity();
                        }
                    } else {
                        startHostActivity();
                    }
                }
            }
        }
    }

    /**
     * Loads the cached database helper off the main thread, then opens the tutorial or
     * HostActivity. It reads Splash.firstTimeStartApp, not the flag that RouteAfterDatabaseTask
     * sets in this class.
     */
    public class DBInstall extends AsyncTask<String, String, String> {
        String barcode;

        public DBInstall() {
            this.barcode = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                WaitForDBLoadingActivity.this.prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Builds the cached helper off the main thread. An exception is only printed, and
                // onPostExecute still navigates.
                WaitForDBLoadingActivity.this.getDatabaseHelperCached();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "Completed";
        }

        @Override
        protected void onPostExecute(String valu) {
            super.onPostExecute(valu);

            if (Splash.firstTimeStartApp) {
                WaitForDBLoadingActivity.this.startActivity(TutorialActivity.class);
            } else {
                WaitForDBLoadingActivity.this.startHostActivity();
            }
        }
    }

    /**
     * Loads the database helper like DBInstall, but then continues to RouteAfterDatabaseTask
     * instead of navigating directly.
     */
    public class LoadDatabaseThenRouteTask extends AsyncTask<String, String, String> {
        String barcode;

        public LoadDatabaseThenRouteTask() {
            this.barcode = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                WaitForDBLoadingActivity.this.prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // As in DBInstall, a failure while loading is only printed, and
                // RouteAfterDatabaseTask still follows.
                WaitForDBLoadingActivity.this.getDatabaseHelperCached();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "Completed";
        }

        @Override
        protected void onPostExecute(String valu) {
            super.onPostExecute(valu);
            // Started from onPostExecute, so RouteAfterDatabaseTask's onPreExecute runs on the
            // main thread after the helper has loaded.
            new RouteAfterDatabaseTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Left empty. Connectivity is checked on demand through ConnectivityReceiver.isConnected()
     * rather than by reacting to change events.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the app's connectivity listener each time it resumes. The
        // callback above ignores the events it receives.
        FoodSwitchApp.getInstance().setConnectivityListener(this);

        // Reports this screen to Analytics under the screen_data_install name, used as both screen
        // name and class override.
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_data_install), getResources().getString(R.string.screen_data_install));
    }

    /**
     * A two-button bottom sheet for the update choice. The first button is the update action. The
     * second button is keyed on its label text, so it acts only when the label equals the not_now
     * or skip_caps string; with any other label it does nothing and the sheet stays open. An empty
     * title or description hides that view.
     */
    public void twoButtonBottomSheetDialog(String titleText, String descriptionText, String button1Text, String button2Text) {
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title, description;
        Button btn1, btn2;
        LinearLayout linearDouble;
        RelativeLayout singleLayout;
        title = (TextView) dialogView.findViewById(R.id.title);
        description = (TextView) dialogView.findViewById(R.id.description);
        btn1 = (Button) dialogView.findViewById(R.id.btn1);
        btn2 = (Button) dialogView.findViewById(R.id.btn2);
        btn1.setText(button1Text);
        btn2.setText(button2Text);
        linearDouble = (LinearLayout) dialogView.findViewById(R.id.liner_double);
        singleLayout = (RelativeLayout) dialogView.findViewById(R.id.relative_single);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(dialogView);
        dialog.show();
        // Only touches outside the sheet are blocked. The sheet stays cancelable in other ways,
        // for example by Back, which leaves this screen with no routing.
        dialog.setCanceledOnTouchOutside(false);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                String appversion = PrefsWrapper.getString("AppVersion", "");
                // With no saved AppVersion or no previous country, the Play Store listing for this
                // package opens and this screen stays behind it. Otherwise a new database is
                // downloaded, or the no-internet sheet appears when offline.
                if (appversion.equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } else {
                    if (sessionManager.getPreviousCountry().equals("")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } else {
                        if (ConnectivityReceiver.isConnected()) {
                            downloadDBFile();
                        } else {
                            if (!isFinishing()) {
                                okNoInternet();
                            }
                        }
                    }
                }

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // not_now: with no recorded database version or no previous country, the screen
                // closes. Otherwise the current database loads through DBInstall without starting
                // the sync services.
                if (button2Text.equals(getResources().getString(R.string.not_now))) {
                    dialog.dismiss();
                    if (sessionManager.getDbDownlodVersion().equals("")) {
                        finish();
                    } else {
                        if (sessionManager.getPreviousCountry().equals("")) {
                            finish();
                        } else {
                            new DBInstall().execute();
                        }
                    }
                } else {
                    // skip_caps: keeps the current database, starting the same old-data, recents
                    // and list services as the other keep paths before DBInstall.
                    if (button2Text.equals(getResources().getString(R.string.skip_caps))) {
                        dialog.dismiss();
                        Intent intentOldDB = new Intent(WaitForDBLoadingActivity.this, GetDataFromOldDB.class);
                        startService(intentOldDB);

                        if (!sessionManager.getDocumentID().equals("")) {
                            //Call database helper
                            List recentArrayList = new ArrayList<>();
                            recentArrayList.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).findAllRecents());
                            if (recentArrayList.size() > 0) {
                                Intent recentDataStoreService = new Intent(WaitForDBLoadingActivity.this, RecentDataStoreService.class);
                                startService(recentDataStoreService);
                            } else {
                                Intent recentDataFetchService = new Intent(WaitForDBLoadingActivity.this, RecentDataFetchService.class);
                                startService(recentDataFetchService);
                            }

                            // List Sync
                            List list = new ArrayList<>();
                            list.addAll(BaseActionBar.getDatabaseHelperLocal(WaitForDBLoadingActivity.this).getLocalList());
                            if (list.size() > 0) {
                                Intent listDataStoreService = new Intent(WaitForDBLoadingActivity.this, ListDataStoreService.class);
                                startService(listDataStoreService);
                            } else {
                                Intent listDataFetchService = new Intent(WaitForDBLoadingActivity.this, ListDataFetchService.class);
                                startService(listDataFetchService);
                            }
                        }

                        new DBInstall().execute();
                    }
                }
            }
        });
        if (titleText.equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
        }
        if (descriptionText.equals("")) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(descriptionText);
            description.setVisibility(View.VISIBLE);
        }
        singleLayout.setVisibility(View.GONE);
        linearDouble.setVisibility(View.VISIBLE);
    }

    /**
     * A single-button bottom sheet used for errors and for the no-internet notice. The cross is
     * hidden for the ok and turn_on labels. The button acts only for the ok label, ignoring case:
     * online it reruns downloadConfigFile, and offline it closes the screen. With any other label
     * the button does nothing, and only the cross dismisses the sheet.
     */
    public void singleButtonBottomSheetDialog(String titleText, String descriptionText, String description2Text, String button1Text) {
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title, description, description2;
        Button btnSingleButton;
        LinearLayout linearDouble;
        RelativeLayout singleLayout, cross;
        title = (TextView) dialogView.findViewById(R.id.title);
        description = (TextView) dialogView.findViewById(R.id.description);
        description2 = (TextView) dialogView.findViewById(R.id.description2);
        cross = (RelativeLayout) dialogView.findViewById(R.id.cross);
        if (button1Text.equalsIgnoreCase(getResources().getString(R.string.ok)))
            cross.setVisibility(View.GONE);
        else if (button1Text.equals(getResources().getString(R.string.turn_on)))
            cross.setVisibility(View.GONE);
        else cross.setVisibility(View.VISIBLE);
        btnSingleButton = (Button) dialogView.findViewById(R.id.btnsingle);
        linearDouble = (LinearLayout) dialogView.findViewById(R.id.liner_double);
        singleLayout = (RelativeLayout) dialogView.findViewById(R.id.relative_single);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        btnSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (button1Text.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    if (ConnectivityReceiver.isConnected()) {
                        dialog.dismiss();
                        downloadConfigFile();
                    } else {
                        dialog.dismiss();
                        finish();
                    }
                }
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (titleText.equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
        }
        if (descriptionText.equals("")) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(descriptionText);
            description.setVisibility(View.VISIBLE);
        }
        if (description2Text.equals("")) {
            description2.setVisibility(View.GONE);
        } else {
            description2.setText(description2Text);
            description2.setVisibility(View.VISIBLE);
        }
        singleLayout.setVisibility(View.VISIBLE);
        linearDouble.setVisibility(View.GONE);
        btnSingleButton.setText(button1Text);
    }

    /**
     * Uses the ok label, which gives this sheet its retry-or-close behaviour.
     */
    public void okNoInternet() {
        singleButtonBottomSheetDialog(getResources().getString(R.string.no_internet), "", "", getResources().getString(R.string.ok));
    }

    /**
     * For example, "2000" gives 2000L.
     */
    private long stringToLong(String s) {
        long l = Long.parseLong(s);
        return l;
    }

    /**
     * Asks the product update URL for the count of product changes since lastUpdateProductData;
     * only the product timestamp is sent. Both the success and the failure path end in
     * checkUpdateSum.
     */
    private void checkServerUpdate(String lastUpdateProductData, String lastUpdateGroupData, String lastUpdateSwitchData) {
        UpdateClient.getCountProductUpdate(this, this.getString(R.string.product_update_url), lastUpdateProductData, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String ret = "";
                try {
                    // If UTF-8 decoding were unsupported, ret would stay empty and be passed to
                    // checkUpdateExist as is.
                    ret = new String(responseBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                flagProduct = JSONDecode.checkUpdateExist(ret);
                // UpdateServices pages by this total outside the AU-style countries.
                PrefsWrapper.setProductCount(flagProduct.getCount());
                checkUpdateSum();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure counts as no update: the count becomes 0 and the status 10, so
                // checkUpdateSum opens HostActivity.
                flagProduct.setCount(0);
                flagProduct.setStatusCode(10);
                checkUpdateSum();
            }
        });
    }

    /**
     * For example, a count of 12 opens DownloadActivity at once, while 0 or a failed request opens
     * HostActivity after 3 s.
     */
    private void checkUpdateSum() {
        if (flagProduct.getCount() > 0) {
            startDownloadActivity();
        } else {
            startHostActivity();
        }
    }

    /**
     * Opens DownloadActivity and finishes this screen without the 3 s delay used for HostActivity.
     */
    private void startDownloadActivity() {
        Intent in = new Intent(this, DownloadActivity.class);
        startActivity(in);
        finish();
    }

    /**
     * Builds the database_download analytics event. app_mode is added only when the folder equals
     * the dev, UAT or prod folder constant, and is left out otherwise.
     */
    private void sendDatabaseToFirebase(String country, String mFolderName, String mAppVersion, String mDatabaseDownLoadDate, String mDatabaseDownLoadVersion) {
        Bundle params = new Bundle();
        params.putString("country_database_downloaded", country);
        if (mFolderName.equals(Constants.DEV_FOLDER))
            params.putString("app_mode", Constants.DEV_FOLDER);
        else if (mFolderName.equals(Constants.UAT_FOLDER))
            params.putString("app_mode", Constants.UAT_FOLDER);
        else if (mFolderName.equals(Constants.PROD_FOLDER))
            params.putString("app_mode", Constants.PROD_FOLDER);

        params.putString("AppVersion", mAppVersion);
        params.putString("database_date", mDatabaseDownLoadDate);
        params.putString("database_version", mDatabaseDownLoadVersion);
        mFirebaseAnalytics.logEvent("database_download", params);
    }

    /**
     * Reads the version shown on this app's Play Store details page and compares it with the
     * installed versionName, writing the outer isSameVersionAsPlaystore. It keeps its own
     * currentVersion field, separate from the outer one.
     */
    public class GooglePlayStoreAppVersionNameLoader extends AsyncTask<String, Void, String> {

        String newVersion = "", currentVersion = "";
        String mStringCheckUpdate = "";
        boolean isVersionAvailabel, isAvailableInPlayStore;
        Context mContext;

        GooglePlayStoreAppVersionNameLoader(Context con) {
            this.mContext = con;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            Document document = null;
            try {
                isAvailableInPlayStore = true;

                // Without a network the request is skipped and "" is returned, while
                // isAvailableInPlayStore stays true, so onPostExecute compares the installed
                // version against an empty string.
                if (Utils.isNetworkAvailable(mContext)) {

                    // The request uses a 30 s timeout with a fixed desktop user agent and
                    // referrer, and asks for the English page so the "Current Version" label can
                    // be found.
                    document = Jsoup
                            .connect("https://play.google.com/store/apps/details?id="
                                    + mContext.getPackageName()
                                    + "&hl=en")
                            .timeout(30000)
                            .userAgent(
                                    "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                            .referrer("http://www.google.com").get();
                    if (document != null) {
                        // Scans each element whose own text contains "Current Version", and each
                        // sibling's text overwrites mStringCheckUpdate. The result is the text of
                        // the last sibling of the last match, or "" when nothing matches.
                        Elements element = document.getElementsContainingOwnText("Current Version");
                        for (Element ele : element) {
                            if (ele.siblingElements() != null) {
                                Elements sibElemets = ele.siblingElements();
                                for (Element sibElemet : sibElemets) {
                                    mStringCheckUpdate = sibElemet.text();
                                }
                            }
                        }

                    }

                }

                return mStringCheckUpdate;
            } catch (Exception e) {
                // Any failure marks the page as unavailable, so onPostExecute leaves the outer
                // flag unchanged. The Throwable catch also covers errors such as OutOfMemoryError.
                isAvailableInPlayStore = false;

                return mStringCheckUpdate;
            } catch (Throwable e) {
                isAvailableInPlayStore = false;
                return mStringCheckUpdate;
            }
        }


        @Override
        protected void onPostExecute(String onlineVersion) {
            // Only a fetch that did not throw updates the outer flag; for example, a page version
            // of 2.1 and an installed 2.1 give true.
            if (isAvailableInPlayStore) {


                this.newVersion = onlineVersion;
                checkApplicationCurrentVersion();
                if (currentVersion.equals(newVersion))
                    isSameVersionAsPlaystore = true;
                else
                    isSameVersionAsPlaystore = false;
            }
        }

        /**
         * The same as the outer method, but it goes through mContext and writes this loader's own
         * currentVersion.
         */
        public void checkApplicationCurrentVersion() {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(
                        mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            currentVersion = info.versionName;
            android.util.Log.e("currentVersion", currentVersion);
        }
    }

}
