/*
 * Draws one SupportItem row. It inflates the row layout into itself and stretches to full width.
 * setData copies the item's icon and title, and applies a tint and a background only when the item
 * supplies them.
 */
package com.teltanix.driver.view.supportMenuList.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.ImageViewCompat
import app.binding.ViewHelpItemRowBinding
import app.extensions2.getColorCompat
import support.SupportItem
import us.cylevik.common.contract.BindableView

class SupportItemRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    BindableView<SupportItem> {

    private val binding = ViewHelpItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set here so the row fills its parent's width even when it is created in code without
        // layout params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null item leaves the row unchanged. Tint and background are applied only when non-null, so
     * a reused row keeps a previously applied tint or background if the new item has none.
     */
    override fun setData(data: SupportItem?) {
        data?.let { item ->
            binding.helpIcon.setImageResource(item.icon())
            binding.description.text = item.title()
            item.tint()?.let {
                ImageViewCompat.setImageTintList(binding.helpIcon, ColorStateList.valueOf(context.getColorCompat(it)))
            }
            item.background()?.let {
                binding.itemLayout.setBackgroundResource(it)
            }
        }
    }
}
