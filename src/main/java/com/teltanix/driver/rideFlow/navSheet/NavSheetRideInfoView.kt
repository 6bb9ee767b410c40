/*
 * Shows the ride summary in the navigation sheet: a heading with the rider count, waypoints, a
 * rider list and estimated earnings, all filled from a RideInfoUiModel in setData. The
 * contact-support and exit buttons, plus rider notes and call events from the rider list, are
 * forwarded to listener. The earnings info icon does not go through listener. The view opens a web
 * help page itself, gated by a ClickThrottle.
 */
package com.teltanix.driver.rideFlow.navSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.binding.ViewNavSheetRideInfoBinding
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.throttle.ClickThrottle

import com.teltanix.driver.R

import app.trip.item.WaypointItem

import rider.details.RiderDetailsItem
import rider.details.RiderItemListener

import ixteVan.FareProtectionUi

import us.cylevik.common.web.WebViewActivity

class NavSheetRideInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), RiderItemListener {

        // region Lifecycle

    private val binding = ViewNavSheetRideInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built with a 2000 ms value. Only the protected-earnings action consults it, under its own
     * key.
     */
    private val clickThrottle = ClickThrottle(2000L)
    init {

        val contactString = context.getString(R.string.contact_support_cap)
        // Passes the theme color and the contact-support string to colorSubstring on the button.
        context.getColorCompat(R.color.theme).let { colorInt ->
            binding.contactSupportButton.colorSubstring(colorInt, contactString)
        }

        // Rider notes and call taps from the list come back to this view and are then forwarded to
        // listener.
        binding.riderListView.setListener(this)

        binding.contactSupportButton.setOnClickListener { onContactSupportButtonClick(it) }
        binding.earningsInfoIcon.setOnClickListener { onProtectedEarningsClick(it) }
        // The exit button reports onDetailsClick, not a separate exit callback.
        binding.exitButton.setOnClickListener { onDetailsButtonClick(it) }

    }
    // endregion

    // region Actions

    private fun onContactSupportButtonClick(view: View) {
        listener?.onContactSupportClick()
    }

    private fun onProtectedEarningsClick(view: View) {
        openProtectedEarnings()
    }

    private fun onDetailsButtonClick(view: View) {
        listener?.onDetailsClick()
    }

    private fun openProtectedEarnings() {
        // If the throttle refuses this key, the tap is ignored and no activity starts.
        if(!clickThrottle.allowClick("protected_earnings")) return
        val uiModel = FareProtectionUi.createHelpModel()
        // The help model comes from FareProtectionUi and is handed to WebViewActivity, and the
        // page is started from this view's context.
        val intent = WebViewActivity.createIntent(context, uiModel)
        context.startActivity(intent)
    }

    // endregion

    // region View - Overrides

    override fun onRiderNotesClicked(item: RiderDetailsItem) {
        listener?.onRiderNotesClicked(item)
    }

    override fun onRiderCallClicked(item: RiderDetailsItem) {
        listener?.onRiderCallClicked(item)
    }

    // endregion

    // region ViewMgmt

    fun setData(data: RideInfoUiModel) {

        // Each call replaces all four displayed values. The lists go straight to the child views
        // as given, so an empty list is passed on unchanged.
        binding.sheetHeader.text = data.riderCountText

        binding.waypointView.setData(data.waypointItems)
        binding.riderListView.setData(data.riderItems)
        binding.estEarnings.text = data.earnings

    }

    // endregion

    // region Helper Classes

    interface NavSheetRideInfoListener: RiderItemListener {

        /**
         * Raised by the exit button.
         */
        fun onDetailsClick()

        fun onContactSupportClick()

    }

    /**
     * Holds display-ready values: riderCountText and earnings go into text views as they are, so
     * any formatting must happen before this model is built.
     */
    data class RideInfoUiModel(
        val riderCountText: String,
        val earnings: String,
        val waypointItems: List<WaypointItem>,
        val riderItems: List<RiderDetailsItem>
        )

    // endregion

    // region Callback

    var listener: NavSheetRideInfoListener? = null

    // endregion

}
