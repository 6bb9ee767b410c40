/*
 * Shows a tutorial's description in a home-list card and passes the bound tutorial to the home
 * listener when the card is tapped. setData stores the tutorial that the click handler reads
 * later, so a card has to be bound before it is tapped.
 */
package com.teltanix.driver.home.homeScreen.adapter.tutorialCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.HomeTutorialCardItemBinding
import app.home.HomeListItem
import app.home.HomeListener
import ride.tutorial.TutorialItem
import us.cylevik.common.contract.BindableView

class HomeTutorialCardItemView : FrameLayout, BindableView<HomeListItem> {

    private val binding = HomeTutorialCardItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: HomeListener? = null
    private lateinit var data: TutorialItem

    constructor(context: Context) : this(context, null as AttributeSet?)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        this.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The handler reads listener at click time, so the listener assigned afterwards by the
        // two-argument constructor still takes effect.
        binding.contentCard.setOnClickListener(::handleClick)
    }

    /**
     * This is the only constructor that sets a listener. It chains down to the three-argument
     * constructor, so the card also gets full width and wrap-content height.
     */
    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    private fun handleClick(view: View?) {
        listener?.onTutorialClicked(data)
    }

    override fun setData(item: HomeListItem?) {
        val tutorialItem = item?.tutorialItem
        // Items without a tutorial are ignored, which leaves the previously bound tutorial and
        // text in place.
        if (tutorialItem != null) {
            data = tutorialItem
            binding.description.text = tutorialItem.description
        }
    }

    override fun isItemClickable(): Boolean = false
}
