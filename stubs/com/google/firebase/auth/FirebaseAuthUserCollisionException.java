// Stand-in for com.google.firebase.auth.FirebaseAuthUserCollisionException (Firebase Authentication):
// the e-mail address already belongs to an account.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {
    private final String email;

    FirebaseAuthUserCollisionException(String email, String message) {
        super(message);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
