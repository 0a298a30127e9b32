/*
 * Walks the user through photographing an unrecognised product in four steps (phase 0 to 3) and
 * stores each accepted picture in the local database under its phase number. The embedded camera
 * fragment takes each shot. A single click listener then moves the screen between three modes:
 * shooting, confirming the shot, and returning to shooting. The static phase counter and the
 * isBtnRetake flag carry the state between clicks. After the fourth picture is accepted, the
 * barcode, status and source screen are forwarded to OptionalNoteActivity and the camera is
 * released.
 */
package com.dalrodor.foodswitch.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.fragments.TakePictureFragmentCommon;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PermissionsUtils;
import com.dalrodor.foodswitch.util.Utils;

/**
 * When a barcode is scanned and product is not found in the app, the user
 * can take pictures of the product to send.
 */
public class SendNewActivity extends BaseActionBar {
    /**
     * Retake and Use are shown only while a captured photo waits for confirmation; the shot button
     * and counter are hidden during that time.
     */
    Button btnCameraRetake;
    Button btnCameraUse;
    ImageButton btnCameraShot;
    TextView txtInstructionCameraSendNew;
    TextView pic_count;
    TextView toolbar_title, cancel;
    /**
     * Barcode, screenName and status come from the launching intent's "data", "FROM_SCREEN" and
     * "status" extras and are passed on unchanged to OptionalNoteActivity.
     */
    String barcode;
    private String screenName = "";
    int status;
    TakePictureFragmentCommon takePictureFragmentCommon;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * These static arrays are reloaded from resources in every onCreate; setViewText indexes them
     * by phase, so each must hold at least four entries.
     */
    private static String[] INSTRUCTION;
    private static String[] ACTION_BAR_TITLE;
    private static String CONFIRM_PHOTO;
    /**
     * Index of the picture being taken, 0 to 3. It is static, so initViews resets it to 0 for
     * every new screen.
     */
    private static int phase;
    private static final String TAG = "CameraSendNewActivity";
    /**
     * Decides what Retake does: true re-opens the preview for the same phase, false leaves the
     * screen through onBackPressed.
     */
    boolean isBtnRetake;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Hide the shutter and counter at once so a second shot cannot be started while
                // the first is being captured.
                case R.id.btnCameraShot:
                    btnCameraShot.setVisibility(View.GONE);
                    pic_count.setVisibility(View.GONE);
                    takePictureFragmentCommon.takePhoto(new OnPhotoTakedListener() {
                        @Override
                        public void photoTaked() {
                            // Runs when the fragment reports the capture. It switches to confirm
                            // mode, stops the camera so the preview stays frozen on the shot, and
                            // arms Retake.
                            Log.e("TAG", "photoTaked()");
                            Utils.shootSound(SendNewActivity.this);
                            txtInstructionCameraSendNew.setText(CONFIRM_PHOTO);
                            btnCameraUse.setVisibility(View.VISIBLE);
                            btnCameraRetake.setVisibility(View.VISIBLE);
                            takePictureFragmentCommon.stopCamera();
                            isBtnRetake = true;
                        }
                    });

                    break;
                case R.id.btnCameraUse:
                    // Restart the preview before saving so the camera is ready for the next phase.
                    // getTakedPhoto is still read afterwards for the stored bitmap.
                    takePictureFragmentCommon.startCameraPreview();
                    btnCameraUse.setVisibility(View.GONE);
                    btnCameraRetake.setVisibility(View.GONE);

                    // The picture is saved as a string under the current phase, so phases 0 to 3
                    // give four stored images.
                    getDatabaseHelperLocal(SendNewActivity.this).insertNewProductImage(phase,
                            Utils.bitMapToString(takePictureFragmentCommon.getTakedPhoto()));

