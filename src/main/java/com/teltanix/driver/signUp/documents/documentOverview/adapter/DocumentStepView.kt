/*
 * Binds a DocumentStepModel into one list row: the state icon, the header, an optional body and
 * two connector lines, each shown or hidden from the model's flags.
 */
package com.teltanix.driver.signUp.documents.documentOverview.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DocumentStepBinding
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import calretor.DocumentStepModel
import us.cylevik.common.contract.BindableView

/**
 * One row in the list of document steps; display-only, so it reports itself as not selectable.
 */
class DocumentStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<DocumentStepModel> {
    private val binding: DocumentStepBinding =
        DocumentStepBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the list width and wraps its height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
    }

    override fun reset() {
        super.reset()
        // setData only ever shows the body, so reset hides it; otherwise a reused row would keep
        // an earlier item's body when the new model has none.
        binding.body.hide()
    }

    override fun setData(data: DocumentStepModel?) {
        // A null model leaves the row unchanged.
        data ?: return
        binding.stepStateImage.setImageResource(data.stateIcon)
        binding.header.text = data.header
        data.body?.let {
            binding.body.text = it
            binding.body.show()
        }
        binding.connector.showIf(data.showConnector)
        binding.dashConnector.showIf(data.showDashedConnector)
    }

    override fun isItemClickable(): Boolean = false
}
