/*
 * Handles the email-verification step after email/password sign-in or registration. Each button
 * signs in again with the email and password held in the session, then checks whether the user's
 * address is verified. A verified user continues to the terms page or the loading screen,
 * depending on the accepted terms date. On the "login" path, the Firestore profile is loaded into
 * the session first. An unverified user sees either a resend button or an error, based on a
 * deadline 90 seconds after the last sent email, which addtimeInCurrentTime stores in the session.
 * Taps made while offline show the error layout instead.
 */
package com.dalrodor.foodswitch.activity.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;

public class EmailVerificationActivity extends BaseActionBar {
    FirebaseAuth mAuth;

    private ProgressBar prBarListFragment;
    Button btn_continue, btn_resend;
    TextView email_verifictaion_description, erro_msg1, erro_msg2;
    SessionManager sessionManager;
    FirebaseUser firebaseUser;
    FirebaseFirestore db;
    String from;
    private FirebaseAnalytics mFirebaseAnalytics;
    RelativeLayout error_layout;
    ImageView cancel_image;
    /**
     * When true, onResume logs the login screen to analytics and resets the flag.
     */
    private boolean loginSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_verification);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(toolbar);

        initViews();
    }

    private void initViews() {

        sessionManager = getUserSessionManager();

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        Bundle bundle = getIntent().getExtras();

        // Requires the intent extras and a "verification_page" value; signIn compares it with
        // "login".
        from = (String) bundle.get("verification_page");

        email_verifictaion_description = (TextView) findViewById(R.id.description);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        prBarListFragment = findViewById(R.id.prBarListFragment);
        btn_resend = (Button) findViewById(R.id.btn_resend);
        error_layout = (RelativeLayout) findViewById(R.id.error);
        cancel_image = (ImageView) findViewById(R.id.cancel_image);
        erro_msg2 = (TextView) findViewById(R.id.erro_msg2);
        erro_msg1 = (TextView) findViewById(R.id.erro_msg1);
        String email_description_data = "";


        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)
                || getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
            email_description_data = getResources().getString(R.string.email_description);
        } else {
            email_description_data = getResources().getString(R.string.email_description);
        }
        email_verifictaion_description.setText(email_description_data);

        // Continue checks verification only. Resend, below, sends a new email when the address is
        // still unverified.
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isOnline()) {

                    signIn("continue");
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isOnline()) {
                    signIn("resend");

                } else {
                    error_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Dismisses the error panel shown for offline taps or failed sign-ins.
        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                error_layout.setVisibility(View.GONE);

            }
        });
    }


    /**
     * The argument selects the mode: "resend" sends a new verification email if unverified, and
     * any other value only checks status. The progress bar is hidden on each branch except the
     * Firestore lookup in checkRecord.
     */
    private void signIn(String resend) {

        prBarListFragment.setVisibility(View.VISIBLE);

        // Re-authenticates with the credentials stored in the session so the returned user can be
        // checked for email verification.
        mAuth.signInWithEmailAndPassword(sessionManager.getEmailID(), sessionManager.getPassword())
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {


                            // Sign in success, update UI with the signed-in user's information

                            FirebaseUser user = mAuth.getCurrentUser();

                            if (user != null) {


                                if (user.isEmailVerified()) {
                                    loginSuccess = true;
                                    mFirebaseAnalytics.setCurrentScreen(EmailVerificationActivity.this, getResources().getString(R.string.rego_login), getResources().getString(R.string.rego_login));
                                    loginSuccess = false;


                                    prBarListFragment.setVisibility(View.GONE);
                                    // The login path must first load the user's Firestore record
                                    // into the session. Other paths, such as registration, only
                                    // copy the email.
                                    if (from.equals("login")) {
                                        checkRecord();
                                    } else {
                                        sessionManager.setFirebaseUserEmail(sessionManager.getEmailID());
                                        startDBDownloadActivity();
                                    }
                                } else {
                                    // In resend mode, sendEmailVerification handles the buttons
                                    // and hides the progress bar.
                                    if (resend.equalsIgnoreCase("resend")) {

                                        sendEmailVerification();
                                    } else {
                                        prBarListFragment.setVisibility(View.GONE);
                                        long tsLong = System.currentTimeMillis();
                                        Timestamp timestamp = new Timestamp(tsLong);

                                        // Compares Timestamp strings, whose year-to-fraction
                                        // layout sorts in time order. With equal date parts, a
                                        // stored deadline of 10:01:30.0 against a current
                                        // 10:00:45.2 sorts higher, so the error is shown. Once the
                                        // current time passes the deadline, continue is swapped
                                        // for resend.
                                        if (sessionManager.getEmailTime().compareTo(timestamp.toString() + "") < 0) {
                                            btn_continue.setVisibility(View.GONE);
                                            btn_resend.setVisibility(View.VISIBLE);
                                        } else {

                                            error_layout.setVisibility(View.VISIBLE);

                                            erro_msg1.setVisibility(View.GONE);
                                            erro_msg2.setText(R.string.email_verification_error_msg);

                                        }
                                    }
                                }


                            } else {
                                // Sign-in succeeded but returned no current user, so the generic
                                // error panel is shown.
                                prBarListFragment.setVisibility(View.GONE);
                                error_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Authentication failed, so the single-message error uses
                            // login_auth_fail.
                            prBarListFragment.setVisibility(View.GONE);
                            error_layout.setVisibility(View.VISIBLE);
                            erro_msg1.setVisibility(View.GONE);
                            erro_msg2.setText(R.string.login_auth_fail);
                        }


                    }
                });
    }

    /**
     * Finds the user's documents by email in the users collection and copies their ID and names
     * into the session. The callback moves on only when the query succeeds with at least one
     * match.
     */
    private void checkRecord() {



        db = FirebaseFirestore.getInstance();

        String userCollectionPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;
        CollectionReference records = db.collection(userCollectionPath);


        records.whereEqualTo("email", sessionManager.getEmailID()).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {

                if (task.isSuccessful()) {


                    if (!task.getResult().isEmpty()) {


                        // Each match overwrites the session values, so with several documents the
                        // last one returned wins.
                        for (QueryDocumentSnapshot document : task.getResult()) {


                            Log.d("TAG", document.getId());


                            sessionManager.setDocumentID(document.getId());
                            sessionManager.setFirebaseUserEmail(sessionManager.getEmailID());
                            // Expects first_name and sur_name fields on every matching document,
                            // since toString is called on their values.
                            sessionManager.setFirebaseFirstName(document.get("first_name").toString());

                            sessionManager.setFirebaseSurName(document.get("sur_name").toString());


                        }


                        prBarListFragment.setVisibility(View.GONE);
                        startDBDownloadActivity();

                    }
                }
            }
        });


    }

    /**
     * Stores a resend deadline 90 seconds from now as a Timestamp string; a send at 10:00:00.0
     * stores 10:01:30.0, which signIn compares against later.
     */
    public void addtimeInCurrentTime() {


        long tsLong = System.currentTimeMillis();
        Timestamp timestamp = new Timestamp(tsLong);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.getTime());
        calendar.add(Calendar.SECOND, 90);
        Timestamp newTimestamp = new Timestamp(calendar.getTime().getTime());

        sessionManager.setEmailTime(newTimestamp + "");


    }

    private void sendEmailVerification() {

        // Relies on signIn having just signed the user in successfully, so a current user exists.
        firebaseUser = mAuth.getCurrentUser();
        // Sends the verification email in the device's current language.
        mAuth.setLanguageCode(getCurrentLocale(this).toLanguageTag());


        firebaseUser.sendEmailVerification()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {

                            btn_resend.setVisibility(View.GONE);
                            btn_continue.setVisibility(View.VISIBLE);


                            // Only a successful send restarts the 90-second window; a failed send
                            // keeps the previous deadline.
                            addtimeInCurrentTime();
                        } else {

                            btn_resend.setVisibility(View.GONE);
                            btn_continue.setVisibility(View.VISIBLE);
                        }
                    }
                });


        // Runs as soon as the send is requested, before its completion callback fires.
        prBarListFragment.setVisibility(View.GONE);


    }


    Locale getCurrentLocale(Context context) {
        // From API 24 the configuration holds a locale list, and its first entry is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    private void startDBDownloadActivity() {


        // Logs a SIGN_UP event with the Email/Password method on every path that reaches here,
        // including login.
        firebaseSignUpEvent("Email/Password");



        Long terms_updated_date = Constants.terms_updated_date;
        // A stored acceptance older than Constants.terms_updated_date routes to
        // TermsOfUseActivity. Accepting there saves that same date, so later sign-ins go straight
        // to WaitForDBLoadingActivity.
        if (sessionManager.getTerms_accepted_date() < terms_updated_date) {

            // Starting Terms and Conditions Activity
            Intent intent = new Intent(EmailVerificationActivity.this, TermsOfUseActivity.class);
            startActivity(intent);
            finish();


        } else {
            // Starting Main Screen Activity
            Intent intent = new Intent(EmailVerificationActivity.this, WaitForDBLoadingActivity.class);
            startActivity(intent);
            finish();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs the login screen once when loginSuccess is set, then clears the flag.
        if (loginSuccess) {
            mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.rego_login), getResources().getString(R.string.rego_login));
            loginSuccess = false;
        }
    }

    /*
    / Verifies the network connection
     */
    public boolean isOnline() {

        ConnectivityManager
                cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    /**
     * Sends the standard SIGN_UP analytics event with the given method name as its METHOD
     * parameter.
     */
    public void firebaseSignUpEvent(String signUpMethod) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, signUpMethod);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
