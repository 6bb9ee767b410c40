/*
 * Holds a pattern for http or https URLs on mapsresources-pa.googleapis.com, optionally preceded
 * by "www" and a character, with any path after. It also keeps the cache passed to its
 * constructor.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.google.android.libraries.navigation.internal.aaw.dy_2;
import com.google.android.libraries.navigation.internal.kl.g_2;
import com.google.android.libraries.navigation.internal.kr.a_2;

import java.util.regex.Pattern;

public final class MapsResourceFilter implements com.google.android.libraries.navigation.internal.tt.b_2 {
    private static final dy_2<Pattern> pattern;
    private final g_2<a_2, com.google.android.libraries.navigation.internal.kr.b_2> cache;

    static {
        pattern = dy_2.a(Pattern.compile(String.format("https?://(www.)?%s.*", "mapsresources-pa\\.googleapis\\.com")));
    }

    MapsResourceFilter(g_2<a_2, com.google.android.libraries.navigation.internal.kr.b_2> cache) {
        this.cache = cache;
    }

}
