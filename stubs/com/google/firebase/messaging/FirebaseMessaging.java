// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): no messages
// are received.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
