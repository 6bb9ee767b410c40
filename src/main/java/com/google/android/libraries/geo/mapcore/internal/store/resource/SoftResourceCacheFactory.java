/*
 * Supplies a new cache on each a() call whose values are SoftReference-wrapped Resources, so the
 * garbage collector may reclaim them. The cache is registered under RESOURCE_MANAGER_SOFT_RESOURCE
 * with the injected factory's CacheManager.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.google.android.libraries.navigation.internal.aau.ci_2;
import com.google.android.libraries.navigation.internal.aic.a_2;
import com.google.android.libraries.navigation.internal.cache.Cache;
import com.google.android.libraries.navigation.internal.cache.CacheManager;
import com.google.android.libraries.navigation.internal.resource.Resource;

import java.lang.ref.SoftReference;

final class SoftResourceCacheFactory implements ci_2 {
    private final a_2 factory;

    private final Cache<String, SoftReference<Resource>> createCache() {
        // Readers must check each reference's get() for null, since referents can be cleared at
        // any time.
        return new Cache<>(32, Cache.Type.RESOURCE_MANAGER_SOFT_RESOURCE, (CacheManager) factory.a());
    }

    SoftResourceCacheFactory(a_2 factory) {
        this.factory = factory;
    }

    @Override
    public final Object a() {
        return createCache();
    }
}
