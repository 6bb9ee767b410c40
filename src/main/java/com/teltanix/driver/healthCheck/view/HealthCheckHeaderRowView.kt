/*
 * Shows a section header in the health-check list and is bound through setData. A null item clears
 * the header text. A subtitle is written only when the item has one.
 */
package com.teltanix.driver.healthCheck.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.HealthCheckHeaderRowViewBinding
import models.HealthCheckItem
import us.cylevik.common.contract.BindableView as DataView

class HealthCheckHeaderRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<HealthCheckItem> {

    private val binding = HealthCheckHeaderRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Stretches to the parent's width and wraps its content height.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: HealthCheckItem?) {
        binding.headerText.text = item?.title
        item?.subtitle?.let { binding.subHeader.text = it }
    }
}
