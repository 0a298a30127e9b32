/*
 * Runs a started Android service that refreshes the local product group, product and switch tables
 * from the server on a background thread, while showing a progress notification. onStartCommand
 * posts the notification and starts an UpdateTask. The task reads the last update values from
 * SessionManager and picks a paging path by country. It pulls each table page by page through
 * UpdateClient, decodes each page with JSONDecode and writes it through DatabaseHelperCached. A
 * table counts as updated only when all its pages write, and only then is its session value set.
 * The static builder, manager and counts are shared between the notification methods and the task,
 * and showNotification must run before updateNotification or cancelNotification.
 */
package com.dalrodor.foodswitch.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ProductGroupItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.net.JSONDecode;
import com.dalrodor.foodswitch.net.UpdateClient;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;

/**
 * This Service is responsible for updating Products in database.
 */
@SuppressWarnings("ALL")
public class UpdateServices extends Service {

    /* on below line created a variable for firebase and string which is used to store version name. */
    FirebaseAnalytics mFirebaseAnalytics;
    String version;

    /**
     * One id is used to show, update and cancel, so each call replaces or removes the same
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 762;
    private static final String TAG = "UpdateServices";
    RemoteViews notificationView;
    /**
     * Assigned only in getComplexNotificationView, so it stays null until showNotification has
     * run; cancelNotification and updateNotification both depend on it.
     */
    static NotificationManager mNotificationManager;
    /**
     * Created in showNotification and reused by every later update; getComplexNotificationView
     * builds from it, so it must exist before that method runs.
     */
    static NotificationCompat.Builder mBuilder;
    /**
     * Static totals that downloadUpdate fills from PrefsWrapper; the non-AU download methods read
     * them to size their page loops.
     */
    private static int productCount;
    private static int groupCount;
    private static int switchCount;
    /**
     * Page size sent with every pull request, and the divisor in pagesFor.
     */
    private static final int limit_count = 500;

    /**
     * Throws NullPointerException if called before any notification was shown, because
     * mNotificationManager is set only in getComplexNotificationView.
     */
    public static void cancelNotification() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Besides building the layout, this posts mBuilder as it currently stands; callers then set
     * the returned views as content and post again, so the new message appears only on the second
     * notify.
     */
    public RemoteViews getComplexNotificationView(String message) {
        // Using RemoteViews to bind custom layouts into Notification
        notificationView = new RemoteViews(getPackageName(), R.layout.custom_noti);
        notificationView.setImageViewResource(R.id.icon, R.drawable.ic_launcher);
        notificationView.setTextViewText(R.id.tv_title, FoodSwitchApp.getAppContext().getResources().getString(R.string.foodSwitch_update));
        notificationView.setTextViewText(R.id.tv_title1, message);
        mNotificationManager =
                (NotificationManager) FoodSwitchApp.getAppContext().getSystemService(NOTIFICATION_SERVICE);
        // mBuilder must be non-null here, and this post still carries the previous content view.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        return notificationView;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "on Destroy " + "UploadServices");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the started form of the service is supported; any attempt to bind gets this
        // exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * In this function, services will be started and product updation from server
     * will be done here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        /* on below line initializing mFirebaseanalytics. */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(FoodSwitchApp.getAppContext());

        /* on below line printing log. */
        Log.d(TAG, "onStartCommand services " + "UploadServices");
        // mFirebaseAnalytics is set and the notification posted on the main thread before the
        // worker starts, so logProductUpdateDownload and updateNotification find them ready.
        showNotification();
        // Each start runs a new UpdateTask on its own thread, keeping network and database work
        // off the main thread.
        new Thread(new UpdateTask(this)).start();


        // If the process is killed mid-update, the system does not restart the service on its own;
        // the next explicit start runs the whole update again.
        return Service.START_NOT_STICKY;
    }

