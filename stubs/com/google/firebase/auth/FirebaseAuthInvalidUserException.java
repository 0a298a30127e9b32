// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (Firebase Authentication).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Carries only a message, with none of the error code Firebase gives.
 */
public class FirebaseAuthInvalidUserException extends FirebaseException {
    FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
