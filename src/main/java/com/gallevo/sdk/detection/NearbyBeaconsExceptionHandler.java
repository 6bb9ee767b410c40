/*
 * Coroutine context element that serves as the exception handler for the nearby beacon scanner. It
 * logs any uncaught throwable, with its message, through GallevoLogger and does not rethrow it.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.utilities.GallevoLogger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NearbyBeaconsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        GallevoLogger.logDebugWithException(
                "NearbyBeaconsScanner$initCoroutineContext$$inlined$CoroutineExceptionHandler$1",
                "handleException", throwable,
                "Error in nearby beacon scanner: " + throwable.getMessage());
    }

    /**
     * The key passed here decides the context slot; coroutines look up exception handlers under
     * CoroutineExceptionHandler.Key.
     */
    public NearbyBeaconsExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
