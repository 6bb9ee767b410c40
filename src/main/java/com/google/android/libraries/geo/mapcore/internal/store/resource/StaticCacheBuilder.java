/*
 * Disk cache factory whose build returns the config object given to the constructor, the same
 * object on every call.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import k2.a_2;

public final class StaticCacheBuilder implements a_2.a_3 {
    private com.google.android.libraries.navigation.internal.ji.a_2 config;

    public StaticCacheBuilder(com.google.android.libraries.navigation.internal.ji.a_2 config) {
        this.config = config;
    }

    @Override
    public final a_2 build() {
        return this.config;
    }
}
