/*
 * Drives a barcode scanning screen that adds products to an existing purchase record.
 * BarcodeCapture delivers reads to onRetrieved, which confirms the first code with two matching
 * reads, ignores reads for 2 seconds after a found product, and checks each code against stored
 * and session codes before starting a ScanTll lookup. ScanTll finds the product in the host's
 * cached database, updates the on-screen count and stages Firestore writes in one shared
 * WriteBatch: a new product document plus the purchase's running product and hsr totals. Nothing
 * is sent until the purchase button commits the batch, merges an updated date and finishes the
 * scan activity. Camera permission is tracked as a stored status of 0, 1 or 2, which decides
 * between a runtime request and the app settings page. A separate path can photograph a product
 * with the android.hardware.Camera API and save a 70 by 70 JPEG under the purchase id.
 */
package com.dalrodor.foodswitch.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.FilterActivity;
import com.dalrodor.foodswitch.activity.ModeActivity;
import com.dalrodor.foodswitch.activity.ScanPurchaseActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.activity.purchase.PurchaseActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.camera.CameraPreview;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PermissionsUtils;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

/**
 * Receives decoded barcodes from the BarcodeCapture child fragment through the BarcodeRetriever
 * callbacks. onRetrieved is the callback that drives the purchase flow, and onBitmapScanned does
 * nothing.
 */
public class Vision2Purchase extends BaseFragment implements BarcodeRetriever {

    private static final String TAG = "BarcodeMain";
    public static final String ARG_BARCODE_COMPARE = "barcode";
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult.
     * requestPermissions() uses 101 when the camera is not granted and 100 when it already is.
     * Both codes ask for CAMERA only.
     */
    public static final int MY_ALL_PERMISSION_CODE = 100;
    public static final int MY_CAMERA_PERMISSION_CODE = 101;
    public static final int MY_STORAGE_PERMISSION_CODE = 103;
    /**
     * Holds the latest dialog built by showAlertOk or showAlertYesSkip, so onPause can dismiss it.
     */
    AlertDialog alertDialog;
    public static final String ARG_BARCODE_COMPARE_ROW = "barcode";
    public static int checkCompareRow = 0;
    public static int checkCompareButton = 0;
    BarcodeCapture barcodeCapture;
    TextView barcode_value, ask_permission, scan_count;
    /**
     * These are static so the static resetProdtcNotFoun can reach them without an instance. They
     * point at the views of the most recently created view.
     */
    static RelativeLayout product_notfound_layout, product_scan_layout;
    public boolean first_barcode = false;
    /**
     * Set true in onStop and false in onCreateView. updateUIFromBackground reads it to tell a
     * return from the background apart from a first start.
     */
    boolean flag = false;
    private static int currentLabelToShow;
    int checkCompare = 0;
    String barcode_compare = "";
    String barcode = "";
    String scanned_barcode = "";
    public static ProgressBar prbar_splash_dwl;
    /**
     * Stage counter for onRetrieved. It goes from 0 to 1 to 2 and then stays at 2, because the
     * counter == 2 branch never increments it and nothing else in this class resets it.
     */
    int counter = 0;
    /**
     * Working values of onRetrieved. barcode_first and barcode_second hold the two confirming
     * reads. barcode_scan holds the accepted code with spaces removed, and it is also the value
     * that pushProductToFiresStore, the retry button and the photo file names read.
     */
    String barcode_first = "", barcode_second = "", barcode_third = "", final_barcode = "", previous_barcode = "", barcode_scan = "";
    RelativeLayout overlay_layout, permission_layout;
    /**
     * Receiver for the local TAG_REFRESH broadcast. It is registered in onResume and unregistered
     * and set to null in onPause.
     */
    MyReceiver r;
    TextView permission_ttitle;
    /**
     * Checked by onRetrieved before it acts on a code. The dialog listeners, onResume and
     * onRetrieved all reset it to false.
     */
    private boolean isShownDialog = false;
    private SessionManager sessionManager;
    boolean camera_permission, storage_permission;
    private static int currentFilter;
    public static boolean compare = false;
    public static boolean itemNotfound_flag = false;
    private static int currentLabelToShowVision;
    /**
     * Static. initPermission sets it true when it has to request the camera.
     * updateUIFromBackground, on the next resume that finds the permission granted, clears it and
     * starts the camera.
     */
    public static boolean camre_permissions_enable_flag = false;
    /**
     * Last code accepted by onRetrieved, handed to SendNewActivity by the dialog listeners and the
     * single-button sheet. While it is empty those paths open nothing.
     */
    private String vBarcode = "";
    FirebaseFirestore FSdb;
    private String purchase_Id;
    String lastdate = "";
    private Button btn_purchase_item;
    private int scaned_product_count = 0;
    private Camera mCamera;
    CameraPreview mPreview;
    private FrameLayout fm_camera;
    /**
     * The single WriteBatch created in onCreateView. It collects every staged product document and
     * totals update, and nothing reaches Firestore until batch.commit() in the purchase button
     * listener. A Firestore batch can be committed only once.
     */
    WriteBatch batch;
    /**
     * purchasedProducts holds the gtins already stored under the purchase. It stays null until
     * fetchdataProducts finds at least one. scanedBarcode holds codes staged in this session by
     * pushProductToFiresStore.
     */
    ArrayList<String> purchasedProducts, scanedBarcode;
    /**
     * Running totals for the purchase document. fetchdataCount seeds them from Firestore on the
     * first lookup of the session, and ScanTll.onPostExecute raises them in memory on later
     * lookups.
     */
    private int product_count, total_hsr_products, hsr_product;
    private double total_hsr_score, hsr_score;
    public static boolean stop_multiple_scan_flag = false;
    /**
     * JPEG bytes from the latest takePicture call. mPictureCallback sets them, saveImageData reads
     * them, and they are set back to null after the file is written.
     */
    private byte[] tempPhoto;
    FirebaseAnalytics mFirebaseAnalytics;
    public static boolean recents_barcode=false;
    SQLiteDatabase db;
    String message,filterName,modeName;
    /**
     * Request code of the latest permission result. For a permanent denial,
     * setCameraPermissionStatus shows the permission UI only when this equals
     * MY_CAMERA_PERMISSION_CODE.
     */
    int permission_request_code;
    /**
     * Scans of still bitmaps are ignored. Only live camera reads reach onRetrieved.
     */
    @Override
    public void onBitmapScanned(SparseArray<Barcode> barcodes) {

    }

