// Stand-in for com.google.firebase.auth.OAuthProvider (Firebase Authentication): an OAuth provider such as
// "apple.com" to sign in with (FirebaseAuth.startActivityForSignInWithProvider), and plain credentials.
package com.google.firebase.auth;

/**
 * Carries only a provider id.
 */
public class OAuthProvider {
    final String providerId;

    OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static CredentialBuilder newCredentialBuilder(String providerId) {
        return new CredentialBuilder(providerId);
    }

    public static class Builder {
        private final String providerId;

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }

    public static class CredentialBuilder {
        private final String providerId;
        private String idToken;

        CredentialBuilder(String providerId) {
            this.providerId = providerId;
        }

        /**
         * The raw nonce is ignored here, while Firebase sends it with the token for checking.
         */
        public CredentialBuilder setIdTokenWithRawNonce(String idToken, String rawNonce) {
            this.idToken = idToken;
            return this;
        }

        public AuthCredential build() {
            return new OAuthCredential(providerId, idToken);
        }
    }
}
