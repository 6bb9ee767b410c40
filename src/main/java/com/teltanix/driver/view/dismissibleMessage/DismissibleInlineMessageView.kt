/*
 * Inflates the dismissible message layout into this frame and passes each click on its dismiss
 * button to the current listener; with no listener set, a click does nothing.
 */
package com.teltanix.driver.view.dismissibleMessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DismissibleMessageBinding

class DismissibleInlineMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: DismissibleMessageBinding =
        DismissibleMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by the host; the view never hides itself on a click, so any reaction to dismissal
     * happens only here.
     */
    var listener: DismissListener? = null

    init {
        binding.dismissButton.setOnClickListener(this::onDismissClicked)
    }

    private fun onDismissClicked(v: View?) {
        listener?.onDismiss()
    }

    /**
     * Implement this listener to respond to dismiss button clicks.
     */
    interface DismissListener {
        fun onDismiss()
    }

}
