/*
 * Shows one trip's details and runs the check-in flow for it. On create, the trip id comes from
 * the launching intent. Any trip passed along is drawn at once while the presenter fetches a fresh
 * copy. The presenter then calls back through the view methods to fill the header, waypoint list,
 * map and bottom bar. The two bottom-bar helpers each hide the other's element, so the check-in
 * button and the info line take turns. When the content is taller than the scroll container, a
 * disclaimer stays visible until the driver scrolls to the end. Results from the in-progress and
 * cancel screens are passed back to the caller, and this screen then closes.
 */
package com.teltanix.driver.tripDetails.old.view

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics2.RideAnalytics
import app.assets.ActionBarUtils
import app.assets.TextHelper
import app.assets.ViewHelper
import app.binding.TripDetailsBinding
import app.extensions2.disableChangeAnimations
import app.extensions2.getDimensionPixels
import app.extensions2.hide
import app.extensions2.showIf
import app.extensions2.showShortToast
import app.extensions2.toJsonString
import app.resources.CurrencyFormat
import app.rx.BaseObserver
import app.waypoint.WaypointAdapter
import app.waypoint.WaypointListener
import app.waypoint.WaypointRow

import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.tripCancellationWarning.view.CancelTripWarningActivity
import com.teltanix.driver.tripInProgress.overview.view.QuaraDexActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences

import dagger.hilt.android.AndroidEntryPoint

import extensions.driverApp

import ride.card.TripCardModel

import safety.SafetyAttestationGate

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.ViewScrollChangeEvent as ScrollEvent

import tripdetails.presenter.TripDetailsPresenter

import us.cylevik.client.data.Region
import us.cylevik.client.data.TripListing
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.map.MapOverview
import us.cylevik.common.view.RecyclerDivider

