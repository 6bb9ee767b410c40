/*
 * Pairs a sync window with the date a countdown should run toward.
 */
package app.timer

import models.DateRange as DateRange2
import org.joda.time.DateTime

class TimerWindow(
    val syncWindow: DateRange2,
    val timerTargetDate: DateTime,
)
