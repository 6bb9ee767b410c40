/*
 * A full-width FrameLayout that inflates the completion action layout into itself. Pressing its
 * exit button forwards a close event to the optional dialog listener.
 */
package com.teltanix.driver.tripInProgress.nav.completion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CompletionActionBinding
import view.dialog.DialogListener

internal class CompletionActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = CompletionActionBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: DialogListener? = null

    init {
        // Matches the parent's width and wraps its content's height.
        layoutParams = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        binding.exitButton.setOnClickListener { listener?.onDialogClosed() }
    }
}
