/*
 * Implements a slide-to-confirm control on a SeekBar. Dragging fades the label and arrow, and
 * releasing the thumb snaps it to 0 or 100. The confirmed LiveData becomes true once progress is
 * 100 and the last touch action was ACTION_UP. The progress and touch listeners each record one
 * half of that condition and both call updateConfirmed, so confirmation fires on whichever event
 * comes last. Nothing shown here sets confirmed back to false.
 */
package com.teltanix.driver.view.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.SliderButtonBinding
import app.callbacks2.ActionCallback
import app.extensions.intOrZero
import app.extensions2.animateProgress
import kotlin.math.max

class SliderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = SliderButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only to true, and only when it is not already true, so repeated checks do not set it
     * again.
     */
    private val confirmed = MutableLiveData<Boolean>()

    /**
     * Stays -1 until the first progress callback; only 100 counts toward confirmation.
     */
    private var progress: Int = -1

    private var lastTouchAction: Int = -1

    init {
        bindListeners()
    }

    private fun updateConfirmed() {
        // For example, releasing at 100 confirms on the touch event, and snapping to 100 after a
        // release confirms when onProgressChanged reports 100.
        if (progress == 100 && lastTouchAction == MotionEvent.ACTION_UP) {
            if (confirmed.value != true) {
                confirmed.value = true
            }
        }
    }

    private fun bindListeners() {
        val binding = binding

        binding.sliderSeekBar.setOnSeekBarChangeListener(SeekAlphaListener(binding, this))

        binding.sliderSeekBar.setOnTouchListener { _, event ->
            lastTouchAction = event.action

            updateConfirmed()

            // Returning false lets the SeekBar still handle the touch itself.
            false
        }

        binding.sliderSeekBar.listener = object : ActionCallback {
            override fun onAccept() {
                resetAfterDelay(binding.sliderSeekBar)
            }

            override fun onDismiss() {
                animateToEnd(binding.sliderSeekBar)
            }
        }
    }

    private class SeekAlphaListener(
        private val binding: SliderButtonBinding,
        private val button: SliderButton
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Alpha falls from 0.9 at progress 0 to 0.1 at progress 80 and stays there above 80.
            // For example, progress 50 gives max(40, 10) / 100 = 0.4.
            val newAlpha = (max(90 - progress, 10)) / 100F

            binding.buttonText.alpha = newAlpha
            binding.buttonArrow.alpha = newAlpha

            button.progress = progress

            button.updateConfirmed()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // do nothing
        }

        /**
         * Releasing the thumb snaps it to the nearer end.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            button.animateToEnd(seekBar)
        }
    }

    /**
     * Acts only at progress 0: it animates to 6 over 100 ms, and the trailing block calls
     * animateToEnd, which sends the thumb back to 0 because 6 is not above 50.
     */
    private fun resetAfterDelay(seekBar: SeekBar?) {
        seekBar ?: return

        // nudge the thumb forward briefly, then let it settle back
        if (seekBar.progress == 0) {
            seekBar.animateProgress(6, 100L) {
                animateToEnd(seekBar)
            }.start()
        }
    }

    private fun animateToEnd(seekBar: SeekBar?) {
        // Exactly 50 goes back to 0, and 51 goes to 100.
        if (seekBar?.progress.intOrZero() > 50) {
            seekBar?.animateProgress(100, 100L)?.start()
        } else {
            seekBar?.animateProgress(0, 100L)?.start()
        }
    }

    /**
     * Exposed as read-only LiveData, so only this view can change the value.
     */
    fun confirmedEvent(): LiveData<Boolean> = confirmed

    fun setButtonText(text: String) {
        binding.buttonText.text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.sliderSeekBar.isEnabled = enabled

        // The disabled state dims only the background, to 0.4 alpha.
        binding.sliderBackground.alpha = if (enabled) {
            1.0f
        } else {
            0.4f
        }
    }

    fun setProgress(progress: Int, animate: Boolean = true) {
        if (animate) {
            binding.sliderSeekBar.animateProgress(progress, 100L).start()
        } else {
            // Setting progress directly still runs the progress listener, so the fade and the
            // confirmation check follow.
            binding.sliderSeekBar.progress = progress
        }
    }

    fun setConfirmed(show: Boolean = true) {
        // Jumps with no animation. Reaching 100 this way can fire confirmation if the last touch
        // was ACTION_UP.
        binding.sliderSeekBar.progress = if (show) {
            100
        } else {
            0
        }
    }
}
