// Stand-in for com.google.firebase.auth.EmailAuthProvider (Firebase Authentication).
package com.google.firebase.auth;

/**
 * Builds an e-mail credential that FirebaseAuth checks only at sign-in.
 */
public class EmailAuthProvider {
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
