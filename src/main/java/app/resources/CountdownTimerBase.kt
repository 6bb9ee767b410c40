/*
 * Base for countdowns built on Android's CountDownTimer. start replaces any current timer with a
 * TimerCallbackTimer, which forwards ticks and completion to the subclass. The running flag is set
 * by start and cleared by cancelTimer or when the inner timer ends.
 */
package app.resources

import android.os.CountDownTimer

abstract class CountdownTimerBase {

    private var timer: CountDownTimer? = null

    private var running = false

    val isRunning: Boolean
        get() = running

    @Synchronized
    fun cancelTimer() {
        timer?.cancel()
        timer = null
        running = false
    }

    @Synchronized
    fun start(msRemaining: Long, interval: Long = 1000): CountdownTimerBase {
        // Cancelling first means a restart never leaves two timers driving the same callbacks.
        cancelTimer()
        timer = createTimer(msRemaining, interval)
        timer?.start()
        running = true

        // return this object, not the timer countdown
        return this
    }

    /**
     * Override in sub-class to handle every tick
     */
    abstract fun onTick(remaining: Long)

    /**
     * Override in sub-class to handle timer completion
     */
    abstract fun onFinish()

    private fun createTimer(msRemaining: Long, interval: Long): CountDownTimer {
        return TimerCallbackTimer(msRemaining, interval, this)
    }

    class TimerCallbackTimer(millisInFuture: Long,
                             interval: Long,
                             private val base: CountdownTimerBase)
        : CountDownTimer(millisInFuture, interval) {

        override fun onTick(millisUntilFinished: Long) {
            // A tick at 500 ms or less counts as completion. For example, with the default 1000 ms
            // interval, a tick reporting 400 ms stops the timer and calls onFinish instead of
            // onTick.
            if (millisUntilFinished <= 500) {
                cancel()
                base.running = false
                base.onFinish()
            }
            else {
                base.onTick(millisUntilFinished)
            }
        }

        override fun onFinish() {
            base.running = false
            base.onFinish()
        }
    }
}
