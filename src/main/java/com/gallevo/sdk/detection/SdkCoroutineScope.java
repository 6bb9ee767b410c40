/*
 * Gives coroutines a fixed context, built once in the constructor by combining the job taken from
 * the given TripSummarySensorJoinUploader with another context element and the given exception
 * handler.
 */
package com.gallevo.sdk.detection;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkCoroutineScope implements kotlinx.coroutines.CoroutineScope {
    private final w10.g_2 context;

    SdkCoroutineScope(TripSummarySensorJoinUploader tripSummarySensorJoinUploader, CoroutineExceptionHandler coroutineExceptionHandler) {
        this.context = ((kotlinx.coroutines.b0_2) TripSummarySensorJoinUploader.access$getJob$p(tripSummarySensorJoinUploader)).plus(kotlinx.coroutines.f1_2.b()).plus(coroutineExceptionHandler);
    }

    @Override
    public w10.g_2 getCoroutineContext() {
        return this.context;
    }
}
