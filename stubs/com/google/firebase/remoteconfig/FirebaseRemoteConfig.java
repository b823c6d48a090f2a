// Stand-in for Firebase Remote Config: no server; a fetch activates nothing, and as the app sets no
// in-SDK defaults, every key reads as Firebase's empty value (the app falls back to config.DefaultConfig).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return done(null);
    }

    /** Nothing new comes from a server, so the fetch succeeds and activates nothing. */
    public Task<Boolean> fetchAndActivate() {
        return done(false);
    }

    /**
     * Tasks come back already complete; Firebase's complete later.
     */
    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>();
    }

    public String getString(String key) {
        return "";
    }
}
