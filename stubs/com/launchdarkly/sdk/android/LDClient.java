// Stand-in for the LaunchDarkly Android client's LDClient (the client is not served). The flag service can't be
// had either: the user's flags are fetched from the environment's server (EnvManager's API address,
// launchdarkly/flags, which the server replacement answers from its data file), on init (waiting at most
// startWaitSeconds) and on identify. A flag it doesn't hold answers the default the caller passes; listeners of a
// flag whose value changed on a fetch are called on the main thread. LDUser is the served launchdarkly-java-sdk-common's.
package com.launchdarkly.sdk.android;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.launchdarkly.sdk.LDUser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import us.cylevik.client.util.EnvManager;

public final class LDClient {
    private static final LDClient instance = new LDClient();

    private final Map<String, Set<FeatureFlagChangeListener>> listeners = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> flags = new ConcurrentHashMap<>();
    private volatile Application application;
    private volatile LDConfig config;
    private volatile LDUser user;

    private LDClient() {
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        instance.application = application;
        instance.config = config;
        try {
            instance.identify(user).get(startWaitSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Not fetched in time: the flags held so far (or the callers' defaults) stand until it is.
        }
        return instance;
    }

    public static LDClient get() {
        return instance;
    }

    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.runAsync(() -> fetchFlags(user));
    }

    private void fetchFlags(LDUser user) {
        JsonObject fetched;
        try {
            String base = EnvManager.INSTANCE.getGetCurrentConfig().baseUrlApi(application, null);
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "launchdarkly/flags?user="
                    + URLEncoder.encode(user.getKey(), "UTF-8")).openConnection();
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(4000);
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                fetched = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (Exception e) {
            return;
        }
        Set<String> changed = new HashSet<>(flags.keySet());
        changed.addAll(fetched.keySet());
        changed.removeIf(key -> Objects.equals(flags.get(key), fetched.get(key)));
        flags.clear();
        fetched.entrySet().forEach(entry -> flags.put(entry.getKey(), entry.getValue()));
        for (String key : changed) {
            for (FeatureFlagChangeListener listener : listeners.getOrDefault(key, Set.of())) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onFeatureFlagChange(key));
            }
        }
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        JsonElement value = flags.get(flagKey);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : defaultValue;
    }

    public int intVariation(String flagKey, int defaultValue) {
        JsonElement value = flags.get(flagKey);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() ? value.getAsInt() : defaultValue;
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
