// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): an e-mail/password
// account of the FirebaseAuth stand-in. sendEmailVerification() marks the address verified at once.
// A Google/Facebook/Apple account has providerUid (its uid at the provider) and no password.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Keeps its address, password and verified flag in fields, and locks account changes on the shared
 * FirebaseAuth so that its maps stay consistent.
 */
public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    private String email;
    String password;
    String providerUid;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
        this.emailVerified = email != null && password == null;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** The user itself ("firebase"), then its sign-in, whose uid is the address (e-mail/password) or the provider's. */
    public List<? extends UserInfo> getProviderData() {
        UserInfo passwordProvider = new UserInfo() {
            public String getUid() {
                return providerUid != null ? providerUid : email;
            }

            public String getEmail() {
                return email;
            }

            public String getDisplayName() {
                return null;
            }
        };
        return Arrays.asList(this, passwordProvider);
    }

    public Task<Void> sendEmailVerification() {
        emailVerified = true;
        return Tasks.forResult(null);
    }

    /** An e-mail credential must be this account's; Google, Facebook and Apple ones are accepted as they come. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (auth) {
            try {
                if (credential.email != null && auth.check(credential.email, credential.password) != this) {
                    throw new FirebaseAuthInvalidUserException(
                            "The supplied credentials do not correspond to the previously signed in user.");
                }
                return Tasks.forResult(null);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<Void> updatePassword(String password) {
        synchronized (auth) {
            try {
                FirebaseAuth.checkPassword(password);
                this.password = password;
                return Tasks.forResult(null);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    /**
     * Moves the account to the new lowercased key and clears verification; unlike Firebase, no
     * recent sign-in is required.
     */
    public Task<Void> updateEmail(String email) {
        synchronized (auth) {
            try {
                FirebaseAuth.checkEmail(email);
                if (auth.accounts.containsKey(FirebaseAuth.key(email))) {
                    throw new FirebaseAuthUserCollisionException(email,
                            "The email address is already in use by another account.");
                }
                auth.accounts.remove(FirebaseAuth.key(this.email));
                auth.accounts.put(FirebaseAuth.key(email), this);
                this.email = email;
                emailVerified = false;
                return Tasks.forResult(null);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<Void> delete() {
        auth.removed(this);
        return Tasks.forResult(null);
    }
}
