// Stand-in for com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory (Firebase App
// Check with SafetyNet): a plain factory.
package com.google.firebase.appcheck.safetynet;

import com.google.firebase.appcheck.AppCheckProviderFactory;

public class SafetyNetAppCheckProviderFactory implements AppCheckProviderFactory {
    private static final SafetyNetAppCheckProviderFactory instance = new SafetyNetAppCheckProviderFactory();

    public static SafetyNetAppCheckProviderFactory getInstance() {
        return instance;
    }
}
