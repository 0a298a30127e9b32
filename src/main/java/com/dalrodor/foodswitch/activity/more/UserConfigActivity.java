/*
 * Shows the signed-in user's ID and sign-in method, and offers three actions that each ask for
 * confirmation first: resetting the anonymous scan count, clearing recent scans, and clearing
 * purchase records. An empty document ID from SessionManager marks an anonymous user, who sees
 * only the reset option. Signed-in users see only the two delete options. Each option opens a
 * bottom sheet whose left button starts the work. Purchase clearing runs fetchDataPurchase, then
 * deletePurchaseBatch, then deleteDataComplete, each step started from the previous one's
 * Firestore callback. Recent clearing runs fetchdataRecents, which copies each scan into the local
 * database and then passes it to checkBarcodeRecord and deleteData to delete the remote copy.
 */
package com.dalrodor.foodswitch.activity.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class UserConfigActivity extends BaseActionBar {
    private SessionManager sessionManager;
    private static final String TAG = "com.dalrodor.foodswitch";
    /**
     * Within this class it is filled from the local recents table and emptied at the end of
     * fetchdataRecents, so it holds nothing once that method returns.
     */
    public List<ScannedLabelItem> listData = new ArrayList<>();
    /**
     * Shared Firestore handle: set in onCreate, reset in checkBarcodeRecord and read by
     * deleteData, so deleteData relies on one of those having run first. fetchDataPurchase,
     * deletePurchaseBatch and fetchdataRecents use their own local instance instead.
     */
    FirebaseFirestore db;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_config);
        sessionManager=new SessionManager(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The locale is applied from the session's stored country and language before any text is
        // set on the views below.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),getUserSessionManager().getDefaluAppCountry(),getUserSessionManager().getDefaluAppLanguage());
        db = FirebaseFirestore.getInstance();
        TextView userId = (TextView) findViewById(R.id.user_id);
        TextView authType = (TextView) findViewById(R.id.provider_name);
        TextView deleteRecent = (TextView) findViewById(R.id.delete_recent);
        TextView delete_purchase = (TextView) findViewById(R.id.delete_purchase);
        TextView recent_count = (TextView) findViewById(R.id.recent_count);

        View view2=findViewById(R.id.view2);
        View view3=findViewById(R.id.view3);

        // An empty document ID means no signed-in account. Only the scan-count reset is offered,
        // and the ID line, both delete options and the two views view2 and view3 are hidden.
        if (sessionManager.getDocumentID().equals("")) {
            authType.setText("User ID: Anonymous");
            authType.setText("Authentication Method: Anonymous");
            recent_count.setVisibility(View.VISIBLE);
            deleteRecent.setVisibility(View.GONE);
            delete_purchase.setVisibility(View.GONE);
            userId.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else {
            // For a signed-in account the sign-in type and document ID are shown and the
            // scan-count reset is hidden.
            authType.setText("Authentication Method: " + sessionManager.getFirebaseLoginType());
            userId.setText("User ID: " + sessionManager.getDocumentID());
            recent_count.setVisibility(View.GONE);
        }

        // Each listener only opens a confirmation sheet; the actual work starts from that sheet's
        // left button.
        recent_count.setOnClickListener(v->{
            twoButtonBottomSheetDialogResetCount("Alert","Do you really want Reset Anonymous Scan Count?","Yes","No");
        });
        deleteRecent.setOnClickListener(v->{
            twoButtonBottomSheetDialogRecent("Alert","Do you really want to delete all the recent records for this account?","Yes","No");
        });
        delete_purchase.setOnClickListener(v->{
            twoButtonBottomSheetDialogPurchase("Alert","Do you really want to delete all the purchase records for this account?","Yes","No");
        });
        initActionBar();
    }

    // Deletes every purchase record of the current user, including its products.
    public void fetchDataPurchase() {
        final String collection_path = (Constants.FIREBASE_FOLDER_NAME +
                Constants.COLLECTION_PATH_PURCHASE_RECORDS);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Matches purchase documents whose user_id equals the session's document ID. A failed or
        // empty query deletes nothing.
        db.collection(collection_path)
                .whereEqualTo("user_id",sessionManager.getDocumentID())
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && !task.getResult().isEmpty()) {
                        // Each matched purchase is cleared by its own call, so a failure on one
                        // does not stop the others.
                        for(int i=0;i<task.getResult().size();i++) {
                            String id = task.getResult().getDocuments().get(i).getId();
                            deletePurchaseBatch(id);
                        }
                    }
                }).addOnFailureListener(e-> Log.e("fail",e.toString()));
    }
    /**
     * Deletes one purchase's product subcollection in a single batch, and only after that the
     * purchase document itself. Firestore does not remove subcollections when their parent is
     * deleted, so the products go first. If the commit fails the parent stays, and if the product
     * query fails nothing is deleted. Example: a purchase with three products queues three batch
     * deletes, commits once, then calls deleteDataComplete.
     */
    public void deletePurchaseBatch(String itemId){
        final String collection_path = (Constants.FIREBASE_FOLDER_NAME +
                Constants.COLLECTION_PATH_PURCHASE_RECORDS);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        WriteBatch batch = db.batch();

        db.collection(collection_path).document(itemId).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if(!task.getResult().isEmpty()) {
                                for(int i=0;i<task.getResult().size();i++) {
                                    // Each product reference is rebuilt from the purchase ID plus
                                    // the product's own document ID.
                                    DocumentReference reference=db.collection(collection_path).document(itemId)
                                            .collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH)
                                            .document(task.getResult().getDocuments().get(i).getId());
                                    batch.delete(reference);
                                }
                                batch.commit().addOnSuccessListener(aVoid -> deleteDataComplete(itemId))
                                        .addOnFailureListener(e -> Log.e(TAG, "Error deleting products", e));
                            } else {
                                // With no products there is nothing to batch, so the purchase
                                // document is deleted directly.
                                deleteDataComplete(itemId);
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    /**
     * Final step of purchase deletion; success or failure is only logged.
     */
    private void deleteDataComplete(String id) {
        final String collection_path = (Constants.FIREBASE_FOLDER_NAME +
                Constants.COLLECTION_PATH_PURCHASE_RECORDS);
        FirebaseFirestore.getInstance().collection(collection_path).document(id)
                .delete()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            com.dalrodor.foodswitch.util.Log.d(TAG, "DocumentSnapshot successfully deleted!");
                        } else {
                            com.dalrodor.foodswitch.util.Log.w(TAG, "Error deleting document");
                        }
                    }
                });
    }

    // Copies the user's recent scans into the local database, then deletes them remotely.
    private void fetchdataRecents(){
        final String collection_path = (Constants.FIREBASE_FOLDER_NAME +
                Constants.COLLECTION_PATH_RECENTS);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Matches recent-scan documents by the session's user_id; an empty result is only logged.
        db.collection(collection_path).whereEqualTo("user_id",sessionManager.getDocumentID()).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    if(task.getResult().isEmpty()) {
                        com.dalrodor.foodswitch.util.Log.d(TAG, "getEmpty product list");
                    }else{
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            ScannedLabelItem scannedLabelItem=new ScannedLabelItem();
                            com.dalrodor.foodswitch.util.Log.d("TAG", document.getId());
                            // Each field is copied only when present, so absent fields keep the
                            // new item's defaults.
                            if(document.get("gtin")!=null){
                                scannedLabelItem.setBarcode(document.get("gtin").toString());
                            }
                            if(document.get("hsr_score")!=null){
                                scannedLabelItem.setHsr_score(Double.valueOf(document.get("hsr_score").toString()));
                            }
                            if(document.get("product_name")!=null){
                                scannedLabelItem.setName(document.get("product_name").toString());
                            }
                            if(document.getDate("scanned_datetime")!=null){
                                scannedLabelItem.setDate(document.getDate("scanned_datetime"));
                            }
                            if(document.get("status")!=null){
                                scannedLabelItem.setStatus(document.get("status").toString());
                            }
                            // Vegetarian status: an empty string becomes "9999", while an absent
                            // field leaves the item's value untouched.
                            if(document.get("vegetarian_status")!=null){
                                if(document.get("vegetarian_status").toString().equals("")) {
                                    scannedLabelItem.setPresence_vegetarian("9999");
                                }else{
                                    scannedLabelItem.setPresence_vegetarian(document.get("vegetarian_status").toString());
                                }
                            }
                            // Gluten status becomes "9999" both when the field is absent and when
                            // it is empty. For example, "" gives "9999" and "1" stays "1".
                            if(document.get("gluten_status")!=null){
                                if(document.get("gluten_status").toString().equals("")) {
                                    scannedLabelItem.setGluten_status("9999");
                                }else{
                                    scannedLabelItem.setGluten_status(document.get("gluten_status").toString());
                                }
                            }else{
                                scannedLabelItem.setGluten_status("9999");
                            }
                            if(document.get("order")!=null){
                                // The order value must parse as an integer, just as hsr_score
                                // above must parse as a double, for example "3.5".
                                scannedLabelItem.setOrd(Integer.valueOf(document.get("order").toString()));
                            }
                            // The scan date is stored locally as whole seconds; getSeconds drops
                            // the nanosecond part, so 1000.75 s is stored as 1000.
                            Timestamp insertData = new Timestamp(scannedLabelItem.getDate());
                            // Vegetarian and gluten statuses are passed as strings. The group ID
                            // is whatever the new item holds by default, since it is never set
                            // here.
                            getDatabaseHelperLocal(UserConfigActivity.this).insertScannedFBProduct(
                                    scannedLabelItem.getBarcode(), scannedLabelItem.getName(), insertData.getSeconds(),
                                    scannedLabelItem.getId_group(),scannedLabelItem.getOrd(), String.valueOf(scannedLabelItem.getPresence_vegetarian()),String.valueOf(scannedLabelItem.getGluten_status()),scannedLabelItem.getStatus());
                            Timestamp timestamp_converted = new Timestamp(scannedLabelItem.getDate());
                            // The full scan time, including any fractional second, is the lookup
                            // key, because matching in checkBarcodeRecord is by exact equality.
                            Timestamp timestamp = timestamp_converted;
                            // The remote deletion for this scan is queued only after its local
                            // copy has been inserted.
                            checkBarcodeRecord(String.valueOf(document.get("gtin")),timestamp);
                        }
                        listData.addAll(getDatabaseHelperLocal(UserConfigActivity.this).findAllRecents());
                        listData.clear();
                        // Runs right after the loop, while the remote lookups and deletions
                        // started by checkBarcodeRecord are still pending, because those complete
                        // asynchronously.
                        getDatabaseHelperLocal(UserConfigActivity.this).removeAllRecentProducts();
                    }
                }
            }
        });
    }

    /**
     * Finds this user's recent-scan documents with the given barcode and exact scan time, then
     * deletes each match through deleteData. A failed or empty query deletes nothing, and if
     * several documents match, all are deleted.
     */
    private void checkBarcodeRecord(String barcode,Timestamp timestamp) {
        final String collection_path = (Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS);
        // Resets the shared field that deleteData then reads.
        db = FirebaseFirestore.getInstance();
        db.collection(collection_path).whereEqualTo("gtin", barcode).whereEqualTo("user_id", sessionManager.getDocumentID())
                .whereEqualTo("scanned_datetime",timestamp.toDate())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful() && !task.getResult().isEmpty()) {
                            for (QueryDocumentSnapshot viewEach : task.getResult()) {
                                String id = viewEach.getId();
                                deleteData(id);
                            }
                        }
                    }
                });
    }

    /**
     * Deletes one recent-scan document through the shared db field; the outcome is only logged.
     */
    private void deleteData(String id) {
        final String collection_path = (Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS);
        db.collection(collection_path).document(id)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        com.dalrodor.foodswitch.util.Log.d(TAG, "DocumentSnapshot successfully deleted!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        com.dalrodor.foodswitch.util.Log.w(TAG, "Error deleting document");
                    }
                });
    }

    /**
     * Uses the layout's toolbar as the action bar and hides the built-in title in favour of the
     * toolbar_title text. It also replaces the up arrow with a spacing drawable.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbarTitle.setText(R.string.user_menu);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes this screen, then calls the base class's
            // setScreenNavigationBack.
            case android.R.id.home:
                this.finish();
                setScreenNavigationBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a confirmation sheet from the shared layout. The left button clears recent scans
     * through fetchdataRecents and closes the sheet; the right button and the cross only close it.
     */
    public void twoButtonBottomSheetDialogRecent(String title, String message, String left, String right) {

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);

        TextView dialog_title =view.findViewById(R.id.title);
        TextView dialog_description = view.findViewById(R.id.description);

        dialog_title.setText(title);
        dialog_description.setText(message);
        RelativeLayout cross_layout = view.findViewById(R.id.cross);
        cross_layout.setVisibility(View.VISIBLE);
        Button button_1 = view.findViewById(R.id.btn1);
        Button button_2=view.findViewById(R.id.btn2);
        button_1.setText(left);
        button_2.setText(right);
        LinearLayout double_button_layout = view.findViewById(R.id.liner_double);
        RelativeLayout single_button_layout = view.findViewById(R.id.relative_single);

        BottomSheetDialog mBottomSheetDialog =  new BottomSheetDialog(UserConfigActivity.this,R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        // Taps outside do not dismiss the sheet, so it ends only through one of its three
        // controls.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        button_1.setOnClickListener(v -> {
            fetchdataRecents();
            mBottomSheetDialog.dismiss();
        });
        button_2.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

        });
        cross_layout.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });

    }



    /**
     * Same sheet as twoButtonBottomSheetDialogRecent, but the left button sets the stored
     * anonymous scan count to zero.
     */
    public void twoButtonBottomSheetDialogResetCount(String title, String message, String left, String right) {

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);

        TextView dialog_title =view.findViewById(R.id.title);
        TextView dialog_description = view.findViewById(R.id.description);

        dialog_title.setText(title);
        dialog_description.setText(message);
        RelativeLayout cross_layout = view.findViewById(R.id.cross);
        cross_layout.setVisibility(View.VISIBLE);
        Button button_1 = view.findViewById(R.id.btn1);
        Button button_2=view.findViewById(R.id.btn2);
        button_1.setText(left);
        button_2.setText(right);
        LinearLayout double_button_layout = view.findViewById(R.id.liner_double);
        RelativeLayout single_button_layout = view.findViewById(R.id.relative_single);

        BottomSheetDialog mBottomSheetDialog =  new BottomSheetDialog(UserConfigActivity.this,R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        button_1.setOnClickListener(v -> {
            // Writes 0 under the SCAN_COUNT key through PrefsWrapper on the application context.
            PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT", 0);
            mBottomSheetDialog.dismiss();
        });
        button_2.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

        });
        cross_layout.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });

    }

    /**
     * Same sheet again; here the left button starts purchase deletion through fetchDataPurchase.
     */
    public void twoButtonBottomSheetDialogPurchase(String title, String message, String left, String right) {

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);

        TextView dialog_title =view.findViewById(R.id.title);
        TextView dialog_description = view.findViewById(R.id.description);

        dialog_title.setText(title);
        dialog_description.setText(message);
        RelativeLayout cross_layout = view.findViewById(R.id.cross);
        cross_layout.setVisibility(View.VISIBLE);
        Button button_1 = view.findViewById(R.id.btn1);
        Button button_2=view.findViewById(R.id.btn2);
        button_1.setText(left);
        button_2.setText(right);
        LinearLayout double_button_layout = view.findViewById(R.id.liner_double);
        RelativeLayout single_button_layout = view.findViewById(R.id.relative_single);

        BottomSheetDialog mBottomSheetDialog =  new BottomSheetDialog(UserConfigActivity.this,R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        // The sheet closes at once while the deletions continue in the background, and no result
        // is shown to the user.
        button_1.setOnClickListener(v -> {
            fetchDataPurchase();
            mBottomSheetDialog.dismiss();
        });
        button_2.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

        });
        cross_layout.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });

    }
}
