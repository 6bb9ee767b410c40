/*
 * Turns a scheduled reminder broadcast into a visible notification. onReceive accepts any action
 * that contains the reminder key and reads the ScheduledNotification from the extra of the same
 * name. It then hands the notification to showNotification, which first deletes the stored entry
 * for its uniqueIdentifier and then decides whether to display it.
 */
package com.teltanix.driver.scheduledWork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics2.RideAnalytics
import app.assets.LocationUtility
import app.notifications.TripNotificationBuilder
import com.teltanix.driver.scheduledWork.model.ScheduledNotification
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.GsonConfig

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action?.contains("gps_reminder_notifications") == true) {
            // If the extra yields null, nothing happens; a null context also skips display.
            val notification = GsonConfig.instance.getIntentExtra(intent, "gps_reminder_notifications", ScheduledNotification::class.java) ?: return
            context?.let { showNotification(notification, it) }
        }
    }

    private fun showNotification(notification: ScheduledNotification, context: Context) {

        AppPreferences.instance.removeMapEntry(
            "gps_reminder_notifications",
            notification.uniqueIdentifier, context)

        // Plain notifications always show, while GPS reminders show only when GPS is off; the
        // stored entry is removed in both cases.
        if (!notification.showIfGpsOff || !LocationUtility.isGpsEnabled(context)) {
            TripNotificationBuilder(context)
                .setTitle(notification.title)
                .setMessage(notification.message)
                .setExtras(notification.extras.orEmpty())
                .show()

            if (notification.showIfGpsOff) {
                RideAnalytics.trackGpsDisabledReminderDisplayed(context)
            }
        }
    }
}
