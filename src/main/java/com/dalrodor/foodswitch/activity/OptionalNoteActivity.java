/*
 * Collects an optional note before sending a product's barcode, status, note and locally stored
 * new-product images to the API. Intent extras supply the barcode, the status (1 selects
 * report-issue wording) and the screen the user came from. That source name sets the analytics
 * screen in onResume and, when it is "huo_purchase", also triggers an analytics event and a
 * Firestore record after a successful upload. Pressing send disables the button and shows
 * progress. The API callback hides the progress bar, re-enables the button on failure, and shows a
 * result bottom sheet whose OK button closes the activity.
 */
package com.dalrodor.foodswitch.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.models.Image;
import com.dalrodor.foodswitch.net.ApiClient;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class OptionalNoteActivity extends BaseActionBar {
    private static final String TAG = "OptionalNoteAcivity";
    private boolean locked = false;
    private SessionManager sessionManager;
    FirebaseFirestore db;

    String barcode;
    /**
     * A value of 1 picks the report-issue title in the toolbar and the report-sent sheet. Any
     * other value picks the optional-note title and the item-information sheet.
     */
    int status;
    private ProgressBar prBarListFragment;
    EditText editOptionalNote;
    TextView Optopnaltext,Optopnaltext_Report;
    TextView text_count;
    Button btn_send;
    TextView cancel;
    TextView toolbar_title;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String screenName;
    FirebaseFirestore FSdb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_optional_note);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(OptionalNoteActivity.this);

        sessionManager =  getUserSessionManager();
        setScreenNavigation();
        Bundle extras = getIntent().getExtras();

        // Without extras, barcode and screenName stay null and status stays 0.
        if (extras != null) {

            barcode = extras.getString("data");
            status = extras.getInt("status");
            screenName = extras.getString("FROM_SCREEN");
        }
        initActionBar();
        prBarListFragment = (ProgressBar) findViewById(R.id.prBarListFragment);

        editOptionalNote = (EditText) findViewById(R.id.editOptionalNote);
        Optopnaltext = (TextView) findViewById(R.id.Optopnaltext);
        text_count = (TextView) findViewById(R.id.text_count);
        btn_send = (Button) findViewById(R.id.btn_send);

        editOptionalNote.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The counter shows the field's current length over 500, so a 37-character note
                // displays "37/500".
                String text_length = String.valueOf(editOptionalNote.length());
                text_count.setText(text_length+"/500");
            }
        });

        if (status == 1) {
            Optopnaltext.setText(getResources().getString(R.string.thank_for_photo));
        }else{
            Optopnaltext.setText(getResources().getString(R.string.thank_for_photo));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops repeat sends while the request is in flight.
                // onFailure re-enables it and restores its normal background.
                btn_send.setEnabled(false);
                btn_send.setBackgroundResource(R.drawable.submit_button_gray);
                prBarListFragment.setVisibility(View.VISIBLE);
                sendPhoto();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    private void sendPhoto() {

        String note = editOptionalNote.getText().toString();

        if(note == null)
            note = "";
        // Every image returned by the local helper's new-product query goes with the request.
        List<Image> images = getDatabaseHelperLocal(this).selectAllNewProductImages();

        ApiClient.postNewProduct(OptionalNoteActivity.this, barcode, status, note, images, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d(TAG,"onSucces +statuscode" + statusCode);

                prBarListFragment.setVisibility(View.GONE);

                // Only the "huo_purchase" source logs the analytics event and writes the Firestore
                // record, and both happen only after the API reports success.
                if(screenName.equals("huo_purchase")) {
                    triggerFirebaseHUOEvent(barcode);
                    sendDataToFirebase(barcode, sessionManager.getDocumentID());
                }
                if(status == 1) {
                    // Skips the sheet if the activity is already finishing, because showing a
                    // dialog on a closing activity can fail.
                    if (OptionalNoteActivity.this != null && !OptionalNoteActivity.this.isFinishing())
                        singleButtonBottomSheetDialog(getResources().getString(R.string.report_issue_sent),getResources().getString(R.string.report_issue_details),"",getResources().getString(R.string.ok));

                } else {
                    if (OptionalNoteActivity.this != null && !isFinishing())
                        singleButtonBottomSheetDialog(getResources().getString(R.string.item_information_sent),getResources().getString(R.string.thank_for_help),"",getResources().getString(R.string.ok));

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                Log.d(TAG,"onFailure +statuscode" + statusCode +" error"+error.getMessage());
                btn_send.setEnabled(true);
                btn_send.setBackgroundResource(R.drawable.donload_btn_bg);
                prBarListFragment.setVisibility(View.GONE);
                // A status code of 0 means no HTTP response came back, so the network-error text
                // is shown. Any other code gets the response-error text.
                if (statusCode == 0) {
                    if (OptionalNoteActivity.this != null && !OptionalNoteActivity.this.isFinishing())
                        singleButtonBottomSheetDialog(getResources().getString(R.string.alert),getResources().getString(R.string.api_network_error),"",getResources().getString(R.string.ok));

                }else{
                    if (OptionalNoteActivity.this != null && !OptionalNoteActivity.this.isFinishing())
                        singleButtonBottomSheetDialog(getResources().getString(R.string.alert),getResources().getString(R.string.api_response_error),"",getResources().getString(R.string.ok));

                }
            }
        });

    }

    private void sendDataToFirebase(String barcode, String documentID) {
        long tsLong = Utils.getCurrentTimestamp();
        FSdb = FirebaseFirestore.getInstance();
        // The value from Utils.getCurrentTimestamp is passed as the seconds part, with zero
        // nanoseconds.
        Timestamp ts = new Timestamp(tsLong, 0);
        final Map<String, Object> user = new HashMap<>();
        user.put("user_id", sessionManager.getDocumentID());
        user.put("gtin", barcode);
        user.put("sent_date_time", ts);
        user.put("package_name", getApplicationContext().getPackageName());
        String COLLECTIONPATH = Constants.FIREBASE_FOLDER_NAME+ Constants.COLLECTION_PATH_HUO;
        FSdb.collection(COLLECTIONPATH)
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        android.util.Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failure is only logged. The user has already seen the success sheet
                        // and gets no further message.
                        android.util.Log.w(TAG, "Error adding document");
                    }
                });
    }

    private void triggerFirebaseHUOEvent(String barcode) {
        Bundle params = new Bundle();
        params.putString("barcode", barcode);
        params.putInt("source", 2);
        // The upper-cased string form of Constants.is_production is sent, so a boolean true
        // arrives as "TRUE".
        params.putString("is_prod", String.valueOf(Constants.is_production).toUpperCase());
        mFirebaseAnalytics.logEvent("huo_submit", params);
    }

    /**
     * Shows a one-button bottom sheet and hides any text view whose string is empty. The callers
     * here always pass "" for desc2, so the second description stays hidden. The sheet cannot be
     * dismissed by touching outside it. Its button finishes the activity and resets the session's
     * alert-shown value to 0.
     */
    public void singleButtonBottomSheetDialog(String title, String desc1,String desc2, String btn_next) {
        BottomSheetDialog mBottomSheetDialog;
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title_tv = (TextView) sheetView.findViewById(R.id.title);
        TextView desc1_tv = (TextView) sheetView.findViewById(R.id.description);
        TextView desc2_tv = (TextView) sheetView.findViewById(R.id.description2);
        RelativeLayout cross_rl = (RelativeLayout) sheetView.findViewById(R.id.cross);
        Button btn_ok = (Button) sheetView.findViewById(R.id.btnsingle);
        LinearLayout liner_double = (LinearLayout) sheetView.findViewById(R.id.liner_double);
        RelativeLayout relative_single = (RelativeLayout) sheetView.findViewById(R.id.relative_single);
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OptionalNoteActivity.this.finish();
                getUserSessionManager().setAlertShown(0);
            }
        });

        if(title.equals("")) {
            title_tv.setVisibility(View.GONE);
        }else{
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        }
        if(desc1.equals("")) {
            desc1_tv.setVisibility(View.GONE);
        }else{
            desc1_tv.setText(desc1);
            desc1_tv.setVisibility(View.VISIBLE);
        }
        if(desc2.equals("")) {
            desc2_tv.setVisibility(View.GONE);
        }else{
            desc2_tv.setText(desc2);
            desc2_tv.setVisibility(View.VISIBLE);
        }

        // The layout holds both a one-button and a two-button row. Only the one-button row is
        // shown here.
        relative_single.setVisibility(View.VISIBLE);
        liner_double.setVisibility(View.GONE);

        btn_ok.setText(btn_next);
    }

    /**
     * Hides the action bar's own title, logo and up arrow. The title is shown in the layout's
     * toolbar_title view instead, chosen from status. This method also looks up the cancel view
     * used in onCreate.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayUseLogoEnabled(false);

        cancel = (TextView) findViewById(com.dalrodor.foodswitch.R.id.cancel);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        if(status == 1){
            toolbar_title.setText(R.string.report_issue);
        }else{
            toolbar_title.setText(R.string.optional_note);
        }


    }
    @Override
    public void onResume() {
        // Maps the source screen name to an analytics screen name, passing the same string as both
        // screen name and class override. "huo" and "huo_purchase" share one name, and any
        // unlisted source records nothing.
        super.onResume();

        if(screenName.equals("scan")){
            mFirebaseAnalytics.setCurrentScreen(
                    OptionalNoteActivity.this,
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_scan_results_report_comment),
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_scan_results_report_comment));
        }else if(screenName.equals("list")){
            mFirebaseAnalytics.setCurrentScreen(
                    OptionalNoteActivity.this,
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_lists_scan_results_report_comment),
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_lists_scan_results_report_comment));
        }else if(screenName.equals("recents")){
            mFirebaseAnalytics.setCurrentScreen(
                    OptionalNoteActivity.this,
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_recents_scan_results_report_comment),
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_recents_scan_results_report_comment));
        }else if(screenName.equals("huo") || screenName.equals("huo_purchase")){
            mFirebaseAnalytics.setCurrentScreen(
                    OptionalNoteActivity.this,
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_scan_results_huo_comment),
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_scan_results_huo_comment));
        }else if(screenName.equals("compareScan")){
            mFirebaseAnalytics.setCurrentScreen(
                    OptionalNoteActivity.this,
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_compare_choice_report_comment),
                    getResources().getString(com.dalrodor.foodswitch.R.string.screen_compare_choice_report_comment));
        }
    }

}
