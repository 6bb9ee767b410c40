/*
 * Wraps a business-hours refresh callback so that its completion is delivered through the Handler
 * obtained when the wrapper was constructed, not on whichever thread reports completion.
 * onCompletion captures the shift detail and result in a Runnable and posts it, and the wrapped
 * callback runs later on that handler's thread. Callers therefore must not expect it to have run
 * by the time onCompletion returns.
 */
package com.gallevo.sdk.detection;

import android.os.Handler;

import com.gallevo.sdk.GallevoBusinessHoursOperationResult;
import com.gallevo.sdk.GallevoRefreshBusinessHoursCallback;
import com.gallevo.sdk.GallevoShiftDetail;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public final class HandlerBusinessHoursCallback implements GallevoRefreshBusinessHoursCallback {

    private final GallevoRefreshBusinessHoursCallback callback;

    private final Handler handler;

    public HandlerBusinessHoursCallback(GallevoRefreshBusinessHoursCallback callback) {
        this.callback = callback;
        this.handler = GallevoSdkUtils.createCurrentLooperHandler();
    }

    public final GallevoRefreshBusinessHoursCallback getCallback() {
        return this.callback;
    }

    @Override // com.gallevo.sdk.GallevoRefreshBusinessHoursCallback
    public void onCompletion(final GallevoShiftDetail shiftDetail, final GallevoBusinessHoursOperationResult result) {

        final class CompletionForwarder implements Runnable {
            @Override
            public void run() {
                HandlerBusinessHoursCallback.this.getCallback().onCompletion(shiftDetail, result);
            }
        }

        this.handler.post(new CompletionForwarder());
    }
}
