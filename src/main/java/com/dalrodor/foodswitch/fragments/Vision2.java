/*
 * Runs the camera barcode-scanning screen. A BarcodeCapture child fragment delivers readings to
 * onRetrieved, which waits until two readings agree and then hands the code to the ScanTll task
 * for a local product lookup. A found product goes through updateScannedLabelView and
 * checkforMessageinDB, which show a category or generic message sheet or open the label screen
 * through showLabel, where users without a document ID get a daily scan allowance kept in
 * preferences; an unknown code goes to triggerHelpusOut. Scans are written to the local history
 * and, with a document ID, to Firestore, and unshowable results are logged to Firebase Analytics.
 * Camera permission, first-run tooltip overlays and a local refresh broadcast are handled around
 * this flow, with result delivery switched off before each lookup and re-armed from onResume or
 * setRefreshCamera.
 */
package com.dalrodor.foodswitch.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.FilterActivity;
import com.dalrodor.foodswitch.activity.ModeActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsCompareActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.SwitchStatesMask;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PermissionsUtils;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

/**
 * Implements BarcodeRetriever so the BarcodeCapture child can call back onRetrieved,
 * onRetrievedMultiple, onRetrievedFailed and onBitmapScanned once this fragment is registered
 * through setRetrieval(this).
 */
public class Vision2 extends BaseFragment implements BarcodeRetriever {
    /**
     * Request code of the last permission result, recorded in onRequestPermissionsResult;
     * setCameraPermissionStatus shows the turn-on sheet after a denial without rationale only when
     * this equals MY_CAMERA_PERMISSION_CODE.
     */
    int permission_request_code;
    public boolean first_barcode = false;
    private static final String TAG = "BarcodeMain";
    BarcodeCapture barcodeCapture;
    TextView barcode_value, ask_permission;
    BottomSheetDialog bottomSheetDialog;

    /**
     * Static so the static renderScreen helpers can reach it; these static views point at the most
     * recently created view hierarchy, so the helpers only work after onCreateView has run.
     */
    public static View capture_vision;

    RelativeLayout overlay_layout, permission_layout;
    TextView permission_ttitle;
    boolean camera_permission;
    public static View mode_tooltip, filter_tooltip, scan_tooltip;

    public static final String ARG_BARCODE_COMPARE = "barcode";
    public static final String ARG_BARCODE_COMPARE_ROW = "barcode";
    /**
     * Selects which overlay renderScreen shows: SCREEN1 is the live scanner, SCREEN2 to SCREEN4
     * are the mode, filter and scan tooltips. A value outside 0 to 3 hides all four.
     */
    public static int mScreen;
    public static final int SCREEN1 = 0;
    public static final int SCREEN2 = 1;
    public static final int SCREEN3 = 2;
    public static final int SCREEN4 = 3;
    /**
     * camre_permissions_enable_flag is set by initPermission when it had to ask for the camera;
     * updateUIFromBackground uses it on a resume without a preceding onStop to start the camera
     * once the grant has arrived, then clears it.
     */
    public static boolean compare = false, camre_permissions_enable_flag;
    public static int checkCompareButton = 0, checkCompareRow = 0;
    public static boolean stop_multiple_scan_flag = false;
    public static ProgressBar prbar_splash_dwl;
    /**
     * Set true in onStop and false in onCreateView; while true, updateUIFromBackground rechecks
     * the permission on each resume and either restarts the camera or asks for it again.
     */
    boolean flag = false;
    /**
     * Static so resetProdtcNotFoun can hide it; refresh also hides it before restarting the
     * camera.
     */
    static RelativeLayout product_notfound_layout;
    int checkCompare = 0;
    /**
     * Copies of the session label type and filter taken in onResume; getMessFromDoc and
     * checkAllNips read these copies, while the label-type and filter switches elsewhere read the
     * session directly.
     */
    private static int currentLabelToShow = 0;
    private static int currentLabelToShowVision = 0;
    private static int currentFilter = 0;
    public static boolean itemNotfound_flag;
    String barcode_compare = "", barcode = "", scanned_barcode = "";
    SQLiteDatabase db;
    /**
     * Number of readings handled by onRetrieved, moving from 0 to 2. At 2 it no longer increases,
     * so from then on every reading is looked up without a second confirmation; nothing in this
     * class sets it back to 0.
     */
    int counter = 0;
    /**
     * Raw values of the first and second readings compared in onRetrieved; spaces are removed only
     * when the agreed value is copied into barcode_scan.
     */
    String barcode_first = "";
    String barcode_second = "";
    String barcode_third = "";
    String final_barcode = "";
    /**
     * Latest agreed barcode with spaces removed; the analytics calls pass this field, so they
     * report the most recent agreed code at the time the event is sent.
     */
    String barcode_scan = "";
    public static boolean recents_barcode;
    public static final int MY_CAMERA_PERMISSION_CODE = 101;
    public static final int MY_STORAGE_PERMISSION_CODE = 103;
    AlertDialog alertDialog;
    TextView tips_mode, tips_1_scan, tips_2_scan, tips_1_recents, tips_2_recents, scan_count;
    static RelativeLayout product_scan_layout;
    public static boolean defaultView;

    private SessionManager sessionManager;

    /**
     * Gate between a handled result and the next reading: onRetrieved drops one reading while it
     * is true and clears it, insertProdudctIntoScaneedLabels sets it, showLabel and onResume clear
     * it, and ScanTll opens the not-found flow only while it is false.
     */
    private boolean isShownDialog = false;
    /**
     * Barcode handed to SendNewActivity by the single-button sheet when its text is neither OK nor
     * turn-on; while it is empty that button does nothing.
     */
    private String vBarcode = "";
    String lastdate = "";
    String message, message_txt = "";
    FirebaseFirestore FSdb;
    Activity mActivity;

    FirebaseAnalytics mFirebaseAnalytics;
    String modeName, filterName;
    public static final int MY_ALL_PERMISSION_CODE = 100;

    /**
     * Relies on onCreateView having assigned the static layout; before that the field is null.
     */
    public static void resetProdtcNotFoun() {
        product_notfound_layout.setVisibility(View.GONE);
    }

    int scanCount = 0;

