/*
 * Handles a broadcast by switching off waypoint status reminders in the driver preferences,
 * recording that change as an analytics event from the notification, and dismissing the reminder
 * notification.
 */
package com.teltanix.driver.geofenceReminder

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.geofence.ToggledGeofenceReminderEvent
import com.teltanix.driver.util.DriverPreferences
import extensions.getAnalytics

class DisableNotificationsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context the receiver returns at once, so nothing is saved, tracked or
        // cancelled.
        val context = context?.applicationContext ?: return

        DriverPreferences(context).setWaypointStatusRemindersEnabled(false)

        context.getAnalytics().track(ToggledGeofenceReminderEvent(
            mapOf(
                "enabled" to false,
                "location" to "notification")
        ))

        // If the service is not a NotificationManager, the cast gives null and no notification is
        // cancelled.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Id of the reminder notification that asks to update the waypoint status
        notificationManager?.cancel(104)
    }

}
