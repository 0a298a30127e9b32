/*
 * Shows the signed-in user's profile and lets them change their name and password, read the terms
 * and privacy pages, log out, or delete their account. Fields are filled from the SessionManager.
 * The update button resets and recomputes the validation flags, then the Firestore name write and
 * the Firebase Authentication password change run on their own but share one progress bar. Account
 * deletion is a chain of asynchronous steps, each started from the previous step's callback: the
 * user or app-type document, then recents, purchase records and HUO documents, then
 * re-authentication, deletion of the auth user and logout. On resume the fragment may also start
 * the in-app review flow, with a rating dialog as fallback.
 */
package com.dalrodor.foodswitch.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.PrivacyPolicy;
import com.dalrodor.foodswitch.activity.TermsOfUseAU;
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host must be a HostActivity: its session manager supplies every stored profile value, login
 * type, password, token and Firestore document ID used here.
 */
public class ProfileFragment extends BaseFragment {

    private SessionManager sessionManager;
    Button btn_update, btn_logout;
    private ProgressBar prBarListFragment;
    TextView terms, privacy;
    ImageView cancel_image, eye_icon_current, new_eye_icon, confirm_eye_icon;
    RelativeLayout error_layout, current_password_layout, new_password_layout, confirm_password_layout, first_name_layout, last_name_layout;
    EditText password_current, new_password, confirm_password, email_address, first_name, last_name;
    TextView invalid_password_current, new_invalid_password, confirm_invalid_password, invalid_fname, invalid_lname, erro_msg1, erro_msg2, update_pass, account_deletion;
    /**
     * Validation results written by the *Validation methods on each update click. The click
     * handler, updatePassword and the updateName callbacks all read them, so a later click can
     * change what an earlier callback sees.
     */
    boolean vaidation_first = false, vaidation_second = false, vaidation_email = false, vaidation_pass = false, vaidation_pass_new = false, vaidation_pass_confirm = false;
    FirebaseFirestore db;
    String documentID;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseAuth mAuth;
    /**
     * Created lazily by showProgressDialog on its first call and reused after that.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Created in initviews. launchinAppReview uses it to request the review flow and stores the
     * returned ReviewInfo in reviewInfo.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo;
    /**
     * Captured in onAttach because launchReviewFlow needs an Activity rather than a plain Context.
     */
    Activity mActivity;


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(
                R.layout.fragment_profile, container,
                false);

        // Must be set before onResume, which uses it to log the screen view.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        initviews(view);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true);


