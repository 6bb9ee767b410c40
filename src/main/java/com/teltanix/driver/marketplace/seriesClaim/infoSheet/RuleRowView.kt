package com.teltanix.driver.marketplace.seriesClaim.infoSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.binding.RuleRowBinding
import rules.RuleRow
import us.cylevik.common.contract.BindableView

/**
 * Basic View that inflates the rule row layout containing one element:
 *  - ruleMessage: displays the rule text
 *
 *  Set View data by calling `this.setData()`.
 *
 * **NOTE:** Views clicks are not handled inside the View and are intended to be driven by the wrapping container.
 *
 **/
class RuleRowView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RuleRow> {

    // MARK: - View

    private val binding = RuleRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // MARK: - Init

    init {
        // The row fills the parent's width and wraps its height to the rule text.
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    // MARK: - Overrides

    override fun setData(data: RuleRow?) {
        // Null data shows empty text, so a rebound view never keeps an earlier rule's text.
        binding.ruleMessage.text = data?.text ?: ""
    }

    /**
     * These overrides add no behavior of their own and only defer to the BindableView defaults.
     */
    override fun isItemClickable(): Boolean {
        return super.isItemClickable()
    }

    override fun unbind() {
        super.unbind()
    }

    override fun reset() {
        super.reset()
    }

}
