/*
 * Supplies a new String-keyed Resource cache on each a() call, registered under
 * RESOURCE_MANAGER_RESOURCE with the CacheManager that the injected factory returns.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.google.android.libraries.navigation.internal.aau.ci_2;
import com.google.android.libraries.navigation.internal.aic.a_2;
import com.google.android.libraries.navigation.internal.cache.Cache;
import com.google.android.libraries.navigation.internal.cache.CacheManager;
import com.google.android.libraries.navigation.internal.resource.Resource;

final class ResourceCacheFactory implements ci_2 {
    private final a_2 factory;

    private final Cache<String, Resource> createCache() {
        // Passes 64 where the soft-reference variant passes 32; the CacheManager is fetched on
        // every call, not held.
        return new Cache<>(64, Cache.Type.RESOURCE_MANAGER_RESOURCE, (CacheManager) factory.a());
    }

    ResourceCacheFactory(a_2 factory) {
        this.factory = factory;
    }

    @Override
    public final Object a() {
        return createCache();
    }
}
