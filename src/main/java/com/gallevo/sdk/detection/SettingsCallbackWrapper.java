/*
 * Wraps a GallevoSettingsCallback so each result is posted through a Handler created when the
 * wrapper is built. The result is not delivered directly on the thread that calls onComplete.
 */
package com.gallevo.sdk.detection;

import android.os.Handler;

import com.gallevo.sdk.GallevoSettings;
import com.gallevo.sdk.GallevoSettingsCallback;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

class SettingsCallbackWrapper implements GallevoSettingsCallback {

  private GallevoSettingsCallback callback;
  private Handler handler;

  SettingsCallbackWrapper(final GallevoSettingsCallback callback) {
    this.callback = callback;
    handler = GallevoSdkUtils.createCurrentLooperHandler();
  }

  @Override
  public void onComplete(final GallevoSettings settings) {
    // A null delegate makes onComplete do nothing, and nothing is posted.
    if (callback == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.onComplete(settings);
      }
    });
  }
}
