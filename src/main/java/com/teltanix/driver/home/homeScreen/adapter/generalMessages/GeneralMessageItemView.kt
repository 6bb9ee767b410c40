/*
 * Shows a banner card on the home list. setData stores the Banner from a HomeListItem and fills in
 * the message, the optional icon and button, and the colours. A tap on the card or on its action
 * button reports that stored Banner to the HomeListener. The listener is set only by the
 * two-argument constructor, so views built from XML or from a context alone never report clicks.
 * reset hides the icon and the button, and setData shows only those the banner supplies, so the
 * two work as a pair.
 */
package com.teltanix.driver.home.homeScreen.adapter.generalMessages

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.marketplace.banner.Banner
import app.binding.GeneralMessageItemBinding
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView

/**
 * View with general informational card
 */
internal class GeneralMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {

    private val binding: GeneralMessageItemBinding =
        GeneralMessageItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by setData. A click before any non-null item is bound would read an uninitialised
     * lateinit.
     */
    private lateinit var data: Banner
    private var listener: HomeListener? = null

    init {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        binding.card.setOnClickListener { onCardClick(it) }
        binding.actionButton.setOnClickListener { onActionClick(it) }
    }

    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    private fun onCardClick(v: View) {
        listener?.onGeneralMessageClicked(data)
    }

    /**
     * Sends the same callback as a card tap, so the button and the card lead to one action.
     */
    private fun onActionClick(v: View) {
        listener?.onGeneralMessageClicked(data)
    }

    override fun reset() = with(binding) {
        statusIcon.hide()
        actionButton.hide()
    }

    override fun setData(item: HomeListItem?): Unit = with(binding) {
        // A null item, or one without a general message, leaves the view as it was, including a
        // hidden or shown icon and button.
        item?.generalMessageItem?.let { b_ ->
            data = b_
            data.statusIcon?.let { res ->
                statusIcon.setImageResource(res)
                statusIcon.show()
            }
            data.buttonText?.let {
                actionButton.text = it
                actionButton.show()
            }

            message.text = data.message

            // The same resolved colour goes to the message and the button, so both match the
            // banner.
            val textColor = context.getColorCompat(data.textColor)
            message.setTextColor(textColor)
            actionButton.setTextColor(textColor)

            card.backgroundTintList = ColorStateList.valueOf(
                context.getColorCompat(data.backgroundColor)
            )
        }
    }
}
