/*
 * Answers every request with an error built from a fixed message. MapsMobileSdksRpcProvider
 * returns it when an endpoint type is not supported.
 */
package com.google.android.libraries.navigation.internal.usage;

import com.google.android.libraries.navigation.internal.abx.ao_2;
import com.google.android.libraries.navigation.internal.abx.ba_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;
import com.google.android.libraries.navigation.internal.kl.m_2;
import com.google.android.libraries.navigation.internal.ku.ad_2;

/**
 * RPC provider for MobileSDKS that signals an error.
 */
final class ErrorRpcProvider<S extends cf_2> implements com.google.android.libraries.navigation.internal.kv.h_2<S> {

    private final String message;

    ErrorRpcProvider(String message) {
        this.message = message;
    }

    @Override // com.google.android.libraries.navigation.internal.kv.h_2
    public final ba_2<S> a(ad_2 rpcRequest, m_2 rpcOptions) {
        // The request and options are ignored; each call creates a new RuntimeException with the
        // stored message and passes it to ao_2.a.
        return ao_2.a(new RuntimeException(this.message));
    }
}
