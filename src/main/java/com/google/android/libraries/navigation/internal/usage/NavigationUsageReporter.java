/*
 * Builds usage-report requests and decides which server URL each one targets. The constructor
 * reads a server override once from the app's manifest meta-data. createRequest calls
 * resolveEndpointUrl on every request, which maps that override to a known endpoint, then falls
 * back to the navigation config's URL, then to production. The channel, AppInfo, accountStore and
 * executor are handed unchanged into each ReportRequest.
 */
package com.google.android.libraries.navigation.internal.usage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.libraries.navigation.internal.clock.Clock;
import com.google.android.libraries.navigation.internal.config.NavigationConfig;
import com.google.android.libraries.navigation.internal.logging.SdkLogger;
import com.google.android.libraries.navigation.internal.observable.ObservableCollections;
import com.google.android.libraries.navigation.internal.observable.ObservableValue;
import com.google.android.libraries.navigation.internal.options.RequestOptions;
import com.google.android.libraries.navigation.internal.params.RequestParams;
import com.google.android.libraries.navigation.internal.proto.ProtoMessage;
import com.google.android.libraries.navigation.internal.provider.InstanceProvider;
import com.google.android.libraries.navigation.internal.request.Request;
import com.google.android.libraries.navigation.internal.request.RequestFactory;

import java.util.concurrent.Executor;

import transport.RequestChannel;

public class NavigationUsageReporter implements RequestFactory {
    private static final SdkLogger logger = SdkLogger.forClassName("com/google/android/libraries/navigation/internal/xz/r");
    private final RequestChannel channel;
    private final Clock accountStore;
    private final Executor executor;
    private final AppInfo reporter;
    /**
     * Kept as a provider and read inside resolveEndpointUrl, so the configured URL is fetched on
     * each request instead of at construction.
     */
    private final InstanceProvider<NavigationConfig> configProvider;
    /**
     * The meta-data bundle behind this value is fetched once, in the constructor.
     */
    private final ObservableValue<String> serverUrl;

    public NavigationUsageReporter(RequestChannel channel, Clock accountStore, Executor executor, AppInfo reporter, InstanceProvider<NavigationConfig> configProvider, Context context) {
        this.channel = channel;
        this.accountStore = accountStore;
        this.executor = executor;
        this.reporter = reporter;
        this.configProvider = configProvider;
        this.serverUrl = NavigationUsageReporter.readServerUrl(context);
    }

    // Reads the usage server override from the app's manifest meta-data (128 = GET_META_DATA).
    private static ObservableValue<String> readServerUrl(Context context) {
        try {
            String packageName = context.getPackageName();
            Bundle metaData = context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
            return ObservableCollections.of(new MetadataStringSupplier(metaData));
        }
        catch (PackageManager.NameNotFoundException | NullPointerException runtimeException) {
            // A failed package lookup or a null along the way leaves the override empty, so
            // resolution falls through to config or production.
            return ObservableCollections.of(EmptyStringSupplier.EMPTY);
        }
    }

    /**
     * Resolves the endpoint anew on each call and passes the remaining collaborators straight into
     * ReportRequest.
     */
    @Override
    public final <S extends ProtoMessage> Request<S> createRequest(ProtoMessage message, RequestParams params, RequestOptions options) {
        String endpointUrl = this.resolveEndpointUrl();
        return new ReportRequest<>(message, endpointUrl, this.channel, params, this.reporter, this.accountStore, this.executor);
    }

    // Manifest override first, then the configured URL, then production.
    String resolveEndpointUrl() {
        // Only an exact host match survives: the STAGING host string yields STAGING's full URL,
        // while null, an empty string or a full URL all map to EMPTY and fall through.
        String url = Endpoint.fromServerUrl(this.serverUrl.get()).url;
        if (url.isEmpty()) {
            // The config value is used as given, with no host-to-URL mapping.
            url = this.configProvider.get().usageServerUrl;
        }
        if (url.isEmpty()) {
            url = Endpoint.PROD.url;
        }
        return url;
    }

    /**
     * Known usage-service hosts; each constant precomputes its full report URL from its host.
     */
    private static enum Endpoint {
        PROD("navigationsdkusage.googleapis.com"),
        STAGING("staging-navigationsdkusage.sandbox.googleapis.com"),
        AUTOPUSH("autopush-navigationsdkusage.sandbox.googleapis.com"),
        EMPTY("");
        
        public final String url;
        private final String host;

        private Endpoint(String host) {
            this.host = host;
            // An empty host yields an empty URL, which resolveEndpointUrl reads as no endpoint
            // chosen.
            String url = host.isEmpty() ? "" : "https://" + host + "/v1:reportUsage";
            this.url = url;
        }

        /**
         * Compares each known host with equals, so null and any non-matching string return EMPTY.
         */
        static Endpoint fromServerUrl(String serverUrl) {
            if (PROD.host.equals(serverUrl)) {
                return PROD;
            }
            if (STAGING.host.equals(serverUrl)) {
                return STAGING;
            }
            if (AUTOPUSH.host.equals(serverUrl)) {
                return AUTOPUSH;
            }
            return EMPTY;
        }
    }
}