        return view;
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // onAttach gets a Context. It is kept only when it is an Activity; otherwise mActivity
        // stays null.
        if (activity instanceof Activity) {
            this.mActivity = (Activity) activity;
        }
    }

    /**
     * Binds every view, prepares the review manager and session manager, then fills the fields and
     * attaches listeners. The cast to HostActivity throws ClassCastException if the fragment is
     * hosted by any other activity.
     */
    private void initviews(View v) {
        manager = ReviewManagerFactory.create(getActivity());
        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();
        btn_update = (Button) v.findViewById(R.id.btn_update);
        btn_logout = (Button) v.findViewById(R.id.btn_logout);
        terms = (TextView) v.findViewById(R.id.terms);
        privacy = (TextView) v.findViewById(R.id.privacy);
        prBarListFragment = (ProgressBar) v.findViewById(R.id.prBarListFragment);
        cancel_image = (ImageView) v.findViewById(R.id.cancel_image);
        error_layout = (RelativeLayout) v.findViewById(R.id.error);
        eye_icon_current = (ImageView) v.findViewById(R.id.eye_icon_current);
        new_eye_icon = (ImageView) v.findViewById(R.id.new_eye_icon);
        confirm_eye_icon = (ImageView) v.findViewById(R.id.confirm_eye_icon);
        password_current = (EditText) v.findViewById(R.id.password_current);
        new_password = (EditText) v.findViewById(R.id.new_password);
        confirm_password = (EditText) v.findViewById(R.id.confirm_password);
        invalid_password_current = (TextView) v.findViewById(R.id.invalid_password_current);
        new_invalid_password = (TextView) v.findViewById(R.id.new_invalid_password);
        confirm_invalid_password = (TextView) v.findViewById(R.id.confirm_invalid_password);
        current_password_layout = (RelativeLayout) v.findViewById(R.id.current_password_layout);
        new_password_layout = (RelativeLayout) v.findViewById(R.id.new_password_layout);
        confirm_password_layout = (RelativeLayout) v.findViewById(R.id.confirm_password_layout);
        email_address = (EditText) v.findViewById(R.id.email_address);
        first_name = (EditText) v.findViewById(R.id.first_name);
        invalid_fname = (TextView) v.findViewById(R.id.invalid_first_name);
        first_name_layout = (RelativeLayout) v.findViewById(R.id.first_name_layout);
        last_name = (EditText) v.findViewById(R.id.last_name);
        invalid_lname = (TextView) v.findViewById(R.id.invalid_last_name);
        last_name_layout = (RelativeLayout) v.findViewById(R.id.last_name_layout);
        erro_msg2 = (TextView) v.findViewById(R.id.erro_msg2);
        erro_msg1 = (TextView) v.findViewById(R.id.erro_msg1);
        update_pass = (TextView) v.findViewById(R.id.update_pass);
        account_deletion = (TextView) v.findViewById(R.id.account_deletion);

        // A tag of "show" means the field is masked and the next tap will reveal it. The eye-icon
        // handlers read and flip this tag, so each icon must start as "show".
        eye_icon_current.setTag("show");
        new_eye_icon.setTag("show");
        confirm_eye_icon.setTag("show");
        // The underline flag is OR-ed into the existing paint flags so that the other text flags
        // are kept.
        terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        account_deletion.setPaintFlags(account_deletion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Fields are filled before the click and text listeners are attached.
        setData();
        eventClickListeners();

    }

    /**
     * Copies name and email from the session into the fields. An empty stored value leaves that
     * field as the layout defines it.
     */
    private void setData() {
        if (!sessionManager.getFirebaseFirstName().equals("")) {
            first_name.setText(sessionManager.getFirebaseFirstName());
        }
        if (!sessionManager.getFirebaseSurName().equals("")) {
            last_name.setText(sessionManager.getFirebaseSurName());
        }
        if (!sessionManager.getFirebaseUserEmail().equals("")) {
            email_address.setText(sessionManager.getFirebaseUserEmail());
        }

        // The match is exact and case-sensitive. Any other login type, including an empty string,
        // hides the three password rows and the update_pass label, so that user can only change
        // their name.
        if (sessionManager.getFirebaseLoginType().equals("Email/Password")) {
            current_password_layout.setVisibility(View.VISIBLE);
            new_password_layout.setVisibility(View.VISIBLE);
            confirm_password_layout.setVisibility(View.VISIBLE);
            update_pass.setVisibility(View.VISIBLE);
        } else {
            current_password_layout.setVisibility(View.GONE);
            new_password_layout.setVisibility(View.GONE);
            confirm_password_layout.setVisibility(View.GONE);
            update_pass.setVisibility(View.GONE);
        }
    }

    private void eventClickListeners() {
        btn_update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The flags are reset on every click so that a pass from an earlier click cannot
                // authorise a write now. vaidation_email is not reset here.
                vaidation_first = false;
                vaidation_second = false;
                vaidation_pass = false;
                vaidation_pass_new = false;
                vaidation_pass_confirm = false;

                // All five checks always run, with no short-circuit, so every invalid field gets
                // its red background and message in the same pass.
                firstNameValidation();
                lastNameValidation();
                currentPassValidation();
                newPassValidation();
                confirmPassValidation();

                // The name is written only when both names are valid and at least one trimmed
                // value differs from the session. For example, session "Ann"/"Lee" with fields "
                // Ann " and "Lee" trims to equal values, so nothing is written.
                if (vaidation_first && vaidation_second) {
                    if (!sessionManager.getFirebaseFirstName().equals(first_name.getText().toString().trim()) || !sessionManager.getFirebaseSurName().equals(last_name.getText().toString().trim())) {
                        updateName(first_name.getText().toString().trim(), last_name.getText().toString().trim());
                    }
                }

                // A password change needs all three password flags. When offline, the error banner
                // is shown with whatever text it already holds, and no request is made.
                if (vaidation_pass && vaidation_pass_new && vaidation_pass_confirm) {
                    if (Utils.isOnline(getActivity())) {
                        updatePassword(confirm_password.getText().toString().trim());
                    } else {
                        error_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        btn_logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                logout();
            }
        });

        eye_icon_current.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Swaps between revealed and masked text and flips the tag. The selection is then
                // set to the end of the text so the cursor stays after the last character once the
                // transformation changes.
                if (eye_icon_current.getTag().toString().equalsIgnoreCase("show")) {
                    password_current.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye_icon_current.setTag("hide");
                    password_current.setSelection(password_current.getText().length());
                } else {
                    eye_icon_current.setTag("show");
                    password_current.setTransformationMethod(new PasswordTransformationMethod());
                    password_current.setSelection(password_current.getText().length());
                }
            }
        });

        // Same reveal/mask toggle as the current-password icon, applied to the new-password field.
        new_eye_icon.setOnClickListener(new View.OnClickListener() {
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

        // Same reveal/mask toggle, applied to the confirm-password field.
        confirm_eye_icon.setOnClickListener(new View.OnClickListener() {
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
        terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If USER_REGISTRATION is neither "YES" nor "optional" (ignoring case), the
                // generic terms page opens. Otherwise the default locale decides: "en_AU" opens
                // TermsOfUseAU and any other locale opens the generic page. For example,
                // registration "yes" with locale en_AU opens TermsOfUseAU.
                if (!(Constants.USER_REGISTRATION.equalsIgnoreCase("YES")) && !(Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))) {
                    Intent mIntent = new Intent(getActivity(), TermsOfUseActivity.class);
                    Bundle bundle = new Bundle();
                    // The generic terms activity gets a "FROM_MORE" extra whose key and value are
                    // the same string.
                    bundle.putString("FROM_MORE", "FROM_MORE");
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } else if (Locale.getDefault().toString().equalsIgnoreCase("en_AU")) {
                    Intent mIntent = new Intent(getActivity(), TermsOfUseAU.class);
                    Bundle bundle = new Bundle();
                    // The Australian terms activity gets a "FROM" extra with the value "TOU_TEXT"
                    // instead.
                    bundle.putString("FROM", "TOU_TEXT");
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(getActivity(), TermsOfUseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_MORE", "FROM_MORE");
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                }

            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), PrivacyPolicy.class);
                startActivity(mIntent);

            }
        });


        // Any edit clears this field's error message and restores the normal background set by
        // currentPassValidation. Only onTextChanged does work here.
        password_current.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence cs, final int arg1,
                                      final int arg2, final int arg3) {
                invalid_password_current.setVisibility(View.GONE);
                current_password_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void beforeTextChanged(final CharSequence arg0,
                                          final int arg1, final int arg2, final int arg3) {
                // ignored
            }

            @Override
            public void afterTextChanged(final Editable arg0) {
                // ignored
            }
        });

        // Clears the new-password error state on any edit, in the same way as the current-password
        // watcher.
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence cs, final int arg1,
                                      final int arg2, final int arg3) {
                new_invalid_password.setVisibility(View.GONE);
                new_password_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void beforeTextChanged(final CharSequence arg0,
                                          final int arg1, final int arg2, final int arg3) {
                // ignored
            }

            @Override
            public void afterTextChanged(final Editable arg0) {
                // ignored
            }
        });

        // Clears the confirm-password error state on any edit.
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence cs, final int arg1,
                                      final int arg2, final int arg3) {
                confirm_invalid_password.setVisibility(View.GONE);
                confirm_password_layout.setBackgroundResource(R.drawable.user_input_bg);
            }

            @Override
            public void beforeTextChanged(final CharSequence arg0,
                                          final int arg1, final int arg2, final int arg3) {
                // ignored
            }

            @Override
            public void afterTextChanged(final Editable arg0) {
                // ignored
            }
        });

        // The cross only hides the banner. Its text and background stay as they were until the
        // next message replaces them.
        cancel_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                error_layout.setVisibility(View.GONE);
            }
        });

        account_deletion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog's first button ("Yes") starts the deletion chain; "No" and the cross
                // only close the dialog.
                accountDeleteDialog("Account Deletion", "Do you want to delete your account permanently?", "Yes", "No");
            }
        });
    }

    /**
     * First step of deletion. It reads the app-type subcollection under the user's document and
     * collects each entry's package_name. If this app's package is listed and it is the only
     * entry, the whole user document is deleted; otherwise only this app's entry is deleted. For
     * example, entries for this package and one other give size 2, which leads to
     * deleteUserPackageData.
     */
    private void identifyUsersData() {
        String documentPathUsers = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;
        FirebaseFirestore.getInstance().collection(documentPathUsers)
                .document(sessionManager.getDocumentID()).collection(Constants.COLLECTION_PATH_APP_TYPE).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            List<String> array = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // A document without a package_name field adds null to the list,
                                // which still counts toward the size check below.
                                String package_name = document.getString("package_name");
                                array.add(package_name);
                            }
                            // When this app's package is not in the list, neither delete runs.
                            if (array.contains(getActivity().getPackageName())) {
                                if (array.size() <= 1) {
                                    deleteUserData();
                                } else {
                                    deleteUserPackageData();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the user's top-level document. On success the chain goes on to the recents; on
     * failure the progress bar is hidden and nothing more runs.
     */
    private void deleteUserData() {
        Log.d("APP PATH ID: ", "" + sessionManager.getAppTypeDocumentID());
        String documentPathUsers = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;
        FirebaseFirestore.getInstance().collection(documentPathUsers)
                .document(sessionManager.getDocumentID())
                .delete()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            deleteRecentsData();
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Deletes only the app-type entry whose ID is stored in the session, and leaves the user
     * document for the other apps listed there. On success the chain goes on to deleteRecentsData,
     * the same next step as deleteUserData.
     */
    private void deleteUserPackageData() {
        Log.d("APP PATH ID: ", "" + sessionManager.getAppTypeDocumentID());
        String documentPathUsers = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;
        FirebaseFirestore.getInstance().collection(documentPathUsers)
                .document(sessionManager.getDocumentID())
                .collection(Constants.COLLECTION_PATH_APP_TYPE)
                .document(sessionManager.getAppTypeDocumentID())
                .delete()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            deleteRecentsData();
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Finds every recents document with this user ID and this package name and deletes them all in
     * one WriteBatch, so they are removed together. With no matches, the batch holds no deletes
     * but is still committed.
     */
    private void deleteRecentsData() {
        String recentDocumentPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS;
        FirebaseFirestore.getInstance().collection(recentDocumentPath)
                .whereEqualTo("user_id", sessionManager.getDocumentID())
                .whereEqualTo("package_name", getActivity().getPackageName())
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        for (DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                            batch.delete(doc.getReference());
                        }
                        // The chain goes on to purchase records only after the commit succeeds. If
                        // the query or the commit fails, the progress bar is hidden and the chain
                        // stops, but the user document deleted earlier stays deleted.
                        batch.commit().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                deletePurchasesData();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                prBarListFragment.setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        prBarListFragment.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Batch-deletes purchase records filtered the same way as the recents. Unlike the recents
     * step, every outcome (query failure, commit failure or success) goes on to deleteHUOData, so
     * a failure here does not stop the later steps.
     */
    private void deletePurchasesData() {
        String purchasesDocumentPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        FirebaseFirestore.getInstance().collection(purchasesDocumentPath)
                .whereEqualTo("user_id", sessionManager.getDocumentID())
                .whereEqualTo("package_name", getActivity().getPackageName())
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        for (DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                            batch.delete(doc.getReference());
                        }
                        batch.commit().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                // The bar is hidden here even though the HUO and auth steps are
                                // still running.
                                prBarListFragment.setVisibility(View.GONE);
                                deleteHUOData();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                deleteHUOData();
                                prBarListFragment.setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        deleteHUOData();
                        prBarListFragment.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Batch-deletes HUO documents for this user and package. Each success and failure path goes on
     * to deleteuser, so the auth account is always attempted once this step finishes.
     */
    private void deleteHUOData() {
        String HUODocumentPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_HUO;
        FirebaseFirestore.getInstance().collection(HUODocumentPath)
                .whereEqualTo("user_id", sessionManager.getDocumentID())
                .whereEqualTo("package_name", getActivity().getPackageName())
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        for (DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                            batch.delete(doc.getReference());
                        }
                        batch.commit().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                prBarListFragment.setVisibility(View.GONE);
                                deleteuser();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                prBarListFragment.setVisibility(View.GONE);
                                deleteuser();
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        prBarListFragment.setVisibility(View.GONE);
                        deleteuser();
                    }
                });
    }

    /**
     * Last step. It builds a credential that matches the stored login type (compared ignoring
     * case), re-authenticates the current user with it, then deletes the auth user. Firebase
     * requires a recent sign-in before delete. With no signed-in user nothing happens. Any
     * exception while building the credential shows the generic error toast.
     */
    private void deleteuser() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            try {
                AuthCredential authCredential;
                if (sessionManager.getFirebaseLoginType().equalsIgnoreCase("Google")) {
                    // Google credential built from the stored ID token, with no access token.
                    authCredential = GoogleAuthProvider.getCredential(sessionManager.getGoogleTokan(), null);

                } else if (sessionManager.getFirebaseLoginType().equalsIgnoreCase("Facebook")) {
                    // Facebook credential built from the stored access token.
                    authCredential = FacebookAuthProvider.getCredential(sessionManager.getFacebookTokan());

                } else if (sessionManager.getFirebaseLoginType().equalsIgnoreCase("Apple")) {
                    // Apple sign-in goes through the generic OAuth provider, using the stored ID
                    // token and no raw nonce.
                    authCredential = OAuthProvider.newCredentialBuilder("apple.com")
                            .setIdTokenWithRawNonce(sessionManager.getAppleIDTokan(), null)
                            .build();
                } else {
                    // Every other login type, including "Email/Password", re-authenticates with
                    // the account email and the password kept in the session.
                    authCredential = EmailAuthProvider.getCredential(user.getEmail(), sessionManager.getPassword());
                }
                user.reauthenticate(authCredential)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task1) {
                                user.delete()
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    prBarListFragment.setVisibility(View.GONE);
                                                    // logout clears the session, starts the auth screen
                                                    // and finishes the host before the toast is shown.
                                                    logout();
                                                    Toast.makeText(getActivity(), "Account Deleted Successfully,", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getActivity(), "Something is wrong!,", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                            }
                        });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Something is wrong!,", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a bottom-sheet confirmation from the shared two-button layout. An empty title or
     * description hides that text view instead of showing a blank line.
     */
    public void accountDeleteDialog(String title, String description, String btnText1, String btnText2) {
        View dialogLayout = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right_skip, null);


        TextView tvTitle = dialogLayout.findViewById(R.id.title);
        TextView tvDescription = dialogLayout.findViewById(R.id.description);
        RelativeLayout cross = dialogLayout.findViewById(R.id.cross);

        cross.setVisibility(View.VISIBLE);
        Button buttonSecond, buttonFirst;
        buttonFirst = dialogLayout.findViewById(R.id.btn1);
        buttonSecond = dialogLayout.findViewById(R.id.btn2);
        buttonFirst.setText(btnText1);
        buttonSecond.setText(btnText2);
        LinearLayout linearLayout = dialogLayout.findViewById(R.id.liner_double);
        RelativeLayout relativeLayout = dialogLayout.findViewById(R.id.relative_single);


        // The sheet is shown before the outside-touch rule and the click listeners are set; the
        // rest of the setup runs while it is already visible.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(dialogLayout);
        bottomSheetDialog.show();
        // Tapping outside no longer dismisses the sheet, so it closes through its buttons, the
        // cross, or the back key.
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        buttonFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap does nothing and the sheet stays open. Online, the sheet
                // closes and the progress bar stays visible until one of the chain steps hides it.
                if (isOnline()) {
                    bottomSheetDialog.dismiss();
                    prBarListFragment.setVisibility(View.VISIBLE);
                    identifyUsersData();
                }
            }
        });

        buttonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        if (title.equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (description.equals("")) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setText(description);
            tvDescription.setVisibility(View.VISIBLE);
        }
        // The layout has a single-button area and a double-button row. Only the double row is used
        // here.
        relativeLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Returns true only when there is an active network that reports both connected and available.
     * With no active network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    /**
     * Resets the stored identity fields to empty strings, wipes locally cached recent products,
     * signs out of Firebase, opens the auth screen and finishes the host activity. The empty login
     * type makes setData hide the password rows the next time this fragment is shown.
     */
    private void logout() {
        sessionManager.setFirebaseUserEmail("");
        sessionManager.setEmailID("");
        sessionManager.setPassword("");
        sessionManager.setDocumentID("");
        sessionManager.setFirebaseUserId("");
        sessionManager.setFirebaseFirstName("");
        sessionManager.setFirebaseSurName("");
        sessionManager.setFirebaseLoginType("");

        BaseActionBar.getDatabaseHelperLocal(getActivity()).removeAllRecentProducts();

        signOut();
        Intent intent = new Intent(getActivity(), FireBaseAuthActivity.class);
        getActivity().startActivity(intent);
        // The static host reference may be null, for example after the host has been destroyed, so
        // it is checked before finish.
        if (HostActivity.hostActivity != null) {
            HostActivity.hostActivity.finish();
        }

    }

    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }


    /**
     * Shows the progress bar only when both names are valid and equal the stored ones. When a name
     * changed, updateName has already shown the bar; when a name is invalid, no bar is shown for
     * the password change.
     */
    private void updatePassword(String string) {
        if (vaidation_first && vaidation_second) {
            if (sessionManager.getFirebaseFirstName().equals(first_name.getText().toString().trim()) && sessionManager.getFirebaseSurName().equals(last_name.getText().toString().trim())) {
                prBarListFragment.setVisibility(View.VISIBLE);
            }
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        String newPassword = string;


        // Re-authenticates with the session email and stored password. currentPassValidation has
        // already checked that the typed current password equals this stored value.
        AuthCredential credential = EmailAuthProvider
                .getCredential(sessionManager.getFirebaseUserEmail(), sessionManager.getPassword());
        user.reauthenticate(credential)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task1) {
                        if (task1.isSuccessful()) {
                            // The password is updated only after re-authentication succeeds; a
                            // failure only logs and hides the bar.
                            user.updatePassword(newPassword)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task3) {
                                            if (task3.isSuccessful()) {
                                                prBarListFragment.setVisibility(View.GONE);
                                                Log.d("TAG", "Password updated");
                                                // The new password is saved in the session so that
                                                // later re-authentication, here and in deleteuser,
                                                // uses it.
                                                sessionManager.setPassword(newPassword);
                                                // Clearing the fields triggers their text watchers,
                                                // which remove any leftover error styling.
                                                new_password.setText(null);
                                                password_current.setText(null);
                                                confirm_password.setText(null);
                                                error_layout.setVisibility(View.VISIBLE);
                                                error_layout.setBackgroundResource(R.drawable.blue_bg);
                                                erro_msg1.setVisibility(View.GONE);
                                                erro_msg2.setText(R.string.profile_updated_successfully);
                                            } else {
                                                prBarListFragment.setVisibility(View.GONE);
                                                Log.d("TAG", "Error password not updated");
                                            }
                                        }
                                    });
                        } else {
                            prBarListFragment.setVisibility(View.GONE);
                            Log.d("TAG", "Error auth failed");
                        }
                    }
                });
    }

    /**
     * An empty current password shows no error and leaves the flag false, so the password change
     * is skipped and the name can still be saved. Otherwise the trimmed length must be 6 to 26 and
     * must equal the stored password exactly, case included. For example, "abc12" (length 5) shows
     * password_validation_msg.
     */
    private void currentPassValidation() {
        if (!password_current.getText().toString().trim().equalsIgnoreCase("")) {
            if (password_current.getText().toString().trim().length() >= 6 && password_current.getText().toString().trim().length() <= 26) {
                if (password_current.getText().toString().trim().equals(sessionManager.getPassword())) {
                    vaidation_pass = true;
                } else {
                    current_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                    invalid_password_current.setVisibility(View.VISIBLE);
                    invalid_password_current.setText(R.string.pasn_not_match);
                    vaidation_pass = false;
                }
            } else {
                current_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                invalid_password_current.setVisibility(View.VISIBLE);
                invalid_password_current.setText(R.string.password_validation_msg);
                vaidation_pass = false;
            }
        }
    }

    /**
     * All checks here run only when a current password was typed. The new password must then be
     * non-empty, 6 to 26 characters after trimming, and equal to the confirm field; a mismatch
     * shows pasn_not_match on this field too.
     */
    private void newPassValidation() {
        if (new_password.getText().toString().trim().equalsIgnoreCase("")) {
            if (!password_current.getText().toString().trim().equals("")) {
                new_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                new_invalid_password.setVisibility(View.VISIBLE);
                new_invalid_password.setText(R.string.enter_password);
                vaidation_pass_new = false;
            }
        } else {
            if (!password_current.getText().toString().trim().equals("")) {
                if (new_password.getText().toString().trim().length() >= 6 && new_password.getText().toString().trim().length() <= 26) {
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
        }

    }

    /**
     * Repeats the length and match checks for the confirm field, and also rejects a new password
     * equal to the current one. For example, current "secret1" with new and confirm both "secret1"
     * shows the old_and_new_pass_not_match banner and leaves the flag false, so no update runs.
     */
    private void confirmPassValidation() {
        if (confirm_password.getText().toString().trim().equalsIgnoreCase("")) {
            if (!password_current.getText().toString().trim().equals("")) {
                confirm_password_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
                confirm_invalid_password.setVisibility(View.VISIBLE);
                confirm_invalid_password.setText(R.string.enter_password);
                vaidation_pass_confirm = false;
            }
        } else {
            if (!password_current.getText().toString().trim().equals("")) {
                if (confirm_password.getText().toString().trim().length() >= 6 && confirm_password.getText().toString().trim().length() <= 26) {
                    if (new_password.getText().toString().trim().equals(confirm_password.getText().toString().trim())) {
                        if (password_current.getText().toString().trim().equals(confirm_password.getText().toString().trim())) {
                            error_layout.setVisibility(View.VISIBLE);
                            error_layout.setBackgroundResource(R.drawable.blue_bg);
                            erro_msg1.setVisibility(View.GONE);
                            erro_msg2.setText(R.string.old_and_new_pass_not_match);
                        } else {
                            vaidation_pass_confirm = true;
                        }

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
        }
    }

    /**
     * Valid when the trimmed first name is 2 to 27 characters long. For example, "A" fails and
     * shows enter_first_name. A pass does not clear an earlier error message; the success path in
     * updateName does that.
     */
    private void firstNameValidation() {
        if (!first_name.getText().toString().trim().equalsIgnoreCase("") && first_name.getText().toString().trim().length() >= 2 && first_name.getText().toString().trim().length() <= 27) {
            vaidation_first = true;
        } else {
            first_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_fname.setVisibility(View.VISIBLE);
            invalid_fname.setText(R.string.enter_first_name);
            vaidation_first = false;
        }
    }

    /**
     * Same 2 to 27 character rule and error handling, applied to the last name.
     */
    private void lastNameValidation() {
        if (!last_name.getText().toString().trim().equalsIgnoreCase("") && last_name.getText().toString().trim().length() >= 2 && last_name.getText().toString().trim().length() <= 27) {
            vaidation_second = true;
        } else {
            last_name_layout.setBackgroundResource(R.drawable.user_imput_bg_red);
            invalid_lname.setVisibility(View.VISIBLE);
            invalid_lname.setText(R.string.enter_last_name);
            vaidation_second = false;
        }
    }


    /**
     * Reuses one dialog instance so that repeated calls do not stack dialogs. hideProgressDialog
     * dismisses it only when it exists and is showing.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The parameters first_name and sur_name shadow the EditText field first_name, so inside this
     * method and its callbacks first_name is the String. The merge option changes only these two
     * keys and keeps every other field of the user document.
     */
    private void updateName(String first_name, String sur_name) {
        prBarListFragment.setVisibility(View.VISIBLE);
        db = FirebaseFirestore.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("first_name", first_name);
        map.put("sur_name", sur_name);

        String usersDocumentPath = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS;
        db.collection(usersDocumentPath).document(sessionManager.getDocumentID())
                .set(map, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.d("Status","Success" + "Update");
                        // The session is updated only after the write succeeds, so the next update
                        // click compares the fields against the saved values.
                        sessionManager.setFirebaseFirstName(first_name);
                        sessionManager.setFirebaseSurName(sur_name);

                        // When a password change follows, updatePassword hides the progress bar
                        if (vaidation_pass && vaidation_pass_new && vaidation_pass_confirm) {

                        } else {
                            // With no password change pending, this callback finishes the update:
                            // it shows the blue success banner and resets both name rows to their
                            // normal look.
                            prBarListFragment.setVisibility(View.GONE);
                            error_layout.setVisibility(View.VISIBLE);
                            error_layout.setBackgroundResource(R.drawable.blue_bg);

                            first_name_layout.setBackgroundResource(R.drawable.user_input_bg);
                            last_name_layout.setBackgroundResource(R.drawable.user_input_bg);
                            erro_msg1.setVisibility(View.GONE);
                            invalid_fname.setVisibility(View.GONE);
                            invalid_lname.setVisibility(View.GONE);
                            erro_msg2.setText(R.string.profile_updated_successfully);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (vaidation_pass && vaidation_pass_new && vaidation_pass_confirm) {
                            prBarListFragment.setVisibility(View.GONE);
                        }
                        Log.e("exception",e.getMessage());
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the host toolbar title through a static reference. Any exception, such as a missing
     * toolbar, is ignored.
     */
    public void initActionBar() {
        try {
            HostActivity.toolbarTitle.setText(getResources().getString(R.string.limit));
        } catch (Exception e) {

        }
    }

    /**
     * The menu is cleared first so that items added by the host or an earlier fragment do not stay
     * next to filter_menu.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_add is consumed without doing anything. Done and edit both rebuild the options
        // menu. Every other item is passed to the superclass.
        switch (id) {

            case R.id.action_add:

                break;

            case R.id.action_done:
            case R.id.action_edit:
                getActivity().invalidateOptionsMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the profile screen to analytics on each resume, with the same string as screen name
        // and class.
        mFirebaseAnalytics.setCurrentScreen(getActivity(),
                getResources().getString(R.string.profile_view),
                getResources().getString(R.string.profile_view));

        // The review is offered only when the review flag is enabled and HC_COUNT is at least 5.
        // It then launches when the stored timestamp is zero, or when at least 30 whole days have
        // passed. toDays truncates, so a gap of 29.9 days counts as 29 and does not launch; 31
        // days does.
        if(Constants.APP_REVIEW_ENABLE_OR_DSIABLE){
            if(Constants.HC_COUNT >= 5){
                long tilmeStampGap = Utils.getSystemCurrentdayMilliseconds() - sessionManager.getAppReviewTimeStamp();
                int tilmeStampDiffernce = (int) TimeUnit.MILLISECONDS.toDays(tilmeStampGap);

                if(sessionManager.getAppReviewTimeStamp() == 00){
                    launchinAppReview();
                }else{
                    if(tilmeStampDiffernce >= 30){
                        launchinAppReview();
                    }
                }
            }
        }
    }

    /**
     * Requests review info and then launches the review flow on the attached activity. The
     * timestamp is saved only when the launch task succeeds, which restarts the 30-day wait. If
     * the request fails, the rating dialog is shown instead.
     */
    private void launchinAppReview(){
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                reviewInfo = task.getResult();
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(mActivity, reviewInfo).addOnCompleteListener(task2 -> {

                    com.dalrodor.foodswitch.util.Log.d("myTag", "Review process completed");
                    if(task2.isSuccessful()){
                        sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                    }
                });
            }
            else{
                showRateAppFallbackDialog();
            }
        });
    }

    /**
     * Fallback rating prompt. The negative and neutral buttons save the current time, so the
     * prompt waits another 30 days. The positive button opens the store without saving a time, so
     * the prompt can appear again on the next resume.
     */
    private void showRateAppFallbackDialog(){
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> {
                    redirectToPlayStore();
                })
                .setNegativeButton(R.string.rate_btn_neg,(dialog, which) -> {
                    //On cancel
                    sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                })
                .setNeutralButton(R.string.rate_btn_nut,(dialog, which) -> {
                    sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                })
                .setOnDismissListener(dialog -> {
                })
                .show();
    }

    /**
     * The market scheme opens the store app directly. If no app can handle it, startActivity
     * throws ActivityNotFoundException and the store's web page opens in a browser instead.
     */
    public void redirectToPlayStore() {
        final String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
