// Stand-in for the LaunchDarkly Android client's FeatureFlagChangeListener (the client is not served).
package com.launchdarkly.sdk.android;

public interface FeatureFlagChangeListener {
    void onFeatureFlagChange(String flagKey);
}
