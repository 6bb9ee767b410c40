/*
 * Shows the previous and next ride from an AdjacentRides value in one inflated layout. setData is
 * the entry point: it reads both rides and switches to a single no-rides state when both are
 * absent. Otherwise it hands each side to its own setter, which shows either that side's empty
 * placeholder or its filled group. The two setters mirror each other and touch only their own
 * side's views, so setData alone controls the divider and noRides.
 */
package com.teltanix.driver.marketplace.rideDetails.nextPrevRide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.binding.NextPrevRideBinding
import app.extensions2.hide
import app.extensions2.show
import us.cylevik.common.contract.BindableView
import rides.summary.AdjacentRides
import rides.summary.RideListItem

class NextPrevRideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @AttrRes defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<AdjacentRides> {

  override fun isItemClickable() = false

  /**
   * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
   * as soon as it is constructed.
   */
  private val binding = NextPrevRideBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Fills the parent's width and wraps its content's height.
    layoutParams = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  private fun setNextRideStats(ride: RideListItem?) {
    binding.run {
      if (ride == null) {
        nextRideEmpty.show()
        nextRideGroup.hide()
      } else {
        nextRideEmpty.hide()
        nextRideHeader.text = ride.header
        nextRideTime.text = ride.time
        nextRideAddress.text = ride.address
        nextRideStats.text = ride.stats
        nextRideGroup.show()
      }
    }
  }

  private fun setPrevRideStats(ride: RideListItem?) {
    binding.run {
      if (ride == null) {
        prevRideEmpty.show()
        prevRideGroup.hide()
      } else {
        prevRideEmpty.hide()
        prevRideHeader.text = ride.header
        prevRideTime.text = ride.time
        prevRideAddress.text = ride.address
        prevRideStats.text = ride.stats
        prevRideGroup.show()
      }
    }
  }

  override fun setData(data: AdjacentRides?) {

    binding.run {
      val prevRide = data?.prevRide
      val nextRide = data?.nextRide

      // Null data counts as both sides missing. Every side-specific view, including both empty
      // placeholders, is then hidden and only noRides shows.
      if (prevRide == null && nextRide == null) {
        divider.hide()
        prevRideEmpty.hide()
        nextRideEmpty.hide()
        nextRideGroup.hide()
        prevRideGroup.hide()
        noRides.show()
      } else {
        noRides.hide()
        divider.show()
        // When only one side is present, the missing side still shows its own empty placeholder.
        // For example, a null prevRide with nextRide set gives prevRideEmpty plus nextRideGroup.
        setPrevRideStats(prevRide)
        setNextRideStats(nextRide)
      }

    }

  }
}
