// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Authentication): a plain credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken, true);
    }
}
