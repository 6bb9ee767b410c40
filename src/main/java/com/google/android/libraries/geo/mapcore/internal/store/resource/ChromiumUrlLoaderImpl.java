/*
 * Loads g_2 URLs as InputStreams by delegating to Glide's Cronet ChromiumUrlLoader. Its stream
 * factory uses a request factory obtained from CronetFactoryComponent. Every model is accepted,
 * but loading is refused with null whenever config.a() is true. GmmGlideModule registers the
 * nested factory for g_2 to InputStream.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.bumptech.glide.integration.cronet.ChromiumUrlLoader;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.js.b_2;

import java.io.InputStream;

import m2.ModelLoader;
import m2.MultiModelLoaderFactory;
import m2.g_2;
import m2.n_2;

public class ChromiumUrlLoaderImpl implements ModelLoader {
    /**
     * Created in the static block and not read anywhere in this class.
     */
    private static final d_2 logger;
    private final com.google.android.libraries.navigation.internal.kf.a_2 config;
    private final ModelLoader<g_2, InputStream> delegate;

    static {
        logger = d_2.a("com/google/android/libraries/geo/mapcore/internal/store/resource/i");
    }

    /**
     * Resolves config and the Cronet request factory through b_2.a. It then builds the delegate
     * from ChromiumUrlLoader.StreamFactory, passing null as the second argument.
     */
    public ChromiumUrlLoaderImpl(MultiModelLoaderFactory factory) {
        this.config = b_2.a(com.google.android.libraries.navigation.internal.kf.a_2.a_3.class).a();
        ChromiumUrlLoader.StreamFactory streamFactory = new ChromiumUrlLoader.StreamFactory(
                b_2.a(CronetRequestFactoryImpl.CronetFactoryComponent.class).createFactory(), null);
        this.delegate = streamFactory.build(factory);
    }

    public ModelLoader.a_2<InputStream> loadData(g_2 url, int width, int height, g2.i_2 options) {
        // config.a() is read on each call, so changes to it apply to later requests.
        return this.config.a() ? null : this.delegate.buildLoadData(url, width, height, options);
    }

    @Override
    public ModelLoader.a_2 buildLoadData(Object model, int width, int height, g2.i_2 options) {
        return this.loadData(((g_2)model), width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        g_2 url = (g_2)model;
        // Claims every model, so the config check in loadData decides whether anything loads. A
        // non-g_2 model throws ClassCastException on the cast above.
        return true;
    }

    public static final class ChromiumUrlLoaderFactory implements n_2<g_2, InputStream> {
        @Override
        public final ModelLoader<g_2, InputStream> build(MultiModelLoaderFactory factory) {
            return new ChromiumUrlLoaderImpl(factory);
        }

        @Override
        public final void teardown() {
        }
    }

}
