/*
 * A full-width, non-clickable list row that displays one TextHolder's value as plain text.
 */
package com.teltanix.driver.view.adapterBulletTextList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BulletTextItemBinding
import app.text.TextHolder
import us.cylevik.common.contract.BindableView

class BulletTextItemView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), BindableView<TextHolder> {

    private val binding: BulletTextItemBinding =
            BulletTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set in init so the row fills the parent's width and is only as tall as its text.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(holder: TextHolder?) {
        // A null holder clears the text to an empty string, so a reused row shows nothing of its
        // previous content.
        binding.description.text = holder?.value ?: ""
    }

    override fun isItemClickable(): Boolean = false
}
