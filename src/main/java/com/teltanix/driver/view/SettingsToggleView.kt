/*
 * Wraps a switch in a clickable row and reports checked changes to settingsListener. Tapping the
 * row flips the switch, and the switch listener forwards the new value, so row taps, switch taps
 * and setChecked all reach the same callback. Header and optional body text come from XML
 * attributes, read once at construction.
 */
package com.teltanix.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.extensions2.show
import app.binding.ViewSettingsToggleBinding
class SettingsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewSettingsToggleBinding
    var settingsListener: ((Boolean) -> Unit)? = null

    init {
        binding = ViewSettingsToggleBinding.inflate(LayoutInflater.from(context), this, true)
        binding.run {
            // Flipping isChecked fires the checked-change listener below, so the row needs no
            // callback of its own.
            toggleRow.setOnClickListener { settingsSwitch.isChecked = !settingsSwitch.isChecked }
            settingsSwitch.setOnCheckedChangeListener { _, isChecked -> settingsListener?.invoke(isChecked) }
        }
        attrs?.let(::applyAttributes)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsToggleView)
        typedArray.getString(1)?.let { binding.headerMessage.text = it }
        typedArray.getString(0)?.let {
            binding.bodyMessage.text = it
            binding.bodyMessage.show()
        }

        typedArray.recycle()
    }

    /**
     * The listener fires only when this changes the state; setting the current value reports
     * nothing.
     */
    fun setChecked(checked: Boolean) {
        binding.settingsSwitch.isChecked = checked
    }
}
