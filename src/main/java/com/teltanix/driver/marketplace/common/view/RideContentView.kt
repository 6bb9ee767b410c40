/*
 * View that fills the trip content layout from a RideEarningsSummary. Stops go to the address list
 * adapter, while times, rider/booster text and estimated earnings go to text views. setData resets
 * colors, text and list layout first, so a reused view keeps nothing from the previous trip.
 */
package com.teltanix.driver.marketplace.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.address.AddressListAdapter
import app.binding.MarketplaceTripContentBinding
import app.extensions2.lazyContextColor

import com.teltanix.driver.R

import earnings.RideEarningsSummary

class RideContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MarketplaceTripContentBinding =
        MarketplaceTripContentBinding.inflate(LayoutInflater.from(context), this, true)

    private val defaultColor by lazyContextColor(R.color.theme)

    private var adapter: AddressListAdapter? = AddressListAdapter()

    init {
        binding.stopAddressList.adapter = adapter
    }

    private fun resetViews() {
        // Layout must be re-enabled here, because the end of the previous setData call suppressed
        // it.
        binding.stopAddressList.suppressLayout(false)
        binding.tripEstLabel.setTextColor(defaultColor)
        binding.tripDollarAmount.setTextColor(defaultColor)
        binding.numRidersBoosters.text = ""
    }

    internal fun setData(data: RideEarningsSummary) {
        resetViews()
        adapter?.submitAddresses(data.addressList)

        binding.tripStartTime.text = data.startTime
        binding.tripEndTime.text = data.endTime
        binding.numRidersBoosters.text = data.riderBoosterText.orEmpty()

        binding.tripDollarAmount.text = data.estEarnings

        // A null earningsColor leaves the theme color that resetViews applied.
        data.earningsColor?.also {
            binding.tripEstLabel.setTextColor(it)
            binding.tripDollarAmount.setTextColor(it)
        }

        // Freezes the stop list's layout after the new addresses are submitted; the next setData
        // lifts this in resetViews.
        binding.stopAddressList.suppressLayout(true)
    }
}
