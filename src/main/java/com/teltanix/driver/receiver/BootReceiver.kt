/*
 * Reschedules GPS reminder alarms through GpsReminderScheduler for any broadcast this receiver
 * gets, without checking the intent's action.
 */
package com.teltanix.driver.receiver

import app.schedule.alarm.GpsReminderScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        GpsReminderScheduler.rescheduleReminders(context)
    }
}
