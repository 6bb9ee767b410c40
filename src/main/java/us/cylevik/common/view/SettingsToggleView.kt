/*
 * A settings row whose switch reports changes to settingsListener. A tap anywhere on the row flips
 * the switch and goes through the same checked-change path. listenerEnabled lets callers change
 * the state without a callback, and setEnabled disables both the row and the switch.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SettingsToggleBinding
import app.extensions2.setTypefaceStyle
import app.extensions2.show

class SettingsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding: SettingsToggleBinding = SettingsToggleBinding.inflate(LayoutInflater.from(context), this, true)

    var settingsListener: ((isChecked: Boolean) -> Unit)? = null

    var listenerEnabled: Boolean = false

    init {
        // Set before the listeners are attached, so after init callbacks are active even though
        // the field starts as false.
        listenerEnabled = true
        binding.toggleRow.setOnClickListener {
            // Flipping isChecked fires the checked-change listener below, so row taps and direct
            // switch taps notify the same way.
            binding.switchControl.isChecked = !binding.switchControl.isChecked
        }
        binding.switchControl.setOnCheckedChangeListener { _, isChecked ->
            if (!listenerEnabled) return@setOnCheckedChangeListener
            settingsListener?.invoke(isChecked)
        }
        if (attrs != null) {
            applyAttributes(attrs)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.SettingsToggleView).apply {
            getString(R.styleable.SettingsToggleView_headerText)?.let {
                binding.headerMessage.text = it
            }
            getString(R.styleable.SettingsToggleView_bodyText)?.let {
                binding.bodyMessage.text = it
                binding.bodyMessage.show()
            }
            // The header style changes only when the attribute is present, with true giving bold
            // and false normal; otherwise the layout's style stays.
            if (hasValue(R.styleable.SettingsToggleView_boldHeaderText)) {
                val style = if (getBoolean(R.styleable.SettingsToggleView_boldHeaderText, true)) Typeface.BOLD else Typeface.NORMAL
                binding.headerMessage.setTypefaceStyle(style)
            }
        }.recycle()
    }

    /**
     * This goes through the checked-change listener, so it notifies settingsListener unless
     * listenerEnabled is false.
     */
    fun setChecked(isEnabled: Boolean) {
        binding.switchControl.isChecked = isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.toggleRow.isEnabled = enabled
        binding.switchControl.isEnabled = enabled
    }
}
