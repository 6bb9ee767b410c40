/*
 * Supplies RequestManagers on demand. Each a() call first makes sure the outer GlideResourceLoader
 * is initialized, then calls RequestManagers.create with that loader's context.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.bumptech.glide.RequestManager;
import com.google.android.libraries.navigation.internal.aau.ci_2;

final class RequestManagerProvider implements ci_2 {
    private final GlideResourceLoader outer;

    RequestManagerProvider(GlideResourceLoader outer) {
        this.outer = outer;
    }

    @Override
    public final Object a() {
        return this.getRequestManager();
    }

    private final RequestManager getRequestManager() {
        GlideResourceLoader.ensureInitialized(this.outer);
        RequestManager requestManager = GlideResourceLoader.RequestManagers.create(GlideResourceLoader.getContext(this.outer));
        return requestManager;
    }
}
