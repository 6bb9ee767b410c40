/*
 * Displays a photo disclaimer item's description in one inflated label that fills the parent's
 * width and wraps its height; a null item or null description leaves the label empty.
 */
package com.teltanix.driver.profile.account.details.dialog.ixlaNix.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PhotoDisclaimerItemBinding
import ixlanix.PhotoDisclaimerItem
import us.cylevik.common.contract.BindableView

class PhotoDisclaimerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<PhotoDisclaimerItem> {
    /**
     * Inflating with attachToParent set to true adds the layout's root as a child of this
     * FrameLayout.
     */
    private val binding = PhotoDisclaimerItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    val expectsPayloads: Boolean
        get() = false

    override fun setData(data: PhotoDisclaimerItem?) {
        binding.label.text = data?.description.orEmpty()
    }
}
