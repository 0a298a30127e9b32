// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (Firebase Authentication).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Carries only a message, with none of the error code Firebase gives.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
