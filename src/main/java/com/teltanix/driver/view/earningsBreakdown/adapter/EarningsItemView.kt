/*
 * Shows one earnings row: an amount, a description and optional sum separator, spacer and plus
 * sign, each toggled by the bound EarningsItem. When the item has a faqUrl, the info button is
 * shown and the description takes the link colour and becomes clickable. Both the button and the
 * description pass that URL to the listener. The listener is only supplied through the
 * two-argument constructor, which also wires the info button once, so later rebinds only change
 * linkUrl.
 */
package com.teltanix.driver.view.earningsBreakdown.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.EarningsItemBinding
import app.extensions2.lazyContextColor
import app.extensions2.showIf
import app.payout.EarningsItem
import app.payout.EarningsItemListener
import us.cylevik.common.contract.BindableView

class EarningsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<EarningsItem> {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding = EarningsItemBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var listener: EarningsItemListener
    /**
     * Colours are resolved on first read through colorTextDefault and colorTextLink, not at
     * construction.
     */
    private val defaultColorLazy = lazyContextColor(R.color.grey_dove)
    private val linkColorLazy = lazyContextColor(R.color.blue_eastern)
    /**
     * Holds the faqUrl from the latest setData, so the single button listener set in the
     * constructor always sends the current row's URL.
     */
    private var linkUrl: String? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(
        context: Context,
        listener: EarningsItemListener
    ) : this(context) {
        this.listener = listener

        binding.earningsInfoButton.setOnClickListener { view -> onEarningsInfoClick(listener, view) }
    }

    private fun onEarningsInfoClick(listener: EarningsItemListener, view: View) {
        // With no URL the click does nothing; setData also hides the button in that case.
        linkUrl?.let { listener.onSelected(it) }
    }

    private fun onLinkClick(url: String, view: View) {
        listener.onSelected(url)
    }

    /**
     * Both branches set colour and listener, so a view rebound from a linked item to an unlinked
     * one drops the link styling and the old click handler.
     */
    private fun setClickListeners(url: String?) {
        if (url == null) {
            binding.earningsDescription.setTextColor(colorTextDefault)
            binding.earningsDescription.setOnClickListener(null)
        } else {
            binding.earningsDescription.setTextColor(colorTextLink)
            binding.earningsDescription.setOnClickListener { onLinkClick(url, it) }
        }
    }

    /**
     * A null item leaves whatever was bound before unchanged.
     */
    override fun setData(data: EarningsItem?) {
        data?.let {
            linkUrl = it.faqUrl
            binding.sumSeparator showIf it.showSumLine
            binding.sumSpacer showIf it.showSumLine
            binding.plusSymbol showIf it.showPlusSymbol
            binding.earnings.text = it.earnings
            binding.earningsDescription.text = it.description
            binding.earningsInfoButton showIf (it.faqUrl != null)
            setClickListeners(it.faqUrl)
        }
    }

    /**
     * Returns false for every item.
     */
    fun canExpand(): Boolean {
        return false
    }

    private val colorTextDefault get() = defaultColorLazy.value
    private val colorTextLink get() = linkColorLazy.value
}
