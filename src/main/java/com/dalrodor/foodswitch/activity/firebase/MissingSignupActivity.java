/*
 * Completes sign-up for a user who reaches this screen with a name possibly already stored in the
 * session. The user enters an email, and the first press of the sign-up button looks that email up
 * in the Firestore users collection and reads the document's auth subcollection to choose what
 * happens next. The user may be sent to social sign-in, shown a login or forgot-password sheet, or
 * shown the new-password fields. Once those fields are visible, a later press validates them,
 * creates a Firebase Auth account and sends a verification email. It then creates or updates the
 * user's Firestore document along with its app-type and auth subdocuments, and finally opens the
 * email verification screen. The session manager and the lazily assigned db field are shared
 * across these asynchronous steps, so the methods that only read db depend on an earlier step
 * having assigned it.
 */
package com.dalrodor.foodswitch.activity.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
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
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most decisions here are made inside Firestore or Auth completion callbacks, so each branch must
 * hide the progress bar or move to another screen on its own.
 */
public class MissingSignupActivity extends BaseActionBar {

    /**
     * Offline banner, shown whenever isOnline() fails at a point that needs the network; the
     * cancel image hides it again.
     */
    RelativeLayout error_layout;
    ImageView cancel_image;
    /**
     * Hidden in initviews, but its click listener stays attached, so making it visible again
     * brings back the skip dialog.
     */
    TextView skip;

    private SessionManager sessionManager;
    /**
     * Set by confirmPassValidation and read together with vaidation_pass_new by the sign-up click
     * before createAccount is allowed to run.
     */
    private boolean vaidation_pass_confirm = false;
    private boolean vaidation_pass_new = false;
    /**
     * Set by firstNameValidation and lastNameValidation; true only when the matching name field
     * holds 2 to 27 characters.
     */
    private boolean vaidation_first = false;
    private boolean vaidation_second = false;
    private ProgressBar prBarListFragment;

    EditText first_name, last_name, email_address, password, new_password, confirm_password;
    RelativeLayout emai_layout, password_layout, new_password_layout, confirm_password_layout, first_name_layout, last_name_layout;

    TextView invalid_email, confirm_invalid_password, new_invalid_password;
    ImageView new_eye_icon, confirm_eye_icon;

    /**
     * Assigned in checkSavedRecord, checkRecord, updateName and addNewDataPushOnFirestore;
     * checkSavedAuth, checkAppType, addAppType, pushDataToFiresStore and addAuth read it without
     * assigning, so they must run after one of those methods.
     */
    FirebaseFirestore db;
    /**
     * Holds the ID of a user document created by pushDataToFiresStore; the other methods pass
     * document IDs as parameters instead.
     */
    String documentID;
    private static final String TAG = "Email";
    TextView terms, privacy;


    private FirebaseAuth mAuth;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initviews and initActionBar, because both look views up
        // with findViewById.
        setContentView(R.layout.activity_user_sign_up_missing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        initviews();
        // Applies the country-dependent enter animation right after the content is set.
        setScreenNavigation();

        initActionBar();

    }

