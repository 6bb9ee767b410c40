/*
 * Full-width list row that inflates its binding straight into itself and shows a MetroItem's
 * location name and subheader in two text views.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MetroItemBinding
import mapstate.MetroItem
import us.cylevik.common.contract.BindableView

class MetroItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BindableView<MetroItem> {

    private val binding: MetroItemBinding = MetroItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null item sets both texts to null, which clears whatever an earlier bind left in the row.
     */
    override fun setData(value: MetroItem?) = binding.run {
        header.text = value?.locationName
        subHeader.text = value?.subHeader
    }
}
