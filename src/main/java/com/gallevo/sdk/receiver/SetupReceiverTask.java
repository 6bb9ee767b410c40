/*
 * Handler task that sets the setup alarm with the application context of the context it was built
 * with.
 */
package com.gallevo.sdk.receiver;

import android.content.Context;

import com.gallevo.sdk.manager.SetupAlarmScheduler;

class SetupReceiverTask implements Runnable {
  final Context appContext;

  SetupReceiverTask(SetupReceiver receiver, Context context) {
    appContext = context;
  }

  @Override
  public void run() {

    Context context = appContext.getApplicationContext();
    SetupAlarmScheduler.setAlarm(context);
  }
}
