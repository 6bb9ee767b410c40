/*
 * Shows one ReferrerEntry's name as a list row that fills its parent's width.
 */
package com.teltanix.driver.signUp.contactInfo.referrer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewReferrerItemRowBinding
import syvaVio.ReferrerEntry
import us.cylevik.common.contract.BindableView

class ReferrerItemRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<ReferrerEntry> {
    /**
     * Inflates with attachToParent true, so the row layout becomes a child of this FrameLayout.
     */
    private val binding = ViewReferrerItemRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(referrer: ReferrerEntry?) = with(binding) {
        // A null entry or a null name sets the text to empty.
        referrerText.text = referrer?.name ?: ""
    }
}
