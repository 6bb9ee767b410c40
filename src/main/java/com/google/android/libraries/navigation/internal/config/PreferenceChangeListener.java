/*
 * Passes the key of each SharedPreferences change on to FlagStore.invalidate.
 */
package com.google.android.libraries.navigation.internal.config;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private FlagStore store;

    public PreferenceChangeListener(FlagStore flagStore) {
        store = flagStore;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // On newer Android versions a clear() reports a null key, which reaches invalidate as is.
        store.invalidate(str);
    }
}
