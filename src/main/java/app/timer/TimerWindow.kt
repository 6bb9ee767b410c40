package app.timer

import models.DateRange2
import org.joda.time.b_2

/**
 * Pairs the window in which the timer may run with its target time.
 */
class TimerWindow(
    val syncWindow: DateRange2,
    val timerTargetDate: b_2,
)
