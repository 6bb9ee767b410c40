/*
 * Drives a repeating wobble on a call button and a text button, with at most one of them wobbling
 * at a time. Starting one cancels the other, then posts a runnable on a main-looper handler that
 * plays the wobble animation. Its end listener posts the runnable again after a two-second pause
 * while that button's flag stays set. Stopping clears the flag and pending posts and plays a final
 * stop animation, while reset cancels everything without animating. The flags are plain fields
 * shared with callbacks that run on the main looper.
 */
package app.wobble

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.callbacks3.AnimationListenerAdapter
import com.teltanix.driver.R

class WobbleAnimator(
    private val callButton: View,
    private val textButton: View
) {

    private val context: Context
    private val callWobbleAnimation: Animation
    private val callStopAnimation: Animation
    private val textWobbleAnimation: Animation
    private val textStopAnimation: Animation

    private var callWobbling: Boolean = false
    private var textWobbling: Boolean = false
    private var callWobbleRunnable: Runnable? = null
    private var textWobbleRunnable: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pause between the end of one wobble run and the next, in milliseconds.
     */
    private val wobbleDelayMs: Long = 2000

    /**
     * Each animation is loaded separately, so cancelling or restarting one does not touch the
     * other three; the context comes from the call button.
     */
    init {
        context = callButton.context
        callWobbleAnimation = createWobbleAnimation()
        callStopAnimation = createWobbleAnimation()
        textWobbleAnimation = createWobbleAnimation()
        textStopAnimation = createWobbleAnimation()
    }

    /**
     * Returning when already wobbling keeps a second runnable from being posted and doubling the
     * loop.
     */
    private fun startCallWobble() {
        if (callWobbling) {
            return
        }
        // Cancelling rather than stopping the text wobble switches at once, without playing its
        // stop animation.
        cancelTextWobble()
        callWobbling = true
        callWobbleRunnable = createCallRunnable().also { handler.post(it) }
    }

    private fun stopCallWobble() {
        callWobbling = false
        callWobbleRunnable?.let(handler::removeCallbacks)
        callWobbleRunnable = null
        // The stop animation uses the same wobble resource, so stopping plays one more full run of
        // five wobbles; cancelling first restarts it if it is still playing.
        callStopAnimation.cancel()
        callButton.startAnimation(callStopAnimation)
    }

    private fun startTextWobble() {
        if (textWobbling) {
            return
        }
        cancelCallWobble()
        textWobbling = true
        textWobbleRunnable = createTextRunnable().also { handler.post(it) }
    }

    private fun stopTextWobble() {
        textWobbling = false
        textWobbleRunnable?.let(handler::removeCallbacks)
        textWobbleRunnable = null
        textStopAnimation.cancel()
        textButton.startAnimation(textStopAnimation)
    }

    fun setCallWobbling(isAnimating: Boolean) {
        if (isAnimating) {
            startCallWobble()
        } else {
            stopCallWobble()
        }
    }

    fun setTextWobbling(isAnimating: Boolean) {
        if (isAnimating) {
            startTextWobble()
        } else {
            stopTextWobble()
        }
    }

    fun reset() {
        callWobbleAnimation.cancel()
        callStopAnimation.cancel()
        textWobbleAnimation.cancel()
        textStopAnimation.cancel()
        // Passing null removes every pending post on this handler, covering both runnables at
        // once.
        handler.removeCallbacksAndMessages(null)
        callWobbleRunnable = null
        textWobbleRunnable = null
        callWobbling = false
        textWobbling = false
    }

    private fun createWobbleAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.wobble).apply {
            // A repeatCount of 4 plays the animation five times per run.
            repeatCount = 4
        }
    }

    private inner class CallWobbleRunnable : Runnable {
        override fun run() {
            callButton.startAnimation(callWobbleAnimation)
            // A fresh listener is attached on each run; the loop ends when onAnimationEnd finds
            // the flag cleared.
            callWobbleAnimation.setAnimationListener(CallWobbleAnimationListener())
        }

        // Re-posts the wobble after a pause for as long as the call button keeps wobbling
        private inner class CallWobbleAnimationListener : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                if (callWobbling) {
                    handler.postDelayed(this@CallWobbleRunnable, wobbleDelayMs)
                }
            }
        }
    }

    private inner class TextWobbleRunnable : Runnable {
        override fun run() {
            textButton.startAnimation(textWobbleAnimation)
            textWobbleAnimation.setAnimationListener(TextWobbleAnimationListener())
        }

        // Re-posts the wobble after a pause for as long as the text button keeps wobbling
        private inner class TextWobbleAnimationListener : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                if (textWobbling) {
                    handler.postDelayed(this@TextWobbleRunnable, wobbleDelayMs)
                }
            }
        }
    }

    private fun createCallRunnable(): Runnable {
        return CallWobbleRunnable()
    }

    private fun createTextRunnable(): Runnable {
        return TextWobbleRunnable()
    }

    /**
     * Unlike stopCallWobble, this plays no stop animation.
     */
    private fun cancelCallWobble() {
        callWobbleRunnable?.let(handler::removeCallbacks)
        callWobbleAnimation.cancel()
        callWobbleRunnable = null
        callWobbling = false
    }

    private fun cancelTextWobble() {
        textWobbleRunnable?.let(handler::removeCallbacks)
        textWobbleAnimation.cancel()
        textWobbleRunnable = null
        textWobbling = false
    }
}
