/*
 * Renders one row of a trip's simple stop list from a SimpleStopRowData. It copies the background,
 * connecting-bar visibility and description onto views that the constructor inflates into this
 * FrameLayout.
 */
package com.teltanix.driver.historyDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import m7.SimpleStopRowData
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.showIf as setVisible
import app.extensions2.showOrInvisible as setVisibleOrInvisible
import app.binding.SimpleStopRowBinding as SimpleStopRowViewBinding
class SimpleStopRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<SimpleStopRowData> {

    private val binding: SimpleStopRowViewBinding =
        SimpleStopRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Full-width, content-height params let the row span its container when it is added without
     * params of its own.
     */
    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: SimpleStopRowData?) {
        // Null data returns early and leaves the row's previous content on screen.
        data ?: return

        binding.background.setBackgroundResource(data.backgroundRes)

        binding.topConnectingBar.setVisibleOrInvisible(data.showTopConnectingBar)
        binding.bottomConnectingBar.setVisible(data.showBottomConnectingBar)

        binding.stopDescription.text = data.description
    }
}
