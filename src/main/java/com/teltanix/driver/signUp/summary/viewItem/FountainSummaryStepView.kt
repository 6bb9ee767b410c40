/*
 * A list row that fills its own inflated layout from a SummaryStep: the step number, header, body
 * and the visibility of the connector line. FountainSummaryFragment's adapter renders its steps
 * with this view.
 */
package com.teltanix.driver.signUp.summary.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gd.SummaryStep
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.showIf as setVisible
import app.binding.ViewFountainSummaryStepBinding

class FountainSummaryStepView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataView<SummaryStep> {

    /**
     * attachToRoot is true, so the layout's views sit inside this FrameLayout.
     */
    private val binding: ViewFountainSummaryStepBinding = ViewFountainSummaryStepBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Full parent width, height wraps content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * A null item leaves the previous text in place; the elvis branch only supplies the Unit
     * result.
     */
    override fun setData(item: SummaryStep?) = item?.let {
        // Converted to a string because text takes a CharSequence, so a step number of 2 shows as
        // "2".
        binding.stepNumber.text = item.stepNumber.toString()
        binding.connector.setVisible(item.showConnector)
        binding.header.text = item.header
        binding.body.text = item.body
    } ?: Unit
}
