/*
 * Drives a camera scan that adds a product to a list. The embedded BarcodeCapture reports reads
 * through onRetrieved, which confirms a code and hands it to the ScanTll background lookup in the
 * host activity's cached product database. The lookup result takes one of two routes. A product
 * that is not found goes to triggerHelpusOut, an analytics event and an optional Firestore record.
 * A found product goes to updateScannedLabelView and checkforMessageinDB, which pick a category
 * message, a generic popup or addToListNewItem. The flags list_scan_enable, counter and
 * isShownDialog are shared across these steps to stop overlapping reads and dialogs, and
 * onScanComplete re-arms the scanner after a dialog closes.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import com.facebook.FacebookSdk;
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
import com.dalrodor.foodswitch.activity.ScanAddItemActivity;
import com.dalrodor.foodswitch.activity.ScanCompareActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsCompareActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

/**
 * Receives barcode callbacks from BarcodeCapture through the BarcodeRetriever interface. ScanTll
 * and updateScannedLabelView cast getActivity() to ScanAddItemActivity, so lookups need that
 * activity as the host.
 */
public class Vision2AddBarcode extends BaseFragment implements BarcodeRetriever {
    private static final String TAG = "BarcodeMain";
    /**
     * Static, so one helper is shared by every instance of this class; getDatabaseHelperLocal
     * creates it lazily.
     */
    private static DatabaseHelperLocal databaseHelperLocal;
    /**
     * Label type and filter copied from the session in onResume. updateScannedLabelView passes
     * these copies, not fresh session reads, to getMessFromDoc.
     */
    private static int currentLabelToShow;
    private static int currentLabelToShowVision;
    private static int currentFilter;


    /**
     * Permission request codes. Both camera codes request only CAMERA; onRequestPermissionsResult
     * tells them apart to decide what a denial shows.
     */
    public static final int MY_CAMERA_PERMISSION_CODE = 101;
    public static final int MY_STORAGE_PERMISSION_CODE = 103;
    public static final int MY_ALL_PERMISSION_CODE = 100;

    /**
     * Set to true by initPermission when the camera was missing at creation.
     * updateUIFromBackground then starts the camera once it is granted and clears the flag again.
     */
    public static boolean camre_permissions_enable_flag;
    /**
     * Static so the ScanTll task can toggle it; onCreateView reassigns it each time the view is
     * built.
     */
    public static ProgressBar prbar_splash_dwl;
    public static boolean itemNotfound_flag = false;
    public static boolean stop_multiple_scan_flag = false;
    /**
     * Static layout that refresh hides once the camera is granted.
     */
    static RelativeLayout product_notfound_layout;
    public boolean first_barcode = false;
    FirebaseAnalytics mFirebaseAnalytics;
    String message, doneTxt, compareTxt;
    RelativeLayout scan_rel,coparePermissionTexttlayout;
    BarcodeCapture barcodeCapture;
    RelativeLayout overlay_layout, permission_layout;
    TextView barcode_value, permission_ttitle, ask_permission;
    boolean camera_permission, storage_permission;
    AlertDialog alertDialog;
    /**
     * Gate for onRetrieved. It is cleared on the first read handled and set again only when
     * another read is wanted, so camera reads arriving in between are ignored. Reads are wanted
     * again after an unconfirmed barcode, a cancelled dialog or Add another.
     */
    boolean list_scan_enable =  true;
    /**
     * Set by onStop and cleared in onCreateView; updateUIFromBackground uses it to tell a return
     * from the background apart from the first resume.
     */
    boolean flag = false;
    MyReceiver r;
    String modeName, filterName, msgBody;

    SQLiteDatabase db;
    /**
     * Request code of the last permission result. setCameraPermissionStatus shows the permission
     * layout for a permanent denial only when this is MY_CAMERA_PERMISSION_CODE.
     */
    int permission_request_code;
    public static boolean compare;
    int status;
    private SessionManager sessionManager;
    String barcode_compare = "";
    List<ScannedLabelItem> listData = new ArrayList<ScannedLabelItem>();
    ProductItem lastScanProductItem = new ProductItem();
    boolean isFirst = false;
    ProductItem productScannedPrev = null;
    int niptype = 0;
    /**
     * Number of reads taken by the confirmation branch of onRetrieved. Only that branch increments
     * it, and it is entered only while counter is below 2, so the value stops at 2.
     */
    int counter = 0;
    /**
     * barcode_scan holds the accepted code with spaces removed. Analytics, the Help us out dialog
     * and addToListNewItem read it later.
     */
    String barcode_first = "", barcode_second = "", barcode_third = "", final_barcode = "", barcode_scan = "";
    boolean isFragmentLoaded = false;
    /**
     * Written by ScanTll.doInBackground and read by addToListNewItem, so it holds the last
     * lookup's product when an item is added.
     */
    ProductItem productItem = null;
    /**
     * Marks a scan result dialog as showing or pending. onRetrieved drops a confirmed read while
     * it is set and clears it instead.
     */
    private boolean isShownDialog = false;
    /**
     * Last code sent for lookup; the bottom sheet's contribute action passes this value to
     * SendNewActivity.
     */
    private String vBarcode = "";
    TextView txtOk;
    //FB fire store
    FirebaseFirestore fb_db;

