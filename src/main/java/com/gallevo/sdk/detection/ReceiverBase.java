/*
 * Base broadcast receiver that forwards to onEvent only while it is registered with a
 * LocalBroadcastManager through register and unregister. Broadcasts that arrive after unregister
 * are dropped.
 */
package com.gallevo.sdk.detection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverBase extends BroadcastReceiver {
  private boolean registered;

  public void register(LocalBroadcastManager broadcastManager, IntentFilter filter) {
    // The flag is set before registering, so a broadcast delivered right away is not dropped.
    registered = true;
    broadcastManager.registerReceiver(this, filter);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (registered) {
      this.onEvent(context, intent);
    }
  }

  public abstract void onEvent(Context context, Intent intent);

  public void unregister(LocalBroadcastManager broadcastManager) {
    broadcastManager.unregisterReceiver(this);
    // The flag is cleared only after unregistering completes.
    registered = false;
  }
}
