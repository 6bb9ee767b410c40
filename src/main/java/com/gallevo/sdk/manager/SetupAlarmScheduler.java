/*
 * Schedules a single one-shot alarm that fires SetupReceiver one year of elapsed time from now.
 * Any earlier alarm for the same PendingIntent is cancelled first, so only one stays pending. log
 * is a separate debug helper that uses its own tag.
 */
package com.gallevo.sdk.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.gallevo.sdk.receiver.SetupReceiver;
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory;
import com.gallevo.sdk.utilities.GallevoLogger;

public class SetupAlarmScheduler {

    public static void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        PendingIntent setupAlarmIntent = AlarmPendingIntentFactory.getPendingIntent(context,
                SetupReceiver.class, 0, 0, true);
        alarmManager.cancel(setupAlarmIntent);

        // One year
        long alarmInterval = AlarmManager.INTERVAL_HOUR * 24 * 365;
        // The interval works out to 3,600,000 ms × 24 × 365 = 31,536,000,000 ms. ELAPSED_REALTIME
        // counts from boot and does not wake a sleeping device; an alarm that comes due while
        // asleep fires at the next wake, and a reboot clears the alarm.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + alarmInterval, setupAlarmIntent);
        GallevoLogger.logDebugTagged("SetupAlarmManager", "setAlarm", "Setting setupAlarm for " + alarmInterval,
                new Object[0]);
    }

    public static final void log(String method, String message) {
        GallevoLogger.logDebugTagged("GallevoScheduler", method, message, new Object[0]);
    }
}
