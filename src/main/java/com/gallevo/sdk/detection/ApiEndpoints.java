package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoRegion;

public final class ApiEndpoints {
    /** A base address set by the app (a server on this machine under its test environment); null keeps the region's. */
    private static volatile String baseUrlOverride;

    public static void setBaseUrl(String baseUrl) {
        baseUrlOverride = baseUrl;
    }

    public static String getBaseUrlOverride() {
        return baseUrlOverride;
    }

    // The region at ordinal 1 is served by the EU endpoint; every other region uses the default one.
    @kotlin.jvm.JvmStatic
    public static final String getBaseUrl(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (baseUrlOverride != null) {
            return baseUrlOverride;
        }
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preferences, "GallevoSharedPreference\u2026haredPreferences(context)");
        GallevoConfiguration configuration = preferences.getGallevoConfiguration();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(configuration, "GallevoSharedPreference\u2026           .configuration");
        GallevoRegion region = configuration.getRegion();
        // A null region falls back to the default URL. The choice is keyed on ordinal, so
        // reordering GallevoRegion changes which region gets the EU URL.
        return region == null || region.ordinal() != 1 ? "https://sdk-api.example" : "https://sdk-api.eu.example";
    }
}
