/*
 * Runs the sign-in screen and chains the asynchronous steps that follow a sign-in. Facebook,
 * Google and Apple all end in signedIn, which saves the provider and name parts to the session. If
 * the user has an e-mail address, checkRecord finds or creates the users document by that address,
 * and checkSubDocs makes sure it has an auth document for this provider and an app_type document
 * for this package. loggedIn then logs the event, and startDBDownloadActivity opens the terms
 * screen or the database loading screen and finishes. Every failure in the chain goes to
 * showError, and each step reads what the previous one stored in sessionManager.
 */
package com.dalrodor.foodswitch.activity.firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.PrivacyPolicy;
import com.dalrodor.foodswitch.activity.TermsOfUseAU;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.databinding.FirebaseAthenticationLoginBinding;
import com.dalrodor.foodswitch.databinding.FirebaseAthenticationLoginSmallScreenBinding;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in choice: e-mail (sign up or log in), Google, Facebook or Apple, or skip when registration is
 * optional. A social sign-in without an e-mail address goes on to MissingSignupActivity.
 */
public class FireBaseAuthActivity extends BaseActionBar {

    private static final String TAG = "FireBaseAuthActivity";
    /** Finished by HostActivity once the user gets there. */
    public static FireBaseAuthActivity fireBaseAuthActivity;

