/*
 * Shows an address row as two text parts, a main text and a suffix, inflated from
 * AddressViewBinding into this view. Each styling setter writes the same value to both parts, so
 * they always look alike.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.AddressViewBinding
import us.cylevik.common.contract.AbstractAddressItemRowView

class AddressViewSpread @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractAddressItemRowView(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this view
     * during construction.
     */
    private val binding = AddressViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the parent's width and wraps its height; a parent that adds this view without its
        // own params keeps these.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setText(mainText: String?, suffix: String?) {
        binding.mainText.text = mainText
        binding.suffix.text = suffix
    }

    override fun setTextColor(color: Int) {
        binding.mainText.setTextColor(color)
        binding.suffix.setTextColor(color)
    }

    override fun setTextSize(size: Int) {
        // The size is taken as raw pixels, not sp, so 42 gives 42 px on both parts whatever the
        // user's font scale.
        binding.mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        binding.suffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    override fun setTypeface(typeface: Typeface?) {
        binding.mainText.typeface = typeface
        binding.suffix.typeface = typeface
    }
}
