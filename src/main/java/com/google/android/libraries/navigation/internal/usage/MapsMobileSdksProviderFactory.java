/*
 * Builds MapsMobileSdksRpcProvider instances from three injected providers: one for the engine,
 * one for the clock and one for the executor. The constructor is private, so create is the only
 * way to get a factory. Each a() call goes through buildProvider, which asks every provider for
 * its value at that moment and constructs a new MapsMobileSdksRpcProvider, so nothing is cached
 * between calls.
 */
package com.google.android.libraries.navigation.internal.usage;

import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;
import com.google.android.libraries.navigation.internal.qh.b_2;

import java.util.concurrent.Executor;

/**
 * Factory to create {@link MapsMobileSdksRpcProvider}.
 */
public final class MapsMobileSdksProviderFactory implements d_2 {

    private final a_2<f60.c_2> cronetEngineProvider;
    private final a_2<b_2> clockProvider;
    private final a_2<Executor> executorProvider;

    private MapsMobileSdksProviderFactory(a_2<f60.c_2> cronetEngineProvider, a_2<b_2> clockProvider, a_2<Executor> executorProvider) {
        this.cronetEngineProvider = cronetEngineProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }

    private static MapsMobileSdksRpcProvider createProvider(f60.c_2 cronetEngine, b_2 clock, Executor executor) {
        return new MapsMobileSdksRpcProvider(cronetEngine, clock, executor);
    }

    public static MapsMobileSdksProviderFactory create(a_2<f60.c_2> cronetEngineProvider, a_2<b_2> clockProvider, a_2<Executor> executorProvider) {
        return new MapsMobileSdksProviderFactory(cronetEngineProvider, clockProvider, executorProvider);
    }

    @Override // com.google.android.libraries.navigation.internal.aid.d_2
    public final Object a() {
        return buildProvider();
    }

    private final MapsMobileSdksRpcProvider buildProvider() {
        // The argument order must match the MapsMobileSdksRpcProvider constructor: engine, then
        // clock, then executor.
        return createProvider(this.cronetEngineProvider.a(), this.clockProvider.a(), this.executorProvider.a());
    }
}
