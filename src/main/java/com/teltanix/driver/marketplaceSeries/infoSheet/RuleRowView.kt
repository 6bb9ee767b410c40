/*
 * Renders one rule message as a full-width row for a list that binds MessageItem data through
 * setData.
 */
package com.teltanix.driver.marketplaceSeries.infoSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RuleRowBinding as RuleRowViewBinding
import ruleinfo.MessageItem
import us.cylevik.common.contract.BindableView as DataView

class RuleRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), DataView<MessageItem> {

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Inflates the row layout and attaches it to this frame when the view is constructed.
     */
    private val binding: RuleRowViewBinding = RuleRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: MessageItem?) {
        // A null item clears the text, so a reused row shows no old message.
        binding.ruleMessage.text = data?.text ?: ""
    }
}
