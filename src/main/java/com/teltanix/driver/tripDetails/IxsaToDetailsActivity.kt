/*
 * Shows the details of one claimed ride and routes the driver's actions from it to other screens.
 * The view model drives the display: renderState maps each uiState value to one of four layouts
 * (shimmer, refreshing, details or error). Its trip, finished and loading streams open the
 * overview screen, close this screen with a refresh result, or toggle the inline progress bar.
 * Swipe, retry, new intents and external trip changes all send reload or update requests back to
 * the view model. Results from the edit, cancel-warning and safety-check screens either feed a
 * trip back in or close this screen with a result for the caller.
 */
package com.teltanix.driver.tripDetails

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningActivity
import com.teltanix.driver.tripCancellationWarning.view.CancelTripWarningActivity
import com.teltanix.driver.useCase.NotifyScrolledToBottomUseCase
import com.teltanix.driver.useCase.ObserveLocationEventsUseCase
import com.teltanix.driver.useCase.ObserveTripEventsUseCase
import com.teltanix.driver.util.GsonConfig
import com.teltanix.driver.view.buttonWithHeader.ButtonWithHeaderView
import app.analytics2.RideAnalytics
import app.retry.RetryListener
import app.ixsato.ClaimedRideState
import app.ixsato.ClaimedRideUiModel
import app.binding.ClaimedRideDetailsBinding
import app.throttle.ClickThrottle
import app.trip.TripDialogs
import app.trip.TripIntents
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show
import app.extensions2.showIf
import extensions.getDriverApp
import extensions.setShimmerLoading
import extensions.toJsonString
import rider.details.RiderDetailsItem
import rider.details.RiderItemListener
import safety.SafetyAttestationGate
import us.cylevik.client.data.Trip

