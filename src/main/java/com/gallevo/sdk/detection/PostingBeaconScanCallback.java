/*
 * Defers a beacon scan callback so that the wrapped delegate's onComplete runs later through a
 * handler, instead of inside the caller's onComplete call. A null delegate turns every completion
 * into a no-op.
 */
package com.gallevo.sdk.detection;

import android.os.Handler;

import com.gallevo.sdk.GallevoBeaconScanCallback;
import com.gallevo.sdk.GallevoScannedBeaconInfo;
import com.gallevo.sdk.GallevoVehicleTaggingOperationResult;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import java.util.List;

/**
 * Wraps a callback so that its onComplete runs through the handler from GallevoSdkUtils rather
 * than on the calling thread.
 */
public final class PostingBeaconScanCallback implements GallevoBeaconScanCallback {
    private final GallevoBeaconScanCallback delegate;

    private final Handler handler;

    public PostingBeaconScanCallback(final GallevoBeaconScanCallback delegate) {
        this.delegate = delegate;
        // Created once here. Every later post goes to this handler, whichever thread calls
        // onComplete.
        this.handler = GallevoSdkUtils.createCurrentLooperHandler();
    }

    @Override
    public void onComplete(final GallevoVehicleTaggingOperationResult result,
                           final List<GallevoScannedBeaconInfo> beaconInfos) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        // The result is checked before this, so a null result throws even when there is no
        // delegate.
        if (delegate == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public final void run() {
                delegate.onComplete(result, beaconInfos);
            }
        });
    }

    public final GallevoBeaconScanCallback getDelegate() {
        return this.delegate;
    }
}
