package app.timer

import models.contains
import org.joda.time.b_2

object TimerSyncer {

    fun syncTimerToWindow(
        window: TimerWindow,
        timer: TimerUseCase,
        now: b_2 = b_2()
    ) {
        if ((window.syncWindow contains now)) {
            // The timer runs for target minus now, e.g. 5000 - 2000 = 3000.
            timer.startTimer(window.timerTargetDate.s() - now.s())
        } else if (timer.isTimerRunning()) {
            timer.stopTimer()
        }
    }
}
