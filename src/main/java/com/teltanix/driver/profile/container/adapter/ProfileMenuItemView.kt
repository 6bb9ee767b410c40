/*
 * Renders one profile menu row as a description text plus an optional status icon. Call reset
 * before setData on a reused view, because setData can show the icon but never hides it.
 */
package com.teltanix.driver.profile.container.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ProfileMenuItemBinding
import app.profile.menu.ProfileMenuItem
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show

class ProfileMenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ProfileMenuItem> {
    private val binding = ProfileMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Makes the row fill the parent's width and wrap its content's height.
        this.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }


    override fun reset() {
        binding.statusIcon.hide()
    }

    override fun setData(data: ProfileMenuItem?) {
        // Null data or a null description clears the text to an empty string.
        binding.description.text = data?.description ?: ""
        // With no icon resource this branch is skipped, so an icon left from earlier data stays
        // visible unless reset ran first.
        data?.statusIcon?.let {
            binding.statusIcon.setImageResource(it)
            binding.statusIcon.show()
        }
    }
}
