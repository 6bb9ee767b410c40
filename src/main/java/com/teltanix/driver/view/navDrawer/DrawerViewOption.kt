/*
 * Draws one drawer option whose text, colour, size and target names come from XML attributes. A
 * selected option is drawn as a white, bold row. The styled attributes are read once in init.
 * setSelected then toggles the background and text weight, tracking the state in a private flag so
 * repeated calls with the same value do nothing.
 */
package com.teltanix.driver.view.navDrawer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.extensions2.lazyContextColor
import app.binding.ViewDrawerOptionBinding
class DrawerViewOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDrawerOptionBinding
    /**
     * Kept apart from View's own selected state, which setSelected here never updates because
     * super is not called.
     */
    private var selected = false
    var fragmentClassName: String? = null
    var activityClass: Class<*>? = null
    var toolbarName: String? = null
        private set
    /**
     * -1 when the layout sets no colour. An opaque white override is also -1 as a colour, so
     * whether to apply it is decided by the attribute being present, not by this value.
     */
    var colorTextDefaultOverride: Int = -1
    var textSizeDefaultOverride: Int = -1

    private val colorTransparent by lazyContextColor(android.R.color.transparent)
    private val colorWhite by lazyContextColor(android.R.color.white)

    init {
        binding = ViewDrawerOptionBinding.inflate(LayoutInflater.from(context), this, true)
        applyStyledAttributes(context, attrs, defStyleAttr)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawerViewOption, defStyleAttr, 0)
        fragmentClassName = typedArray.getString(2)
        // A missing text attribute still sets the text, to an empty string.
        typedArray.getString(3)?.let { setText(it) } ?: setText("")

        toolbarName = typedArray.getString(4)
        colorTextDefaultOverride = typedArray.getColor(0, -1)
        if (typedArray.hasValue(0)) binding.optionText.setTextColor(colorTextDefaultOverride)

        // getDimensionPixelSize gives whole pixels and returns -1 when unset, so -1 skips the size
        // change.
        textSizeDefaultOverride = typedArray.getDimensionPixelSize(1, -1)
        textSizeDefaultOverride.takeIf { it != -1 }?.let { binding.optionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        typedArray.recycle()
    }

    override fun setSelected(selected: Boolean) {
        if (this.selected == selected) {
            return
        } else if (selected) {
            binding.optionContainer.setBackgroundColor(colorWhite)
            // Keeps the current family and makes it bold. Deselecting passes null, which sets the
            // default family in normal style.
            binding.optionText.setTypeface(binding.optionText.typeface, Typeface.BOLD)
            this.selected = true
        } else {
            binding.optionContainer.setBackgroundColor(colorTransparent)
            binding.optionText.setTypeface(null, Typeface.NORMAL)
            this.selected = false
        }
    }

    /**
     * Reads the label as currently shown, including any later setText call.
     */
    val optionName: String
        get() = binding.optionText.text.toString()

    fun setText(resId: Int) {
        binding.optionText.setText(resId)
    }

    fun setText(text: String) {
        binding.optionText.text = text
    }
}
