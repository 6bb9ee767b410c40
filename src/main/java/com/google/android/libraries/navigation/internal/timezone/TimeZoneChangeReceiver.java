package com.google.android.libraries.navigation.internal.timezone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * This is a broadcast receiver receiving ACTION_TIMEZONE_CHANGED events and updating Joda's time
 * zone static.
 */
public final class TimeZoneChangeReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context ctx, Intent i) {
    // forTimeZone throws IllegalArgumentException for zones Joda cannot map. In that case the
    // previous default stays in place.
    try {
      // Generate a new DateTimeZone object for the updated TimeZone object.
      DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
      // And set this as the default DateTimeZone object.
      DateTimeZone.setDefault(zone);
      // Trigger the loading of zone info.
      zone.getID();
    } catch (IllegalArgumentException ignored) {
    }
  }
}
