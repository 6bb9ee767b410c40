/*
 * Starts a countdown toward the target date while the current time lies inside the sync window,
 * and stops a running timer otherwise.
 */
package app.timer

import models.contains
import org.joda.time.DateTime

object TimerSyncer {

    fun syncTimerToWindow(
        window: TimerWindow,
        timer: TimerUseCase,
        now: DateTime = DateTime()
    ) {
        if ((window.syncWindow contains now)) {
            timer.startTimer(window.timerTargetDate.millis - now.millis)
        } else if (timer.isTimerRunning()) {
            timer.stopTimer()
        }
    }
}
