/*
 * Lets a signed-in user change their first name and surname, or delete their account. onCreate
 * fills the fields from the session and locks the email field. onClick checks connectivity (and,
 * for an update, that both names are filled) before showPopup asks for confirmation. On
 * confirmation it runs either pushDataToFiresStore, which merges the names into the user's
 * Firestore document and copies them into the session on success, or deleteUser, which
 * re-authenticates, starts a data-removal service, deletes the Firebase user after a delay and
 * clears session fields. The progress dialog opened on confirmation is closed by whichever
 * callback ends the chosen path.
 */
package com.dalrodor.foodswitch.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.services.DeleteDataService;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.ui.CustomEditText;

import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends BaseActionBar implements View.OnClickListener{
    private static final String TAG = "EmailPassword";
    private static Dialog settingsDialog;
    private EditText mEmailField;
    private TextView mDetailTextView;
    private TextView mStatusTextView;
    InputMethodManager inputManager = null;
    // [START declare_auth]
    private FirebaseAuth mAuth;
    // [END declare_auth]
    private EditText first_name;
    private EditText sur_name;
    CustomEditText editNewGroup;
    private SessionManager sessionManager;
    FirebaseFirestore db;
    String documentID;
    String passOrEmailGlobal;
    int checkcount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        setScreenNavigationBack();
        initActionBar();

        mEmailField = (EditText) findViewById(R.id.fieldEmail);

        first_name = (EditText) findViewById(R.id.first_name);
        sur_name = (EditText) findViewById(R.id.sur_name);

        sessionManager =  getUserSessionManager();

        first_name.setText(sessionManager.getFirebaseFirstName());
        sur_name.setText(sessionManager.getFirebaseSurName());
        mEmailField.setText(sessionManager.getFirebaseUserEmail());
        // The email is shown read-only. Only the two name fields can be edited and sent from this
        // screen.
        mEmailField.setEnabled(false);
        mEmailField.setClickable(false);

        // Buttons
        findViewById(R.id.upate_account).setOnClickListener(this);
        // Both buttons share this activity's onClick, which branches on the view id.
        findViewById(R.id.delete_account).setOnClickListener(this);

        // [START initialize_auth]
        mAuth = FirebaseAuth.getInstance();
        // [END initialize_auth]


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                setScreenNavigationBack();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Makes the layout's toolbar the support action bar, with the up arrow, a fixed title and a
     * custom drawable as the home indicator. It must run after setContentView, because it looks
     * the toolbar up by id.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(R.string.update_account_email);

        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayUseLogoEnabled(false);
        Drawable upArrow = getResources().getDrawable(com.dalrodor.foodswitch.R.drawable.actionbar_space_between_icon_and_title);
        ab.setHomeAsUpIndicator(upArrow);


    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();

    }
    /**
     * Firebase only deletes a recently signed-in user, so the user is re-authenticated first. The
     * credential comes from whichever one the session holds, checked in order: email and password,
     * then Google token, then Facebook token, then Apple token. Deletion runs only if
     * re-authentication succeeds.
     */
    private void deleteUser() {
        //Getting current user
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // Stays null unless one of the four session values below is non-empty.
        AuthCredential credential = null;

        // An empty string means "not stored". The checks run in order, so a stored email login
        // wins even if a provider token is also present.
        if (!sessionManager.getEmailID().equals("")) {
            credential = EmailAuthProvider
                    .getCredential(sessionManager.getEmailID(), sessionManager.getPassword());
        } else if (!sessionManager.getGoogleTokan().equals("")) {

            credential = GoogleAuthProvider.getCredential(sessionManager.getGoogleTokan(), null);
        } else if (!sessionManager.getFacebookTokan().equals("")) {
            credential = FacebookAuthProvider.getCredential(sessionManager.getFacebookTokan());
        } else if (!sessionManager.getAppleIDTokan().equals("")) {
            credential = OAuthProvider.newCredentialBuilder("apple.com")
                    .setIdTokenWithRawNonce(sessionManager.getAppleIDTokan(), null).build();
        }
        user.reauthenticate(credential)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task1) {
                        if (task1.isSuccessful()) {
                            // The data-removal service is started once re-authentication
                            // succeeds and before the account itself is deleted, so it runs
                            // while the user still exists.
                            Intent deleteIntent = new Intent(MyAccountActivity.this, DeleteDataService.class);
                            startService(deleteIntent);

                            // Give the delete service time to run before removing the account
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                            user.delete()
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {

                                                hideProgressDialog();
                                                Log.d(TAG, "User account deleted.");
                                                // After a successful delete, the sign-in screen is
                                                // opened and Firebase is signed out before the
                                                // session is reset.
                                                Intent i = new Intent(MyAccountActivity.this, FireBaseAuthActivity.class);
                                                startActivity(i);
                                                signOut();

                                                sessionManager.setLastUserID(sessionManager.getFirebaseUserEmail());
                                                sessionManager.setLogoutKey("FSlogout");
                                                sessionManager.setFirebaseUserEmail("");
                                                sessionManager.setDocumentID("");
                                                sessionManager.setFBBarcode("");
                                                sessionManager.setEmailID("");
                                                sessionManager.setPassword("");
                                                // The host activity is reached through its static
                                                // field and finished along with this one, so back
                                                // navigation cannot return to the signed-in screens.
                                                HostActivity.hostActivity.finish();
                                                finish();
                                            } else {
                                                hideProgressDialog();
                                                showError(task.getException());
                                            }
                                        }
                                    });
                                }

                            }, 3000);
                        } else {
                            hideProgressDialog();
                            showError(task1.getException());
                        }
                    }
                });
    }
    private void signOut() {
        // [START auth_sign_out]
        FirebaseAuth.getInstance().signOut();
        // [END auth_sign_out]
    }
    private void showError(Exception e) {
        Log.e(TAG, "Request failed", e);
        // A null exception gives an empty toast instead of a NullPointerException.
        Toast.makeText(MyAccountActivity.this, e != null ? e.getLocalizedMessage() : "", Toast.LENGTH_LONG).show();
    }
    /**
     * Both fields are checked even when the first fails, so both errors can show at once. For
     * example, first "Ann" and surname "" returns false, clears the error on first_name and sets
     * one on sur_name.
     */
    private boolean validateForm() {
        boolean valid = true;

        String first = first_name.getText().toString();
        if (TextUtils.isEmpty(first)) {
            first_name.setError(getResources().getString(R.string.first_name_vaild));
            valid = false;
        } else {
            first_name.setError(null);
        }
        String sur = sur_name.getText().toString();
        if (TextUtils.isEmpty(sur)) {
            sur_name.setError(getResources().getString(R.string.sur_name_vaild));
            valid = false;
        } else {
            sur_name.setError(null);
        }
        return valid;
    }
    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. With no active network, ni is null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.isAvailable();
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Offline taps get an OK alert instead of the confirmation popup. An update with an empty
        // name returns after validateForm has set the field errors, and no popup appears.
        if (i == R.id.upate_account) {
            if (isOnline()) {
                boolean isvalid = validateForm();
                if (isvalid) {
                    showPopup(getResources().getString(R.string.update_user_account), "update_account");
                } else {

                    return;
                }
            } else {
                Utils.showAlertOk(this, "", getString(R.string.no_internet), dialogOnClickListener);

            }

        } else if (i == R.id.delete_account) {
            if (isOnline()) {
                showPopup(getResources().getString(R.string.delete_user_account), "delete_account");
            } else {
                Utils.showAlertOk(this, "", getString(R.string.no_internet), dialogOnClickListener);

            }

        }
    }

    /**
     * Shared by both no-internet alerts. It only closes the alert.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    };

    /**
     * The parameters shadow the EditText fields of the same names, so the lambdas below store
     * these strings, not the views.
     */
    private void pushDataToFiresStore(String first_name, String sur_name){
        showProgressDialog();

        db = FirebaseFirestore.getInstance();

        final Map<String, Object> user = new HashMap<>();

        // With SetOptions.merge(), only these two keys are written. Any other fields already in
        // the user's document are left as they are.
        user.put("first_name", first_name);
        user.put("sur_name", sur_name);

        String COLLECTIONPATH = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;;
        // The target document is the one whose ID the session holds, under the users collection
        // path built from the two constants.
        db.collection(COLLECTIONPATH).document(sessionManager.getDocumentID())
                .set(user, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Log.d("Status","SuccessUpdate");
                        hideProgressDialog();
                        Toast.makeText(MyAccountActivity.this, getResources().getString(R.string.account_updated), Toast.LENGTH_SHORT).show();
                        // The session copy is updated only after Firestore confirms the write, so
                        // a failed write leaves the session names unchanged.
                        sessionManager.setFirebaseFirstName(first_name);
                        sessionManager.setFirebaseSurName(sur_name);
                        finish();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        com.dalrodor.foodswitch.util.Log.e("exception",e.getMessage());
                        hideProgressDialog();
                        showError(e);

                    }
                });
    }
    /**
     * The flag is compared to "delete_account" ignoring case. Any other value, including
     * "update_account", takes the update branch. setCancelable(false) means the user must press OK
     * or cancel.
     */
    private void showPopup(String message, final String flag) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(MyAccountActivity.this);
        builder1.setMessage(message);
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The progress dialog opens before either action. The delete path hides it
                        // when re-authentication or deletion finishes, and the update path hides
                        // it when the write succeeds or fails.
                        showProgressDialog();
                        if (flag.equalsIgnoreCase("delete_account")) {
                            deleteUser();

                        }else{
                            // The names are read again from the fields when OK is pressed, and
                            // these are the values that are written.
                            pushDataToFiresStore(first_name.getText().toString(), sur_name.getText().toString());
                        }


                        dialog.cancel();

                    }
                });
        builder1.setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        AlertDialog alert11 = builder1.create();

        alert11.show();
    }
}
