/*
 * Provides a full-width button strip that forwards taps on its start button to an assignable
 * listener. It also switches its background between two colors for night or day mode. The binding
 * inflates the layout into this view during construction, so the listener can be set at any time
 * before a tap.
 */
package com.teltanix.driver.tripInProgress.nav.startNav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewStartNavActionBinding
import app.extensions2.getColorCompat
import com.teltanix.driver.R

class StartNavActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewStartNavActionBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: Listener? = null

    interface Listener {
        fun onStartNavClicked()
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.startButton.setOnClickListener {
            // A tap with no listener set does nothing.
            listener?.onStartNavClicked()
        }
    }

    fun setDayNightMode(isNightMode: Boolean) {
        val colorBackgroundId = context.getColorCompat(R.color.background)
        val colorBlackId = context.getColorCompat(android.R.color.black)
        binding.rootLayout.setBackgroundColor(if (isNightMode) {
            colorBlackId
        } else {
            colorBackgroundId
        })
    }
}
