/*
 * Starts the drive service through DriveServiceController on any wakeup broadcast, always on the
 * handler looper: inline if already there, posted otherwise.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.manager.DriveServiceController;

public class WakeupReceiver extends BaseSetupReceiver {

  @Override
  protected void handleIntentWithFlags(Context context, Intent intent, boolean isManualOperation, boolean checkPause) {
    // Neither flag is read, so a pause does not stop this receiver.
    handleIntent(context, intent);
  }

  @Override
  protected void handleIntent(final Context context, Intent intent) {
    final Context appContext = context.getApplicationContext();
    if (Looper.myLooper() == HandlerHolder.getLooper()) {
      DriveServiceController.getInstance().startService(appContext);
    } else {
      HandlerHolder.postWithContext(context, new Runnable() {
        @Override
        public void run() {
          DriveServiceController.getInstance().startService(appContext);
        }
      });
    }
  }
}
