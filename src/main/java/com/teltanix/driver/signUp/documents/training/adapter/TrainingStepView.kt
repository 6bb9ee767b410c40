/*
 * Renders one TrainingStep as a list row: a state icon, a header, an optional body and either a
 * solid or a dashed connector. The view inflates its binding into itself and fills the parent's
 * width. Rows are expected to be reused through reset and setData.
 */
package com.teltanix.driver.signUp.documents.training.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.quarovel.TrainingStep
import app.binding.ViewTrainingStepBinding
import us.cylevik.common.contract.BindableView

class TrainingStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<TrainingStep> {
    private val binding: ViewTrainingStepBinding =
        ViewTrainingStepBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    override fun reset() {
        super.reset()
        // setData only shows the body when one is present and never hides it, so a reused row
        // would keep a stale body without this call.
        binding.body.hide()
    }

    override fun setData(data: TrainingStep?) {
        // A null step leaves the row exactly as it was.
        data ?: return
        binding.stepStateImage.setImageResource(data.stateIcon)
        binding.header.setText(data.header)
        data.body?.let {
            binding.body.setText(it)
            binding.body.show()
        }
        binding.connector.showIf(data.showConnector)
        binding.dashConnector.showIf(data.showDashedConnector)
    }

    override fun isItemClickable(): Boolean = false
}
