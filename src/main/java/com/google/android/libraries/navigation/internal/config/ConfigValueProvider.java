/*
 * Reads one StringFlag from a FlagStore each time a() is called, asking for the value as the Class
 * given at construction.
 */
package com.google.android.libraries.navigation.internal.config;

import com.google.android.libraries.navigation.internal.aau.ci_2;

public final class ConfigValueProvider implements ci_2 {
    private Class type;
    private com.google.android.libraries.navigation.internal.config.StringFlag flag;
    private com.google.android.libraries.navigation.internal.config.FlagStore store;

    @Override
    public final Object a() {
        // Nothing is cached here, so each call goes back to the store; the third read argument is
        // always null.
        return store.read(flag, type, null);
    }

    public ConfigValueProvider(FlagStore flagStore, com.google.android.libraries.navigation.internal.config.StringFlag stringFlag, Class cls) {
        store = flagStore;
        flag = stringFlag;
        type = cls;
    }
}
