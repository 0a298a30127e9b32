/*
 * Runs the sign-up, sign-in, password reset, profile and account deletion screens under
 * Robolectric by filling and clicking their own views. It then reads back Firestore documents,
 * FirebaseAuth's current user and SessionManager values. setUp signs out before every test, and
 * most tests reuse signUp, which leaves a verified account whose document id is taken from the
 * session. Asynchronous work is driven by idling the paused main looper through idle and result,
 * while runStartedServices and databaseScreen run the services and the loading screen that
 * Robolectric only records as started. The local database helper is held statically by
 * BaseActionBar and shared between tests, so the sync tests reset it by reflection first.
 */
package com.dalrodor.foodswitch.activity.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.StartRun;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ListsActivity;
import com.dalrodor.foodswitch.activity.MyAccountActivity;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.fragments.ProfileFragment;
import com.dalrodor.foodswitch.fragments.SignUpFragment;
import com.dalrodor.foodswitch.fragments.purchase.PurchaseAnonymousFragment;
import com.dalrodor.foodswitch.services.DeleteDataService;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sign-in and account screens, driven through their own views, against the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignInAccountTest {

    /**
     * Refreshed in setUp and used for strings, for building sessions and for pulling started
     * activities and services from its shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called before any activity is built, so Constants is initialised from this application
        // for every test.
        Constants.initResources(app);
        // The Facebook SDK starts from its manifest provider, which Robolectric does not start itself.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.foodswitch.android.FacebookInitProvider");
        // Clears any FirebaseAuth user left by an earlier test, so each test starts with no
        // current user.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Advances looper time by 200 ms, running posted callbacks and Task listeners that fall due in
     * that window. The longer waits, such as the 4 s waits after deletion, call idleFor directly.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * The cast requires id to name an EditText on that activity, otherwise a ClassCastException is
     * thrown.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the current text of a label, which is how the tests check the validation and error
     * messages.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes one recorded startActivity Intent on each call and returns null once none remain. A
     * consumed start is never seen again, which is why some tests call it just to discard one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Idles first so the Task has a chance to complete. Task.getResult throws
     * IllegalStateException on an unfinished Task and rethrows the failure of a failed one.
     */
    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    /**
     * Matches the email field exactly against the argument in the folder-prefixed users
     * collection. Callers check size(), for example 1 after sign-up and 0 after deletion.
     */
    private static List<DocumentSnapshot> users(String email) {
        return result(FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .whereEqualTo("email", email).get()).getDocuments();
    }

    /**
     * Reads one subcollection under a users document, such as the auth or app-type records that
     * the tests expect after sign-up.
     */
    private static QuerySnapshot sub(String docId, String collection) {
        return result(FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_USERS)
                .document(docId).collection(collection).get());
    }

    /** Sign up on SignupActivity and go through EmailVerificationActivity; returns the users doc id. */
    private String signUp(String email, String password) {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.first_name, "Ann");
        type(signup, R.id.last_name, "Lee");
        type(signup, R.id.email_address, email);
        type(signup, R.id.password, password);
        // The click submits the form; idling lets the account-creation callbacks run so that a
        // start of the verification screen is recorded.
        signup.findViewById(R.id.btn_sign_up).performClick();
        idle();
        Intent verify = next();
        assertEquals(EmailVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // Built from the exact Intent that was started, so any extras the sign-up put on it reach
        // the verification screen.
        EmailVerificationActivity verification = Robolectric.buildActivity(EmailVerificationActivity.class, verify).setup().get();
        verification.findViewById(R.id.btn_continue).performClick();
        idle();
        // Continuing must start some screen; its Intent is consumed here so a caller's first
        // next() sees only later starts.
        assertNotNull(next());
        // Returns whatever document id the flow left in the session; the tests compare it with the
        // id from the Firestore query.
        return new SessionManager(app).getDocumentID();
    }

    @Test
    public void signUpValidatesAndCreatesTheUser() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The password field must mask its input.
        assertTrue(((EditText) signup.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(StartRun.reachable(signup.findViewById(R.id.btn_sign_up)));
        // Each field breaks one rule: a one-letter first name, an address with no @ and a
        // three-character password. A single click must fill all three error labels, with no idle,
        // because validation happens before any network call.
        type(signup, R.id.first_name, "A");
        type(signup, R.id.last_name, "Lee");
        type(signup, R.id.email_address, "not-an-email");
        type(signup, R.id.password, "123");
        signup.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(app.getString(R.string.enter_first_name), text(signup, R.id.invalid_first_name));
        assertEquals(app.getString(R.string.invalied_email), text(signup, R.id.invalid_email));
        assertEquals(app.getString(R.string.password_validation_msg), text(signup, R.id.invalid_password));

        String docId = signUp("ann@mail.example", "secret1");
        List<DocumentSnapshot> users = users("ann@mail.example");
        // Exactly one users document for the address, so a duplicate write during sign-up would
        // fail here.
        assertEquals(1, users.size());
        assertEquals(docId, users.get(0).getId());
        assertEquals("Ann", users.get(0).getString("first_name"));
        assertEquals("Lee", users.get(0).getString("sur_name"));
        assertEquals("Email/Password", sub(docId, Constants.COLLECTION_PATH_AUTH).getDocuments().get(0).getString("auth_provider"));
        assertEquals(app.getPackageName(), sub(docId, Constants.COLLECTION_PATH_APP_TYPE).getDocuments().get(0).getString("package_name"));
        // The sign-up flow also copies the address and first name into the session.
        SessionManager session = new SessionManager(app);
        assertEquals("ann@mail.example", session.getFirebaseUserEmail());
        assertEquals("Ann", session.getFirebaseFirstName());

        // The same address again: the welcome-back sheet.
        signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.first_name, "Ann");
        type(signup, R.id.last_name, "Lee");
        type(signup, R.id.email_address, "ann@mail.example");
        type(signup, R.id.password, "secret1");
        // The same address and password again; after idling, the latest dialog must be showing
        // with the welcome-back title.
        signup.findViewById(R.id.btn_sign_up).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(app.getString(R.string.welcome_back), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void signInWrongPasswordAndForgotPassword() {
        signUp("bob@mail.example", "secret1");
        // Signing out makes LoginActivity start with no current user.
        FirebaseAuth.getInstance().signOut();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown address with a well-formed password reports invalid_email in erro_msg2, the
        // same label later used for the wrong-password text.
        type(login, R.id.email_address, "nobody@mail.example");
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.btn_sign_login).performClick();
        idle();
        assertEquals(app.getString(R.string.invalied_email), text(login, R.id.erro_msg2));
        type(login, R.id.email_address, "bob@mail.example");
        // A known address with a wrong password makes the error container visible and shows
        // incorrect_pass.
        type(login, R.id.password, "wrong12");
        login.findViewById(R.id.btn_sign_login).performClick();
        idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.error).getVisibility());
        assertEquals(app.getString(R.string.incorrect_pass), text(login, R.id.erro_msg2));

        // With the right password, login starts WaitForDBLoadingActivity and stores the users
        // document id in the session.
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.btn_sign_login).performClick();
        idle();
        assertEquals("com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity", next().getComponent().getClassName());
        assertEquals(users("bob@mail.example").get(0).getId(), new SessionManager(app).getDocumentID());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The address fails format validation before any lookup, so the label is read without
        // idling.
        type(forgot, R.id.email_address, "bob@");
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.invalied_email), text(forgot, R.id.invalid_email));
        // A well-formed but unregistered address passes validation, reaches the lookup and reports
        // no_account_for_email.
        type(forgot, R.id.email_address, "nobody@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals(app.getString(R.string.no_account_for_email), text(forgot, R.id.erro_msg2));
        // With its first letter capitalised, the address still succeeds: a reset_link_sent toast
        // appears and the screen finishes.
        type(forgot, R.id.email_address, "Bob@mail.example");
        forgot.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals(app.getString(R.string.reset_link_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void skipWhenRegistrationIsOptional() {
        SessionManager session = new SessionManager(app);
        // Optional registration is expected to make the skip button visible. The non-empty
        // document id makes its clearing observable.
        session.setFirebaseReg("optional");
        session.setDocumentID("old");
        FireBaseAuthActivity auth = Robolectric.buildActivity(FireBaseAuthActivity.class).setup().get();
        // The created activity must be the one held in FireBaseAuthActivity's static field.
        assertEquals(auth, FireBaseAuthActivity.fireBaseAuthActivity);
        View skip = auth.findViewById(R.id.skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Skipping empties the stored document id, starts another screen and finishes the
        // activity.
        assertEquals("", session.getDocumentID());
        assertNotNull(next());
        assertTrue(auth.isFinishing());

        // With no signed-in user, the profile tab holds SignUpFragment and the purchase tab holds
        // PurchaseAnonymousFragment.
        HostActivity host = hostOnProfile();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SignUpFragment);
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.purchase);
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseAnonymousFragment);

        // A fresh activity; the Intent started by each button is consumed in turn, so each
        // assertion sees only its own start.
        auth = Robolectric.buildActivity(FireBaseAuthActivity.class).setup().get();
        auth.findViewById(R.id.connect_with_email).performClick();
        assertEquals(SignupActivity.class.getName(), next().getComponent().getClassName());
        auth.findViewById(R.id.already).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void accessCodeRequiresACode() {
        // Clicking with no code typed must set the TextInputLayout error; if it stayed null,
        // toString would throw.
        Activity access = Robolectric.buildActivity(com.dalrodor.foodswitch.app.AccessCodeActivity.class).setup().get();
        access.findViewById(R.id.access_code_login_btn).performClick();
        assertEquals(app.getString(R.string.invalid_access_code),
                ((TextInputLayout) access.findViewById(R.id.emailTextInputLayout)).getError().toString());
    }

    /**
     * Drains every recorded service start, naming each by component class, or by action when the
     * Intent has no component. Because it consumes them, a call with its result ignored clears
     * earlier starts.
     */
    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(s.getComponent() == null ? s.getAction() : s.getComponent().getClassName());
        }
        return started;
    }

    /**
     * Selects the profile bottom-navigation item, then idles so the fragment change is in place
     * before findFragmentById is asked.
     */
    private HostActivity hostOnProfile() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.profile);
        idle();
        return host;
    }

    @Test
    public void profileTabNamesPasswordLogoutAndDelete() {
        String docId = signUp("cat@mail.example", "secret1");
        HostActivity host = hostOnProfile();
        // Right after sign-up, the profile tab holds ProfileFragment with the account's first name
        // filled in.
        Fragment profile = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(profile instanceof ProfileFragment);
        View v = profile.getView();
        assertEquals("Ann", ((EditText) v.findViewById(R.id.first_name)).getText().toString());
        // Each password field and both buttons must pass StartRun.reachable.
        for (int id : new int[]{R.id.password_current, R.id.new_password, R.id.confirm_password, R.id.btn_update, R.id.btn_logout}) {
            assertTrue(StartRun.reachable(v.findViewById(id)));
        }

        ((EditText) v.findViewById(R.id.first_name)).setText("Cat");
        ((EditText) v.findViewById(R.id.password_current)).setText("wrong12");
        ((EditText) v.findViewById(R.id.new_password)).setText("newpass1");
        ((EditText) v.findViewById(R.id.confirm_password)).setText("newpass2");
        // A wrong current password and unequal new passwords both show pasn_not_match. The
        // Firestore check that follows expects the name change to be saved anyway.
        v.findViewById(R.id.btn_update).performClick();
        idle();
        assertEquals(app.getString(R.string.pasn_not_match), ((TextView) v.findViewById(R.id.invalid_password_current)).getText().toString());
        assertEquals(app.getString(R.string.pasn_not_match), ((TextView) v.findViewById(R.id.confirm_invalid_password)).getText().toString());
        assertEquals("Cat", users("cat@mail.example").get(0).getString("first_name"));

        ((EditText) v.findViewById(R.id.password_current)).setText("secret1");
        ((EditText) v.findViewById(R.id.confirm_password)).setText("newpass1");
        // With the right current password and a matching confirmation, the session afterwards
        // holds the new password.
        v.findViewById(R.id.btn_update).performClick();
        idle();
        assertEquals("newpass1", new SessionManager(app).getPassword());

        // Logout starts FireBaseAuthActivity, leaves no FirebaseAuth user and empties the session
        // document id.
        v.findViewById(R.id.btn_logout).performClick();
        assertEquals(FireBaseAuthActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", new SessionManager(app).getDocumentID());

        // Sign in again and delete the account from the Profile tab.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_address, "cat@mail.example");
        type(login, R.id.password, "newpass1");
        login.findViewById(R.id.btn_sign_login).performClick();
        idle();
        // Consumes the screen started by the login, so it does not remain in the queue.
        next();
        host = hostOnProfile();
        v = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        v.findViewById(R.id.account_deletion).performClick();
        // Clicking btn1 on the latest dialog confirms deletion. After idling, the users document
        // is gone and no user is signed in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        idle();
        assertEquals(0, users("cat@mail.example").size());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void myAccountUpdatesNamesAndDeletes() {
        signUp("dan@mail.example", "secret1");
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The options menu item starts MyAccountActivity; that Intent is used to build it.
        shadowOf(host).clickMenuItem(R.id.my_account);
        Activity account = Robolectric.buildActivity(MyAccountActivity.class, next()).setup().get();
        type(account, R.id.first_name, "Dan");
        account.findViewById(R.id.upate_account).performClick();
        // The positive button of the confirmation alert saves the new first name to both Firestore
        // and the session.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Dan", users("dan@mail.example").get(0).getString("first_name"));
        assertEquals("Dan", new SessionManager(app).getFirebaseFirstName());

        // Built without an Intent this time.
        account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.delete_account).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the start of DeleteDataService is checked here; the service is not run.
        assertTrue(startedServices().contains(DeleteDataService.class.getName()));
        // Four seconds of looper time must pass before the sign-out and the start of
        // FireBaseAuthActivity are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(FireBaseAuthActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void wrongStoredPasswordKeepsAccountAndShowsError() {
        signUp("gil@mail.example", "secret1");
        // Only the stored password changes, so the session disagrees with the account's real
        // password.
        new SessionManager(app).setPassword("wrong12");
        // With verification_page set to login and the wrong stored password, continuing must hide
        // the progress bar and show login_auth_fail.
        Activity verify = Robolectric.buildActivity(EmailVerificationActivity.class,
                new Intent(app, EmailVerificationActivity.class).putExtra("verification_page", "login")).setup().get();
        verify.findViewById(R.id.btn_continue).performClick();
        idle();
        assertEquals(View.GONE, verify.findViewById(R.id.prBarListFragment).getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.error).getVisibility());
        assertEquals(app.getString(R.string.login_auth_fail), text(verify, R.id.erro_msg2));

        // Discards the services started so far, so the later isEmpty check sees only starts caused
        // by the deletion attempt.
        startedServices();
        Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.delete_account).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // With the wrong stored password, deletion starts no service, keeps the user signed in,
        // keeps the users document and shows a toast.
        assertTrue(startedServices().isEmpty());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(1, users("gil@mail.example").size());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** Runs every service recorded as started (and those they start), letting their threads and listeners finish. */
    private List<String> runStartedServices() throws Exception {
        List<String> ran = new ArrayList<>();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            // An Intent without a component cannot be mapped to a class, so it is skipped.
            if (s.getComponent() == null) continue;
            Class<? extends Service> cls = Class.forName(s.getComponent().getClassName()).asSubclass(Service.class);
            // create followed by startCommand(flags 0, startId 1) calls the service's onCreate and
            // onStartCommand directly.
            Robolectric.buildService(cls, s).create().startCommand(0, 1);
            ran.add(cls.getSimpleName());
            // Twenty rounds of 100 ms looper time plus 20 ms real sleep give 2 s of looper time
            // and about 0.4 s real time. This lets background threads post their results back.
            // Services started meanwhile are picked up by the outer loop.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }
        return ran;
    }

    /** Runs the database screen (started after signing in) until it moves on. */
    private static void databaseScreen() throws InterruptedException {
        // Up to 300 rounds of 100 ms idle plus 10 ms sleep, at most 30 s of looper time, stopping
        // early once the screen is finishing. It returns without failing if the screen never
        // finishes.
        Activity wait = Robolectric.buildActivity(WaitForDBLoadingActivity.class).setup().get();
        for (int i = 0; i < 300 && !wait.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Filters a top-level collection by user_id, whereas users() filters by email.
     */
    private static List<DocumentSnapshot> userDocs(String collection, String docId) {
        return result(FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + collection)
                .whereEqualTo("user_id", docId).get()).getDocuments();
    }

    @Test
    public void signedInDatabaseScreenStartsSync() throws Exception {
        // Made before signing in, as the app stores them for a user without an account.
        // The app keeps one helper; an earlier test's would read that test's session.
        BaseActionBar.getDatabaseHelperLocal(app).close();
        // Nulling the static field after closing the helper makes the next getDatabaseHelperLocal
        // build a new helper.
        ReflectionHelpers.setStaticField(BaseActionBar.class, "databaseHelperLocal", null);
        DatabaseHelperLocal local = BaseActionBar.getDatabaseHelperLocal(app);
        // Both tables are emptied, so the counts of 1 below come only from these inserts.
        local.removeAllRecentProducts();
        local.removeAllList();
        local.insertScannedProduct("9300000000011", "Oats", 1700000000L, 1, 1, "1", "1");
        // The new list's id is kept so its products can be looked up after the sync.
        String listId = local.getNewGroupList(new ListsGroup("Breakfast", 0), "").getId_list_group();
        TemplateProducts milk = new TemplateProducts();
        milk.setBarcode("9300000000028");
        milk.setName("Milk");
        milk.setStatus(1);
        milk.setOrd(1);
        local.insertProductsInLists(milk, listId, "");
        // Sign-up happens after the local rows already exist.
        String docId = signUp("eve@mail.example", "secret1");

        databaseScreen();
        // All four store and fetch services must have run; ran.toString() becomes the failure
        // message.
        List<String> ran = runStartedServices();
        assertTrue(ran.toString(), ran.containsAll(List.of("RecentDataStoreService", "RecentDataFetchService",
                "ListDataStoreService", "ListDataFetchService")));
        // Each of the three collections holds its row under the new user's document id.
        assertEquals("9300000000011", userDocs(Constants.COLLECTION_PATH_RECENTS, docId).get(0).getString("gtin"));
        assertEquals("Breakfast", userDocs(Constants.COLLECTION_PATH_LISTS, docId).get(0).getString("list_name"));
        assertEquals("Milk", userDocs(Constants.COLLECTION_PATH_LIST_ITEMS, docId).get(0).getString("product_name"));
        // The store services emptied the local tables; the fetch services filled them again.
        assertEquals(1, local.findAllRecents().size());
        assertEquals(1, local.getLocalList().size());
        assertEquals("Oats", local.findAllRecents().get(0).getName());
        // Rows fetched back carry the user's document id.
        assertEquals(docId, local.findAllRecents().get(0).getDocument_id());
        assertEquals("Breakfast", local.getLocalList().get(0).getTitle());
        assertEquals(docId, local.getLocalList().get(0).getDocument_id());
        assertEquals("Milk", local.findLatest50Products(listId).get(0).getName());

        // Deleting the account starts DeleteDataService first, which removes the user's documents.
        Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Confirming deletion must start exactly DeleteDataService and nothing else, as the list
        // equality shows.
        account.findViewById(R.id.delete_account).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("DeleteDataService"), runStartedServices());
        // Once it has run, none of the three collections has any document with this user_id.
        assertEquals(0, userDocs(Constants.COLLECTION_PATH_RECENTS, docId).size());
        assertEquals(0, userDocs(Constants.COLLECTION_PATH_LISTS, docId).size());
        assertEquals(0, userDocs(Constants.COLLECTION_PATH_LIST_ITEMS, docId).size());
    }

    @Test
    public void listMadeSignedInKeepsItsProductsAfterSigningInAgain() throws Exception {
        // A fresh local helper, as in the previous test.
        ReflectionHelpers.setStaticField(BaseActionBar.class, "databaseHelperLocal", null);
        DatabaseHelperLocal local = BaseActionBar.getDatabaseHelperLocal(app);
        local.removeAllList();
        // The country is set both in the session and in Constants before the cached product
        // database is reopened.
        new SessionManager(app).setDefaluAppCountry(Constants.COUNTRY_NAME_UK);
        Constants.DEFAULT_APP_COUNTRY = Constants.COUNTRY_NAME_UK;
        signUp("fay@mail.example", "secret1");
        databaseScreen();
        // Two compared products saved to a new list, as the compare screen hands them on.
        ReflectionHelpers.setStaticField(DatabaseHelperCached.class, "helperCachedInstance", null);
        DatabaseHelperCached db = DatabaseHelperCached.getHelperCachedInstance(app);
        // The two products looked up by barcode become the compare list, in this order.
        Constants.setOrderCompareList(new ArrayList<>(List.of(db.findProductsForBarcode("2942348074801"), db.findProductsForBarcode("2906376212499"))));
        // With data set to Compare, the latest dialog after idling is expected to take a list
        // name; it is named Snacks and confirmed.
        Robolectric.buildActivity(ListsActivity.class, new Intent(app, ListsActivity.class).putExtra("data", "Compare")).setup();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editDialogNewGroup)).setText("Snacks");
        dialog.findViewById(R.id.btnDialogOk).performClick();
        idle();
        // Choosing the logout menu item on a fresh host must leave the local list table empty.
        shadowOf(Robolectric.buildActivity(HostActivity.class).setup().get()).clickMenuItem(R.id.logout_or_registration);
        assertEquals(0, local.getLocalList().size());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_address, "fay@mail.example");
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.btn_sign_login).performClick();
        idle();
        // Signing in again goes to the database screen. The fetch services must then restore the
        // Snacks list with both of its products.
        assertEquals(WaitForDBLoadingActivity.class.getName(), next().getComponent().getClassName());
        databaseScreen();
        runStartedServices();
        assertEquals("Snacks", local.getLocalList().get(0).getTitle());
        assertEquals(2, local.findLatest50Products(local.getLocalList().get(0).getId_list_group()).size());
    }

    @Test
    public void googleAndAppleSignIn() {
        // A com.google account is registered with the shadow AccountManager before the Google
        // button is clicked.
        shadowOf(AccountManager.get(app)).addAccount(new Account("gus@mail.example", "com.google"));
        FireBaseAuthActivity auth = Robolectric.buildActivity(FireBaseAuthActivity.class).setup().get();
        auth.findViewById(R.id.google_login).performClick();
        idle();
        // Google sign-in finishes the activity and stores login type Google, a non-empty token and
        // the new users document id.
        assertTrue(auth.isFinishing());
        SessionManager session = new SessionManager(app);
        assertEquals("Google", session.getFirebaseLoginType());
        assertTrue(!session.getGoogleTokan().equals(""));
        String docId = users("gus@mail.example").get(0).getId();
        assertEquals(docId, session.getDocumentID());
        assertEquals("Google", sub(docId, Constants.COLLECTION_PATH_AUTH).getDocuments().get(0).getString("auth_provider"));
        // Exactly one app-type record is written for the Google account.
        assertEquals(1, sub(docId, Constants.COLLECTION_PATH_APP_TYPE).size());

        // Apple gives no address here: the e-mail is asked for on MissingSignupActivity.
        auth = Robolectric.buildActivity(FireBaseAuthActivity.class).setup().get();
        auth.findViewById(R.id.apple_login).performClick();
        idle();
        // The login type is stored as Apple, and the next started screen must be
        // MissingSignupActivity.
        assertEquals("Apple", session.getFirebaseLoginType());
        Intent missing = next();
        assertEquals(MissingSignupActivity.class.getName(), missing.getComponent().getClassName());

        // There: a new address, then new and confirmed passwords (8-26, equal).
        MissingSignupActivity signup = Robolectric.buildActivity(MissingSignupActivity.class, missing).setup().get();
        type(signup, R.id.first_name, "Ava");
        type(signup, R.id.last_name, "Ray");
        type(signup, R.id.email_address, "ava@mail.example");
        // Both passwords are 9 characters and differ only in the last one, so only the equality
        // rule can fail.
        type(signup, R.id.new_password, "password1");
        type(signup, R.id.confirm_password, "password2");
        // After a click and an idle, a second click must still leave pasn_not_match, which is read
        // without idling.
        signup.findViewById(R.id.btn_sign_up).performClick();
        idle();
        signup.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(app.getString(R.string.pasn_not_match), text(signup, R.id.confirm_invalid_password));
        type(signup, R.id.confirm_password, "password1");
        // With matching passwords, the verification screen is started and the users document holds
        // the entered first name.
        signup.findViewById(R.id.btn_sign_up).performClick();
        idle();
        assertEquals(EmailVerificationActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("Ava", users("ava@mail.example").get(0).getString("first_name"));
    }
}
