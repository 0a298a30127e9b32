// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication): e-mail/password accounts
// kept in memory for this process, Google/Facebook/Apple accounts, a current user, and the errors the
// real service gives.
package com.google.firebase.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps accounts in two in-memory maps, e-mail ones under the lowercased address and provider ones
 * under provider plus address or token, and sets currentUser on every sign-in. Unlike Firebase,
 * nothing reaches a server or outlives the process, and each Task is already complete when
 * returned.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    final Map<String, FirebaseUser> accounts = new HashMap<>();
    /** Accounts of the social providers, by provider and address (or token). */
    final Map<String, FirebaseUser> providerAccounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        try {
            checkEmail(email);
            checkPassword(password);
            if (accounts.containsKey(key(email))) {
                throw new FirebaseAuthUserCollisionException(email,
                        "The email address is already in use by another account.");
            }
            FirebaseUser user = new FirebaseUser(this, email, password);
            accounts.put(key(email), user);
            return signedIn(user, null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        try {
            return signedIn(check(email, password), null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** An e-mail credential signs in its account; a Facebook, Google or Apple one the account of its token. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            if (credential.provider == null) {
                return signedIn(check(credential.email, credential.password), credential);
            }
            return signedIn(providerAccount(credential, null), credential);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * In place of the provider's sign-in page: "google.com" signs in the device's first Google account
     * (AccountManager, type com.google) with its address; other providers, or no such account, give an
     * account without an address. The result's credential is an OAuthCredential with a new ID token.
     */
    public synchronized Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        String email = null;
        if (provider.providerId.equals("google.com")) {
            Account[] google = AccountManager.get(activity).getAccountsByType("com.google");
            if (google.length > 0) {
                email = google[0].name;
            }
        }
        OAuthCredential credential = new OAuthCredential(provider.providerId, UUID.randomUUID().toString());
        return signedIn(providerAccount(credential, email), credential);
    }

    private FirebaseUser providerAccount(AuthCredential credential, String email) {
        String key = credential.provider + " " + (email != null ? email : credential.token);
        FirebaseUser user = providerAccounts.get(key);
        if (user == null) {
            user = new FirebaseUser(this, email, null);
            user.providerUid = UUID.randomUUID().toString();
            providerAccounts.put(key, user);
        }
        return user;
    }

    /**
     * Only checks the address and that an account exists; unlike Firebase, no e-mail is sent.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        try {
            checkEmail(email);
            account(email);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Ignored here, whereas Firebase uses the code for the language of the e-mails it sends.
     */
    public void setLanguageCode(String languageCode) {
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void removed(FirebaseUser user) {
        accounts.values().remove(user);
        providerAccounts.values().remove(user);
        if (currentUser == user) {
            currentUser = null;
        }
    }

    /** The account of an e-mail and password, or the exception the service gives for them. */
    FirebaseUser check(String email, String password) throws Exception {
        checkEmail(email);
        FirebaseUser user = account(email);
        if (!user.password.equals(password)) {
            throw new FirebaseAuthInvalidCredentialsException(
                    "The password is invalid or the user does not have a password.");
        }
        return user;
    }

    private FirebaseUser account(String email) throws FirebaseAuthInvalidUserException {
        FirebaseUser user = accounts.get(key(email));
        if (user == null) {
            throw new FirebaseAuthInvalidUserException(
                    "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        return user;
    }

    static void checkEmail(String email) throws FirebaseAuthInvalidCredentialsException {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("The email address is badly formatted.");
        }
    }

    static void checkPassword(String password) throws FirebaseAuthInvalidCredentialsException {
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthInvalidCredentialsException(
                    "The given password is invalid. [ Password should be at least 6 characters ]");
        }
    }

    static String key(String email) {
        return email.toLowerCase(Locale.ROOT);
    }

    private Task<AuthResult> signedIn(FirebaseUser user, AuthCredential credential) {
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            public FirebaseUser getUser() {
                return user;
            }

            public AuthCredential getCredential() {
                return credential;
            }
        });
    }
}