    /**
     * Creates the helper on the first call with the given context and returns that same instance
     * afterwards; the ctx passed to later calls is not used.
     */
    public static DatabaseHelperLocal getDatabaseHelperLocal(Context ctx) {
        if (databaseHelperLocal == null) {
            databaseHelperLocal = new DatabaseHelperLocal(ctx);
        }
        return databaseHelperLocal;
    }
    public Vision2AddBarcode() {
    }

    /**
     * Marks the first time the fragment becomes visible to the user; this method only ever turns
     * the flag on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    /**
     * Re-reads the label type and filter from the session on each resume, so a change made on
     * another screen applies to the next lookup. It relies on onCreateView having created
     * mFirebaseAnalytics and sessionManager.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_scan), getResources().getString(R.string.screen_scan));
        currentLabelToShow = sessionManager.getLabelType();
        currentFilter = sessionManager.getFilter();

        // Unregistering the previous receiver first keeps a single TAG_REFRESH receiver. Otherwise
        // each broadcast would call refresh once per past resume.
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
        }
        r = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(r, new IntentFilter(
                "TAG_REFRESH"));

        updateUIFromBackground();
        // A resume clears any pending dialog mark so the next confirmed read is not dropped by
        // onRetrieved.
        isShownDialog = false;
    }

    //bind views and init
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compare_capture_vision, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        //****Job -  Initiate barcode capture*****//
        barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
        scan_rel = (RelativeLayout) view.findViewById(R.id.scan_rel);
        barcode_value = (TextView) view.findViewById(R.id.barcode_value);
        // Registers this fragment for scan callbacks. The layout must hold a BarcodeCapture child
        // fragment with id barcode, or barcodeCapture is null here.
        barcodeCapture.setRetrieval(this);
        sessionManager = new SessionManager(getActivity());

        setHasOptionsMenu(true);
        isShownDialog = false;

        prbar_splash_dwl = (ProgressBar)view.findViewById(R.id.prbar_splash_dwl);
        prbar_splash_dwl.setVisibility(View.GONE);

        product_notfound_layout = (RelativeLayout)view.findViewById(R.id.product_notfound_layout);
        overlay_layout = (RelativeLayout) view.findViewById(R.id.overlay_layout);
        permission_layout = (RelativeLayout) view.findViewById(R.id.permission_layout);
        permission_ttitle = (TextView) view.findViewById(R.id.permission_titleTxt);