    public void showNotification() {
        NotificationManager mNotificationManager = (NotificationManager) FoodSwitchApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The id of the channel.
        String id = "channel-01";
        // The user-visible name of the channel.
        CharSequence name = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Channels exist only from Android O; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel with an id that already exists does not make a second channel, so
            // repeated starts reuse this one.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Must be assigned before getComplexNotificationView below, which calls mBuilder.build().
        mBuilder = new NotificationCompat.Builder(this, id);
        mBuilder.setSmallIcon(R.drawable.fs_noti);
        mBuilder.setColor(getResources().getColor(R.color.white));
        RemoteViews views = getComplexNotificationView(FoodSwitchApp.getAppContext().getResources().getString(R.string.update_started_in_background));
        mBuilder.setContent(views);
        // Second post, now with the custom content view set.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void updateNotification(String message) {
        // M and above use the custom layout; older versions fall back to the standard title and
        // text with the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBuilder.setSmallIcon(R.drawable.fs_noti);
            mBuilder.setColor(getResources().getColor(R.color.white));
            RemoteViews views = getComplexNotificationView(message);
            mBuilder = mBuilder.setContent(views);
        } else {
            mBuilder = mBuilder.setContentTitle(FoodSwitchApp.getAppContext().getResources().getString(R.string.foodSwitch_update))
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_launcher);
        }
        // Uses the static manager set during showNotification; this method is called from the
        // worker thread.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

    }

    /**
     * Thread class will be used for update updation from remote server to local sqlite
     * database. In this class, it will calculate, how many number of download
     * have to done based on data on servers.
     */
    private class UpdateTask implements Runnable {
        private DatabaseHelperCached databaseHelperCached;
        /**
         * Number of tables (0 to 3) whose pages all wrote in this run; run treats exactly 3 as
         * success.
         */
        private int statusSuccessUpdate;
        /**
         * Product total read from PrefsWrapper in the AU path after page 0; it sizes the remaining
         * pages and is sent to analytics.
         */
        int pullCount;
        SessionManager sessionManager;
        String version;
        /**
         * Read once at the start of run, so every page of a table is requested with the same
         * value, even after an earlier table's session value has been set.
         */
        private String lastUpdateDateProduct;
        private String lastUpdateDateGroup;
        private String lastUpdateDateSwitch;
        Context mContext;

        public UpdateTask(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            // The cached helper must exist before any download method writes.
            initDatabase();
            sessionManager = new SessionManager(mContext);
            lastUpdateDateProduct = sessionManager.getUpdateProductData();
            lastUpdateDateGroup = sessionManager.getUpdateGroupData();
            lastUpdateDateSwitch = sessionManager.getUpdateSwitchData();
            int statusUpdate;
            // Countries in this list take the AU path. It reads its page counts from PrefsWrapper
            // after its first page, not before.
            if (!Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI) &&
                    !Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND))
                statusUpdate = downloadUpdate();
            else
                statusUpdate = downloadUpdateForAU();

            // 3 means the group, product and switch tables each succeeded; anything less, even two
            // tables written, is reported as a failure.
            if (statusUpdate == 3) {
                updateNotification(getString(R.string.updated_successfully));
                Log.d("Update status", "successfull");

                /* on below line calling update recent table. */
                try {
                    // Started only after full success; an exception here is printed and swallowed
                    // so the cleanup below still runs.
                    Intent intent = new Intent(mContext, UpdateRecentTable.class);
                    startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                updateNotification(getString(R.string.database_update_was_not_successful));
                Log.d("Update status", "Unsuccessfull");
            }
            // Runs on both outcomes and before stopSelf, so the database leaves WAL mode whenever
            // the task ends normally.
            DatabaseHelperCached.disableWALMode();
            // Called from the worker thread once the work is done; the posted notification is not
            // removed by this call.
            stopSelf();
        }

        private void initDatabase() {
            databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(mContext);
        }

        /**
         * This function will be used for downloading update from server and then
         * in later stage, it will be populated to local database for offline
         * access.
         *
         * @return number of successfully updated tables
         */
        private int downloadUpdate() {
            // Reset because statusSuccessUpdate is a field that the download methods increment.
            statusSuccessUpdate = 0;
            // The totals that the last count check or pull stored (JSONDecode, WaitForDBLoadingActivity).
            groupCount = PrefsWrapper.getGroupCount();
            productCount = PrefsWrapper.getProductCount();
            switchCount = PrefsWrapper.getSwitchCount();
            // A count of zero or less means nothing to pull, so the table is credited without a
            // request and its session value is left as it was. For counts 0, 700 and 0, two
            // credits come free and the third depends on the product pages.
            if (groupCount > 0) {
                downloadAndUpdateGroup();
            } else {
                statusSuccessUpdate++;
            }
            if (productCount > 0) {
                downloadAndUpdateProducts();
            } else {
                statusSuccessUpdate++;
            }
            if (switchCount > 0) {
                downloadAndUpdateSwitch();
            } else {
                statusSuccessUpdate++;
            }
            return statusSuccessUpdate;
        }

        /**
         * This function will be used for downloading update from server and then
         * in later stage, it will be populated to local database for offline
         * access.
         *
         * @return number of successfully updated tables
         */
        private int downloadUpdateForAU() {
            statusSuccessUpdate = 0;

            // Order is group, products, switch, and each makes at least one request even when the
            // stored count is zero, because the count is read only after page 0.
            downloadAndUpdateGroupAU();

            downloadAndUpdateProductsAU();

            downloadAndUpdateSwitchAU();

            return statusSuccessUpdate;
        }

        private void downloadAndUpdateGroupAU() {
            ArrayList<ProductGroupItem> productGroupItem;
            int countSuccess = 0;
            // Page 0 is always requested here; whether its decode is null decides whether further
            // pages are pulled at all.
            String jsonResponseString = UpdateClient.getNewProductsSyncron(mContext, "/productGroups/pull", lastUpdateDateGroup, limit_count, 0);
            productGroupItem = JSONDecode.getUpdateGroupItems(jsonResponseString);

            try {
                // A null decode skips the write, and it also skips the later pages and the success
                // mark.
                if (productGroupItem != null) {
                    boolean isAlreadySucceed = databaseHelperCached.updateGroupProductTable(productGroupItem);
                    if (isAlreadySucceed) {
                        countSuccess++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Group count is read from preferences
            int groupCount = PrefsWrapper.getGroupCount();
            // The first page is already fetched; fetch the remaining pages that hold data
            if (productGroupItem != null) {
                // This local groupCount shadows the static one and holds what PrefsWrapper has
                // after page 0; pages 1 to pagesFor - 1 follow, so 1200 gives pages 1 and 2.
                for (int pageNo = 1; pageNo < pagesFor(groupCount); pageNo++) {
                    jsonResponseString = UpdateClient.getNewProductsSyncron(mContext, "/productGroups/pull", lastUpdateDateGroup, limit_count, pageNo);
                    productGroupItem = JSONDecode.getUpdateGroupItems(jsonResponseString);
                    try {
                        if (productGroupItem != null && databaseHelperCached.updateGroupProductTable(productGroupItem)) {
                            countSuccess++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            // Every page that holds data must write successfully.
            if (productGroupItem != null && countSuccess >= pagesFor(groupCount)) {
                sessionManager.setUpdateGroupData();
                statusSuccessUpdate++;
            }
        }

        private void downloadAndUpdateProductsAU() {
            int countSuccess = 0;
            ArrayList<ProductItem> mProductList;
            String jsonResponseString = UpdateClient.getNewProductsSyncron(mContext,
                    FoodSwitchApp.getAppContext().getResources().getString(R.string.product_update_url), lastUpdateDateProduct, limit_count, 0);
            mProductList = JSONDecode.getUpdateProductItem(jsonResponseString);
            try {
                if (mProductList != null) {
                    boolean isAlreadySucceed = databaseHelperCached.updateProductTable(mProductList);
                    if (isAlreadySucceed) {
                        countSuccess++;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            try {
                // Only the version name is used; if the lookup fails, version keeps its previous
                // value, which may be null.
                PackageInfo pInfo = FoodSwitchApp.getAppContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Read after page 0, as in the group path.
            pullCount = PrefsWrapper.getProductCount();

            /* on below line logging the product update download event. */
            logProductUpdateDownload(version, pullCount, limit_count);

            // A total of 500 or less fits in page 0, so the else branch checks only that page;
            // pullCount 300 needs countSuccess of at least 1.
            if (mProductList != null && pullCount > limit_count) {
                // The first page is already fetched; fetch the remaining pages
                int remainingCount = pullCount - limit_count;
                // Runs remainingCount / limit_count + 1 times and requests pageNo + 1, so page 0
                // is not fetched twice.
                for (int pageNo = 0; pageNo <= remainingCount / limit_count; pageNo++) {
                    jsonResponseString = UpdateClient.getNewProductsSyncron(mContext,
                            FoodSwitchApp.getAppContext().getResources().getString(R.string.product_update_url), lastUpdateDateProduct, limit_count, pageNo + 1);
                    mProductList = JSONDecode.getUpdateProductItem(jsonResponseString);
                    try {
                        if (mProductList != null) {
                            boolean isAlreadySucceed = databaseHelperCached.updateProductTable(mProductList);
                            if (isAlreadySucceed) {
                                countSuccess++;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                // Rule: every page that holds data must write successfully. For pullCount 1200,
                // three pages are fetched (0, 1, 2) and all three must succeed.
                if (countSuccess >= pagesFor(pullCount)) {
                    sessionManager.setUpdateProductData();
                    statusSuccessUpdate++;
                }
            } else {
                // With pullCount 0 or less, pagesFor gives 0, so only a non-null decode of page 0
                // is needed.
                if (mProductList != null && countSuccess >= pagesFor(pullCount)) {
                    sessionManager.setUpdateProductData();
                    statusSuccessUpdate++;
                }
            }
        }

        private void downloadAndUpdateSwitchAU() {
            ArrayList<ProductGroupSwitchItem> productGroupSwitchItem;
            String responseString = UpdateClient.getNewProductsSyncron(mContext, "/switch/pull", lastUpdateDateSwitch, limit_count,
                    0);
            productGroupSwitchItem = JSONDecode.getUpdateProductGroupSwitchItem(responseString);
            boolean isAlreadySucceed = false;
            if (productGroupSwitchItem != null) {
                isAlreadySucceed = databaseHelperCached.updateProductGroupSwitchTable(productGroupSwitchItem);
            }
            // The write of page 0 counts as the first success, the same start the group path gets.
            int countSuccess = isAlreadySucceed ? 1 : 0;
            // This local shadows the static switchCount. It works like the group check: every page
            // that holds data must write successfully.
            int switchCount = PrefsWrapper.getSwitchCount();
            if (productGroupSwitchItem != null) {
                // Pages 1 to pagesFor(switchCount) - 1; switchCount 1200 gives pages 1 and 2.
                for (int pageNo = 1; pageNo < pagesFor(switchCount); pageNo++) {
                    responseString = UpdateClient.getNewProductsSyncron(mContext, "/switch/pull", lastUpdateDateSwitch, limit_count,
                            pageNo);
                    productGroupSwitchItem = JSONDecode.getUpdateProductGroupSwitchItem(responseString);
                    if (productGroupSwitchItem != null && databaseHelperCached.updateProductGroupSwitchTable(productGroupSwitchItem)) {
                        countSuccess++;
                    }
                }
            }

            // As in the group path, a null decode on the last page fails the table.
            if (productGroupSwitchItem != null && countSuccess >= pagesFor(switchCount)) {
                sessionManager.setUpdateSwitchtData();
                statusSuccessUpdate++;
            }
        }

        private void downloadAndUpdateGroup() {
            ArrayList<ProductGroupItem> productGroupItem;
            int countSuccess = 0;
            // Pages run from 0 to groupCount / 500 inclusive. For 1200 that is three pages, and
            // all three must write successfully.
            for (int pageNo = 0; pageNo <= groupCount / limit_count; pageNo++) {
                // Paging starts at page 0 inside the loop, unlike the AU methods, which fetch page
                // 0 before reading the count.
                String jsonResponseString = UpdateClient.getNewProductsSyncron(mContext, "/productGroups/pull", lastUpdateDateGroup, limit_count, pageNo);
                productGroupItem = JSONDecode.getUpdateGroupItems(jsonResponseString);
                try {

                    if (productGroupItem != null) {
                        boolean isAlreadySucceed = databaseHelperCached.updateGroupProductTable(productGroupItem);
                        if (isAlreadySucceed) {
                            countSuccess++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            // For a count of 1000 the loop requests pages 0, 1 and 2 but pagesFor gives 2, so the
            // extra page may come back null or fail to write without blocking success.
            if (countSuccess >= pagesFor(groupCount)) {
                sessionManager.setUpdateGroupData();
                statusSuccessUpdate++;
            }
        }

        private void downloadAndUpdateSwitch() {
            int countSuccess = 0;
            ArrayList<ProductGroupSwitchItem> productGroupSwitchItem;
            // Same paging as groups: pages 0 through switchCount / 500, each page that holds data
            // required.
            for (int pageNo = 0; pageNo <= switchCount / limit_count; pageNo++) {
                // Uses the static switchCount that downloadUpdate set from PrefsWrapper.
                String jsonResponseString = UpdateClient.getNewProductsSyncron(mContext, "/switch/pull", lastUpdateDateSwitch, limit_count, pageNo);
                productGroupSwitchItem = JSONDecode.getUpdateProductGroupSwitchItem(jsonResponseString);
                boolean isAlreadySucceed = false;

                if (productGroupSwitchItem != null) {
                    isAlreadySucceed = databaseHelperCached.updateProductGroupSwitchTable(productGroupSwitchItem);

                    if (isAlreadySucceed) {
                        countSuccess++;
                    }
                }
            }
            // Success sets the switch session value and adds one to statusSuccessUpdate; a
            // shortfall leaves both unchanged.
            if (countSuccess >= pagesFor(switchCount)) {
                sessionManager.setUpdateSwitchtData();
                statusSuccessUpdate++;
            }
        }

        private void downloadAndUpdateProducts() {
            int countSuccess = 0;
            ArrayList<ProductItem> mProductList;
            // Same paging as groups: pages 0 through productCount / 500, each page that holds data
            // required.
            for (int pageNo = 0; pageNo <= productCount / limit_count; pageNo++) {
                // The product path comes from a string resource, while groups and switches use
                // literal paths.
                String jsonResponseString = UpdateClient.getNewProductsSyncron(mContext,
                        FoodSwitchApp.getAppContext().getResources().getString(R.string.product_update_url), lastUpdateDateProduct, limit_count, pageNo);
                mProductList = JSONDecode.getUpdateProductItem(jsonResponseString);

                try {
                    if (mProductList != null) {
                        boolean isAlreadySucceed = databaseHelperCached.updateProductTable(mProductList);
                        if (isAlreadySucceed) {
                            countSuccess++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            // Same rule as the group check: productCount 1200 needs three successful pages, 500
            // needs one.
            if (countSuccess >= pagesFor(productCount)) {
                sessionManager.setUpdateProductData();
                statusSuccessUpdate++;
            }
        }
    }

    /* This method logs the product update download event with the total product count and page limit */
    private void logProductUpdateDownload(String app_version, int total_product_count, int limit) {
        Bundle bundle = new Bundle();
        // The bundle carries the product total and the page size under keys from Constants.
        bundle.putInt(Constants.total_product_count, total_product_count);
        bundle.putInt(Constants.limit, limit);

        // mFirebaseAnalytics must already be set, which onStartCommand does before the worker
        // starts.
        mFirebaseAnalytics.logEvent(Constants.product_update_download, bundle);
    }

    /* Number of pages of limit_count items that hold the given count of records. */
    private static int pagesFor(int count) {
        // Ceiling division: 0 gives 0, 500 gives 1, 501 gives 2, 1200 gives 3.
        return (count + limit_count - 1) / limit_count;
    }
}