    private void initviews() {

        // Must come before getFirebaseUsername below, which reads and writes names through this
        // session manager.
        sessionManager = getUserSessionManager();

        invalid_email = (TextView) findViewById(R.id.invalid_email);

        terms = findViewById(R.id.terms);
        privacy = findViewById(R.id.privacy);

        prBarListFragment = (ProgressBar) findViewById(R.id.prBarListFragment);

        // The underline flag is OR-ed into the existing paint flags so that other flags already
        // set on the text stay in place.
        terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        error_layout = (RelativeLayout) findViewById(R.id.error);
        emai_layout = (RelativeLayout) findViewById(R.id.email_layout);
        cancel_image = (ImageView) findViewById(R.id.cancel_image);
        first_name = (EditText) findViewById(R.id.first_name);

        last_name = (EditText) findViewById(R.id.last_name);

        // Fills the name fields, so it must run after first_name and last_name have been found
        // above.
        getFirebaseUsername();

        email_address = (EditText) findViewById(R.id.email_address);
        password = (EditText) findViewById(R.id.password);

        password_layout = (RelativeLayout) findViewById(R.id.password_layout);
        // INVISIBLE keeps the layout's space in place; the lookup callbacks later switch it to
        // GONE when the new-password fields appear.
        password_layout.setVisibility(View.INVISIBLE);
        new_password_layout = (RelativeLayout) findViewById(R.id.new_password_layout);
        confirm_password_layout = (RelativeLayout) findViewById(R.id.confirm_password_layout);
        new_password = (EditText) findViewById(R.id.new_password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
        confirm_invalid_password = (TextView) findViewById(R.id.confirm_invalid_password);
        new_invalid_password = (TextView) findViewById(R.id.new_invalid_password);
        first_name_layout = (RelativeLayout) findViewById(R.id.first_name_layout);
        last_name_layout = (RelativeLayout) findViewById(R.id.last_name_layout);

        new_eye_icon = (ImageView) findViewById(R.id.new_eye_icon);
        confirm_eye_icon = (ImageView) findViewById(R.id.confirm_eye_icon);

        // Each eye icon's tag records its field's state: "show" means the text is masked and the
        // next tap will reveal it, and "hide" means the reverse.
        new_eye_icon.setTag("show");
        confirm_eye_icon.setTag("show");

        final ImageView eye_button = (ImageView) findViewById(R.id.eye_icon);
        eye_button.setTag("show");
        eye_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the transformation method changes only how the text is drawn;
                // setSelection then puts the cursor back at the end so typing continues after the
                // last character.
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

        Button signin = (Button) findViewById(R.id.btn_sign_up);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Patterns.EMAIL_ADDRESS.matcher(email_address.getText().toString()).matches()) {
                    // The lowercased email is saved to the session before any network call, so
                    // later screens have it even if the lookup fails.
                    sessionManager.setEmailID(email_address.getText().toString().toLowerCase());

                    // Whether the new-password layout is visible is the only state that tells a
                    // first press (lookup) from a later press (account creation); the lookup
                    // callbacks are what make it visible.
                    if (new_password_layout.getVisibility() == View.VISIBLE) {
                        // Both validators always run, so each password field shows its own error
                        // in the same press instead of one at a time.
                        newPassValidation();
                        confirmPassValidation();
                        if (vaidation_pass_new && vaidation_pass_confirm) {
                            // When offline this press does nothing further and shows no message.
                            if (isOnline()) {
                                createAccount(email_address.getText().toString().toLowerCase(), confirm_password.getText().toString());
                            }
                        }
                    } else {
                        // First press: the Firestore lookup decides between asking for a new
                        // password and sending the user elsewhere.
                        checkSavedRecord(email_address.getText().toString().toLowerCase());
                    }
                } else {
                    emai_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                    invalid_email.setVisibility(View.VISIBLE);
                    // An empty field gets the enter-email message, while a non-empty but malformed
                    // one gets the invalid-email message.
                    if (email_address.getText().toString().equalsIgnoreCase("")) {
                        invalid_email.setText(R.string.enter_email_id);
                    } else {
                        invalid_email.setText(R.string.invalied_email);
                    }
                }
            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Displays Terms of use text.
                Intent intent = new Intent(MissingSignupActivity.this, TermsOfUseAU.class);
                Bundle bundle = new Bundle();
                // The extra FROM=TOU_TEXT is passed for TermsOfUseAU to read when it opens.
                bundle.putString("FROM", "TOU_TEXT");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Displays Privacy Policy Text.
                Intent intent = new Intent(MissingSignupActivity.this, PrivacyPolicy.class);
                startActivity(intent);

            }
        });

        email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit to the email clears the error message and the red background at once,
                // before the user presses the button again.
                invalid_email.setVisibility(View.GONE);
                emai_layout.setBackgroundResource(R.drawable.user_input_bg);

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
        skip = findViewById(R.id.skip);
        skip.setVisibility(View.GONE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The skip sheet's first button signs in anonymously and its second button only
                // closes the sheet.
                twoButtonBottomSheetDialogSkip(getResources().getString(R.string.skip_title), getResources().getString(R.string.skip_descriptione), getResources().getString(R.string.skip), getResources().getString(R.string.signin));
            }
        });
        new_eye_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new_eye_icon.getTag().toString().equalsIgnoreCase("show")) {
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    new_eye_icon.setTag("hide");
                    new_password.setSelection(new_password.getText().length());
                } else {
                    new_eye_icon.setTag("show");
                    new_password.setTransformationMethod(new PasswordTransformationMethod());
                    new_password.setSelection(new_password.getText().length());
                }
            }
        });
        confirm_eye_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm_eye_icon.getTag().toString().equalsIgnoreCase("show")) {
                    confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirm_eye_icon.setTag("hide");
                    confirm_password.setSelection(confirm_password.getText().length());
                } else {
                    confirm_eye_icon.setTag("show");
                    confirm_password.setTransformationMethod(new PasswordTransformationMethod());
                    confirm_password.setSelection(confirm_password.getText().length());
                }
            }
        });
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Editing the new password clears only its own error; the confirm field keeps any
                // mismatch error until it is edited or validated again.
                new_invalid_password.setVisibility(View.GONE);
                new_password_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Editing the confirm password clears only its own error state.
                confirm_invalid_password.setVisibility(View.GONE);
                confirm_password_layout.setBackgroundResource(R.drawable.user_input_bg);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true at the first uppercase character: for "abC1" the loop stops at index 2. An
     * empty string returns false, and a null argument throws because length() is called on it.
     */
    private static boolean checkString(String str) {
        boolean ch = false;
        int len = str.length();
        for (int i = 0; i < len; i++) {

            // Checking for uppercase characters
            if (Character.isUpperCase(str.charAt(i)))
                ch = true;

            if (ch)
                return true;
        }
        return false;
    }

    /**
     * Tells the verification screen it was reached from sign-up and finishes this activity, so
     * Back does not return to the form.
     */
    private void startEmailVerificationActivity() {
        Intent intent = new Intent(MissingSignupActivity.this, EmailVerificationActivity.class);
        intent.putExtra("verification_page", "signup");
        startActivity(intent);
        finish();
    }

    /**
     * Shows the progress bar and queries users documents whose email field equals the given
     * lowercased address; the callbacks or checkSavedAuth are responsible for hiding it again.
     */
    private void checkSavedRecord(String email) {
        // Assigns the shared db field that checkSavedAuth then reads.
        db = FirebaseFirestore.getInstance();
        prBarListFragment.setVisibility(View.VISIBLE);
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .whereEqualTo("email", email)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            try {
                                // The progress bar stays visible here because checkSavedAuth hides
                                // it when its own read completes.
                                if (!(task.getResult().size() == 0)) {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        // If several documents share the email, checkSavedAuth
                                        // runs once for each; since each call stores its ID in the
                                        // session straight away, the last document in iteration
                                        // order is the one left there.
                                        checkSavedAuth(document.getId());
                                    }
                                }
                                // No matching user: the new and confirm fields are shown and the
                                // old password field is removed, so the next press takes the
                                // createAccount path.
                                if (task.getResult().size() == 0) {
                                    new_password_layout.setVisibility(View.VISIBLE);
                                    confirm_password_layout.setVisibility(View.VISIBLE);
                                    password_layout.setVisibility(View.GONE);
                                    prBarListFragment.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                prBarListFragment.setVisibility(View.GONE);
                            }
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void checkSavedAuth(String documentID) {
        // Reads the whole auth subcollection of the matched user document, with no filter.
        CollectionReference deliveryRef = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID)
                .collection(Constants.COLLECTION_PATH_AUTH);
        // Stores the document ID before the read completes, so it stays in the session whatever
        // the outcome.
        sessionManager.setDocumentID(documentID);
        deliveryRef.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    prBarListFragment.setVisibility(View.GONE);
                    // Collects every auth_provider value found, so that the checks below can test
                    // for several providers at once.
                    List<String> providers = new ArrayList<>();
                    providers.clear();
                    try {
                        if (!(task.getResult().size() == 0)) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId());
                                Log.d("provider", document.getString("auth_provider"));
                                providers.add(document.getString("auth_provider"));
                            }
                        }
                        // Social providers take precedence: with providers ["Email/Password",
                        // "Google"] the user is sent to FireBaseAuthActivity, not to the login
                        // sheet.
                        if (providers.contains("Google") || providers.contains("Facebook") || providers.contains("Apple")) {
                            Intent intent = new Intent(MissingSignupActivity.this, FireBaseAuthActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (providers.contains("Email/Password")) {
                            prBarListFragment.setVisibility(View.GONE);
                            prBarListFragment.setVisibility(View.GONE);
                            twoButtonBottomSheetDialog(getString(R.string.welcome_back), getString(R.string.welcome_msg), getResources().getString(R.string.login),
                                    getString(R.string.forgot_pass));
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                            new_password_layout.setVisibility(View.VISIBLE);
                            confirm_password_layout.setVisibility(View.VISIBLE);
                            password_layout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    prBarListFragment.setVisibility(View.GONE);
                }

            }

        });

    }

    /**
     * Accepts 2 to 27 characters without trimming, so "Al" passes while "A" and a 28-character
     * name fail; only a failure changes the background.
     */
    private void firstNameValidation() {
        if (first_name.getText().toString().equalsIgnoreCase("") || first_name.getText().toString().length() < 2
                || first_name.getText().toString().length() > 27) {
            first_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            vaidation_first = false;
        } else {
            vaidation_first = true;
        }
    }

    /**
     * The same 2 to 27 character rule as firstNameValidation, applied to the surname field.
     */
    private void lastNameValidation() {
        if (last_name.getText().toString().equalsIgnoreCase("") || last_name.getText().toString().length() < 2
                || last_name.getText().toString().length() > 27) {
            last_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            vaidation_second = false;
        } else {
            vaidation_second = true;
        }
    }

    /**
     * Trims the new password and requires 8 to 26 characters plus equality with the trimmed
     * confirm field: "abcdefgh" with a matching confirm passes, while "abc" gets the length
     * message and whitespace alone gets the enter-password message.
     */
    private void newPassValidation() {
        if (new_password.getText().toString().trim().equalsIgnoreCase("")) {
            new_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            new_invalid_password.setVisibility(View.VISIBLE);
            new_invalid_password.setText(R.string.enter_password);
            vaidation_pass_new = false;
        } else if (new_password.getText().toString().trim().length() >= 8
                && new_password.getText().toString().trim().length() <= 26) {
            // The match is checked here as well as in confirmPassValidation, so a mismatch marks
            // both fields red.
            if (new_password.getText().toString().trim().equals(confirm_password.getText().toString().trim())) {
                vaidation_pass_new = true;
            } else {
                new_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                new_invalid_password.setVisibility(View.VISIBLE);
                new_invalid_password.setText(R.string.pasn_not_match);
                vaidation_pass_new = false;
            }

        } else {
            new_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            new_invalid_password.setVisibility(View.VISIBLE);
            new_invalid_password.setText(R.string.password_validation_msg);
            vaidation_pass_new = false;
        }
    }

    /**
     * Mirrors newPassValidation for the confirm field, with the same trimmed 8 to 26 length rule
     * and the same match check.
     */
    private void confirmPassValidation() {
        if (confirm_password.getText().toString().trim().equalsIgnoreCase("")) {
            confirm_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            confirm_invalid_password.setVisibility(View.VISIBLE);
            confirm_invalid_password.setText(R.string.enter_password);
            vaidation_pass_confirm = false;
        } else if (confirm_password.getText().toString().trim().length() >= 8
                && confirm_password.getText().toString().trim().length() <= 26) {
            if (new_password.getText().toString().trim().equals(confirm_password.getText().toString().trim())) {
                vaidation_pass_confirm = true;
            } else {
                confirm_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                confirm_invalid_password.setVisibility(View.VISIBLE);
                confirm_invalid_password.setText(R.string.pasn_not_match);
                vaidation_pass_confirm = false;
            }

        } else {
            confirm_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            confirm_invalid_password.setVisibility(View.VISIBLE);
            confirm_invalid_password.setText(R.string.password_validation_msg);
            vaidation_pass_confirm = false;
        }
    }

    /**
     * Shows the progress bar and creates the Firebase Auth account; the callback is bound to this
     * activity, and a failure hides the bar and toasts the exception message, or an empty string
     * when there is none.
     */
    private void createAccount(final String email, final String password) {

        prBarListFragment.setVisibility(View.VISIBLE);

        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, store the account details and send the verification mail
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            // Email and password go into the session only after the account
                            // exists, before the verification mail is sent.
                            sessionManager.setEmailID(email);
                            sessionManager.setPassword(password);
                            sendEmailVerification();
                        } else {
                            Log.e(TAG, "createUserWithEmail:failure", task.getException());
                            prBarListFragment.setVisibility(View.GONE);
                            Toast.makeText(MissingSignupActivity.this, task.getException() != null ? task.getException().getLocalizedMessage() : "", Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }

    /**
     * Runs only after a successful createAccount, so getCurrentUser() returns the newly created
     * user.
     */
    private void sendEmailVerification() {
        // Send verification email
        final FirebaseUser user = mAuth.getCurrentUser();
        // Sets the Auth language code to the device locale's language tag, for example "en-AU", so
        // the verification email uses that language.
        mAuth.setLanguageCode(getCurrentLocale(this).toLanguageTag());
        user.sendEmailVerification()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The expiry time is written before loginSuccess, so the verification
                            // screen opened later can read it from the session.
                            addtimeInCurrentTime();
                            loginSuccess(user, "Email/Password");
                        } else {
                            Log.e(TAG, "sendEmailVerification", task.getException());
                            prBarListFragment.setVisibility(View.GONE);
                            Toast.makeText(MissingSignupActivity.this, task.getException() != null ? task.getException().getLocalizedMessage() : "", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Stores a time 90 seconds ahead in Timestamp.toString() form, yyyy-mm-dd hh:mm:ss.f in local
     * time; a send at 10:00:00.000 stores "...10:01:30.0".
     */
    public void addtimeInCurrentTime() {
        long currentinmillisec = System.currentTimeMillis();
        Timestamp startTime = new Timestamp(currentinmillisec);
        Calendar validTill = Calendar.getInstance();
        validTill.setTimeInMillis(startTime.getTime());
        validTill.add(Calendar.SECOND, 90);
        Timestamp endTime = new Timestamp(validTill.getTime().getTime());

        sessionManager.setEmailTime(endTime.toString());
    }

    /**
     * Copies the typed names, the login type and the user ID into the session, marks the login in
     * shared preferences, then checks Firestore if online.
     */
    public void loginSuccess(FirebaseUser user, String str) {

        if (user != null) {
            sessionManager.setFirebaseFirstName(first_name.getText().toString());
            sessionManager.setFirebaseSurName(last_name.getText().toString());
            //  Set user login type Facebook / Google / Email.
            sessionManager.setFirebaseLoginType(str);

            // Uses the uid of the first entry in the user's provider data list.
            sessionManager.setFirebaseUserId(user.getProviderData().get(0).getUid());
        }


        //  Set user login
        SharedPreferences mSharedPreferences = getSharedPreferences("PREFS_NAME", 0);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("LOGIN_CODE", "login");
        editor.commit();
        if (isOnline()) {
            checkRecord();
        } else {
            // Offline: the banner is shown and the Firestore record step is not attempted.
            error_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On API 24 and later this takes the first locale from the configuration's locale list; older
     * versions read the single locale field.
     */
    Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }


    /**
     * Builds the welcome-back sheet: the first button opens LoginActivity and the second opens
     * ForgotPasswordActivity, and both finish this activity; an empty title or description hides
     * its text view.
     */
    public void twoButtonBottomSheetDialog(String title, String description, String actionText1, String actionText2) {
        final View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView text_title = view.findViewById(R.id.title);
        RelativeLayout cross = view.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        TextView text_description = view.findViewById(R.id.description);
        Button btn_action1 = view.findViewById(R.id.btn1);
        Button btn_action2 = view.findViewById(R.id.btn2);
        btn_action2.setBackgroundResource(R.drawable.button_denim);
        final LinearLayout liner_double = (LinearLayout) view.findViewById(R.id.liner_double);
        final RelativeLayout relative_single = (RelativeLayout) view.findViewById(R.id.relative_single);

        final BottomSheetDialog bottomSheetAddTaskMenu = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetAddTaskMenu.setContentView(view);
        bottomSheetAddTaskMenu.show();

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetAddTaskMenu.dismiss();
            }
        });
        btn_action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MissingSignupActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btn_action2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetAddTaskMenu.dismiss();
                Intent intent = new Intent(MissingSignupActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                finish();

            }
        });
        if (title.equals("")) {
            text_title.setVisibility(View.GONE);
        } else {
            text_title.setText(title);
            text_title.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            text_description.setVisibility(View.GONE);
        } else {
            text_description.setText(description);
            text_description.setVisibility(View.VISIBLE);
        }

        // The layout holds a one-button and a two-button area; only the two-button area is shown
        // here.
        relative_single.setVisibility(View.GONE);
        liner_double.setVisibility(View.VISIBLE);
        btn_action1.setText(actionText1);
        btn_action2.setText(actionText2);

    }

    /**
     * Builds the skip sheet, which cannot be closed by tapping outside it; the cross and the
     * second button only close it.
     */
    public void twoButtonBottomSheetDialogSkip(String title, String description, String actionText1, String actionText2) {
        final View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);
        TextView text_title = view.findViewById(R.id.title);
        TextView text_description = view.findViewById(R.id.description);
        RelativeLayout cross = view.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        Button btn_action1 = view.findViewById(R.id.btn1);
        Button btn_action2 = view.findViewById(R.id.btn2);
        btn_action1.setText(actionText1);
        btn_action2.setText(actionText2);
        final LinearLayout liner_double = (LinearLayout) view.findViewById(R.id.liner_double);
        final RelativeLayout relative_single = (RelativeLayout) view.findViewById(R.id.relative_single);

        final BottomSheetDialog bottomSheetAddTaskMenu = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetAddTaskMenu.setContentView(view);
        bottomSheetAddTaskMenu.show();
        bottomSheetAddTaskMenu.setCanceledOnTouchOutside(false);

        btn_action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When online, anonymous entry leads to the terms or loading screen and clears the
                // session document ID; when offline, the banner is shown instead.
                if (isOnline()) {
                    signInAnonymously();
                    sessionManager.setDocumentID("");
                } else {
                    error_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_action2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetAddTaskMenu.dismiss();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetAddTaskMenu.dismiss();
            }
        });

        if (title.equals("")) {
            text_title.setVisibility(View.GONE);
        } else {
            text_title.setText(title);
            text_title.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            text_description.setVisibility(View.GONE);
        } else {
            text_description.setText(description);
            text_description.setVisibility(View.VISIBLE);
        }

        relative_single.setVisibility(View.GONE);
        liner_double.setVisibility(View.VISIBLE);

    }

    /**
     * Logs the standard Analytics LOGIN event with the given method as its METHOD parameter.
     */
    public void firebaseLoginEvent(String signInMethod) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, signInMethod);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Makes no Firebase Auth call: it only logs an "Anonymous" login event and moves to the next
     * screen.
     */
    private void signInAnonymously() {
        firebaseLoginEvent("Anonymous");
        startDBDownloadActivity();
    }

    /**
     * True only when there is an active network that reports itself both connected and available;
     * a null active network counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager connManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        return (networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.isAvailable());
    }

    @Override
    public void setScreenNavigation() {
        SessionManager userSession = getUserSessionManager();
        if (userSession.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * The local first_name shadows the EditText field, which is why the field is written through
     * this.first_name at the end.
     */
    private void getFirebaseUsername() {
        String first_name = "";
        String sur_name = "";
        final String displayName = sessionManager.getFirebaseUserName();

        // With an empty display name the stored first name and surname are left unchanged and
        // simply shown.
        if (!displayName.equals("")) {
            // Split the display name at the first space into first name and surname
            int firstSpace = displayName.indexOf(' ');
            if (firstSpace >= 0) {
                first_name = sessionManager.getFirebaseUserName().substring(0, firstSpace);
                sur_name = sessionManager.getFirebaseUserName().substring(firstSpace).trim();
            } else {
                // A single-word display name becomes the first name, and the surname already in
                // the session is kept.
                first_name = displayName;
                sur_name = sessionManager.getFirebaseSurName();
            }


            sessionManager.setFirebaseFirstName(first_name);
            sessionManager.setFirebaseSurName(sur_name);
        }

        // The fields are always filled from the session, so they show stored names even when no
        // display name exists.
        first_name = sessionManager.getFirebaseFirstName();
        this.first_name.setText(first_name);

        this.last_name.setText(sessionManager.getFirebaseSurName());
    }

    /**
     * Sets the toolbar as the action bar again, shows only the up button with no title or logo,
     * and replaces the up indicator with a custom drawable.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    /**
     * Runs after the account is created and queries users again by the lowercased email field; no
     * match creates a new document, and each match is updated.
     */
    private void checkRecord() {

        // Assigns db for checkAppType, addAppType, pushDataToFiresStore and addAuth, which read it
        // without assigning it.
        db = FirebaseFirestore.getInstance();
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .whereEqualTo("email", email_address.getText().toString().toLowerCase())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (task.getResult().isEmpty()) {

                                pushDataToFiresStore();
                            } else {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    // These three calls start independent writes and reads with no
                                    // ordering between them; only checkAUth's path goes on to the
                                    // verification screen.
                                    updateName(document.getId());

                                    checkAUth(document.getId());
                                    checkAppType(document.getId());
                                }
                            }
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                            Toast.makeText(MissingSignupActivity.this, task.getException() != null ? task.getException().getLocalizedMessage() : "", Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Looks in the user's app-type subcollection for a record whose package_name equals this app's
     * package; if none exists it adds one, otherwise it records the ID found.
     */
    private void checkAppType(final String documentID) {
        Query deliveryRef = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID)
                .collection(Constants.COLLECTION_PATH_APP_TYPE).whereEqualTo("package_name", getApplicationContext().getPackageName());
        // The session document ID is set before the query, in the same way as checkSavedAuth and
        // checkAUth.
        sessionManager.setDocumentID(documentID);
        deliveryRef.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    if (task.getResult().isEmpty()) {

                        addAppType(documentID);
                    } else {

                        String APP_TYPE_ID_RECORD = "";

                        // With several matching records, the session keeps the ID of the last one
                        // in iteration order.
                        for (QueryDocumentSnapshot document : task.getResult()) {

                            APP_TYPE_ID_RECORD = document.getId();
                            sessionManager.setAppTypeDocumentID(document.getId());
                        }

                        Log.v("APP_TYPE_ID_RECORD EXISTS", "Added app type record " + APP_TYPE_ID_RECORD);
                    }
                }
            }
        });
    }
    /**
     * Adds an app-type record holding this package, the session's Firebase ID and the default
     * country, and stores its new ID on success; a failure is only logged.
     */
    public void addAppType(String documentID) {
        Map<String, Object> userAuth = new HashMap<>();
        userAuth.put("package_name", getApplicationContext().getPackageName());
        userAuth.put("user_uid", sessionManager.getFirebaseId());
        userAuth.put("country_name", Constants.DEFAULT_APP_COUNTRY);
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID).collection(Constants.COLLECTION_PATH_APP_TYPE).add(userAuth)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        sessionManager.setAppTypeDocumentID(documentReference.getId());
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
     * Merges the session's first name and surname into the user document without touching its
     * other fields; the progress bar it shows is not hidden by either callback.
     */
    private void updateName(String docID) {
        prBarListFragment.setVisibility(View.VISIBLE);

        db = FirebaseFirestore.getInstance();
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("first_name", sessionManager.getFirebaseFirstName());
        userMap.put("sur_name", sessionManager.getFirebaseSurName());
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .document(docID)
                .set(userMap, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Status", "SuccessUpdate");


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        Log.e("exception", e.getMessage());

                    }
                });
    }

    /**
     * Filters the auth subcollection on user_uid equal to the literal "Email/Password"; if nothing
     * matches, addAuth creates a record, which also leads to the verification screen.
     */
    private void checkAUth(final String documentID) {
        CollectionReference deliveryRef = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID)
                .collection(Constants.COLLECTION_PATH_AUTH);
        Query query = deliveryRef.whereEqualTo("user_uid", "Email/Password");
        sessionManager.setDocumentID(documentID);
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    if (task.getResult().isEmpty()) {

                        addAuth(documentID);
                    } else {
                        // For each match, the session login type is merged in as auth_provider,
                        // the country update runs and the verification screen opens; none of this
                        // waits for the merge to finish.
                        for (QueryDocumentSnapshot document : task.getResult()) {

                            java.util.Map<String, Object> userMap = new HashMap<>();
                            userMap.put("auth_provider", sessionManager.getFirebaseLoginType());
                            deliveryRef.document(document.getId()).set(userMap, SetOptions.merge());
                            addNewDataPushOnFirestore();
                            startEmailVerificationActivity();
                        }

                    }
                } else {
                    prBarListFragment.setVisibility(View.GONE);
                    Toast.makeText(MissingSignupActivity.this, task.getException() != null ? task.getException().getLocalizedMessage() : "", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Does nothing unless the session holds a document ID, and otherwise acts only for the logout
     * keys "FSlogout" and "SKIP_LOGIN".
     */
    private void addNewDataPushOnFirestore() {
        if (!sessionManager.getDocumentID().equals("")) {
            if (sessionManager.getLogoutKey().equals("FSlogout")) {
                // After an "FSlogout", the country is written only when the last stored user ID
                // differs from the typed email, compared case-insensitively.
                if (!sessionManager.getLastUserID().equalsIgnoreCase(email_address.getText().toString())) {
                    // Mark user information
                    db = FirebaseFirestore.getInstance();
                    java.util.Map<String, Object> userMap = new HashMap<>();
                    userMap.put("country_name", sessionManager.getCountryCode());
                    db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                            .document(sessionManager.getDocumentID())
                            .set(userMap, SetOptions.merge())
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
                java.util.Map<String, Object> userMap = new HashMap<>();
                userMap.put("country_name", sessionManager.getCountryCode());
                db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                        .document(sessionManager.getDocumentID())
                        .set(userMap, SetOptions.merge())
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

    private void pushDataToFiresStore() {
        String date = new SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().getTime());
        Map<String, Object> userTwo = new HashMap<>();
        userTwo.put("first_name", sessionManager.getFirebaseFirstName());
        userTwo.put("sur_name", sessionManager.getFirebaseSurName());
        userTwo.put("email", email_address.getText().toString().toLowerCase());
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).add(userTwo)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // The new ID goes into both the field and the session before the
                        // subcollection writes, so addNewDataPushOnFirestore will find it.
                        documentID = documentReference.getId();
                        sessionManager.setDocumentID(documentID);
                        // Both subcollection writes start at once; the screen changes when addAuth
                        // succeeds, whether or not addAppType has finished.
                        addAppType(documentID);
                        addAuth(documentID);

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);
                        prBarListFragment.setVisibility(View.GONE);
                        Toast.makeText(MissingSignupActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Adds an auth record from the session login type set by loginSuccess and the session Firebase
     * ID; on success it updates the country and opens the verification screen, and on failure it
     * hides the progress bar and toasts the error.
     */
    public void addAuth(String documentID) {
        Map<String, Object> userAuth = new HashMap<>();
        userAuth.put("auth_provider", sessionManager.getFirebaseLoginType());
        userAuth.put("user_uid", sessionManager.getFirebaseId());
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID).collection(Constants.COLLECTION_PATH_AUTH).add(userAuth)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        addNewDataPushOnFirestore();
                        startEmailVerificationActivity();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);
                        prBarListFragment.setVisibility(View.GONE);
                        Toast.makeText(MissingSignupActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Compares the session's terms acceptance time with Constants.terms_updated_date: with
     * acceptance 100 and update 200 the terms screen opens, while equal or later values go
     * straight to database loading.
     */
    private void startDBDownloadActivity() {
        Long terms_updated_date = Constants.terms_updated_date;
        if (sessionManager.getTerms_accepted_date() < terms_updated_date) {
            startActivity(new Intent(MissingSignupActivity.this, TermsOfUseActivity.class));
            finish();
        } else {

            startActivity(new Intent(MissingSignupActivity.this, WaitForDBLoadingActivity.class));
            finish();
        }

    }


}
