/*
 * Builds a FlagStore on every a() call. It takes a Context from the held provider, constructs a
 * new store with it, and calls load() on it before returning. Because nothing is cached, repeated
 * calls give separate stores.
 */
package com.google.android.libraries.navigation.internal.config;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;

public final class ConfigStoreFactory implements d_2 {
    private final a_2<Context> contextProvider;

    private ConfigStoreFactory(a_2<Context> provider) {
        this.contextProvider = provider;
    }

    private static FlagStore newStore(Context context) {
        return new FlagStore(context);
    }

    private final FlagStore provideStore() {
        FlagStore newStore = newStore(this.contextProvider.a());
        newStore.load();
        return newStore;
    }

    /**
     * Only way to get an instance, since the constructor is private.
     */
    public static ConfigStoreFactory create(a_2<Context> provider) {
        return new ConfigStoreFactory(provider);
    }

    @Override
    public final Object a() {
        return provideStore();
    }
}