    private FirebaseAuth mAuth;
    private FirebaseFirestore db;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SessionManager sessionManager;
    /**
     * Created in initviews; it receives the Facebook login result only through onActivityResult.
     */
    private CallbackManager mCallbackManager;
    private ProgressBar prBarListFragment;
    private RelativeLayout error_layout;
    private TextView erro_msg1, erro_msg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fireBaseAuthActivity = this;
        Point size = new Point();
        // The size is in pixels, so the layout choice below depends on resolution, not on physical
        // size.
        getWindowManager().getDefaultDisplay().getSize(size);
        // Heights of 1920 px or less get the small-screen layout, as in PurchaseFragment.
        if (size.y <= 1920) {
            setContentView(FirebaseAthenticationLoginSmallScreenBinding.inflate(getLayoutInflater()).getRoot());
        } else {
            setContentView(FirebaseAthenticationLoginBinding.inflate(getLayoutInflater()).getRoot());
        }
        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Set before initviews, because the skip button's visibility and every listener read
        // sessionManager.
        sessionManager = getUserSessionManager();
        initviews();
    }

    private void initviews() {
        prBarListFragment = findViewById(R.id.prBarListFragment);
        error_layout = findViewById(R.id.error);
        erro_msg1 = findViewById(R.id.erro_msg1);
        erro_msg2 = findViewById(R.id.erro_msg2);
        TextView terms = findViewById(R.id.terms);
        TextView privacy = findViewById(R.id.privacy);
        TextView skip = findViewById(R.id.skip);
        terms.setText(R.string.terms_of_use);
        privacy.setText(R.string.privacy_policy);
        ((TextView) findViewById(R.id.connect_with_email)).setText(R.string.continue_with_email);
        ((TextView) findViewById(R.id.already)).setText(R.string.already_have_account);
        terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.connect_with_email).setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
        findViewById(R.id.already).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.google_login).setOnClickListener(v -> signInWithProvider("google.com", "Google"));
        findViewById(R.id.apple_login).setOnClickListener(v -> signInWithProvider("apple.com", "Apple"));
        findViewById(R.id.cancel_image).setOnClickListener(v -> error_layout.setVisibility(View.GONE));

        final LoginButton loginButton = findViewById(R.id.buttonFacebookLogin);
        mCallbackManager = CallbackManager.Factory.create();
        loginButton.setPermissions(Arrays.asList("email", "public_profile"));
        loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token is saved to the session only after Firebase accepts the credential
                // built from it.
                String token = loginResult.getAccessToken().getToken();
                prBarListFragment.setVisibility(View.VISIBLE);
                mAuth.signInWithCredential(FacebookAuthProvider.getCredential(token))
                        .addOnCompleteListener(FireBaseAuthActivity.this, task -> {
                            if (task.isSuccessful()) {
                                sessionManager.setFacebookToken(token);
                            }
                            signedIn(task, "Facebook");
                        });
            }

            // A cancel changes nothing, and no progress bar is showing yet because only onSuccess
            // shows it.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showError(R.string.login_auth_fail);
            }
        });
        findViewById(R.id.fb_login).setOnClickListener(v -> loginButton.performClick());

        // Skip is shown only when the registration setting equals "optional", ignoring case.
        skip.setVisibility(sessionManager.getFirebaseReg().equalsIgnoreCase("optional") ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("method", "Anonymous");
            mFirebaseAnalytics.logEvent("login", bundle);
            // An empty document id marks a user without a users document before the app moves on.
            sessionManager.setDocumentID("");
            startDBDownloadActivity();
        });

        terms.setOnClickListener(v -> {
            Intent intent = new Intent(this, TermsOfUseAU.class);
            intent.putExtra("FROM", "TOU_TEXT");
            startActivity(intent);
        });
        privacy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyPolicy.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without forwarding the result, the Facebook callback registered in initviews would never
        // fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** Google and Apple: the provider's sign-in page, whose ID token is kept for re-authentication. */
    private void signInWithProvider(String providerId, final String loginType) {
        // When offline, the error panel is shown as it stands, without showError, so its messages
        // are whatever it last held.
        if (!Utils.isOnline(this)) {
            error_layout.setVisibility(View.VISIBLE);
            return;
        }
        prBarListFragment.setVisibility(View.VISIBLE);
        mAuth.startActivityForSignInWithProvider(this, OAuthProvider.newBuilder(providerId).build())
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // The credential is cast to OAuthCredential to get the provider's ID
                        // token.
                        String idToken = ((OAuthCredential) task.getResult().getCredential()).getIdToken();
                        // Any loginType other than "Google" is stored as the Apple token.
                        if (loginType.equals("Google")) {
                            sessionManager.setGoogleToken(idToken);
                        } else {
                            sessionManager.setAppleIDTokan(idToken);
                        }
                    }
                    signedIn(task, loginType);
                });
    }

    private void signedIn(Task<AuthResult> task, String loginType) {
        if (!task.isSuccessful()) {
            Log.w(TAG, "signInWithCredential:failure", task.getException());
            // A collision exception, an account that already exists with different credentials,
            // gets its own message, and any other failure gets the generic one.
            showError(task.getException() instanceof FirebaseAuthUserCollisionException
                    ? R.string.auth_provider_not_same_email : R.string.login_auth_fail);
            return;
        }
        FirebaseUser user = task.getResult().getUser();
        String name = user.getDisplayName() == null ? "" : user.getDisplayName();
        sessionManager.setFirebaseLoginType(loginType);
        sessionManager.setFirebaseUserName(name);
        // The uid comes from the first provider entry, not from the Firebase user.
        sessionManager.setFirebaseUserId(user.getProviderData().get(0).getUid());
        // The name is split at the first space: "Alex Lee Brown" gives first name "Alex" and
        // surname "Lee Brown", while "Alex" gives an empty surname.
        int space = name.indexOf(' ');
        sessionManager.setFirebaseFirstName(space < 0 ? name : name.substring(0, space));
        sessionManager.setFirebaseSurName(space < 0 ? "" : name.substring(space + 1));
        // Without an e-mail address the flow stops here and this activity stays open behind
        // MissingSignupActivity.
        if (user.getEmail() == null || user.getEmail().equals("")) {
            prBarListFragment.setVisibility(View.GONE);
            startActivity(new Intent(this, MissingSignupActivity.class));
            return;
        }
        // The address is lowercased so that the equality query in checkRecord matches the stored
        // form.
        sessionManager.setFirebaseUserEmail(user.getEmail().toLowerCase());
        SharedPreferences.Editor editor = getSharedPreferences("PREFS_NAME", MODE_PRIVATE).edit();
        editor.putString("LOGIN_CODE", "login");
        // commit writes the preference synchronously before the Firestore lookup starts.
        editor.commit();
        checkRecord();
    }

    /** The user's users doc (made if missing) with its auth doc for this provider and its app_type doc. */
    private void checkRecord() {
        final CollectionReference users = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS);
        users.whereEqualTo("email", sessionManager.getFirebaseUserEmail()).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                showError(R.string.login_auth_fail);
            } else if (task.getResult().isEmpty()) {
                Map<String, Object> user = new HashMap<>();
                user.put("first_name", sessionManager.getFirebaseFirstName());
                user.put("sur_name", sessionManager.getFirebaseSurName());
                user.put("email", sessionManager.getFirebaseUserEmail());
                users.add(user).addOnSuccessListener(ref -> checkSubDocs(ref.getId()))
                        .addOnFailureListener(e -> showError(R.string.login_auth_fail));
            } else {
                // If several users share the address, the first one returned is used.
                QueryDocumentSnapshot document = task.getResult().iterator().next();
                // The stored names replace the ones taken from the provider when the document has
                // a first name.
                if (document.getString("first_name") != null) {
                    sessionManager.setFirebaseFirstName(document.getString("first_name"));
                    sessionManager.setFirebaseSurName(document.getString("sur_name"));
                }
                checkSubDocs(document.getId());
            }
        });
    }

    private void checkSubDocs(final String documentID) {
        // The document id is saved first so that later screens have it even while the sub-document
        // checks are still running.
        sessionManager.setDocumentID(documentID);
        CollectionReference auths = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID)
                .collection(Constants.COLLECTION_PATH_AUTH);
        CollectionReference appTypes = db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS).document(documentID)
                .collection(Constants.COLLECTION_PATH_APP_TYPE);
        // The auth document is added without waiting, so a failed add does not stop sign-in, and
        // the app_type check is nested to run only after the auth query succeeds.
        auths.whereEqualTo("auth_provider", sessionManager.getFirebaseLoginType()).get().addOnSuccessListener(found -> {
            if (found.isEmpty()) {
                Map<String, Object> auth = new HashMap<>();
                auth.put("auth_provider", sessionManager.getFirebaseLoginType());
                auth.put("user_uid", sessionManager.getFirebaseId());
                auths.add(auth);
            }
            appTypes.whereEqualTo("package_name", getPackageName()).get().addOnSuccessListener(types -> {
                if (types.isEmpty()) {
                    Map<String, Object> appType = new HashMap<>();
                    appType.put("package_name", getPackageName());
                    appType.put("user_uid", sessionManager.getFirebaseId());
                    appType.put("country_name", Constants.DEFAULT_APP_COUNTRY);
                    appTypes.add(appType).addOnSuccessListener(ref -> {
                        sessionManager.setAppTypeDocumentID(ref.getId());
                        loggedIn();
                    }).addOnFailureListener(e -> showError(R.string.login_auth_fail));
                } else {
                    // With more than one matching app_type document, the first one's id is kept.
                    sessionManager.setAppTypeDocumentID(types.getDocuments().get(0).getId());
                    loggedIn();
                }
            }).addOnFailureListener(e -> showError(R.string.login_auth_fail));
        }).addOnFailureListener(e -> showError(R.string.login_auth_fail));
    }

    private void loggedIn() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, sessionManager.getFirebaseLoginType());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        prBarListFragment.setVisibility(View.GONE);
        startDBDownloadActivity();
    }

    private void startDBDownloadActivity() {
        // If the user accepted the terms before they were last updated, the terms screen comes
        // first.
        if (sessionManager.getTerms_accepted_date() < Constants.terms_updated_date) {
            startActivity(new Intent(this, TermsOfUseAU.class));
        } else {
            startActivity(new Intent(this, WaitForDBLoadingActivity.class));
        }
        // Finishing keeps back navigation from returning to sign-in.
        finish();
    }

    /**
     * Hides the progress bar and the first message line, and shows only the given message in the
     * error panel.
     */
    private void showError(int message) {
        prBarListFragment.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        erro_msg1.setVisibility(View.GONE);
        erro_msg2.setText(message);
    }
}