                    // Both branches do the same thing at phase 3 except for the last "status"
                    // extra. That later putExtra replaces the earlier one, so the note screen
                    // receives 1 when status is 1 and 0 otherwise.
                    if (status == 1) {
                        if (phase == 3) {
                            Intent intent = new Intent(SendNewActivity.this, OptionalNoteActivity.class);
                            intent.putExtra("data", barcode);
                            intent.putExtra("status", status);
                            intent.putExtra("FROM_SCREEN", screenName);
                            intent.putExtra("status",1);
                            startActivity(intent);
                            // Release the camera before finish so the fragment frees it during the
                            // hand-off. The return skips the phase increment below.
                            releaseCamera();
                            finish();
                            return;
                        }
                    } else {
                        if (phase == 3) {
                            Intent intent = new Intent(SendNewActivity.this, OptionalNoteActivity.class);
                            intent.putExtra("data", barcode);
                            intent.putExtra("status", status);
                            intent.putExtra("FROM_SCREEN", screenName);
                            intent.putExtra("status",0);
                            startActivity(intent);
                            releaseCamera();
                            finish();
                            return;
                        }
                    }

                    // Phases 0 to 2 end here: show the shutter again, advance the phase (for
                    // example 1 to 2) and show that phase's title, counter and instruction.
                    btnCameraShot.setVisibility(View.VISIBLE);
                    pic_count.setVisibility(View.VISIBLE);
                    phase++;
                    setViewText(phase);
                    isBtnRetake = true;
                    break;
                case R.id.btnCameraRetake:
                    // Retake for the same phase: restart the preview, hide the confirm buttons and
                    // restore the phase's instruction text, which CONFIRM_PHOTO had replaced.
                    if (isBtnRetake) {
                        takePictureFragmentCommon.startCameraPreview();
                        btnCameraUse.setVisibility(View.GONE);
                        btnCameraRetake.setVisibility(View.GONE);

                        setViewText(phase);
                        btnCameraShot.setVisibility(View.VISIBLE);
                        pic_count.setVisibility(View.VISIBLE);
                        isBtnRetake = false;
                    } else {
                        onBackPressed();
                    }

                    break;
                case R.id.cancel:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The string arrays must be loaded before initViews, because initViews ends with
        // setViewText, which reads them.
        setContentView(R.layout.activity_test);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        INSTRUCTION = getResources().getStringArray(R.array.instrustion_messages);
        ACTION_BAR_TITLE = getResources().getStringArray(R.array.action_bar_messages);
        CONFIRM_PHOTO = getResources().getString(R.string.confirmation_message);

