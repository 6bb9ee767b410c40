/*
 * Shows one health-check criterion with a title, an optional subtitle and a checked or unchecked
 * look. reset hides the subtitle, and setData shows it again only when the item has one. So reset
 * must run before setData when a view is reused, or a stale subtitle stays visible. The checked
 * look comes only from item.isChecked, so toggling depends on the adapter rebinding the row.
 */
package com.teltanix.driver.healthCheck.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.HealthCheckRowViewBinding
import app.extensions2.hide
import app.extensions2.show
import models.HealthCheckItem
import us.cylevik.common.contract.BindableView as DataView

class HealthCheckRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<HealthCheckItem> {

    private val binding = HealthCheckRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Checked shows the green check icon on a green-ice background; unchecked shows the grey
     * outline on a link-water blue background.
     */
    private fun setAsChecked(checked: Boolean) {
        val icon = if (checked) R.drawable.check_circle_green else R.drawable.outline_casper_grey
        val background = if (checked) R.drawable.solid_rectangle_rounded_green_ice_4
            else R.drawable.solid_rectangle_rounded_blue_link_water_4
        binding.checkIcon.setImageResource(icon)
        binding.container.setBackgroundResource(background)
    }

    override fun reset() {
        binding.subHeader.hide()
    }

    override fun setData(item: HealthCheckItem?) {
        // A null item leaves every field as it was, including the checked look.
        if (item == null) {
            return
        }

        binding.header.text = item.title
        item.subtitle?.let {
            binding.subHeader.text = it
            binding.subHeader.show()
        }
        setAsChecked(item.isChecked)
    }
}
