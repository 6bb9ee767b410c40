/*
 * A list row that shows a SummaryStep's header and hides or shows its connector. Unlike
 * FountainSummaryStepView, it binds neither the step number nor the body.
 */
package com.teltanix.driver.signUp.summary.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gd.SummaryStep
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.showIf as setVisible
import app.binding.ViewFountainCompletedSummaryStepBinding

class FountainCompletedSummaryStepView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataView<SummaryStep> {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding: ViewFountainCompletedSummaryStepBinding = ViewFountainCompletedSummaryStepBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null item changes nothing, and the elvis operator makes the method return Unit in both
     * cases.
     */
    override fun setData(item: SummaryStep?) = item?.let {
        binding.connector.setVisible(item.showConnector)
        binding.header.text = item.header
    } ?: Unit
}
