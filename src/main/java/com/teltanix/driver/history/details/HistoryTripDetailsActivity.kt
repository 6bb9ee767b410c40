/*
 * Shows the details of one past trip, whose uuid arrives as an intent extra. onCreate sets the
 * layout, wires the adapters, the static map and the retry and help listeners, and then asks the
 * view model to load the trip. After that, the view model's tripAction stream drives the screen.
 * Dismiss shows the shimmer loading state, and ShowMessage shows the error view. ShowData fills
 * the shared header, map and fare views, then branches on whether the trip was canceled. The trip
 * slug from the last ShowData is kept so the help button can quote it in a support email.
 */
package com.teltanix.driver.history.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.assets.ActionBarUtils
import app.assets.HelpLauncher
import app.assets.ViewHelper
import app.analytics2.RideAnalytics
import app.binding.ActivityHistoryTripDetailsBinding
import app.retry.RetryListener
import app.driver.stops.SimpleStopAdapter
import app.extensions2.capitalize
import app.extensions2.getPluralString
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.timeline.DetailedStopRowAdapter
import com.teltanix.driver.R
import com.teltanix.driver.util.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import extensions.setShimmerLoading
import trip.details.TripDetailsAction
import trip.details.TripDetailsModel

@AndroidEntryPoint
class HistoryTripDetailsActivity :
    Hilt_HistoryTripDetailsActivity<HistoryTripDetailsViewModel>(),
    RetryListener {

    companion object IntentFactory {
        fun createIntent(context: Context, uuid: String?): Intent =
            Intent(context, HistoryTripDetailsActivity::class.java).apply {
                // The view model reads this same "trip_uuid" key from its SavedStateHandle, and a
                // null uuid makes loadTrip launch nothing.
                putExtra("trip_uuid", uuid)
            }
    }

    /**
     * The binding is created on first access, which is setContentView in onCreate, and every use
     * here runs on the main thread, so no locking is requested.
     */
    private val binding: ActivityHistoryTripDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHistoryTripDetailsBinding.inflate(layoutInflater)
    }
    private val tripAdapter = SimpleStopAdapter()
    private val riderAdapter = DetailedStopRowAdapter()
    /**
     * Stays empty until the first ShowData, so a help email sent before the trip loads carries an
     * empty trip code.
     */
    private var tripCode = ""

    override fun createViewModel(): HistoryTripDetailsViewModel =
        ViewModelProvider(this).get(HistoryTripDetailsViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.tripAction.observe(this, Observer { action ->
            when (action) {
                is TripDetailsAction.ShowMessage -> showError(action.message)
                is TripDetailsAction.ShowData -> renderContent(action.data)
                // The view model emits Dismiss at the start of every fetch, so here it means
                // loading has begun.
                TripDetailsAction.Dismiss -> showLoading()
            }
        })
    }

    /**
     * Clears the loading and error states first, then fills the parts common to both trip kinds
     * before the branch.
     */
    private fun renderContent(model: TripDetailsModel) {
        binding.errorView.hide()
        binding.shimmerBackground.hide()
        binding.shimmerContainer.setShimmerLoading(false)

        binding.tripHeaderDate.text = model.headerDate
        binding.seriesText.showIf(model.series)
        binding.mapView.setMapOverview(model.mapOverview, false)

        binding.fareBreakdownView.setData(model.earningsState)
        tripCode = model.tripSlug

        // Canceled trips are drawn by renderCompletedTrip, and every other trip is drawn by
        // renderActiveTrip.
        if (model.canceled) {
            renderCompletedTrip(model)
        } else {
            renderActiveTrip(model)
        }
    }

    private fun renderRiders(
        riderCount: Int
    ) {
        // A zero or negative count returns early, leaving the rider views exactly as they were.
        if (riderCount <= 0) {
            return
        }
        binding.apply {
            numRiders.text = riderCount.toString()
            riders.text = this@HistoryTripDetailsActivity.getPluralString(
                R.plurals.ridersWithoutCount,
                riderCount
            ).capitalize()

            val riderIcons = arrayOf(riderIc1, riderIc2, riderIc3, riderIc4, moreRidersIndicator)
            // There are five icon slots: three riders show the first three icons, and seven riders
            // show all five, including moreRidersIndicator. Icons are only ever shown here, never
            // hidden.
            for (i in 0 until riderCount.coerceAtMost(riderIcons.size)) {
                riderIcons[i].visibility = View.VISIBLE
            }
            ViewHelper.showViews(numRiders, riders, riderBackgroundAligner, riderBackground)
        }
    }

    /**
     * Separate logic to display for canceled trips
     */
    private fun renderCompletedTrip(model: TripDetailsModel) {
        ViewHelper.showViews(
            binding.canceledLabel,
            binding.cancelledTripIdHeader,
            binding.cancelledTripId
        )
        // The regular trip id pair is made invisible while its cancelled counterpart carries the
        // slug.
        ViewHelper.makeInvisible(binding.tripIdHeader, binding.tripId)
        binding.logHeader.show()
        binding.logHeaderSeparator.show()

        binding.apply {
            // Only the stop list and slug are filled here; the rider count is not rendered for
            // canceled trips.
            tripAdapter.setItems(model.nameStopList.toMutableList())
            cancelledTripId.text = model.tripSlug
        }
        // When detailedStopList is null, the rider adapter keeps whatever items it already had.
        model.detailedStopList?.let { riderAdapter.setItems(it.toMutableList()) }
        // The payout reason is shown only when present, and nothing in this screen hides it again.
        model.cancellationPayoutReason?.let { payoutReason ->
            with(binding.cancelPayoutReason) {
                text = payoutReason
                show()
            }
        }
    }

    private fun renderActiveTrip(model: TripDetailsModel) {
        ViewHelper.showViews(
            binding.tripIdHeader,
            binding.tripId,
            binding.logHeader,
            binding.logHeaderSeparator
        )

        binding.apply {
            tripId.text = model.tripSlug
            tripAdapter.setItems(model.nameStopList.toMutableList())
        }

        renderRiders(model.numRiders)
        model.detailedStopList?.let { riderAdapter.setItems(it.toMutableList()) }
    }

    /**
     * Shows the shimmer background with its animation running and removes any previous error.
     */
    private fun showLoading() {
        binding.errorView.hide()
        binding.shimmerBackground.showIf(true)
        binding.shimmerContainer.setShimmerLoading(true)
    }

    /**
     * The shimmer background stays visible behind the error message, but its animation is stopped.
     */
    private fun showError(message: String) {
        binding.shimmerContainer.setShimmerLoading(false)
        binding.shimmerBackground.showIf(true)

        binding.errorView.show()
        binding.errorView.setText(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        setupViews()
        // Loading starts in onCreate, so every time the activity is created it fetches the trip
        // again.
        viewModel.loadTrip()
        RideAnalytics.trackPastTripDetailsViewed(AppPreferences.getDriverSlug(this), this)
    }

    private fun setupViews() {
        ActionBarUtils.setCenteredTitle(this, R.string.ride_details, 4)
        binding.nameWaypointList.adapter = tripAdapter
        binding.detailedStopWaypointList.adapter = riderAdapter
        // With all gestures disabled, the map serves only as a fixed overview of the route.
        binding.mapView.configureMap(allGesturesEnabled = false)
        // A refresh from the error view reloads the trip through onRetry.
        binding.errorView.setListener(this)

        binding.helpButton.setOnClickListener { contactSupport() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow triggers back navigation, and the menu call still returns the superclass
        // result.
        if (item.itemId == android.R.id.home) { onBackPressed() }
        return super.onOptionsItemSelected(item)
    }

    override fun onRetry() {
        viewModel.loadTrip()
    }

    /**
     * Builds a support email whose subject and body both quote tripCode. A missing first or last
     * name becomes empty, so a null driver gives a single space as the name.
     */
    private fun contactSupport() {
        val email = getString(R.string.support_email)
        val subject = getString(R.string.help_with_trip_slug, tripCode)
        val driver = AppPreferences.getDriver(applicationContext)
        val body = getString(
            R.string.history_help_body,
            StringBuilder().append(driver?.firstName ?: "").append(" ").append(driver?.lastName ?: "").toString(),
            tripCode
        )
        HelpLauncher.sendEmail(subject, body, arrayOf(email), applicationContext)
    }
}
