/*
 * Shows an informational card with a fixed background colour on the home list. setData stores the
 * item's CardModel and fills in the header, plus whichever of sub-header, info text and icon are
 * present. A tap on the card passes that stored model to the HomeListener, which is set only
 * through the two-argument constructor. setData only ever shows the optional parts, so a rebound
 * card relies on reset to hide parts the new model lacks.
 */
package com.teltanix.driver.home.homeScreen.adapter.infoCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.card.CardModel
import com.teltanix.driver.R
import app.binding.ViewHomeInfoCardItemBinding
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView

/**
 * View with general informational card
 */
internal class HomeInfoCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {

    private val binding: ViewHomeInfoCardItemBinding =
        ViewHomeInfoCardItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned in setData and read by onInfoClick, so a tap before a non-null item is bound would
     * fail on the uninitialised lateinit.
     */
    private lateinit var info: CardModel
    private var listener: HomeListener? = null

    init {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )

        setBackgroundColor(context.getColorCompat(R.color.blue_squeeze))
        binding.cardView.setOnClickListener(::onInfoClick)
    }

    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    private fun onInfoClick(v: View?) {
        listener?.onInfoClicked(info)
    }

    override fun reset() = with(binding) {
        subHeader.hide()
        infoText.hide()
        statusIcon.hide()
    }

    override fun setData(item: HomeListItem?): Unit = with(binding) {
        // A null item, or one without infoItem, changes nothing. Otherwise the header is always
        // written, and the other three parts only when they are non-null.
        item?.infoItem?.let { c_ ->
            info = c_

            header.text = c_.header
            info.subHeader?.let {
                subHeader.text = it
                subHeader.show()
            }
            info.infoText?.let {
                infoText.text = it
                infoText.show()
            }
            info.iconRes?.let { res ->
                statusIcon.setImageResource(res)
                statusIcon.show()
            }
        }
    }

    override fun isItemClickable(): Boolean = false
}
