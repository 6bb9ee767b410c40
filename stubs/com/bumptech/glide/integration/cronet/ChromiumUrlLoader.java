// Stand-in for Glide's cronet-integration ChromiumUrlLoader (the integration and Cronet are not served):
// its StreamFactory loads GlideUrls through Glide's own HTTP loader instead of Cronet.
package com.bumptech.glide.integration.cronet;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

public final class ChromiumUrlLoader {

    private ChromiumUrlLoader() {
    }

    public static final class StreamFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        public StreamFactory(CronetRequestFactory requestFactory, DataLogger dataLogger) {
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
