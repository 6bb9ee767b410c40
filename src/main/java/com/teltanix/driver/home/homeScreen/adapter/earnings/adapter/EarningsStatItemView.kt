/*
 * Displays one earnings summary that fills its parent. The constructor inflates the stat layout
 * into this frame, and setData copies an EarningsStat's fields into that layout's text views.
 */
package com.teltanix.driver.home.homeScreen.adapter.earnings.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.binding.EarningsStatItemBinding
import earnings.EarningsStat
import us.cylevik.common.contract.BindableView

/**
 * Adapter item displaying earnings stats
 */
internal class EarningsStatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<EarningsStat> {
    private val binding: EarningsStatItemBinding =
        EarningsStatItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the parent in both directions, so the container sets the card's size, not its
        // content.
        layoutParams = LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        )
    }

    override fun setData(item: EarningsStat?): Unit = with(binding) {
        // A null item leaves the previous values in place. totalEarnings is shown as given, while
        // the four other fields go through toString, so a value of 12 shows as "12".
        item?.let { data ->
            totalEarnings.text = data.totalEarnings
            ridesCompletedValue.text = data.ridesCompleted.toString()
            ridersHelpedValue.text = data.ridersHelped.toString()
            onTimePickUpValue.text = data.onTimePickUp.toString()
            cancellationsValue.text = data.cancellations.toString()
        }
    }
}
