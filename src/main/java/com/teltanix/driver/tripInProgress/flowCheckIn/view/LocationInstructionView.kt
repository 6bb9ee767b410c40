/*
 * Renders one stop of a ride as a full-width row: the header, time, location name, short address
 * and instructions, all taken from a list item's stopItem. setData keeps that RideStopInfo in
 * locationModel. A later long press on the address copies that stop's fullAddress, not the short
 * address on screen, to the clipboard and shows a toast. The layout is inflated and attached to
 * this FrameLayout when the view is constructed.
 */
package com.teltanix.driver.tripInProgress.flowCheckIn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import rideitems.ListItem as CheckInItem
import com.teltanix.driver.R
import app.binding.TripLocationInstructionBinding
import app.extensions2.isBlankText
import app.extensions2.showIf
import app.extensions2.showShortToast
import app.assets.ViewHelper
import ride.stop.RideStopInfo
import us.cylevik.common.contract.BindableView

class LocationInstructionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<CheckInItem> {

    /**
     * Passing true as the third argument attaches the inflated layout as a child of this
     * FrameLayout, so no addView call is needed.
     */
    private val binding = TripLocationInstructionBinding.inflate(LayoutInflater.from(context), this, true)
    private var locationModel: RideStopInfo? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.address.setOnLongClickListener { copyAddressToClipboard() }
    }

    /**
     * If setData has not yet stored a stop, an empty string is copied. Returning true marks the
     * long press as handled.
     */
    private fun copyAddressToClipboard(): Boolean {
        val address = locationModel?.fullAddress.orEmpty()
        ViewHelper.copyToClipboard(address, "address", context)
        context.showShortToast(R.string.address_to_clipboard)
        return true
    }

    override fun setData(data: CheckInItem?) {
        // An item without stopItem leaves the view and locationModel as they were, including
        // earlier contents.
        val stopInfo = data?.stopItem ?: return
        locationModel = stopInfo

        // The header comes from stopInfo directly; the other fields read locationModel, which was
        // just set to the same object.
        binding.ridersHeader.text = stopInfo.header
        binding.time.text = locationModel?.time
        binding.locationName.text = locationModel?.locationName.orEmpty()
        // A blank location name hides its view, so no empty line is left between time and address.
        binding.locationName.showIf(!locationModel?.locationName.isBlankText())
        binding.address.text = locationModel?.addressShort
        binding.instructions.text = locationModel?.instructions.orEmpty()
    }

}
