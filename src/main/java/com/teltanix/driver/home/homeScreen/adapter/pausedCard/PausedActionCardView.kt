/*
 * Renders a paused-action card on the home list: setData copies the pausedItem of a HomeListItem
 * into item and shows its description, and a tap on the inner card hands that same item to the
 * HomeListener.
 */
package com.teltanix.driver.home.homeScreen.adapter.pausedCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.PausedActionCardBinding
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView
import app.promo2.ActionDescription

class PausedActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<HomeListItem> {
    private val binding: PausedActionCardBinding
    /**
     * This is lateinit, so a card tap before setData has received a non-null pausedItem throws
     * when item is read.
     */
    private lateinit var item: ActionDescription
    private var listener: HomeListener? = null

    /**
     * This delegates to the primary constructor first, so init has already wired the click
     * handler; the listener is only read at tap time.
     */
    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    init {
        binding = PausedActionCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.card.setOnClickListener { handleCardClick(it) }
    }

    private fun handleCardClick(view: View) {
        listener?.onPausedClicked(item)
    }

    /**
     * Called when the view needs to reflect the data in the given item.
     *
     * @param data The item to access the state from
     */
    override fun setData(data: HomeListItem?) {
        // A null data or pausedItem leaves the previous item and text in place.
        data?.pausedItem?.let {
            item = it
            binding.description.text = it.description
        }
    }

    override fun isItemClickable(): Boolean = false
}
