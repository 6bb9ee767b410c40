/*
 * Renders one ProfileDetailRow as a FrameLayout that inflates its binding into itself. setData
 * writes the header and description text, then picks a ripple or a plain rounded background. The
 * carrot icon shows only for clickable rows, and every tag view is then hidden.
 */
package com.teltanix.driver.profile.account.details.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.ProfileDetailRowBinding
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView

class ProfileDetailRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ProfileDetailRow> {

    private val binding = ProfileDetailRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: ProfileDetailRow?) {
        // A null row returns before touching any view, so the view keeps whatever text and styling
        // the previous setData call left.
        if (data == null) return

        binding.header.text = data.header
        binding.body.text = data.description

        binding.contentLayout.setBackgroundResource(
            if (data.isClickable) R.drawable.solid_rectangle_rounded_white_4_ripple
            else R.drawable.solid_rectangle_rounded_white_4
        )
        binding.carrotIcon.showIf(data.isClickable)

        hideTags(data.tagConfig)
    }

    // Tag views are always hidden; the tag config is not applied.
    private fun hideTags(tagConfig: ProfileDetailRow.TagConfig?) = tagConfig.apply {
        binding.headerTag.showIf(false)
        binding.tagSpacer.showIf(false)
        binding.bottomTagSpacer.showIf(false)
    }
}
