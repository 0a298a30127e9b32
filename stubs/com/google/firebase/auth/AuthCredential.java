// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication): an e-mail/password
// credential, or a Google, Facebook or Apple one (no address) that the stand-in accepts as it comes.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
