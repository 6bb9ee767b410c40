/*
 * Shows the details of one past trip. onCreate inflates the layout, prepares the two stop lists,
 * the map and the help button, then passes the trip from the launching intent's "history_trip"
 * extra to the view model. Each TripDetailsData that the view model's tripDetails delivers goes
 * through bindTripDetails. That method fills the shared header and map, records the trip id for
 * support mail, and then branches to either the canceled or the completed layout. The help button
 * builds a support email from the recorded id and the signed-in user's name.
 */
package com.teltanix.driver.historyDetails.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.util.UserSession
import jl.SupportUtils
import jl.ToolbarUtils
import app.assets.ViewHelper.hideViews
import app.assets.ViewHelper.showViews
import l7.NameWaypointAdapter
import l7.StopWaypointAdapter
import m7.TripDetailsData
import com.teltanix.driver.history.details.HistoryTripDetailsViewModel
import app.extensions2.showIf as setVisible
import app.extensions2.show
import us.cylevik.client.data.HistoryTripListing
import x6.Analytics
import json.GsonHolder
import app.binding.ActivityHistoryTripDetailsBinding as HistoryTripDetailsBinding
class HistoryTripDetailsActivity : CommonMvvmActivity<HistoryTripDetailsViewModel>() {

    private val binding: HistoryTripDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        HistoryTripDetailsBinding.inflate(layoutInflater)
    }
    private var waypointAdapter: NameWaypointAdapter? = null
    private var detailedStopAdapter: StopWaypointAdapter? = null
    /**
     * Holds the trip id of the last bound details. contactSupport reads it, so the email names
     * whichever trip was bound most recently.
     */
    private var tripSlug = ""

    override fun observeData() {
        super.observeData()

        viewModel.tripDetails.observe(this) { data ->
            bindTripDetails(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // The adapters are created here, before the trip is loaded. The bind methods reach them
        // through safe calls, so a list bound while an adapter is still null would be skipped
        // without error.
        setupViews()

        val trip = GsonHolder.getExtra(intent, "history_trip", HistoryTripListing::class.java)
        viewModel.loadTrip(trip)

        Analytics.attach(UserSession.analytics(this), this)
    }

    private fun setupViews() {
        ToolbarUtils.setup(this, R.string.ride_details, 4)

        waypointAdapter = NameWaypointAdapter().also {
            binding.nameWaypointList.apply {
                layoutManager = LinearLayoutManager(applicationContext)
                adapter = it
            }
        }

        detailedStopAdapter = StopWaypointAdapter().also {
            binding.detailedStopWaypointList.apply {
                adapter = it
                layoutManager = LinearLayoutManager(applicationContext)
            }
        }

        // The map is set up as non-interactive. bindTripDetails later draws the trip's overview on
        // it.
        binding.map.initMap(isInteractive = false)

        binding.helpButton.setOnClickListener {
            contactSupport()
        }
    }

    private fun contactSupport() {
        val subject = getString(R.string.help_with_trip_slug, tripSlug)
        val user = UserSession.currentUser(applicationContext)
        // A missing user or missing name parts become empty strings, so the name is always the two
        // parts joined by a space.
        val body = getString(
            R.string.history_help_body,
            "${user?.firstName ?: ""} ${user?.lastName ?: ""}",
            tripSlug
        )

        SupportUtils.sendEmail(
            subject,
            body,
            getString(R.string.support_email),
            applicationContext
        )
    }

    /**
     * Shows the cancel-specific fare, distance, duration, id and rider views, and hides the
     * regular trip id row. Each optional text is shown only when it is present; a null value
     * leaves that view as it was.
     */
    private fun bindCanceledTrip(data: TripDetailsData) {
        binding.apply {
            showViews(
                cancelFare,
                cancelFareValue,
                cancelDistance,
                cancelDuration,
                cancelledTripId,
                cancelRiderRow
            )
            hideViews(
                tripIdLabel,
                tripId
            )

            earningsLabel.setText(R.string.canceled_trip_earnings)
            earnings.text = data.earnings
            waypointAdapter?.submitList(data.waypointNames.toMutableList())
            cancelledTripId.text = data.tripId

            earlyClaimBlueBackground.setVisible(data.isEarlyClaim)
            thumbsUpIcon.setVisible(data.isEarlyClaim)

            data.payoutPercentage?.let {
                payoutPercentage.setText(it)
                payoutPercentage.show()
            }

            data.cancelPayoutReason?.let {
                cancelPayoutReason.setText(it)
                cancelPayoutReason.show()
            }

            data.cancellationDescription?.let {
                cancellationDescription.setText(it)
                cancellationDescription.show()
            }

            data.cancelDateTime?.let {
                cancelDateTime.setText(it)
                cancelDateTime.show()
            }

            data.claimDateTime?.let {
                claimDateTime.setText(it)
                claimDateTime.show()
            }
        }
    }

    private fun bindTripDetails(data: TripDetailsData) {
        binding.apply {
            tripHeaderDate.text = data.tripHeaderDate
            seriesText.setVisible(data.isSeries)
        }

        binding.map.setMapOverview(data.mapOverview, false)
        tripSlug = data.tripId

        // isCanceled alone picks the layout. Both branches fill the same earnings views and
        // waypoint name list.
        if (data.isCanceled) {
            bindCanceledTrip(data)
        } else {
            bindCompletedTrip(data)
        }
    }

    private fun bindCompletedTrip(data: TripDetailsData) {
        binding.apply {
            showViews(
                completedFare,
                completedDistance,
                completedDuration,
                completedFareLabel,
                completedRiderRow,
                distance,
                duration,
                tripIdLabel,
                tripId,
            )

            tripId.text = data.tripId
            earningsLabel.setText(data.earningsLabel)

            earnings.text = data.earnings
            distance.text = data.distance
            duration.text = data.duration

            waypointAdapter?.submitList(data.waypointNames.toMutableList())

            bindRiders(data.riderCount)

            data.fareMultiplierLabel?.let {
                fareMultiplierLabel.setText(it)
                fareMultiplierLabel.show()
            }

            // The detailed stop list is filled only for completed trips, and only when stops is
            // non-null.
            data.stops?.let { stops ->
                detailedStopAdapter?.submitList(stops.toMutableList())
            }
        }
    }

    private fun bindRiders(numRiders: Int) {
        // A zero or negative count returns early and leaves every rider view in its layout state.
        if (numRiders <= 0) return
        // take(numRiders) reveals the first numRiders slots. For example, 3 riders shows riderIc1
        // to riderIc3, while 7 riders takes all five slots: the four icons plus
        // moreRidersIndicator are shown, and numRiders still displays 7.
        binding.apply {
            this.numRiders.text = numRiders.toString()
            // One icon per rider; the fifth slot is the overflow indicator.
            arrayOf(riderIc1, riderIc2, riderIc3, riderIc4, moreRidersIndicator)
                .take(numRiders)
                .forEach {
                    it.visibility = View.VISIBLE
                }
            showViews(this.numRiders, ridersRow, ridersSection, ridersLabel)
        }
    }

    override fun createViewModel(): HistoryTripDetailsViewModel {
        return ViewModelProvider(this).get(HistoryTripDetailsViewModel::class.java!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen through onBackPressed, and super still
        // receives every item.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
