/*
 * Renders one dialog button from a ButtonItemModel. setData copies the config's text onto the
 * inflated button, keeps the config, and picks a tint and text color by ButtonType. Clicks pass
 * the kept config to the listener. Colors come from four lazy values, unwrapped by the private
 * getters at the end of the class, so each is resolved only when a style first reads it.
 */
package us.cylevik.common.dialogCommon2.buttonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import us.cylevik.common.R
import us.cylevik.common.contract.BindableView
import us.cylevik.common.databinding.ButtonItemBinding
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonType
import app.extensions2.lazyContextColor

class ButtonItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : FrameLayout(context, attrs, defStyle), BindableView<ButtonItemModel> {
    constructor(context: Context) : this (context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this (context, attrs, 0)
    /**
     * Only this constructor assigns listener. Views made through the other constructors must not
     * have their button clicked, since the click handler reads it.
     */
    constructor(
        context: Context,
        listener: ButtonClickListener
    ) : this (context) {
        this.listener = listener
    }

    private val binding: ButtonItemBinding
    private val colorThemeLazy: Lazy<Int> = lazyContextColor(R.color.theme)
    private val colorSecondaryLazy: Lazy<Int> = lazyContextColor(R.color.blue_squeeze)
    private val colorCautionLazy: Lazy<Int> = lazyContextColor(R.color.red_persimmon)
    private val colorWhiteLazy: Lazy<Int> = lazyContextColor(android.R.color.white)
    private lateinit var listener: ButtonClickListener

    /**
     * Set only by setData when the model carries both a non-null config and non-null text. The
     * click handler reads it, so a click needs such a setData call first.
     */
    private lateinit var buttonConfig: ButtonConfig

    init {
        // With attachToParent set to true, the inflated layout becomes this frame's child. The
        // layout params then make the item fill the width and wrap its height.
        binding = ButtonItemBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.actionButton.setOnClickListener {
            listener.onButtonClick(buttonConfig)
        }
    }

    private fun applyCautionStyle() {
        binding.actionButton.apply {
            backgroundTintList = ColorStateList.valueOf(colorCaution)
            setTextColor(colorWhite)
        }
    }

    private fun applyThemeStyle() {
        binding.actionButton.apply {
            backgroundTintList = ColorStateList.valueOf(colorTheme)
            setTextColor(colorWhite)
        }
    }

    private fun applySecondaryStyle() {
        binding.actionButton.apply {
            backgroundTintList = ColorStateList.valueOf(colorSecondary)
            setTextColor(colorTheme)
        }
    }

    /**
     * Swaps the background for a drawable instead of applying a tint, and uses the theme color for
     * the text.
     */
    private fun applyTextStyle() {
        binding.actionButton.apply {
            setTextColor(colorTheme)
            setBackgroundResource(R.drawable.solid_rectangle_rounded_white1_30_ripple)
        }
    }

    override fun setData(model: ButtonItemModel?) {
        // A null model, config or text leaves the text, the stored config and the style as they
        // were. A type outside the four handled cases keeps the current style.
        model?.config?.also { config ->
            config.text?.also { configText ->
                binding.actionButton.text = configText
                buttonConfig = config

                when (config.type) {
                    ButtonType.PRIMARY -> applyThemeStyle()
                    ButtonType.SECONDARY -> applySecondaryStyle()
                    ButtonType.DELETE -> applyCautionStyle()
                    ButtonType.TEXT -> applyTextStyle()
                    else -> {}
                }
            }
        }
    }

    private val colorCaution: Int get() = colorCautionLazy.value

    private val colorSecondary: Int get() = colorSecondaryLazy.value

    private val colorTheme: Int get() = colorThemeLazy.value

    private val colorWhite: Int get() = colorWhiteLazy.value

    override fun isItemClickable(): Boolean {
        return false
    }
}