        initViews();
    }

    public void initViews() {
        Log.d(TAG, "on create");
        phase = 0;

        // The camera fragment is declared in the layout, so it is found by id after setContentView
        // has run.
        takePictureFragmentCommon = (TakePictureFragmentCommon) getSupportFragmentManager().findFragmentById(R.id.cameraSendNew);

        Bundle extras = getIntent().getExtras();
        // Without extras, barcode and screenName stay null and status stays 0, which later sends
        // the non-1 branch's status of 0.
        if (extras != null) {
            barcode = extras.getString("data");
            screenName = extras.getString("FROM_SCREEN");
            status = extras.getInt("status");
        }
        Log.d(TAG, "Barcode =" + barcode);

        Log.d(TAG, "status =" + status);
        isBtnRetake = false;
        btnCameraUse = (Button) findViewById(R.id.btnCameraUse);
        btnCameraUse.setVisibility(View.GONE);
        btnCameraShot = (ImageButton) findViewById(R.id.btnCameraShot);
        btnCameraRetake = (Button) findViewById(R.id.btnCameraRetake);
        cancel = (TextView) findViewById(R.id.cancel);
        pic_count = (TextView) findViewById(R.id.pic_count);

        txtInstructionCameraSendNew = (TextView) findViewById(R.id.txtInstructionCameraSendNew);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        // Only the shutter and counter start visible. The confirm buttons appear after the first
        // capture.
        btnCameraUse.setVisibility(View.GONE);
        btnCameraRetake.setVisibility(View.GONE);

        btnCameraShot.setOnClickListener(onClickListener);
        btnCameraRetake.setOnClickListener(onClickListener);
        btnCameraUse.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);

        initActionBarLayout();

        setViewText(phase);
    }

    private void initActionBarLayout() {
        //Toolbar customization

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    /**
     * Fills in the title, counter and instruction for a phase. Example: phase 2 gives imageCount
     * 3, shown as "<picture> 3 <of> 4", or as "4 <of><picture> 3" when the default country is
     * "Hong Kong".
     */
    private void setViewText(int phase) {
        toolbar_title.setText(ACTION_BAR_TITLE[phase]);
        int imageCount = phase + 1;
        if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase("Hong Kong")) {
            pic_count.setText("4 " + getResources().getString(R.string.of) + getResources().getString(R.string.picture) + " " + imageCount);
        } else {
            pic_count.setText(getResources().getString(R.string.picture) + " " + imageCount + " " + getResources().getString(R.string.of) + " 4");
        }

        txtInstructionCameraSendNew.setText(INSTRUCTION[phase]);
    }

    @Override
    public void onResume() {
        Log.e("TAG", "CameraSendNewActivity protected void onResume() ");
        super.onResume();
        // Maps the source screen name to an analytics screen. A null or unmatched name sets no
        // screen; "huo" and "huo_purchase" share one.
        if (screenName != null) {
            if (screenName.equals("scan")) {
                mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_scan_results_report), getResources().getString(R.string.screen_scan_results_report));
            } else if (screenName.equals("list")) {
                mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_list_scan_results_report), getResources().getString(R.string.screen_list_scan_results_report));
            } else if (screenName.equals("recents")) {
                mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_recents_scan_results_report), getResources().getString(R.string.screen_recents_scan_results_report));
            } else if (screenName.equals("huo") || screenName.equals("huo_purchase")) {
                mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_scan_results_huo), getResources().getString(R.string.screen_scan_results_huo));

            } else if (screenName.equals("compareScan")) {
                mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_compare_results_report), getResources().getString(R.string.screen_compare_results_report));
            }
        }
    }

    @Override
    protected void onPause() {
        Log.e("TAG", "CameraSendNewActivity protected void onPause()");

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.e("TAG", "protected void onDestroy() ");
        super.onDestroy();
    }


    /**
     * Interface when user takes the photo
     */
    public interface OnPhotoTakedListener {
        /**
         * Implemented inline by the shutter handler and handed to takePhoto, which runs it after
         * the capture.
         */
        void photoTaked();
    }

    @Override
    public void onBackPressed() {
        // Free the fragment's camera before the default back handling closes the activity. The
        // cancel button and the unarmed Retake both arrive here.
        releaseCamera();
        super.onBackPressed();
    }

    public void releaseCamera() {
        takePictureFragmentCommon.releaseCamera();
    }


    /**
     * When camera permission is already held, the views are initialised again; otherwise the
     * request goes out and its answer arrives in onRequestPermissionsResult.
     */
    private void checkNativePermissions() {
        if (PermissionsUtils.cameraPermissionCheck(this)) {
            initViews();
        } else {
            PermissionsUtils.requestCameraPermission(this);
        }
    }

    /**
     * Records the camera result as 0 when the rationale should be shown, and the screen finishes;
     * 1 when granted, and the fragment's views are set up; 2 otherwise, and the screen finishes.
     * The alert-shown counter is reset first in every case.
     */
    private void setcameraPermissionStatus(String permission) {
        getUserSessionManager().setAlertShown(0);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {

            getUserSessionManager().setPermissionStatus("camerapermissionstatus", 0);

            Log.i("SEND NEW PERMISSION", " Denied " + permission);
            finish();

        } else {
            if (ActivityCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_GRANTED) {
                Log.i("SEND NEW PERMISSION", " allowed " + permission);

                getUserSessionManager().setPermissionStatus("camerapermissionstatus", 1);

                takePictureFragmentCommon.initViews();
                //set granted
            } else {
                getUserSessionManager().setPermissionStatus("camerapermissionstatus", 2);
                com.dalrodor.foodswitch.util.Log.i(" SEND NEW PERMISSION", "set to never ask again " + permission);
                finish();
                //set to never ask again
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 101: {
                try {
                    // If the permissions array is empty, indexing it throws; the catch only prints
                    // the trace.
                    setcameraPermissionStatus(permissions[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
