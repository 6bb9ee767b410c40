/*
 * Singleton function that wraps each ji a_2 object in a StaticCacheBuilder. GmmGlideModule uses it
 * when building the disk cache factory.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.google.android.libraries.navigation.internal.ji.a_2;

public final class BuilderFactoryMapper implements com.google.android.libraries.navigation.internal.aau.af_2 {
    public static final BuilderFactoryMapper INSTANCE;

    static {
        INSTANCE = new BuilderFactoryMapper();
    }

    @Override
    public final Object a(Object object) {
        return new StaticCacheBuilder(((a_2)object));
    }
}
