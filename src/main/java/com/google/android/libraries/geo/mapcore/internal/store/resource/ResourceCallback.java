/*
 * Lets cache trimming empty the owning ResourceManager whenever a trim is requested.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.google.android.libraries.navigation.internal.cache.Trimmable;

final class ResourceCallback implements Trimmable {
    private final ResourceManager manager;

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final int trim(float fraction) {
        // Every trim request clears resources with false as the argument and then reports 0.
        this.manager.clearResources(false);
        return 0;
    }

    ResourceCallback(ResourceManager manager) {
        this.manager = manager;
    }
}
