// Stand-in for the LaunchDarkly Android client's LDClient (the client is not served). It fetches no
// flags: every variation answers the default the caller passes, and no flag ever changes, so
// registered listeners are kept but never called. LDUser is the served launchdarkly-java-sdk-common's.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;

public final class LDClient {
    private static final LDClient instance = new LDClient();

    private final Map<String, Set<FeatureFlagChangeListener>> listeners = new ConcurrentHashMap<>();
    private volatile LDConfig config;
    private volatile LDUser user;

    private LDClient() {
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        instance.config = config;
        instance.user = user;
        return instance;
    }

    public static LDClient get() {
        return instance;
    }

    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.completedFuture(null);
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public int intVariation(String flagKey, int defaultValue) {
        return defaultValue;
    }

    public void registerFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        listeners.computeIfAbsent(flagKey, k -> new CopyOnWriteArraySet<>()).add(listener);
    }

    public void unregisterFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        Set<FeatureFlagChangeListener> set = listeners.get(flagKey);
        if (set != null) {
            set.remove(listener);
        }
    }
}
