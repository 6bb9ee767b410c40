/*
 * Renders one stop row of a trip's detailed stop list from a StopRowData. setData copies the
 * background, connecting bars, header texts, separator, early-claim badges and late label onto
 * views that are inflated into this FrameLayout at construction. Callers create the view, then
 * call setData each time the row's data changes.
 */
package com.teltanix.driver.historyDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import m7.StopRowData
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.hide
import app.extensions2.showIf as setVisible
import app.extensions2.showOrInvisible as setVisibleOrInvisible
import app.extensions2.show
import app.binding.DetailedStopRowBinding as DetailedStopRowViewBinding
class DetailedStopRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<StopRowData> {

    private val binding: DetailedStopRowViewBinding =
        DetailedStopRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shows or hides the blue early-claim background and the thumbs-up icon together, so the two
     * badges always share one state.
     */
    private fun setBadgesVisible(isVisible: Boolean) {
        binding.earlyClaimBlueBackground.setVisible(isVisible)
        binding.thumbsUpIcon.setVisible(isVisible)
    }

    override fun setData(data: StopRowData?) {
        // A null item returns at once and leaves the previously bound content on screen.
        data ?: return

        binding.background.setBackgroundResource(data.backgroundRes)

        binding.topConnectingBar.setVisibleOrInvisible(data.showTopConnectingBar)
        binding.bottomConnectingBar.setVisible(data.showBottomConnectingBar)

        binding.headerText.text = data.headerText
        binding.subHeaderText.text = data.subHeaderText

        setBadgesVisible(data.isEarlyClaim)

        binding.separator.setVisible(data.showSeparator)

        val lateTextRes = data.lateTextRes
        val lateTextColor = data.lateTextColor
        // The late label needs both a text resource and a color. If either one is null, the label
        // is hidden.
        if (lateTextRes != null && lateTextColor != null) {
            binding.lateText.setText(lateTextRes)
            binding.lateText.setTextColor(lateTextColor)
            binding.lateText.show()
        } else {
            binding.lateText.hide()
        }
    }

}
