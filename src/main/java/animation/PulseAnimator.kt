/*
 * Plays a gentle scale pulse on a view from a main-thread handler. scheduleAnimation posts a
 * runnable after a delay, the runnable starts a shared ScaleAnimation, and its end listener
 * reposts the runnable 2000 ms later while repeat and active both hold. cancel clears active,
 * stops the animation and removes any pending post, and scheduled tracks whether a pulse is queued
 * or playing.
 */
package animation

import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.callbacks3.AnimationListenerAdapter

class PulseAnimator {
    private val handler = android.os.Handler(Looper.getMainLooper())
    private var active = false
    private var scheduled = false

    private val delayMillis = 2000L
    private var runnable: Runnable? = null
    private var animation: Animation? = null

    /**
     * The runnable is built only on the first call and later calls return the cached one, so a
     * different view or repeat flag passed afterwards is ignored.
     */
    private fun createRunnable(viewToAnimate: View, repeat: Boolean): Runnable? {
        if (runnable == null) {
            runnable = Runnable {
                startAnimation(viewToAnimate, repeat)
            }
        }
        return runnable
    }

    private fun startAnimation(viewToAnimate: View, repeat: Boolean) {
        val animation: Animation = createAnimation()
        scheduled = true
        viewToAnimate.startAnimation(animation)
        animation.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                // cancel clears active, so an end callback that arrives afterwards stops the loop
                // instead of reposting.
                if (repeat && active) {
                    scheduleAnimation(viewToAnimate, delayMillis, repeat)
                } else {
                    scheduled = false
                }
            }
        })
    }

    /**
     * Built once and cached: scales 0.95 to 1.0 about the view's centre for 300 ms, and
     * repeatCount 2 with REVERSE gives three passes (grow, shrink, grow), about 900 ms in all,
     * ending at full size.
     */
    private fun createAnimation(): Animation {
        if (animation == null) {
            val start = .95f
            val end = 1.0f
            animation = ScaleAnimation(
                start, end, start, end, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                .apply {
                    repeatCount = 2
                }
            animation?.repeatMode = Animation.REVERSE
            animation?.duration = 300
        }
        return animation!!
    }

    /** The default is to repeat the animation.
     * @param viewToAnimate The ui element that this animation applies to
     * @param delayMillis the delay before the animation starts
     * @param repeat animates once if this is set to false. */
    fun scheduleAnimation(viewToAnimate: View, delayMillis: Long = 300, repeat: Boolean = true) {
        active = true
        val runnable = createRunnable(viewToAnimate, repeat) ?: return
        handler.postDelayed(runnable, delayMillis)
        scheduled = true
    }

    fun cancel() {
        active = false
        animation?.cancel()
        runnable?.let { handler.removeCallbacks(it) }
        scheduled = false
    }

    fun isScheduled(): Boolean {
        return scheduled
    }
}
