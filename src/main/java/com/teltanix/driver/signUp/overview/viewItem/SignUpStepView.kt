/*
 * A row that cannot be clicked and shows one step of the sign-up overview: the step number,
 * header, body and a connector. The connector is passed through showIf with the item's
 * useConnector flag.
 */
package com.teltanix.driver.signUp.overview.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.SignUpStepBinding
import app.extensions2.showIf
import driver.steps.StepItem
import us.cylevik.common.contract.BindableView

internal class SignUpStepView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<StepItem> {

    private val binding = SignUpStepBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: StepItem?) {
        // A null item leaves whatever the row showed before, which matters when rows are recycled.
        data ?: return
        binding.stepNumber.text = data.stepNumber.toString()
        binding.connector.showIf(data.useConnector)
        binding.header.text = data.header
        binding.body.text = data.body
    }

    /**
     * Marks these rows as not clickable for the BindableView contract.
     */
    override fun isItemClickable(): Boolean {
        return false
    }
}
