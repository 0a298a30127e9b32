/*
 * Scanning screen that takes barcodes from an embedded camera capture fragment, confirms a
 * reading, looks the product up in a cached database on a background task, and then opens the
 * label details screen, shows a message sheet, or asks the user to submit an unknown product. Each
 * handled scan is written to the local scanned-labels table, added to a Firestore collection when
 * the session has a document ID, and logged as an analytics event. Camera permission state is kept
 * in preferences as 0, 1 or 2: the request result writes it, and checkPermisssion reads it to
 * choose between a new request and the app settings screen. onResume re-registers a local refresh
 * receiver, restarts barcode retrieval and shows the day's remaining anonymous scans, while
 * onPause unregisters the receiver. The shared fields isShownDialog, vBarcode and counter link the
 * scan callback, the lookup task and the bottom sheets.
 */
package com.dalrodor.foodswitch.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.dalrodor.foodswitch.activity.ScanRecentActivity;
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
 * Receives decoded barcodes through the BarcodeRetriever callbacks, which arrive off the UI thread
 * and are moved onto it before any view or field is touched.
 */
public class Vision2Recents extends BaseFragment implements BarcodeRetriever {

    private static final String TAG = "BarcodeMain";
    /**
     * Request codes matched in onRequestPermissionsResult. The camera code and the all code both
     * ask only for CAMERA; the code decides whether a lasting denial shows the turn-on sheet.
     * requestPermissions picks the camera code while permission is missing and the all code once
     * it is granted.
     */
    public static final int MY_CAMERA_PERMISSION_CODE = 101;
    public static final int MY_STORAGE_PERMISSION_CODE = 103;
    public static final int MY_ALL_PERMISSION_CODE = 100;
    /**
     * Static, so it points at the bar of the most recently created view; ScanTll shows it while a
     * lookup runs and hides it afterwards.
     */
    public static ProgressBar prbar_splash_dwl;
    public static boolean compare, camre_permissions_enable_flag;
    /**
     * Static layouts assigned in onCreateView; resetProdtcNotFoun and refresh use them, so both
     * need a view to have been created first.
     */
    static RelativeLayout product_notfound_layout, product_scan_layout;
    public static boolean recents_barcode;
    public boolean first_barcode = false;
    public static final String ARG_BARCODE_COMPARE = "barcode";
    public static final String ARG_BARCODE_COMPARE_ROW = "barcode";
    /**
     * Request code of the latest permission result, read by setCameraPermissionStatus to decide
     * whether a lasting denial shows the turn-on sheet.
     */
    int permission_request_code;
    public static int checkCompareButton;

    public static int checkCompareRow;
    TextView ask_permission;
    public static boolean itemNotfound_flag;

    /**
     * Holds the last dialog built by showAlertOk or showAlertYesSkip so that onPause can dismiss
     * it.
     */
    AlertDialog alertDialog;
    public static boolean stop_multiple_scan_flag;
    /**
     * Set to true by onStop and to false in onCreateView; updateUIFromBackground reads it to tell
     * a return from the background from the first resume.
     */
    boolean flag = false;
    FirebaseAnalytics mFirebaseAnalytics;

    int checkCompare = 0;

    RelativeLayout permission_layout;

    TextView barcode_value, permission_ttitle;

    // camera permission status
    boolean camera_permission;

    // storage permission status
    boolean storage_permission;
    FirebaseFirestore FSdb;

    SQLiteDatabase db;

    String message;

    String barcode_compare = "";

    String barcode = "";

    String scanned_barcode = "";

    /**
     * Filter and label type loaded from the session in onResume; getMessFromDoc and checkAllNips
     * read them later.
     */
    private static int currentFilter;
    private static int currentLabelToShow, currentLabelToShowVision;
    /**
     * Current refresh receiver; onResume replaces it and onPause unregisters it and clears it.
     */
    MyReceiver r;
    TextView scan_count;
    /**
     * Daily limit of scans for a user without a document ID, reloaded from the session on every
     * resume.
     */
    int ananymous_scan_count;
    private SessionManager sessionManager;

    RelativeLayout overlay_layout;


    /**
     * Counts camera readings for the confirmation logic in onRetrieved; it stops at 2, after which
     * every reading goes straight to a lookup.
     */
    int counter = 0;

    /**
     * Readings kept while confirming a barcode; barcode_scan is the confirmed value with spaces
     * removed, and it is sent to analytics.
     */
    String barcode_first = "";
    String barcode_second = "";
    String barcode_third = "";
    String final_barcode = "";
    String barcode_scan = "";

    BarcodeCapture barcodeCapture;
    /**
     * Keeps overlapping result dialogs from opening: onRetrieved drops a reading while it is true,
     * and ScanTll only opens the not-found sheet while it is false.
     */
    private boolean isShownDialog = false;
    /**
     * Barcode that the send-new flow submits; it is set before each lookup and by
     * triggerHelpusOut, and read by the OK/next buttons.
     */
    private String vBarcode = "";

    /**
     * Dismisses the dialog, clears the guard and calls onResume so that retrieval and the camera
     * restart.
     */
    DialogInterface.OnClickListener dialogOnClickListenerOk = (dialog, which) -> {
        dialog.dismiss();
        isShownDialog = false;
        onResume();
    };
    String lastdate = "";


    /**
     * One listener serves both buttons of showAlertYesSkip and branches on which button was
     * pressed. Negative resumes scanning. Positive opens SendNewActivity, but only when vBarcode
     * is set, and it stops retrieval first so that the camera does not keep reporting.
     */
    DialogInterface.OnClickListener dialogOnClickListener = (dialog, which) -> {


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

    };

    /**
     * Reads the static layout, so it needs onCreateView to have run on some instance.
     */
    public static void resetProdtcNotFoun() {
        product_notfound_layout.setVisibility(View.GONE);
    }

