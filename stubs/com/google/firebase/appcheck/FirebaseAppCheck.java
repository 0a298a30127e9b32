// Stand-in for com.google.firebase.appcheck.FirebaseAppCheck (Firebase App Check): the stand-in servers
// ask for no attestation.
package com.google.firebase.appcheck;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck instance = new FirebaseAppCheck();

    public static FirebaseAppCheck getInstance() {
        return instance;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
    }
}
