/*
 * Drives the in-ride navigation screen for one driver trip. It loads the trip from saved state or
 * the repo, turns it into UI models through the injected mappers, and publishes them on LiveData
 * fields that the screen observes. Arrive, depart and complete each run as a coroutine that stops
 * tracking, marks the screen busy, sends the stage to the repo, republishes the returned trip and
 * notifies the Gallevo monitor. Each of those coroutines has its own exception handler, which
 * clears busy and shows a dialog. Every trip passes through publishTripState, which checks for an
 * exit or redirect before emitting anything. The navigation flag, remaining distance,
 * route-overview flags and theme are mutable fields shared by these paths; they are set directly
 * with LiveData.value, which needs the main thread.
 */
package com.teltanix.driver.rideFlow.navContainer

import trip.analytics.TripAnalyticsTracker
import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.settings.AudioSetting
import app.audio.settings.resolveAudioSetting
import com.google.android.libraries.navigation.Navigator
import com.google.android.libraries.navigation.TimeAndDistance
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.rideFlow.actionView.NavActionView
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressView
import com.teltanix.driver.rideFlow.navContainer.model.RideFailedAction
import com.teltanix.driver.rideFlow.navSheet.VelleLorView
import com.teltanix.driver.rideFlow.navSheet.NavSheetRideInfoView
import com.teltanix.driver.tripDetails.IxsaToDetailsActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import navigation.eta.EtaFormatter
import extensions.getDriverApp
import extensions.toJsonString
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.extensions2.getUserMessage
import app.extensions2.postDebounced
import ride.navigation.viewmodel.CopyAddressMapper
import ride.navigation.viewmodel.DriveToTitleMapper
import ride.navigation.viewmodel.NavActionMapper
import ride.navigation.viewmodel.RideInfoMapper
import ride.navigation.viewmodel.RouteMapper
import priledex.NavFlowRepo
import app.map.trip.MapUpdate
import app.map.trip.PlaceInput
import velleLor.NavSheetHeaderViewModel
import app.ride.TripModelFactory
import app.ride.GallevoTripMonitor
import app.trip3.TripStage
import app.trip.NavigationManager
import app.trip.TripDialogs
import app.trip.TripStateManager
import app.trip.TripWaypoints
import ixteVan.TripWindowHelper
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.model.AnchorTypeUi
import us.cylevik.common.model.ColorTheme
import us.cylevik.common.networkObserver.NetworkState
import app.viewmodel.ErrorHandlingViewModel

class NavFlowViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: NavFlowRepo,
    private val sheetHeaderUseCase: NavSheetHeaderViewModel,
    val activityModelUseCase: TripModelFactory,
    private val gallevoUseCase: GallevoTripMonitor,
    private val actionViewMapper: NavActionMapper,
    private val addressMapper: CopyAddressMapper,
    private val waypointMapper: RouteMapper,
    private val sheetDataMapper: RideInfoMapper,
    private val toolbarMapper: DriveToTitleMapper,
    val navAnalytics: TripAnalyticsTracker
) : ErrorHandlingViewModel(application) {
    /**
     * Fixed peek padding added to every sheet offset in updateSheetHeight; sheetHeightPx starts at
     * the resource height and then holds the last computed total.
     */
    private val sheetPeakOffset = repo.getResInt(R.dimen.ride_flow_nav_sheet_peak_offset)
    private var sheetHeightPx = repo.getResInt(R.dimen.ride_flow_nav_sheet_height)

    /**
     * Set true only by resetRouteRetries and false by each non-canceled route status; while false,
     * going online republishes the trip and resolveDestination returns the current-location
     * address.
     */
    private var routeOverviewSettled = false
    /**
     * Network-error retries since the last reset, compared with 3 in onRouteStatusChanged.
     */
    private var overviewRetryCount = 0
    /**
     * Whether turn-by-turn navigation is active; it selects the action button model and disclaimer
     * visibility, and decides whether promptIfTooFar keeps the ETA distance.
     */
    private var isNavigating = false
    /**
     * Last known distance to the destination in meters, fed by onEtasUpdated or the repo;
     * Int.MAX_VALUE is what promptIfTooFar works with if neither source has supplied a value.
     */
    private var remainingMeters = Int.MAX_VALUE
    private var colorTheme = ColorTheme.LIGHT

    private val mainHandler = Handler(Looper.getMainLooper())
    private val _navigationActive = MutableLiveData<Boolean>()
    val navigationActive: LiveData<Boolean> = _navigationActive

    private val _toolbarTitle = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = _toolbarTitle

    private val _mapControls = MutableLiveData<Boolean>()
    val mapControls: LiveData<Boolean> = _mapControls

    private val _copyAddress = MutableLiveData<CopyNavAddressView.UiModel>()
    val copyAddress: LiveData<CopyNavAddressView.UiModel> = _copyAddress

    private val _navOverview = MutableLiveData<MapUpdate>()
    val navOverview: LiveData<MapUpdate> = _navOverview

    private val _trafficVisible = MutableLiveData<Boolean>()
    val trafficVisible: LiveData<Boolean> = _trafficVisible

    val sheetHeader: LiveData<VelleLorView.UiModel?> = sheetHeaderUseCase.header

    private val _rideInfo = MutableLiveData<NavSheetRideInfoView.RideInfoUiModel>()
    val rideInfo: LiveData<NavSheetRideInfoView.RideInfoUiModel> = _rideInfo

    private val _navAction = MutableLiveData<NavActionView.UiModel>()
    val navAction: LiveData<NavActionView.UiModel> = _navAction

    private val _sheetHeight = MutableLiveData<Int>()
    val sheetHeight: LiveData<Int> = _sheetHeight

    private val _busy = MutableLiveData<Boolean>()
    val navBusy: LiveData<Boolean> = _busy

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = _refreshing

    private val _stateChange = MutableLiveData<Boolean>()
    val stateChange: LiveData<Boolean> = _stateChange

    private val _route = MutableLiveData<AudioSetting>()
    val route: LiveData<AudioSetting> = _route

    private val _tripUpdate = MutableLiveData<Trip>()
    val tripUpdate: LiveData<Trip> = _tripUpdate

    private val _detailsRedirect = MutableLiveData<IxsaToDetailsActivity.UiSetUpModel>()
    val detailsRedirect: LiveData<IxsaToDetailsActivity.UiSetUpModel> = _detailsRedirect

    private val _pickUp = MutableLiveData<Boolean>()
    val pickUp: LiveData<Boolean> = _pickUp

    private val _dropOff = MutableLiveData<Boolean>()
    val dropOff: LiveData<Boolean> = _dropOff

    private val _tripSelection = MutableLiveData<Trip>()
    val tripSelection: LiveData<Trip> = _tripSelection

    /**
     * Reads sheetHeightPx when it runs rather than when posted, so a debounced post publishes the
     * most recent height.
     */
    private val updateSheetHeightAction = Runnable { _sheetHeight.value = sheetHeightPx }

    // Single instance so that removeCallbacks cancels the pending reset
    private val busyResetAction = Runnable { _busy.value = false }

    init {
        // Runs before Gallevo starts; needs either a saved set-up model or a current trip in the
        // repo.
        loadInitialTrip()
        // Gallevo monitoring starts only after the first trip has been handled or its fetch
        // launched; onTripUpdated stops it again.
        gallevoUseCase.startGallevo()
    }

    /**
     * Returns true if we should exit or the trip doesn't match the set up model. Updates main state if needed
     */
    private fun handleExitCondition(trip: Trip): Boolean {
        // Updates for a different trip ID are ignored entirely, so the screen only shows the trip
        // it was opened for.
        if (trip.id != getUiModel().tripId) {
            AppLogger.logInAppNav("NavFlowViewModel.handledExitCondition() - returning since trip ID ${trip.id} does not match set up model trip ID: ${getUiModel().tripId}. No updates applied.")

            return true
        }

        // A null driver slug does not count as a change; only a non-null slug that differs from
        // the session ID does.
        val driverSlugChanged = trip.driver?.slug != null && trip.driver?.slug != repo.sessionId

        // These states end navigation: the trip is saved, navigation is ended in the repo, and the
        // trip is posted on tripUpdate for the screen to exit.
        if (trip.state == TripState.COMPLETE ||
            trip.state == TripState.CANCELED ||
            trip.state == TripState.UNCLAIMED ||
            trip.state == TripState.CLAIMED ||
            driverSlugChanged
        ) {
            AppLogger.logInAppNav("NavFlowViewModel.handledExitCondition() - exiting due to ride state ${trip.state}, driverSlugChanged = $driverSlugChanged")

            repo.endNavigation()
            repo.saveTrip(trip)
            navAnalytics.trackTripCheckIn(trip)
            isNavigating = false
            _tripUpdate.value = trip
            return true
        } else if (trip.state == TripState.CHECKED_IN && trip.uuid != null) {
            AppLogger.logInAppNav("NavFlowViewModel.handledExitCondition() - redirecting to ride details screen since state is now checked in.")
            repo.saveTrip(trip)
            isNavigating = false
            _detailsRedirect.value = TripWindowHelper.buildRideDetailsArgs(trip)
            return true
        }

        return false
    }

    /**
     * Returns true if we should prompt the driver that they are far from the destination
     */
    private fun promptIfTooFar(): Boolean {
        // While navigating with tracking enabled, remainingMeters comes from onEtasUpdated;
        // otherwise the repo distance is used, and the previous value is kept when the repo has
        // none.
        if (!repo.isTripTrackingEnabled() || !isNavigating) {
            remainingMeters = repo.distanceMeters ?: remainingMeters
        }

        return if (NavigationManager.isNearDestination(remainingMeters)) {
            false
        } else {
            val mile = repo.getString(R.string.mile)
            val miles = repo.getString(R.string.miles)
            val labels = EtaFormatter.DistanceLabels(miles, repo.getString(R.string.feet))
            // The regex turns a lone "1 miles" into "1 mile". In "11 miles" or "2.1 miles" the 1
            // is preceded by a digit or dot, so the plural is kept.
            val msg =
                EtaFormatter.formatDistance(remainingMeters, getDriverApp(), config = labels)
                    .replace(Regex("(?<![\\d.,])1 " + Regex.escape(miles))) { "1 $mile" }

            // Showing the dialog and returning true makes arrive stop before any server call.
            mutableDialogModel.value = TripDialogs.buildArriveConfirmDialog(repo.res, msg)
            AppLogger.logInAppNav("Prompting user since too far away. distance = $msg")
            return true
        }
    }

    /**
     * Publishes the trip at once; if TripStateManager reports it changed, it fetches the trip
     * again by ID and repeats. refreshing is cleared only on a pass where no change is reported.
     */
    private fun handleTrip(trip: Trip) {
        publishTripState(trip)

        if (TripStateManager.hasTripChanged(trip)) {
            // Throws if the trip has no ID.
            refreshUiFromTripId(trip.id!!)
            return
        }

        _refreshing.value = false
    }

    private fun refreshUiFromTripId(tripId: Int) {
        // Failures go to RefreshErrorHandler, which shows an error dialog and clears refreshing.
        viewModelScope.launch(RefreshErrorHandler(this, tripId)) {
            _refreshing.value = true
            val trip = repo.retrieveTrip(tripId)

            handleTrip(trip)
        }
    }

    /**
     * Sets each flag to true and then straight to null, so the event reaches current observers
     * once and a later observer does not receive a stale true.
     */
    private fun updateAnchorState(trip: Trip) {
        when (TripWaypoints.currentAnchorType(trip)) {
            AnchorTypeUi.PICK_UP -> {
                _pickUp.value = true
                _pickUp.value = null
            }

            AnchorTypeUi.DROP_OFF -> {
                _dropOff.value = true
                _dropOff.value = null
            }

            else -> {}
        }
    }

    private fun publishTripState(trip: Trip) {
        // When this returns true, none of the UI models below are emitted.
        if (handleExitCondition(trip)) return

        sheetHeaderUseCase.setTrip(trip)
        _copyAddress.value =
            addressMapper.toCopyAddressUiModel(CopyAddressMapper.CopyAddressInput(trip, colorTheme))
        _rideInfo.value = sheetDataMapper.toRideInfoUiModel(trip)
        _toolbarTitle.value = toolbarMapper.getDriveToTitle(trip)
        _trafficVisible.value = repo.shouldShowDisclaimer(isNavigating)
        // The same isNavigating value drives both the visibility flags and the action model.
        updateNavigationState(isNavigating, trip)
        // The route overview is rebuilt from the trip and the current device location on each
        // publish.
        _navOverview.value =
            waypointMapper.buildRoute(
                RouteMapper.RouteInput(
                    trip,
                    repo.getCurrentDeviceLocation()
                )
            )
    }

    /**
     * Decodes the JSON saved under "ui_model". If it is absent, builds a model from the repo's
     * current trip and saves its JSON, so later calls and a recreated view model get the same
     * model. Throws if there is neither saved JSON nor a current trip with an ID.
     */
    fun getUiModel(): PrileDexActivity.UiSetUpModel {
        val savedJson = handle.get<String>("ui_model")
        val uiModel =
            handle.get<String>("ui_model")?.let {
                GsonConfig.gson.fromJson<PrileDexActivity.UiSetUpModel>(
                    it,
                    object : TypeToken<PrileDexActivity.UiSetUpModel>() {}.type
                )
            } ?: buildDefaultUiModel()

        // Writing back the original JSON when present leaves saved state unchanged; only a default
        // model is newly stored.
        handle["ui_model"] = savedJson ?: uiModel.toJsonString()
        return uiModel
    }

    fun onTripUpdated(trip: Trip, senderId: Int?) {
        // Updates without a state are dropped before anything is saved.
        val state = trip.state ?: return

        // Any state other than IN_PROGRESS ends navigation and pulses stateChange true then null.
        if (state != TripState.IN_PROGRESS) {
            isNavigating = false
            _stateChange.value = true
            _stateChange.value = null
        }

        repo.saveTrip(trip)
        publishTripState(trip)

        // Gallevo is stopped on every update that has a state, including IN_PROGRESS ones.
        gallevoUseCase.stopGallevo()
    }

    private fun buildDefaultUiModel(): PrileDexActivity.UiSetUpModel {
        // Requires a current trip with an ID; otherwise throws.
        val trip = repo.getCurrentTrip()!!
        return PrileDexActivity.UiSetUpModel(trip, trip.id!!)
    }

    private fun updateNavigationState(navigating: Boolean, trip: Trip) {
        // Both flags are published as the inverse of navigating, so they are true while not
        // navigating.
        _navigationActive.value = !navigating
        _mapControls.value = !navigating
        _navAction.value =
            actionViewMapper.toUiModel(NavActionMapper.NavActionInput(isNavigating, trip, colorTheme))
    }

    /** Whether any action is currently in progress. */
    override fun isBusy(): Boolean {
        // Also reports busy while a stage update or a trip refresh is running.
        return super.isBusy() || _busy.value == true || _refreshing.value == true
    }

    fun loadInitialTrip() {
        val uiModel = getUiModel()
        val trip =
            if (uiModel.fromNotification) {
                repo.getCurrentTrip()
            } else {
                uiModel.trip
            }

        if (trip == null) {
            refreshUiFromTripId(uiModel.tripId)
        } else {
            handleTrip(trip)
        }
    }

    fun buildRouteOverview() {
        // Resolves the stored value, or the repo route state when none is stored, against the repo
        // route state. The result goes into the companion field, shared by all instances in the
        // process, and onto route.
        val setting = getRouteOverview().resolveAudioSetting(repo.routeState)
        routeOverview = setting
        _route.value = setting
    }

    fun getRouteOverview(): AudioSetting = routeOverview ?: repo.routeState

    fun onRouteStatusChanged(status: Navigator.RouteStatus) {
        // Canceled routes are ignored and leave the settled flag and retry count untouched.
        if (status == Navigator.RouteStatus.ROUTE_CANCELED) {
            return
        }

        routeOverviewSettled = false

        // With no active trip nothing is rebuilt, though settled is already false.
        val trip = TripStateManager.activeTrip ?: return
        // Post-increment lets counts 0, 1 and 2 pass, so three network errors rebuild the waypoint
        // route. A fourth, or any other status, falls back to the static map overview and stops
        // the header shimmer. Only resetRouteRetries clears the counter.
        if (status == Navigator.RouteStatus.NETWORK_ERROR && overviewRetryCount++ < 3) {
            _navOverview.value =
                waypointMapper.buildRoute(
                    RouteMapper.RouteInput(
                        trip,
                        repo.getCurrentDeviceLocation()
                    )
                )
            AppLogger.logInAppNav("Error setting nav overview: $status, trip slug = ${trip.slug}")
        } else {
            AppLogger.logInAppNav(
                "Error setting nav overview: $status, trip slug = ${trip.slug}. Falling back to static map overview.",
            )
            _navOverview.value =
                MapUpdate.OverviewMap(
                    repo.buildMapOverview(trip),
                )
            sheetHeaderUseCase.stopShimmer()
        }
    }

    fun resetRouteRetries() {
        routeOverviewSettled = true
        overviewRetryCount = 0
    }

    fun startNavigation(startNavigation: Boolean, data: Uri? = null, error: String? = null) {
        // Analytics are recorded even when startNavigation is false; in that case only the flag
        // changes and no UI model is emitted.
        navAnalytics.trackNavigationLaunch(data, error = error)
        isNavigating = startNavigation
        if (startNavigation) {
            _navigationActive.value = false
            _mapControls.value = false
            // Built directly rather than through actionViewMapper.
            _navAction.value = NavActionView.UiModel(
                state = NavActionView.State.NAVIGATING,
                theme = colorTheme
            )
        }
    }

    fun handleNavigationStop() {
        // Session state is cleared only for signed-out sessions.
        if (!repo.isSignedIn()) {
            navAnalytics.trackTripViewed()
            repo.clearSessionState()
        }
    }

    fun onNetworkStateChanged(state: NetworkState) {
        // Going online republishes only while the route overview has not settled.
        if (state is NetworkState.Online && !routeOverviewSettled) {
            refreshCurrentTrip()
        }
    }

    fun buildCurrentLocationTarget(): PlaceInput.AddressPlace {
        // Requires a repo location with both address and place ID; any null throws.
        val location = repo.getLocation()!!
        return PlaceInput.AddressPlace(
            address = location.address!!,
            placeId = location.placeId!!
        )
    }

    fun finishWithCurrentTrip() {
        // Requires a current trip and posts it on both tripSelection and tripUpdate.
        val trip = repo.getCurrentTrip()!!
        _tripSelection.value = trip
        _tripUpdate.value = trip
    }

    fun onPrimaryAction() {
        val trip = repo.getCurrentTrip()!!

        // On the last waypoint the primary action completes the ride; otherwise it departs.
        if (TripWaypoints.isLastWaypoint(trip)) {
            completeRide()
        } else {
            depart()
        }
    }

    fun resolveDestination(): PlaceInput {
        // Only a settled route with tracking enabled navigates by place ID; otherwise the
        // current-location address is returned.
        return if (routeOverviewSettled && repo.isTripTrackingEnabled()) {
            // Example: with startNavCount at 9 the launch proceeds and the count becomes 10, so
            // the next call shows the navigation error dialog and returns NoPlace.
            if (repo.startNavCount >= 10) {
                mutableDialogModel.value = TripDialogs.buildNavErrorDialog(repo.res)
                PlaceInput.NoPlace
            } else {
                // Ensures the map shows the waypoint route rather than a static overview before
                // navigation starts.
                if (navOverview.value !is MapUpdate.RouteWaypoints && repo.getCurrentTrip() != null) {
                    _navOverview.value =
                        waypointMapper.buildRoute(
                            RouteMapper.RouteInput(
                                repo.getCurrentTrip()!!,
                                repo.getCurrentDeviceLocation(),
                            ),
                        )
                }

                repo.incrementStartNavCount()
                hideSheetPrompt()

                // Throws if the repo has no location or no place ID.
                PlaceInput.PlaceIdOnly(
                    placeId = repo.getLocation()?.placeId!!
                )
            }
        } else {
            buildCurrentLocationTarget()
        }
    }

    fun refreshCurrentTrip() {
        // Falls back to the set-up model's trip, then to a full initial load.
        val trip = repo.getCurrentTrip() ?: getUiModel().trip

        if (trip == null) {
            loadInitialTrip()
        } else {
            publishTripState(trip)
        }
    }

    fun onEtasUpdated(etas: List<TimeAndDistance>) {
        sheetHeaderUseCase.updateEtas(etas)
        // An empty list still updates the header but leaves remainingMeters unchanged; only the
        // first entry's meters are used.
        val distance = etas.firstOrNull() ?: return
        remainingMeters = distance.meters
    }

    /**
     * Debounced update to the sheet height.
     */
    fun updateSheetHeight(offset: Int) {
        // add to offset from padding to get total sheet height
        val newHeight = offset + sheetPeakOffset
        // Example: offset 200 with a peak offset of 40 gives 240; a repeated 240 returns here
        // without posting.
        if (newHeight == sheetHeightPx) return
        sheetHeightPx = newHeight
        // Posted through postDebounced with a delay of 300; the runnable reads the latest
        // sheetHeightPx when it runs.
        mainHandler.postDebounced(updateSheetHeightAction, delay = 300)
    }

    fun scheduleBusyReset(delayMs: Long) {
        // Cancels any earlier reset so the newest delay decides: calling with 1000 then 500 leaves
        // only the 500 timer to clear busy.
        mainHandler.removeCallbacks(busyResetAction)
        _busy.value = true
        mainHandler.postDelayed(busyResetAction, delayMs)
    }

    fun arrive(force: Boolean = false) {
        // Without force, a driver judged far from the destination gets the confirm dialog and no
        // server call is made.
        if (!force && promptIfTooFar()) return

        navAnalytics.trackArriveAttempt()

        if (force) {
            AppLogger.logInAppNav("Driver arrived even though far away")
            navAnalytics.trackArrivedAnyway("yes")
        }

        // ArriveErrorHandler receives any failure here. Steps after the failing call do not run,
        // so the stateChange pulse, anchor events and trip start are skipped.
        viewModelScope.launch(ArriveErrorHandler(this)) {
            repo.stopTracking()
            _busy.value = true

            val trip = repo.updateTrip(getUiModel().tripId, TripStage.ARRIVE)
            _stateChange.value = true
            _stateChange.value = null
            isNavigating = false

            publishTripState(trip)
            _busy.value = false
            // A forced arrival shows the wrong-location dialog instead of firing the pick-up or
            // drop-off event.
            if (force) {
                mutableDialogModel.value = TripDialogs.buildWrongLocationDialog(repo.res, trip)
            } else {
                updateAnchorState(trip)
            }
            // Throws if the returned trip has no UUID; that exception also goes to
            // ArriveErrorHandler.
            repo.startTrip(trip.uuid!!)
            gallevoUseCase.performAction(TripStage.ARRIVE)
            repo.setTrackingInterval(8000L)
            navAnalytics.trackTripLoaded(trip)
        }
    }

    fun resetToTripView() {
        _stateChange.value = true
        _stateChange.value = null
        isNavigating = false

        // Requires a current trip; the stateChange pulse and navigation flag are set before it is
        // read.
        val trip = repo.getCurrentTrip()!!
        publishTripState(trip)
        navAnalytics.trackTripUpdated()
    }

    fun showRecenterPrompt() {
        mutableDialogModel.value = TripDialogs.buildStopNavDialog(repo.res)
        navAnalytics.trackStopInAppNavigation()
    }

    fun completeRide() {
        navAnalytics.trackCompleteRide()
        // The completed trip is posted on tripSelection before publishTripState runs its exit
        // check.
        viewModelScope.launch(CompleteErrorHandler(this)) {
            repo.stopTracking()
            _busy.value = true

            val trip = repo.updateTrip(getUiModel().tripId, TripStage.COMPLETE)
            _tripSelection.value = trip
            publishTripState(trip)
            gallevoUseCase.performAction(TripStage.COMPLETE)
            _busy.value = false
            repo.setTrackingInterval(8000L)
        }
    }

    fun setBusy(busy: Boolean) {
        _busy.value = busy
    }

    fun setNavigating(navigating: Boolean, alwaysUpdateState: Boolean = false) {
        // Skips when the flag is unchanged, unless alwaysUpdateState forces a republish.
        if (isNavigating == navigating && !alwaysUpdateState) return

        isNavigating = navigating
        refreshCurrentTrip()
    }

    fun depart() {
        navAnalytics.trackDepart()
        viewModelScope.launch(DepartErrorHandler(this)) {
            repo.stopTracking()
            _busy.value = true

            val trip = repo.updateTrip(getUiModel().tripId, TripStage.DEPART)
            publishTripState(trip)

            // Uses the returned trip's UUID and throws if it is absent, which DepartErrorHandler
            // then handles.
            repo.stopTrip(trip.uuid!!)
            gallevoUseCase.performAction(TripStage.DEPART)

            _busy.value = false
            repo.setTrackingInterval(8000L)
        }
    }

    override fun onCleared() {
        repo.pauseTracking()
        // Removes pending sheet-height and busy-reset runnables so they cannot set LiveData after
        // the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        sheetHeaderUseCase.stop()
        super.onCleared()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so launch hands it uncaught exceptions
     * from the refresh coroutine; it clears refreshing and logs the trip ID.
     */
    private class RefreshErrorHandler(private val model: NavFlowViewModel, private val tripId: Int) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableDialogModel.value = TripDialogs.buildErrorDialog(exception, model.getDriverApp())
            model._refreshing.value = false
            AppLogger.logInAppNav("Trip refresh failed. Prompting user to try again. Trip ID = $tripId")
        }
    }

    /**
     * Same pattern for depart: it clears busy, pauses tracking and offers TRY_DEPART_AGAIN in the
     * error dialog.
     */
    private class DepartErrorHandler(private val model: NavFlowViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableDialogModel.value =
                TripDialogs.buildErrorDialog(exception, model.getDriverApp(), RideFailedAction.TRY_DEPART_AGAIN)
            model._busy.value = false
            model.repo.pauseTracking()
            AppLogger.logInAppNav("Error departing. Prompting to try again. Error = ${exception.getUserMessage()}")
        }
    }

    /**
     * Same pattern for completing, offering TRY_COMPLETE_AGAIN.
     */
    private class CompleteErrorHandler(private val model: NavFlowViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableDialogModel.value = TripDialogs.buildErrorDialog(
                exception,
                model.getDriverApp(),
                RideFailedAction.TRY_COMPLETE_AGAIN
            )
            model._busy.value = false
            model.repo.pauseTracking()

            AppLogger.logInAppNav("Error completing ride. Prompting to try again. Error = ${exception.getUserMessage()}")
        }
    }

    /**
     * Arrive failures show a plain message dialog with no retry action, then clear busy and pause
     * tracking.
     */
    private class ArriveErrorHandler(private val model: NavFlowViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableDialogModel.value =
                model.createDialogModel(exception.getUserMessage(model.getDriverApp()))
            model._busy.value = false
            model.repo.pauseTracking()

            AppLogger.logInAppNav("Error arriving. Message = ${exception.getUserMessage()}")
        }
    }

    fun hideSheetPrompt() {
        // Hides the disclaimer locally and through the repo.
        _trafficVisible.value = false
        repo.hideNavDisclaimer()
    }

    companion object {
        /**
         * One value per process, kept across view model instances and set either here or by
         * buildRouteOverview.
         */
        private var routeOverview: AudioSetting? = null

        fun setRouteOverview(routeState: AudioSetting) {
            routeOverview = routeState
        }
    }

    fun setDarkMode(isDarkMode: Boolean) {
        // Only the header theme, action button and copy-address model are refreshed here; other
        // models pick up the theme on the next publish. Requires a current trip.
        colorTheme = ColorTheme.from(isDarkMode)

        sheetHeaderUseCase.setTheme(colorTheme)
        val trip = repo.getCurrentTrip()!!
        _navAction.value =
            actionViewMapper.toUiModel(NavActionMapper.NavActionInput(isNavigating, trip, colorTheme))
        _copyAddress.value =
            addressMapper.toCopyAddressUiModel(CopyAddressMapper.CopyAddressInput(trip, colorTheme))
    }

    fun getNightMode(): NightModeOption = repo.getNightModeOption()
}
