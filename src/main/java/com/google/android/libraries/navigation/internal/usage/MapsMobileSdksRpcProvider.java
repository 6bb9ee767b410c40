/*
 * Picks an RPC handler by endpoint type. The MAPS_MOBILE_SDKS type gets a MapsMobileSdksRpcCall
 * built from the stored clock, engine and executor plus the options of this request. Any other
 * type gets an ErrorRpcProvider. Every call it creates shares the same stored clock, engine and
 * executor.
 */
package com.google.android.libraries.navigation.internal.usage;

import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;
import com.google.android.libraries.navigation.internal.ku.z_2;

import java.util.concurrent.Executor;

/**
 * RPC provider for MobileSDKS.
 */
public final class MapsMobileSdksRpcProvider implements com.google.android.libraries.navigation.internal.kv.k_2 {
    private final Executor executor;
    private final com.google.android.libraries.navigation.internal.qh.b_2 clock;
    private final f60.c_2 cronetEngine;

    MapsMobileSdksRpcProvider(f60.c_2 cronetEngine, com.google.android.libraries.navigation.internal.qh.b_2 clock, Executor executor) {
        this.cronetEngine = cronetEngine;
        this.clock = clock;
        this.executor = executor;
    }

    @Override // com.google.android.libraries.navigation.internal.kv.k_2
    public final <S extends cf_2> com.google.android.libraries.navigation.internal.kv.h_2<S> a(cf_2 request, z_2 options,
            com.google.android.libraries.navigation.internal.km.b_2 endpoint) {
        // Calling equals on the constant sends a null endpoint.i to the error branch instead of
        // throwing. The request argument plays no part in the choice.
        if (com.google.android.libraries.navigation.internal.kh.a_2.MAPS_MOBILE_SDKS.equals(endpoint.i)) {
            return new MapsMobileSdksRpcCall<>(this.clock, this.cronetEngine, this.executor, options, "https://mapsmobilesdks-pa.googleapis.com/maps/api/sdks:getProjectProperties");
        }
        return new ErrorRpcProvider<>("The EnpointType of the request is not supported by MapsMobileSdksServiceProtocolRpcProvider.");
    }
}