    /**
     * Formats an epoch time in milliseconds as day/month/year with 24-hour time; Locale.ENGLISH
     * only sets the calendar's locale, and the time zone is the device default.
     */
    public static String getDate(long milliSeconds)
    {

        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        String date = DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar).toString();
        return date;
    }

    /**
     * Shows exactly one of the four overlays by comparing each with mScreen, so callers assign
     * mScreen first and then call this.
     */
    public static void renderScreen() {
        capture_vision.setVisibility(mScreen == SCREEN1 ? View.VISIBLE : View.GONE);
        mode_tooltip.setVisibility(mScreen == SCREEN2 ? View.VISIBLE : View.GONE);
        filter_tooltip.setVisibility(mScreen == SCREEN3 ? View.VISIBLE : View.GONE);
        scan_tooltip.setVisibility(mScreen == SCREEN4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Forces the scanner overlay regardless of the previous mScreen and hides the three tooltips.
     */
    public static void renderdefaultScreen() {
        mScreen = SCREEN1;
        capture_vision.setVisibility(View.VISIBLE);
        mode_tooltip.setVisibility(mScreen == SCREEN2 ? View.VISIBLE : View.GONE);
        filter_tooltip.setVisibility(mScreen == SCREEN3 ? View.VISIBLE : View.GONE);
        scan_tooltip.setVisibility(mScreen == SCREEN4 ? View.VISIBLE : View.GONE);
    }

    public Vision2() {
    }

    /**
     * Runs on every return to the scanner and is also called directly by dialog buttons to re-arm
     * scanning. It refreshes the toolbar title and analytics screen name, the remaining-scan text,
     * the cached label type and filter, the refresh receiver and, when the scanner overlay is
     * visible, the camera.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((getActivity() != null)) {
            HostActivity hostActivity = ((HostActivity) getActivity());
            hostActivity.toolbar_title.setText(mActivity.getResources().getString(R.string.scan));
        }
        // The analytics screen name follows whichever overlay is visible, checked in the order
        // scan, filter and mode tooltip, falling back to the scanner itself.
        if (scan_tooltip.getVisibility() == View.VISIBLE) {
            mFirebaseAnalytics.setCurrentScreen(getActivity(), mActivity.getResources().getString(R.string.screen_scan_tooltip), mActivity.getResources().getString(R.string.screen_scan_tooltip));
        } else if (filter_tooltip.getVisibility() == View.VISIBLE) {
            mFirebaseAnalytics.setCurrentScreen(getActivity(), mActivity.getResources().getString(R.string.screen_filter_tooltip), mActivity.getResources().getString(R.string.screen_filter_tooltip));
        } else if (mode_tooltip.getVisibility() == View.VISIBLE) {
            mFirebaseAnalytics.setCurrentScreen(getActivity(), mActivity.getResources().getString(R.string.screen_mode_tooptip), mActivity.getResources().getString(R.string.screen_mode_tooptip));
        } else {
            mFirebaseAnalytics.setCurrentScreen(getActivity(), mActivity.getResources().getString(R.string.screen_scan), mActivity.getString(R.string.screen_scan));
        }
        // The remaining-scan text only appears when registration is YES or optional and the
        // session has no document ID, the same condition under which showLabel enforces the daily
        // allowance.
        if ((Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))) {
            if (sessionManager.getDocumentID().equals("")) {
//                Shared Pref for Last Date
                Date timeInGMT = Calendar.getInstance().getTime();
                // Day key in the device's default time zone, so the allowance rolls over at local
                // midnight; it uses the same pattern as showLabel, which writes LAST_DATE, so the
                // two strings can compare equal.
                SimpleDateFormat dateFormatISOUTC = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String date_time_GMT = dateFormatISOUTC.format(timeInGMT);

                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                String LastDateSTR = PrefsWrapper.getString("LAST_DATE", "");

                // Same day as the stored one: remaining equals the limit minus SCAN_COUNT. With a
                // limit of 5 and SCAN_COUNT 2 the text starts with 3. SCAN_COUNT 0 shows the whole
                // limit, and a count above the limit, which showLabel can store because it
                // increments before checking, shows 0.
                if (LastDateSTR.equals(date_time_GMT)) {
                    product_scan_layout.setVisibility(View.VISIBLE);
                    int SCAN_COUNT = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 0);
                    if (SCAN_COUNT <= sessionManager.getScanCount() && SCAN_COUNT != 0) {
                        int SCAN_COUNT_MINUS = sessionManager.getScanCount() - SCAN_COUNT;
                        String html_total_scanned = SCAN_COUNT_MINUS + getContext().getResources().getString(R.string.total_scanned);
                        scan_count.setText(html_total_scanned);

                    } else if (SCAN_COUNT == 0) {
                        String html_total_scanned = sessionManager.getScanCount() + getContext().getResources().getString(R.string.total_scanned);
                        scan_count.setText(html_total_scanned);

                    } else {
                        String html_total_scanned = "0" + getContext().getResources().getString(R.string.total_scanned);
                        scan_count.setText(html_total_scanned);

                    }
                } else {
                    // A different stored day means showLabel will restart the count at the next
                    // shown label, so the full limit is shown.
                    product_scan_layout.setVisibility(View.VISIBLE);
                    String html_total_scanned = sessionManager.getScanCount() + getContext().getResources().getString(R.string.total_scanned);

                    scan_count.setText(html_total_scanned);

                }
            }
        }


        // Cached here, so a label type or filter changed in the mode or filter screens takes
        // effect for messages when this fragment resumes.
        currentLabelToShow = sessionManager.getLabelType();
        currentFilter = sessionManager.getFilter();
        boolean override = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("first_override", false);

        // One-time switch for the en_AU locale with the added-sugar filter enabled: filter 5,
        // which sendBarcodeToFirebase reports as the sugar filter, becomes 6, the added-sugar
        // filter. first_override is cleared in both branches, so this runs once each time that
        // flag is set true.
        if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && Constants.ADDED_SUGAR_FILTER && override) {
            if (currentFilter == 5) {
                sessionManager.setFilter(6);
                currentFilter = 6;
                PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("first_override", false);
            } else {
                PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("first_override", false);
            }
        }

        // Unregistering first keeps direct onResume calls from the dialog buttons from stacking
        // receivers; after onPause r is already null and this step is skipped.
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
        }
        r = new MyReceiver();
        try {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    r, new IntentFilter("TAG_REFRESH"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Camera handling is skipped while a tooltip overlay is shown, so the scanner is not
        // restarted behind it.
        if (capture_vision.getVisibility() == View.VISIBLE) {
            updateUIFromBackground();
            setOnResultListener();
        }
        // Clearing the gate lets the next reading through onRetrieved.
        isShownDialog = false;
    }

    /**
     * Binds the layout, including the static overlay and status views, wires the tooltip and
     * permission click handlers and registers this fragment with the BarcodeCapture child.
     * mActivity is assigned in onAttach, which runs earlier, and the toolbar line below depends on
     * that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.capture_vision, container, false);

        capture_vision = view.findViewById(R.id.capture_vision);

        mode_tooltip = view.findViewById(R.id.mode_tooltip);
        filter_tooltip = view.findViewById(R.id.filter_tooltip);
        scan_tooltip = view.findViewById(R.id.rl_container_tutorial);

        // The host must be a HostActivity; its session manager supplies every first-time flag, the
        // filter, label type, allowance and document ID used here.
        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();
        tips_1_scan = view.findViewById(R.id.tips_1_scan);
        tips_2_scan = view.findViewById(R.id.tips_2_scan);
        tips_mode = view.findViewById(R.id.tips_mode);
        ((HostActivity) getActivity()).toolbar_title.setText(mActivity.getResources().getString(R.string.scan));
        if (sessionManager.getDefaluAppCountry().equals(Constants.COUNTRY_NAME_INDIA)) {
            tips_mode.setVisibility(View.GONE);
        } else {
            tips_mode.setVisibility(View.GONE);
        }

        LinearLayout line_filter = view.findViewById(R.id.line_filter);
        LinearLayout line_mode = view.findViewById(R.id.line_mode);

        // FILTER_ENABLE_OR_DISABLE picks which tip row appears; onCreateOptionsMenu uses the same
        // constant to show or hide the filter menu item.
        if (Constants.FILTER_ENABLE_OR_DISABLE == true) {
            line_mode.setVisibility(View.VISIBLE);
            line_filter.setVisibility(View.GONE);
        } else {
            line_mode.setVisibility(View.GONE);
            line_filter.setVisibility(View.VISIBLE);
        }

        // Each tooltip tap returns to the scanner overlay, clears that tooltip's first-time flag
        // and opens the matching settings screen; the scan tooltip instead starts the permission
        // flow that was held back on first launch.
        filter_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.setFilterFirstTime(false);
                mScreen = SCREEN1;
                renderScreen();
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                getActivity().startActivity(intent);
            }
        });

        mode_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreen = SCREEN1;
                renderScreen();
                sessionManager.setModeFirstTime(false);
                Intent intent = new Intent(getActivity(), ModeActivity.class);
                getActivity().startActivity(intent);

            }
        });

        scan_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreen = SCREEN1;
                renderScreen();
                sessionManager.setScanFirstTime(false);
                initPermission();
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // The child fragment is looked up, not created, so the layout must contain it under
        // R.id.barcode; setRetrieval(this) routes its callbacks to this fragment.
        barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
        barcode_value = view.findViewById(R.id.barcode_value);
        barcodeCapture.setRetrieval(this);
        setHasOptionsMenu(true);
        isShownDialog = false;
        compare = false;

        // Static so the ScanTll task can show it during a lookup; it starts hidden.
        prbar_splash_dwl = (ProgressBar) view.findViewById(R.id.prbar_splash_dwl);

        prbar_splash_dwl.setVisibility(View.GONE);
        product_notfound_layout = (RelativeLayout) view.findViewById(R.id.product_notfound_layout);
        overlay_layout = (RelativeLayout) view.findViewById(R.id.overlay_layout);
        permission_layout = (RelativeLayout) view.findViewById(R.id.permission_layout);
        this.permission_ttitle = (TextView) view.findViewById(R.id.permission_titleTxt);
        TextView textView = (TextView) view.findViewById(R.id.titleTxt);
        TextView desctext = (TextView) view.findViewById(R.id.desctext);
        product_scan_layout = (RelativeLayout) view.findViewById(R.id.product_scan_layout);
        scan_count = (TextView) view.findViewById(R.id.scan_count);

        barcodeCapture.setShouldShowText(true);
        camera_permission = PermissionsUtils.cameraPermissionCheck(getActivity());
        ask_permission = (TextView) view.findViewById(R.id.ask_permission);
        flag = false;

        // At this point the scan first-time flag has not yet been cleared, so on first launch the
        // permission request waits until the scan tooltip below is tapped.
        if (!sessionManager.getScanFirstTime())
            initPermission();

        ask_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermisssion();
            }
        });

        // Show the scan tutorial on first launch
        if (sessionManager.getScanFirstTime()) {
            mScreen = SCREEN4;
            renderScreen();
            sessionManager.setScanFirstTime(false);
        } else {
            mScreen = SCREEN1;
            renderScreen();
        }
        return view;
    }

    /**
     * Called from the ask-permission text and the turn-on button. A granted permission stores
     * status 1 and falls through to requestPermissions; a stored status 2 opens this app's details
     * page in system settings in a new task, and any other value asks again.
     */
    private void checkPermisssion() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }
        int cameraPermission = getUserSessionManager().getPermissionStatus("camerapermissionstatus");

        // Permission permanently denied: open the app settings screen
        if (cameraPermission == 2) {
            if (getActivity() != null) {
                Intent intent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + getActivity().getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);

            }
        } else {
            requestPermissions();
        }
    }

    /**
     * Private overload, separate from Fragment.requestPermissions(String[], int) called below.
     * Both codes ask only for CAMERA; the code tells onRequestPermissionsResult whether the
     * permission was missing (MY_CAMERA_PERMISSION_CODE) or already granted
     * (MY_ALL_PERMISSION_CODE).
     */
    private void requestPermissions() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            checkNativePermissions(MY_CAMERA_PERMISSION_CODE);
        } else {
            checkNativePermissions(MY_ALL_PERMISSION_CODE);
        }
    }

    /**
     * Fragment.requestPermissions delivers the answer to this fragment's
     * onRequestPermissionsResult; an exception is printed and the request dropped, and any code
     * other than the two constants does nothing.
     */
    private void checkNativePermissions(int requestCode) {

        switch (requestCode) {
            case MY_ALL_PERMISSION_CODE:
                try {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_ALL_PERMISSION_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MY_CAMERA_PERMISSION_CODE:
                try {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sorts the outcome into three stored states: 0 when the system would show a rationale, then
     * the turn-on sheet appears; 1 when granted, which also hides the permission layout and
     * restarts the camera; and 2 for a denial without rationale, where the sheet appears only for
     * MY_CAMERA_PERMISSION_CODE.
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
            if (this.permission_request_code == MY_CAMERA_PERMISSION_CODE) {
                updateUIBasedonPermission();
            }
        }
    }

    /**
     * An interrupted request can deliver empty arrays, hence the length checks. For
     * MY_CAMERA_PERMISSION_CODE only the first entry is examined; for MY_ALL_PERMISSION_CODE every
     * entry named CAMERA is. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != MY_CAMERA_PERMISSION_CODE) {
            int index = 0;
            if (requestCode == MY_ALL_PERMISSION_CODE) {
                this.permission_request_code = MY_ALL_PERMISSION_CODE;
                if (grantResults.length > 0) {
                    int length = permissions.length;
                    while (index < length) {
                        if ((permissions[index].equalsIgnoreCase(Manifest.permission.CAMERA))){
                            setCameraPermissionStatus(permissions[index]);
                        }
                        index++;
                    }
                }
            }
        } else {
            this.permission_request_code = MY_CAMERA_PERMISSION_CODE;
            if (permissions.length > 0) {
                setCameraPermissionStatus(permissions[0]);
            }

        }
    }

    /**
     * Does nothing once the camera is granted; otherwise shows the sheet whose turn-on button
     * calls checkPermisssion.
     */
    public void updateUIBasedonPermission() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            String storage_desc1 = getResources().getString(R.string.camera_permission_description);

            singleButtonBottomSheetDialog(
                    storage_desc1,
                    "",
                    "",
                    getResources().getString(R.string.turn_on)
            );
        }
    }

    private void turnonCaemraPopUP() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            String storage_desc1 = getResources().getString(R.string.camera_permission_description);

            singleButtonBottomSheetDialog(
                    storage_desc1,
                    "",
                    "",
                    getResources().getString(R.string.turn_on)
            );
        }
    }

    /**
     * Granted: store status 1, hide the permission layout and clear the pending flag. Not granted:
     * mark the request as pending for updateUIFromBackground and ask with
     * MY_CAMERA_PERMISSION_CODE.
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
     * Any exception, including a host that is not a HostActivity, is swallowed and leaves the
     * action bar as it was.
     */
    @Override
    public void initActionBar() {

        try {
            ActionBar actionBar1 = ((HostActivity) getActivity()).getSupportActionBar();
            if (actionBar1 != null) {
                HostActivity.toolbarTitle.setText(getResources().getString(R.string.scan));
                ((HostActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.scan));
                ((HostActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.img_barcode_icon_nav_);
                ((HostActivity) getActivity()).getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception exception) {
        }

    }

    /**
     * Cleared first so the scan menu replaces, rather than adds to, items already present.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.scan_menu, menu);

        MenuItem viewMode = menu.findItem(R.id.action_mode);
//      Show Filter view based on vertical enable or disbaled
        MenuItem filter = menu.findItem(R.id.action_filters);
        filter.setVisible(Constants.FILTER_ENABLE_OR_DISABLE);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The filter and mode items show their tooltip overlay on the first tap and clear the
     * first-time flag; later taps return to the scanner overlay and open the settings screen. Both
     * return true, and other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int tabID = item.getItemId();

        switch (tabID) {
            case R.id.action_filters:

                if (sessionManager.getFilterFirstTime()) {
                    HostActivity hostActivity = ((HostActivity) getActivity());
                    hostActivity.toolbar_title.setText(getResources().getString(R.string.mn_filter_title));
                    mScreen = SCREEN3;
                    renderScreen();
                    sessionManager.setFilterFirstTime(false);
                } else {
                    HostActivity hostActivity = ((HostActivity) getActivity());
                    hostActivity.toolbar_title.setText(getResources().getString(R.string.scan));
                    mScreen = SCREEN1;
                    renderScreen();
                    Intent intentFilter = new Intent(getActivity(), FilterActivity.class);
                    getActivity().startActivity(intentFilter);
                }


                break;

            case R.id.action_mode:


                if (sessionManager.getModeFirstTime()) {
                    mScreen = SCREEN2;
                    renderScreen();
                    HostActivity hostActivity = ((HostActivity) getActivity());
                    hostActivity.toolbar_title.setText(getResources().getString(R.string.viewing_mode));
                    sessionManager.setModeFirstTime(false);
                } else {
                    mScreen = SCREEN1;
                    renderScreen();
                    HostActivity hostActivity = ((HostActivity) getActivity());
                    hostActivity.toolbar_title.setText(getResources().getString(R.string.scan));
                    Intent intent = new Intent(getActivity(), ModeActivity.class);

                    getActivity().startActivity(intent);

                }

                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Called by MyReceiver on each TAG_REFRESH broadcast while the fragment is resumed.
     */
    public void refresh() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            product_notfound_layout.setVisibility(View.GONE);
            setRefreshCamera();
        } else {
            refreshUpdateUi();
        }
    }


    /**
     * Re-registers this fragment, builds the camera source and starts it 100 ms later through a
     * Handler on the calling thread's looper; a failure in either step is only printed. Does
     * nothing before onCreateView has found the child fragment.
     */
    public void setRefreshCamera() {

        if (barcodeCapture != null) {
            try {

                barcodeCapture.setRetrieval(this);

                barcodeCapture.startCreateCameraSource();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            barcodeCapture.startCameraSource();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same sheet as updateUIBasedonPermission, shown by refresh when the camera is not granted.
     */
    public void refreshUpdateUi() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            String storage_desc1 = getResources().getString(R.string.camera_permission_description);
            singleButtonBottomSheetDialog(
                    storage_desc1,
                    "",
                    "",
                    getResources().getString(R.string.turn_on)
            );
        }
    }


    private void saveFirstBarcode(String barcode_first) {
        if (sessionManager != null) {
            sessionManager.setKeyBarcodeFirst(barcode_first);
        }
    }


    /**
     * Called by the BarcodeCapture child; the work runs on the UI thread because it touches views
     * and starts an AsyncTask. The counter field forms a small state machine: at 0 the value is
     * kept and the camera source rebuilt, at 1 the new value must equal the first before a lookup
     * starts, and at 2 every reading is looked up directly. Example: readings A, B, B give no
     * lookup for A, a rebuild after A differs from B, then a lookup for B at counter 2.
     */
    @Override
    public void onRetrieved(final Barcode barcode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int format = barcode.format;


                if (counter == 2) {

                    barcode_third = barcode.rawValue;

                    if (barcode_third.equals(barcode_first)) {
                        barcode_scan = barcode_third.replace(" ", "");
                    } else if (barcode_third.equals(barcode_second)) {
                        barcode_scan = barcode_third.replace(" ", "");
                    } else {
                        barcode_scan = barcode_third.replace(" ", "");
                    }



                    // A reading is dropped when the host's current page is not 0 or the gate is
                    // set; clearing the gate here means exactly one reading is swallowed.
                    if (barcode_scan == null || getActivity() == null || ((HostActivity) getActivity()).getCurrentPage() != 0 || isShownDialog) {
                        isShownDialog = false;
                        return;
                    }
                    vBarcode = barcode_scan;

                    // No lookup while any tooltip overlay is visible; the reading is simply
                    // discarded.
                    if (mode_tooltip.getVisibility() == View.GONE && filter_tooltip.getVisibility() == View.GONE && scan_tooltip.getVisibility() == View.GONE)
                        new ScanTll(barcode_scan).execute();
                } else {
                    if (counter == 0) {

                        // Restart the camera source to take a second reading
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (barcodeCapture != null) {
                                        barcodeCapture.createCameraSource(true, false);
                                        barcodeCapture.onTap(356, 785);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);


                        // Kept for comparison with the next reading; counter moves to 1 at the end
                        // of this branch.
                        barcode_first = barcode.rawValue;

                    } else {
                        // The equality test is exact on the raw values, so a difference in spacing
                        // counts as a mismatch even though spaces are stripped afterwards.
                        barcode_second = barcode.rawValue;
                        // Only look the barcode up once two readings agree
                        if (barcode_first.equals(barcode_second)) {
                            final_barcode = barcode_first;
                            barcode_scan = final_barcode.replace(" ", "");


                            // Returning here also skips counter++ below, so counter stays 1 and
                            // the next reading is again compared with barcode_first.
                            if (barcode_scan == null || getActivity() == null || ((HostActivity) getActivity()).getCurrentPage() != 0 || isShownDialog) {
                                isShownDialog = false;
                                return;
                            }
                            vBarcode = barcode_scan;

                            // vBarcode is set before the lookup so that, if the code turns out
                            // unknown, the help-us-out sheet can pass it to SendNewActivity.
                            if (mode_tooltip.getVisibility() == View.GONE && filter_tooltip.getVisibility() == View.GONE && scan_tooltip.getVisibility() == View.GONE) {
                                new ScanTll(barcode_scan).execute();
                            }
                        } else {

                            // Mismatch: rebuild the camera source for a fresh reading; counter
                            // still moves to 2, so the reading after a mismatch is looked up
                            // without comparison.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (barcodeCapture != null) {
                                            barcodeCapture.createCameraSource(true, false);
                                            barcodeCapture.onTap(356, 785);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);


                        }
                    }


                    // Reached only from counters 0 and 1, so counter stops at 2.
                    counter++;
                }
            }
        });

    }


    @Override
    public void onRetrievedMultiple(final Barcode closetToClick, final List<BarcodeGraphic> barcode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String message = mActivity.getResources().getString(R.string.code_selected) + closetToClick.displayValue + mActivity.getResources().getString(R.string.other) + mActivity.getResources().getString(R.string.code_in_frame);
                for (int index = 0; index < barcode.size(); index++) {
                    message += (index + 1) + ". " + barcode.get(index).getBarcode().displayValue + "\n";
                }
            }
        });

    }

    /**
     * Only shows a toast; the camera and counter are left as they are.
     */
    @Override
    public void onRetrievedFailed(String reason) {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
    }

    /**
     * Current TAG_REFRESH receiver; onResume replaces it and onPause unregisters and nulls it, so
     * at most one is registered by this fragment.
     */
    MyReceiver r;


    private void updateScannedLabelCompareView(String rawValue, String barcode) {
        Log.d("barcode 1 ", rawValue);
        Log.d("barcode 2 ", barcode);

        showCompareLabelCompare(rawValue, barcode);
    }

    /**
     * Counterpart of removeOnResultListener; unlike setRefreshCamera it starts the existing camera
     * source at once without rebuilding it.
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
     * Called before every lookup and before leaving for another screen, so readings stop arriving
     * while a result is handled.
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
     * Appends the product to the local history with an order one above the latest record; an empty
     * barcode on the latest record is taken as no record, giving order 1. Example: latest order 7
     * gives 8. With a document ID the same scan, order and time also go to Firestore with status
     * 1. isSkip true means the label screen was not opened. Setting the gate makes onRetrieved
     * drop the next reading.
     */
    private void insertProdudctIntoScaneedLabels(ProductItem item, boolean isSkip) {
        if (getActivity() != null) {
            long scanTime = Utils.getCurrentTimestamp();
            ScannedLabelItem scannedLabelItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
            int ordCount = 0;
            if (scannedLabelItem.getBarcode().equals("")) {
                ordCount = 1;
                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(item.getBarcode(), item.getName(),scanTime, item.getId_group(), 1, String.valueOf(item.getIsVegetarian()), String.valueOf(item.getGluten_status()));
            } else {
                ordCount = scannedLabelItem.getOrd() + 1;
                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(item.getBarcode(), item.getName(),scanTime, item.getId_group(), scannedLabelItem.getOrd() + 1, String.valueOf(item.getIsVegetarian()), String.valueOf(item.getGluten_status()));
            }
            if (!sessionManager.getDocumentID().equals("")) {
                pushDataToFiresStore(item.getBarcode(), item.getName(), isSkip, false, "1", String.valueOf(item.getIsVegetarian()), String.valueOf(item.getGluten_status()), ordCount, scanTime);
            }


            isShownDialog = true;
        }
    }


    /**
     * Decides whether a found product gets a category message instead of its label. With GCT_FLAG
     * set, the message is looked up by food group code, filter name, label kind (hsr for label
     * type 1, tll otherwise) and a locale code picked from ar_KW, zh_HK or English; otherwise by
     * group id with the cached label type and filter, and only when the group's switch state
     * allows it. checkforMessageinDB then acts on message_txt.
     */
    public void updateScannedLabelView(final ProductItem item) {
        // Readings stop here as well, since the outcome is either a sheet or another screen.
        removeOnResultListener();
        // Reset so a message from a previous product is not reused when no lookup matches.
        message_txt = "";
        String cat_name = Constants.LOCALE_CODE_ENGLISH;
        boolean gctFlag = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        if (Locale.getDefault().toString().equals("ar_KW")) {
            cat_name = Constants.LOCALE_CODE_ARABIC;
        } else if (Locale.getDefault().toString().equals("zh_HK")) {
            cat_name = Constants.LOCALE_CODE_CHINESE;
        } else {
            cat_name = Constants.LOCALE_CODE_ENGLISH;
        }


        String tll;
        if (sessionManager.getLabelType() == 1) {
            tll = "hsr";
        } else {
            tll = "tll";
        }

        if ((HostActivity) getActivity() != null) {
            if (gctFlag) {
                GlobalGroupFlagsItem globalGroupFlagsItem = ((HostActivity) getActivity()).getDatabaseHelperCached().getDnsDetailsTrue(item.getFood_group_code(), getFilterName(), tll, cat_name);
                if (globalGroupFlagsItem != null) {
                    message_txt = globalGroupFlagsItem.getMessage();
                }
                checkforMessageinDB(item);

            } else {
                ProductGroupSwitchItem productGroupSwitchItem = ((HostActivity) getActivity()).getDatabaseHelperCached().getProductGroupSwitch(item.getId_group());
                if (productGroupSwitchItem != null) {
                    if (sessionManager.getLabelType() == 1) {
                        // showHSR and showTLL, chosen by label type, gate the message lookup on
                        // the session filter and the group's stored state; if they refuse,
                        // message_txt stays empty and the label path is taken.
                        if (SwitchStatesMask.showHSR(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                            message_txt = ((HostActivity) getActivity()).getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter);
                        }
                    } else {
                        if (SwitchStatesMask.showTLL(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                            message_txt = ((HostActivity) getActivity()).getDatabaseHelperCached().getMessFromDoc(item.getId_group(), currentLabelToShow, currentFilter);
                        }
                    }
                }
                checkforMessageinDB(item);
            }
        }
    }

    /**
     * Three outcomes: a message that is non-empty and not the literal text null is shown as is; a
     * product with status 3, nip_type other than 2 or 3 and a group id other than -1 opens its
     * label; anything else logs a found-but-not-shown analytics event and shows the generic
     * message. Both message paths record the scan with isSkip true, while showLabel records it
     * itself.
     */
    private void checkforMessageinDB(ProductItem item) {
        if (!message_txt.equalsIgnoreCase("") && !message_txt.isEmpty() && !message_txt.equalsIgnoreCase("null")) {
            showCategoryMessage(message_txt);
            insertProdudctIntoScaneedLabels(item, true);

        } else {
            if (item.getStatus() == 3 && item.getNip_type() != 2 && item.getNip_type() != 3 && item.getId_group() != -1) {
                if (sessionManager.getLabelType() == 1) {
                    // Health-star mode also needs a non-negative score and fewer than three
                    // negative nutrient values; a score of -1, for example, leads to the generic
                    // message even when all values are present.
                    if (!checkAllNips(item) || item.getHsr_score() < 0) {
                        sendBarcodeToFirebase(barcode_scan, "TRUE", "FALSE", 0);
                        genericPopup();
                        insertProdudctIntoScaneedLabels(item, true);

                    } else {
                        isShownDialog = true;
                        try {
                            showLabel(item.getBarcode(), item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    isShownDialog = true;
                    try {
                        showLabel(item.getBarcode(), item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                sendBarcodeToFirebase(barcode_scan, "TRUE", "FALSE", 0);
                genericPopup();
                insertProdudctIntoScaneedLabels(item, true);
            }
        }
    }

    /**
     * Its OK button dismisses and calls onResume, which clears the gate and restarts result
     * delivery.
     */
    private void genericPopup() {
        String storage_desc1 = getResources().getString(R.string.generic_message);

        singleButtonBottomSheetDialog(
                storage_desc1,
                "",
                "",
                getResources().getString(R.string.ok)
        );
    }

    /**
     * Shown with an OK button, so dismissing it re-arms scanning through onResume.
     */
    private void showCategoryMessage(String message) {

        singleButtonBottomSheetDialog(
                message,
                "",
                "",
                getResources().getString(R.string.ok)
        );
    }

    /**
     * Maps the displayed title of the current filter to the key used by getDnsDetailsTrue by
     * comparing it, ignoring case, with each localized filter name. Example: if FILTER_TITLE at
     * the session filter equals the saltswitch string, the result is salt. Returns an empty string
     * when no title matches and null when the session manager or title array is null.
     */
    private String getFilterName() {
        String cat_name = null;
        if (sessionManager != null && Constants.FILTER_TITLE != null) {
            try {
                cat_name = "";
                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.foodswitch))) {
                    cat_name = "classic";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.saltswitch))) {
                    cat_name = "salt";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.glutenswitch))) {
                    cat_name = "gluten";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.fatswitch))) {
                    cat_name = "fat";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.EnergySwitch))) {
                    cat_name = "energy";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.sugarswitch))) {
                    cat_name = "sugar";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.addedsugarswitch))) {
                    cat_name = "addedsugar";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch))) {
                    cat_name = "diabetes";
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        return cat_name;
    }


    private void showAlertOk(Context context, final String title,
                             final String message,
                             DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok),
                        onClickListener);
        alertDialog = null;
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }

    /**
     * Counts values below zero among sugars, saturated fat, energy, sodium and, only when
     * currentLabelToShow is 0, fat; true means at most two are negative. Example: sugars and
     * sodium at -1 give a count of 2, so true; energy also at -1 gives 3, so false.
     */
    private boolean checkAllNips(ProductItem item) {
        int count = 0;

        if (item.getSugars_100() < 0) {
            count++;
        }

        if (item.getSat_fat_100() < 0) {
            count++;
        }

        if (currentLabelToShow == 0) {
            if (item.getFat_100() < 0) {
                count++;
            }
        }

        if (item.getEnergy_100_kj() < 0) {
            count++;
        }

        if (item.getSodium_100() < 0) {
            count++;
        }

        if (count < 3) {

            return true;
        } else {
            return false;
        }

    }


    private void showCompareLabelCompare(String barcode1, String barcode2) {
        try {
            Intent intent = new Intent(getActivity(), ScannedLabelDetailsCompareActivity.class);
            intent.putExtra("TAG_BARCODE1", barcode1);
            intent.putExtra("TAG_BARCODE2", barcode2);
            intent.putExtra("TAG_BARCODE3", barcode_compare);
            intent.putExtra("TAG_BARCODE4", barcode);
            intent.putExtra("FROM_SCREEN", "scan");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("parent", 0);
            startActivity(intent);
            getActivity().finish();

        } catch (Exception e) {
            e.printStackTrace();
            setRefreshCamera();
        }

    }


    /**
     * Opens ScannedLabelDetailsActivity for the barcode and records the scan, unless a user
     * without a document ID, under registration YES or optional, has used up the daily allowance;
     * then the sign-in dialog is shown and nothing is recorded. The allowance is
     * sessionManager.getScanCount(), and SCAN_COUNT counts label views for the day stored in
     * LAST_DATE.
     */
    private void showLabel(String barcode, ProductItem item) {


        Log.d("ACTIVTY", "Called");
        isShownDialog = false;
        removeOnResultListener();
        if (getActivity() != null) {
            // Stored before any branch, so it is set even when the allowance blocks the label.
            sessionManager.setCurrentTime(Utils.getCurrentTimestamp());

            // Without required or optional registration no allowance applies.
            if (!(Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))) {

                Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);

                Bundle b = new Bundle();
                b.putString("barcode", barcode);
                b.putInt("parent", 0);
                intent.putExtra("FROM_SCREEN", "scan");
                intent.putExtras(b);
                startActivity(intent);
                insertProdudctIntoScaneedLabels(item, false);
            } else {
                if (sessionManager.getDocumentID().equals("")) {

//                  Shared Pref for Last Date
                    Date timeInGMT = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormatISOUTC = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    String date_time_GMT = dateFormatISOUTC.format(timeInGMT);

                    PrefsWrapper.with(FoodSwitchApp.getAppContext());
                    String LastDateSTR = PrefsWrapper.getString("LAST_DATE", "");

                    if (LastDateSTR.equals(date_time_GMT)) {
                        // The count is raised before the check, so a blocked attempt still counts.
                        // Example: a limit of 5 with 5 used gives 6, which is above 5, so the
                        // dialog appears and SCAN_COUNT stays at 6.
                        int SCAN_COUNT = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 0);
                        PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", SCAN_COUNT + 1);
                        int SCAN_COUNT_NEW = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 0);

                        if (SCAN_COUNT_NEW <= sessionManager.getScanCount()) {

                            Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                            Bundle b = new Bundle();
                            b.putString("barcode", barcode);
                            b.putInt("parent", 0);
                            intent.putExtra("FROM_SCREEN", "scan");
                            intent.putExtras(b);
                            startActivity(intent);
                            insertProdudctIntoScaneedLabels(item, false);

                        } else {
                            showSortPopup();
                        }
                    } else {
                        // New day: store today, restart the count at 1 and apply the same check,
                        // so a limit of 0 blocks even the first scan of the day.
                        lastdate = date_time_GMT;
                        PrefsWrapper.with(FoodSwitchApp.getAppContext());
                        PrefsWrapper.save("LAST_DATE", lastdate);
                        PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", 0);

                        PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", 1);
                        int SCAN_COUNT_NEW = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 1);
                        if (SCAN_COUNT_NEW <= sessionManager.getScanCount()) {

                            Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                            Bundle b = new Bundle();
                            b.putString("barcode", barcode);
                            b.putInt("parent", 0);
                            intent.putExtra("FROM_SCREEN", "scan");
                            intent.putExtras(b);
                            startActivity(intent);
                            insertProdudctIntoScaneedLabels(item, false);

                        } else {
                            showSortPopup();
                        }
                    }

                } else {
                    // A document ID means no allowance applies.
                    Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                    Bundle b = new Bundle();
                    b.putString("barcode", barcode);
                    b.putInt("parent", 0);
                    intent.putExtra("FROM_SCREEN", "scan");
                    intent.putExtras(b);
                    startActivity(intent);
                    insertProdudctIntoScaneedLabels(item, false);
                }
            }
        }
    }

    /**
     * Handles a code the lookup did not find or whose status excludes it: records it in the
     * not-in-database history with the same ordering rule as insertProdudctIntoScaneedLabels, an
     * empty name and group 0, and with a document ID pushes it to Firestore with scan_failed true
     * and status 0. The help-us-out sheet follows, whose Next button sends vBarcode to
     * SendNewActivity.
     */
    private void triggerHelpusOut(String vBarcode) {
        if (getActivity() != null) {
            this.vBarcode = vBarcode;
            long scanTime = Utils.getCurrentTimestamp();
            ScannedLabelItem scannedLabelItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
            int ordCount = 0;
            if (scannedLabelItem.getBarcode().equals("")) {
                ordCount = 1;
                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(vBarcode, "", scanTime, 0, 1, "", "");
            } else {
                ordCount = scannedLabelItem.getOrd() + 1;
                BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(vBarcode, "", scanTime, 0, scannedLabelItem.getOrd() + 1, "", "");
            }
            if (!sessionManager.getDocumentID().equals("")) {
                pushDataToFiresStore(vBarcode, "", true, true, "0", "", "", ordCount, scanTime);
            }


            String storage_desc1 = getResources().getString(R.string.help_us_out);
            String amount = getResources().getString(R.string.message_barcode_not_found);
            singleButtonBottomSheetDialog(
                    storage_desc1,
                    amount,
                    "",
                    getResources().getString(R.string.next)
            );


        }
    }

    /**
     * Uses the same bottom-sheet layout in its two-button form; an empty title or description
     * hides that view. The sheet is held in a local, not in the bottomSheetDialog field.
     */
    public void twoButtonBottomSheetDialog(
            String title,
            String description,
            String left_text,
            String right_text
    ) {
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView titleTxt = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.description);
        Button btn1 = view.findViewById(R.id.btn1);
        Button btn2 = view.findViewById(R.id.btn2);
        Button btns = view.findViewById(R.id.btnsingle);
        LinearLayout line_double = view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = view.findViewById(R.id.relative_single);

        if (title.equals("")) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(description);
            desc.setVisibility(View.VISIBLE);
        }

        relative_single.setVisibility(View.GONE);
        line_double.setVisibility(View.VISIBLE);
        btn1.setText(left_text);
        btn2.setText(right_text);

        if (getActivity() != null) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        }
    }


    /**
     * mActivity is set here, so it is available from onCreateView onward for the toolbar, the
     * analytics screen names and the dialog click handlers.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mActivity = (Activity) context;

        }
    }

    /**
     * The button text also selects the action: the OK text dismisses and re-runs onResume, the
     * turn-on text runs checkPermisssion, and any other text, such as Next from triggerHelpusOut,
     * opens SendNewActivity for vBarcode. The close cross is hidden for OK and turn-on. Empty
     * title or description strings hide their views.
     */
    public void singleButtonBottomSheetDialog(
            String title,
            String description,
            String description2,
            String button_text
    ) {
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView titleTxt = view.findViewById(R.id.title);
        TextView desc = view.findViewById(R.id.description);
        TextView descriptext = view.findViewById(R.id.description2);
        TextView desc_error_text = view.findViewById(R.id.error_description);

        RelativeLayout cross = view.findViewById(R.id.cross);

        // OK is matched ignoring case and turn-on exactly; the click handler below repeats the
        // same comparisons against mActivity's resources.
        if (button_text.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            cross.setVisibility(View.GONE);
        } else if (button_text.equals(getResources().getString(R.string.turn_on))) {
            cross.setVisibility(View.GONE);
        } else {
            cross.setVisibility(View.VISIBLE);
        }
        Button btn1 = view.findViewById(R.id.btn1);
        Button btn2 = view.findViewById(R.id.btn2);
        Button btns = view.findViewById(R.id.btnsingle);
        LinearLayout line_double = view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = view.findViewById(R.id.relative_single);


        if (getActivity() != null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            // Outside touches do not close the sheet; a cancel still reaches the listener below,
            // which restarts the camera.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
        }

        btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (button_text.equalsIgnoreCase(mActivity.getResources().getString(R.string.ok))) {
                    bottomSheetDialog.dismiss();
                    // The direct onResume call re-registers the receiver, clears the gate and, on
                    // the scanner overlay, restarts result delivery.
                    onResume();
                } else if (button_text.equals(mActivity.getResources().getString(R.string.turn_on))) {
                    checkPermisssion();
                    bottomSheetDialog.dismiss();
                } else {
                    // With an empty vBarcode the button leaves the sheet open.
                    if (!vBarcode.equalsIgnoreCase("")) {
                        removeOnResultListener();
                        startNewSendIntent(vBarcode);
                        bottomSheetDialog.dismiss();
                    }
                }
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cross appears only for texts other than OK and turn-on, and re-arms scanning
                // the same way as OK.
                onResume();
                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                setRefreshCamera();
            }
        });
        if (title.equals("")) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }

        if (description.equals("")) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(description);
            desc.setVisibility(View.VISIBLE);
        }

        if (description2.equals("")) {
            descriptext.setVisibility(View.GONE);
        } else {
            descriptext.setText(description2);
            descriptext.setVisibility(View.VISIBLE);
        }

        relative_single.setVisibility(View.VISIBLE);
        line_double.setVisibility(View.GONE);
        btns.setText(button_text);
        // Disable the button while offline
        if (Utils.isOnline(FoodSwitchApp.getAppContext())) {

            btns.setEnabled(true);
            btns.setClickable(true);

            desc_error_text.setVisibility(View.GONE);

        } else {
            // Applies to every button text, including OK and turn-on, and switches to the gray
            // background; each call inflates a fresh view, so the next sheet starts enabled again.
            btns.setEnabled(false);
            btns.setClickable(false);
            btns.setBackgroundResource(R.drawable.submit_button_gray);

            desc_error_text.setVisibility(View.VISIBLE);
        }
    }


    private void addProductsRoutinesCompare(String vBarcode) {
        this.vBarcode = vBarcode;
        showAlertYesSkip(getString(R.string.help_us_out_compare), getString(R.string.popup_yesskip_text), vBarcode, "");
    }

    /**
     * Starts from mActivity, so it works from dialog handlers as long as the fragment has been
     * attached; status 0 and the huo source tag go along with the barcode.
     */
    private void startNewSendIntent(String vBarcode) {
        Intent intent = new Intent(mActivity, SendNewActivity.class);
        intent.putExtra("data", vBarcode);
        intent.putExtra("FROM_SCREEN", "huo");
        intent.putExtra("status", 0);
        mActivity.startActivity(intent);
    }

    private void showAlertYesSkip(String title, String desc, String barcode, String verticalName) {
        int blueColor = Color.rgb(0, 122, 255);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(desc);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(mActivity.getResources().getString(R.string.ok),
                        dialogOnClickListener)
                .setNegativeButton(mActivity.getResources().getString(R.string.cancel),
                        dialogOnClickListener);
        alertDialog = null;
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();


        Button nbutton = alertDialog
                .getButton(DialogInterface.BUTTON_NEGATIVE);
        if (nbutton != null)
            nbutton.setTextColor(blueColor);
        Button pbutton = alertDialog
                .getButton(DialogInterface.BUTTON_POSITIVE);
        if (pbutton != null)
            pbutton.setTextColor(blueColor);
    }

    DialogInterface.OnClickListener dialogOnClickListenerOk = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
            isShownDialog = false;
            onResume();

        }

    };

    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
                isShownDialog = false;
                onResume();
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                isShownDialog = false;
                if (!vBarcode.equalsIgnoreCase("")) {
                    removeOnResultListener();
                    startNewSendIntent(vBarcode);
                }

                dialog.cancel();
            }
        }
    };

    private boolean checkAllNipsForMesaage(ProductItem item) {
        int count = 0;

        if (item.getSugars_serve() < 0) {
            count++;
        }

        if (item.getSat_fat_serve() < 0) {
            count++;
        }

        if (item.getFat_serve() < 0) {
            count++;
        }

        if (item.getEnergy_serve_kj() < 0) {
            count++;
        }

        if (item.getSodium_serve() < 0) {
            count++;
        }

        if (item.getSalt_serve() < 0) {
            count++;
        }

        if (count > 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Marks that the fragment was fully stopped; the next updateUIFromBackground then rechecks the
     * permission.
     */
    @Override
    public void onStop() {
        super.onStop();
        flag = true;
    }

    /**
     * Unregistering and nulling the receiver stops broadcasts from restarting the camera while
     * paused; any alertDialog held in the field is dismissed as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
            r = null;
        }
        try {
            if (alertDialog != null) alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Detaches the retrieval callback and stops the camera when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScanning();
    }

    /**
     * Two resume cases: after onStop (flag true) the permission is checked again, restarting the
     * camera if granted or showing the turn-on sheet if not; without an onStop, the camera is
     * started only if initPermission had asked and the grant has since arrived.
     */
    private void updateUIFromBackground() {
        if (flag) {
            if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
                setRefreshCamera();
                permission_layout.setVisibility(View.GONE);
            } else if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
                singleButtonBottomSheetDialog(
                        mActivity.getResources().getString(R.string.camera_permission_description),
                        "",
                        "",
                        getResources().getString(R.string.turn_on)
                );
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
     * Like removeOnResultListener, but also turns off multiple-scan support before stopping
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
     * Looks a barcode up off the UI thread with the progress bar shown. Result delivery is stopped
     * first, so no new readings arrive during the lookup. A null result or status 4, 5, 6 or 8
     * counts as not found; any other status goes to updateScannedLabelView.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {
        String barcode;

        public ScanTll(String barcode) {
            this.barcode = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected ProductItem doInBackground(String... params) {
            try {
                removeOnResultListener();
                // Any exception, including a host that is not a HostActivity or is already
                // detached, yields null and is treated as not found.
                return ((HostActivity) getActivity()).getDatabaseHelperCached().findProductsForBarcode(barcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ProductItem result) {
            super.onPostExecute(result);
            prbar_splash_dwl.setVisibility(View.GONE);
            if (result == null || result.getStatus() == 4 || result.getStatus() == 5
                    || result.getStatus() == 6 || result.getStatus() == 8) {
                // Logged with barcode_scan, the fragment's latest agreed barcode, not the barcode
                // field of this task.
                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0);
                // With the gate already set, the code is neither recorded nor shown.
                if (!isShownDialog) {
                    isShownDialog = true;
                    sessionManager.setCurrentTime(Utils.getCurrentTimestamp());
                    triggerHelpusOut(barcode);
                }
            } else {
                updateScannedLabelView(result);

            }
        }
    }

    /**
     * Logs a "Scan" analytics event. product_found is "FALSE" when the lookup found nothing and
     * "TRUE" when a product was found but not shown.
     * modeName and filterName are fields, so a label type outside 0–1 or a filter outside 0–7
     * keeps the previous value, or null before any match.
     */
    private void sendBarcodeToFirebase(String vBarcode, String product_found, String product_displayed, int product_hc_displayed) {
        // Both names are resolved from the session on every call; a detached fragment leaves them
        // as they were.
        try {
            int labelType = sessionManager.getLabelType();
            switch (labelType) {
                case 0:
                    if (getActivity() != null) {
                        modeName = getActivity().getResources().getString(R.string.traffic_light_labels);
                    }
                    break;
                case 1:
                    if (getActivity() != null) {
                        modeName = getActivity().getResources().getString(R.string.mode_GA_health_star_ratings);
                    }
                    break;
            }

            switch (sessionManager.getFilter()) {
                case 0:
//        FoodSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.foodswitch);
                    }
                    break;
                case 1:
//        SaltSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.saltswitch);
                    }
                    break;
                case 2:
//        GlutenSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.glutenswitch);
                    }
                    break;
                case 3:
//        FatSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.fatswitch);
                    }
                    break;
                case 4:
//        EnergySwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.energyswitch);
                    }
                    break;
                case 5:
//        SugarSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.sugarswitch);
                    }
                    break;
                case 6:
//        AddedSugarSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.addedsugarswitch);
                    }
                    break;
                case 7:
//        DiabetesSwitch
                    if (getActivity() != null) {
                        filterName = getActivity().getResources().getString(R.string.diabetesswitch);
                    }
                    break;
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // type is always 0, is_prod carries the upper-cased text of Constants.is_production, and
        // product_hc_displayed is an integer rather than a string.
        Bundle bundle = new Bundle();
        bundle.putString("barcode", vBarcode);
        bundle.putString("filter", filterName);
        bundle.putString("mode", modeName);
        bundle.putString("product_found", product_found);
        bundle.putString("product_displayed", product_displayed);
        bundle.putString("type", "0");
        bundle.putInt("product_hc_displayed", product_hc_displayed);
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());

        mFirebaseAnalytics.logEvent("Scan", bundle);

    }

    /**
     * Adds one document per scan to the recents collection under the configured folder. Firebase
     * Timestamp takes seconds plus nanoseconds, so scannedTime is stored as whole seconds since
     * the epoch. The write is asynchronous: on success the generated ID becomes the session's
     * recent ID, on failure only a warning is logged and the local record stays.
     */
    private void pushDataToFiresStore(String vBarcode, String productname, boolean scan_failed, boolean notInDb, String status, String vegetarian, String gluten, int ord, long scannedTime) {
        Date timeInGMT = Calendar.getInstance().getTime();
        FSdb = FirebaseFirestore.getInstance();

        Timestamp todayTime = new Timestamp(scannedTime, 0);
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", sessionManager.getDocumentID());
        user.put("gtin", vBarcode);
        user.put("product_name", productname);
        user.put("scanned_datetime", todayTime);
        user.put("scan_failed", scan_failed);

        user.put("gluten_status", gluten);
        user.put("vegetarian_status", vegetarian);
        user.put("status", status);
        user.put("order", ord);
        // getContext() has to be non-null here; both callers check getActivity() before calling.
        user.put("package_name", getContext().getPackageName());


        String pathWithFolder = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS;

        // Add a new document with a generated ID
        FSdb.collection(pathWithFolder)
                .add(user).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
                Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                sessionManager.setRecentID(documentReference.getId());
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
     * Shown when a user without a document ID exceeds the daily allowance. Sign-in dismisses,
     * restarts the camera, opens FireBaseAuthActivity and finishes the host through its static
     * hostActivity reference; cancelling restarts the camera so scanning continues without signing
     * in.
     */
    private void showSortPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder((HostActivity) getActivity());

        View simpleview = getLayoutInflater().inflate(R.layout.dialog_anonmyous_user, null);
        builder.setView(simpleview);

        AlertDialog alertDialog = builder.create();
        // A transparent window background means only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);

        TextView desc_scan_count = simpleview.findViewById(R.id.desc_scan_count);
        Button btn_signin_popup = simpleview.findViewById(R.id.btn_signin_popup);

        btn_signin_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                setRefreshCamera();
                Intent intent = new Intent(getContext(), FireBaseAuthActivity.class);
                startActivity(intent);
                HostActivity.hostActivity.finish();
            }
        });

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                setRefreshCamera();
            }
        });
        alertDialog.show();
    }


    /**
     * Registered for TAG_REFRESH between onResume and onPause; each broadcast runs refresh, which
     * restarts the camera or asks for the permission.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