@AndroidEntryPoint
class TripDetailsActivity :
    Hilt_TripDetailsActivity<TripDetailsView, TripDetailsPresenter>(),
    TripDetailsView,
    WaypointListener {

    /**
     * Set once the driver scrolls to within 10 px of the content's end. It stays true for the life
     * of the activity, so the disclaimer is hidden once and later scroll events are ignored.
     */
    private var atBottom = false
    /**
     * Stops the scroll events from being subscribed more than once. Once true,
     * checkLayoutAndScroll only shows the button and skips measuring.
     */
    private var scrollListenerSet = false

    override val pickupNoun: String? by lazy { getString(R.string.pickup_noun) }
    override val dropoffNoun: String? by lazy { getString(R.string.dropoff_noun) }
    override val riderLabel: String? by lazy { getString(R.string.rider) }
    override val ridersLabel: String? by lazy { getString(R.string.riders) }
    override val tripIdLabel: String by lazy { getString(R.string.trip_id_uc) }
    override val nevadaGreyColor: Int by lazy { ContextCompat.getColor(applicationContext, R.color.nevada_grey) }
    override val themeColor: Int by lazy { ContextCompat.getColor(applicationContext, R.color.theme) }

    private val mileAbbr: String by lazy { getString(R.string.mile_abbreviation) }
    private val minuteAbbr: String by lazy { getString(R.string.minute_abbreviation) }

    /**
     * Inflated on first access, which is the setContentView call in onCreate. NONE drops
     * synchronization, so access must stay on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TripDetailsBinding.inflate(layoutInflater) }
    /**
     * Bottom margin, in pixels, for the refresh layout while the bottom bar is shown, so the bar
     * does not cover the end of the content.
     */
    private val checkInButtonHeight: Int by lazy { getDimensionPixels(R.dimen.check_in_button_background_height) }

    private var tripAdapter = WaypointAdapter()

    /**
     * Registered at construction because the result API requires registration before the activity
     * starts. The callback only acts on a failed safety check.
     */
    private val safetyCheckLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSafetyCheckResult(result)
    }

    // display methods
    override fun formatSpannable(format: String, values: Array<String>, styles: IntArray): SpannableString =
        TextHelper.formatWithTextAppearance(applicationContext, format, values, styles)

    /**
     * Listener callback for a waypoint row. The presenter computes the row's new rider-note header
     * state, and the row is replaced at its own rowIndex so only that row is redrawn.
     */
    override fun bind(item: WaypointRow) {
        item.riderNoteHeaderState = presenter.toggleRiderNotesState(
            item.riderNoteHeaderState,
            item.riderNamesWithNotes,
            this.driverApp,
        )

        tripAdapter.replaceItem(item, item.rowIndex)
    }

    /**
     * Fills the screen from one card model. The bottom bar is decided in order. A blocked check-in
     * shows the "after current trip" info; otherwise only the check-in time text is set. Then, if
     * the button is to show, it replaces the info line. If not, the info line's visibility follows
     * showCheckInInfoText and the disclaimer is hidden.
     */
    override fun showTripDetails(vm: TripCardModel) = with(binding) {

        // Trip time range
        tripHeaderDate.text = vm.headerDate

        // est earnings
        estimatedEarnings.text = CurrencyFormat.format(vm.estimatedEarningsCents)

        // trip items
        tripAdapter?.setItems(vm.waypointModels.toMutableList())

        seriesText.showIf(vm.seriesRide)
        tripFooterInfo.text = vm.footerText

        // check-in
        if (vm.blockCheckIn) {
            checkInfo.text = getString(R.string.check_in_after_current_trip)
            showCheckInInfo(true)
        } else {
            showCheckInTime(vm.checkInTime)
        }

        // unclaim / cancel button
        setCancelButtonVisible(vm.showUnclaimButton)

        // check-in button
        checkinButton.setText(vm.actionButtonText)
        val isShowCheckInButton = vm.showCheckInButton
        // Showing the button goes through the layout check so the scroll disclaimer can be set up.
        // The check-in view is tracked each time a model with the button is shown.
        if (isShowCheckInButton) {
            checkLayoutAndScroll()
            RideAnalytics.trackViewedCheckIn(presenter.currentTripId, applicationContext)
        } else {
            val isShowCheckingInfoText = vm.showCheckInInfoText
            showCheckInInfo(isShowCheckingInfoText)
            checkInDisclaimerLabel.hide()
        }
    }

    /**
     * A null trip is ignored. Request code 102 routes the launched screen's result to the
     * forwarding branch in onActivityResult.
     */
    override fun startTripInProgress(trip: TripListing?) {
        if (trip == null) {
            return
        }

        AppLogger.logTripUpdates("TripDetailsActivity.startTripInProgressActivity()")
        QuaraDexActivity.launch(trip, this@TripDetailsActivity, 102)
    }

    /**
     * Code 102 (trip in progress) always forwards its result and closes, whatever the result code.
     * Code 114 (cancel warning) forwards only on RESULT_OK. Any other code leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // forward activity result to the calling activity
        if (requestCode == 102) {
            // A missing result intent is replaced so the checked_in extra can always be attached
            // for the caller.
            val intent = data ?: Intent()
            intent.putExtra("checked_in", presenter.checkedIn)
            setResult(resultCode, intent)
            finish()
        } else if (requestCode == 114 && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * The content view must be set before setupViews looks up views by id. The views must exist
     * before the trip is loaded, because the presenter may draw a cached trip right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.tripDetailsToolbar)
        ActionBarUtils.setCenteredTitle(this, R.string.ride_details, 4)

        setupViews()
        loadTripFromIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle toolbar back icon press
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, including returns from launched screens. It uses
        // whatever trip the presenter holds at that moment.
        logScreenView()
    }

    override fun cancelTripNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Cancels the notification posted with id 102.
        manager.cancel(102)
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads the presenter's current trip for the stored driver's region.
        presenter.refreshCurrentTrip(this, driverRegion)
    }

    /**
     * A tripUuid extra is required; without one, a toast is shown and the screen closes. The
     * startedTripUuid extra is optional and is handed to the presenter before any fetch.
     */
    private fun loadTripFromIntent() {

        val extras = intent

        if (!extras.hasExtra("tripUuid")) {
            showShortToast("Trip UUID not found")
            finish()

            return
        }

        if (extras.hasExtra("com.teltanix.driver.mvp.trip_details.view.TripDetailsActivity.startedTripUuid")) {
            presenter.currentTripUuid =
                extras.getStringExtra("com.teltanix.driver.mvp.trip_details.view.TripDetailsActivity.startedTripUuid")
        }

        val tripUuid = extras.getStringExtra("tripUuid")
        val trip = GsonHelper.fromIntent(extras, "extraTrip", TripListing::class.java)

        // hasExtra can be true while the stored value is null, so a null id also closes the
        // screen, this time without a toast.
        if (tripUuid == null) {
            finish()
            return
        }

        // pre-load trip in ui while fetching a new copy from the api
        if (trip != null) {
            presenter.showTrip(trip, driverRegion, driverApp, true)
        }

        // Runs whether or not a cached trip was shown, so the screen ends up with the fetched
        // copy.
        presenter.fetchTripAndUpdateUi(tripUuid, this, driverRegion)
    }

    override fun createPresenter(): TripDetailsPresenter {
        return TripDetailsPresenter()
    }

    /**
     * Read from preferences on each access, so it reflects the driver stored at that moment. It is
     * null when no driver is stored.
     */
    val driverRegion: Region?
        get() {
            val role = AppPreferences.getDriver(driverApp)
            return role?.region
        }

    /**
     * When safety attestation is required, the safety check screen opens instead and the trip
     * action does not run here. Otherwise the presenter performs the trip action and the click is
     * tracked.
     */
    private fun onCheckInClicked() {
        val isAttestationRequired = SafetyAttestationGate.isSafetyAttestationRequired(this.driverApp, true)

        if (isAttestationRequired) {
            val intent = SafetyCheckContainerActivity.createIntent(driverApp)

            safetyCheckLauncher.launch(intent)
        } else {
            presenter.onTripActionClicked(applicationContext, driverRegion)

            RideAnalytics.trackInRideEvent(
                applicationContext,
                "Clicked Check In",
                presenter.currentTrip,
                "Trip Details",
            )
        }
    }

    /**
     * The cancel warning receives the trip id and the trip as JSON. Its result comes back under
     * request code 114.
     */
    private fun openCancelTripWarning() =
        with(Intent(applicationContext, CancelTripWarningActivity::class.java)) {
            putExtra("tripId", presenter.currentTripId)
            putExtra("extraTrip", GsonHelper.gson.toJson(presenter.currentTrip))
            startActivityForResult(this, 114)
        }

    /**
     * Only RESULT_OK with status FAILED closes this screen, with a flag asking the caller to
     * refresh its trips. Any other outcome, including a cancel or a missing status, leaves the
     * screen as it is.
     */
    private fun handleSafetyCheckResult(result: ActivityResult) {
        val data = result.data
        val status = data?.getParcelableExtra<CheckStatus>("status_result")

        if (result.resultCode == RESULT_OK && status === CheckStatus.FAILED) {
            val intent = Intent().putExtra("should_refresh_trips", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Only sets the text. Whether the info line is visible is left to the bottom-bar helpers.
     */
    private fun showCheckInTime(checkInTime: String?) = with(binding) {
        checkInfo.text = getString(
            R.string.check_in_time_info,
            checkInTime,
        )
    }

    /**
     * Runs at most once per activity. boundHeight and contentViewBottom are captured at setup, so
     * later changes in content size do not move the threshold.
     */
    private fun setupScrollListener(boundHeight: Int, contentViewBottom: Int) = with(binding) {
        if (scrollListenerSet) {
            return
        }

        scrollListenerSet = true
        TaggedLogger.logFormatted("CHECK_IN_LOGS: Scroll listener is set - trip id = " + presenter.currentTripId)

        RxView.scrollChangeEvents(scrollContainer).subscribe(object : BaseObserver<ScrollEvent>() {
            override fun onNext(scrollEvent: ScrollEvent) {
                if (atBottom) {
                    return
                }
                // Example: with a 1000 px container, content bottom at 1600 and scrollY 595, the
                // visible bottom is 1595. The delta is 5, which counts as reaching the end.
                val scrollViewBottom = boundHeight + scrollEvent.scrollY()
                val distanceDelta = contentViewBottom - scrollViewBottom
                if (distanceDelta <= 10 && !atBottom) {
                    TaggedLogger.logFormatted("CHECK_IN_LOGS: Scroll listener is at bottom - trip id = " + presenter.currentTripId)
                    atBottom = true
                    checkInDisclaimerLabel.hide()
                }
            }
        })
    }

    private fun setupViews() = with(binding) {
        // Map
        mapView.configureMap()

        // adapter for trip items
        recyclerView = findViewById(R.id.waypoint_list)
        refreshLayout = findViewById(R.id.trip_details_swipe_container)
        configureRefresh()
        tripAdapter.listener = this@TripDetailsActivity

        // set up recycler view
        recyclerView?.disableChangeAnimations()
        recyclerView?.adapter = tripAdapter
        recyclerView?.layoutManager = LinearLayoutManager(applicationContext)

        // create item divider
        val extraMarginForBottomDividerOnly = resources.getDimensionPixelSize(R.dimen.standard_margin_XXXXXL)
        recyclerView?.addItemDecoration(RecyclerDivider(applicationContext, R.drawable.recycler_divider_mischka_grey, extraMarginForBottomDividerOnly))

        // Set click listeners for buttons
        checkinButton.setOnClickListener { onCheckInClicked() }
        cancelButton.setOnClickListener { openCancelTripWarning() }
    }

    /**
     * Shows the check-in button and decides whether the disclaimer is needed. Sizes are only valid
     * after layout. If the container is not laid out yet or has a pending layout, measuring waits
     * for the next layout pass; otherwise it runs now.
     */
    private fun checkLayoutAndScroll() = with(binding) {
        // Once the listener is set or the end has been reached, measuring again adds nothing, so
        // only the button is shown.
        if (atBottom || scrollListenerSet) {
            showCheckInButton(true)
            return
        }

        if (!ViewCompat.isLaidOut(tripDetailsContentContainer) || tripDetailsContentContainer.isLayoutRequested) {
            tripDetailsContentContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Need to remove after the layout change event has been fired,
                    // or the listener will be triggered on every successive layout change
                    view.removeOnLayoutChangeListener(this)

                    val boundingHeight = scrollContainer.height
                    val contentHeight = tripDetailsContentContainer.height
                    val contentViewBottom = tripDetailsContentContainer.bottom
                    // Example: 1205 px of content in a 1200 px container gives 1195 > 1200, which
                    // is false. Up to 10 px of overflow therefore needs no scroll listener and no
                    // disclaimer.
                    val isScrollRequired = contentHeight - 10 > boundingHeight

                    // Display the check-in button
                    showCheckInButton(true)

                    // If scrolling is required, set scroll listener
                    if (isScrollRequired) {
                        checkInDisclaimerLabel.showIf(isScrollRequired)
                        setupScrollListener(boundingHeight, contentViewBottom)
                    } else {
                        TaggedLogger.logFormatted("CHECK_IN_LOGS: Scroll listener is not set - trip id = " + presenter.currentTripId)
                    }
                }
            })
        } else {
            val boundingHeight = scrollContainer.height
            val contentHeight = tripDetailsContentContainer.height
            val contentViewBottom = tripDetailsContentContainer.bottom
            // Same measurement as the deferred path, done at once because the container is already
            // laid out.
            val isScrollRequired = contentHeight - 10 > boundingHeight

            // Display the check-in button
            showCheckInButton(true)

            // If scrolling is required, set scroll listener
            if (isScrollRequired) {
                checkInDisclaimerLabel.showIf(isScrollRequired)
                setupScrollListener(boundingHeight, contentViewBottom)
            } else {
                TaggedLogger.logFormatted("CHECK_IN_LOGS: Scroll listener is not set - trip id = " + presenter.currentTripId)
            }
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        refreshLayout?.isRefreshing = isRefreshing
    }

    override fun showMapOverview(mapOverview: MapOverview) = with(binding) {
        mapView.setMapOverview(mapOverview, false, true)
    }

    /**
     * Shows or hides the button together with the bar, but always hides the info line.
     */
    private fun showCheckInButton(showButton: Boolean) {
        updateBottomBar(showButton)
        binding.checkinButton.showIf(showButton)
        binding.checkInfo.hide()
    }

    /**
     * Mirror of showCheckInButton: it always hides the button.
     */
    private fun showCheckInInfo(showInfo: Boolean) {
        updateBottomBar(showInfo)
        binding.checkInfo.showIf(showInfo)
        binding.checkinButton.hide()
    }

    private fun updateBottomBar(showBottomBar: Boolean) {
        binding.bottomButtonBackground.showIf(showBottomBar)
        binding.bottomButtonBackgroundShadow.showIf(showBottomBar)

        // Keeps the refresh layout's bottom clear of the bar. The margin is 0 when the bar is
        // hidden.
        val marginBottom = if (showBottomBar) checkInButtonHeight else 0
        ViewHelper.setMargins(refreshLayout, null, null, null, marginBottom)
    }

    private fun setCancelButtonVisible(visible: Boolean) = with(binding) {
        cancelButton.showIf(visible)
    }

    private fun logScreenView() {
        RideAnalytics.trackTripDetails(
            RideAnalytics.buildTripListingProperties(
                presenter.currentTrip,
            ),
            applicationContext,
        )
    }

    companion object {
        /**
         * Each extra is added only when non-null. A null tripUuid therefore yields an intent that
         * loadTripFromIntent rejects with a toast. The trip travels as JSON and is read back by
         * GsonHelper.fromIntent under the same key.
         */
        fun createIntent(
            context: Context,
            tripUuid: String?,
            startedTripUuid: String?,
            trip: TripListing?,
        ): Intent =
            Intent(context, TripDetailsActivity::class.java).apply {
                tripUuid?.let { putExtra("tripUuid", it) }
                startedTripUuid?.let {
                    putExtra("com.teltanix.driver.mvp.trip_details.view.TripDetailsActivity.startedTripUuid", it)
                }
                trip?.let { putExtra("extraTrip", it.toJsonString()) }
            }
    }
}
