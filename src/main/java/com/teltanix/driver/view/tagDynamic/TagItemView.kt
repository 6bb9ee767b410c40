/*
 * Renders a single tag. setData writes the text, text colour and background tint from a
 * DynamicTagItem. It calls reset first, so an icon left from earlier data is hidden before the new
 * item's optional icon is shown.
 */
package com.teltanix.driver.view.tagDynamic

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.TagItemBinding
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView

class TagItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<DynamicTagItem> {

    private val binding = TagItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun reset() {
        binding.tagImage.hide()
    }

    /**
     * A null item is ignored, so the view keeps whatever it showed before. The background colour
     * is applied as a tint over the container's existing background rather than replacing the
     * background.
     */
    override fun setData(data: DynamicTagItem?) {
        data?.let {
            reset()

            binding.tagText.text = it.text
            binding.tagText.setTextColor(it.textColor)
            binding.tagContainer.backgroundTintList = ColorStateList.valueOf(it.backgroundColor)

            it.icon?.let {
                binding.tagImage.setImageResource(it)
                binding.tagImage.show()
            }
        }
    }
}
