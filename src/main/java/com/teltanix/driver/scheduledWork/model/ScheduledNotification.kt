/*
 * Describes one scheduled notification, sent through alarm intents as Gson JSON; @Keep preserves
 * its field names for reflection.
 */
package com.teltanix.driver.scheduledWork.model

import androidx.annotation.Keep
import app.schedule.ScheduledWork

@Keep
class ScheduledNotification(
        val title: String,
        val message: String,
        override val scheduledTime: Long,
        override val uniqueIdentifier: String,
        var extras: Map<String, String>? = null,
        var showIfGpsOff: Boolean = false) : ScheduledWork()
