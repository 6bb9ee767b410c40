/*
 * Serves Uri image requests for Glide, where GmmGlideModule registers it, by turning each accepted
 * https Uri into a g_2 URL and passing it to a delegate loader that yields an InputStream. When
 * authService.b().d() holds, it fetches an OAuth token for the photos read-only scope and attaches
 * it as a Bearer Authorization header. If that check is false, or no token comes back, the plain
 * URL goes to the delegate. The nested factory gets the delegate from Glide's multi-model factory.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import android.net.Uri;
import android.os.StrictMode;

import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.agp.r_2;
import com.google.android.libraries.navigation.internal.ez.c_2;
import com.google.android.libraries.navigation.internal.js.b_2;
import com.google.android.libraries.navigation.internal.jw.q_2;

import java.io.InputStream;

import m2.ModelLoader;
import m2.MultiModelLoaderFactory;
import m2.g_2;
import m2.n_2;

public class AuthenticatedUriLoader implements ModelLoader {
    /**
     * Created in the static block and not read anywhere in this class.
     */
    private static final d_2 logger;
    private final c_2 authService;
    private final ModelLoader<g_2, InputStream> delegate;

    static {
        logger = d_2.a("com/google/android/libraries/geo/mapcore/internal/store/resource/e");
    }

    /**
     * The auth service comes from the b_2.a lookup. The delegate is whatever loader the factory
     * resolved for g_2 to InputStream.
     */
    public AuthenticatedUriLoader(ModelLoader<g_2, InputStream> delegate) {
        this.authService = b_2.a(com.google.android.libraries.navigation.internal.ez.d_2.class).a();
        this.delegate = delegate;
    }

    /**
     * Has three outcomes: null for a Uri that isSupportedUri rejects, unauthenticated load data,
     * or load data whose URL carries the Authorization header.
     */
    public ModelLoader.a_2<InputStream> loadData(Uri uri, int width, int height, g2.i_2 options) {
        if(!isSupportedUri(uri)) {
            return null;
        }
        // When this check fails, no token is requested at all.
        if(!this.authService.b().d()) {
            g_2 url = new g_2(uri.toString());
            return this.delegate.buildLoadData(url, width, height, options);
        }
        q_2 oAuthModel = null;
        try {
            // If this call throws IllegalStateException, oAuthModel stays null, and the request
            // falls through to the unauthenticated URL further down.
            oAuthModel = this.authService.b("oauth2:https://www.googleapis.com/auth/photos.image.readonly");
        }
        catch(IllegalStateException ex) {
        }
        String spec = uri.toString();
        // Fetching the token may hit the network, so the thread policy is relaxed meanwhile.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        StrictMode.ThreadPolicy tempPolicy = new StrictMode.ThreadPolicy.Builder(oldPolicy).permitNetwork().build();
        StrictMode.setThreadPolicy(tempPolicy);
        // The token is requested only under the relaxed policy, and the next line restores the
        // caller's policy.
        String token = oAuthModel == null ? null : oAuthModel.a();
        StrictMode.setThreadPolicy(oldPolicy);
        if(token != null) {
            // Builds headers holding one entry, for example "Authorization: Bearer abc" for the
            // token "abc".
            g_2 authorizedUrl = new g_2(spec, new m2.j_2.a_2().a("Authorization", String.format("Bearer %s", token)).c());
            return this.delegate.buildLoadData(authorizedUrl, width, height, options);
        }
        g_2 url = new g_2(spec);
        return this.delegate.buildLoadData(url, width, height, options);
    }

    /**
     * A Uri with no scheme is rejected before any string checks run.
     */
    private static boolean isSupportedUri(Uri uri) {
        String scheme = uri.getScheme();
        if(scheme == null) {
            return false;
        }
        // Both the scheme comparison with "https" and r_2.a on the full Uri string must pass.
        return com.google.android.libraries.navigation.internal.aau.c_2.a("https", scheme) && r_2.a(uri.toString());
    }

    @Override
    public ModelLoader.a_2 buildLoadData(Object uri, int width, int height, g2.i_2 options) {
        // A model that is not a Uri throws ClassCastException here.
        return this.loadData(((Uri)uri), width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return AuthenticatedUriLoader.isSupportedUri(((Uri)model));
    }

    public static final class AuthenticatedUriLoaderFactory implements n_2<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
            // Asks Glide for the g_2-to-InputStream loader; GmmGlideModule registers
            // ChromiumUrlLoaderImpl for that pair.
            return new AuthenticatedUriLoader(factory.d(g_2.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

}
