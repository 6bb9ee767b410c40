/*
 * A settings row with a header and a body line. The body is filled and shown only when text comes
 * from the optionBodyText attribute or from setBodyText.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.binding.SettingsOptionBinding
import app.extensions2.show

class SettingsOptionView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: SettingsOptionBinding =
        SettingsOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // apply runs the reads on the typed array and recycle then releases it; attributes missing
        // from XML return null and leave the views unchanged.
        context.obtainStyledAttributes(attrs, R.styleable.SettingsOptionView).apply {
            getString(R.styleable.SettingsOptionView_optionHeaderText)?.let {
                binding.headerMessage.text = it
            }
            getString(R.styleable.SettingsOptionView_optionBodyText)?.let {
                binding.bodyMessage.text = it
                binding.bodyMessage.show()
            }
        }.recycle()
    }

    // Takes a string resource id. Nothing in this class hides the body again once it is shown.
    fun setBodyText(@StringRes stringId: Int) {
        binding.bodyMessage.setText(stringId)
        binding.bodyMessage.show()
    }
}
