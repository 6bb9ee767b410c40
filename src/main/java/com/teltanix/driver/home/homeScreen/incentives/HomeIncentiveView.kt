/*
 * Displays one incentive on the home screen. setData stores the IncentiveData and fills the title,
 * description, info message, button text and progress from its methods. It then tints the progress
 * bar according to the incentive's status. The claim button hands the stored data to listener,
 * which is read at click time, so it can be set after construction.
 */
package com.teltanix.driver.home.homeScreen.incentives

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.teltanix.driver.R
import app.binding.RowViewHomeIncentiveBinding
import us.cylevik.common.contract.BindableView as DataView
import utils.ResourceUtils
import utils.getLayer
import incentive.IncentiveData
import incentive.IncentiveListener

/**
 * Incentive in home screen view
 */
class HomeIncentiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<IncentiveData> {
    private val binding = RowViewHomeIncentiveBinding.inflate(LayoutInflater.from(context), this, true)
    private var incentiveData: IncentiveData? = null
    /**
     * These four start at 1, and init overwrites all of them with resolved colours.
     */
    private var notMetProgressColor = 1
    private var notMetTrackColor = 1
    private var metProgressColor = 1
    private var metTrackColor = 1

    init {
        layoutParams = LayoutParams(-1, -2)
        notMetProgressColor = ResourceUtils.getColor(context, R.color.green_mountain_meadow)
        notMetTrackColor = ResourceUtils.getColor(context, R.color.alto_grey_light)
        metProgressColor = ResourceUtils.getColor(context, R.color.green_deep_sea)
        // The met track reuses the not-met progress colour.
        metTrackColor = notMetProgressColor
        // A click does nothing before setData has stored data, or when no listener is set.
        binding.claimMoreButton.setOnClickListener { listener?.onIncentiveClick(incentiveData ?: return@setOnClickListener) }
    }

    constructor(context: Context, listener: IncentiveListener?) : this(context) {
        // This runs after all property initializers, so listener's null initializer below does not
        // undo the assignment.
        this.listener = listener
    }

    var listener: IncentiveListener? = null
    override fun setData(data: IncentiveData?) {
        // A null argument is ignored, leaving the previous incentive's texts, progress and click
        // data in place.
        data?.apply {
            this@HomeIncentiveView.incentiveData = data
            binding.title.text = title()
            binding.description.text = description()
            binding.infoMessage.text = infoMessage()
            binding.claimMoreButton.text = claimMoreText()
            binding.incentiveProgress.progress = progress()
            applyStatus(status())
        }
    }

    private fun tintProgress(progressColor: Int, trackColor: Int) {
        // If either layer is missing, the method returns without tinting anything.
        val progressLayer = binding.incentiveProgress.getLayer(0) ?: return
        val trackLayer = binding.incentiveProgress.getLayer(1) ?: return
        DrawableCompat.setTint(trackLayer, progressColor)
        DrawableCompat.setTint(progressLayer, trackColor)
    }

    private fun applyStatus(status: IncentiveStatus) {
        when(status) {
            IncentiveStatus.REQUIREMENT_MET ->
                tintProgress(
                    metProgressColor, metTrackColor,
                )
            IncentiveStatus.REQUIREMENT_NOT_MET ->
                tintProgress(
                    notMetProgressColor, notMetTrackColor,
                )
            else -> Unit
        }
    }
}
