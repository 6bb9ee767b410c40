/*
 * Carries a grid load result so it can be posted and later passed to ResultCallback.onComplete.
 */
package com.gallevo.sdk.data;

class GridCallbackRunnable implements Runnable {
    final BaseGrid.ResultCallback callback;
    final boolean success;

    GridCallbackRunnable(BaseGrid.ResultCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        callback.onComplete(success);
    }
}