    /**
     * The calendar uses the default time zone, so the text depends on the device; in UTC,
     * getDate(0) gives "01/01/1970 00:00:00".
     */
    public static String getDate(long milliSeconds) {
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar).toString();
    }

    /**
     * Runs on first display and again after every dialog button that calls it, so each call
     * restarts retrieval and replaces the receiver instead of adding another one.
     */
    @Override
    public void onResume() {
        super.onResume();

        mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_scan), getResources().getString(R.string.screen_scan));
        currentLabelToShow = sessionManager.getLabelType();
        currentFilter = sessionManager.getFilter();

        // Reloaded on every resume so that a limit changed in the session takes effect before the
        // next count is shown.
        ananymous_scan_count = sessionManager.getScanCount();

        // A new receiver is created and registered on every call, replacing the previous one. Any
        // TAG_REFRESH local broadcast then calls refresh().
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
        }
        r = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(r, new IntentFilter("TAG_REFRESH"));

        // UpdateUI based on foreground and background events raised by the app.
        updateUIFromBackground();
        // Re-attaches this fragment as the retriever and starts the camera, which undoes the
        // removeOnResultListener call made when a lookup or dialog began.
        setOnResultListener();

        // Cleared here because the result dialogs call onResume as they close, which makes the
        // next reading acceptable again.
        isShownDialog = false;

        // The remaining-scans line is only shown in the registration modes and only for a session
        // without a document ID, meaning the user is not signed in.
        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES")
                || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
            if (sessionManager.getDocumentID().equals("")) {
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String today = dateFormat.format(date);
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                // The count in SCAN_COUNT only applies when LAST_DATE is today; on another day the
                // full limit is shown, and showLabel resets the count on the next scan.
                if (PrefsWrapper.getString("LAST_DATE", "").equals(today)) {


                    product_scan_layout.setVisibility(View.VISIBLE);
                    int now = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 0);
                    // With a limit of 5: SCAN_COUNT 3 shows 2 left, SCAN_COUNT 0 shows 5, and
                    // SCAN_COUNT 6 (raised past the limit by showLabel) falls through and shows 0.
                    if (now <= ananymous_scan_count && now != 0) {
                        scan_count.setText((ananymous_scan_count - now) + getResources().getString(R.string.total_scanned));
                    } else if (now == 0) {
                        scan_count.setText(ananymous_scan_count + getResources().getString(R.string.total_scanned));
                    } else {
                        scan_count.setText("0" + getResources().getString(R.string.total_scanned));
                    }

                } else {
                    product_scan_layout.setVisibility(View.VISIBLE);
                    scan_count.setText(ananymous_scan_count + getResources().getString(R.string.total_scanned));
                }


            }

        }


    }

    /**
     * Creates the view and wires the camera capture child fragment, which must be present in the
     * layout under R.id.barcode. The host must be a ScanRecentActivity, because the session
     * manager and the cached database are taken from it by a cast.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.capture_vision, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
        barcode_value = v.findViewById(R.id.barcode_value);
        // Registered before any camera start so that the first decoded barcode reaches
        // onRetrieved.
        barcodeCapture.setRetrieval(this);

        sessionManager = ((ScanRecentActivity) getActivity()).getUserSessionManager();
        setHasOptionsMenu(true);
        isShownDialog = false;
        // Static compare flag, cleared each time a new view is built.
        compare = false;
        prbar_splash_dwl = (ProgressBar) v.findViewById(R.id.prbar_splash_dwl);
        prbar_splash_dwl.setVisibility(View.GONE);

        product_notfound_layout = (RelativeLayout) v.findViewById(R.id.product_notfound_layout);

        overlay_layout = (RelativeLayout) v.findViewById(R.id.overlay_layout);
        permission_layout = (RelativeLayout) v.findViewById(R.id.permission_layout);
        permission_ttitle = v.findViewById(R.id.permission_titleTxt);

        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), getActivity().getResources().getString(R.string.lato_regular_text));

        permission_ttitle.setTypeface(custom_font);

        TextView titleTxt = (TextView) v.findViewById(R.id.titleTxt);
        TextView desctext = (TextView) v.findViewById(R.id.desctext);
        product_scan_layout = (RelativeLayout) v.findViewById(R.id.product_scan_layout);
        scan_count = (TextView) v.findViewById(R.id.scan_count);


        titleTxt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_bold_text)));
        desctext.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_regular_text)));

        barcodeCapture.setShouldShowText(true);

        // Check camera permission and change flag

        camera_permission = PermissionsUtils.cameraPermissionCheck(getActivity());


        ask_permission = (TextView) v.findViewById(R.id.ask_permission);
        ask_permission.setTypeface(custom_font);
        // Starts false so that the first onResume takes the path that restarts the camera only
        // when permission was missing at creation.
        flag = false;
        // Show UI based on permissions.
        initPermission();


        // The permission prompt text starts the same flow as the turn-on button: open settings
        // after a lasting denial, or request again.
        ask_permission.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               checkPermisssion();

            }
        });
        return v;
    }
    /**
     * Records a granted permission as status 1, then chooses the route. Status 2, saved by
     * setCameraPermissionStatus when the system shows no rationale and the permission is still
     * denied, sends the user to this app's settings page, because a new request would not show a
     * prompt. Any other status makes a fresh runtime request.
     */
    private void checkPermisssion() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }
        getUserSessionManager();
        if (PrefsWrapper.getPermissionStatus("camerapermissionstatus") == 2) {
            // Send the user to the app settings to enable the permission manually
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } else {
            requestPermissions();
        }

    }
    /**
     * Fills the title and description, hiding each one when it is empty, and shows the two-button
     * row instead of the single button before opening the sheet.
     */
    public void twoButtonBottomSheetDialog(String title, String description, String button1Text, String button2Text) {


        final View skuToSendLayout = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title_txt = (TextView) skuToSendLayout.findViewById(R.id.title);
        TextView description_txt = (TextView) skuToSendLayout.findViewById(R.id.description);
        Button button1 = (Button) skuToSendLayout.findViewById(R.id.btn1);
        Button button2 = (Button) skuToSendLayout.findViewById(R.id.btn2);
        Button single_btn = (Button) skuToSendLayout.findViewById(R.id.btnsingle);
        LinearLayout liner_double = (LinearLayout) skuToSendLayout.findViewById(R.id.liner_double);
        RelativeLayout relative_single = (RelativeLayout) skuToSendLayout.findViewById(R.id.relative_single);


        if (title.equals("")) {
            title_txt.setVisibility(View.GONE);
        } else {
            title_txt.setText(title);
            title_txt.setVisibility(View.VISIBLE);
        }

        if (description.equals("")) {
            description_txt.setVisibility(View.GONE);
        } else {
            description_txt.setText(description);
            description_txt.setVisibility(View.VISIBLE);
        }
        relative_single.setVisibility(View.GONE);
        liner_double.setVisibility(View.VISIBLE);
        button1.setText(button1Text);
        button2.setText(button2Text);


        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(skuToSendLayout);
        dialog.show();

    }

    /**
     * The button text decides what the button does. OK (case-insensitive) dismisses the sheet and
     * calls onResume() to restart scanning. Turn on starts the permission flow. Any other text
     * opens SendNewActivity for vBarcode, and does nothing while vBarcode is empty. The close
     * cross is shown for that last kind, and for every kind while offline, when the button is
     * disabled.
     */
    public void singleButtonBottomSheetDialog(String title, String description, String message, String button1Text) {


        final View skuToSendLayout = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title_txt = (TextView) skuToSendLayout.findViewById(R.id.title);
        TextView description_txt = (TextView) skuToSendLayout.findViewById(R.id.description);
        TextView description2_txt = (TextView) skuToSendLayout.findViewById(R.id.description2);
        TextView error_description = (TextView) skuToSendLayout.findViewById(R.id.error_description);

        RelativeLayout cross = (RelativeLayout) skuToSendLayout.findViewById(R.id.cross);

        // OK and turn-on sheets hide the close cross, so their button is the only way out; the
        // offline branch below shows the cross again.
        if (button1Text.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            cross.setVisibility(View.GONE);
        } else if (button1Text.equals(getResources().getString(R.string.turn_on))) {
            cross.setVisibility(View.GONE);
        } else {
            cross.setVisibility(View.VISIBLE);
        }
        Button button1 = (Button) skuToSendLayout.findViewById(R.id.btn1);
        Button button2 = (Button) skuToSendLayout.findViewById(R.id.btn2);
        Button single_btn = (Button) skuToSendLayout.findViewById(R.id.btnsingle);
        LinearLayout liner_double = (LinearLayout) skuToSendLayout.findViewById(R.id.liner_double);
        RelativeLayout relative_single = (RelativeLayout) skuToSendLayout.findViewById(R.id.relative_single);

        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(skuToSendLayout);
        dialog.show();

        // Touching outside does not close the sheet, so every exit goes through the button or the
        // cross, and these resume scanning or hand off to another screen.
        dialog.setCanceledOnTouchOutside(false);

        single_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text picks the action. OK compares without case, while turn-on
                // compares exactly, so a case change in that string would send it to the send-new
                // branch.
                if (button1Text.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    dialog.dismiss();
                    onResume();

                } else if (button1Text.equals(getResources().getString(R.string.turn_on))) {
                    checkPermisssion();
                    dialog.dismiss();
                }
                else {
                    // With vBarcode empty the button does nothing and the sheet stays open.
                    if (!vBarcode.equalsIgnoreCase("")) {
                        removeOnResultListener();
                        startNewSendIntent(vBarcode);
                        dialog.dismiss();
                    }
                }

            }
        });
        // The cross resumes scanning before it dismisses, which clears isShownDialog and restarts
        // the camera.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResume();
                dialog.dismiss();
            }
        });

        if (title.equals("")) {
            title_txt.setVisibility(View.GONE);
        } else {
            title_txt.setText(title);
            title_txt.setVisibility(View.VISIBLE);
        }

        if (description.equals("")) {
            description_txt.setVisibility(View.GONE);
        } else {
            description_txt.setText(description);
            description_txt.setVisibility(View.VISIBLE);
        }
        if (message.equals("")) {
            description2_txt.setVisibility(View.GONE);
        } else {
            description2_txt.setText(message);
            description2_txt.setVisibility(View.VISIBLE);
        }
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        single_btn.setText(button1Text);
        // Offline, the button is disabled and greyed out and an error line appears, leaving the
        // cross as the only control that works.
        if (Utils.isOnline(FoodSwitchApp.getAppContext())) {
            single_btn.setEnabled(true);
            single_btn.setClickable(true);
            error_description.setVisibility(View.GONE);
        } else {
            single_btn.setEnabled(false);
            single_btn.setClickable(false);
            single_btn.setBackgroundResource(R.drawable.submit_button_gray);
            cross.setVisibility(View.VISIBLE);
            error_description.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Uses the camera code when permission is missing, so a lasting denial from this request shows
     * the turn-on sheet; the all code is used only when the permission is already granted.
     */
    private void requestPermissions() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            checkNativePermissions(MY_CAMERA_PERMISSION_CODE);
        } else {
            checkNativePermissions(MY_ALL_PERMISSION_CODE);
        }
    }

    /**
     * Both cases request the same permission under different codes; the result arrives in
     * onRequestPermissionsResult, and failures are only printed.
     */
    private void checkNativePermissions(int reqCode) {

        try {
            switch (reqCode) {
                case MY_CAMERA_PERMISSION_CODE:
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                    break;
                case MY_ALL_PERMISSION_CODE:
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_ALL_PERMISSION_CODE);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Check the camera permission and update flag.
     * */
    private void setCameraPermissionStatus(String permission) {
        // Turns a result into a saved status. When the system would show a rationale (a plain
        // denial), the status is 0 and the turn-on sheet appears. When the permission is granted,
        // the status is 1 and the camera restarts with the permission layout hidden. Otherwise the
        // status is 2 (denied without a rationale), and the sheet appears only for a camera-code
        // request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                permission)) {
            PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 0);
            // show a description on why you need the permission.
            updateUIBasedonPermission();
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 1);
                permission_layout.setVisibility(View.GONE);
                setRefreshCamera();
            } else {
                PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 2);
                if (permission_request_code == MY_CAMERA_PERMISSION_CODE) {

                    updateUIBasedonPermission();
                }
            }
        }
    }

    /*
     * check camera permission status and manage the ui
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Empty result arrays, as with an interrupted request, leave the saved status unchanged.
        // For the all code, only the CAMERA entry is checked, wherever it sits in the array.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_CAMERA_PERMISSION_CODE:
                permission_request_code = MY_CAMERA_PERMISSION_CODE;
                if (permissions.length > 0) {
                    setCameraPermissionStatus(permissions[0]);
                }

                break;

            case MY_ALL_PERMISSION_CODE:
                permission_request_code = MY_ALL_PERMISSION_CODE;
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            setCameraPermissionStatus(permissions[i]);
                        }
                    }
                }

                break;
        }
    }


    /*
     * Show UI based on permission.
     * */
    public void updateUIBasedonPermission() {
        // Shows the turn-on sheet only while the camera permission is still missing, so calling it
        // after a grant does nothing.
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            singleButtonBottomSheetDialog(getResources().getString(R.string.camera_permission_description), "", "", getResources().getString(R.string.turn_on));

        }

    }

    /*
    Verify the permission for camera and update the app ui based on the permission
    * */

    private void initPermission() {

        // Checked at view creation. A missing permission sets the static
        // camre_permissions_enable_flag, so that a later resume restarts the camera once the grant
        // arrives, and starts a request at once.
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


    @Override
    public void initActionBar() {
        // Any failure, such as a host without the expected action bar, is swallowed, and the bar
        // is left as it was.
        try {
            if (((ScanRecentActivity) getActivity()).getSupportActionBar() != null) {
                ((ScanRecentActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.scan));

                ((ScanRecentActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.img_barcode_icon_nav_);
                ((ScanRecentActivity) getActivity()).getSupportActionBar().setNavigationMode(2);
                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Clears the menu before inflating it so that repeated calls do not stack items; the filter
     * entry is only shown when the build constant enables filters.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        (menu).clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        (inflater).inflate(R.menu.scan_menu, menu);
        MenuItem item = (menu).findItem(R.id.action_mode);

        MenuItem filterItem = (menu).findItem(R.id.action_filters);

        if (Constants.FILTER_ENABLE_OR_DISABLE) {
            filterItem.setVisible(true);
        } else {
            filterItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Home finishes the host activity instead of popping the fragment; filters and mode open their
     * own activities.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.action_filters:
                startActivity(new Intent(getActivity(), FilterActivity.class));
                return true;

            case R.id.action_mode:
                startActivity(new Intent(getActivity(), ModeActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by MyReceiver on a TAG_REFRESH broadcast: it restarts the camera when permission is
     * granted, and otherwise asks for it again through the turn-on sheet.
     */
    public void refresh() {

        if (PermissionsUtils.cameraPermissionCheck((ScanRecentActivity) getActivity())) {
            product_notfound_layout.setVisibility(View.GONE);
            setRefreshCamera();
        } else {
            refreshUpdateUi();
        }
    }


    /**
     * Re-attaches the retriever, builds the camera source, and starts it on a 100 ms delayed post
     * so that creation can finish first. Errors at either step are only printed, which leaves the
     * preview stopped.
     */
    public void setRefreshCamera() {
        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(this);
                barcodeCapture.startCreateCameraSource();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            barcodeCapture.startCameraSource();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }, 100);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Same check and sheet as updateUIBasedonPermission, used on the refresh path.
     */
    public void refreshUpdateUi() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            singleButtonBottomSheetDialog(getResources().getString(R.string.camera_permission_description), "", "", getResources().getString(R.string.turn_on));

        }
    }


    /**
     * No-op when the session manager has not been set, which happens before onCreateView.
     */
    private void saveFirstBarcode(String first) {
        if (sessionManager != null) {
            sessionManager.setKeyBarcodeFirst(first);
        }
    }

    /**
     * barcode once retrieved, barcodeRetriever Interface will notify the barcodeFragment
     * here we perform barcode
     *
     * @param barcode barcode's data can be accessed from this param
     */



    @Override
    public void onRetrieved(final Barcode barcode) {

        // Use this thread to perform ui functions.
        getActivity().runOnUiThread(new Runnable() {
            // A barcode counts as confirmed when two readings in a row are equal, or on any third
            // reading. With counter 0, the first reading is stored and the camera source is
            // rebuilt. With counter 1, a match starts the lookup, and a mismatch rebuilds the
            // camera again. counter then becomes 2 and is never incremented again. For example,
            // "930123" then "930123" is looked up at once, while "930123" then "930124" is looked
            // up on the next reading, whatever its value.
            @Override
            public void run() {

                // Perform UI functions.
                if (counter == 2) {

                    // Every outcome here takes the third reading, with spaces removed, whether or
                    // not it matches an earlier one.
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

                    // A reading that arrives while a result dialog is open is dropped. Dropping it
                    // also clears the guard, so the reading after that one is accepted.
                    if (barcode_scan == null || getActivity() == null || isShownDialog) {
                        isShownDialog = false;
                        return;

                    }

                    // vBarcode is set before the lookup so that the not-found sheet's button can
                    // submit the same code.
                    vBarcode = barcode_scan;
                    new ScanTll(barcode_scan).execute();

                } else {
                    if (counter == 0) {

                        // Rebuilds the camera source after a short delay and taps the preview so
                        // that the camera takes a fresh reading to compare against the stored one.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                barcodeCapture.createCameraSource(true, false);
                                barcodeCapture.onTap(356, 785);
                            }
                        }, 100);

                        barcode_first = barcode.rawValue;

                        Log.d("barcode_first", barcode_first);
                        System.out.print("barcode..---Counter- " + counter + "barcode - " + barcode_scan);


                    } else {
                        barcode_second = barcode.rawValue;

                        if (barcode_first.equals(barcode_second)) {
                            final_barcode = barcode_first;
                            barcode_scan = final_barcode.replace(" ", "");

                            if (barcode_scan == null || getActivity() == null || isShownDialog) {
                                isShownDialog = false;
                                return;

                            }


                            vBarcode = barcode_scan;
                            new ScanTll(barcode_scan).execute();


                        } else {

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    barcodeCapture.createCameraSource(true, false);
                                    barcodeCapture.onTap(356, 785);
                                }
                            }, 100);

                        }
                    }
                    // Only reached for counter 0 and 1, so the counter settles at 2.
                    counter++;
                }


            }
        });





    }

    /**
     * Logs both codes and opens the compare screen with them.
     */
    private void updateScannedLabelCompareView(String barcode, String barcode1) {

        Log.d("barcode 1 ", barcode);


        Log.d("barcode 2 ", barcode1);

        showCompareLabelCompare(barcode, barcode1);

    }

    /**
     * Counterpart of removeOnResultListener; it is called on every resume to re-attach the
     * callback and start the camera.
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
     * Detaches the callback and stops retrieval so that no more readings arrive while a lookup or
     * dialog is in progress; failures are printed and ignored.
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
     * Appends the product to the local scan history. Its order is one past the latest row, or 1
     * when the history is empty, which the latest row reports with an empty barcode. For example,
     * a latest order of 7 stores 8. The same order is sent to Firestore. Setting isShownDialog
     * afterwards makes onRetrieved drop the next reading.
     */
    private void insertProdudctIntoScaneedLabels(ProductItem productItem, boolean status) {

        long millis = Utils.getCurrentTimestamp();

        int cnt = 0;
        ScannedLabelItem scannedLabelItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
        if (scannedLabelItem.getBarcode().equals("")) {

            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(productItem.getBarcode(), productItem.getName(), millis, productItem.getId_group(), 1, String.valueOf(productItem.getIsVegetarian()), String.valueOf(productItem.getGluten_status()));
            cnt = 1;

        } else {
            cnt = scannedLabelItem.getOrd() + 1;
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(productItem.getBarcode(), productItem.getName(), millis, productItem.getId_group(), scannedLabelItem.getOrd() + 1, String.valueOf(productItem.getIsVegetarian()), String.valueOf(productItem.getGluten_status()));

        }

        // Only sessions with a document ID, meaning signed-in users, get a remote history record.
        if (!sessionManager.getDocumentID().equals("")) {

            pushDataToFiresStore(productItem.getBarcode(), productItem.getName(), status, false, "1", String.valueOf(productItem.getIsVegetarian()), String.valueOf(productItem.getGluten_status()), cnt, millis);
        }
        isShownDialog = true;
    }


    /**
     * Builds one recents document with the user ID, barcode, name, scan time, failure flag,
     * dietary statuses, order and package name, and adds it under a generated ID. Timestamp
     * receives the millis argument as its seconds field with zero nanoseconds. On success the new
     * ID is saved as the recent ID; a failure is only logged.
     */
    private void pushDataToFiresStore(String barcode, String product_name, boolean status, boolean manualflag, String product_status, String is_vegi, String is_gluten, int order, long millis) {

        Date date = Calendar.getInstance().getTime();

        FSdb = FirebaseFirestore.getInstance();

        Timestamp timestamp = new Timestamp(millis, 0);

        Map<String, Object> product = new HashMap<>();
        product.put("user_id", sessionManager.getDocumentID());
        product.put("gtin", barcode);
        product.put("product_name", product_name);
        product.put("scanned_datetime", timestamp);
        product.put("scan_failed", status);
        product.put("gluten_status", is_gluten);
        product.put("vegetarian_status", is_vegi);
        product.put("status", product_status);
        product.put("order", order);
        product.put("package_name", getContext().getPackageName());


        // The collection path is the configured folder name joined to the recents path.
        String collection_path_temp = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS;

        FSdb.collection(collection_path_temp).add(product).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
                com.dalrodor.foodswitch.util.Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                sessionManager.setRecentID(documentReference.getId());

            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        com.dalrodor.foodswitch.util.Log.w(TAG, "Error adding document");
                    }
                });


    }

    /**
     * Chooses the message, if any, that should replace the label for this product, then hands over
     * to checkforMessageinDB. With GCT_FLAG set, the message comes from the group flags table,
     * keyed by food group code, filter name, mode and locale. Otherwise it comes from the product
     * group's switch state, and only when SwitchStatesMask allows the current filter for the
     * active label type. A missing row gives an empty message.
     */
    public void updateScannedLabelView(ProductItem mProductItem) {

        // Retrieval stops here so that no further reading starts a second lookup while the result
        // is shown.
        removeOnResultListener();


        boolean CoHFlag = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        String localeCode;
        // Only the exact locales ar_KW and zh_HK get their own code; every other locale uses
        // English.
        if (Locale.getDefault().toString().equals("ar_KW")) {
            localeCode = Constants.LOCALE_CODE_ARABIC;
        } else if (Locale.getDefault().toString().equals("zh_HK")) {
            localeCode = Constants.LOCALE_CODE_CHINESE;
        } else {
            localeCode = Constants.LOCALE_CODE_ENGLISH;
        }
        String modeName;

        if (sessionManager.getLabelType() == 1) {
            modeName = "hsr";
        } else {
            modeName = "tll";
        }
        if (CoHFlag) {
            // Code for Category of health starts here
            GlobalGroupFlagsItem mGlobalGroupFlagsItem = ((ScanRecentActivity) getActivity()).getDatabaseHelperCached().getDnsDetailsTrue(mProductItem.getFood_group_code(), getFilterName(), modeName, localeCode);
            if (mGlobalGroupFlagsItem != null) {
                message_txt = mGlobalGroupFlagsItem.getMessage();

            } else {
                message_txt = "";

            }
            checkforMessageinDB(mProductItem);

// Code for Category of health ends here

        } else {
            ProductGroupSwitchItem productGroupSwitchItem = ((ScanRecentActivity) getActivity()).getDatabaseHelperCached().getProductGroupSwitch(mProductItem.getId_group());


            if (productGroupSwitchItem != null) {

                if (sessionManager.getLabelType() == 1) {
                    if (SwitchStatesMask.showHSR(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message_txt = ((ScanRecentActivity) getActivity()).getDatabaseHelperCached().getMessFromDoc(mProductItem.getId_group(), currentLabelToShow, currentFilter);
                    } else {
                        message_txt = "";
                    }

                } else {

                    if (SwitchStatesMask.showTLL(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message_txt = ((ScanRecentActivity) getActivity()).getDatabaseHelperCached().getMessFromDoc(mProductItem.getId_group(), currentLabelToShow, currentFilter);
                    } else {
                        message_txt = "";
                    }

                }


            } else {
                message_txt = "";

            }
            checkforMessageinDB(mProductItem);



        }
    }

    private void checkforMessageinDB(ProductItem mProductItem) {

        // The text "null" from the database counts as no message, as does an empty string. A
        // message is shown with an OK button and the scan is recorded.
        if (!message_txt.equalsIgnoreCase("") && !message_txt.isEmpty() && !message_txt.equalsIgnoreCase("null")) {
            showCategoryMessage(message_txt);
            insertProdudctIntoScaneedLabels(mProductItem, true);
        } else {
            // The label opens only for a product with status 3, a NIP type other than 2 or 3, and
            // a known group (not -1). In HSR mode (label type 1), it also needs checkAllNips to
            // pass and a non-negative HSR score. Any other product gets the generic popup, an
            // analytics event marking it found but not displayed, and a history entry.
            if (mProductItem.getStatus() == 3 &&
                    (mProductItem.getNip_type() != 2 && mProductItem.getNip_type() != 3) && mProductItem.getId_group() != -1) {
                if (sessionManager.getLabelType() == 1) {
                    if (checkAllNips(mProductItem) && !(mProductItem.getHsr_score() < 0)) {

                        // The guard is set before showLabel, and showLabel clears it again once it
                        // begins.
                        isShownDialog = true;
                        try {
                            showLabel(mProductItem.getBarcode(), mProductItem);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        sendBarcodeToFirebase(barcode_scan, "TRUE", "FALSE", 0);
                        genericPopup();
                        insertProdudctIntoScaneedLabels(mProductItem, true);
                    }
                } else {
                    isShownDialog = true;
                    try {
                        showLabel(mProductItem.getBarcode(), mProductItem);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                sendBarcodeToFirebase(barcode_scan, "TRUE", "FALSE", 0);
                genericPopup();
                insertProdudctIntoScaneedLabels(mProductItem, true);
            }
        }
    }

    /**
     * OK-button sheet with the generic message; pressing OK resumes scanning.
     */
    private void genericPopup() {
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message), "", "", getResources().getString(R.string.ok));

    }

    private void showCategoryMessage(String message) {
        singleButtonBottomSheetDialog(message, "", "", getResources().getString(R.string.ok));

    }

    /**
     * Maps the display title of the current filter index to the key used by the group flags table.
     * For example, a title equal to the salt switch string gives "salt". A null title, or one that
     * matches none of the strings, gives an empty string.
     */
    private String getFilterName() {
        String filtername = (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.foodswitch))) ? "classic" :
                (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.saltswitch))) ? "salt" :
                        (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.glutenswitch))) ? "gluten" :
                                (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.fatswitch))) ? "fat" :
                                        (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.EnergySwitch))) ? "energy" :
                                                (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.sugarswitch))) ? "sugar" :
                                                        (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.addedsugarswitch))) ? "addedsugar" :
                                                                (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && FoodSwitchApp.getAppContext() != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch))) ? "diabetes" : "";
        return filtername;

    }

    /**
     * Set by updateScannedLabelView and read by checkforMessageinDB; it keeps its value between
     * scans until the next product overwrites it.
     */
    String message_txt = "";

    /**
     * Non-cancelable alert with only an OK button; it is stored in alertDialog so that onPause
     * closes it.
     */
    private void showAlertOk(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), listener);
        alertDialog = null;
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Counts nutrients per 100 g that are negative, which marks them as missing: sugars, saturated
     * fat, energy, sodium, and total fat only when the stored label type is 0. The check passes
     * with at most two missing. For example, missing sugars and sodium count 2 and pass; adding
     * energy makes 3 and fails.
     */
    private boolean checkAllNips(ProductItem productItem) {

        int i = 0;
        if (productItem.getSugars_100() < 0) {
            i++;
        }
        if (productItem.getSat_fat_100() < 0) {
            i++;
        }
        if (currentLabelToShow == 0) {
            if (productItem.getFat_100() < 0) {
                i++;
            }
        }
        if (productItem.getEnergy_100_kj() < 0) {
            i++;
        }
        if (productItem.getSodium_100() < 0) {
            i++;
        }
        return i < 3;
    }

    /**
     * Per-serve version over six values, including salt, with a stricter rule: at most one value
     * may be missing. For example, missing fat alone passes, while fat and salt together fail.
     */
    private boolean checkAllNipsForMesaage(ProductItem productItem) {

        int i = 0;
        if (productItem.getSugars_serve() < 0) {
            i++;
        }
        if (productItem.getSat_fat_serve() < 0) {
            i++;
        }

        if (productItem.getFat_serve() < 0) {
            i++;
        }

        if (productItem.getEnergy_serve_kj() < 0) {
            i++;
        }
        if (productItem.getSodium_serve() < 0) {
            i++;
        }
        if (productItem.getSalt_serve() < 0) {
            i++;
        }
        return i <= 1;
    }


    /**
     * Passes both scanned codes and the two stored barcode fields to the compare screen, then
     * finishes the host so that scanning does not resume behind it. If starting the activity
     * throws, the camera restarts instead.
     */
    private void showCompareLabelCompare(String barcode, String barcode1) {

        try {


            Intent intent = new Intent(getActivity(), ScannedLabelDetailsCompareActivity.class);
            intent.putExtra("TAG_BARCODE1", barcode);
            intent.putExtra("TAG_BARCODE2", barcode1);
            intent.putExtra("TAG_BARCODE3", barcode_compare);
            intent.putExtra("TAG_BARCODE4", this.barcode);
            intent.putExtra("FROM_SCREEN", "scan");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("parent", 0);
            startActivity(intent);
            getActivity().finish();

        } catch (Exception ex) {
            ex.printStackTrace();
            setRefreshCamera();
        }


    }

    /**
     * Opens the label details screen for the barcode and records the scan, subject to a daily cap
     * for anonymous users. The cap applies in the registration modes when there is no document ID
     * and the locale is not exactly en_ZA; every other case opens the screen without counting.
     * Retrieval stops first, so the camera stays off until the next resume.
     */
    private void showLabel(String itemid, ProductItem mProductItem) {
        Log.d("ACTIVTY", "Called");
        isShownDialog = false;
        removeOnResultListener();
        if (getActivity() == null) {
            return;
        }


        sessionManager.setCurrentTime(Utils.getCurrentTimestamp());


        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES")
                || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {

            if (sessionManager.getDocumentID().equals("") && !Locale.getDefault().toString().equals("en_ZA")) {

                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String today = dateFormat.format(date);
                PrefsWrapper.with(FoodSwitchApp.getAppContext());
                // On the same day the count goes up before the comparison, including when the
                // limit is already reached. With a limit of 5: a stored 4 becomes 5 and opens the
                // screen, then 5 becomes 6 and shows the sign-in popup.
                if (PrefsWrapper.getString("LAST_DATE", "").equals(today)) {

                    int now = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 0);
                    now = now + 1;
                    PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", now);
                    if (PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 0) <= ananymous_scan_count) {
                        Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("barcode", itemid);
                        bundle.putInt("parent", 0);
                        intent.putExtra("FROM_SCREEN", "scan");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        insertProdudctIntoScaneedLabels(mProductItem, false);

                    } else {
                        // Daily limit of anonymous scans reached.
                        showSortPopup();
                    }

                } else {
                    // On a new day, today is saved as LAST_DATE and the count restarts at 1 for
                    // this scan, so any limit of 1 or more opens the screen.
                    lastdate = today;
                    PrefsWrapper.with(FoodSwitchApp.getAppContext());
                    PrefsWrapper.save("LAST_DATE", lastdate);
                    PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", 0);
                    int now = 1;
                    PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", now);

                    if (PrefsWrapper.with(FoodSwitchApp.getAppContext()).getInt("SCAN_COUNT", 1) <= ananymous_scan_count) {
                        Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("barcode", itemid);
                        bundle.putInt("parent", 0);
                        intent.putExtra("FROM_SCREEN", "scan");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        insertProdudctIntoScaneedLabels(mProductItem, false);


                    } else {
                        showSortPopup();
                    }

                }

            } else {
                // A signed-in user, or any user in the en_ZA locale, opens the label with no
                // count.
                Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("barcode", itemid);
                bundle.putInt("parent", 0);
                intent.putExtra("FROM_SCREEN", "scan");
                intent.putExtras(bundle);
                startActivity(intent);
                insertProdudctIntoScaneedLabels(mProductItem, false);
            }


        } else {
            // Outside the registration modes there is no cap at all.
            Intent intent = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("barcode", itemid);
            bundle.putInt("parent", 0);
            intent.putExtra("FROM_SCREEN", "scan");
            intent.putExtras(bundle);
            startActivity(intent);
            insertProdudctIntoScaneedLabels(mProductItem, false);

        }

    }


    /**
     * Sets vBarcode first, because the positive button of the yes/skip dialog submits that value
     * through SendNewActivity.
     */
    private void addProductsRoutinesCompare(String barcode) {

        vBarcode = barcode;
        showAlertYesSkip(getString(R.string.help_us_out_compare), getString(R.string.popup_yesskip_text), barcode, "");

    }


    /**
     * Hands the barcode to the submission screen, tagged as coming from the help-us-out flow with
     * status 0.
     */
    private void startNewSendIntent(String barcode) {
        Intent intent = new Intent(getActivity(), SendNewActivity.class);
        intent.putExtra("data", barcode);
        intent.putExtra("FROM_SCREEN", "huo");
        intent.putExtra("status", 0);
        getActivity().startActivity(intent);


    }

    /**
     * If decoding an image from a graphic file,
     * use this function exposed by the reader instead of trying to decode the image yourself.
     * Usually your image is already in a bitmap anyway, so this method provides a way for you to use that existing bitmap.
     */
    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
    }

    /**
     * Both buttons go to dialogOnClickListener, which branches on the button pressed. The dialog
     * cannot be cancelled, and it is kept in alertDialog so onPause can close it. The button
     * colours can only be set after show(), because getButton returns null before the dialog is
     * created.
     */
    private void showAlertYesSkip(String title, String message, String barcode, String barcode1) {
        int color = Color.rgb(0, 122, 255);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), dialogOnClickListener).setNegativeButton(getResources().getString(R.string.cancel), dialogOnClickListener);
        alertDialog = null;
        alertDialog = builder.create();
        alertDialog.show();
        Button b1 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (b1 != null) {
            b1.setTextColor(color);
        }
        b1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (b1 != null) {
            b1.setTextColor(color);
        }

    }

    /**
     * Looks up one barcode in the cached database off the UI thread, with the progress bar shown
     * for its duration. The result is handled back on the UI thread by onPostExecute.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Detaches the retriever before querying so that the camera does not queue more readings.
         * Any exception leaves the result null, which is then handled as not found.
         */
        @Override
        protected ProductItem doInBackground(String... params) {
            ProductItem mProductItem = null;
            try {

                removeOnResultListener();

                mProductItem = ((ScanRecentActivity) getActivity()).getDatabaseHelperCached().findProductsForBarcode(barcode);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return mProductItem;
        }

        // Act on the product found for the scanned barcode.
        @Override
        protected void onPostExecute(ProductItem mProductItem) {
            // Statuses 4, 5, 6 and 8 are treated like a missing product. The analytics event marks
            // them as not found, and the help-us-out sheet opens unless another dialog already
            // holds the guard. Every other product goes on to updateScannedLabelView. The
            // analytics call reads the barcode_scan field, and the sheet uses this task's own
            // barcode.
            super.onPostExecute(mProductItem);

            prbar_splash_dwl.setVisibility(View.GONE);

            if (mProductItem != null) {
                if (mProductItem.getStatus() != 4 && mProductItem.getStatus() != 5 && mProductItem.getStatus() != 6 && mProductItem.getStatus() != 8) {
                    updateScannedLabelView(mProductItem);
                } else {
                    sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0);
                    if (!isShownDialog) {
                        isShownDialog = true;
                        sessionManager.setCurrentTime(Utils.getCurrentTimestamp());

                        triggerHelpusOut(barcode);
                    }
                }
            } else {
                sendBarcodeToFirebase(barcode_scan, "FALSE", "FALSE", 0);
                if (!isShownDialog) {
                    isShownDialog = true;
                    sessionManager.setCurrentTime(Utils.getCurrentTimestamp());

                    triggerHelpusOut(barcode);
                }

            }


        }
    }

    /**
     * Records an unknown barcode locally, with an empty name and group 0, using the same
     * next-order rule as insertProdudctIntoScaneedLabels. For signed-in users it also sends a
     * failed scan with status "0" to Firestore. It then opens the help-us-out sheet, whose next
     * button submits vBarcode.
     */
    private void triggerHelpusOut(String barcode) {
        vBarcode = barcode;
        int cnt = 0;
        long millis = Utils.getCurrentTimestamp();
        ScannedLabelItem scannedLabelItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
        if (scannedLabelItem.getBarcode().equals("")) {

            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(barcode, "", millis, 0, 1, "", "");
            cnt = 1;

        } else {
            cnt = scannedLabelItem.getOrd() + 1;
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(barcode, "", millis, 0, scannedLabelItem.getOrd() + 1, "", "");

        }

        if (!sessionManager.getDocumentID().equals("")) {
            pushDataToFiresStore(barcode, "", true, true, "0", "", "", cnt, millis);
        }
        singleButtonBottomSheetDialog(getResources().getString(R.string.help_us_out), getResources().getString(R.string.message_barcode_not_found), "", getResources().getString(R.string.next));

    }

    /**
     * Builds a text naming the selected code, followed by every barcode in the frame numbered from
     * 1. The text is kept in a local variable that hides the field of the same name.
     */
    @Override
    public void onRetrievedMultiple(final Barcode closetToClick, final List<BarcodeGraphic> barcodeGraphics) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getActivity().getResources().getString(R.string.code_selected) + closetToClick.displayValue + getActivity().getResources().getString(R.string.other) +
                        getActivity().getResources().getString(R.string.code_in_frame);
                for (int i = 0; i < barcodeGraphics.size(); i++) {
                    Barcode graphic = barcodeGraphics.get(i).getBarcode();
                    message += (i + 1) + ". " + graphic.displayValue + "\n";
                }
            }
        });
    }

    /**
     * Any failure reason shows the same long toast; the reason text itself is not shown.
     */
    @Override
    public void onRetrievedFailed(String reason) {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
    }

    /**
     * Marks that the fragment left the foreground, so that the next resume re-checks permission
     * and restarts the camera.
     */
    @Override
    public void onStop() {
        super.onStop();
        flag = true;
    }

    /**
     * Unregisters the receiver and clears it so that onResume does not unregister it a second
     * time. It also closes the stored alert dialog so that it does not outlive the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
            r = null;
        }

        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shuts down scanning when the fragment is destroyed; stopScanning also turns off
     * multiple-scan support on the capture fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScanning();
    }

    // Receiver to listen to broadcasts raised by other app components.
    private class MyReceiver extends BroadcastReceiver {
        /**
         * Any broadcast that passes the TAG_REFRESH filter from onResume triggers a refresh.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Vision2Recents.this.refresh();
        }
    }


    /**
     * After a stop (flag true), the camera restarts when permission is granted, and otherwise the
     * turn-on sheet appears. On a first resume, the camera only restarts when permission was
     * missing at creation and has since been granted; the flag is then cleared so that this
     * happens only once.
     */
    private void updateUIFromBackground() {


        if (flag) {

            if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
                setRefreshCamera();
                permission_layout.setVisibility(View.GONE);
            } else {

                if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
                    singleButtonBottomSheetDialog(getResources().getString(R.string.camera_permission_description), "", "", getResources().getString(R.string.turn_on));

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
     * Detaches the callback, turns off multiple scans and stops retrieval; failures are printed
     * and ignored.
     */
    public void stopScanning() {
        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(null);
                barcodeCapture.setSupportMultipleScan(false);
                barcodeCapture.stopCameraRetrival();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Reused by each analytics event, so a label type or filter index outside the listed cases
     * leaves the previous value in place.
     */
    String filterName;
    String modeName;

    /**
     * Logs a "Scan" analytics event with the barcode, the display names of the current mode and
     * filter, the found and displayed flags, the type "0", the health-message flag and the
     * production build flag. Label types 0 and 1 map to the traffic light and HSR names.
     */
    private void sendBarcodeToFirebase(String barcode_scan, String productFound, String productDisplayed, int hcDisplayed) {
        int selectedRadioId = sessionManager.getLabelType();
        switch (selectedRadioId) {
            case 0:
                modeName = getResources().getString(R.string.traffic_light_labels);
                break;

            case 1:
                modeName = getResources().getString(R.string.mode_GA_health_star_ratings);
                break;

        }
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

            case 6:
                if (getActivity() != null) {
                    filterName = getActivity().getResources().getString(R.string.addedsugarswitch);
                }

                break;
            case 7:
                if (getActivity() != null) {
                    filterName = getActivity().getResources().getString(R.string.diabetesswitch);

                }
                break;


        }

        Bundle params = new Bundle();
        params.putString("barcode", barcode_scan);
        params.putString("filter", filterName);
        params.putString("mode", modeName);
        params.putString("product_found", productFound);
        params.putString("product_displayed", productDisplayed);
        params.putString("type", "0");
        if (FoodSwitchApp.getAppContext() != null) {
            params.putInt("product_hc_displayed", hcDisplayed);
        } else {
            params.putInt("product_hc_displayed", 0);
        }
        params.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());

        // Builds with the access-code screen enabled also attach the saved login code as
        // external_id, with a fixed default when none is saved.
        if (FoodSwitchApp.getAppContext().getResources().getBoolean(R.bool.access_code_screen)) {
            SharedPreferences settings = getContext().getSharedPreferences("PREFS_NAME", 0);
            params.putString("external_id", settings.getString("LOGIN_CODE", "111-ASG-222"));
        }
        mFirebaseAnalytics.logEvent("Scan", params);
    }

    /**
     * Shown when the anonymous daily limit is reached. The button restarts the camera, opens
     * sign-in and finishes the host.
     */
    private void showSortPopup() {
        // Custom non-cancelable dialog whose only button restarts the camera, opens sign-in and
        // finishes the host. It uses its own local dialog and not the field, so onPause does not
        // close it.
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_anonmyous_user, null);
        dialogBuilder.setView(dialogView);
        android.app.AlertDialog alertDialog = dialogBuilder.create();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        TextView desc_scan = (TextView) dialogView.findViewById(R.id.desc_scan_count);
        Button btn_signin_popup = (Button) dialogView.findViewById(R.id.btn_signin_popup);

        btn_signin_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                setRefreshCamera();
                Intent intent = new Intent(getContext(), FireBaseAuthActivity.class);
                startActivity(intent);
                getActivity().finish();

            }
        });

        alertDialog.show();
    }
}