        Typeface typefaceRegular = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_regular_text));
        permission_ttitle.setTypeface(typefaceRegular);

        TextView view_title = (TextView)view.findViewById(R.id.titleTxt) ;
        TextView view_desc = (TextView)view.findViewById(R.id.desctext) ;
        view_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_bold_text)));
        view_desc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.lato_regular_text)));

        barcodeCapture.setShouldShowText(true); //show Text

        camera_permission = PermissionsUtils.cameraPermissionCheck(getActivity());
        ask_permission = (TextView) view.findViewById(R.id.ask_permission);
        ask_permission.setTypeface(typefaceRegular);


        Constants.isScanmode = false;

        // Marks a fresh creation, so updateUIFromBackground follows its first-resume branch until
        // onStop runs.
        flag = false;
        // Either hides the permission layout or asks for CAMERA at once; the permission callbacks
        // then decide what is shown.
        initPermission();
        ask_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermisssion();
            }
        });
        return view;
    }


    /**
     * Runs when the ask permission text is tapped. Status 2 is stored by setCameraPermissionStatus
     * when the system will no longer show the prompt, so this opens the app details screen in
     * system settings instead of requesting again. A camera already granted first overwrites the
     * status with 1, which leads to a plain request.
     */
    private void checkPermisssion() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }
        if ((getUserSessionManager().getPermissionStatus("camerapermissionstatus") == 2)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getActivity().getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } else {
            requestPermissions();
        }
    }


    /**
     * Picks the request code: MY_CAMERA_PERMISSION_CODE when the camera is missing,
     * MY_ALL_PERMISSION_CODE otherwise. The code later decides whether a denial updates the
     * permission layout.
     */
    private void requestPermissions() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            checkNativePermissions(MY_CAMERA_PERMISSION_CODE);
        } else {
            checkNativePermissions(MY_ALL_PERMISSION_CODE);
        }
    }



    /**
     * Both cases request only CAMERA. Only the request code differs, and
     * onRequestPermissionsResult uses it to choose what a denial shows.
     */
    private void checkNativePermissions(int permissionRequestTypeRef) {
        switch (permissionRequestTypeRef) {
            case MY_ALL_PERMISSION_CODE:
                // Any exception from the request is printed and otherwise ignored, leaving the
                // screen as it was.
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
     * Maps the system state to the stored status: 0 when a rationale should be shown, 1 when
     * granted, 2 when denied with no rationale. Example: after the user picks don't ask again, the
     * rationale check is false and the permission is not granted, so 2 is stored. checkPermisssion
     * will then open settings.
     */
    private void setCameraPermissionStatus(String permissionString) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionString)) {
            PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 0);
            updateUIBasedonPermission();
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissionString) == PackageManager.PERMISSION_GRANTED) {
                PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 1);
                // Granted: hide the explanation, then recreate and start the camera, which could
                // not run before.
                permission_layout.setVisibility(View.GONE);
                setRefreshCamera();
            } else {
                PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 2);
                // The layout is updated here only for the camera-only request; for
                // MY_ALL_PERMISSION_CODE a status-2 denial leaves the screen unchanged.
                if (permission_request_code == MY_CAMERA_PERMISSION_CODE) {
                    updateUIBasedonPermission();
                }

            }
        }
    }

    /**
     * Stores the request code before delegating, because setCameraPermissionStatus reads
     * permission_request_code. Empty result arrays, which the platform delivers when a request is
     * interrupted, are skipped.
     */
    @Override
    public void onRequestPermissionsResult(int permissionRequestType, String[] permissionString, int[] grantResultsInt) {
        super.onRequestPermissionsResult(permissionRequestType, permissionString, grantResultsInt);
        switch (permissionRequestType) {
            case MY_CAMERA_PERMISSION_CODE:
                permission_request_code = MY_CAMERA_PERMISSION_CODE;
                if (permissionString.length > 0) {
                    setCameraPermissionStatus(permissionString[0]);
                }
                break;

            case MY_ALL_PERMISSION_CODE:
                permission_request_code = MY_ALL_PERMISSION_CODE;
                if (grantResultsInt.length > 0) {
                    // Only the CAMERA entry of the result is acted on.
                    for (int i = 0; i < permissionString.length; i++) {
                        if (permissionString[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            setCameraPermissionStatus(permissionString[i]);
                        }
                    }
                }

        }
    }

    /**
     * Shows the permission layout. The title is set to the camera description only while the
     * camera is still missing; otherwise the layout keeps its current title.
     */
    public void updateUIBasedonPermission() {
        permission_layout.setVisibility(View.VISIBLE);
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            permission_ttitle.setText(R.string.camera_permission_description);

        }
    }


    /**
     * Called from onCreateView. A granted camera is recorded as status 1 and the layout is hidden.
     * Otherwise camre_permissions_enable_flag is set, so updateUIFromBackground can start the
     * camera once the user grants it, and a request is made straight away.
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

    //initiate Action Bar
    @Override
    public void initActionBar() {
        try {
            if (((ScanCompareActivity) getActivity()).getSupportActionBar() != null) {
                ((ScanCompareActivity) getActivity()).getSupportActionBar()
                        .setTitle(getResources().getString(R.string.compare));
                ((ScanCompareActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.compare_icon_new);
                ((ScanCompareActivity) getActivity()).getSupportActionBar()
                        .setDisplayHomeAsUpEnabled(true);

                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    //actionBar menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }


    //actionBar item listener
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    //fragment refresh
    public void refresh() {
        if (PermissionsUtils.cameraPermissionCheck((ScanCompareActivity) getActivity())) {
            product_notfound_layout.setVisibility(View.GONE);
            setRefreshCamera();

        } else {
            refreshUpdateUi();
        }

    }

    /**
     * Rebuilds the camera source, then starts it 500 ms later through a Handler bound to the
     * calling thread's Looper. The gap lets the new source exist before startCameraSource runs.
     */
    public void setRefreshCamera() {
        if (barcodeCapture != null) {
            try {
                barcodeCapture.setRetrieval(this);
                barcodeCapture.startCreateCameraSource();
                new Handler().postDelayed(new Runnable() {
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
     * Shows the permission layout with the camera description while the camera is missing, the
     * same steps as updateUIBasedonPermission.
     */
    public void refreshUpdateUi() {

        permission_layout.setVisibility(View.VISIBLE);
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            permission_ttitle.setText(R.string.camera_permission_description);

        }

    }


    /**
     * Handling is posted to the UI thread because it touches views, handlers and the fragment's
     * flags. A code is accepted when the first two reads match or when a third read arrives.
     * Example: reads A then B differ, so counter goes from 0 to 1 to 2 and scanning is re-armed
     * each time; a third read C is then accepted as it is. Reads A then A are accepted on the
     * second read.
     */
    @Override
    public void onRetrieved(final Barcode barcode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One read is handled at a time. list_scan_enable is cleared at once and stays
                // false until a branch below or a dialog button sets it again.
                if (list_scan_enable) {
                    list_scan_enable = false;
                    // Once counter is 2, every later read lands here and is accepted without a
                    // second match. This includes reads after Add another, because counter is
                    // never lowered in this class.
                    if (counter == 2) {
                        barcode_third = barcode.rawValue;
                        // All three branches give the same result: the third read, with spaces
                        // removed, becomes barcode_scan whatever it matches.
                        if (barcode_third.equals(barcode_first)) {
                            barcode_scan = barcode_third.replace(" ", "");
                        } else if (barcode_third.equals(barcode_second)) {
                            barcode_scan = barcode_third.replace(" ", "");
                        } else {
                            barcode_scan = barcode_third.replace(" ", "");
                        }
                        System.out.print("Acme---Counter- " + counter + "barcode - " + barcode_scan);
                        Log.v("TAG", barcode.rawValue);
                        Log.v("TAG", barcode.displayValue);
                        // A read that arrives while a dialog is pending, or after the fragment has
                        // left its activity, starts no lookup; the pending mark is cleared
                        // instead.
                        if (barcode_scan == null || getActivity() == null || isShownDialog) {
                            isShownDialog = false;
                            return;
                        }
                        // vBarcode keeps the code for the bottom sheet's contribute action;
                        // ScanTll then looks it up off the main thread.
                        vBarcode = barcode_scan;
                        ScanTll scn = new ScanTll(barcode_scan);
                        scn.execute();
                    } else {
                        // First read: store it and keep reads enabled. After 100 ms the camera
                        // source is rebuilt, followed by an onTap call at fixed coordinates, to
                        // take the next read.
                        if (counter == 0) {
                            Handler handler = new Handler();
                            list_scan_enable = true;
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    barcodeCapture.createCameraSource(true, false);
                                    barcodeCapture.onTap(356, 785);
                                }
                            }, 100);

                            barcode_first = barcode.rawValue;
                            Log.d("barcode_first",barcode_first);
                            System.out.print("barcode..---Counter- " + counter + "barcode - " + barcode_scan);

                        } else {
                            barcode_second = barcode.rawValue;
                            // A second read equal to the first confirms the code and starts the
                            // lookup. A mismatch re-arms scanning so that a third read decides.
                            if (barcode_first.equals(barcode_second)) {
                                final_barcode = barcode_first;

                                barcode_scan = final_barcode.replace(" ", "");
                                if (barcode_scan == null || getActivity() == null || isShownDialog) {
                                    isShownDialog = false;
                                    return;
                                }
                                vBarcode = barcode_scan;
                                ScanTll scn = new ScanTll(barcode_scan);
                                scn.execute();
                            } else {
                                list_scan_enable = true;
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        barcodeCapture.createCameraSource(true, false);
                                        barcodeCapture.onTap(356, 785);
                                    }
                                }, 100);
                            }
                        }

                        // Both the first and second reads advance counter, so it reaches 2 after
                        // the second read whether or not the reads matched.
                        counter++;
                    }
                }
            }
        });

    }



    // show single button dialog
    private void showAlertOk(Context ctx, String strTitle, String strMessage, DialogInterface.OnClickListener onCLickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setTitle(strTitle);
        alertDialogBuilder.setMessage(strMessage);
        alertDialogBuilder.setCancelable(false).setPositiveButton((getResources().getString(R.string.ok)), onCLickListener);
        alertDialog = null;
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Logs a Scan analytics event. Label type 0 or 1 and filter 0 to 5 are mapped to display
     * names. Any other value leaves modeName or filterName from the previous call, which is null
     * before the first call. Callers pass TRUE or FALSE for isFound and isDisplayed.
     */
    private void sendBarcodeToFirebase(String barcode, String isFound, String isDisplayed, int hcDisplayed) {
        int MODE = sessionManager.getLabelType();
        switch (MODE) {
            case 0:
                modeName = getResources().getString(R.string.traffic_light_labels);
                break;
            case 1:
                modeName = getResources().getString(R.string.mode_GA_health_star_ratings);
                break;
        }

        int FILTER = sessionManager.getFilter();
        switch (FILTER) {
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
        bundle.putString("product_found", isFound);
        bundle.putString("product_displayed", isDisplayed);
        bundle.putString("type", "3");
        // hcDisplayed is sent only when the application context exists. Otherwise 0 is sent.
        if (FoodSwitchApp.getAppContext() != null) {
            bundle.putInt("product_hc_displayed", hcDisplayed);
        } else {
            bundle.putInt("product_hc_displayed", 0);
        }

        // is_prod is the production flag, sent in upper case as TRUE or FALSE.
        bundle.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        // When the access code screen is enabled in resources, the stored login code is sent as
        // external_id. A fixed default is sent when no code is stored.
        if (FoodSwitchApp.getAppContext().getResources().getBoolean(R.bool.access_code_screen)) {
            SharedPreferences prefs = getContext().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
            String passCode = prefs.getString("LOGIN_CODE", "111-ASG-222");
            bundle.putString("external_id", passCode);
        }

        mFirebaseAnalytics.logEvent("Scan", bundle);
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> barcode) {
        //call when you get bitmap
    }

    @Override
    public void onRetrievedMultiple(final Barcode closetToClick, final List<BarcodeGraphic> barcode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getActivity().getResources().getString(R.string.code_selected) + closetToClick.displayValue + getActivity().getResources().getString(R.string.other) +
                        getActivity().getResources().getString(R.string.code_in_frame);
                for (int index = 0; index < barcode.size(); index++) {
                    Barcode qrcode = barcode.get(index).getBarcode();
                    message += (index + 1) + ". " + qrcode.displayValue + "\n";
                }
            }
        });
    }

    /**
     * Shows a long toast and changes no scan state; list_scan_enable and counter keep their
     * values.
     */
    @Override
    public void onRetrievedFailed(String error) {
        Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
    }

    /**
     * Re-arms scanning after a dialog. It refreshes the label type, re-registers the TAG_REFRESH
     * receiver and re-checks the permission state. It then reattaches this fragment for reads,
     * starts the camera and clears isShownDialog. Every caller sets list_scan_enable to true
     * first, which onRetrieved needs before it accepts the next read.
     */
    public void onScanComplete() {
        currentLabelToShow = sessionManager.getLabelType();
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
        }
        r = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(r, new IntentFilter(
                "TAG_REFRESH"));
        updateUIFromBackground();
        setOnResultListener();
        isShownDialog = false;
    }


    /**
     * Counterpart of removeOnResultListener. It reattaches the callback and starts the existing
     * camera source without rebuilding it, unlike setRefreshCamera.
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
     * Detaches the callback and stops retrieval so no reads arrive during a lookup or a dialog;
     * setOnResultListener undoes this.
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
     * Counts how many of the five _100 nutrient values are negative and accepts the product when
     * fewer than three are. Example: sugars -1 and sodium -1 give a count of 2, so the result is
     * true; adding fat -1 makes 3, so the result is false.
     */
    private boolean checkAllNips(ProductItem itemInfo) {
        int count = 0;
        //sugar
        if (itemInfo.getSugars_100() < 0) {
            count++;
        }
        //sat fat
        if (itemInfo.getSat_fat_100() < 0) {
            count++;
        }
        //fat
        if (itemInfo.getFat_100() < 0) {
            count++;
        }
        //energy
        if (itemInfo.getEnergy_100_kj() < 0) {
            count++;
        }
        //sodium
        if (itemInfo.getSodium_100() < 0) {
            count++;
        }
        if (count < 3) {
            return true;
        } else {
            return false;
        }
    }

    //open the compare label details screen
    private void showCompareLabelCompare() {
        type = 0;
        try {
            Intent i = new Intent(getActivity(), ScannedLabelDetailsCompareActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("parent", 1);
            i.putExtra("FROM_SCREEN", "compareScan");
            startActivity(i);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
            setRefreshCamera();
        }
    }


    //send not found product for user contribution
    private void triggerHelpusOut(String barcode) {
        vBarcode = barcode;
        ScannedLabelItem latestScanItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
        // An empty barcode on the latest scanned row means there is no history yet, so the order
        // starts at 1. Otherwise the new row gets the latest order plus 1; for example, latest
        // order 7 gives 8.
        if (latestScanItem.getBarcode().equals("")) {
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(barcode, "", Utils.getCurrentTimestamp(),0, 1,"","");
        } else {
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertNotInDbProduct(barcode, "", Utils.getCurrentTimestamp(), 0, latestScanItem.getOrd() + 1,"","");
        }
        // With crowd funding disabled only an OK alert is shown. Otherwise the two-button alert
        // offers a contribution through dialogOnClickListener.
        if (!getActivity().getResources().getBoolean(R.bool.crowd_funding_enable)) {
            showAlertOk(getActivity(), getResources().getString(R.string.product_search), getResources().getString(R.string.this_product_not_found), dialogOnClickListenerOk);
        } else {
            showAlertYesSkip(this.getResources().getString(R.string.help_us_out), this.getResources().getString(R.string.message_barcode_not_found), barcode, "");
        }
    }

    //Send for user contribution
    private void startNewSendIntent(String barcode_scan) {
        // Passes the code with FROM_SCREEN list and status 0, then finishes the host activity once
        // the new screen has been started.
        Intent i =new Intent(getActivity(), SendNewActivity.class);
        i.putExtra("FROM_SCREEN","list");
        i.putExtra("data", barcode_scan);
        i.putExtra("status", 0);
        getActivity().startActivity(i);
        getActivity().finish();
    }


    // methods for 2 buttons ie OK OR CANCEL BUTTONS
    private void showAlertYesSkip(String strTitle, String strMessage, String key, String convId) {
        int vColor = Color.rgb(0, 122, 255);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(strTitle);
        alertDialogBuilder.setMessage(strMessage);

        alertDialogBuilder.setCancelable(false).setPositiveButton(getActivity().getResources().getString(R.string.ok), dialogOnClickListener).setNegativeButton(getActivity().getResources().getString(R.string.cancel), dialogOnClickListener);
        alertDialog = null;
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btnNegative != null) {
            btnNegative.setTextColor(vColor);
        }
        if (btnPositive != null) {
            btnPositive.setTextColor(vColor);
        }
    }



    /**
     * Cancel re-arms scanning through onScanComplete. OK detaches the scan callback and opens
     * SendNewActivity for barcode_scan; when barcode_scan is empty, the dialog is only cancelled.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
                isShownDialog = false;
                list_scan_enable = true;
                onScanComplete();
            }

            if (which == DialogInterface.BUTTON_POSITIVE) {
                isShownDialog = false;
                if (!barcode_scan.equalsIgnoreCase("")) {
                    removeOnResultListener();
                    startNewSendIntent(barcode_scan);

                }
                dialog.cancel();
            }
        }
    };

    //safe close
    DialogInterface.OnClickListener dialogOnClickListenerOk = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
            isShownDialog = false;
            list_scan_enable = true;
            onScanComplete();
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        flag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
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
        stopScanning();
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
            r = null;
        }
    }


    /**
     * After onStop (flag true) the camera is restarted when granted; otherwise the permission
     * layout is shown. On a first resume nothing happens unless initPermission found the camera
     * missing and it has since been granted. In that case the camera starts once and the flag is
     * cleared.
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
     * Does the same as removeOnResultListener and also turns off multiple scan support; onDestroy
     * calls it.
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
     * Calls refresh on this fragment for each TAG_REFRESH local broadcast.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    //Looks up the scanned barcode in the cached product database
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
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected ProductItem doInBackground(String... strings) {
            try {
                removeOnResultListener();
                productItem = ((ScanAddItemActivity)getActivity()).getDatabaseHelperCached().findProductsForBarcode(barcode);
            }catch (Exception e){
                e.printStackTrace();
            }
            return productItem;
        }

        @Override
        protected void onPostExecute(ProductItem productItem) {
            super.onPostExecute(productItem);
            prbar_splash_dwl.setVisibility(View.GONE);
            if(productItem==null || productItem.getStatus() == 4 || productItem.getStatus() == 5 ||
                    productItem.getStatus() == 6 || productItem.getStatus() == 8){
                sendBarcodeToFirebase(barcode_scan,"FALSE","FALSE",0);
                // Setting isShownDialog before triggerHelpusOut makes onRetrieved drop confirmed
                // reads until a dialog button clears it.
                if(!isShownDialog) {
                    isShownDialog = true;
                    triggerHelpusOut(barcode);
                    if (!sessionManager.getDocumentID().equals("")) {
                        pushDataToFiresStoreHuo(barcode, "", true);
                    }
                }
            }else{
                updateScannedLabelView(productItem);
            }
        }
    }

    /**
     * Message chosen by updateScannedLabelView; checkforMessageinDB shows it when it is non-empty
     * and not the text null.
     */
    String message_txt = "";
    private int type = 0;
    /**
     * Chooses a locale code (Arabic for ar_KW, Chinese for zh_HK, English otherwise) and a label
     * key (hsr for label type 1, tll otherwise). With the GCT_FLAG preference set, the message
     * comes from the global group flags for the food group, filter and label. Otherwise a message
     * is fetched only when SwitchStatesMask says the current label is hidden for this filter and
     * group state.
     */
    public void updateScannedLabelView(ProductItem productItem) {
        removeOnResultListener();
        String localeCode = Constants.LOCALE_CODE_ENGLISH;
        boolean isGCT = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        if (Locale.getDefault().toString().equals("ar_KW")) {
            localeCode = Constants.LOCALE_CODE_ARABIC;
        } else if (Locale.getDefault().toString().equals("zh_HK")) {
            localeCode = Constants.LOCALE_CODE_CHINESE;
        }

        String labelType = "tll";
        if (sessionManager.getLabelType() == 1) {
            labelType = "hsr";
        }
        if (isGCT) {
            GlobalGroupFlagsItem global = ((ScanAddItemActivity) getActivity()).getDatabaseHelperCached().getDnsDetailsTrue(productItem.getFood_group_code(), getFilterName(), labelType, localeCode);
            if (global != null) {
                message_txt = global.getMessage();
            }
            checkforMessageinDB(productItem);
        } else {
            ProductGroupSwitchItem productGroupSwitchItem = ((ScanAddItemActivity) getActivity()).getDatabaseHelperCached().getProductGroupSwitch(productItem.getId_group());
            if (productGroupSwitchItem != null) {
                if (sessionManager.getLabelType() == 1) {
                    if (!SwitchStatesMask.showHSR(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message_txt = ((ScanAddItemActivity) getActivity()).getDatabaseHelperCached().getMessFromDoc(productItem.getId_group(), currentLabelToShow, currentFilter);
                    }
                } else {
                    if (!SwitchStatesMask.showTLL(sessionManager.getFilter(), productGroupSwitchItem.getState())) {
                        message_txt = ((ScanAddItemActivity) getActivity()).getDatabaseHelperCached().getMessFromDoc(productItem.getId_group(), currentLabelToShow, currentFilter);
                    }
                }
            }
            checkforMessageinDB(productItem);
        }
    }
    /**
     * A message takes priority and is shown as a one-button sheet. Otherwise only status 3 with
     * nip_type other than 2 and 3 can be added. In HSR mode, checkAllNips must also pass and the
     * HSR score must be non-negative. Example: status 3, nip_type 1, HSR mode and hsr_score -1
     * give the generic popup and an event with found TRUE, displayed FALSE.
     */
    private void checkforMessageinDB(ProductItem productItem){
        //Product found message
        if (!message_txt.equalsIgnoreCase("") && !message_txt.isEmpty() && !message_txt.equalsIgnoreCase("null")) {
            showCategoryMessage(message_txt);
        } else {
            if (productItem.getStatus() == 3 && (productItem.getNip_type() != 2 && productItem.getNip_type() != 3)) {
                if (sessionManager.getLabelType() == 1) {
                    if(!checkAllNips(productItem) || productItem.getHsr_score() < 0){
                        sendBarcodeToFirebase(barcode_scan,"TRUE","FALSE",0);
                        genericPopup();
                    } else {
                        // isShownDialog is set before adding, so confirmed reads are dropped while
                        // the result popup is up; exceptions from adding are only printed.
                        isShownDialog = true;
                        try {
                            addItemtoList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    isShownDialog = true;
                    try {
                        addItemtoList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else {
                sendBarcodeToFirebase(barcode_scan,"TRUE","FALSE",0);
                genericPopup();
            }

        }
    }


    /**
     * Builds a bottom sheet that always uses the single-button row. The button text picks the
     * action: OK only dismisses, Turn on runs checkPermisssion, and any other text sends a
     * non-empty vBarcode to SendNewActivity. The cross is hidden for OK and Turn on; when shown,
     * it calls onResume directly to re-arm the screen. An empty title or description hides its
     * view.
     */
    public void singleButtonBottomSheetDialog(String title, String description, String description2, String button_txt) {

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView text_title = view.findViewById(R.id.title);
        TextView description_txt = view.findViewById(R.id.description);
        TextView description2_txt = view.findViewById(R.id.description2);
        RelativeLayout cross_layout = view.findViewById(R.id.cross);
        if (button_txt.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            cross_layout.setVisibility(View.GONE);
        } else if (button_txt.equals(this.getResources().getString(R.string.turn_on))) {
            cross_layout.setVisibility(View.GONE);
        } else {
            cross_layout.setVisibility(View.VISIBLE);
        }
        Button button_leftTxt = view.findViewById(R.id.btn1);
        Button button_rightTxt = view.findViewById(R.id.btn2);
        Button button = view.findViewById(R.id.btnsingle);
        LinearLayout liner_double = view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = view.findViewById(R.id.relative_single);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        // Touches outside the sheet do not close it, so the button or the cross must be used.
        dialog.setCanceledOnTouchOutside(false);
        button.setOnClickListener(v -> {
            if (button_txt.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                dialog.dismiss();
            } else if (button_txt.equals(this.getResources().getString(R.string.turn_on))) {
                checkPermisssion();
                dialog.dismiss();
            } else {
                if(!vBarcode.equalsIgnoreCase("")) {
                    removeOnResultListener();
                    startNewSendIntent(vBarcode);
                    dialog.dismiss();
                }
            }
        });
        cross_layout.setOnClickListener(v -> {
            onResume();
            dialog.dismiss();
        });
        if (title.equals("")) {
            text_title.setVisibility(View.GONE);
        } else {
            text_title.setText(title);
            text_title.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            description_txt.setVisibility(View.GONE);
        } else {
            description_txt.setText(description);
            description_txt.setVisibility(View.VISIBLE);
        }
        if (description2.equals("")) {
            description2_txt.setVisibility(View.GONE);
        } else {
            description2_txt.setText(description2);
            description2_txt.setVisibility(View.VISIBLE);
        }
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        button.setText(button_txt);

    }


    /**
     * Maps the title at the current filter index in Constants.FILTER_TITLE to the filter key
     * passed to getDnsDetailsTrue, comparing with string resources while ignoring case. No match,
     * or a null title, gives an empty string. Example: a title equal to the saltswitch string
     * gives salt.
     */
    private String getFilterName(){
        String filterNameM = "";
        if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.foodswitch))){
            filterNameM = "classic";
        }else if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.saltswitch))){
            filterNameM = "salt";
        }else if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.glutenswitch))){
            filterNameM = "gluten";
        }else if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.fatswitch))){
            filterNameM = "fat";
        }else if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.EnergySwitch))){
            filterNameM = "energy";
        }else if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.sugarswitch))){
            filterNameM = "sugar";
        }else if(Constants.FILTER_TITLE[sessionManager.getFilter()]!=null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.addedsugarswitch))){
            filterNameM = "addedsugar";
        }
        return filterNameM;
    }

    /**
     * Shows the category message as the sheet title with an OK button that only dismisses it.
     */
    private void showCategoryMessage(String message) {
        singleButtonBottomSheetDialog(message, "", "", getResources().getString(R.string.ok));
    }


    /**
     * Shows the generic message in the same one-button sheet.
     */
    private void genericPopup() {
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message), "", "", getResources().getString(R.string.ok));
    }


    /**
     * Adds a scan history row with the next order number: 1 when history is empty, latest plus 1
     * otherwise. It then pushes a Firestore recent with scan_failed true when a user document ID
     * is set, and marks a dialog as pending.
     */
    private void insertProdudctIntoScaneedLabels(ProductItem result) {
        Utils.getCurrentTimestamp();
        ScannedLabelItem latestScanItem = BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
        if (latestScanItem.getBarcode().equals("")) {
            BaseActionBar.getDatabaseHelperLocal(getActivity())
                    .insertScannedProduct(result.getBarcode(), result.getName(), Utils.getCurrentTimestamp(), result.getId_group(), 1, String.valueOf(result.getIsVegetarian()),String.valueOf(result.getGluten_status()));
        } else {
            BaseActionBar.getDatabaseHelperLocal(getActivity())
                    .insertScannedProduct(result.getBarcode(), result.getName(), Utils.getCurrentTimestamp(), result.getId_group(), latestScanItem.getOrd() + 1,String.valueOf(result.getIsVegetarian()),String.valueOf(result.getGluten_status()));
        }
        if(!sessionManager.getDocumentID().equals("")) {
            pushDataToFiresStoreHuo(result.getBarcode(), result.getName(), true);
        }
        isShownDialog = true;

    }
    //push data to fb
    private void pushDataToFiresStoreHuo(String barcode, String name, boolean status) {
        Date currentTime = Calendar.getInstance().getTime();
        Timestamp timestamp = new Timestamp(currentTime);
        Map<String,Object> recentItem = new HashMap<>();
        recentItem.put("user_id",sessionManager.getDocumentID());
        recentItem.put("gtin",barcode);
        recentItem.put("product_name",name);
        recentItem.put("scanned_datetime",timestamp);
        recentItem.put("scan_failed",status);
        recentItem.put("package_name",getContext().getPackageName());


        FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS).add(recentItem)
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

    //Records the added product as a recent scan when no user document is set
    private class insertProductInScannedLabelsForRecents extends AsyncTask<ProductItem, Void, Void> {

        @Override
        protected Void doInBackground(ProductItem... result) {
            ProductItem resultObj = result[0];
            if(sessionManager.getDocumentID().equals(""))  {
                ScannedLabelItem latestScanItem =  BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
                if (latestScanItem.getBarcode().equals("")) {
                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(resultObj.getBarcode(), resultObj.name, Utils.getCurrentTimestamp(), resultObj.getId_group(), 1, String.valueOf(resultObj.getIsVegetarian()), String.valueOf(resultObj.getGluten_status()));
                } else {
                    BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(resultObj.getBarcode(), resultObj.name, Utils.getCurrentTimestamp(),resultObj.getId_group(),latestScanItem.getOrd() + 1,String.valueOf(resultObj.getIsVegetarian()),String.valueOf(resultObj.getGluten_status()));
                }
            }
            return null;
        }
    }

    /**
     * Takes the target list id from ScanAddItemActivity.id_group, a static field of the host
     * class.
     */
    private void addItemtoList() {
        String group_id = ScanAddItemActivity.id_group;
        addToListNewItem(group_id);
    }

    /**
     * Returns the generic message string for any messageType.
     */
    private String showMessage(int messageType) {
        return getResources().getString(R.string.generic_message);
    }

    /**
     * Checks by group id and barcode_scan whether the item is already in the list. A new item is
     * inserted from the productItem field with the session's document ID, and the popup title
     * reports which case applied. A Firestore recent with scan_failed false follows when a
     * document ID is set.
     */
    private void addToListNewItem(String group_id) {
        boolean isItemValid = BaseActionBar.getDatabaseHelperLocal(getActivity()).isItemaAlreadyAddedToGroup(group_id,barcode_scan);

        if (!isItemValid) {
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertProductInLists(productItem, group_id, sessionManager.getDocumentID());
            showPopup(getResources().getString(R.string.product_added));
        } else {
            showPopup(getResources().getString(R.string.product_already_added));
        }
        // The scan is added to local history once, whether or not the item was newly added to the
        // list. Order numbering is the same as in triggerHelpusOut.
        ScannedLabelItem latestScanItem =  BaseActionBar.getDatabaseHelperLocal(getActivity()).findLatestScannedProducts();
        if (latestScanItem.getBarcode().equals("")) {
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(productItem.getBarcode(), productItem.getName(), Utils.getCurrentTimestamp(), productItem.getId_group(), 1,String.valueOf(productItem.getIsVegetarian()),String.valueOf(productItem.getGluten_status()));
        } else {
            BaseActionBar.getDatabaseHelperLocal(getActivity()).insertScannedProduct(productItem.getBarcode(), productItem.getName(), Utils.getCurrentTimestamp(), productItem.getId_group(), latestScanItem.getOrd() + 1,String.valueOf(productItem.getIsVegetarian()),String.valueOf(productItem.getGluten_status()));
        }

        if(!sessionManager.getDocumentID().equals("")) {
            pushDataToFiresStoreHuo(productItem.getBarcode(), productItem.name, false);
        }

    }

    /**
     * True only when an active network exists and reports itself both connected and available; the
     * connectivity service comes from the Facebook SDK's application context.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) FacebookSdk.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }


    //show popup
    private void showPopup(String alertTitle) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        /* Show Alert Message */
        alertDialog.setTitle(alertTitle);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getResources().getString(R.string.done),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        list_scan_enable = false;
                        getActivity().finish();
                    }
                });
        alertDialog.setNegativeButton(getResources().getString(R.string.add_another),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        list_scan_enable = true;
                        isShownDialog = false;
                        onScanComplete();
                    }
                });
        alertDialog.create().show();

    }

}
