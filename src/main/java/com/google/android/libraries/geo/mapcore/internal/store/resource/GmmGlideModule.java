/*
 * Configures Glide when it starts. applyOptions chooses the cache option and disk cache from
 * settings flags, limits two memory-size settings, and schedules a warmup only when a disk cache
 * is installed. registerComponents adds AuthenticatedUriLoader for Uri models and
 * ChromiumUrlLoaderImpl for g_2 models, both producing InputStreams.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.js.b_2;
import com.google.android.libraries.navigation.internal.jz.f_2;
import com.google.android.libraries.navigation.internal.lj.n_2;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import k2.a_2;

import m2.g_2;

public class GmmGlideModule implements w2.b_2 {
    private static final d_2 logger;
    /**
     * Set on the first getCacheBuilder call, so later calls return the stored value without
     * reading settings again.
     */
    private boolean initialized;
    private a_2.a_3 cacheBuilder;

    static {
        logger = d_2.a("com/google/android/libraries/geo/mapcore/internal/store/resource/GmmGlideModule");
    }

    public GmmGlideModule() {
        initialized = false;
    }

    // The disk cache factory is resolved once; it stays null when the disk cache is disabled.
    private final synchronized a_2.a_3 getCacheBuilder() {
        // synchronized keeps concurrent first calls from resolving the factory twice.
        if (initialized) {
            return cacheBuilder;
        }
        initialized = true;
        if (!b_2.a(com.google.android.libraries.navigation.internal.jz.l_2.class).a().j().I) {
            return null;
        }
        // Maps the configured ji a_2 through BuilderFactoryMapper, so the factory is a
        // StaticCacheBuilder that returns that object.
        cacheBuilder = (a_2.a_3) b_2.a(com.google.android.libraries.navigation.internal.ji.a_2.a_3.class).a().a(BuilderFactoryMapper.INSTANCE).b();
        return cacheBuilder;
    }

    /**
     * Queues the warmup to run on the lr executor once the scheduler reaches
     * ON_STARTUP_FULLY_COMPLETE.
     */
    private static void scheduleWarmup(final Context context) {
        n_2 scheduler = b_2.a(n_2.c_2.class).a();
        final Executor executor = b_2.a(com.google.android.libraries.navigation.internal.lr.a_2.class).a();
        scheduler.a(() -> {
            com.google.android.libraries.navigation.internal.ba.a_2 warmupDependency = b_2.a(com.google.android.libraries.navigation.internal.ba.a_2.a_3.class).a();
            com.google.android.libraries.navigation.internal.ji.b_2 warmup = new com.google.android.libraries.navigation.internal.ji.b_2(o1.v_2.i(context), warmupDependency);
            try {
                // Blocks that executor thread until the warmup future finishes. Interruption and
                // failure are both ignored.
                warmup.a().get();
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
            }
        }, executor, n_2.e_2.ON_STARTUP_FULLY_COMPLETE);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        f_2 settings = b_2.a(com.google.android.libraries.navigation.internal.jz.l_2.class).a();
        a_2.a_3 cacheBuilder = this.getCacheBuilder();
        if (cacheBuilder != null) {
            // With a disk cache, option i2.j_2.c is applied; without one, i2.j_2.b is.
            builder.c(new y2.i_2().i(i2.j_2.c));
            builder.d(cacheBuilder);
            scheduleWarmup(context);
        } else {
            builder.c(new y2.i_2().i(i2.j_2.b));
        }
        k2.i_2.a_2 memorySizeBuilder = new k2.i_2.a_2(context);
        // A negative setting leaves the builder's default. Other values are capped: M at 2, so 5
        // becomes 2 and 1 stays 1, and N at 4 below.
        if (settings.j().M >= 0) {
            memorySizeBuilder.c(Math.min(2, settings.j().M));
        }
        if (settings.j().N >= 0) {
            memorySizeBuilder.b(Math.min(4, settings.j().N));
        }
        builder.f(memorySizeBuilder.a());
        builder.e(false);
        int h = settings.I().h;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.o(Uri.class, InputStream.class, new AuthenticatedUriLoader.AuthenticatedUriLoaderFactory());
        registry.s(g_2.class, InputStream.class, new ChromiumUrlLoaderImpl.ChromiumUrlLoaderFactory());
    }
}
