// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config server and
// client): fetch() reads the JSON object in the file that the system property foodswitch.remoteconfig.file
// names (default stubs/remote-config.json, relative to the working directory); activation makes the fetched
// values the ones getString returns. A value that is not a string (an object, a number) is returned as its
// JSON text.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private JSONObject fetched;
    private JSONObject active = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try {
            File file = new File(System.getProperty("foodswitch.remoteconfig.file", "stubs/remote-config.json"));
            fetched = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the fetched values active; false when there were none new. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch(0);
        return fetch.isSuccessful() ? Tasks.forResult(activateFetched()) : Tasks.forException(fetch.getException());
    }

    public synchronized String getString(String key) {
        return active.optString(key, "");
    }
}
