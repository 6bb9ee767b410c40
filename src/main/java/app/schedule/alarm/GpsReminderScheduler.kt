/*
 * Binds the generic alarm scheduler to notification entries stored under the
 * gps_reminder_notifications key. Its two functions only forward to rescheduleAll and cancelAll.
 */
package app.schedule.alarm

import android.content.Context
import com.teltanix.driver.scheduledWork.model.ScheduledNotification
import app.schedule.ScheduledNotificationMap

object GpsReminderScheduler: AlarmScheduler<ScheduledNotification, ScheduledNotificationMap>() {

    override val storageKey: String
        get() = "gps_reminder_notifications"

    override val modelClass: Class<ScheduledNotificationMap>
        get() = ScheduledNotificationMap::class.java

    fun rescheduleReminders(context: Context?) {
        rescheduleAll(context)
    }

    fun cancelReminders(context: Context?) {
        cancelAll(context)
    }
}
