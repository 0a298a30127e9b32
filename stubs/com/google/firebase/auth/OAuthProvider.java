// Stand-in for com.google.firebase.auth.OAuthProvider (Firebase Authentication): plain credentials of an
// OAuth provider such as "apple.com".
package com.google.firebase.auth;

public class OAuthProvider {
    public static CredentialBuilder newCredentialBuilder(String providerId) {
        return new CredentialBuilder();
    }

    public static class CredentialBuilder {
        public CredentialBuilder setIdTokenWithRawNonce(String idToken, String rawNonce) {
            return this;
        }

        public AuthCredential build() {
            return new AuthCredential(null, null);
        }
    }
}