    /**
     * Listener for the OK-only alert. It closes the dialog and calls onResume directly, so the
     * receiver is registered again and the scanner callback and camera source start again.
     */
    DialogInterface.OnClickListener dialogOnClickListenerOk = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            isShownDialog = false;
            onResume();
        }

    };
    /**
     * Listener for showAlertYesSkip. The negative button resumes scanning like the OK listener.
     * The positive button stops scanning and opens SendNewActivity for the last accepted code.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
                isShownDialog = false;
                onResume();
            }
            if (which == DialogInterface.BUTTON_POSITIVE) {
                isShownDialog = false;
                // vBarcode stays empty until onRetrieved accepts a code. With nothing accepted,
                // the positive button only cancels the dialog.
                if (!vBarcode.equalsIgnoreCase("")) {
                    removeOnResultListener();
                    startNewSendIntent(vBarcode);
                }

                dialog.cancel();
            }

        }
    };

    public Vision2Purchase() {
        // Required empty public constructor
    }

    /**
     * Precondition: onCreateView must have run at least once, because product_notfound_layout is a
     * static field assigned there.
     */
    public static void resetProdtcNotFoun() {
        product_notfound_layout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the same string resource as both the screen name and the screen class override.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_scan), getResources().getString(R.string.screen_scan));

        // Label type and filter are read from the session on every resume rather than once in
        // onCreateView.
        currentLabelToShow = sessionManager.getLabelType();
        currentFilter = sessionManager.getFilter();
        // Unregisters the receiver left from an earlier call before registering a new one. This
        // matters because dialog listeners call onResume while the fragment is already resumed,
        // and without it the fragment would hold two TAG_REFRESH registrations.
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
        }
        r = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(r, new IntentFilter("TAG_REFRESH"));
        // Order matters. updateUIFromBackground may rebuild the camera source first, then
        // setOnResultListener reattaches this fragment as the retrieval callback and starts the
        // source.
        updateUIFromBackground();
        setOnResultListener();

        isShownDialog = false;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the BarcodeCapture fragment with id barcode. It is looked up
        // through the child fragment manager right after inflation, and a missing fragment would
        // fail at setRetrieval.
        View view = inflater.inflate(R.layout.capture_vision_purchase, container, false);
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(getActivity());
        barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
        barcode_value = view.findViewById(R.id.barcode_value);
        barcodeCapture.setRetrieval(this);
        // Casts the host to ScanPurchaseActivity, so this fragment works only when attached to
        // that activity.
        sessionManager = ((ScanPurchaseActivity) getActivity()).getUserSessionManager();
        scaned_product_count = 0;
        FSdb = FirebaseFirestore.getInstance();
        // The batch must exist before any ScanTll finishes, because updateProductCount and
        // pushProductToFiresStore add to it.
        batch = FSdb.batch();
        // Needs sessionManager for the purchase id, so it runs after the session manager is
        // fetched. Its result arrives asynchronously and fills purchasedProducts later.
        fetchdataProducts();
        // Starts empty for each new view, so the in-session duplicate check sees only codes staged
        // since then.
        scanedBarcode=new ArrayList<>();
        setHasOptionsMenu(true);
        isShownDialog = false;
        compare = false;
        prbar_splash_dwl = view.findViewById(R.id.prbar_splash_dwl);
        prbar_splash_dwl.setVisibility(View.GONE);
        product_notfound_layout = (RelativeLayout) view.findViewById(R.id.product_notfound_layout);
        overlay_layout = view.findViewById(R.id.overlay_layout);
        permission_layout = view.findViewById(R.id.permission_layout);
        permission_ttitle = view.findViewById(R.id.permission_titleTxt);
        TextView product_notfound_txt = view.findViewById(R.id.titleTxt);
        TextView desc_product_notfound_txt = view.findViewById(R.id.desctext);
        product_scan_layout = view.findViewById(R.id.product_scan_layout);
        btn_purchase_item = view.findViewById(R.id.btn_purchase_item);
        scan_count = view.findViewById(R.id.scan_count);
        // scaned_product_count was set to 0 a few lines above, so this shows 0 Products Scanned
        // and hides the purchase button. ScanTll.onPostExecute later shows the button and sets its
        // listener.
        if (scaned_product_count == 0) {
            scan_count.setText(scaned_product_count + " Products Scanned");
            btn_purchase_item.setVisibility(View.GONE);
        } else {
            btn_purchase_item.setVisibility(View.VISIBLE);
            btn_purchase_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens PurchaseActivity and finishes the scan activity through its static
                    // instance reference.
                    Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                    startActivity(intent);
                    ScanPurchaseActivity.scanPurchaseActivity.finish();
                }
            });
        }
        barcodeCapture.setShouldShowText(true);
        camera_permission = PermissionsUtils.cameraPermissionCheck(getActivity());
        ask_permission = view.findViewById(R.id.ask_permission);
        fm_camera = view.findViewById(R.id.fm_camera);
        flag = false;
        // Either hides the permission layout or starts the runtime request. The answer comes back
        // in onRequestPermissionsResult.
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
     * Chooses between the settings page and a new runtime request using the stored camera status.
     * Status 1 means granted, 0 means denied with a rationale available, and 2 means denied with
     * no rationale; setCameraPermissionStatus writes all three.
     */
    private void checkPermisssion() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())){
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }
        int camerapermissionstatus = PrefsWrapper.getPermissionStatus("camerapermissionstatus");
        // Status 2 means the system will not show the prompt again, so the app details page for
        // this package is the only way to grant the camera.
        if (camerapermissionstatus == 2) {

            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getActivity().getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The settings screen is started in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } else {
            requestPermissions();

        }
    }

    /**
     * Picks the request code from the current state. Both codes request only CAMERA, so the choice
     * affects only how onRequestPermissionsResult handles the answer.
     */
    private void requestPermissions() {
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            checkNativePermissions(MY_CAMERA_PERMISSION_CODE);
        } else {
            checkNativePermissions(MY_ALL_PERMISSION_CODE);
        }
    }

    /**
     * Maps a request code to its runtime request. Any other code does nothing. Exceptions from the
     * request are printed and otherwise ignored.
     */
    private void checkNativePermissions(int numberPermissionCode) {

        try {

            switch (numberPermissionCode) {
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

    /**
     * Turns the outcome for one permission into a stored status. Example: after a permanent denial
     * no rationale is offered and the permission is missing, so the status is 2, and the overlay
     * and turn-on sheet appear only when the request code was 101. A grant stores 1 and starts the
     * camera.
     */
    private void setCameraPermissionStatus(String per) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), per)) {
            // A rationale is available when the user denied but can still be asked. That is stored
            // as 0, and the overlay with the turn-on sheet is shown.
            PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 0);
            updateUIBasedonPermission();
        } else {

            if (ActivityCompat.checkSelfPermission(getActivity(), per) != PackageManager.PERMISSION_GRANTED) {
                PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 2);
                if (permission_request_code == MY_CAMERA_PERMISSION_CODE) {
                    updateUIBasedonPermission();
                }
            } else {
                // Granted: hide the permission overlay and build and start the camera source.
                PrefsWrapper.with(getActivity()).save("camerapermissionstatus", 1);
                permission_layout.setVisibility(View.GONE);
                setRefreshCamera();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            permission_request_code = MY_CAMERA_PERMISSION_CODE;
            // an interrupted request delivers empty arrays
            if (permission.length > 0) {
                // Only the first entry is checked, since this request code asks for CAMERA alone.
                setCameraPermissionStatus(permission[0]);
            }
        } else if (requestCode == MY_ALL_PERMISSION_CODE) {
            permission_request_code = MY_ALL_PERMISSION_CODE;
            // Only CAMERA entries are processed, and only when results were delivered. An empty
            // result leaves the stored status unchanged.
            if (grantResult.length > 0) {
                for (int i = 0; i < permission.length; i++) {

                    if (permission[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                        setCameraPermissionStatus(permission[i]);
                    }
                }
            }
        }
    }

    /**
     * Shows the permission overlay. While the camera is still not granted it also shows a sheet
     * that cannot be closed by touching outside, whose turn_on button calls checkPermisssion.
     */
    public void updateUIBasedonPermission() {
        permission_layout.setVisibility(View.VISIBLE);
        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            singleButtonBottomSheetDialog(getResources().getString(R.string.camera_permission_description), "", "", getResources().getString(R.string.turn_on));

        }
    }

    /**
     * Records status 1 when the camera is already granted, then requests it if it is missing.
     * camre_permissions_enable_flag remembers the pending request, so the next resume starts the
     * camera once the grant is seen.
     */
    private void initPermission() {
        if (PermissionsUtils.cameraPermissionCheck(getActivity())){
            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);
        }

        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            camre_permissions_enable_flag = true;
            requestPermissions();
        } else {
            camre_permissions_enable_flag = false;
            permission_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initActionBar() {

        // Sets the scan title, icon and tab navigation on the host action bar. Any exception,
        // including a host that is not a ScanPurchaseActivity, is caught and ignored.
        try {
            if ((((ScanPurchaseActivity) getActivity()).getSupportActionBar()) != null) {
                ((ScanPurchaseActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.scan));
                ((ScanPurchaseActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.img_barcode_icon_nav_);
                ((ScanPurchaseActivity) getActivity()).getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
                // Makes the framework call onCreateOptionsMenu again.
                getActivity().invalidateOptionsMenu();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every item added before this point, then lets the superclass add its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The mode and filter items open their screens, and home finishes the host activity. Any
        // other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_mode:
                Intent i = new Intent(getActivity(), ModeActivity.class);
                startActivity(i);
                return true;
            case R.id.action_filters:
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                startActivity(intent);
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called from the TAG_REFRESH receiver. With the camera granted it hides the not-found layout
     * and rebuilds the camera; otherwise it shows the permission UI.
     */
    public void refresh() {
        if (PermissionsUtils.cameraPermissionCheck((ScanPurchaseActivity) getActivity())) {
            product_notfound_layout.setVisibility(View.GONE);
            setRefreshCamera();
        } else {
            refreshUpdateUi();
        }
    }

    /**
     * Reattaches this fragment as the callback and builds a new camera source. Starting the source
     * is posted 100 ms later on the calling thread's looper instead of being done at once.
     * Failures at either step are printed and swallowed.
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
     * Reattaches the callback and starts the existing camera source without rebuilding it.
     * onResume uses this.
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
     * Clears the callback before stopping retrieval, so no further onRetrieved calls arrive while
     * a lookup or a sheet is in progress.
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
     * Shows the permission overlay, plus the turn-on sheet while the camera is not granted.
     */
    public void refreshUpdateUi() {
        permission_layout.setVisibility(View.VISIBLE);

        if (!PermissionsUtils.cameraPermissionCheck(getActivity())) {
            singleButtonBottomSheetDialog(getResources().getString(R.string.camera_permission_description), "", "", getResources().getString(R.string.turn_on));
        }

    }

    /**
     * Does nothing when the session manager is not set yet.
     */
    private void saveFirstBarcode(String barcodes) {
        if (sessionManager != null)
            sessionManager.setKeyBarcodeFirst(barcodes);
    }


    @Override
    public void onRetrieved(final Barcode barcode) {

        // All handling runs on the UI thread, so counter and the barcode fields are only read and
        // written there. getActivity() must be non-null when a read arrives.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

                // Stage three. Once counter is 2, every later read lands here without any
                // comparison. Each of the three branches gives the raw value with spaces removed,
                // e.g. "12 34" becomes "1234".
                if (counter == 2) {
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

                    // Acts only with an attached activity and no open dialog; otherwise the read
                    // is dropped.
                    if (barcode_scan != null && getActivity() != null && !isShownDialog) {
                        vBarcode = barcode_scan;
                        long longV = System.currentTimeMillis();

                        final Timestamp timestamp = new Timestamp(longV);
                        String slast_seen_date = sessionManager.getScanTime();


                        // Throttle. The stored scan time marks the end of a 2 second window set by
                        // addtimeInCurrentTime. Both sides are Timestamp.toString text (yyyy-mm-dd
                        // hh:mm:ss.f), whose text order matches time order. So a read at
                        // 10:00:01.5 is ignored while the stored value is 10:00:02.3.
                        if (slast_seen_date.compareTo(timestamp.toString()) < 0) {


                            // Duplicate check. A code already stored in the purchase
                            // (purchasedProducts) or staged in this session (scanedBarcode) opens
                            // the already-scanned sheet instead of a lookup. purchasedProducts is
                            // null when fetchdataProducts found nothing or has not finished, and
                            // then only the session list is checked.
                            if (purchasedProducts == null) {
                                if (scanedBarcode == null) {
                                    ScanTll scanTll = new ScanTll(barcode_scan);
                                    scanTll.execute();
                                } else if (scanedBarcode.contains(barcode_scan)) {
                                    // On this sheet, the yes button still runs ScanTll for
                                    // barcode_scan, and the no button only resumes scanning.
                                    twoButtonBottomSheetDialog(getString(R.string.purcjase_popup),getString(R.string.already_scanned_description),getResources().getString(R.string.no),getResources().getString(R.string.yes));
                                } else {
                                    ScanTll scanTll = new ScanTll(barcode_scan);
                                    scanTll.execute();
                                }

                            } else {
                                if (purchasedProducts.contains(barcode_scan)) {
                                    twoButtonBottomSheetDialog(getString(R.string.purcjase_popup),getString(R.string.already_scanned_description),getResources().getString(R.string.no),getResources().getString(R.string.yes));
                                } else {
                                    if (scanedBarcode == null) {
                                        ScanTll scanTll = new ScanTll(barcode_scan);
                                        scanTll.execute();
                                    } else if (scanedBarcode.contains(barcode_scan)) {
                                        twoButtonBottomSheetDialog(getString(R.string.purcjase_popup),getString(R.string.already_scanned_description),getResources().getString(R.string.no),getResources().getString(R.string.yes));
                                    } else {
                                        ScanTll scanTll = new ScanTll(barcode_scan);
                                        scanTll.execute();
                                    }

                                }
                            }
                        }
                    } else {
                        isShownDialog = false;
                    }
                } else {
                    // Stage one. Stores the first read, then after 100 ms rebuilds the camera
                    // source and sends onTap at the fixed coordinates 356, 785.
                    if (counter == 0) {
                        new Handler().postDelayed(new Runnable() {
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
                        // Stage two. The second read must equal the first exactly, spaces
                        // included. Example: "12 34" twice gives barcode_scan "1234". A second
                        // read of "12 35" is dropped and the source rebuilt, but counter still
                        // becomes 2, so the next read is accepted without comparison.
                        barcode_second = barcode.rawValue;
                        if (barcode_first.equals(barcode_second)) {
                            final_barcode = barcode_first;
                            barcode_scan = final_barcode.replace(" ", "");
                            if (barcode_scan != null && getActivity() != null && !isShownDialog) {
                                vBarcode = barcode_scan;


                                long longV = System.currentTimeMillis();

                                final Timestamp timestamp = new Timestamp(longV);
                                String slast_seen_date = sessionManager.getScanTime();


                                if (slast_seen_date.compareTo(timestamp.toString()) < 0) {


                                    // Same duplicate check and lookup as in stage three.
                                    if (purchasedProducts == null) {
                                        if (scanedBarcode == null) {
                                            ScanTll scanTll = new ScanTll(barcode_scan);
                                            scanTll.execute();
                                        } else if (scanedBarcode.contains(barcode_scan)) {
                                            twoButtonBottomSheetDialog(getString(R.string.purcjase_popup),getString(R.string.already_scanned_description),getResources().getString(R.string.no),getResources().getString(R.string.yes));
                                        } else {
                                            ScanTll scanTll = new ScanTll(barcode_scan);
                                            scanTll.execute();
                                        }
                                    } else {
                                        if (purchasedProducts.contains(barcode_scan)) {
                                            twoButtonBottomSheetDialog(getString(R.string.purcjase_popup),getString(R.string.already_scanned_description),getResources().getString(R.string.no),getResources().getString(R.string.yes));
                                        } else {
                                            if (scanedBarcode == null) {
                                                ScanTll scanTll = new ScanTll(barcode_scan);
                                                scanTll.execute();
                                            } else if (scanedBarcode.contains(barcode_scan)) {
                                                twoButtonBottomSheetDialog(getString(R.string.purcjase_popup),getString(R.string.already_scanned_description),getResources().getString(R.string.no),getResources().getString(R.string.yes));
                                            } else {
                                                ScanTll scanTll = new ScanTll(barcode_scan);
                                                scanTll.execute();
                                            }

                                        }
                                    }
                                }
                            } else {
                                // Dropping the code here returns before the counter increment, so
                                // counter stays at 1 and the next read is compared against
                                // barcode_first again.
                                isShownDialog = false;
                                return;
                            }
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    barcodeCapture.createCameraSource(true, false);
                                    barcodeCapture.onTap(356, 785);
                                }
                            }, 100);


                        }
                    }

                    // Reached only after stages one and two, so counter goes 0 to 1 to 2 and then
                    // stays there.
                    counter = counter + 1;
                }
            }
        });
    }

    /**
     * Handles the local TAG_REFRESH broadcast registered in onResume by calling refresh.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // starts the camera
            refresh();
        }
    }

    /**
     * Looks up one barcode in the host's cached product database off the UI thread. Back on the UI
     * thread it updates the count label, arms the purchase button and stages the Firestore writes
     * for that product. As an AsyncTask, execute() must be called on the UI thread, and each
     * instance runs once.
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
                // Shows the shared progress bar. onPostExecute hides it on both the found and
                // not-found paths.
                prbar_splash_dwl.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected ProductItem doInBackground(String... params) {
            ProductItem productItem = null;

            try {
                // Stops barcode callbacks before the lookup, so no new reads are handled while it
                // runs. setRefreshCamera in onPostExecute starts them again.
                removeOnResultListener();
                // onPostExecute treats a null result as a product that was not found. An exception
                // leaves the result null and also skips the counter increment below.
                productItem = ((ScanPurchaseActivity) getActivity()).getDatabaseHelperCached().findProductsForPurchaseBarcode(barcode);
                // Counted whether or not a product was found, so the label shows completed
                // lookups, not matched products.
                scaned_product_count = scaned_product_count + 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return productItem;
        }

        @Override
        protected void onPostExecute(ProductItem result) {
            super.onPostExecute(result);

            // 1 gives the singular label and any other value the plural, e.g. 3 gives 3 Products
            // Scanned.
            if (scaned_product_count == 1) {
                scan_count.setText(scaned_product_count + " Product Scanned");
                btn_purchase_item.setVisibility(View.VISIBLE);
            } else {
                scan_count.setText(scaned_product_count + " Products Scanned");
                btn_purchase_item.setVisibility(View.VISIBLE);
            }
            // Replaced after every lookup. Both branches commit every staged write, set the card
            // message flag from is_first_purchase, merge a new updated_date into the purchase and
            // finish the scan activity. From the purchase screen they also start a fresh
            // PurchaseActivity; otherwise they set PurchaseActivity.refresh instead.
            btn_purchase_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ScanPurchaseActivity.ScreenName.equalsIgnoreCase("FROM_PURCHASE_SCREEN")) {
                        // commit() returns a Task that is not awaited, so the activity finishes
                        // while the write may still be in flight.
                        batch.commit();
                        if (Constants.is_first_purchase) {
                            Constants.is_show_card_msg = true;
                        } else {
                            Constants.is_show_card_msg = false;
                        }
                        updateDate(sessionManager.getPurchaseID());
                        Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                        intent.putExtra("DEFAULT_PURCHASE", "SCAN_PURCHASE");
                        startActivity(intent);
                        ScanPurchaseActivity.scanPurchaseActivity.finish();
                    } else {
                        batch.commit();
                        if (Constants.is_first_purchase) {
                            Constants.is_show_card_msg = true;
                        } else {
                            Constants.is_show_card_msg = false;
                        }
                        updateDate(sessionManager.getPurchaseID());
                        PurchaseActivity.refresh = true;
                        ScanPurchaseActivity.scanPurchaseActivity.finish();
                    }
                }
            });

            // Unknown product: logged to analytics as not found, counted as a product with no hsr
            // score, and its gtin is still staged.
            if (result == null) {
                prbar_splash_dwl.setVisibility(View.GONE);
                setRefreshCamera();

                sendBarcodeToFirebase(barcode,"FALSE");
                // The first lookup of the session reads the stored totals through fetchdataCount,
                // which stages the update when its read completes. Later lookups add to the
                // in-memory totals directly, so they rely on that read having completed first.
                if (scaned_product_count == 1) {

                    fetchdataCount(1, 0, 0.0);
                    pushProductToFiresStore(sessionManager.getPurchaseID());

                } else {
                    product_count = product_count + 1;
                    updateProductCount(sessionManager.getPurchaseID(), product_count, total_hsr_products, total_hsr_score);
                    pushProductToFiresStore(sessionManager.getPurchaseID());
                }
            } else {
                // Found product: logged as found, scanning restarted, and the 2 second throttle
                // started.
                sendBarcodeToFirebase(result.getBarcode(),"TRUE");
                setRefreshCamera();
                prbar_splash_dwl.setVisibility(View.GONE);
                addtimeInCurrentTime();
                if (scaned_product_count == 1) {

                    // A score of -1 means the product has no hsr score. Such a product counts as a
                    // product but not as an hsr product. Example: totals 5, 3, 10.5 with a score
                    // of 4.0 give 6, 4, 14.5; with -1 they give 6, 3, 10.5.
                    if (result.getHsr_score() != -1) {
                        fetchdataCount(1, 1, result.getHsr_score());
                    } else {
                        fetchdataCount(1, 0, 0.0);
                    }

                    pushProductToFiresStore(sessionManager.getPurchaseID());

                } else {
                    if (result.getHsr_score() != -1) {
                        product_count = product_count + 1;
                        total_hsr_products = total_hsr_products + 1;
                        double hsr_score = result.getHsr_score();
                        total_hsr_score = total_hsr_score + hsr_score;
                        updateProductCount(sessionManager.getPurchaseID(), product_count, total_hsr_products, total_hsr_score);
                        pushProductToFiresStore(sessionManager.getPurchaseID());
                    } else {
                        product_count = product_count + 1;
                        updateProductCount(sessionManager.getPurchaseID(), product_count, total_hsr_products, total_hsr_score);
                        pushProductToFiresStore(sessionManager.getPurchaseID());
                    }
                }

            }
        }
    }

    // builds a summary of the selected barcode and the others in frame
    @Override
    public void onRetrievedMultiple(final Barcode closetToClick, final List<BarcodeGraphic> barcodeGraphics) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getActivity().getResources().getString(R.string.code_selected) + closetToClick.displayValue + getActivity().getResources().getString(R.string.other) + getActivity().getResources().getString(R.string.code_in_frame);
                for (int index = 0; index < barcodeGraphics.size(); index++) {
                    Barcode barcode = barcodeGraphics.get(index).getBarcode();
                    // Entries are numbered from 1, so index 0 becomes "1. " plus the code's
                    // display value and a newline.
                    message += (index + 1) + ". " + barcode.displayValue + "\n";
                }
            }
        });
    }

    @Override
    public void onRetrievedFailed(String reason) {
        // Shows a long toast with fixed text. The reason string is not displayed.
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.barcode_not_found), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Marks that the fragment went to the background. updateUIFromBackground checks this on
        // the next resume.
        flag = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters and clears the receiver so the next onResume registers a fresh one. It also
        // dismisses any alert still showing, ignoring errors.
        if (r != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(r);
            r = null;
        }
        try {
            if (alertDialog != null)
                alertDialog.dismiss();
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
        // Detaches the callback, turns off multiple scan and stops retrieval on the child scanner.
        stopScanning();
    }

    /**
     * After a stop (flag true), restarts the camera when it is granted or shows the permission UI.
     * On a first start it acts only when initPermission had requested the camera, starting the
     * camera once the grant is seen.
     */
    private void updateUIFromBackground() {

        if (flag == true) {
            if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
                setRefreshCamera();
                permission_layout.setVisibility(View.GONE);
            } else {
                permission_layout.setVisibility(View.VISIBLE);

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
     * Merges only updated_date into the purchase record and leaves its other fields. The write
     * goes straight to Firestore outside the batch, and its outcome is only logged.
     */
    private void updateDate(String req_purchase_ID) {

        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // The value is used as the seconds part of a Firestore Timestamp with zero nanoseconds.
        final long num = Utils.getCurrentTimestamp();
        //Long to timestamp
        com.google.firebase.Timestamp timestamp = new com.google.firebase.Timestamp(num, 0);

        Map<String, Object> map = new HashMap<>();

        map.put("updated_date", timestamp);

        firestore.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS)
                .document(req_purchase_ID)
                .set(map, SetOptions.merge()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("Status", "SuccessUpdate");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("exception", e.getMessage());
            }
        });


    }

    /**
     * Loads the gtin of every product document under the current purchase. The list is created
     * only when at least one document exists, so it stays null for an empty purchase or a failed
     * read. Each document is expected to carry a gtin field.
     */
    public void fetchdataProducts() {
        String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docReference = db.collection(path).document(sessionManager.getPurchaseID());
        docReference.collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (!task.getResult().isEmpty()) {
                            purchasedProducts = new ArrayList<>();
                            for (int i = 0; i < task.getResult().size(); i++) {
                                // Reads the same gtin field that pushProductToFiresStore writes.
                                purchasedProducts.add(task.getResult().getDocuments().get(i).get("gtin").toString());
                            }
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    String errorMessage = e.toString();
                    Log.e("fail", errorMessage);
                });
    }

    /**
     * Checks for a stored product photo at a fixed absolute path built from the purchase id and
     * the barcode. If it is missing, initCamera takes one; if present, scanning restarts and the
     * throttle starts, as after a lookup.
     */
    private File getOutputMediaFileP(String barcode_scan) {
        String mCurrentPhotoPath = "/data/user/0/com.foodswitch.android/files/" + sessionManager.getPurchaseID() + "/" + barcode_scan + ".jpg";
        File file = new File(mCurrentPhotoPath);

        if (!file.exists()) {
            Log.d("path", "barcode not available");
            initCamera();
        } else {
            Log.d("path", "barcode available");
            setRefreshCamera();
            prbar_splash_dwl.setVisibility(View.GONE);
            addtimeInCurrentTime();

        }
        return file;
    }

    /**
     * Uses the same path rule as getOutputMediaFileP, but has no side effects and returns null
     * when no photo exists.
     */
    private File getunidentifiedProductsMediaFile(String barcode_scan) {
        String mCurrentPhotoPath = "/data/user/0/com.foodswitch.android/files/" + sessionManager.getPurchaseID() + "/" + barcode_scan + ".jpg";
        File file = new File(mCurrentPhotoPath);

        if (!file.exists()) {
            return null;
        } else {
            return file;
        }
    }


    /**
     * Stores now plus 2 seconds as the scan time, e.g. a lookup ending at 10:00:00.4 stores
     * 10:00:02.4. onRetrieved ignores reads until the clock passes that value.
     */
    public void addtimeInCurrentTime() {
        long longV = System.currentTimeMillis();
        Timestamp currentTimestamp = new Timestamp(longV);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTimestamp.getTime());
        cal.add(Calendar.SECOND, 2);

        Timestamp timestamp = new Timestamp(cal.getTime().getTime());


        sessionManager.setScanTime(timestamp.toString());
    }


    /**
     * Reads the purchase document and takes its stored totals, using zero for a missing document
     * or field. It adds count, hsr_product and hsr_score, keeps the sums in the fields and stages
     * them with updateProductCount. Example: stored 4, 2, 7.0 plus 1, 1, 3.5 gives 5, 3, 10.5. A
     * failed read only logs, and nothing is staged.
     */
    public void fetchdataCount(int count, int hsr_product, double hsr_score) {
        String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference docReference = db.collection(path).document(sessionManager.getPurchaseID());
        docReference
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            if (!task.getResult().exists()) {
                                // No document yet: the totals start from zero before the
                                // increments are added.
                                product_count = 0;
                                total_hsr_products = 0;
                                total_hsr_score = 0.0;
                                product_count = product_count + count;
                                total_hsr_products = total_hsr_products + hsr_product;
                                total_hsr_score = total_hsr_score + hsr_score;
                                updateProductCount(sessionManager.getPurchaseID(), product_count, total_hsr_products, total_hsr_score);

                            } else {
                                // exists() was true, so getData() returns the document's fields
                                // here.
                                if (task.getResult().getData().get("total_hsr_products") == null)
                                    total_hsr_products = 0;
                                else
                                    total_hsr_products = Integer.parseInt(task.getResult().getData().get("total_hsr_products").toString());

                                if (task.getResult().getData().get("products_count") == null)
                                    product_count = 0;
                                else
                                    product_count = Integer.parseInt(task.getResult().getData().get("products_count").toString());

                                if (task.getResult().getData().get("total_hsr_score") == null)
                                    total_hsr_score = 0.0;
                                else
                                    total_hsr_score = task.getResult().getDouble("total_hsr_score");

                                product_count = product_count + count;
                                total_hsr_products = total_hsr_products + hsr_product;
                                total_hsr_score = total_hsr_score + hsr_score;
                                updateProductCount(sessionManager.getPurchaseID(), product_count, total_hsr_products, total_hsr_score);
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        String errorMessage = e.toString();
                        Log.e("fail", errorMessage);
                    }
                });
    }

    /**
     * Stages a field update of the three totals in the shared batch; nothing is written until
     * commit. A Firestore update needs the document to exist when the batch commits. Exceptions
     * here are ignored.
     */
    private void updateProductCount(String req_purchase_id, int product_count, int total_hsr_products, double total_hsr_score) {
        try {
            Map<String, Object> collectionData = new HashMap<>();
            collectionData.put("products_count", product_count);
            collectionData.put("total_hsr_products", total_hsr_products);
            collectionData.put("total_hsr_score", total_hsr_score);
            // Same collection path as fetchdataCount and updateDate.
            final CollectionReference purchaseRecordsCollectionRefe = FSdb.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS);

            final DocumentReference purchga_id = purchaseRecordsCollectionRefe.document(req_purchase_id);
            batch.update(purchga_id, collectionData);
        } catch (Exception e) {
        }
    }

    /**
     * Stages a new product document under the purchase, keyed by a 20-character random id, holding
     * the gtin and a creation time. It reads the field barcode_scan, not ScanTll's own copy, so
     * the staged code is whatever onRetrieved last accepted.
     */
    private void pushProductToFiresStore(String req_purchase_id) {
        //pushing the data to collection path
        String req_product_ID = null;
        try {
            req_product_ID = Utils.generateRandomString(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recording the code here makes a repeat of it in this session open the already-scanned
        // sheet.
        scanedBarcode.add(barcode_scan);
        final long num = Utils.getCurrentTimestamp();
        //Long to timestamp
        final com.google.firebase.Timestamp timestamp = new com.google.firebase.Timestamp(num, 0);
        Map<String, Object> purchasesProductsMap = new HashMap<>();
        // gtin is the field fetchdataProducts reads back to detect codes already in the purchase.
        purchasesProductsMap.put("gtin", barcode_scan);
        purchasesProductsMap.put("created_date_time", timestamp);
        try {
            final CollectionReference purchaseProductsCollectionRef = FSdb.collection(
                    Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS).document(req_purchase_id).collection(
                    Constants.COLLECTION_PRODUCTS_PATH_AUTH);
            final DocumentReference product_id = purchaseProductsCollectionRef.document(req_product_ID);
            batch.set(product_id, purchasesProductsMap);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private boolean checkCameraHardware(Context context) {
        // Reports whether the device declares the camera feature.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Returns true when the device has a flash and some supported flash mode contains mode as a
     * substring. A null mode or no flash feature gives false. mCamera must already be open.
     */
    private boolean isWorkedFlashFeature(final String mode) {

        if (mode == null)
            return false;

        // if device support camera flash?
        if (getActivity().getPackageManager() != null
                && !getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return false;
        }
        if (mCamera.getParameters() != null) {
            // Get the parameters
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (supportedFlashModes != null) {
                for (String flashMode : supportedFlashModes) {
                    if (flashMode.contains(mode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * mCamera must be open. Returns true only when auto focus is among the supported focus modes.
     */
    private boolean isSupportFocus() {
        List<String> supportedFlashModes = mCamera.getParameters().getSupportedFocusModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one autofocus pass. The callback cancels autofocus and, when the current mode is
     * continuous picture, restarts the preview, printing any failure.
     */
    private void setAutoFoucs() {

        if (mCamera != null) {
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        camera.cancelAutoFocus();

                        Camera.Parameters param = camera.getParameters();
                        if (param.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            param.setFocusMode(
                                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            Log.e("auto ", "focus---");
                            try {
                                camera.startPreview();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks from the last index down to 0 and keeps the lowest index whose height is above 640 and
     * below 800, or 0 when none match. Example: heights 1080, 720, 768, 480 match at indices 2
     * then 1, giving 1.
     */
    private int getOptimalSupportedPicSize(List<Camera.Size> list) {
        int position = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            Camera.Size size = list.get(i);
            if (size.height > 640 && size.height < 800) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Opens the camera, turns the flash off, prefers continuous picture focus and picks a picture
     * size with getOptimalSupportedPicSize. It then adds a CameraPreview to fm_camera and takes
     * one picture 100 ms later. The settings apply only when the flash-off mode is supported;
     * otherwise the camera keeps its defaults.
     */
    public void initCamera() {
        // Create an instance of Camera
        if (checkCameraHardware(getActivity())) {
            mCamera = TakePictureFragmentCommon.getCameraInstance();

            if (isWorkedFlashFeature(Camera.Parameters.FLASH_MODE_OFF)) {

                Camera.Parameters param = mCamera.getParameters();
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                if (isSupportFocus()) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    setAutoFoucs();
                }
                // Get the pictures list
                try {
                    // An empty size list makes sizes.get(0) throw. That is caught, and the
                    // parameters are then never applied.
                    List<Camera.Size> sizes = mCamera.getParameters().getSupportedPictureSizes();
                    int position = getOptimalSupportedPicSize(sizes);
                    Camera.Size size = sizes.get(position);
                    param.setPictureSize(size.width, size.height);
                    mCamera.setParameters(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Create our Preview view and add it to the camera frame.
            mPreview = new CameraPreview(getContext(), mCamera);

            // fm_camera holds the preview only until mPictureCallback removes all its views.
            fm_camera.addView(mPreview);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Takes a picture only when the preview's safeToTakePicture flag is set, then
                    // clears the flag. saveImageData sets it back.
                    if (mPreview.safeToTakePicture && mCamera != null) {

                        Camera.CameraInfo info = new Camera.CameraInfo();
                        // Shutter sound is turned off only when canDisableShutterSound is set on
                        // this CameraInfo.
                        if (info.canDisableShutterSound) {
                            mCamera.enableShutterSound(false);
                        }
                        mCamera.takePicture(null, null, mPictureCallback);
                        mPreview.safeToTakePicture = false;
                    }

                }
            }, 100);
        }
    }

    /**
     * When the picture arrives, removes the preview from the frame, keeps the bytes and writes
     * them out.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            fm_camera.removeAllViews();
            tempPhoto = data;
            saveImageData();
        }
    };

    /**
     * Decodes the JPEG, rotates it 90 degrees, scales it to 70 by 70 pixels without filtering and
     * writes it at quality 100 to getOutputMediaFile. Errors while writing are printed, and
     * scanning restart and the throttle still follow.
     */
    private void saveImageData() {

        // Reset first, so another picture can be taken even if saving fails.
        mPreview.safeToTakePicture = true;
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            return;
        }
        try {
            Bitmap original = BitmapFactory.decodeByteArray(tempPhoto, 0, tempPhoto.length);
            Bitmap rotated = rotateBitmap(original, 90f);
            int bmp_width = rotated.getWidth();
            int bmp_height = rotated.getHeight();

            System.out.println("Width: " + bmp_width + "height : " + bmp_height);

            // Any aspect ratio is squeezed to 70 by 70, e.g. a 1200 by 1600 image is scaled to 70
            // by 70.
            Bitmap resized = Bitmap.createScaledBitmap(rotated, 70, 70, false);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(stream.toByteArray());
            fos.close();
            tempPhoto =null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
        getImgData();
        setRefreshCamera();
        prbar_splash_dwl.setVisibility(View.GONE);
        addtimeInCurrentTime();
    }

    private void getImgData() {
        // Builds the same path as getOutputMediaFileP and only logs.
        String mCurrentPhotoPath = "/data/user/0/com.foodswitch.android/files/" + sessionManager.getPurchaseID() + "/" + barcode_scan + ".jpg";
        Log.d("image", "image");
    }

    /**
     * Creates the purchase folder under the app's internal files directory if needed and names the
     * file after barcode_scan, giving files/<purchase id>/<code>.jpg.
     */
    private File getOutputMediaFile() {
        File cw = new File(getActivity().getFilesDir(), sessionManager.getPurchaseID());
        if (!cw.exists()) {
            cw.mkdirs();
        }
        File mediaFile = new File(cw + File.separator + barcode_scan + ".jpg");

        return mediaFile;
    }

    /**
     * Writes a bitmap at quality 90 into req_images on external storage under a random name from
     * Image-0 to Image-9999, replacing any file with that name.
     */
    private void SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/req_images");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);

        Log.i(TAG, "" + file);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the camera before the view goes away. releaseCamera also starts the barcode
        // camera source again.
        releaseCamera();
        super.onDestroyView();
    }

    private void releaseCamera() {
        // Stops the preview and drops the preview callback before release, then clears mCamera so
        // later null checks see it as closed.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            Log.d(TAG, "destroy camera");
        }
        setRefreshCamera();
    }

    /**
     * Stops barcode callbacks first, so scanning stays paused while the sheet is open, and both
     * buttons restart the camera. The first button only resumes. The second also runs a new lookup
     * for barcode_scan. An empty title or description hides that text view.
     */
    public void twoButtonBottomSheetDialog(String title,String description,String btn_one,String btn_two) {
        removeOnResultListener();
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView desc, desc_ttitle;
        Button btn_ok, btn_cancel, btn_sinle;

        LinearLayout liner_double;
        RelativeLayout relative_single;
        desc_ttitle = view.findViewById(R.id.title);
        desc = view.findViewById(R.id.description);
        btn_ok = view.findViewById(R.id.btn1);
        btn_cancel = view.findViewById(R.id.btn2);
        btn_sinle = view.findViewById(R.id.btnsingle);
        liner_double = view.findViewById(R.id.liner_double);
        relative_single = view.findViewById(R.id.relative_single);
        if (title.equals("")){
            desc_ttitle.setVisibility(View.GONE);
        }else {
            desc_ttitle.setText(title);
            desc_ttitle.setVisibility(View.VISIBLE);
        }
        if (description.equals("")){
            desc.setVisibility(View.GONE);
        }else {
            desc.setText(description);
            desc.setVisibility(View.VISIBLE);
        }
        // Shows the two-button row and hides the single-button row of the shared layout.
        relative_single.setVisibility(View.GONE);
        liner_double.setVisibility(View.VISIBLE);
        btn_ok.setText(btn_one);
        btn_cancel.setText(btn_two);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        dialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                setRefreshCamera();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ScanTll scanTll = new ScanTll(barcode_scan);
                scanTll.execute();
                setRefreshCamera();
            }
        });
    }

    /**
     * Shows a sheet whose single button acts by its label. ok resumes scanning, turn_on calls
     * checkPermisssion, and any other label opens SendNewActivity for vBarcode. With no accepted
     * code, that last case leaves the sheet open.
     */
    public void singleButtonBottomSheetDialog(String title,String description,String description2,String btn_single) {
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView desc, desc_sub,desc_ttitle;
        RelativeLayout crose;
        Button btn_ok, btn_cancel, btn_sinle;

        LinearLayout liner_double;
        RelativeLayout relative_single;

        desc_ttitle = view.findViewById(R.id.title);
        desc = view.findViewById(R.id.description);
        desc_sub = view.findViewById(R.id.description2);
        crose = view.findViewById(R.id.cross);
        // The cross button is hidden for the ok and turn_on labels and shown for any other label.
        if (btn_single.equalsIgnoreCase(getResources().getString(R.string.ok))){
            crose.setVisibility(View.GONE);
        }else if (btn_single.equals(getResources().getString(R.string.turn_on))){
            crose.setVisibility(View.GONE);
        }else {
            crose.setVisibility(View.VISIBLE);
        }

        btn_ok = view.findViewById(R.id.btn1);
        btn_cancel = view.findViewById(R.id.btn2);
        btn_sinle = view.findViewById(R.id.btnsingle);
        liner_double = view.findViewById(R.id.liner_double);
        relative_single = view.findViewById(R.id.relative_single);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        // Touching outside does not close the sheet, so one of its buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        btn_sinle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_single.equalsIgnoreCase(getResources().getString(R.string.ok))){
                    dialog.dismiss();
                    // Calls onResume directly to register the receiver again and restart the
                    // scanner source.
                    onResume();
                }else if (btn_single.equals(getResources().getString(R.string.turn_on))){
                    checkPermisssion();
                    dialog.dismiss();
                }else{
                    if (!vBarcode.equalsIgnoreCase("")) {
                        removeOnResultListener();
                        startNewSendIntent(vBarcode);
                        dialog.dismiss();
                    }
                }


            }
        });

        // The cross resumes scanning and closes the sheet.
        crose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResume();
                dialog.dismiss();
            }
        });

        if (title.equals("")){
            desc_ttitle.setVisibility(View.GONE);
        }else {
            desc_ttitle.setText(title);
            desc_ttitle.setVisibility(View.VISIBLE);
        }


        if (description.equals(""))
            desc.setVisibility(View.GONE);
        else {
            desc.setText(description);
            desc.setVisibility(View.VISIBLE);
        }

        if (description2.equals(""))
            desc_sub.setVisibility(View.GONE);
        else {
            desc_sub.setText(description2);
            desc_sub.setVisibility(View.VISIBLE);
        }
        // Shows the single-button row and hides the two-button row of the shared layout.
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);
        btn_sinle.setText(btn_single);
    }

    private void genericPopup() {
        // A generic message with an ok button that resumes scanning when pressed.
        singleButtonBottomSheetDialog(getResources().getString(R.string.generic_message),"","",getResources().getString(R.string.ok));

    }

    private void showCategoryMessage(String msg) {
        singleButtonBottomSheetDialog(msg,"","",getResources().getString(R.string.ok));


    }

    /**
     * Maps the title at the current filter index to a short key, e.g. the salt filter title gives
     * salt. A null or unmatched title gives an empty string. sessionManager.getFilter() must be a
     * valid index into FILTER_TITLE.
     */
    private String getFilterName() {
        String filterName = null;
        if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.foodswitch))) {
            filterName = "classic";
        } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.saltswitch))) {
            filterName = "salt";

        } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.glutenswitch))) {
            filterName = "gluten";

        } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.fatswitch))) {
            filterName = "fat";

        } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.EnergySwitch))) {
            filterName = "energy";

        } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.sugarswitch))) {
            filterName = "sugar";

        } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(getResources().getString(R.string.addedsugarswitch))) {
            filterName = "addedsugar";

        } else {
            filterName = "";
        }
        return filterName;
    }

    /**
     * Keeps the created dialog in alertDialog so onPause can dismiss it. The dialog is not
     * cancelable, so only its OK button closes it.
     */
    private void showAlertOk(Context context, String title, String msg, DialogInterface.OnClickListener dialogOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), dialogOnClickListener);
        alertDialog = null;

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens SendNewActivity with the code as data, a fixed FROM_SCREEN value and status 0.
     */
    private void startNewSendIntent(String msg) {
        Intent intent = new Intent(getActivity(), SendNewActivity.class);
        intent.putExtra("data", msg);
        intent.putExtra("FROM_SCREEN", "huo");
        intent.putExtra("status", 0);
        getActivity().startActivity(intent);

    }

    /**
     * Both buttons go to dialogOnClickListener, which tells them apart by the which argument. The
     * dialog is not cancelable and is kept in alertDialog for onPause.
     */
    private void showAlertYesSkip(String title, String msg, String text_ok, String text_cancel) {
        int colorToUse = Color.rgb(0, 122, 255);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), dialogOnClickListener).setNegativeButton(getResources().getString(R.string.cancel), dialogOnClickListener);
        alertDialog = null;

        alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the buttons only after show(), which is why tinting follows show and
        // each button is null-checked.
        Button bpGetKey = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
        if (bpGetKey != null) {
            bpGetKey.setTextColor(colorToUse);
        }
        Button bpSetKey = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        if (bpSetKey != null) {
            bpSetKey.setTextColor(colorToUse);
        }
    }
    /**
     * Requires a HostActivity host. Shows a transparent dialog that touching outside does not
     * close. Its sign-in button restarts scanning, opens FireBaseAuthActivity and finishes the
     * host through its static reference.
     */
    private void showSortPopup() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((HostActivity) getActivity());
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_anonmyous_user, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        TextView scanCount = dialogView.findViewById(R.id.desc_scan_count);
        Button btn_signin=dialogView.findViewById(R.id.btn_signin_popup);

        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                setRefreshCamera();
                Intent intent = new Intent(getContext(), FireBaseAuthActivity.class);

                startActivity(intent);
                HostActivity.hostActivity.finish();
            }
        });
        alertDialog.show();
    }


    /**
     * Rotates around the origin with filtering on. For 90 degrees the width and height swap, e.g.
     * 1600 by 1200 becomes 1200 by 1600.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Formats epoch milliseconds as dd/MM/yyyy HH:mm:ss in the device's default time zone.
     */
    public static String getDate(long milliSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format("dd/MM/yyyy HH:mm:ss", calendar).toString();
    }
    /**
     * System.nanoTime counts from an arbitrary origin, so this string is an increasing number, not
     * a date.
     */
    public static String getCurrentDate() {
        return String.valueOf(System.nanoTime());
    }
    /**
     * Logs a scan_purchase analytics event with the code, TRUE or FALSE for whether a product was
     * found, and the production flag in upper case.
     */
    private void sendBarcodeToFirebase(String barcode,String status){
        Bundle params=new Bundle();
        params.putString("barcode",barcode);
        params.putString("product_found", status);
        params.putString("is_prod",String.valueOf(com.dalrodor.foodswitch.util.Constants.is_production).toUpperCase());
        mFirebaseAnalytics.logEvent("scan_purchase",params);

    }
}
