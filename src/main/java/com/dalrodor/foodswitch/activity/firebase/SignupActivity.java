/*
 * Signs a new user up with Firebase email/password authentication and then links the account to a
 * Firestore user record. A sign-up tap runs four local field checks, and only when all pass and
 * the device is online does createAccount run; its success chains through sendEmailVerification,
 * loginSuccess and checkRecord. checkRecord looks the lowercased email up in the users collection.
 * With no match it adds a user document plus app-type and auth subdocuments; otherwise it merges
 * the names and checks those subdocuments, and on success both paths end by opening
 * EmailVerificationActivity. Each step reads values that earlier steps wrote into the
 * SessionManager (email, names, login type, document ID), so the order of the chain must be kept.
 */
package com.dalrodor.foodswitch.activity.firebase;

import android.content.Context;
import android.content.DialogInterface;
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
import com.google.firebase.auth.UserInfo;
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

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

public class SignupActivity extends BaseActionBar implements View.OnClickListener{

    /**
     * Log tag shared by the authentication and Firestore callbacks below.
     */
    private static final String TAG = "EmailPassword";
    EditText first_name, last_name, email_address, password;
    /**
     * Firestore handle. checkRecord assigns it, and pushDataToFiresStore, checkAUth, checkAppType,
     * addAppType and addAuth read it without assigning it, so those calls must come after
     * checkRecord has run.
     */
    FirebaseFirestore db;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseAuth mAuth;
    Button btn_sign_up;
    ImageView eye_button, cancel_image;
    /**
     * Input containers whose background is switched to a red drawable when their field fails
     * validation and switched back as soon as the user types. error_layout is the banner shown
     * when offline or when sign-up fails.
     */
    RelativeLayout first_name_layout, last_name_layout, error_layout,
            emai_layout, password_layout, already_sign_layout;
    TextView invalid_fname;
    TextView invalid_lname;
    TextView invalid_email;
    TextView invalid_password;
    TextView erro_msg1, erro_msg2;
    TextView privacy, terms, skip;
    String emailPattern ;
    /**
     * ID of the Firestore user document that pushDataToFiresStore creates; it is also copied into
     * the session.
     */
    String documentID;
    /**
     * Set by the four validation methods on every sign-up tap. All four must be true before
     * createAccount is called.
     */
    boolean vaidation_first = false;
    boolean vaidation_second = false;
    boolean vaidation_email = false;
    boolean vaidation_pass = false;
    private SessionManager sessionManager;
    /**
     * Listener that only closes the dialog; signIn passes it to Utils.showAlertOk for its error
     * alerts.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    };
    /**
     * Shown while Firebase work is pending and hidden again by the individual callbacks.
     */
    private ProgressBar prBarListFragment;
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(toolbar);
        setScreenNavigationBack();
        initActionBar();
        initviews();
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        sessionManager=getUserSessionManager();
    }
    /**
     * Binds every view, sets the initial state of the password toggle and underlines the two
     * policy links. The session manager is fetched first because eventClickListeners reads its
     * registration setting to decide whether skip is visible.
     */
    private void initviews() {
        sessionManager=getUserSessionManager();
        btn_sign_up=(Button)findViewById(R.id.btn_sign_up);
        terms=(TextView)findViewById(R.id.terms);
        privacy=(TextView)findViewById(R.id.privacy);
        prBarListFragment = (ProgressBar) findViewById(R.id.prBarListFragment);
        cancel_image=(ImageView)findViewById(R.id.cancel_image);
        error_layout=(RelativeLayout)findViewById(R.id.error);
        eye_button=(ImageView)findViewById(R.id.eye_icon);
        password=(EditText)findViewById(R.id.password);
        invalid_password=(TextView)findViewById(R.id.invalid_password);
        password_layout=(RelativeLayout)findViewById(R.id.password_layout);
        already_sign_layout=(RelativeLayout)findViewById(R.id.already_sign_layout);
        email_address=(EditText)findViewById(R.id.email_address);
        invalid_email=(TextView)findViewById(R.id.invalid_email);
        emai_layout=(RelativeLayout)findViewById(R.id.email_layout);
        first_name=(EditText)findViewById(R.id.first_name);
        invalid_fname=(TextView)findViewById(R.id.invalid_first_name);
        first_name_layout=(RelativeLayout)findViewById(R.id.first_name_layout);
        last_name=(EditText)findViewById(R.id.last_name);
        invalid_lname=(TextView)findViewById(R.id.invalid_last_name);
        last_name_layout=(RelativeLayout)findViewById(R.id.last_name_layout);
        erro_msg2=(TextView)findViewById(R.id.erro_msg2);
        erro_msg1=(TextView)findViewById(R.id.erro_msg1);
        // The tag records the toggle state: "show" means the password is currently masked and the
        // next tap reveals it. The eye listener reads this tag.
        eye_button.setTag("show");
        emailPattern="[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z.]+";
        // ORing in UNDERLINE_TEXT_FLAG keeps whatever paint flags the view already had and only
        // adds the underline.
        terms.setPaintFlags(terms.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        privacy.setPaintFlags(privacy.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        eventClickListeners();
    }

    /**
     * Wires the navigation links, the password toggle, the sign-up button, the error-clearing text
     * watchers, the banner close icon and the optional skip link.
     */
    private void eventClickListeners() {
        already_sign_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SignupActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        eye_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Revealing uses HideReturnsTransformationMethod and masking uses a new
                // PasswordTransformationMethod. In both branches the cursor is put back at the end
                // of the text after the transformation changes.
                if(eye_button.getTag().toString().equalsIgnoreCase("show")){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye_button.setTag("hide");
                    password.setSelection(password.getText().length());
                }else {
                    eye_button.setTag("show");
                    password.setTransformationMethod(new PasswordTransformationMethod());
                    password.setSelection(password.getText().length());
                }
            }
        });
        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four checks run before any flag is tested, so every invalid field is
                // outlined in red on the same tap rather than only the first one.
                firstNameValidation();
                lastNameValidation();
                emailValidation(emailPattern);
                passwordValidation();
            // The nesting means sign-up goes ahead only when password, first name, email and last
            // name are all valid. Of these, only the network check shows something extra: the
            // banner when offline.
            if (vaidation_pass) {
                if (vaidation_first) {
                    if (vaidation_email) {
                        if (vaidation_second) {
                            if (isOnline()) {
                                // The email is lowercased before the account is created, so the
                                // session email and the later Firestore "email" query both use the
                                // lowercase form. The password is passed unchanged.
                                createAccount(email_address.getText().toString().toLowerCase(), password.getText().toString());


                            } else {
                                error_layout.setVisibility(View.VISIBLE);
                                // Resetting the flag has no lasting effect, because
                                // passwordValidation recomputes it on the next tap.
                                vaidation_pass = false;
                            }
                        }
                    }
                }
            }
            }
        });
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(SignupActivity.this, TermsOfUseAU.class);
                Bundle bundle = new Bundle();
                // TermsOfUseAU receives "FROM" = "TOU_TEXT" in its extras.
                bundle.putString("FROM", "TOU_TEXT");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SignupActivity.this,PrivacyPolicy.class);
                startActivity(intent);
            }
        });
        // Each of the four watchers clears its field's error message and red background on the
        // first keystroke. The error only comes back on the next sign-up tap.
        email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalid_email.setVisibility(View.GONE);
                emai_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalid_fname.setVisibility(View.GONE);
                first_name_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalid_lname.setVisibility(View.GONE);
                last_name_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalid_password.setVisibility(View.GONE);

                password_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                error_layout.setVisibility(View.GONE);
            }
        });
        skip=(TextView)findViewById(R.id.skip);
        // The skip link is visible only when the session's Firebase registration setting equals
        // "optional", compared case-insensitively. Any other value hides it.
        if (sessionManager.getFirebaseReg().equalsIgnoreCase("optional")){

            skip.setVisibility(View.VISIBLE);
        }else {
            skip.setVisibility(View.GONE);
        }
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoButtonBottomSheetDialogSkip(getResources().getString(R.string.skip_title),
                        getResources().getString(R.string.skip_descriptione), getResources().getString(R.string.skip), getResources().getString(R.string.signin));
            }
        });

    }
    /**
     * Builds the skip confirmation sheet from the double-button layout. btn1 continues without an
     * account, btn2 goes to FireBaseAuthActivity and closes this screen, and the cross just
     * dismisses. Outside touches do not close the sheet. An empty title or description hides that
     * text view.
     */
    public void twoButtonBottomSheetDialogSkip(String title, String description, String btn1, String btn2) {

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);
        TextView bottom_title = (TextView) view.findViewById(R.id.title);
        TextView bottom_description = (TextView) view.findViewById(R.id.description);
        RelativeLayout cross=(RelativeLayout)view.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        Button btn1_skip = (Button) view.findViewById(R.id.btn1);
        Button btn2_skip = (Button) view.findViewById(R.id.btn2);
        btn1_skip.setText(btn1);
        btn2_skip.setText(btn2);

        LinearLayout liner_double = (LinearLayout) view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = (RelativeLayout) view.findViewById(R.id.relative_single);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        btn1_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline the sheet stays open and the banner is shown behind it, so the user
                // can retry.
                if (isOnline()){
                    bottomSheetDialog.dismiss();
                    signInAnonymously();
                    // Clearing the stored document ID makes addNewDataPushOnFirestore treat the
                    // session as having no user document. This line still runs after
                    // signInAnonymously has called finish, because finish does not end the current
                    // method.
                    sessionManager.setDocumentID("");

                }else {
                    error_layout.setVisibility(View.VISIBLE);
                }

            }
        });

        btn2_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                Intent intent=new Intent(SignupActivity.this,FireBaseAuthActivity.class);
                startActivity(intent);
                finish();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // An empty string hides the view instead of showing a blank line.
        if (title.equals("")) {
            bottom_title.setVisibility(View.GONE);
        } else {
            bottom_title.setText(title);
            bottom_title.setVisibility(View.VISIBLE);
        }

        if (description.equals("")) {
            bottom_description.setVisibility(View.GONE);
        } else {
            bottom_description.setText(description);
            bottom_description.setVisibility(View.VISIBLE);
        }
        // The layout holds both a single-button and a double-button row; only the double row is
        // shown here.
        relative_single.setVisibility(View.GONE);
        liner_double.setVisibility(View.VISIBLE);
    }

    /**
     * No Firebase Auth call is made here. It logs a "login" analytics event with method
     * "Anonymous" and then routes to the next screen.
     */
    private void signInAnonymously() {
        firebaseLoginEvent("Anonymous");
        startDBDownloadActivity();
    }
    /**
     * Routes to the terms screen when the stored acceptance time is strictly older than
     * Constants.terms_updated_date, and to WaitForDBLoadingActivity otherwise. For example,
     * accepted 100 and updated 200 goes to the terms screen, while equal values go to loading.
     * Both branches finish this activity so that back does not return here.
     */
    private void startDBDownloadActivity() {

        Long terms_update_date = Constants.terms_updated_date;
        if (sessionManager.getTerms_accepted_date() < terms_update_date) {
            startActivity(new Intent(SignupActivity.this, TermsOfUseAU.class));
            finish();
        } else {
            startActivity(new Intent(SignupActivity.this, WaitForDBLoadingActivity.class));
            finish();
        }
    }
    /**
     * Puts the given string under the "method" key of a "login" analytics event. The only call in
     * this class passes "Anonymous".
     */
    public void  firebaseLoginEvent(String email){

        Bundle params = new Bundle();
        params.putString("method",email);
        mFirebaseAnalytics.logEvent("login", params);
    }
    private void emailValidation(String emailPattern) {

        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email_address.getText().toString());
        if (matcher.matches()) {

            vaidation_email = true;
        }
        else {
            vaidation_email=false;
            emai_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_email.setVisibility(View.VISIBLE);
            // An empty field gets the "enter email" message; any other non-matching text gets the
            // "invalid email" message.
            if (email_address.getText().toString().equalsIgnoreCase("")){
                invalid_email.setText(R.string.enter_email_id);
            }else {
                invalid_email.setText(R.string.invalied_email);
            }

        }
    }
    /**
     * Returns true as soon as the first uppercase character is found, and false for an empty
     * string or one with no uppercase. For example, "abC" returns true at index 2 and "abc"
     * returns false after the whole loop.
     */
    private static boolean checkString(String str)
    {
        char ch;
        boolean capitalFlag = false;
        for(int i=0;i < str.length();i++) {
            ch = str.charAt(i);
            if( Character.isUpperCase(ch)) {
                capitalFlag = true;
            }
            if(capitalFlag) {
                return true;
            }

        }
        return false;
    }
    /**
     * Accepts 2 to 27 characters inclusive, with no trimming, so spaces count. "A" fails, "Al"
     * passes and a 28-character name fails. Empty and out-of-range input both show the same "enter
     * first name" message.
     */
    private void firstNameValidation() {
        if (!first_name.getText().toString().equalsIgnoreCase("")) {
            if (first_name.getText().toString().length() >= 2 && first_name.getText().toString().length() <= 27) {
                vaidation_first = true;

            } else {
                first_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                invalid_fname.setVisibility(View.VISIBLE);
                invalid_fname.setText(R.string.enter_first_name);
                vaidation_first = false;

            }
        } else {
            first_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_fname.setVisibility(View.VISIBLE);
            invalid_fname.setText(R.string.enter_first_name);
            vaidation_first = false;

        }
    }
    /**
     * Same rule as the first name: 2 to 27 characters inclusive, untrimmed, with one shared
     * message for empty and out-of-range input.
     */
    private void lastNameValidation() {
        if (!last_name.getText().toString().equalsIgnoreCase("")) {
            if (last_name.getText().toString().length() >= 2 && last_name.getText().toString().length() <= 27) {
                vaidation_second = true;

            } else {
                last_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                invalid_lname.setVisibility(View.VISIBLE);
                invalid_lname.setText(R.string.enter_last_name);
                vaidation_second = false;


            }
        } else {
            last_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_lname.setVisibility(View.VISIBLE);
            invalid_lname.setText(R.string.enter_last_name);
            vaidation_second = false;

        }
    }
    /**
     * Accepts 6 to 26 characters inclusive. An empty password gets the "enter password" message
     * and a wrong length gets the length message. For example, "abc12" (5 characters) fails and
     * "abc123" passes.
     */
    private void passwordValidation() {
        if (password.getText().toString().equalsIgnoreCase("")) {
            password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_password.setVisibility(View.VISIBLE);
            invalid_password.setText(R.string.enter_password);
            vaidation_pass = false;
        } else {

            if (password.getText().toString().length() >= 6 && password.getText().toString().length() <= 26) {
                vaidation_pass = true;

            } else {
                password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                invalid_password.setVisibility(View.VISIBLE);
                invalid_password.setText(R.string.password_validation_msg);
                vaidation_pass = false;


            }
        }
    }
    /**
     * Stores a moment 90 seconds after now in the session, as the string form of
     * java.sql.Timestamp (yyyy-mm-dd hh:mm:ss.f...) in the default time zone. For example, a call
     * at 10:00:00 stores 10:01:30. It is called once the verification email has been sent.
     */
    public void addtimeInCurrentTime(){
        long millis=System.currentTimeMillis();
        java.sql.Timestamp date=new java.sql.Timestamp(millis);
        // Get calendar set to current date and time
        Calendar c = Calendar.getInstance();

        // Add 90 seconds to the calendar object
        c.setTimeInMillis(date.getTime());
        c.add(Calendar.SECOND, 90);

        // Put it back in the Timestamp object
        java.sql.Timestamp enddate = new Timestamp(c.getTime().getTime());

        sessionManager.setEmailTime(enddate.toString());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen. Returning true marks the event as handled.
        if (id == android.R.id.home) {
            finish();
            setScreenNavigationBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A zero inset removes the default gap between the navigation icon and the toolbar
        // content.
        toolbar.setContentInsetStartWithNavigation(0);

        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true); // show back button
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayUseLogoEnabled(false);
        // The up indicator is replaced with the app's spacing drawable; title, logo and home icon
        // are all hidden.
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

    }
    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();

    }
    /**
     * Sheet shown when the email already has an account. btn_one opens LoginActivity and finishes
     * this screen. btn_two dismisses the sheet and opens ForgotPasswordActivity while leaving this
     * screen on the back stack. Unlike the skip sheet, outside-touch cancelling is left unchanged
     * here.
     */
    public void twoButtonBottomSheetDialog(String title, String description, String btn1, String btn2) {

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView bottom_title = (TextView) view.findViewById(R.id.title);
        RelativeLayout cross=(RelativeLayout)view.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        TextView bottom_description = (TextView) view.findViewById(R.id.description);
        Button btn_one = (Button) view.findViewById(R.id.btn1);
        Button btn_two = (Button) view.findViewById(R.id.btn2);
        // Only the second button gets the denim background.
        btn_two.setBackgroundResource(R.drawable.button_denim);
        LinearLayout liner_double = (LinearLayout) view.findViewById(R.id.liner_double);
        RelativeLayout relative_single = (RelativeLayout) view.findViewById(R.id.relative_single);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetDialog.dismiss();
            }
        });

        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SignupActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(SignupActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
        if (title.equals("")) {
            bottom_title.setVisibility(View.GONE);
        } else {
            bottom_title.setText(title);
            bottom_title.setVisibility(View.VISIBLE);
        }

        if (description.equals("")) {
            bottom_description.setVisibility(View.GONE);
        } else {
            bottom_description.setText(description);
            bottom_description.setVisibility(View.VISIBLE);
        }
        relative_single.setVisibility(View.GONE);
        liner_double.setVisibility(View.VISIBLE);
        btn_one.setText(btn1);
        btn_two.setText(btn2);
    }
    /**
     * Creates the Firebase account. On success the progress bar stays visible because the chain
     * continues into sendEmailVerification. The listener is registered with the activity, so Play
     * Services removes it when the activity stops.
     */
    private void createAccount(final String email, final String password) {
        prBarListFragment.setVisibility(View.VISIBLE);
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Account created, store the credentials and send the verification email
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            // checkRecord later uses this session email as the Firestore lookup
                            // key, and pushDataToFiresStore writes it into the new user document.
                            sessionManager.setEmailID( email);
                            sessionManager.setPassword(password);
                            sendEmailVerification();


                        } else {
                            // If sign up fails, display a message to the user.
                            Log.w(TAG, "createUserWithEmail:failure", task.getException());
                            prBarListFragment.setVisibility(View.GONE);
                            // A collision means the email is already registered, so the user is
                            // offered login or password reset instead of the generic failure
                            // banner.
                            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                Log.w(TAG, "signInWithCredential:failure" + ((FirebaseAuthUserCollisionException) task.getException()).getEmail());
                                twoButtonBottomSheetDialog(getString(R.string.welcome_back),getString(R.string.welcome_msg), getResources().getString(R.string.login), getString(R.string.forgot_pass));

                            } else {
                                // Every other failure shows the banner with only the second
                                // message line filled in.
                                error_layout.setVisibility(View.VISIBLE);
                                erro_msg1.setVisibility(View.GONE);
                                erro_msg2.setText(getResources().getString(R.string.signup_auth_fail));
                            }
                        }

                    }
                });
    }
    /**
     * Stores the credentials in the session before the call. A verified user proceeds through
     * loginSuccess with provider "Email/Password"; an unverified one gets a new verification
     * email. Collision, invalid-user and invalid-credential failures each show an OK alert, and
     * other exceptions show nothing.
     */
    private void signIn(String email, String password) {
        prBarListFragment.setVisibility(View.VISIBLE);
        sessionManager.setEmailID( email);
        sessionManager.setPassword(password);

            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // Sign in success, update UI with the signed-in user's information
                                Log.d(TAG, "signInWithEmail:success");
                                FirebaseUser user = mAuth.getCurrentUser();
                                if (user != null) {
                                    if (user.isEmailVerified()) {
                                        loginSuccess(user,"Email/Password");
                                    } else {
                                        sendEmailVerification();
                                    }
                                }

                            } else {
                                // If sign in fails, display a message to the user.
                                Log.w(TAG, "signInWithEmail:failure", task.getException());
                                if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                    Log.w(TAG, "signInWithCredential:failure" + ((FirebaseAuthUserCollisionException) task.getException()).getEmail());
                                    Utils.showAlertOk(SignupActivity.this, "", getString(R.string.auth_provider_not_same_email), dialogOnClickListener);

                                } else if (task.getException() instanceof FirebaseAuthInvalidUserException) {
                                    FirebaseAuthInvalidUserException e = (FirebaseAuthInvalidUserException) task.getException();
                                    String e2 = e.getMessage();
                                    Utils.showAlertOk(SignupActivity.this, "", e2, dialogOnClickListener);
                                } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                    FirebaseAuthInvalidCredentialsException e = (FirebaseAuthInvalidCredentialsException) task.getException();
                                    String e2 = e.getMessage();
                                    Utils.showAlertOk(SignupActivity.this, "", e2, dialogOnClickListener);
                                }

                            }
                            boolean success =task.isSuccessful();
                            // Runs for both outcomes, even while work started by loginSuccess or
                            // sendEmailVerification may still be pending.
                            prBarListFragment.setVisibility(View.GONE);

                        }
                    });


    }
    /**
     * Signs in again with the given credentials; the only visible result is a toast on failure.
     * The progress bar is hidden either way.
     */
    private void signInForUpdateEmail(String email, String password) {
        prBarListFragment.setVisibility(View.VISIBLE);
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithEmail:success");


                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                            Toast.makeText(SignupActivity.this, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();

                        }
                        boolean success =task.isSuccessful();
                        prBarListFragment.setVisibility(View.GONE);

                    }
                });

    }
    /**
     * Requires a signed-in user, because getCurrentUser() is dereferenced directly. The progress
     * bar is hidden and the toast shown only when the update succeeds.
     */
    public void updateEmail(String EmailId) {
        prBarListFragment.setVisibility(View.VISIBLE);
        mAuth.getCurrentUser().updateEmail(EmailId).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(SignupActivity.this, "Email Successfully Updated ", Toast.LENGTH_SHORT).show();
                    prBarListFragment.setVisibility(View.GONE);
                }
            }
        });




    }
    /**
     * Sends Firebase's reset email. As in updateEmail, the toast and the hiding of the progress
     * bar happen only on success.
     */
    public void sendPasswordReset(String EmailId) {
        prBarListFragment.setVisibility(View.VISIBLE);
        mAuth.sendPasswordResetEmail(EmailId)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "Email sent.");
                            Toast.makeText(SignupActivity.this, "Password Successfully Updated ", Toast.LENGTH_SHORT).show();
                            prBarListFragment.setVisibility(View.GONE);

                        }
                    }
                });
    }
    /**
     * Copies both name fields and the provider label into the session. It then stores the UID of
     * the first entry in the user's provider list, which must not be empty. Next it marks
     * "LOGIN_CODE" = "login" in the "PREFS_NAME" preferences and, when online, continues to
     * checkRecord.
     */
    public void  loginSuccess(FirebaseUser user,String provider) {
        if (user != null) {
            sessionManager.setFirebaseFirstName(first_name.getText().toString());
            sessionManager.setFirebaseSurName(last_name.getText().toString());
            sessionManager.setFirebaseLoginType(provider);
            UserInfo profile = user.getProviderData().get(0);

            // UID specific to the provider
            String uid = profile.getUid();

            sessionManager.setFirebaseUserId(uid);
        }
        SharedPreferences settings = getSharedPreferences("PREFS_NAME",0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("LOGIN_CODE", "login");
        // commit writes the preference synchronously before checkRecord starts; its boolean result
        // is not checked.
        editor.commit();
        if(isOnline()) {
            checkRecord();
        }else {
            error_layout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Looks up users whose "email" equals the session email, under the collection path built from
     * FIREBASE_FOLDER_NAME + COLLECTION_PATH_USERS. No match creates a new record; each match
     * instead gets its names merged and its auth and app-type subcollections checked. If several
     * documents share the email, all three steps run for each of them. A failed query shows the
     * failure banner.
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
                                pushDataToFiresStore();
                            } else {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d(TAG, document.getId());
                                    updateName(document.getId());
                                    checkAUth(document.getId());
                                    checkAppType(document.getId());
                                }
                            }
                        } else {
                            showSignupFailure();
                        }
                    }
                });
    }
    /**
     * Merges only first_name and sur_name into the existing document; SetOptions.merge keeps all
     * other fields. A failure is only logged, and this method does not hide the progress bar it
     * shows.
     */
    private void updateName(String document) {
        prBarListFragment.setVisibility(View.VISIBLE);
        db = FirebaseFirestore.getInstance();
        Map<String, Object> UpdateAtNumber = new HashMap<>();
        UpdateAtNumber.put("first_name",sessionManager.getFirebaseFirstName());
        UpdateAtNumber.put("sur_name",sessionManager.getFirebaseSurName());
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(document)
                .set(UpdateAtNumber, SetOptions.merge())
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
     * Searches the user's auth subcollection for a record whose auth_provider matches the session
     * login type. The document ID is saved to the session before the query because
     * addNewDataPushOnFirestore reads it from there.
     */
    private void checkAUth(String s) {
        CollectionReference authCollection = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).
                document(s).
                collection(Constants.COLLECTION_PATH_AUTH);
        Query query = authCollection.whereEqualTo("auth_provider",sessionManager.getFirebaseLoginType());
        sessionManager.setDocumentID(s);
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // No matching provider record means addAuth creates one, and addAuth's success
                    // callback then continues to the verification screen.
                    if (task.getResult().isEmpty()) {
                        addAuth(s);
                    } else {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            Log.d(TAG, document.getId());
                            Map<String, Object> auth = new HashMap<>();
                            auth.put("user_uid", sessionManager.getFirebaseId());
                            // The user_uid merge is not awaited: the country update and navigation
                            // run immediately after the write is issued.
                            authCollection.document(document.getId()).set(auth, SetOptions.merge());
                            addNewDataPushOnFirestore();
                            startEmailVerificationActivity();
                        }
                    }
                } else {
                    showSignupFailure();
                }
            }
        });
        // Runs as soon as the query is issued, before its result arrives.
        prBarListFragment.setVisibility(View.GONE);
    }
    private void pushDataToFiresStore() {

        String dateStr="";
        // Formatter for the "dd MMM yyyy" representation of the date
        DateFormat df = new SimpleDateFormat("dd MMM yyyy");

        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        dateStr=reportDate;

        Map<String, Object> user = new HashMap<>();
        user.put("first_name", sessionManager.getFirebaseFirstName());
        user.put("sur_name", sessionManager.getFirebaseSurName());
        user.put("email", sessionManager.getEmailID());
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                        documentID=documentReference.getId();
                        sessionManager.setDocumentID(documentID);
                        addAppType(documentID);
                        addAuth(documentID);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);
                        showSignupFailure();
                    }
                });

    }
    /**
     * Looks for an app-type record whose package_name equals this app's package. None found means
     * addAppType adds one. Otherwise each match's ID is written to the session in turn, so with
     * several matches the last one wins. A failed query takes no action.
     */
    private void checkAppType(String s) {

        Query query = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).
                document(s).
                collection(Constants.COLLECTION_PATH_APP_TYPE).
                whereEqualTo("package_name", getApplicationContext().getPackageName());
        sessionManager.setDocumentID(s);
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    if (task.getResult().isEmpty()) {
                        addAppType(s);
                    } else {
                        String id = "";
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            id = document.getId();
                            sessionManager.setAppTypeDocumentID(document.getId());
                        }
                        Log.v("APP_TYPE_ID_RECORD EXISTS", "Added app type record " + id);
                    }
                }
            }
        });
    }
    /**
     * Adds an app-type subdocument with this app's package name, the session Firebase ID and
     * Constants.DEFAULT_APP_COUNTRY, then stores the generated ID in the session. Failure is only
     * logged and does not stop sign-up.
     */
    public void addAppType(String documentID) {
        Map<String, Object> appType = new HashMap<>();
        appType.put("package_name", getApplicationContext().getPackageName());
        appType.put("user_uid" ,sessionManager.getFirebaseId());
        appType.put("country_name", Constants.DEFAULT_APP_COUNTRY);
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID).
                collection(Constants.COLLECTION_PATH_APP_TYPE)
                .add(appType)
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
     * Adds an auth subdocument recording the provider and the session Firebase ID. Success runs
     * the country update and opens the verification screen, while failure shows the banner. The
     * progress bar is hidden right after the write is issued, not when it completes.
     */
    public void addAuth(String documentID) {
        Map<String, Object> appType = new HashMap<>();
        appType.put("auth_provider", sessionManager.getFirebaseLoginType());
        appType.put("user_uid", sessionManager.getFirebaseId());
        db.collection(Constants.FIREBASE_FOLDER_NAME +Constants.COLLECTION_PATH_USERS).document(documentID).
                collection(Constants.COLLECTION_PATH_AUTH)
                .add(appType)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                        addNewDataPushOnFirestore();
                        startEmailVerificationActivity();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error adding document", e);
                        showSignupFailure();
                    }
                });
        prBarListFragment.setVisibility(View.GONE);

    }
    /**
     * Tells the next screen it was reached from sign-up, and finishes this one so that back does
     * not return to the form.
     */
    private void startEmailVerificationActivity() {
        Intent intent = new Intent(SignupActivity.this, EmailVerificationActivity.class);
        intent.putExtra("verification_page", "signup");
        startActivity(intent);
        finish();
    }
    private void signOut() {
        mAuth.signOut();
    }
    /**
     * Hides the progress bar and shows the banner with only the second line, set to the sign-up
     * failure text.
     */
    private void showSignupFailure() {
        prBarListFragment.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        erro_msg1.setVisibility(View.GONE);
        erro_msg2.setText(getResources().getString(R.string.signup_auth_fail));
    }

    /**
     * Expects a signed-in user, which createAccount and signIn provide before calling this. On
     * success the 90-second time is recorded before loginSuccess continues the chain; on failure
     * the banner is shown.
     */
    private void sendEmailVerification() {
        // Send verification email
        final FirebaseUser user = mAuth.getCurrentUser();
        // Sets the language of Firebase's emails from the device locale; for example, en_AU gives
        // the tag "en-AU".
        mAuth.setLanguageCode(getCurrentLocale(this).toLanguageTag());
        user.sendEmailVerification()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            SignupActivity.this.addtimeInCurrentTime();
                            loginSuccess(user,"Email/Password");
                        } else {
                            Log.e(TAG, "sendEmailVerification", task.getException());
                            showSignupFailure();
                        }
                    }
                });
    }
    /**
     * On API 24 and later the first entry of the configured locale list is used; older versions
     * use the single configuration locale.
     */
    Locale getCurrentLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }
    /**
     * Online means an active network exists and reports being both connected and available. With
     * no active network, null is returned and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }
    /**
     * Left empty; every view in this screen registers its own anonymous listener instead.
     */
    @Override
    public void onClick(View view) {

    }



    private void addNewDataPushOnFirestore() {
        if (!sessionManager.getDocumentID().equals("")){
            if (sessionManager.getLogoutKey().equals("FSlogout")){
                if (!sessionManager.getLastUserID().equalsIgnoreCase(sessionManager.getFirebaseUserEmail())){

                    db = FirebaseFirestore.getInstance();
                    Map<String, Object> UpdateAtNumber = new HashMap<>();
                    UpdateAtNumber.put("country_name",sessionManager.getCountryCode());
                    db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(sessionManager.getDocumentID())
                            .set(UpdateAtNumber, SetOptions.merge())
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    com.dalrodor.foodswitch.util.Log.d("Status", "SuccessUpdate");
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.e("exception", e.getMessage());
                                }
                            });

                }

            }else if (sessionManager.getLogoutKey().equals("SKIP_LOGIN")) {


                db = FirebaseFirestore.getInstance();
                Map<String, Object> UpdateAtNumber = new HashMap<>();
                UpdateAtNumber.put("country_name", sessionManager.getCountryCode());
                db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(sessionManager.getDocumentID())
                        .set(UpdateAtNumber, SetOptions.merge())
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
        }
    }
}
