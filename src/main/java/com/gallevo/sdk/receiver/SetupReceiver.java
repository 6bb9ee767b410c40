/*
 * Re-arms the setup alarm through either entry point, using the application context; neither the
 * intent nor the flags are read.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.manager.SetupAlarmScheduler;

public class SetupReceiver extends BaseSetupReceiver {

  @Override
  protected void handleIntentWithFlags(final Context context, Intent intent,
      boolean isManualOperation, boolean checkPause) {
    final Context appContext = context.getApplicationContext();
    // On the handler looper the alarm is set at once; a SetupReceiverTask is posted in every case,
    // so setAlarm also runs from the handler queue.
    if (Looper.myLooper() == HandlerHolder.getLooper()) {
      SetupAlarmScheduler.setAlarm(appContext);
    }
    HandlerHolder.postWithContext(appContext, new SetupReceiverTask(this, appContext));
  }

  @Override
  protected void handleIntent(final Context context, Intent intent) {
    final Context appContext = context.getApplicationContext();
    if (Looper.myLooper() == HandlerHolder.getLooper()) {
      SetupAlarmScheduler.setAlarm(appContext);
    }
    HandlerHolder.postWithContext(appContext, new SetupReceiverTask(this, appContext));
  }
}
