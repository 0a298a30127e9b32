// Stand-in for com.google.firebase.auth.UserInfo (Firebase Authentication): one sign-in of a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getEmail();

    String getDisplayName();
}
