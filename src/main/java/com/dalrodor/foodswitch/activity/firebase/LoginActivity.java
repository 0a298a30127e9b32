/*
 * Runs the email/password sign-in screen. It checks the typed address and password, signs in
 * through Firebase Auth, finds the user's Firestore profile by email, copies it into the
 * SessionManager and moves on to the next screen. The login button calls emailValidation and
 * passwordValidation, then signIn, then checkRecord; checkRecord either writes fresh terms consent
 * or opens database loading directly. A skip bottom sheet, offered only when registration is
 * optional, bypasses sign-in and routes through startDBDownloadActivity by terms acceptance date.
 * A second chain, checkAUth or pushDataToFiresStore into addAuth, links an auth entry to a user
 * document; throughout, asynchronous Firebase callbacks carry the flow and steps share state
 * through the session and static Constants flags rather than return values.
 */
package com.dalrodor.foodswitch.activity.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.PrivacyPolicy;
import com.dalrodor.foodswitch.activity.TermsOfUseAU;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActionBar {

    /**
     * Tag for the android.util.Log calls in this class; the consent and country writes log through
     * the app's own util Log with the tag "Status" instead.
     */
    private static final String TAG = "EmailPassword";

    /**
     * Results of the latest emailValidation and passwordValidation runs. The login click refreshes
     * both just before reading them, so they only mean something right after those calls.
     */
    boolean vaidation_email = false;
    boolean vaidation_pass = false;
    TextView terms, privacy;
    TextView invalid_email, invalid_password;
    private FirebaseAuth mAuth;
    TextView forgot_password;
    private ProgressBar prBarListFragment;
    /**
     * Firestore ID of the user document created by pushDataToFiresStore. The session copy set at
     * the same time is what the other methods read.
     */
    String documentID;
    Button btn_sign_login;
    RelativeLayout already_sign_layout,error_layout;
    EditText email_address, password;
    String emailPattern;
    RelativeLayout emai_layout, password_layout,email_verification;
    ImageView cancel_image,cancel_image1;
    TextView erro_msg2, erro_msg1;
    /**
     * Assigned inside checkRecord, pushDataToFiresStoreTOU and addNewDataPushOnFirestore.
     * checkAUth, pushDataToFiresStore and addAuth use it without assigning it, so one of the
     * others must have run first or they dereference null.
     */
    FirebaseFirestore db;
    private FirebaseAnalytics mFirebaseAnalytics;
    TextView skip;
    private SessionManager sessionManager;

    /**
     * mAuth is only read from click and lifecycle callbacks, which run after this method, so
     * assigning it after initviews is enough.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(toolbar);
        setScreenNavigationBack();
        initActionBar();
        initviews();
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        sessionManager = getUserSessionManager();


    }

    private void initviews() {

    // Needed here and not only in onCreate, because the skip visibility check near the end of this
    // method reads the session before onCreate's own assignment runs.
    sessionManager = getUserSessionManager();

        invalid_email = (TextView) findViewById(R.id.invalid_email);
        invalid_password = (TextView) findViewById(R.id.invalid_password);
        btn_sign_login = (Button) findViewById(R.id.btn_sign_login);
        terms = (TextView) findViewById(R.id.terms);
        privacy = (TextView) findViewById(R.id.privacy);
        forgot_password = (TextView) findViewById(R.id.forgot_password);
        prBarListFragment = (ProgressBar) findViewById(R.id.prBarListFragment);
        password_layout = (RelativeLayout) findViewById(R.id.password_layout);
        already_sign_layout = (RelativeLayout) findViewById(R.id.already_sign_layout);
        emai_layout = (RelativeLayout) findViewById(R.id.email_layout);
        terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancel_image1=(ImageView)findViewById(R.id.cancel_image1);
        email_verification=(RelativeLayout)findViewById(R.id.email_verification);
        error_layout = (RelativeLayout)findViewById(R.id.error);
        cancel_image=(ImageView)findViewById(R.id.cancel_image);
        erro_msg2=(TextView)findViewById(R.id.erro_msg2);
        erro_msg1=(TextView)findViewById(R.id.erro_msg1);
        email_address = (EditText) findViewById(R.id.email_address);
        password = (EditText) findViewById(R.id.password);

        // A static flag in Constants decides whether the email-verification banner starts visible.
        // The login button and the banner's close icon both clear it again.
        if (Constants.email_verification_link_passed){
            email_verification.setVisibility(View.VISIBLE);
        }
        else {
            email_verification.setVisibility(View.GONE);
        }
        final ImageView eye_button = (ImageView) findViewById(R.id.eye_icon);

        // The tag doubles as the toggle state: "show" means the password is currently masked and
        // the next tap reveals it.
        eye_button.setTag("show");

        emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";


        // Opening sign-up finishes this screen, so pressing back on sign-up does not return here.
        already_sign_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(intent);
                finish();
            }
        });


        eye_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swapping the transformation method moves the cursor, so both branches put it
                // back at the end of the text. Example: with tag "show", a tap shows plain text
                // and sets "hide"; the next tap masks it again and sets "show".
                if (eye_button.getTag().toString().equalsIgnoreCase("show")) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye_button.setTag("hide");
                    password.setSelection(password.getText().length());
                } else {
                    eye_button.setTag("show");
                    password.setTransformationMethod(new PasswordTransformationMethod());
                    password.setSelection(password.getText().length());
                }
            }
        });


        /*---- onclick Login button----*/

        btn_sign_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing the static flag keeps the banner hidden if this screen is recreated
                // later.
                Constants.email_verification_link_passed=false;

                // Both validators always run, so an empty email and a short password show their
                // messages together rather than one at a time.
                emailValidation(emailPattern);
                passwordValidation();

                if (vaidation_pass && vaidation_email) {
                    if (Utils.isOnline(getApplicationContext())) {
                        // Only this sign-in copy of the email is lowercased; validation above saw
                        // the text as typed. checkRecord later queries Firestore with this
                        // lowercased value through the session.
                        signIn(email_address.getText().toString().toLowerCase(), password.getText().toString());

                    }else {
                        // When offline, the network error banner replaces the verification banner
                        // and no sign-in is attempted.
                        email_verification.setVisibility(View.GONE);
                        error_layout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });





        /*---- onclick terms And condition----*/

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, TermsOfUseAU.class);
                Bundle bundles = new Bundle();
                // TermsOfUseAU gets FROM=TOU_TEXT from this link; startDBDownloadActivity opens
                // the same activity without any extra.
                bundles.putString("FROM", "TOU_TEXT");
                intent.putExtras(bundles);
                startActivity(intent);
            }
        });


        /*---- onclick Privacy policy----*/
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });


        /*---- Edittext Listener----*/
        email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit clears the red state set by emailValidation, so the error lasts only until
            // the user starts correcting.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalid_email.setVisibility(View.GONE);
                emai_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same reset for the password field and its message.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalid_password.setVisibility(View.GONE);
                password_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                error_layout.setVisibility(View.GONE);
            }
        });

        // Closing the verification banner also clears the static flag so the banner stays hidden.
        cancel_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Constants.email_verification_link_passed=false;
                email_verification.setVisibility(View.GONE);
            }
        });



        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);

            }
        });

        skip = (TextView)findViewById(R.id.skip);

        // The only thing that reveals the skip link is the session's registration setting equal to
        // "optional", compared case-insensitively.
        if (sessionManager.getFirebaseReg().equalsIgnoreCase("optional")){
            skip.setVisibility(View.VISIBLE);
        } else{
            skip.setVisibility(View.GONE);
        }

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The left button (btn1) is labelled skip and the right one (btn2) sign-in.
                twoButtonBottomSheetDialogSkip(getResources().getString(R.string.skip_title),getResources().getString(R.string.skip_descriptione),getResources().getString(R.string.skip),getResources().getString(R.string.signin));

            }
        });




    }


    /**
     * Builds a bottom sheet with a title, a description and two buttons; an empty title or
     * description hides that text view. Tapping outside does not dismiss it, only the cross or
     * either button. The first button continues without an account when online, the second opens
     * FireBaseAuthActivity and finishes this screen.
     */
    public void twoButtonBottomSheetDialogSkip(String title, String description, String btn1Name, String btn2Name) {

        View dialogView = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);
        TextView mBottomSheetTitleText = dialogView.findViewById(R.id.title);
        TextView mBottomSheetDescriptionText = dialogView.findViewById(R.id.description);
        RelativeLayout cross = dialogView.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        Button mBtn1 = (Button) dialogView.findViewById(R.id.btn1);
        Button mBtn2 = (Button) dialogView.findViewById(R.id.btn2);
        mBtn1.setText(btn1Name);
        mBtn2.setText(btn2Name);

        LinearLayout double_btn_layout = dialogView.findViewById(R.id.liner_double);
        RelativeLayout single_btn_layout = dialogView.findViewById(R.id.relative_single);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);


        mBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this class's own isOnline, not the Utils.isOnline check used by the login
                // button.
                if (isOnline()) {

                    dialog.dismiss();
                    signInAnonymously();
                    // This runs after signInAnonymously has already started the next activity and
                    // called finish. finish does not stop execution, so the stored document ID is
                    // still cleared to an empty string.
                    sessionManager.setDocumentID("");
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                }
            }
        });


        mBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, FireBaseAuthActivity.class);
                startActivity(intent);
                finish();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // equals("") means only an empty string hides the view; a null title would throw here.
        if (title.equals("")) {
            mBottomSheetTitleText.setVisibility(View.GONE);
        } else {
            mBottomSheetTitleText.setText(title);
            mBottomSheetTitleText.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            mBottomSheetDescriptionText.setVisibility(View.GONE);
        } else {
            mBottomSheetDescriptionText.setText(description);
            mBottomSheetDescriptionText.setVisibility(View.VISIBLE);
        }


        // This sheet uses only the two-button row.
        single_btn_layout.setVisibility(View.GONE);
        double_btn_layout.setVisibility(View.VISIBLE);


    }

    /**
     * Makes no Firebase Auth call. It logs an analytics "login" event with method "Anonymous" and
     * leaves routing to startDBDownloadActivity, which chooses between terms and database loading.
     */
    private void signInAnonymously() {


        firebaseLoginEvent("Anonymous");

        startDBDownloadActivity();




    }

    /**
     * The up arrow closes this screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the title, logo and home icon so only the up arrow shows, and swaps the up indicator
     * for a custom drawable. getSupportActionBar is non-null here because setSupportActionBar was
     * just called.
     */
    private void initActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);

        final Drawable drawable = getResources().getDrawable(
                R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }


    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();

    }

    private void emailValidation(String emailPattern) {

        if (Patterns.EMAIL_ADDRESS.matcher(email_address.getText().toString()).matches()) {
            vaidation_email = true;
        } else {
            vaidation_email = false;
            emai_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_email.setVisibility(View.VISIBLE);

            if (email_address.getText().toString().equalsIgnoreCase("")) {
                invalid_email.setText(R.string.enter_email_id);

            } else {
                invalid_email.setText(R.string.invalied_email);

            }


        }
    }

    /**
     * Returns true at the first uppercase character and false if there is none; an empty string
     * returns false. Example: "abC1" returns at index 2, while "abc1" runs to the end and returns
     * false.
     */
    private static boolean checkString(String str) {
        char ch;
        boolean capitalFlag = false;

        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            if (Character.isUpperCase(ch)) {

                capitalFlag = true;
            }
            if (capitalFlag) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty password gets enter_password; otherwise the length must be 6 to 26 characters
     * inclusive. Example: "abc12" (5 characters) and any 27-character password fail with
     * password_validation_msg; "abc123" passes.
     */
    private void passwordValidation() {


        // equalsIgnoreCase("") here is just an emptiness test.
        if (password.getText().toString().equalsIgnoreCase("")) {
            password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_password.setVisibility(View.VISIBLE);
            invalid_password.setText(R.string.enter_password);
            vaidation_pass = false;

        } else if (password.getText().toString().length() < 6 || password.getText().toString().length() > 26) {



            password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_password.setVisibility(View.VISIBLE);
            invalid_password.setText(R.string.password_validation_msg);
            vaidation_pass = false;

        } else {
            vaidation_pass = true;
        }
    }

    /**
     * Shows the progress bar and signs in with Firebase Auth. The listener is tied to this
     * activity, so Tasks removes it if the activity stops first. Both outcomes of a successful
     * sign-in store the email and password in the session. Verified users go on to checkRecord,
     * which hides the progress bar; unverified users go to EmailVerificationActivity.
     */
    private void signIn(final String email, final String password) {
        prBarListFragment.setVisibility(View.VISIBLE);


        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithEmail:success");

                            // getCurrentUser is set once the sign-in task has succeeded, so this
                            // call has a user to check.
                            if (mAuth.getCurrentUser().isEmailVerified()) {
                                sessionManager.setEmailID(email);
                                sessionManager.setPassword(password);
                                checkRecord();
                            } else {
                                sessionManager.setEmailID(email);
                                sessionManager.setPassword(password);
                                startEmailVerificationActivity();
                            }
                        } else {

                            // On failure it hides the progress bar and maps the exception type to
                            // a message in the shared error banner. Every branch that shows the
                            // banner hides erro_msg1, so only erro_msg2 is visible.
                            prBarListFragment.setVisibility(View.GONE);
                            Log.w(TAG, "signInWithEmail:failure", task.getException());

                            // A collision is only logged together with its email; no banner is
                            // shown for it.
                            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                String errorCode =
                                        ((FirebaseAuthUserCollisionException) task.getException()).getEmail();
                                Log.w(TAG, "signInWithCredential:failure" + errorCode);
                            } else if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                                // An unknown or disabled account is shown as an invalid email.
                                FirebaseAuthInvalidUserException invalidEmail = (FirebaseAuthInvalidUserException) task.getException();

                                error_layout.setVisibility(View.VISIBLE);
                                erro_msg1.setVisibility(View.GONE);
                                erro_msg2.setText(getResources().getString(R.string.invalied_email));

                            } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {

                                // A wrong password or malformed credential is shown as an
                                // incorrect password.
                                FirebaseAuthInvalidCredentialsException wrongPassword = (FirebaseAuthInvalidCredentialsException) task.getException();

                                error_layout.setVisibility(View.VISIBLE);
                                erro_msg1.setVisibility(View.GONE);
                                erro_msg2.setText(getResources().getString(R.string.incorrect_pass));


                            } else {
                                // Any other failure, such as a network error, gets the generic
                                // login_auth_fail text.
                                error_layout.setVisibility(View.VISIBLE);
                                erro_msg1.setVisibility(View.GONE);
                                erro_msg2.setText(getResources().getString(R.string.login_auth_fail));

                            }


                        }
                    }
                });
    }

    /**
     * Sends a finished login onward by terms acceptance. A stored acceptance date older than
     * Constants.terms_updated_date opens TermsOfUseAU; otherwise WaitForDBLoadingActivity opens.
     * This screen finishes either way. Example: stored 100 and updated 200 opens terms, while
     * stored 200 opens loading.
     */
    private void startDBDownloadActivity() {
        Long terms_updated_date=Constants.terms_updated_date;

        if (sessionManager.getTerms_accepted_date()<terms_updated_date) {

            startActivity(new Intent(LoginActivity.this, TermsOfUseAU.class));
            finish();

        }
        else{
            startActivity(new Intent(LoginActivity.this, WaitForDBLoadingActivity.class));
            finish();

        }
    }

    /**
     * Sends a Firebase password-reset email to the given address while showing progress. On
     * success it shows a toast and hides the progress bar.
     */
    public void sendPasswordReset(String email) {

        prBarListFragment.setVisibility(View.VISIBLE);

        mAuth.sendPasswordResetEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "Email sent.");
                            Toast.makeText(LoginActivity.this, "Password Successfully Updated ", Toast.LENGTH_SHORT).show();
                            prBarListFragment.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Copies provider details into the session. Email and display name come from provider entry 1
     * and the ID from entry 0, so the user needs at least two provider entries. A null user skips
     * that part, but LOGIN_CODE=login is written either way; commit writes it to disk before
     * returning.
     */
    public void loginSuccess(FirebaseUser user, String loginType) {

        if (user != null) {
            // User is signed in
            sessionManager.setFirebaseLoginType(loginType);
            sessionManager.setFirebaseUserEmail(user.getProviderData().get(1).getEmail());
            sessionManager.setFirebaseUserName(user.getProviderData().get(1).getDisplayName());
            String id = user.getProviderData().get(0).getUid();
            sessionManager.setFirebaseUserId(id);

        }


        SharedPreferences settings = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
        SharedPreferences.Editor FLedit = settings.edit();
        FLedit.putString("LOGIN_CODE", "login");
        FLedit.commit();

    }

    /**
     * Looks up the profile in the users collection by the email stored during signIn. An empty
     * result or a failed query shows the generic auth-fail banner, so an account without a profile
     * document cannot proceed. Otherwise the profile goes into the session, an analytics login
     * event is logged, and the terms acceptance date decides between writing fresh consent and
     * going straight to loading.
     */
    private void checkRecord() {
        db = FirebaseFirestore.getInstance();
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .whereEqualTo("email", sessionManager.getEmailID())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {

                        if (task.isSuccessful()) {
                            if (task.getResult().isEmpty()) {

                                prBarListFragment.setVisibility(View.GONE);
                                error_layout.setVisibility(View.VISIBLE);
                                erro_msg1.setVisibility(View.GONE);
                                erro_msg2.setText(getResources().getString(R.string.login_auth_fail));

                            } else {
                                // If several documents share the email, each one overwrites the
                                // session in turn and the last one iterated wins.
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId());
                                    sessionManager.setDocumentID(document.getId());
                                    sessionManager.setFirebaseLoginType("Email/Password");
                                    sessionManager.setFirebaseUserEmail(sessionManager.getEmailID());
                                    sessionManager.setFirebaseFirstName(document.get("first_name").toString());
                                    sessionManager.setFirebaseSurName(document.get("sur_name").toString());
                                }


                                // The loop just set the login type to "Email/Password", so that
                                // becomes the analytics method.
                                firebaseLoginEvent(sessionManager.getFirebaseLoginType());

                                prBarListFragment.setVisibility(View.GONE);

                                Long terms_updated_date=Constants.terms_updated_date;

                                // Example: stored acceptance 100 and current terms 200 writes
                                // consent and stores 200; stored 200 goes straight to loading.
                                // Unlike startDBDownloadActivity, this path records outdated terms
                                // as accepted without showing TermsOfUseAU.
                                if (sessionManager.getTerms_accepted_date()<terms_updated_date) {

                                    pushDataToFiresStoreTOU();

                                    // Runs right after the asynchronous write starts. If that
                                    // write fails later, its failure listener restores the date
                                    // captured before this line.
                                    sessionManager.setTerms_accepted_date(Constants.terms_updated_date);

                                }

                                else{

                                    startActivity();
                                }

                            }
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                            Log.w(TAG, "checkRecord:failure", task.getException());
                            error_layout.setVisibility(View.VISIBLE);
                            erro_msg1.setVisibility(View.GONE);
                            erro_msg2.setText(getResources().getString(R.string.login_auth_fail));
                        }

                    }
                });

    }

    /**
     * Logs an analytics "login" event with the given value as its "method" parameter.
     */
    public void firebaseLoginEvent(String valueSection) {
        Bundle bundle = new Bundle();
        bundle.putString("method", valueSection);
        mFirebaseAnalytics.logEvent("login", bundle);
    }

    /**
     * Stamps the session consent dates, then merges the country and three consent times into the
     * user's document. The write is asynchronous and startActivity runs at once, so navigation
     * never waits for it. previous_accepted_date is read before checkRecord stores the new terms
     * date; the failure listener uses it to roll back, so the next login repeats the consent
     * write.
     */
    private void pushDataToFiresStoreTOU() {
        Date terms_cons_date = Calendar.getInstance().getTime();
        final long previous_accepted_date = sessionManager.getTerms_accepted_date();
        db = FirebaseFirestore.getInstance();
        sessionManager.setGdprConsentDate(Utils.getCurrentTimestamp());
        sessionManager.setTermsConsentDate(Utils.getCurrentTimestamp());
        sessionManager.setPrivacyConsentDate(Utils.getCurrentTimestamp());

        Map<String, Object> user = new HashMap<>();
        user.put("country_name", sessionManager.getCountryCode());
        // All three consent fields get the same Date, so they are identical; the session copies
        // come from Utils.getCurrentTimestamp instead.
        user.put("gdpr_consent_datetime", terms_cons_date);
        user.put("terms_consent_datetime", terms_cons_date);
        user.put("privacy_policy_consent_datetime", terms_cons_date);


        // SetOptions.merge leaves the document's other fields, such as names and email, as they
        // are.
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(sessionManager.getDocumentID())
                .set(user, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        com.dalrodor.foodswitch.util.Log.d("Status", "SuccessUpdate");

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error updating consent", e);
                        sessionManager.setTerms_accepted_date(previous_accepted_date);
                    }
                });

        startActivity();
    }

    /**
     * No-argument overload that opens WaitForDBLoadingActivity and finishes, with no terms check,
     * unlike startDBDownloadActivity.
     */
    public void startActivity() {
        startActivity(new Intent(LoginActivity.this, WaitForDBLoadingActivity.class));
        finish();
    }

    /**
     * Stores documentID in the session, then looks in that user's auth subcollection for an entry
     * with the current Firebase ID. If none is found, addAuth creates one. Each match instead gets
     * its auth_provider merged to the current login type, and for each one the country is pushed
     * and routing starts. db must already be assigned.
     */
    private void checkAUth(final String documentID) {


        CollectionReference delRef = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID).collection(Constants.COLLECTION_PATH_AUTH);
        final Query query = delRef.whereEqualTo("user_uid", sessionManager.getFirebaseId());
        sessionManager.setDocumentID(documentID);


        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    if (task.getResult().isEmpty()) {

                        addAuth(documentID);

                    } else {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            Log.d(TAG, document.getId());


                            Map<String, Object> user = new HashMap<>();
                            user.put("auth_provider", sessionManager.getFirebaseLoginType());
                            // The result of this merge is not observed; routing continues without
                            // waiting for it.
                            delRef.document(document.getId()).set(user, SetOptions.merge());

                            addNewDataPushOnFirestore();

                            startDBDownloadActivity();

                        }

                    }
                }
            }
        });


    }

    /**
     * Creates a user document with a generated ID, filling both name fields from the stored user
     * name and the email from the session. On success the ID is saved and addAuth links the auth
     * entry; a failure is only logged. db must already be assigned.
     */
    private void pushDataToFiresStore() {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        String date = dateFormat.format(Calendar.getInstance().getTime());
        Map<String, Object> user = new HashMap<>();
        user.put("first_name", sessionManager.getFirebaseUserName());
        user.put("sur_name", sessionManager.getFirebaseUserName());
        user.put("email", sessionManager.getFirebaseUserEmail());

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                        documentID = documentReference.getId();
                        sessionManager.setDocumentID(documentID);
                        addAuth(documentID);


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);

                    }
                });

    }

    /**
     * Adds an auth entry with the login type and Firebase ID under the given user document. Only
     * after it succeeds does it push the country and route onward, so a failed write leaves the
     * user on this screen.
     */
    public void addAuth(final String documentID) {
        Map<String, Object> user = new HashMap<>();
        user.put("auth_provider", sessionManager.getFirebaseLoginType());
        user.put("user_uid", sessionManager.getFirebaseId());
        // Add a new document with a generated ID
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID).collection(Constants.COLLECTION_PATH_AUTH).add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());

                        addNewDataPushOnFirestore();

                        startDBDownloadActivity();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);
                    }
                });
    }

    private void signOut() {
        mAuth.signOut();
    }

    /**
     * Passes verification_page=signup and finishes this screen, so back does not return to login.
     */
    private void startEmailVerificationActivity() {
        Intent intent = new Intent(LoginActivity.this, EmailVerificationActivity.class);
        intent.putExtra("verification_page", "signup");
        startActivity(intent);
        finish();
    }

    /**
     * Stores in the session the time 90 seconds from now, as java.sql.Timestamp text in the form
     * yyyy-mm-dd hh:mm:ss.f. Example: a current time of 10:00:00 is stored as 10:01:30.
     */
    public void addtimeInCurrentTime() {

        long currentDate = System.currentTimeMillis();
        java.sql.Timestamp jsqlLongDate = new java.sql.Timestamp(currentDate);

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(jsqlLongDate.getTime());
        calendar.add(Calendar.SECOND, 90);
        java.util.Date currentDatePlus = calendar.getTime();

        java.sql.Timestamp date1 = new java.sql.Timestamp(currentDatePlus.getTime());
        sessionManager.setEmailTime(date1.toString());

    }

    /**
     * Sends a verification email to the current user, so a user must be signed in. On success it
     * records the time 90 seconds ahead and opens the verification screen; otherwise it shows the
     * generic error banner.
     */
    private void sendEmailVerification() {
        // Send verification email
        final FirebaseUser user = mAuth.getCurrentUser();
        user.sendEmailVerification()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {


                        if (task.isSuccessful()) {
                            addtimeInCurrentTime();
                            startEmailVerificationActivity();

                        } else {
                            error_layout.setVisibility(View.VISIBLE);
                            erro_msg1.setVisibility(View.GONE);
                            erro_msg2.setText(getResources().getString(R.string.login_auth_fail));

                        }
                    }
                });
        // Runs as soon as the request is issued, before the callback above has run.
        prBarListFragment.setVisibility(View.GONE);
    }



    /**
     * True only when an active network exists and reports both connected and available; no active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    /**
     * Writes the session's country into the user document, but only when a document ID is stored.
     * With logout key "FSlogout" it writes only if the last user ID differs, ignoring case, from
     * the current email. With "SKIP_LOGIN" it always writes, and any other key writes nothing. The
     * writes are not awaited and failures are only logged.
     */
    private void addNewDataPushOnFirestore() {

        if (!sessionManager.getDocumentID().equals("")) {
            if (sessionManager.getLogoutKey().equals("FSlogout")) {


                if (!sessionManager.getLastUserID().equalsIgnoreCase(sessionManager.getFirebaseUserEmail())) {
                    db = FirebaseFirestore.getInstance();
                    Map<String, Object> user = new HashMap<>();
                    user.put("country_name", sessionManager.getCountryCode());

                    db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(sessionManager.getDocumentID())
                            .set(user, SetOptions.merge())
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    com.dalrodor.foodswitch.util.Log.d("Status", "SuccessUpdate");

                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    com.dalrodor.foodswitch.util.Log.e("exception", e.getMessage());
                                }
                            });
                }

            } else if (sessionManager.getLogoutKey().equals("SKIP_LOGIN")) {

                db = FirebaseFirestore.getInstance();
                Map<String, Object> user = new HashMap<>();
                user.put("country_name", sessionManager.getCountryCode());

                db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(sessionManager.getDocumentID())
                        .set(user, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                com.dalrodor.foodswitch.util.Log.d("Status", "SuccessUpdate");

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                com.dalrodor.foodswitch.util.Log.e("exception", e.getMessage());
                            }
                        });

            }
        }

    }

}
