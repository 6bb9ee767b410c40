/*
 * Wraps one countdown timer as a flow of remaining milliseconds, sending -1 when it finishes. The
 * timer is created only once timerEvents is collected, so startTimer does nothing before that;
 * ending the collection cancels the timer.
 */
package app.timer

import app.resources.CountdownTimerBase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TimerUseCase {
    companion object {}

    private var timerHandle: CountdownTimerBase? = null


    val timerEvents: Flow<Long> = callbackFlow {
        val collector = this
        timerHandle = timerHandle ?: object : CountdownTimerBase() {
            override fun onFinish() {
                collector.trySend(-1L)
            }

            override fun onTick(millisUntilFinished: Long) {
                collector.trySend(millisUntilFinished)
            }
        }

        collector.awaitClose { stopTimer() }
    }

    /**
     * Returns null when no timer has been created yet.
     */
    fun stopTimer(): Unit? = timerHandle?.cancelTimer()

    fun isTimerRunning(): Boolean {
        return timerHandle?.isRunning == true
    }

    fun startTimer(millis: Long) {
        timerHandle?.start(millis)
    }

}
