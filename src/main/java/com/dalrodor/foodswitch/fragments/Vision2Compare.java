/*
 * Runs the camera screen that collects products for comparison. Each accepted barcode is looked up
 * in the cached product database and checked for nutrient data, status and food group. It is then
 * either added to the shared comparison map in Constants or rejected with a dialog. Reads arrive
 * through the BarcodeRetriever callbacks and pass a read-confirmation step and the comppare_enable
 * gate in onRetrieved; from there updateScannedLabelView hands them to the ScanTll AsyncTask,
 * whose onPostExecute picks the outcome. Accepted products go through checkItem; rejected ones are
 * written to local history and, when a session document ID exists, to Firestore. Dialog handlers
 * reopen the gate and restart the camera through onScanComplete, and camera permission state,
 * saved as 0, 1 or 2, decides between the permission panel, the system prompt and the app settings
 * page.
 */
package com.dalrodor.foodswitch.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.FilterActivity;
import com.dalrodor.foodswitch.activity.ScanCompareActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsCompareActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.models.GlobalGroups;
import com.dalrodor.foodswitch.models.ProductGroupItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.SwitchStatesMask;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PermissionsUtils;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class Vision2Compare extends BaseFragment implements BarcodeRetriever {
    /**
     * Log tag used by the Firestore success and failure listeners; the failed-scan listener passes
     * the same text as a literal.
     */
    private static final String TAG = "BarcodeMain";
    /**
     * Request codes echoed back into onRequestPermissionsResult. Codes 100 and 101 both ask only
     * for CAMERA and differ in whether a denial shows the permission panel.
     */
    public static final int MY_ALL_PERMISSION_CODE = 100;
    public static final int MY_CAMERA_PERMISSION_CODE = 101;
    public static final int MY_STORAGE_PERMISSION_CODE = 103;
    public static boolean stop_multiple_scan_flag;
    /**
     * Static, so shared by every instance of this fragment. True when camera permission was
     * missing at onCreateView. updateUIFromBackground then starts the camera and clears it once
     * permission appears.
     */
    public static boolean camre_permissions_enable_flag = false, compare;
    FirebaseFirestore FSdb;
    TextView barcode_value;
    BarcodeCapture barcodeCapture;
    public boolean first_barcode = false;
    MyReceiver myReceiver;
    AlertDialog alertDialog;
    private SessionManager sessionManager;
    /**
     * Static reference assigned in onCreateView and shown while ScanTll runs its lookup. It is
     * hidden again in onPostExecute for both the found and not-found outcomes.
     */
    public static ProgressBar prbar_splash_dwl;
    String compareTxt, doneTxt, msgBody;
    public static boolean itemNotfound_flag;
    private static int currentLabelToLabVision;
    private static int currentLabelToShow;
    /**
     * permission_request_code remembers which request produced the latest result.
     * setCameraPermissionStatus then shows the panel after a final denial only for the camera-only
     * request code 101.
     */
    boolean camera_permission, storage_permission;
    int permission_request_code;
    /**
     * Open at creation so the first confirmed read can start a lookup. Besides the scan flow,
     * setDefault and stopScanningOnAntherTab can set it from outside.
     */
    boolean comppare_enable = true;
    /**
     * Set to true by onStop and reset in onCreateView. While true, updateUIFromBackground rechecks
     * permission and restarts the camera on every resume or completed scan.
     */
    boolean flag = false;
    String barcode_compare = "";
    /**
     * Space-stripped barcode of the lookup in progress. It is the key for the duplicate check and
     * for checkItem's map entry, and dialogOnClickListener sends it to the new-product screen.
     */
    String mbarcode = "";
    /**
     * Static layout reference shared across instances through resetProdtcNotFoun; it is only valid
     * after onCreateView has run.
     */
    static RelativeLayout product_notfound_layout;
    TextView ask_permission;
    List<ScannedLabelItem> listData = new ArrayList<ScannedLabelItem>();
    /**
     * Starts as an empty ProductItem and is replaced by checkItem with each accepted product.
     * ScanTll compares its first four food-group characters with the next product's.
     */
    ProductItem lastScanProductItem = new ProductItem();
    boolean isFirst = false;
    /**
     * Stays null until checkItem accepts a product. While null, ScanTll accepts a product without
     * comparing status, NIP type or food group against an earlier one.
     */
    ProductItem productScannedPrev = null;
    /**
     * Read stage for onRetrieved: 0 before any read, 1 after the first, and 2 from then on. Once
     * at 2 it is never incremented again.
     */
    int counter = 0;
    /**
     * barcode_first, barcode_second and barcode_third hold raw values of the first, second and
     * later reads. barcode_scan is the space-stripped value that analytics events report.
     */
    String barcode_first = "";
    String barcode_second = "";
    String barcode_third = "";
    String final_barcode = "";
    String barcode_scan = "";
    private static DatabaseHelperLocal databaseHelperLocal;

    RelativeLayout overlay_layout;
    RelativeLayout coparePermissionTexttlayout;
    TextView txtOk;
    RelativeLayout permission_layout;
    TextView permission_ttitle;
    String filterName;
    String modeName;
    boolean isFragmentLoaded =false;
    int status;
    int niptype;
    SQLiteDatabase db;
    /**
     * Read from preferences once, when this fragment instance is built. When true, ScanTll
     * resolves group names through the global group table and leaves both display toggles false
     * instead of reading switch states.
     */
    public boolean IS_GCT_ENABLE = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);

    /**
     * Static, but it uses the layout captured by the most recent onCreateView; calling it before
     * any view exists throws a NullPointerException.
     */
    public static void resetProdtcNotFoun(){
        product_notfound_layout.setVisibility(View.GONE);
    }

    /**
     * Creates one shared helper on first use with the caller's context and returns that same
     * instance to every later caller, whatever context they pass.
     */
    public static DatabaseHelperLocal getDatabaseHelperLocal(Context context) {
        if(databaseHelperLocal ==null){
            databaseHelperLocal = new DatabaseHelperLocal(context);
        }
        return databaseHelperLocal;
    }

    /**
     * isFragmentLoaded flips to true the first time the fragment becomes visible and is never set
     * back to false here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Bitmap-based scans are ignored; only live camera reads through onRetrieved and
     * onRetrievedMultiple are handled.
     */
    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    /**
     * Builds the view and wires the scanner: the BarcodeCapture child fragment from the layout
     * gets this fragment as its retriever, so reads reach onRetrieved. It also resets the
     * comparison session and starts the permission flow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.compare_capture_vision, group, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // The scanner is a child fragment declared in the inflated layout. If it is absent, the
        // setRetrieval call below throws.
        barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
        scan_rel = (RelativeLayout) view.findViewById(R.id.scan_rel);
        barcode_value = (TextView) view.findViewById(R.id.barcode_value);
        barcodeCapture.setRetrieval(this);
        sessionManager = new SessionManager(getActivity());
        setHasOptionsMenu(true);
        // No dialog is considered open at start, so the first confirmed read is not blocked by the
        // isShownDialog check in onRetrieved.
        isShownDialog = false;
        prbar_splash_dwl = (ProgressBar) view.findViewById(R.id.prbar_splash_dwl);
        prbar_splash_dwl.setVisibility(View.GONE);
        product_notfound_layout = (RelativeLayout) view.findViewById(R.id.product_notfound_layout);
        overlay_layout = (RelativeLayout) view.findViewById(R.id.overlay_layout);
        permission_layout = (RelativeLayout) view.findViewById(R.id.permission_layout);
        permission_ttitle = (TextView) view.findViewById(R.id.permission_titleTxt);

        Typeface customTypeface1 = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_regular_text));
        permission_ttitle.setTypeface(customTypeface1);

        TextView titleTxt = (TextView) view.findViewById(R.id.titleTxt);
        TextView titleDesc = (TextView)view.findViewById(R.id.desctext);
        Typeface customTypeface = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_bold_text));
        titleTxt.setTypeface(customTypeface);
        titleDesc.setTypeface(customTypeface1);
        barcodeCapture.setShouldShowText(true);
        camera_permission = PermissionsUtils.cameraPermissionCheck(getActivity());
        ask_permission = (TextView) view.findViewById(R.id.ask_permission);
        ask_permission.setTypeface(customTypeface1);
        // Leaves scan mode and empties the shared comparison map, so every new view starts a fresh
        // comparison with zero products.
        Constants.isScanmode = false;
        Constants.emptyList();
        flag =false;
        // Must run after permission_layout is assigned, because initPermission hides that layout
        // when permission is already granted.
        initPermission();

        ask_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermisssion();
            }
        });

        return view;
    }

    /**
     * Handler for the ask-permission text. A stored status of 2 (denied with no rationale to show)
     * sends the user to this app's system settings page; any other status asks the system again.
     */
    private void checkPermisssion() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }
        // The value 1 written just above for a granted permission falls through to the else
        // branch, so a granted user gets a fresh request rather than the settings page.
        if (getUserSessionManager().getPermissionStatus("camerapermissionstatus") == 2) {
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getActivity().getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } else {
            requestPermissions();
        }
    }

    /**
     * requestPermissions to check Native Permission
     */
    private void requestPermissions() {
        // Both branches ask only for CAMERA. The code chosen, 101 when missing and 100 when
        // already granted, decides which branch of onRequestPermissionsResult runs and whether a
        // denial shows the panel.
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            checkNativePermissions(MY_CAMERA_PERMISSION_CODE);
        } else {
            checkNativePermissions(MY_ALL_PERMISSION_CODE);
        }
    }
    /**
     * Uses the fragment's requestPermissions, so the result comes back to this fragment's
     * onRequestPermissionsResult rather than only to the activity. Codes other than 100 and 101 do
     * nothing.
     */
    private void checkNativePermissions(int permissionCode) {
        try {
            switch (permissionCode) {
                case MY_ALL_PERMISSION_CODE:
                    requestPermissions(new String[]{Manifest.permission.CAMERA},MY_ALL_PERMISSION_CODE);
                    break;
                case MY_CAMERA_PERMISSION_CODE:
                    requestPermissions(new String[]{Manifest.permission.CAMERA},MY_CAMERA_PERMISSION_CODE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the camera permission state under camerapermissionstatus. It writes 0 when the system
     * says a rationale should be shown, 1 when granted (which also hides the panel and starts the
     * camera), and 2 otherwise, which covers a denial with no rationale to show.
     */
    private void setCameraPermissionStatus(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 0);
            updateUIBasedonPermission();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 1);
            permission_layout.setVisibility(View.GONE);
            setRefreshCamera();
        } else {
            PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 2);
            // After a final denial the panel is shown only for the camera-only request; a denial
            // under code 100 saves status 2 without changing the UI.
            if (permission_request_code == MY_CAMERA_PERMISSION_CODE) {
                updateUIBasedonPermission();
            }
        }
    }

    /**
     * Routes the result for either request code into setCameraPermissionStatus, which reads the
     * current grant state itself instead of using grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            permission_request_code = MY_CAMERA_PERMISSION_CODE;
            // The arrays can be empty when the request is interrupted, so nothing is saved in that
            // case.
            if (permissions.length > 0) {
                setCameraPermissionStatus(permissions[0]);
            }
        } else if (requestCode == MY_ALL_PERMISSION_CODE) {
            permission_request_code = MY_ALL_PERMISSION_CODE;
            if (grantResults.length > 0) {
                // Only entries named android.permission.CAMERA, compared without case, are
                // handled; any other permission in the result is skipped.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equalsIgnoreCase("android.permission.CAMERA")) {
                        setCameraPermissionStatus(permissions[i]);
                    }
                }
            }
        }
    }

    /**
     * Shows the permission panel. The explanatory text is set only while camera permission is
     * still missing; otherwise the panel keeps whatever text it had.
     */
    public void updateUIBasedonPermission() {
        permission_layout.setVisibility(View.VISIBLE);
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            permission_ttitle.setText(R.string.camera_permission_description);
        }
    }

    /**
     * Runs from onCreateView. With permission, it saves status 1 and hides the panel. Without it,
     * it flags the missing permission for updateUIFromBackground and immediately asks the system.
     */
    private void initPermission() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            camre_permissions_enable_flag = false;
            permission_layout.setVisibility(View.GONE);
        } else {
            camre_permissions_enable_flag = true;
            requestPermissions();
        }
    }

    /**
     * Assumes the host is ScanCompareActivity. Any exception, including a cast failure or no
     * action bar, is swallowed and leaves the bar unchanged.
     */
    @Override
    public void initActionBar() {
        try {
            if (((ScanCompareActivity) getActivity()).getSupportActionBar() != null) {
                ((ScanCompareActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.compare));
                ((ScanCompareActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.compare_icon_new);
                ((ScanCompareActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Makes the host rebuild its options menu so onCreateOptionsMenu below runs
                // against the new title state.
                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Clearing first means the host's items are replaced by the two inflated menus rather than
     * duplicated each time the menu is rebuilt.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(com.dalrodor.foodswitch.R.menu.scan_menu, menu);
        inflater.inflate(com.dalrodor.foodswitch.R.menu.common_menu, menu);
        MenuItem remote_config = menu.findItem(com.dalrodor.foodswitch.R.id.action_remote_config);
        MenuItem langugae = menu.findItem(com.dalrodor.foodswitch.R.id.action_langugae_settings);

        // The remote-config and language items are developer tools, hidden whenever
        // Constants.is_production is true.
        if (Constants.is_production) {
            remote_config.setVisible(false);
            langugae.setVisible(false);
        } else {
            remote_config.setVisible(true);
            langugae.setVisible(true);
        }
        menu.findItem(com.dalrodor.foodswitch.R.id.action_mode).setVisible(Constants.MODE_ENABLE_OR_DISABLE);
        menu.findItem(com.dalrodor.foodswitch.R.id.action_filter).setVisible(Constants.FILTER_ENABLE_OR_DISABLE);

        MenuItem logout_registration = menu.findItem(R.id.logout_or_registration);
        MenuItem my_account = menu.findItem(R.id.my_account);

        // A non-empty stored user email offers log out and account. An empty email offers log in
        // only when registration is configured as optional; otherwise the item keeps its menu-file
        // visibility.
        if (!sessionManager.getFirebaseUserEmail().equals("")) {
            logout_registration.setVisible(true);
            my_account.setVisible(true);
            logout_registration.setTitle(getResources().getString(R.string.log_out));
        } else if (sessionManager.getFirebaseUserEmail().equals("") && Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            logout_registration.setVisible(true);
            logout_registration.setTitle(getResources().getString(R.string.log_in));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by MyReceiver on each TAG_REFRESH broadcast. With permission it hides the not-found
     * layout and restarts the camera; without it, it shows the permission panel.
     */
    public void refresh() {
        if (PermissionsUtils.cameraPermissionCheck((ScanCompareActivity) getActivity())) {
            product_notfound_layout.setVisibility(View.GONE);
            setRefreshCamera();
        } else {
            refreshUpdateUi();
        }
    }

    /**
     * Re-registers this fragment as retriever, builds the camera source, then starts it 500 ms
     * later on the calling thread's looper. Start is thereby sequenced after the create call;
     * failures are only printed.
     */
    public void setRefreshCamera() {

        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(this);
                barcodeCapture.startCreateCameraSource();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        barcodeCapture.startCameraSource();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the permission panel and, only while camera permission is missing, sets its
     * explanation text.
     */
    public void refreshUpdateUi() {
        permission_layout.setVisibility(View.VISIBLE);
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            permission_ttitle.setText(R.string.camera_permission_description);
        }
    }

    /**
     * Lets the host open or close the lookup gate from outside, for example when another tab is
     * shown; false drops every read until something reopens it.
     */
    public void stopScanningOnAntherTab(boolean flag) {
        comppare_enable = flag;
    }

    /**
     * All work is posted to the UI thread because it touches handlers, views and dialogs.
     * comppare_enable is the gate for lookups: it is closed just before a lookup starts and
     * reopened by a dialog handler, stopScanningOnAntherTab(true), or a second read that does not
     * match the first or is dropped, so reads that arrive while a product is being checked are
     * dropped. Example: reads "A" then "A" start a lookup of
     * "A" on the second read.
     */
    @Override
    public void onRetrieved(final Barcode barcode) {
        // Posts to the UI thread using getActivity(), so a read delivered after the fragment is
        // detached throws a NullPointerException here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first read only refocuses the camera; a matching second read or any third read is looked up
                if (counter == 2) {
                    if (comppare_enable) {
                        comppare_enable = false;
                        // All three branches yield the same value, the third read with spaces
                        // removed. For example, "93 0012" becomes "930012", whichever earlier read
                        // it matches.
                        barcode_third = barcode.rawValue;
                        if (barcode_third.equals(barcode_first)) {
                            barcode_scan = barcode_third.replace(" ", "");
                        } else if (barcode_third.equals(barcode_second)) {
                            barcode_scan = barcode_third.replace(" ", "");
                        } else {
                            barcode_scan = barcode_third.replace(" ", "");
                        }
                        System.out.print("Techlet---Counter- " + counter + "barcode - " + barcode_scan);
                        Log.v("TAG", barcode.rawValue);
                        Log.v("TAG", barcode.displayValue);
                        // mbarcode must be set before updateScannedLabelView, which uses it for
                        // both the duplicate check and the ScanTll lookup.
                        mbarcode = barcode_scan;
                        // When a dialog is already showing, the gate closed above stays closed and
                        // no lookup starts; a dialog handler is what reopens it.
                        if (barcode != null && getActivity() != null && !isShownDialog) {
                            updateScannedLabelView();
                        }
                    }
                } else {
                    // The first read is stored and never looked up, whatever the gate state. After
                    // 100 ms the camera source is rebuilt and a tap is simulated at the fixed
                    // point (356, 785).
                    if (counter == 0) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                barcodeCapture.createCameraSource(true, false);
                                barcodeCapture.onTap(356f, 785f);
                            }
                        }, 100);
                        barcode_first = barcode.rawValue;
                        Log.d("barcode_first", barcode_first);
                        System.out.print("barcode..---Counter- " + counter + "barcode - " + barcode_scan);
                    } else {
                        // With the gate closed, the second read is dropped, but counter still
                        // advances to 2 below. Every later read is then treated as a third read.
                        if (comppare_enable) {
                            comppare_enable = false;
                            barcode_second = barcode.rawValue;
                            // Two identical reads confirm the barcode. For example, "A" then "A"
                            // looks up "A", while "A" then "B" triggers no lookup.
                            if (barcode_first.equals(barcode_second)) {
                                final_barcode = barcode_first;
                                barcode_scan = final_barcode.replace(" ", "");
                                mbarcode = barcode_scan;
                                // This return leaves run() before counter++ below, so counter
                                // stays 1 and the next read is compared against barcode_first
                                // again.
                                if (barcode == null || getActivity() == null || isShownDialog) {
                                    comppare_enable = true;
                                    return;
                                }
                                updateScannedLabelView();
                            } else {
                                comppare_enable = true;
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        barcodeCapture.createCameraSource(true, false);
                                        barcodeCapture.onTap(356f, 785f);
                                    }
                                }, 100);
                            }
                            System.out.print("barcode..---Counter- " + counter + "barcode - " + barcode_scan);
                            Log.d("barcode_second", barcode_second);
                        }
                    }
                    // Runs for the first and second reads only; the counter == 2 branch never
                    // increments, so counter stays at 2 from then on.
                    counter++;
                }

            }
        });

    }

    /**
     * Shown once at least two products are collected. Done closes the gate and opens the
     * comparison screen; Scan reopens the gate and restarts scanning through onScanComplete. An
     * empty title leaves the dialog untitled.
     */
    private void showAlertForCompareAfterSecond(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(!title.equalsIgnoreCase(""))
        {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                comppare_enable = false;
                showCompareLabelCompare();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.scan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                comppare_enable = true;
                onScanComplete();
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Keeps the dialog in alertDialog so onPause can dismiss it. Only dialogs built here or in
     * showAlertYesSkip are tracked this way.
     */
    private void showAlertOk(Context context, String title, String description, DialogInterface.OnClickListener proceed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(description);
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), proceed);
        alertDialog = null;
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reopens the lookup gate and restarts scanning before dismissing the dialog.
     */
    DialogInterface.OnClickListener dialogOnClickListener1 = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            comppare_enable = true;
            onScanComplete();
            dialog.dismiss();
        }
    };

    /**
     * Entry point for a confirmed barcode held in mbarcode. A barcode already in the comparison
     * map is not looked up again; any other barcode starts a ScanTll lookup.
     */
    public void updateScannedLabelView() {
        if (isBarcodeAlreadyScanned(mbarcode)) {
            // With two or more products collected, the duplicate message also offers Done to open
            // the comparison. With fewer, only an OK dialog is shown.
            if (Constants.comapreproductsList.size() >= 2) {
                showAlertForCompareAfterSecond("", getString(R.string.duplicate_scan_after_second));
            } else {
                // The gate reopens before the duplicate dialog appears, not in its button handler,
                // so reads can start lookups while it is on screen.
                comppare_enable = true;
                Utils.showAlertOk(getActivity(), "", getString(R.string.duplicate_scan), dialogOnClickListenerScanned);
            }
        } else {
            // A new task is created for each lookup, because an AsyncTask instance can be executed
            // only once.
            ScanTll scanTll1 = new ScanTll(mbarcode);
            scanTll1.execute();
        }
    }

    /**
     * Logs a Scan analytics event. productFound and productDisplayed are sent as "TRUE" or "FALSE"
     * strings, and scanType is "1" or "2". The mode and filter names are resolved from session
     * settings first.
     */
    private void sendBarcodeToFirebase(String barcode, String productFound, String productDisplayed, int hcDisplayed, String scanType) {
        // Only label types 0 and 1 set modeName. Any other value keeps the name from an earlier
        // call, or null if there was none.
        switch (sessionManager.getLabelType()) {
            case 0:
                modeName = getResources().getString(R.string.traffic_light_labels);
                break;
            case 1:
                modeName = getResources().getString(R.string.mode_GA_health_star_ratings);
                break;
        }
        // Filter indexes 0 to 5 map to the six switch names. Any other index keeps the previous
        // filterName field value.
        switch (sessionManager.getFilter()) {
            case 0:
                filterName = getResources().getString(R.string.foodswitch);
                break;
            case 1:
                filterName = getResources().getString(R.string.saltswitch);
                break;
            case 2:
                filterName = getResources().getString(R.string.glutenswitch);
                break;
            case 3:
                filterName = getResources().getString(R.string.fatswitch);
                break;
            case 4:
                filterName = getResources().getString(R.string.energyswitch);
                break;
            case 5:
                filterName = getResources().getString(R.string.sugarswitch);
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("filter", filterName);
        bundle.putString("mode", modeName);
        bundle.putString("product_found", productFound);
        bundle.putString("product_displayed", productDisplayed);
        bundle.putString("type", scanType);
        bundle.putInt("product_hc_displayed", hcDisplayed);
        // Sends the production flag in upper case, "TRUE" or "FALSE".
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        // The external ID is added only when the boolean resource access_code_screen is true. It
        // is read from the PREFS_NAME preferences, with a literal fallback when LOGIN_CODE is
        // absent.
        if (FoodSwitchApp.getAppContext().getResources().getBoolean(R.bool.access_code_screen)) {
            bundle.putString("external_id", getContext().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).getString("LOGIN_CODE", "111-ASG-222"));
        }
        mFirebaseAnalytics.logEvent("Scan", bundle);
    }

    /**
     * Looks up the barcode it was built with on a worker thread and decides the outcome on the UI
     * thread. An outcome either adds the product through checkItem or records the scan as failed
     * and explains why in a dialog.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {
        String barcode;

        public ScanTll(String barcode) {
            this.barcode = barcode;
        }

        /**
         * Shows the progress bar before the worker thread starts; a missing bar is caught and
         * printed rather than stopping the lookup.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Any exception from the cached database, including a host that is not
         * ScanCompareActivity, is turned into a null result. That makes it look like a barcode not
         * in the database.
         */
        protected ProductItem doInBackground(String... strings) {
            ProductItem productItem;
            try {
                productItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().findProductsForBarcode(barcode);
            } catch (Exception e) {
                e.printStackTrace();
                productItem = null;
            }
            return productItem;
        }

        /**
         * Tries to accept a product by testing, in order: a food group code longer than three
         * characters, a positive group id, status 3, a NIP type in {0,1,4,5,6,7}, no negative
         * per-100 nutrient, and then the checks for the active label type. Every outcome ends in a
         * dialog; most failures first record the scan locally and in Firestore.
         */
        protected void onPostExecute(final ProductItem product) {
            super.onPostExecute(product);
            if (product != null) {
                prbar_splash_dwl.setVisibility(View.GONE);
                // More than three characters guarantees that the substring(0, 4) calls further
                // down cannot go out of range.
                if (product.getFood_group_code().length() > 3) {
                    if (product.getId_group() > 0) {
                        boolean IS_Hsr_Toggle_ENABLE = false;
                        boolean IS_Tll_Toggle_ENABLE = false;
                        // In GCT mode the getDnsDetails result is not used, and both toggles stay
                        // false, so the toggle-on rejection branches are never taken.
                        if (IS_GCT_ENABLE) {
                            ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getDnsDetails(product.getFood_group_code(), getFilterName(), getModeName(), "en");

                        } else {
                            // The group's switch state combined with the label type decides
                            // whether HSR or TLL display is enabled. An enabled toggle makes the
                            // product fail below.
                            ProductGroupSwitchItem switchItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getProductGroupSwitch(product.getId_group());
                            IS_Hsr_Toggle_ENABLE = SwitchStatesMask.showHSR(sessionManager.getLabelType(), switchItem.getState());
                            IS_Tll_Toggle_ENABLE = SwitchStatesMask.showTLL(sessionManager.getLabelType(), switchItem.getState());
                        }
                        if (product != null) {
                            if (product.getStatus() == 3) {
                                // Any NIP type outside {0, 1, 4, 5, 6, 7} fails at once. For
                                // example, type 2 or 3 takes this branch.
                                if (product.getNip_type() != 1 && product.getNip_type() != 5 && product.getNip_type() != 0 && product.getNip_type() != 4 && product.getNip_type() != 6 && product.getNip_type() != 7) {
                                    // Common failure sequence: a failed-scan document goes to
                                    // Firestore only when a session document ID exists, the scan
                                    // is stored in local history, analytics records it as not
                                    // found and not displayed, and a dialog explains the
                                    // rejection.
                                    if (!sessionManager.getDocumentID().equals("")) {
                                        pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                    }
                                    // New history rows get the latest row's ord plus one. For
                                    // example, latest ord 4 gives ord 5. An empty history, seen as
                                    // a blank latest barcode, starts at ord 1.
                                    ScannedLabelItem scannedLabelItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                    if (scannedLabelItem.getBarcode().equals("")) {
                                        BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                    } else {
                                        BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                    }
                                    sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                    // With two or more products already collected, the failure
                                    // dialog also offers Done to open the comparison. Otherwise it
                                    // is an OK dialog that resumes scanning.
                                    if (Constants.comapreproductsList.size() >= 2) {
                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                    } else {
                                        Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                    }
                                } else if (checkAllNips(product)) {
                                    // Label type 1 runs the HSR checks; any other label type runs
                                    // the TLL checks in the else branch.
                                    if (sessionManager.getLabelType() == 1) {
                                        double is_required = product.getHsr_score();
                                        // && binds tighter than ||, so this is (score < 0 and
                                        // status 3 and group > 0) or serving unit < 0. Status and
                                        // group are already known to hold here, so it reduces to a
                                        // negative score or a negative serving unit.
                                        if (is_required < 0 && product.getStatus() == 3 && product.getId_group() > 0 || product.getServing_unit() < 0) {
                                            if (!sessionManager.getDocumentID().equals("")) {
                                                pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                            }
                                            ScannedLabelItem scannedLabelItem1 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                            if (scannedLabelItem1.getBarcode().equals("")) {
                                                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                            } else {
                                                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem1.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                            }
                                            if (Constants.comapreproductsList.size() >= 2) {
                                                showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                            } else {
                                                Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                            }
                                        } else {
                                            // Only when HSR display is not enabled for the group
                                            // can the product be accepted; otherwise it fails in
                                            // the else branch.
                                            if (!IS_Hsr_Toggle_ENABLE) {
                                                // With an earlier accepted product, the new one must
                                                // match its status, NIP type and four-character food
                                                // group prefix. Without one, the product is checked
                                                // only for its points value.
                                                if (productScannedPrev != null) {
                                                    if (productScannedPrev.getStatus() == product.getStatus() && productScannedPrev.getNip_type() == product.getNip_type()) {
                                                        // Compares the first four food-group characters. For
                                                        // example, a code "1101x" after "1101y" matches,
                                                        // while "1102x" after "1101y" shows the
                                                        // cannot-compare dialog.
                                                        if ((lastScanProductItem.getFood_group_code().substring(0, 4)).equalsIgnoreCase(product.getFood_group_code().substring(0, 4))) {
                                                            // A points value of -9999 rejects the product; any
                                                            // other value logs a found scan and adds the product
                                                            // through checkItem.
                                                            if (product.getHsr_points() != -9999) {
                                                                sendBarcodeToFirebase(barcode_scan, "TRUE", "TRUE", 0, "1");
                                                                checkItem(product);
                                                            } else {
                                                                if (!sessionManager.getDocumentID().equals("")) {
                                                                    pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                                }
                                                                ScannedLabelItem scannedLabelItem2 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                                if (scannedLabelItem2.getBarcode().equals("")) {
                                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                                } else {
                                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem2.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                                }
                                                                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                                if (Constants.comapreproductsList.size() >= 2) {
                                                                    showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                                } else {
                                                                    Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                                }
                                                            }
                                                        } else {
                                                            // Food group mismatch: only analytics is logged.
                                                            // Unlike the other failures, nothing goes to local
                                                            // history or Firestore, and the product is not
                                                            // added.
                                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                            String trim_sub_catg_name = "";
                                                            // Resolves the previous product's group name, from
                                                            // the global group table in GCT mode and the product
                                                            // group table otherwise. A missing group becomes the
                                                            // literal text "null", which the checks below treat
                                                            // like an empty name.
                                                            if (IS_GCT_ENABLE) {
                                                                GlobalGroups   productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getGlobalGroups(lastScanProductItem.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null){
                                                                    trim_sub_catg_name=productGroupItem.getName();
                                                                    if(trim_sub_catg_name.contains("-")){
                                                                        // Removes every dash followed by a space. For
                                                                        // example, "Bread - White" becomes "Bread White",
                                                                        // while "Bread-White" has no "- " and stays
                                                                        // unchanged.
                                                                        trim_sub_catg_name = trim_sub_catg_name.replace("- ", "");
                                                                    }
                                                                }else {
                                                                    trim_sub_catg_name ="null";
                                                                }
                                                            }else {
                                                                ProductGroupItem productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getProductGroup(lastScanProductItem.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null){
                                                                    trim_sub_catg_name=productGroupItem.getName();
                                                                    if(trim_sub_catg_name.contains("-")){
                                                                        trim_sub_catg_name = trim_sub_catg_name.replace("- ", "");
                                                                    }
                                                                }else {
                                                                    trim_sub_catg_name ="null";
                                                                }
                                                            }
                                                            // Stored in a field, although it is used only within
                                                            // this branch, to build the message below.
                                                            firstProductName = trim_sub_catg_name;
                                                            String trim_top_catg_name = "";
                                                            if (IS_GCT_ENABLE) {
                                                                GlobalGroups productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getGlobalGroups(product.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null) {
                                                                    trim_top_catg_name = productGroupItem.getName();
                                                                    if(trim_top_catg_name.contains("-")) {
                                                                        trim_top_catg_name = trim_top_catg_name.replace("- ", "");
                                                                    }
                                                                } else {
                                                                    trim_top_catg_name = "null";
                                                                }
                                                            }else {
                                                                ProductGroupItem productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getProductGroup(product.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null) {
                                                                    trim_top_catg_name = productGroupItem.getName();
                                                                    if(trim_top_catg_name.contains("-")) {
                                                                        trim_top_catg_name = trim_top_catg_name.replace("- ", "");
                                                                    }
                                                                } else {
                                                                    trim_top_catg_name = "null";
                                                                }
                                                            }
                                                            final String topProductName = trim_top_catg_name;
                                                            if (Constants.comapreproductsList.size() >= 2) {
                                                                // The names appear in the message only when both
                                                                // groups resolved to a real name; otherwise a
                                                                // generic cannot-compare text is used.
                                                                if((!firstProductName.equalsIgnoreCase("") &&  !firstProductName.equalsIgnoreCase("null"))&&(!topProductName.equalsIgnoreCase("") &&  !topProductName.equalsIgnoreCase("null"))){
                                                                    // Arabic and Chinese locales listed here get the
                                                                    // generic text without group names. Every other
                                                                    // locale gets the HTML message that quotes both
                                                                    // names in bold.
                                                                    if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                                                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                    }else if (Locale.getDefault().toString().equals("zh_HK") || Locale.getDefault().toString().equals("zh_TC")) {
                                                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                    } else{
                                                                        // Example: previous group "Bread" and current "Milk"
                                                                        // produce the first text, then "Bread" bold and
                                                                        // quoted, the second text, then "Milk" bold and
                                                                        // quoted, then the third text.
                                                                        String msg = getResources().getString(R.string.only_similar_product_compare_with_done1) + "<b> \"" + firstProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare_with_done2) + "<b> \"" + topProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare_with_done3);
                                                                        String dialogTitle = getResources().getString(R.string.title_products_cannot_be_compared);
                                                                        // Uses the Spanned variant of the Done/Scan dialog
                                                                        // so the bold markup built above is rendered.
                                                                        showAlertForCompareAfterSecond1(dialogTitle, Html.fromHtml(msg));
                                                                    }

                                                                }else{
                                                                    showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                }
                                                            } else {
                                                                if((!firstProductName.equalsIgnoreCase("") &&  !firstProductName.equalsIgnoreCase("null"))&&(!topProductName.equalsIgnoreCase("") &&  !topProductName.equalsIgnoreCase("null"))){
                                                                    if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                                                                        // With fewer than two products, the Arabic locales
                                                                        // get an OK dialog while the Chinese locales get the
                                                                        // Done/Scan dialog.
                                                                        Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.only_similar_product_compare), dialogOnClickListenerOk);
                                                                    } else if (Locale.getDefault().toString().equals("zh_HK") || Locale.getDefault().toString().equals("zh_TC")) {
                                                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                    } else{
                                                                        String msg = getResources().getString(R.string.only_similar_product_compare1) + "<b> \"" + firstProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare2) + "<b> \"" + topProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare3);
                                                                        String dialogTitle = getResources().getString(R.string.title_products_cannot_be_compared);
                                                                        Utils.showAlertOk1(getActivity(), dialogTitle, Html.fromHtml(msg), dialogOnClickListenerOk);
                                                                    }
                                                                }else{
                                                                    Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.only_similar_product_compare), dialogOnClickListenerOk);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // A status or NIP type that differs from the
                                                        // previous accepted product fails with the common
                                                        // sequence.
                                                        if (!sessionManager.getDocumentID().equals("")) {
                                                            pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                        }
                                                        ScannedLabelItem scannedLabelItem3 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                        if (scannedLabelItem3.getBarcode().equals("")) {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        } else {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem3.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        }
                                                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                        if (Constants.comapreproductsList.size() >= 2) {
                                                            showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                        } else {
                                                            Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                        }
                                                    }
                                                } else {
                                                    // First product of the session: only the -9999
                                                    // points check applies before it is accepted.
                                                    if (product.getHsr_points() != -9999) {
                                                        sendBarcodeToFirebase(barcode_scan, "TRUE", "TRUE", 0, "1");
                                                        checkItem(product);
                                                    } else {
                                                        if (!sessionManager.getDocumentID().equals("")) {
                                                            pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                        }
                                                        ScannedLabelItem scannedLabelItem4 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                        if (scannedLabelItem4.getBarcode().equals("")) {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        } else {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem4.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        }
                                                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                        if (Constants.comapreproductsList.size() >= 2) {
                                                            showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                        } else {
                                                            Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // HSR display enabled for the group: the scan fails.
                                                // With two or more products, this Done/Scan dialog
                                                // uses the shorter message without the done wording.
                                                if (!sessionManager.getDocumentID().equals("")) {
                                                    pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                }
                                                ScannedLabelItem scannedLabelItem5 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                if (scannedLabelItem5.getBarcode().equals("")) {
                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                } else {
                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem5.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                }
                                                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                if (Constants.comapreproductsList.size() >= 2) {
                                                    showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare));
                                                } else {
                                                    Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                }
                                            }
                                        }
                                    } else {
                                        // Non-HSR labels: a negative serving unit fails the scan.
                                        // Analytics scan type is "2" while type is 1 and "1"
                                        // otherwise.
                                        if (product.getServing_unit() < 0) {
                                            if (!sessionManager.getDocumentID().equals("")) {
                                                pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                            }
                                            ScannedLabelItem scannedLabelItem6 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                            if (scannedLabelItem6.getBarcode().equals("")) {
                                                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                            } else {
                                                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem6.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                            }
                                            // type is set to 1 by checkItem when the first product
                                            // is added and reset to 0 by showCompareLabelCompare.
                                            // So, for example, a failed scan after the first
                                            // product is accepted logs scan type "2".
                                            if (type == 1) {
                                                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                            } else {
                                                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                            }
                                            if (Constants.comapreproductsList.size() >= 2) {
                                                showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare));
                                            } else {
                                                Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                            }
                                        } else {
                                            // Only when TLL display is not enabled for the group
                                            // can the product be accepted. The branches below
                                            // mirror the HSR ones, but take the analytics scan
                                            // type from the type field.
                                            if (!IS_Tll_Toggle_ENABLE) {
                                                if (productScannedPrev != null) {
                                                    if (productScannedPrev.getStatus() == product.getStatus() && productScannedPrev.getNip_type() == product.getNip_type()) {
                                                        if ((lastScanProductItem.getFood_group_code().substring(0, 4)).equalsIgnoreCase(product.getFood_group_code().substring(0, 4))) {
                                                            // The same -9999 points check gates acceptance under
                                                            // TLL labels.
                                                            if (product.getHsr_points() != -9999) {
                                                                if (type == 1) {
                                                                    sendBarcodeToFirebase(barcode_scan, "TRUE", "TRUE", 0, "2");
                                                                } else {
                                                                    sendBarcodeToFirebase(barcode_scan, "TRUE", "TRUE", 0, "1");
                                                                }
                                                                checkItem(product);
                                                            } else {
                                                                if (!sessionManager.getDocumentID().equals("")) {
                                                                    pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                                }
                                                                ScannedLabelItem scannedLabelItem7 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                                if (scannedLabelItem7.getBarcode().equals("")) {
                                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                                } else {
                                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem7.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                                }
                                                                if (type == 1) {
                                                                    sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                                                } else {
                                                                    sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                                }
                                                                if (Constants.comapreproductsList.size() >= 2) {
                                                                    showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                                } else {
                                                                    // The OK dialog is skipped when the fragment is
                                                                    // detached, so the gate stays as it is until
                                                                    // something else reopens it.
                                                                    if (getActivity() != null) {
                                                                        Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Food group mismatch under TLL labels: analytics
                                                            // only, with no history record or Firestore push.
                                                            if (type == 1) {
                                                                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                                            } else {
                                                                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                            }
                                                            String trim_sub_catg_name = "";
                                                            // Group name lookup as in the HSR branch: global
                                                            // table in GCT mode, a missing group becomes "null",
                                                            // and "- " is removed.
                                                            if (IS_GCT_ENABLE) {
                                                                GlobalGroups productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getGlobalGroups(lastScanProductItem.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null) {
                                                                    trim_sub_catg_name = productGroupItem.getName();
                                                                    if(trim_sub_catg_name.contains("-")){
                                                                        trim_sub_catg_name = trim_sub_catg_name.replace("- ", "");
                                                                    }
                                                                } else {
                                                                    trim_sub_catg_name = "null";
                                                                }
                                                            }else {
                                                                ProductGroupItem productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getProductGroup(lastScanProductItem.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null) {
                                                                    trim_sub_catg_name = productGroupItem.getName();
                                                                    if(trim_sub_catg_name.contains("-")){
                                                                        trim_sub_catg_name = trim_sub_catg_name.replace("- ", "");
                                                                    }
                                                                } else {
                                                                    trim_sub_catg_name = "null";
                                                                }
                                                            }
                                                            firstProductName = trim_sub_catg_name;
                                                            String trim_top_catg_name = "";
                                                            if (IS_GCT_ENABLE) {
                                                                GlobalGroups   productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getGlobalGroups(product.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null){
                                                                    trim_top_catg_name=productGroupItem.getName();
                                                                    if(trim_top_catg_name.contains("-")){
                                                                        trim_top_catg_name = trim_top_catg_name.replace("- ", "");
                                                                    }
                                                                }else {
                                                                    trim_top_catg_name ="null";
                                                                }
                                                            }else {
                                                                ProductGroupItem productGroupItem = ((ScanCompareActivity) getActivity()).getDatabaseHelperCached().getProductGroup(product.getFood_group_code().substring(0, 4));
                                                                if (productGroupItem != null){
                                                                    trim_top_catg_name=productGroupItem.getName();
                                                                    if(trim_top_catg_name.contains("-")){
                                                                        trim_top_catg_name = trim_top_catg_name.replace("- ", "");
                                                                    }
                                                                }else {
                                                                    trim_top_catg_name ="null";
                                                                }
                                                            }
                                                            final String topProductName = trim_top_catg_name;
                                                            if (Constants.comapreproductsList.size() >= 2) {
                                                                if((!firstProductName.equalsIgnoreCase("") &&  !firstProductName.equalsIgnoreCase("null"))&&(!topProductName.equalsIgnoreCase("") &&  !topProductName.equalsIgnoreCase("null"))){
                                                                    if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                                                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                    }else if (Locale.getDefault().toString().equals("zh_HK") || Locale.getDefault().toString().equals("zh_TC")) {
                                                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                    }else  {
                                                                        String msg = getResources().getString(R.string.only_similar_product_compare_with_done1) + "<b> \"" + firstProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare_with_done2) + "<b> \"" + topProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare_with_done3);
                                                                        String dialogTitle = getResources().getString(R.string.title_products_cannot_be_compared);
                                                                        showAlertForCompareAfterSecond1(dialogTitle, Html.fromHtml(msg));
                                                                    }

                                                                }else{
                                                                    showAlertForCompareAfterSecond("", getResources().getString(R.string.only_similar_product_compare_with_done));
                                                                }
                                                            } else {
                                                                // With fewer than two products, every locale here
                                                                // gets an OK dialog. Only the non-listed locales get
                                                                // the bold group-name message.
                                                                if (getActivity() != null) {
                                                                    if((!firstProductName.equalsIgnoreCase("") &&  !firstProductName.equalsIgnoreCase("null"))&&(!topProductName.equalsIgnoreCase("") &&  !topProductName.equalsIgnoreCase("null"))){
                                                                        if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                                                                            Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.only_similar_product_compare), dialogOnClickListenerOk);
                                                                        }else if (Locale.getDefault().toString().equals("zh_HK") || Locale.getDefault().toString().equals("zh_TC")) {
                                                                            Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.only_similar_product_compare), dialogOnClickListenerOk);
                                                                        }else {
                                                                            String msg = getResources().getString(R.string.only_similar_product_compare1) + "<b> \"" + firstProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare2) + "<b> \"" + topProductName + "\"</b>" + getResources().getString(R.string.only_similar_product_compare3);
                                                                            String dialogTitle = getResources().getString(R.string.title_products_cannot_be_compared);
                                                                            Utils.showAlertOk1(getActivity(), dialogTitle, Html.fromHtml(msg), dialogOnClickListenerOk);
                                                                        }
                                                                    }else{
                                                                        Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.only_similar_product_compare), dialogOnClickListenerOk);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // A status or NIP type that differs from the
                                                        // previous accepted product fails with the common
                                                        // sequence.
                                                        if (!sessionManager.getDocumentID().equals("")) {
                                                            pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                        }
                                                        ScannedLabelItem scannedLabelItem8 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                        if (scannedLabelItem8.getBarcode().equals("")) {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        } else {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem8.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        }
                                                        if (type == 1) {
                                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                                        } else {
                                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                        }
                                                        if (Constants.comapreproductsList.size() >= 2) {
                                                            showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                        } else {
                                                            if (getActivity() != null) {
                                                                Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // First product under TLL labels: accepted unless
                                                    // its points value is -9999.
                                                    if (product.getHsr_points() != -9999) {
                                                        if (type == 1) {
                                                            sendBarcodeToFirebase(barcode_scan, "TRUE", "TRUE", 0, "2");
                                                        } else {
                                                            sendBarcodeToFirebase(barcode_scan, "TRUE", "TRUE", 0, "1");
                                                        }
                                                        checkItem(product);
                                                    } else {
                                                        if (!sessionManager.getDocumentID().equals("")) {
                                                            pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                        }
                                                        ScannedLabelItem scannedLabelItem9 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                        if (scannedLabelItem9.getBarcode().equals("")) {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        } else {
                                                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem9.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                        }
                                                        if (type == 1) {
                                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                                        } else {
                                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                        }
                                                        if (Constants.comapreproductsList.size() >= 2) {
                                                            showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                        } else {
                                                            if (getActivity() != null) {
                                                                Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // TLL display enabled for the group: the scan fails
                                                // with the common sequence.
                                                if (!sessionManager.getDocumentID().equals("")) {
                                                    pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                                }
                                                ScannedLabelItem scannedLabelItem10 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                                if (scannedLabelItem10.getBarcode().equals("")) {
                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                } else {
                                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem10.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                                }
                                                if (type == 1) {
                                                    sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                                } else {
                                                    sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                                }
                                                if (Constants.comapreproductsList.size() >= 2) {
                                                    showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                                } else {
                                                    if (getActivity() != null) {
                                                        Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // At least one per-100 nutrient value is negative: the scan
                                    // fails with the common sequence.
                                    if (!sessionManager.getDocumentID().equals("")) {
                                        pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                    }
                                    ScannedLabelItem scannedLabelItem11 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                    if (scannedLabelItem11.getBarcode().equals("")) {
                                        BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                    } else {
                                        BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem11.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                    }
                                    if (type == 1) {
                                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                    } else {
                                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                    }
                                    if (Constants.comapreproductsList.size() >= 2) {
                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                    } else {
                                        if (getActivity() != null) {
                                            Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                        }
                                    }
                                }
                            } else {
                                // Status other than 3: the local history row is written before the
                                // Firestore push, the reverse of the order used in the other
                                // failure paths.
                                ScannedLabelItem scannedLabelItem12 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                                if (scannedLabelItem12.getBarcode().equals("")) {
                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                } else {
                                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem12.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                                }
                                if (!sessionManager.getDocumentID().equals("")) {
                                    pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                                }
                                // Status 7 gets a titled non-food message in an OK dialog, shown
                                // without regard to how many products are collected.
                                if (product.getStatus() == 7) {
                                    if (type == 1) {
                                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                    } else {
                                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                    }
                                    if (getActivity() != null) {
                                        Utils.showAlertOk(getActivity(), getResources().getString(R.string.product_search), getResources().getString(R.string.non_food), dialogOnClickListenerOk);
                                    }
                                } else {
                                    if (Constants.comapreproductsList.size() >= 2) {
                                        if (type == 1) {
                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                        } else {
                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                        }
                                        showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                                    } else {
                                        if (type == 1) {
                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "2");
                                        } else {
                                            sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                                        }
                                        if (getActivity() != null) {
                                            Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        // Group id of zero or less: the scan fails with the common sequence,
                        // always with analytics scan type "1".
                        if (!sessionManager.getDocumentID().equals("")) {
                            pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                        }
                        ScannedLabelItem scannedLabelItem14 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                        if (scannedLabelItem14.getBarcode().equals("")) {
                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                        } else {
                            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem14.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                        }
                        sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                        if (Constants.comapreproductsList.size() >= 2) {
                            showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                        } else {
                            // Only a missing string resource is caught here; other exceptions from
                            // the dialog still propagate.
                            try {
                                if (getActivity() != null) {
                                    Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Food group code of three characters or fewer: the scan is stored and pushed
                    // but no analytics event is sent. The OK dialog is shown even when two or more
                    // products are collected.
                    if (!sessionManager.getDocumentID().equals("")) {
                        pushDataToFiresStoreHuo(product.getBarcode(), product.getName());
                    }
                    ScannedLabelItem scannedLabelItem15 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                    if (scannedLabelItem15.getBarcode().equals("")) {
                        BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                    } else {
                        BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.getName(), Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem15.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                    }
                    Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                }

            } else {
                // Barcode not in the database: it is logged to analytics, pushed to Firestore with
                // an empty name, and stored through insertNotInDbProduct with group 0 and empty
                // name and flags.
                prbar_splash_dwl.setVisibility(View.GONE);
                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0, "1");
                if (!sessionManager.getDocumentID().equals("")) {
                    pushDataToFiresStoreHuo(barcode, "");
                }
                ScannedLabelItem scannedLabelItem17 = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                if (scannedLabelItem17.getBarcode().equals("")) {
                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(barcode, "", Utils.getCurrentTimestamp(), 0, 1, "", "");
                } else {
                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(barcode, "", Utils.getCurrentTimestamp(), 0, (scannedLabelItem17.getOrd() + 1), "", "");
                }
                if (Constants.comapreproductsList.size() >= 2) {
                    showAlertForCompareAfterSecond("", getResources().getString(R.string.sorry_not_this_time_product_compare_with_done));
                } else {
                    Utils.showAlertOk(getActivity(), "", getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
                }

            }
        }
    }



    /**
     * Adds an accepted product to the shared comparison map under mbarcode and records it for
     * recents on a background task. It then asks whether to keep scanning, or, at exactly ten
     * products, offers only the comparison.
     */
    public void checkItem(ProductItem product) {
        if (Constants.comapreproductsList.size() == 0) {
            // The first product of a session sets type to 1, so later analytics events use scan
            // type "2" until the comparison screen is opened.
            isFirst = true;
            type = 1;
            this.lastScanProductItem = product;
            // The map is keyed by barcode, so a repeated key would replace its entry;
            // updateScannedLabelView already keeps known barcodes from reaching this point.
            Constants.comapreproductsList.put(mbarcode, product);
            // Both previous-product references point to the same accepted item, and ScanTll uses
            // them for the next product's status, NIP type and food group checks.
            productScannedPrev = product;
            new insertProductInScannedLabelsForRecents().execute(product);
            showAlertForCompare(isFirst, Constants.comapreproductsList.size());
        } else {
            isFirst = false;
            this.lastScanProductItem = product;
            Constants.comapreproductsList.put(mbarcode, product);
            productScannedPrev = product;
            new insertProductInScannedLabelsForRecents().execute(product);
            // The tenth product triggers the limit dialog instead of the keep-scanning prompt. For
            // example, going from 9 to 10 entries shows only Done.
            if (Constants.comapreproductsList.size() == 10) {
                showCompareLimitReached();
            } else {
                showAlertForCompare(isFirst, Constants.comapreproductsList.size());
            }

        }

    }

    /**
     * True when NIP type, status and the first four food-group characters all match the last
     * accepted product. Both codes must have at least four characters or substring throws.
     */
    private boolean isBarcdoewithSameNipTypeAndStatus(ProductItem product) {
        return (lastScanProductItem.getNip_type() == product.getNip_type()) && lastScanProductItem.getStatus() == product.getStatus() && lastScanProductItem.getFood_group_code().substring(0,4).equalsIgnoreCase(product.getFood_group_code().substring(0,4));
    }

    /**
     * A barcode counts as scanned only when the shared map holds a non-null product for it.
     */
    public boolean isBarcodeAlreadyScanned(String barcode) {
        ProductItem product = Constants.comapreproductsList.get(barcode);
        if (product != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the shared static map itself, so callers see and can change the live comparison set.
     */
    public HashMap<String , ProductItem> getCompareProduct() {
        return Constants.comapreproductsList;
    }

    /**
     * Picks the unavailable-product text for HSR (1) or TLL (0) labels; any other label type gets
     * null.
     */
    private String showMessage(int nipType) {
        if (sessionManager.getLabelType() == 1) {
            return getResources().getString(R.string.hsr_product_unable);
        }
        if (sessionManager.getLabelType() == 0) {
            return getResources().getString(R.string.tll_product_unable);
        }
        return null;
    }

    /**
     * In scan mode with filter 2, which sendBarcodeToFirebase maps to the gluten switch name, or
     * outside scan mode, it empties the comparison, hides the scan area and closes the gate.
     * Otherwise it shows the scan area and opens the gate.
     */
    public void setDefault() {
        if (Constants.isScanmode) {
            if (sessionManager.getFilter() == 2) {
                Constants.emptyList();
                coparePermissionTexttlayout.setVisibility(View.VISIBLE);
                scan_rel.setVisibility(View.INVISIBLE);
                comppare_enable = false;
            } else {
                coparePermissionTexttlayout.setVisibility(View.GONE);
                scan_rel.setVisibility(View.VISIBLE);
                comppare_enable = true;
            }
        } else {
            Constants.emptyList();
            coparePermissionTexttlayout.setVisibility(View.VISIBLE);
            scan_rel.setVisibility(View.INVISIBLE);
            comppare_enable = false;
        }
    }

    /**
     * Records an accepted product for recents on a worker thread. With a session document ID it
     * goes to Firestore; otherwise it goes to local history with the next ord.
     */
    private class insertProductInScannedLabelsForRecents extends AsyncTask<ProductItem, Void, Void> {

        protected Void doInBackground(ProductItem... strings) {
            ProductItem product = strings[0];
            if (!sessionManager.getDocumentID().equals("")) {
                // Pushes only when the barcode differs from the last one pushed, which the session
                // stores. For example, accepting barcode X twice in a row sends one Firestore
                // document.
                if (sessionManager.getFBBarcode().equals("") || !sessionManager.getFBBarcode().equals(product.getBarcode())) {
                    sessionManager.setFBBarcode(product.getBarcode());
                    pushDataToFiresStore(product.getBarcode(), product.name);
                }
            } else {
                ScannedLabelItem scannedLabelItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                if (scannedLabelItem.getBarcode().equals("")) {
                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.name, Utils.getCurrentTimestamp(), product.getId_group(), 1, String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                } else {
                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(product.getBarcode(), product.name, Utils.getCurrentTimestamp(), product.getId_group(), (scannedLabelItem.getOrd() + 1), String.valueOf(product.getIsVegetarian()), String.valueOf(product.getGluten_status()));
                }
            }
            return null;
        }
    }

    /**
     * Adds a successful-scan document (scan_failed false, Firestore Timestamp) to the recents
     * collection under the configured folder prefix. The result is only logged.
     */
    private void pushDataToFiresStore(String barcode, String productName) {
        Date currentTime = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(currentTime);
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", sessionManager.getDocumentID());
        user.put("gtin", barcode);
        user.put("product_name", productName);
        user.put("scanned_datetime", timestamp);
        user.put("scan_failed", false);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String COLLECTION_PATH = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS;
        db.collection(COLLECTION_PATH).add(user).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
                com.dalrodor.foodswitch.util.Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                com.dalrodor.foodswitch.util.Log.w(TAG, "Error adding document");
            }
        });
    }

    /**
     * Adds a failed-scan document (scan_failed true, plain Date) to the same recents collection.
     * On success, the new document's ID is saved in the session as the recent ID.
     */
    private void pushDataToFiresStoreHuo(String barcode, String productName) {
        Date currentTime = Calendar.getInstance().getTime();
        FSdb = FirebaseFirestore.getInstance();
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", sessionManager.getDocumentID());
        user.put("gtin", barcode);
        user.put("product_name", productName);
        user.put("scanned_datetime", currentTime);
        user.put("scan_failed", true);
        String COLLECTION_PATH = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS;
        FSdb.collection(COLLECTION_PATH).add(user).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
                com.dalrodor.foodswitch.util.Log.d("BarcodeMain", "DocumentSnapshot added with ID: " + documentReference.getId());
                sessionManager.setRecentID(documentReference.getId());
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                com.dalrodor.foodswitch.util.Log.w("BarcodeMain", "Error adding document");
            }
        });
    }

    /**
     * Detaches the scanner before opening the single-product details screen with parent 0, so no
     * reads reach this fragment while that screen is open.
     */
    private void showLabel(String barcode) {
        isShownDialog = false;
        removeOnResultListener();
        Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putInt("parent", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the comparison screen and finishes the host activity; type goes back to 0 first so the
     * next session starts with scan type "1". If starting fails, the camera is restarted instead.
     */
    private void showCompareLabelCompare() {
        type = 0;
        try {
            Intent intent = new Intent(getActivity(), ScannedLabelDetailsCompareActivity.class);
            // CLEAR_TOP removes any activities above an existing comparison screen instance in the
            // task instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("parent", 1);
            intent.putExtra("FROM_SCREEN","compareScan");
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
            setRefreshCamera();
        }
    }

    /*
     * This method is to show alert for compare confirmation
     */
    private void showAlertForCompare(boolean isFirst, int size) {
        // After the first product, the positive button is labelled Exit with exit text. After
        // later products it is labelled Done with scan-again text, and the negative button is
        // always Scan.
        if (!isFirst) {
            compareTxt = getResources().getString(R.string.scan);
            doneTxt = getResources().getString(R.string.done);
            msgBody = getResources().getString(R.string.scan_compare);
        } else {
            compareTxt = getResources().getString(R.string.scan);
            doneTxt = getResources().getString(R.string.exit);
            msgBody = getResources().getString(R.string.exit_compare);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The title carries the product count. Arabic locales put the title text first, then the
        // count, then a fixed Arabic suffix; other locales put the count directly before the title
        // text, for example "3" followed by it.
        if(Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
            builder.setTitle(getResources().getString(R.string.scan_compare_title_new_more) + " "+size+" "+"منتجات من 10");
        }else{
            builder.setTitle(size+getResources().getString(R.string.scan_compare_title_new_more) );
        }
        builder.setMessage(msgBody);

        builder.setCancelable(false);
        builder.setPositiveButton(doneTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // With one product there is nothing to compare, so the positive button empties the
                // comparison and finishes the activity instead of opening the comparison screen.
                if (Constants.comapreproductsList.size() == 1) {
                    Constants.emptyList();
                    getActivity().finish();
                } else {
                    dialog.dismiss();
                    comppare_enable = false;
                    showCompareLabelCompare();
                }
            }
        });

        // Scan reopens the gate and restarts the camera, so the next confirmed read becomes the
        // next candidate.
        builder.setNegativeButton(compareTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                comppare_enable = true;
                onScanComplete();
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown at ten products. Its only button opens the comparison screen, so scanning cannot
     * continue. Arabic locales get a fixed Arabic prefix before the message text.
     */
    private void showCompareLimitReached() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(Locale.getDefault().toString().equalsIgnoreCase("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
            builder.setMessage("تمّ التقاط عدد 10 "+getResources().getString(R.string.maximum_product_captured));
        }else{
            builder.setMessage(getResources().getString(R.string.maximum_product_captured));
        }
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                showCompareLabelCompare();
                comppare_enable = false;
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Counts negative per-100 values among sugars, saturated fat, fat, energy and sodium, and
     * returns true only when the count is zero. For example, one missing value, stored as
     * negative, gives false.
     */
    private boolean checkAllNips(ProductItem product) {
        int count = 0;
        if (product.getSugars_100() < 0)
            count += 1;
        if (product.getSat_fat_100() < 0)
            count += 1;
        if (product.getFat_100() < 0)
            count += 1;
        if (product.getEnergy_100_kj() < 0)
            count += 1;
        if (product.getSodium_100() < 0)
            count += 1;
        return (count > 0 ? false : true);

    }

    /**
     * Checks six per-serve values and returns true when at most one is negative. For example, only
     * salt negative gives true, while salt and sodium both negative give false.
     */
    private boolean checkAllNipsForMesaage(ProductItem product) {
        int count = 0;
        if (product.getSugars_serve() < 0)
            count += 1;
        if (product.getSat_fat_serve() < 0)
            count += 1;
        if (product.getFat_serve() < 0)
            count += 1;
        if (product.getEnergy_serve_kj() < 0)
            count += 1;
        if (product.getSodium_serve() < 0)
            count += 1;
        if (product.getSalt_serve() < 0)
            count += 1;
        return count <= 1;
    }

    /**
     * Button handler for the duplicate-scan dialog: it clears the dialog flag, reopens the gate
     * and restarts scanning.
     */
    DialogInterface.OnClickListener dialogOnClickListenerScanned = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            isShownDialog = false;
            comppare_enable = true;
            onScanComplete();

        }
    };

    /**
     * Reattaches this fragment and starts the existing camera source; unlike setRefreshCamera, it
     * does not rebuild the source first.
     */
    public void setOnResultListener() {
        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(this);
                barcodeCapture.startCameraSource();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches this fragment as retriever and stops camera retrieval, so reads stop arriving;
     * setOnResultListener undoes both.
     */
    public void removeOnResultListener() {

        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(null);
                barcodeCapture.stopCameraRetrival();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a numbered list of the barcodes in frame after the selected one's value. For example,
     * two graphics append "1. X" and "2. Y", each ending in a newline.
     */
    @Override
    public void onRetrievedMultiple(final Barcode closetToClick, final List<BarcodeGraphic> barcodeGraphics) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getActivity().getResources().getString(R.string.code_selected) + closetToClick.displayValue + getActivity().getResources().getString(R.string.other) + getActivity().getResources().getString(R.string.code_in_frame);
                for (int index = 0; index < barcodeGraphics.size(); index++) {
                    Barcode barcode = barcodeGraphics.get(index).getBarcode();
                    message += (index + 1) + ". " + barcode.displayValue + "\n";
                }
            }
        });

    }

    /**
     * Any retrieval failure shows the same long toast; the reason text is not displayed.
     */
    @Override
    public void onRetrievedFailed(String reason) {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
    }


    /**
     * Registered for local TAG_REFRESH broadcasts while resumed or after a scan completes; each
     * broadcast re-runs refresh.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }

    }

    /**
     * Picks a NIP-specific message: for HSR labels (1), types 2 and 4 share one constant and type
     * 3 has its own; other labels use the TLL constants. Any other type, for example 1, falls back
     * to the variety string.
     */
    private String getNipSpecificMessage243(int nipType) {
        if (sessionManager.getLabelType() == 1) {
            if (nipType == 2 || nipType == 4) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_HSR24;
            } else if (nipType == 3) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_HSR3;
            }
        } else {
            if (nipType == 2 || nipType == 4) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_TLL24;
            } else if (nipType == 3) {
                return Constants.MESSAGE_SPECIFIC_NIP_TYPE_TLL3;
            }
        }

        return getActivity().getResources().getString(R.string.tll_product_variety);
    }

    /**
     * Re-registers the refresh receiver, rechecks camera and permission state through
     * updateUIFromBackground, and clears the dialog flag each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_scan), getResources().getString(R.string.screen_scan));
        currentLabelToShow = sessionManager.getLabelType();
        // Unregistering first keeps at most one receiver registered, even when onResume and
        // onScanComplete run back to back.
        unregisterRefreshReceiver();
        myReceiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, new IntentFilter("TAG_REFRESH"));
        updateUIFromBackground();
        isShownDialog = false;
    }

    /**
     * Unregisters and clears the receiver so a second call does nothing.
     */
    private void unregisterRefreshReceiver() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }

    /**
     * Resumes scanning after a dialog: it re-registers the receiver, rechecks camera state, and
     * reattaches this fragment to the scanner so reads arrive again.
     */
    public void onScanComplete() {
        currentLabelToShow = sessionManager.getLabelType();
        unregisterRefreshReceiver();
        myReceiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, new IntentFilter("TAG_REFRESH"));
        updateUIFromBackground();
        setOnResultListener();
        isShownDialog = false;
    }

    @Override
    public void onStop() {
        // Marks that the fragment has been stopped, so the next updateUIFromBackground restarts
        // the camera and rechecks permission.
        super.onStop();
        flag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts stop reaching refresh while paused. Only the dialog tracked in alertDialog is
        // dismissed; other dialogs built in this class are not tracked.
        unregisterRefreshReceiver();
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scanner and stops retrieval so reads stop being delivered to this fragment
        // once it is destroyed.
        stopScanning();
    }

    /**
     * After a stop, it restarts the camera when permission is granted or shows the explained
     * permission panel. Before any stop, it acts only when permission was missing at creation and
     * has since been granted.
     */
    private void updateUIFromBackground() {
        if (flag) {
            if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
                setRefreshCamera();
                permission_layout.setVisibility(View.GONE);
            } else {
                permission_layout.setVisibility(View.VISIBLE);
                if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
                    permission_ttitle.setText(R.string.camera_permission_description);
                }
            }
        } else {
            if (camre_permissions_enable_flag) {
                if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
                    camre_permissions_enable_flag = false;
                    setRefreshCamera();
                    permission_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Like removeOnResultListener, but it also turns off multiple-barcode scanning before stopping
     * retrieval.
     */
    public void stopScanning() {
        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(null);
                barcodeCapture.setSupportMultipleScan(false);
                barcodeCapture.stopCameraRetrival();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode key for the label type: "tll" for 0, "hsr" for 1, and an empty string for anything
     * else.
     */
    private String getModeName() {
        if (sessionManager.getLabelType() == 0) {
            return "tll";
        } else if (sessionManager.getLabelType() == 1) {
            return "hsr";
        }
        return "";
    }

    /**
     * Maps the active filter's title to a short key such as "classic" or "salt" by comparing it,
     * ignoring case, with the localized switch names. An unmatched title gives an empty string; an
     * out-of-range filter index throws.
     */
    private String getFilterName() {
        String filterTitle = Constants.FILTER_TITLE[sessionManager.getFilter()];
        if (filterTitle != null && filterTitle.equalsIgnoreCase(getResources().getString(R.string.foodswitch))) {
            return "classic";
        } else if (filterTitle != null && filterTitle.equalsIgnoreCase(getResources().getString(R.string.saltswitch))) {
            return "salt";
        } else if (filterTitle != null && filterTitle.equalsIgnoreCase(getResources().getString(R.string.glutenswitch))) {
            return "gluten";
        } else if (filterTitle != null && filterTitle.equalsIgnoreCase(getResources().getString(R.string.fatswitch))) {
            return "fat";
        } else if (filterTitle != null && filterTitle.equalsIgnoreCase(getResources().getString(R.string.EnergySwitch))) {
            return "energy";
        } else if (filterTitle != null && filterTitle.equalsIgnoreCase(getResources().getString(R.string.sugarswitch))) {
            return "sugar";
        }
        return "";
    }

    /**
     * Analytics scan-type selector: 1 after the first product of a session is added, 0 after the
     * comparison screen opens.
     */
    private int type = 0;

    /**
     * Both buttons share dialogOnClickListener, which tells them apart by button id. The dialog is
     * kept in alertDialog and both buttons are coloured rgb(0, 122, 255) after it is shown.
     */
    private void showAlertYesSkip(String title, String desc) {
        int blue = Color.rgb(0, 122, 255);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(desc);
        builder.setCancelable(false).setPositiveButton(getActivity().getResources().getString(R.string.ok), dialogOnClickListener)
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), dialogOnClickListener);
        alertDialog = null;
        alertDialog = builder.create();
        alertDialog.show();

        Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTextColor(blue);
        }

        Button positve = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positve != null) {
            positve.setTextColor(blue);


        }

    }

    /**
     * Closes the gate before opening the filter screen, so reads stay dropped until something
     * reopens it.
     */
    private void showAlertIfFilterGluten() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.filter_gluten_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(getActivity().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                comppare_enable = false;
                dialog.cancel();
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * OK handler shared by the failure dialogs: it clears the dialog flag, reopens the gate and
     * restarts scanning through onScanComplete.
     */
    DialogInterface.OnClickListener dialogOnClickListenerOk = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            isShownDialog = false;
            comppare_enable = true;
            onScanComplete();

        }
    };

    /**
     * Set false by onCreateView, onResume, onScanComplete and the dialog handlers. While true, a
     * confirmed read in onRetrieved does not start a lookup.
     */
    private boolean isShownDialog = false;

    /**
     * Cancel resumes scanning. OK detaches the scanner and opens the new-product screen for
     * mbarcode, but only when mbarcode is not empty.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
                isShownDialog = false;
                comppare_enable = true;
                onScanComplete();
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                isShownDialog = false;
                if (!mbarcode.equalsIgnoreCase("")) {
                    removeOnResultListener();
                    startNewSendIntent(mbarcode);
                }
                dialog.cancel();
            }

        }
    };
    boolean scanFirstBarcoce = false;

    /**
     * Stores the barcode in vBarcode and shows the not-this-time OK dialog, whose handler resumes
     * scanning.
     */
    private void addProductsRoutines(String barcode) {
        vBarcode = barcode;
        Utils.showAlertOk(getActivity(), "", getActivity().getResources().getString(R.string.sorry_not_this_time_product_compare), dialogOnClickListenerOk);
    }

    private String vBarcode = "";

    /**
     * Opens the new-product screen with the barcode under "data" and status 0.
     */
    private void startNewSendIntent(String barcodeValue) {
        Intent intent = new Intent(getActivity(), SendNewActivity.class);
        intent.putExtra("data", barcodeValue);
        intent.putExtra("status", 0);
        getActivity().startActivity(intent);
    }

    RelativeLayout scan_rel;
    /**
     * Name of the previous product's food group, shown in the cannot-compare message.
     */
    public String firstProductName;
    /**
     * Same Done/Scan dialog as showAlertForCompareAfterSecond, but it takes a Spanned message so
     * the bold group names from Html.fromHtml are rendered.
     */
    private void showAlertForCompareAfterSecond1(String title, Spanned message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(!title.equalsIgnoreCase(""))
        {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                comppare_enable = false;
                showCompareLabelCompare();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.scan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                comppare_enable = true;
                onScanComplete();
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
