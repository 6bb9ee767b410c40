/*
 * Checks that GPS reminders survive a reboot and follow the GPS state. Two reminders are scheduled
 * through GpsReminderScheduler, the shadow alarm list is wiped, and the boot broadcast must
 * restore both from preferences. Firing one while the GPS provider is on must post nothing. Firing
 * the other with the provider and location off must post a notification with the stored title.
 */
package com.teltanix.driver.scheduledWork

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import app.schedule.ScheduledNotificationMap
import app.schedule.alarm.GpsReminderScheduler
import com.teltanix.driver.AppHostRunner
import com.teltanix.driver.scheduledWork.model.ScheduledNotification
import com.teltanix.driver.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GpsReminderAlarmTest {

    @Test
    fun aRebootReArmsTheReminderWhichShowsOnlyWhileGpsIsOff() {
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val inAnHour = System.currentTimeMillis() + 3_600_000
        // Both reminders share title, text and time and differ only in their fourth argument, yet
        // two alarms come back after the boot, so they are stored as separate entries.
        GpsReminderScheduler.scheduleAlarm(ScheduledNotification("GPS is off", "Turn it on", inAnHour, "a", showIfGpsOff = true), app)
        GpsReminderScheduler.scheduleAlarm(ScheduledNotification("GPS is off", "Turn it on", inAnHour, "b", showIfGpsOff = true), app)

        // Alarms don't survive a reboot; the boot broadcast sets them again from what is stored.
        ShadowAlarmManager.reset()
        // setPackage keeps the broadcast to this app's receivers, and the looper idle after it
        // lets the receiver run before the alarm count is read.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, alarms.scheduledAlarms.size)

        val (first, second) = alarms.scheduledAlarms
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        alarms.fireAlarm(first)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.activeNotifications.size)

        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setLocationEnabled(false)
        alarms.fireAlarm(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("GPS is off", notifications.activeNotifications.single().notification.extras.getCharSequence("android.title"))
        // A fired reminder leaves the store, so the next boot doesn't set it again.
        assertTrue(AppPreferences.getMap("gps_reminder_notifications", ScheduledNotificationMap::class.java, app).isNullOrEmpty())
    }
}
