package com.gallevo.sdk.utilities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Builds the broadcast PendingIntents the SDK hands to alarms, geofencing and BLE scans. On
 * Android S and later every PendingIntent must say whether it is mutable; the system fills in
 * the extras of geofence and scan results, so those need a mutable one.
 */
public final class AlarmPendingIntentFactory {

  private AlarmPendingIntentFactory() {}

  /** A broadcast to receiverClass; null when FLAG_NO_CREATE is given and none exists. */
  public static PendingIntent getPendingIntent(Context context, Class<?> receiverClass,
      int requestCode, int flags, boolean mutable) {
    return getPendingIntent(context, new Intent(context, receiverClass), requestCode, flags, mutable);
  }

  public static PendingIntent getPendingIntent(Context context, Intent intent, int requestCode,
      int flags, boolean mutable) {
    int allFlags = flags;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      allFlags |= mutable ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE;
    } else if (!mutable) {
      allFlags |= PendingIntent.FLAG_IMMUTABLE;
    }
    return PendingIntent.getBroadcast(context, requestCode, intent, allFlags);
  }
}
