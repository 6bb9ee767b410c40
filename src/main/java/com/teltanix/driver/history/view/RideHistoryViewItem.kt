/*
 * Binds one history trip into a list row and reports taps on the row back through a
 * TripClickListener. setData keeps the trip, then fills in the date, earnings and a thumbs-up
 * badge. The badge shows when the trip was claimed at least a day before it actually started.
 * Canceled trips show rider names, a single time and a canceled label. Other trips also show
 * distance, duration and a start–end time range. Every time shown comes from the payment start and
 * end, formatted in the trip's own time zone.
 */
package com.teltanix.driver.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.AdapterRideHistoryViewItemBinding
import formatting.DistanceFormatter
import formatting.formatDate
import app.extensions.formatDuration
import formatting.formatTime
import formatting.getNames
import java.util.Locale
import us.cylevik.common.contract.BindableView as DataView
import listitem.TripClickListener
import moneyutil.MoneyFormatter
import app.extensions2.hide
import app.extensions2.showIf as setVisible
import app.extensions2.show
import us.cylevik.client.data.HistoryTripListing
import us.cylevik.client.data.HistoryWaypoint
import us.cylevik.client.data.TripState

class RideHistoryViewItem : FrameLayout, View.OnClickListener, DataView<HistoryTripListing> {
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context!!, attrs, defStyleAttr) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setOnClickListener(this)
    }

    /**
     * The listener is set after delegation finishes, so the property's null initializer cannot
     * overwrite it.
     */
    constructor(context: Context?, listener: TripClickListener<HistoryTripListing>?) : this(context, null as AttributeSet?) {
        this.listener = listener
    }

    private var listener: TripClickListener<HistoryTripListing>? = null
    private val binding = AdapterRideHistoryViewItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var trip: HistoryTripListing? = null

    private fun isClaimedDayLate(listing: HistoryTripListing?): Boolean {
        // If either timestamp is missing, the badge stays hidden.
        if (listing == null || listing.actualStartsAt == null || listing.claimedAt == null) return false
        val actualTime = listing.actualStartsAt!!.millis
        val claimedTime = listing.claimedAt!!.millis
        // Example: claimed at 10:00 and started at 10:00 the next day gives exactly 86400000, so
        // the result is true. A 23-hour gap gives false.
        return actualTime - claimedTime >= 86400000L // Claimed at least 24 hours before the start
    }

    private fun formatRiderNames(waypoints: List<HistoryWaypoint>?): String {
        waypoints ?: return ""
        val riderNames = getNames(waypoints)
        val riderNameCount = riderNames.size
        // With no waypoints or no names, the footer starts with an empty string.
        if (riderNameCount <= 0) return ""

        var names = riderNames[0]
        if (riderNameCount == 1) return names

        // For three riders this gives the first name followed by the and_more text with 2.
        names += " ${context.getString(R.string.and_more, riderNameCount - 1)}"
        return names
    }

    private fun setThumbsUpVisible(visible: Boolean) {
        binding.thumbsUpIv.setVisible(visible)
        // The icon and its background are shown or hidden together.
        binding.blueBackground.setVisible(visible)
    }

    override fun onClick(view: View) {
        // Passes whatever setData last stored, which is null if no trip was ever bound.
        listener?.onTripClicked(trip)
    }

    override fun setData(trip: HistoryTripListing?) {
        // A null trip leaves the previously bound trip and its text unchanged.
        trip ?: return
        this.trip = trip
        val riderNames = formatRiderNames(trip.orderedWaypoints)
        val startTime = trip.paymentStartsAt
        val endTime = trip.paymentEndsAt
        val showThumb = isClaimedDayLate(trip)

        // update visibility state
        setThumbsUpVisible(showThumb)

        // update data
        val month = formatDate(startTime, trip.timeZoneName)
        binding.rhMonthDay.text = String.format(Locale.getDefault(), "%s \u2022 ", month)
        binding.rhEarnings.text = MoneyFormatter.format(trip.actualEarnings)

        // Both branches set the canceled label's visibility. This means rebinding the same row to
        // a trip in another state leaves no stale label.
        if (trip.state == TripState.CANCELED) {
            binding.rhFooter.text = riderNames
            binding.canceledLabel.show()
            val singleTime = formatTime(startTime, trip.timeZoneName)
            binding.rhStartEndTime.text = String.format(Locale.getDefault(), "%s", singleTime)
        } else {
            val distance = DistanceFormatter.format(trip.totalDistance)
            // Duration comes from the payment start and end rather than the actual trip times.
            val duration = formatDuration(startTime, endTime, "h", "min", true)

            // Show "0 min" when the formatted duration is empty.
            val durationText = if (duration == "") "0 min" else duration
            val footerText = String.format(Locale.getDefault(), "%s \u2022 %s \u2022 %s", riderNames, distance, durationText)
            binding.rhFooter.text = footerText
            binding.canceledLabel.hide()
            val startLabel = formatTime(startTime, trip.timeZoneName)
            val endLabel = formatTime(endTime, trip.timeZoneName)
            binding.rhStartEndTime.text = String.format(Locale.getDefault(), "%s - %s", startLabel, endLabel)
        }
    }
}