class IxsaToDetailsActivity : Hilt_IxsaToDetailsActivity<ClaimedRideDetailsViewModel>(), RiderItemListener, ButtonWithHeaderView.Listener, RetryListener, ObserveTripEventsUseCase.TripChangeListener, ObserveLocationEventsUseCase.Listener, NotifyScrolledToBottomUseCase.Listener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Launch arguments: the trip uuid, an optional trip and the uuid of the active trip, if any;
     * createIntent turns it into a JSON string extra.
     */
    data class UiSetUpModel(val tripUuid: String, val trip: Trip?, val activeTripUuid: String?)

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips synchronization,
     * so the binding must only be read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ClaimedRideDetailsBinding.inflate(layoutInflater) }

    /**
     * Both observer use cases receive this activity for both arguments, so trip changes arrive in
     * onExternalTripChanged and location events in onLocationChanged or onNoProvidersAvailable.
     */
    private val tripEventsUseCase = ObserveTripEventsUseCase(this, this)

    private val locationEventsUseCase = ObserveLocationEventsUseCase(this, this)

    /**
     * Reports back through onScrolledToBottom once showTripDetails has asked it to check the
     * scroll position.
     */
    private val scrollUseCase = NotifyScrolledToBottomUseCase(this)

    /**
     * One throttle with a 1500L window, gated per call by a key: KEY_ACTION_BUTTON for the action
     * button and KEY_CONTACT_RIDER for rider notes.
     */
    private val clickDebouncer = ClickThrottle(1500L)

    // region launchers
    private val editTripLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val tripJson = result.data?.getStringExtra("extraTrip")
        // The edit screen may return the trip as JSON under extraTrip; if the result has no data
        // or no such extra, nothing is parsed and the view model is not refreshed.
        val trip: Trip? = tripJson?.let { GsonConfig.gson.fromJson<Trip>(it, object : TypeToken<Trip>() {}.type) }
        trip?.let { t -> viewModel.refreshWithTrip(t) }
    }

    private val cancelWarningLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only an OK result is forwarded to this screen's caller, with the same data, before
            // closing; backing out of the warning leaves the details open.
            setResult(result.resultCode, result.data)
            finish()
        }
    }

    private val safetyCheckLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val checkStatus = result.data?.let {
            // From API 33 the typed getParcelableExtra is used; older versions use the deprecated
            // untyped call with a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("status_result", CheckStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("status_result") as? CheckStatus
            }
        }
        // Only RESULT_OK together with FAILED closes this screen; RESULT_OK with any other status,
        // or FAILED with any other result code, leaves it open.
        val failed = result.resultCode == RESULT_OK && checkStatus == CheckStatus.FAILED
        if (failed) {
            val intent = Intent().putExtra("should_refresh_trips", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
    // endregion

    // region ViewModel wiring
    override fun createViewModel(): ClaimedRideDetailsViewModel {
        return ViewModelProvider(this).get(ClaimedRideDetailsViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.uiState.observe(this) { renderState(it) }
        viewModel.finished.observe(this) { finishWithRefresh() }
        // A null trip is ignored; each non-null emission launches the overview screen again.
        viewModel.trip.observe(this) { trip -> trip?.let { launchEditTrip(it) } }
        viewModel.loading.observe(this) { loading ->
            binding.inlineProgressIndicator.showIf(loading)
        }
    }
    // endregion

    private fun finishWithRefresh() {
        // Marks the result with list_needs_refresh so the calling screen can tell its list is
        // stale.
        val result = Intent().apply { putExtra(EXTRA_LIST_NEEDS_REFRESH, true) }
        setResult(RESULT_OK, result)
        finish()
    }

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView so the listeners attach to the inflated views.
        setupViews()
    }

    override fun onDestroy() {
        // Progress on the action button is stopped before the base class tears down.
        binding.actionButtonView.hideProgress()
        super.onDestroy()
    }
    // endregion

    // region network / external events
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not stored or read here; it only triggers a reload from the view
        // model.
        viewModel.refreshFromModel()
    }

    /**
     * SwipeRefreshListener
     */
    override fun onRefresh() {
        viewModel.refreshFromModel()
    }

    override fun onNoProvidersAvailable() {
        TripDialogs.showLocationProvidersDialog(this)
    }

    override fun onExternalTripChanged(trip: Trip, triggeringClass: Int?) {
        viewModel.handleExternalTripChanges(trip, triggeringClass)
    }
    // endregion

    override fun onRiderCallClicked(item: RiderDetailsItem) {
        with(viewModel.buildRiderNotesModel(item.riderInfo, item.locationNotes)) {
            // The view model builds the notes model from the rider's info and location notes; this
            // tap is not throttled.
            startActivity(DorvaNexActivity.createIntent(getDriverApp(), this))
        }
    }

    override fun onRiderNotesClicked(item: RiderDetailsItem) {
        // A second tap inside the throttle window for this key returns early.
        if (!clickDebouncer.allowClick(KEY_CONTACT_RIDER)) return
        with(viewModel.buildRiderContactModel(item)) {
            startActivity(RiderContactActivity.newIntent(getDriverApp(), this))
        }
    }

    override fun onScrolledToBottom() {
        // Reaching the bottom marks the leave-by info as visible and re-applies the trip so the
        // next state can include it.
        viewModel.leaveByVisible = true
        viewModel.applyTrip()
    }

    override fun onLocationChanged(location: Location) {
        // The location itself is not passed on; each update only asks the view model to refresh
        // leave-by info if needed.
        viewModel.updateLeaveByInfoIfNeeded()
    }

    override fun onRetry() {
        viewModel.refreshFromModel()
    }

    override fun onButtonClicked(payload: Parcelable?) {
        if (!clickDebouncer.allowClick(KEY_ACTION_BUTTON)) return
        // When an attestation is required, the check screen opens instead and this payload is
        // dropped, so the driver has to tap again after passing.
        if (SafetyAttestationGate.isSafetyAttestationRequired(getDriverApp(), true)) {
            safetyCheckLauncher.launch(SafetyCheckContainerActivity.createIntent(getDriverApp()))
            return
        }
        viewModel.onButtonAction(payload)
    }

    // region helper functions

    private fun launchEditTrip(trip: Trip) {
        val intent = TripIntents.createOverviewIntent(getDriverApp(), trip)
        editTripLauncher.launch(intent)
    }

    private fun setupViews() {
        with(binding) {
            setupToolbar(ixsaToDetailsToolbar)
            // The map is a static overview with every gesture turned off.
            mapView.configureMap(allGesturesEnabled = false)

            val messageText = getString(R.string.contact_support_cap)
            contactSupportButton.colorSubstring(getColorCompat(R.color.theme), messageText)

            // This activity is the listener for swipe refresh, the rider list, the action button
            // and the error view's retry.
            swipeContainer.setOnRefreshListener(this@IxsaToDetailsActivity)
            swipeContainer.setColorSchemeColors(getColorCompat(R.color.theme))
            riderListView.setListener(this@IxsaToDetailsActivity)
            actionButtonView.listener = this@IxsaToDetailsActivity
            ixsaToErrorEmptyView.setListener(this@IxsaToDetailsActivity)

            cancelButton.setOnClickListener { launchCancelFlow() }
            contactSupportButton.setOnClickListener {
                startActivity(ContactRideSupportActivity.createIntent(getDriverApp()))
            }

            earningsInfoIcon.setOnClickListener {
                // Tapping the earnings info icon only clears the view model's active state.
                viewModel.clearActiveState()
            }
        }
    }

    private fun launchCancelFlow() {
        // An allowed cancel goes through cancelWarningLauncher so an OK result closes this screen;
        // otherwise a warning screen opens and its result is not read.
        if (viewModel.isDriverCancelAllowed()) {
            val intent = CancelTripWarningActivity.createIntent(getDriverApp(), viewModel.currentTrip())
            cancelWarningLauncher.launch(intent)
        } else {
            val scenario = NonCancellableRideWarningActivity.createIntent(getDriverApp())
            startActivity(scenario)
        }
    }

    /**
     * Loading shows the shimmer, Empty keeps the content visible with the refresh spinner on,
     * Results fills in the details, and Error shows only the message view.
     */
    private fun renderState(state: ClaimedRideState) = when (state) {
        is ClaimedRideState.Loading -> showShimmer()
        is ClaimedRideState.Empty -> showRefreshing()
        is ClaimedRideState.Results -> showTripDetails(state.data)
        is ClaimedRideState.Error -> showError(state.message)
    }

    private fun showError(message: String) {
        with(binding) {
            // Content, banner and action button are hidden and both loaders are stopped, so only
            // the error view remains.
            swipeContainer.hide()
            scrollDownBanner.root.hide()
            actionButtonView.hide()

            shimmerLayout.setShimmerLoading(false)
            swipeContainer.isRefreshing = false

            ixsaToErrorEmptyView.setText(message)
            ixsaToErrorEmptyView.show()
        }
    }

    private fun showShimmer() {
        with(binding) {
            ixsaToErrorEmptyView.hide()
            swipeContainer.isRefreshing = false
            swipeContainer.hide()
            actionButtonView.hide()
            scrollDownBanner.root.hide()

            shimmerLayout.setShimmerLoading(true)
        }
    }

    private fun showRefreshing() {
        with(binding) {
            shimmerLayout.setShimmerLoading(false)
            ixsaToErrorEmptyView.hide()
            swipeContainer.show()
            actionButtonView.show()

            // The swipe spinner signals the reload while the previous content stays on screen.
            swipeContainer.isRefreshing = true
        }
    }

    private fun showTripDetails(data: ClaimedRideUiModel) {
        with(binding) {
            shimmerLayout.setShimmerLoading(false)
            swipeContainer.isRefreshing = false
            ixsaToErrorEmptyView.hide()
            swipeContainer.show()

            scrollDownBanner.root.showIf(data.showScrollDownBanner)

            // map overview
            mapView.setMapOverview(data.mapOverView)

            // detail >> update status banner
            statusBanner.showIf(data.bannerModel != null)

            // Text and both colors are set only when a banner model exists; otherwise the banner
            // is hidden and keeps its last values.
            data.bannerModel?.let { banner ->
                statusBanner.text = banner.text
                statusBanner.setTextColor(getColorCompat(banner.textColor))
                statusBanner.setBackgroundColor(getColorCompat(banner.backgroundColor))
            }

            // detail >> update schedule
            rideDate.text = data.rideDate

            // trip summary >> earnings
            estEarningsHeader.text = data.earningsHeader
            estEarnings.text = data.estimatedEarnings
            earningsInfoIcon.showIf(data.showEarningsInfoButton)

            rideStats.text = data.rideStats
            // The series views only appear for rides that belong to a series.
            seriesViews.showIf(data.isRideSeries)

            // waypoints
            waypointView.setData(data.waypoints)

            // trip >> riders
            riderListView.setData(data.riders)

            // trip >> cancel
            cancelButton.showIf(data.showCancelButton)

            actionButtonView.show()
            actionButtonView.setData(data.actionPanel)
            // Scroll watching only starts when the model asks for it; reaching the bottom then
            // leads to onScrolledToBottom.
            if (data.observeBottomScroll) scrollUseCase.checkScrollPosition(scrollContainer, tripDetailsContentContainer)

            // Track the check-in being shown, then block further tracking
            if (viewModel.isCheckInAvailable(data.actionPanel.buttonStateKey)) {
                // This check runs on every Results state; the trip id comes from the view model's
                // current trip.
                RideAnalytics.trackViewedCheckIn(viewModel.currentTrip().id, getDriverApp())
                viewModel.checkInBlocked = true
            }
        }
    }
    // endregion

    companion object {
        /**
         * Result extra written by finishWithRefresh.
         */
        private const val EXTRA_LIST_NEEDS_REFRESH = "list_needs_refresh"
        /**
         * Throttle keys; each tap handler uses its own key when calling allowClick.
         */
        private const val KEY_ACTION_BUTTON = "action_button"
        private const val KEY_CONTACT_RIDER = "contact_rider"

        fun createIntent(context: Context, uiSetUpModel: UiSetUpModel): Intent {
            val intent = Intent(context, IxsaToDetailsActivity::class.java)
            // The setup model travels as a JSON string, so its fields must stay serializable by
            // toJsonString.
            val rawJson = uiSetUpModel.toJsonString()
            intent.putExtra(EXTRA_UI_SETUP_INFO, rawJson)
            return intent
        }
    }
}

/**
 * Extra key for the setup model JSON, kept at file level so the companion's createIntent can use
 * it.
 */
private const val EXTRA_UI_SETUP_INFO = "ui_set_up_model"
