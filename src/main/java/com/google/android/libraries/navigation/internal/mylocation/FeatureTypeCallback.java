package com.google.android.libraries.navigation.internal.mylocation;

import java.util.Set;

/**
 * A callback to be notified when feature types change.
 */
public interface FeatureTypeCallback {
    /**
     * Called only when the tracker stores a set that differs from the previous one.
     */
    void onFeatureTypesChanged(Set<String> featureTypes);
}
