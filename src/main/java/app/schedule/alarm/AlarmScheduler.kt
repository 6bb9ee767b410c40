/*
 * Arms, re-arms and cancels wakeup alarms for work entries stored as a map in app preferences
 * under a key each subclass supplies. scheduleAlarm puts the entry into the broadcast intent, arms
 * it and saves it. rescheduleAll reads the map back, drops entries whose time has passed and
 * re-arms the rest. cancelAll and cancelAlarm cancel the matching PendingIntent and remove the
 * stored entry. Alarms are told apart only by an intent action built from the storage key and the
 * entry identifier.
 */
package app.schedule.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.teltanix.driver.scheduledWork.AlarmReceiver
import com.teltanix.driver.util.AppPreferences
import org.joda.time.DateTime
import app.schedule.ScheduledWork
import app.schedule.ScheduledWorkMap
import us.cylevik.client.gson.GsonHelper

abstract class AlarmScheduler<W: ScheduledWork, M: ScheduledWorkMap<W>> {

    /**
     * Names the stored map, prefixes every alarm action and names the intent extra that holds the
     * JSON entry.
     */
    abstract val storageKey: String
    /**
     * Class used to deserialise the stored map from preferences.
     */
    abstract val modelClass: Class<M>

    fun cancelAll(context: Context?) {
        val model = AppPreferences.getMap(storageKey, modelClass, context)

        model?.forEach { (_, value) ->
            cancelAlarm(value.uniqueIdentifier, context)
        }
    }

    fun cancelAlarm(entryKey: String, context: Context?) {
        // Cancel the pending alarm
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        // Must match the action set in scheduleAlarm, because PendingIntent matching compares the
        // action and ignores extras.
        alarmIntent.action = buildAlarmKey(storageKey, entryKey)

        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            alarmIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        alarmMgr?.cancel(alarmPendingIntent)

        // Remove the stored entry
        AppPreferences.removeMapEntry(storageKey, entryKey, context)
    }

    fun rescheduleAll(context: Context?) {
        // events map
        val model = AppPreferences.getMap(storageKey, modelClass, context)
        if (model == null || model.isEmpty()) {
            return
        }
        val entryKeys = model.keys
        // A single "now" is used for every entry, so all are judged against the same instant.
        val now = DateTime()

        entryKeys.forEach { key ->
            val value = model[key]
            if (value != null) {
                // Entries whose time is before now are dropped from storage, not
                // re-armed.
                if (DateTime(value.scheduledTime).isBefore(now)) {
                    AppPreferences.removeMapEntry(
                        storageKey,
                        value.uniqueIdentifier,
                        context
                    )
                } else {
                    scheduleAlarm(value, context)
                }
            }
        }
    }

    fun scheduleAlarm(workModel: W, context: Context?) {
        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        alarmIntent.action = buildAlarmKey(storageKey, workModel.uniqueIdentifier)
        // The whole entry travels as JSON in an extra named by the storage key.
        alarmIntent.putExtra(storageKey, GsonHelper.gson.toJson(workModel))

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match, so re-arming the same
        // identifier replaces the old alarm instead of adding a second one.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Delivery may fall anywhere from scheduledTime up to 10000 ms (10 s) after it.
        val window = 10000L
        alarmMgr?.setWindow(
            AlarmManager.RTC_WAKEUP,
            workModel.scheduledTime,
            window,
            alarmPendingIntent
        )

        // Saved after arming, so rescheduleAll can rebuild this alarm from storage later.
        saveWork(workModel, context)
    }

    private fun buildAlarmKey(baseKey: String, workKey: String): String {
        // For example, key gps_reminder_notifications and id abc give
        // gps_reminder_notifications_abc.
        return "${baseKey}_${workKey}"
    }

    private fun saveWork(workModel: W, context: Context?) {
        AppPreferences.addWorkModel(workModel, storageKey, modelClass, context)
    }
}
