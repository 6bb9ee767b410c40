package com.teltanix.driver.history.details.adapterDetailedStop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DetailedStopRowBinding
import app.timeline.TimelineRowModel
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showOrInvisible

/**
 * This class is used to display the stop data of a timeline row. It is used for the detailed ride history view.
 * It is similar to [SimpleStopRowView] but it has added data such as the late text.
 */
class DetailedStopRowView : FrameLayout, BindableView<TimelineRowModel> {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : super(context, attrs, defStyle) {
        // Rows fill the parent's width and wrap their content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val binding = DetailedStopRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Displays or hides the claimed 24 hours in advance UI
     * @param shouldShow: boolean representing whether the badge should be visible or not
     */
    private fun setBadgeVisibility(shouldShow: Boolean) {
        binding.earlyClaimBlueBackground.showIf(shouldShow)
        binding.thumbsUpIcon.showIf(shouldShow)
    }

    override fun setData(model: TimelineRowModel?) {
        // A null model leaves the row showing whatever it was last bound with.
        model ?: return

        binding.connectionIndicator.setBackgroundResource(model.indicatorIconRes)

        // The top bar uses showOrInvisible, while the bottom bar uses showIf.
        binding.topConnectingBar.showOrInvisible(model.showTopConnector())
        binding.bottomConnectingBar.showIf(model.showBottomConnector())
        binding.headerText.setText(model.headerText)
        binding.subHeaderText.setText(model.dateText)

        // Show the 24 hours in advance UI only if it has been claimed in advance
        setBadgeVisibility(model.claimed24HoursInAdvance)

        // Display border
        binding.separator.showIf(model.showBottomBorder)

        // Late text appears only when both its text and colour are set. Otherwise it is hidden, so
        // a reused row never keeps an earlier late label.
        if (model.lateTextRes == null || model.lateTextColor == null) {
            binding.lateText.hide()
        } else {
            // The null checks above make these assertions hold.
            binding.lateText.setText(model.lateTextRes!!)
            binding.lateText.setTextColor(model.lateTextColor!!)
            binding.lateText.show()
        }
    }

    /**
     * Rows are display-only and do not react to taps.
     */
    override fun isItemClickable(): Boolean = false
}
