package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.binding.SettingsOptionBinding
import app.extensions2.show
import app.resources.MapResources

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

    // Header text is applied only when present; body text is also made visible only when XML
    // supplies it. recycle runs after apply returns.
    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, MapResources.SettingsOptionView).apply {
            getString(MapResources.SettingsOptionView_optionHeaderText)?.let {
                binding.headerMessage.text = it
            }
            getString(MapResources.SettingsOptionView_optionBodyText)?.let {
                binding.bodyMessage.text = it
                binding.bodyMessage.show()
            }
        }.recycle()
    }

    // Also makes the body visible, since applyAttributes shows it only when XML supplies body
    // text.
    fun setBodyText(@StringRes stringId: Int) {
        binding.bodyMessage.setText(stringId)
        binding.bodyMessage.show()
    }
}
