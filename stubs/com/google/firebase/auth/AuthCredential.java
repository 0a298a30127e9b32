// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication): an e-mail/password
// credential, or a Google, Facebook or Apple one (no address): the provider and its token.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;
    String provider;
    String token;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    AuthCredential(String provider, String token, boolean social) {
        this(null, null);
        this.provider = provider;
        this.token = token;
    }
}
