// Stand-in for com.google.firebase.auth.OAuthCredential (Firebase Authentication): the credential an
// OAuth provider such as "apple.com" gave, with its ID token.
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    OAuthCredential(String provider, String idToken) {
        super(provider, idToken, true);
    }

    public String getIdToken() {
        return token;
    }
}
