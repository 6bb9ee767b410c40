package com.teltanix.driver.history.details.adapterSimpleStop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SimpleStopRowBinding
import app.driver.stops.StopRowModel
import us.cylevik.common.contract.BindableView
import app.extensions2.showIf
import app.extensions2.showOrInvisible

/**
 * This class is used to display the stop data of a row in the ride history: an indicator icon, the connecting
 * bars, followed by the stop description and its location.
 */
class SimpleStopRowView : FrameLayout, BindableView<StopRowModel> {

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : super(context, attrs, defStyle) {
        // Rows fill the parent's width and wrap their content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val binding = SimpleStopRowBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(model: StopRowModel?) {
        // A null model leaves the row showing whatever it was last bound with.
        model ?: return

        binding.connectionIndicator.setBackgroundResource(model.indicatorIconRes)

        // The top bar uses showOrInvisible, while the bottom bar uses showIf.
        binding.topConnectingBar.showOrInvisible(model.showTopConnector)
        binding.bottomConnectingBar.showIf(model.showBottomConnector)
        binding.stopDescription.setText(model.riderText)
        binding.stopLocation.setText(model.location)
    }

    override fun isItemClickable(): Boolean = false
}
