/*
 * Backs a claimed ride's details screen. The setup model (trip, trip UUID, active trip UUID) is
 * kept as JSON in the SavedStateHandle. Trips are mapped into ClaimedRideState values through
 * TripDetailsMapper and exposed as LiveData, along with finish, loading and one-shot trip events.
 * Input comes from three places: the saved model at construction, the mapper's listener, and
 * handleExternalTripChanges for the active trip. Each path saves the trip and rebuilds the state.
 * Two TimerUseCase countdowns trigger a redraw when they stop, and button taps call the repository
 * while the action button shows progress.
 */
package com.teltanix.driver.tripDetails

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity
import com.teltanix.driver.rideFlow.dorvaNex.model.RiderInfoNoteModel
import com.teltanix.driver.tripDetails.model.DetailsButtonAction
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.GsonConfig
import driver.leaveby.LeaveByTimeUseCase
import driver.trip.panel.ClaimedRideDetailsRepo
import driver.trip.panel.TripDetailsMapper
import app.analytics2.RideAnalytics
import app.ixsato.ClaimedRideState
import app.ixsato.ClaimedRideUiModel
import app.ixsato.TripLeaveInput
import app.rider.contact.toSetUpModel
import app.rider.notes.StopDetails
import app.dorvanex.mapper.RiderNotesUiMapper
import app.timer.TimerSyncer
import app.timer.TimerUseCase
import app.trip.TripStateManager
import app.trip3.TripStage
import app.viewmodel.ErrorHandlingViewModel
import app.extensions2.getUserMessage
import app.extensions2.postDebounced
import extensions.getDriverApp
import extensions.toJsonString
import ixteVan.FareProtectionUi
import ixteVan.TripWindowHelper
import rider.details.RiderDetailsItem
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.client.util.TaggedLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class ClaimedRideDetailsViewModel(
    application: Application,
    private val savedState: SavedStateHandle,
    private val uiMapper: TripDetailsMapper,
    private val tripRepository: ClaimedRideDetailsRepo,
    private val leaveByUseCase: LeaveByTimeUseCase
) : ErrorHandlingViewModel(application) {

    /**
     * Holds the screen state; it is set with value on the main thread, and once with postValue
     * inside refreshUiWithTrip.
     */
    private val mutableUiState = MutableLiveData<ClaimedRideState>()
    val uiState: LiveData<ClaimedRideState> = mutableUiState

    /**
     * Set from outside; while it is true, isCheckInAvailable returns false whatever the button
     * key.
     */
    var checkInBlocked = false

    /**
     * Set to true when the trip reaches a terminal state or after a successful start, signalling
     * that the details flow is done.
     */
    private val mutableFinished = MutableLiveData<Boolean>()
    val finished: LiveData<Boolean> = mutableFinished

    /**
     * Carries a trip for a single emission: it is set to the trip and straight back to null, so
     * observers see each trip once.
     */
    private val mutableTrip = MutableLiveData<Trip?>()
    val trip: LiveData<Trip?> = mutableTrip

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Passed to the mapper as didScrollToBottom and to the repository as scrolledToBottom whenever
     * state is built.
     */
    var leaveByVisible: Boolean = false

    /**
     * Counts down the check-in range built in updateLeaveByTimer; reminderTimer below counts down
     * the leave-by window.
     */
    private val leaveByTimer = TimerUseCase()

    private val reminderTimer = TimerUseCase()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Kept as one lambda so that every loading timeout clears the same flag through the main
     * handler.
     */
    private val clearLoadingAction: () -> Unit = {
        mutableLoading.value = false
    }

    init {
        // Posting to the main looper lets applyRideModel set LiveData with value, which must run
        // on the main thread.
        uiMapper.listener = { model ->
            mainHandler.post{
                applyRideModel(model)
            }
        }
        // Reads the saved setup model, so the SavedStateHandle must already hold it or
        // construction throws in loadSetUpModel.
        refreshFromModel(loadSetUpModel())
        observeTimers()
        // Runs once per view model; the results of these lookups are not used here.
        viewModelScope.launch {
            tripRepository.getDranebexCustomer()
            tripRepository.getDranebexAssistant()
        }
    }

    /**
     * Rebuilds the state without a network call, falling back to TripStateManager.activeTrip; with
     * neither trip the state is left unchanged.
     */
    fun applyTrip(model: IxsaToDetailsActivity.UiSetUpModel = loadSetUpModel()) {
        val trip = model.trip ?: TripStateManager.activeTrip ?: return
        mutableUiState.value = buildTripDetailsState(trip, model.activeTripUuid)
    }

    /**
     * A model with only a UUID is fetched first; a model with a trip renders at once and then
     * refreshes.
     */
    fun refreshFromModel(model: IxsaToDetailsActivity.UiSetUpModel = loadSetUpModel()) {
        val trip = model.trip
        if (trip == null) {
            refreshUiWithUuid(model.tripUuid, model.activeTripUuid)
        } else {
            refreshUiWithTrip(trip, model.activeTripUuid)
        }
    }

    /**
     * Handles every model the mapper emits. Both timers are resynced, and the trip is saved so
     * later loadSetUpModel calls see it. Tracking starts when TripStateManager says so, and a
     * CANCELED or COMPLETE trip stops location tracking and sets finished.
     */
    private fun applyRideModel(model: TripLeaveInput) {
        updateLeaveByTimer(model.trip)
        updateReminderTimer(model.trip, model.leaveBy)
        saveSetUpModel(model.trip)
        val shouldTrack = TripStateManager.shouldTrackTrip(model.trip, model.activeTripUuid)
        if (shouldTrack) {
            tripRepository.onTripOpened(model.trip)
        }
        tripRepository.stopTripIfActive(model.trip, model.activeTripUuid)
        when (model.trip.state) {
            TripState.CANCELED, TripState.COMPLETE -> {
                TripStateManager.stopLocationTracking(getDriverApp())
                mutableFinished.value = true
            }
            else -> Unit
        }
    }

    /**
     * Shows a locally built state first, then fetches full trip data and replaces it. Location is
     * fetched only for CHECKED_IN trips, and trip.id must be non-null. Any exception becomes
     * ClaimedRideState.Error with a user message.
     */
    private fun refreshUiWithTrip(trip: Trip, activeTripUuid: String?) {
        if (handleTerminalState(trip)) return
        mutableUiState.value = buildTripDetailsState(trip, activeTripUuid)
        val handle = CoroutineExceptionHandler { _, exception ->
            mutableUiState.value = ClaimedRideState.Error(exception.getUserMessage(getDriverApp()))
        }
        viewModelScope.launch(handle) {
            mutableUiState.postValue(ClaimedRideState.Empty)
            val location = if (trip.state == TripState.CHECKED_IN) {
                tripRepository.getLastLocation()
            } else {
                null
            }
            val model = tripRepository.retrieveTripData(
                tripId = trip.id!!,
                location = location,
                activeTripUuid = activeTripUuid,
                scrolledToBottom = leaveByVisible,
                scope = viewModelScope
            )
            val results = ClaimedRideState.Results(uiMapper.buildViewModel(model))
            mutableUiState.value = results
        }
    }

    /**
     * Shows Loading, fetches the trip by UUID and, unless it is terminal, renders it. A leave-by
     * date is computed only when the trip has a state. A null response throws and ends as an Error
     * state.
     */
    private fun refreshUiWithUuid(tripUuid: String, activeTripUuid: String?) {
        val handle = CoroutineExceptionHandler { _, exception ->
            mutableUiState.value = ClaimedRideState.Error(exception.getUserMessage(getDriverApp()))
        }
        viewModelScope.launch(handle) {
            mutableUiState.value = ClaimedRideState.Loading
            val trip = tripRepository.fetchTripByUuid(tripUuid)?.trip!!
            if (handleTerminalState(trip)) return@launch
            val leaveBy = trip.state?.let { leaveByUseCase.getLeaveByDateIfNecessary(trip.id!!, it, trip.plannedStartsAt) }
            mutableUiState.value = buildTripDetailsState(trip, activeTripUuid, leaveBy)
        }
    }

    /**
     * Without an explicit leaveBy, the start time cached in TripStateManager.startTimes for this
     * trip id is used.
     */
    private fun buildTripDetailsState(
        trip: Trip,
        activeTripUuid: String?,
        leaveBy: DateTime? = TripStateManager.startTimes[trip.id]
    ): ClaimedRideState.Results {
        val data = mapTripDetails(trip, activeTripUuid, leaveBy)
        return ClaimedRideState.Results(data)
    }

    private fun mapTripDetails(
        trip: Trip,
        activeTripUuid: String?,
        leaveBy: DateTime? = TripStateManager.startTimes[trip.id]
    ): ClaimedRideUiModel {
        val model = TripLeaveInput(
            trip = trip,
            leaveBy = leaveBy,
            activeTripUuid = activeTripUuid,
            didScrollToBottom = leaveByVisible
        )
        return uiMapper.buildViewModel(model)
    }

    /**
     * Both collectors treat -1 as the stop signal and redraw from the saved model, so the screen
     * refreshes when either countdown ends; all other values are ignored.
     */
    private fun observeTimers() {
        viewModelScope.launch {
            leaveByTimer.timerEvents.collect { remainingMillis ->
                val stopped = remainingMillis == -1L
                if (stopped) {
                    applyTrip(loadSetUpModel())
                }
            }
        }
        viewModelScope.launch {
            reminderTimer.timerEvents.collect { remainingMillis ->
                val stopped = remainingMillis == -1L
                if (stopped) {
                    applyTrip(loadSetUpModel())
                }
            }
        }
    }

    /**
     * If no check-in range can be built, the timer keeps its previous sync.
     */
    private fun updateLeaveByTimer(trip: Trip) {
        val window = TripWindowHelper.buildCheckinRange(trip, tripRepository.getCheckinWindow())
        window?.let {
            TimerSyncer.syncTimerToWindow(it, leaveByTimer)
        }
    }

    /**
     * Replaces the state only when a leave-by date is found; with no saved trip or a null date,
     * nothing changes.
     */
    fun updateLeaveByInfoIfNeeded() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // Failures are only logged
            runCatching {
                val model = loadSetUpModel()
                val trip = model.trip ?: return@runCatching
                val leaveBy = leaveByUseCase.getLeaveByDateForTrip(trip)
                if (leaveBy != null) {
                    mutableUiState.value = buildTripDetailsState(trip, model.activeTripUuid, leaveBy)
                }
            }.onFailure {
                TaggedLogger.logFormatted("launchCatching() coroutine failed.")
            }
        }
    }

    /**
     * Needs a saved or active trip; without one the tap does nothing.
     */
    private fun resumeRide() {
        val trip = loadSetUpModel().trip ?: TripStateManager.activeTrip ?: return
        // Emit the trip as a one-shot event
        mutableTrip.value = trip
        mutableTrip.value = null

        startLoadingTimeout()
        RideAnalytics.trackInRideEvent(getDriverApp(), "Clicked Resume Ride", trip, "ride_details")
    }

    /**
     * Shows loading for delayMillis (2000 by default), after which clearLoadingAction resets it
     * through the main handler.
     */
    private fun startLoadingTimeout(delayMillis: Long = 2000L) {
        mutableLoading.value = true
        mainHandler.postDebounced(Runnable(clearLoadingAction), delayMillis)
    }

    /**
     * Returns true and stops tracking for CANCELED, UNCLAIMED or COMPLETE. CLAIMED counts only
     * when fromSocket is true: a CLAIMED trip passed in by handleExternalTripChanges ends the
     * screen, while the same trip in refreshUiWithTrip renders normally.
     */
    private fun handleTerminalState(trip: Trip, fromSocket: Boolean = false): Boolean {
        val stopFromSocket = trip.state == TripState.CLAIMED && fromSocket
        if (trip.state != TripState.CANCELED && trip.state != TripState.UNCLAIMED
            && trip.state != TripState.COMPLETE && !stopFromSocket
        ) {
            return false
        }
        tripRepository.stopTripTracking()
        mutableFinished.value = true
        return true
    }

    /**
     * Throws if neither the saved model nor TripStateManager has a trip.
     */
    fun currentTrip(): Trip {
        return loadSetUpModel().trip ?: TripStateManager.activeTrip!!
    }

    /**
     * A missing trip and a null driverCanCancel both give false.
     */
    fun isDriverCancelAllowed(): Boolean {
        val trip = loadSetUpModel().trip ?: TripStateManager.activeTrip
        return trip?.let {
            it.driverCanCancel == true
        } ?: false
    }

    /**
     * Replaces only the trip and writes the model back as JSON, so it is kept in the
     * SavedStateHandle across process recreation.
     */
    private fun saveSetUpModel(trip: Trip): IxsaToDetailsActivity.UiSetUpModel {
        val newModel = loadSetUpModel().copy(trip = trip)
        savedState["ui_set_up_model"] = newModel.toJsonString()
        return newModel
    }

    /**
     * Parses the JSON afresh on each call, so changes to the returned object are not stored unless
     * passed through saveSetUpModel. A missing key throws IllegalArgumentException.
     */
    fun loadSetUpModel(): IxsaToDetailsActivity.UiSetUpModel {
        val jsonString: String = savedState["ui_set_up_model"] ?:
        throw IllegalArgumentException("IxsaToDetailsActivity.UiModel was not found.")
        savedState["ui_set_up_model"] = jsonString
        return GsonConfig.gson.fromJson<IxsaToDetailsActivity.UiSetUpModel>(jsonString, UiSetUpTypeToken().type)!!
    }

    fun buildRiderContactModel(item: RiderDetailsItem): RiderContactActivity.SetUpModel {
        val trip = currentTrip()
        return item.riderInfo.toSetUpModel(trip.uuid!!)
    }

    /**
     * A trip without a driverViewPermission is treated as FULL_ACCESS.
     */
    fun buildRiderNotesModel(riderInfo: RiderInfoNoteModel, notes: StopDetails?): DorvaNexActivity.UiSetUpModel {
        val trip = currentTrip()
        val wasStarted = trip.wasStarted()
        val driverViewPermission = trip.driverViewPermission ?: DriverViewPermission.FULL_ACCESS

        return RiderNotesUiMapper.toUiSetUpModel(
            riderInfo,
            notes,
            driverViewPermission,
            wasStarted,
            getDriverApp()
        )
    }

    fun clearActiveState() {
        // Resets the web view UI to the help model from FareProtectionUi.
        mutableWebViewUi.value = FareProtectionUi.createHelpModel()
    }

    /**
     * Null values, values that are not a DetailsButtonAction, and any other action are ignored.
     */
    fun onButtonAction(parcelable: Parcelable?) {
        val action = parcelable as? DetailsButtonAction ?: return

        when (action) {
            DetailsButtonAction.RESUME -> resumeRide()
            DetailsButtonAction.CHECK_IN -> onCheckInClicked()
            DetailsButtonAction.START -> startTrip()
            else -> {}
        }
    }

    /**
     * Handles only the trip whose id matches TripStateManager.activeTrip; a trip with no state is
     * dropped before logging.
     */
    fun handleExternalTripChanges(trip: Trip, senderId: Int?) {
        if (trip.id != TripStateManager.activeTrip?.id) {
            return
        }

        val state: TripState = trip.state ?: return

        AppLogger.logTripUpdates(
            "handleExternalTripChanges() -> state changed to " +
                    "${state.name}, trip slug = ${trip.slug}, senderId = $senderId"
        )

        if (handleTerminalState(trip, true)) {
            // Trip was in terminal state, so nothing else to do
            return
        }

        // Trip was changed
        leaveByUseCase.clearCache()
        // The leave-by cache is cleared first, so updateLeaveByInfoIfNeeded asks leaveByUseCase
        // again for the changed trip. Meanwhile the synchronous redraw uses the cached start time.
        refreshWithTrip(trip)
        updateLeaveByInfoIfNeeded()
    }

    /**
     * Saves the trip and renders it with the stored start time, without a network call.
     */
    fun refreshWithTrip(trip: Trip) {
        val updatedModel = saveSetUpModel(trip)
        mutableUiState.value = buildTripDetailsState(
            trip,
            updatedModel.activeTripUuid
        )
    }

    /**
     * On success the updated trip is emitted once and drive detection starts. Loading then shows
     * for the default timeout, the reminder stops and finished is set.
     */
    private fun startTrip() {
        updateRideState(TripStage.START, onUpdated = { tripResult ->
            mutableTrip.value = tripResult
            mutableTrip.value = null
            tripRepository.startDriveDetection(tripResult)
            startLoadingTimeout()
            reminderTimer.stopTimer()
            mutableFinished.value = true
        })
    }

    /**
     * No countdown is needed once the trip is IN_PROGRESS or WAITING; a null leaveBy leaves the
     * reminder as it was.
     */
    private fun updateReminderTimer(trip: Trip, leaveBy: DateTime?) {
        if (trip.state == TripState.IN_PROGRESS || trip.state == TripState.WAITING) {
            reminderTimer.stopTimer()
            return
        }

        leaveBy?.let {
            val tripDetails = tripRepository.toRideDetails(trip)
            val window = TripWindowHelper.buildLeaveWindow(tripDetails, it)
            TimerSyncer.syncTimerToWindow(window, reminderTimer)
        }
    }

    /**
     * Requires a saved trip with an id, read before launching, or it throws at once. During the
     * request the action button shows progress. On failure the handler shows a dialog, re-enables
     * the button and pauses the session.
     */
    private fun updateRideState(
        stage: TripStage,
        setUpModel: IxsaToDetailsActivity.UiSetUpModel = loadSetUpModel(),
        onUpdated: ((Trip) -> Unit)? = null
    ) {
        val handle = CoroutineExceptionHandler { _, exception ->
            mutableDialog.value = createErrorDialog(exception)
            mutableUiState.value = buildUiState(false, mutableUiState.value, loadSetUpModel())
            tripRepository.pauseSession()
        }

        val trip = setUpModel.trip?.id!!
        viewModelScope.launch(handle) {
            tripRepository.resetSession()
            mutableUiState.value = buildUiState(true, mutableUiState.value, loadSetUpModel())
            // A null response throws here, which the handler turns into the error dialog.
            val updated = tripRepository.updateTripState(trip, stage)?.trip!!
            tripRepository.notifyTripStarted(updated, setUpModel.activeTripUuid)
            // The callback runs before the state is rebuilt from the updated trip.
            onUpdated?.invoke(updated)
            mutableUiState.value = buildTripDetailsState(
                updated,
                setUpModel.activeTripUuid
            )
            // The session duration is set only after a successful update.
            tripRepository.setSessionDuration(8_000)
        }
    }

    /**
     * Reuses the current Results data when present; otherwise it maps the data from the setup
     * model, which then needs a trip. With inProgress true the button is disabled and shows
     * progress; with false it is enabled with no progress.
     */
    private fun buildUiState(
        inProgress: Boolean,
        lastState: ClaimedRideState?,
        setUpModel: IxsaToDetailsActivity.UiSetUpModel
    ): ClaimedRideState.Results {

        val results = lastState as? ClaimedRideState.Results
        val data = results?.data
            ?: mapTripDetails(setUpModel.trip!!, setUpModel.activeTripUuid)

        val actionPanel = data.actionPanel.copy(
            buttonEnabled = !inProgress,
            showButtonProgress = inProgress
        )

        return ClaimedRideState.Results(
            data.copy(actionPanel = actionPanel)
        )
    }

    /**
     * The check-in success event is tracked only in the callback, after the state update returns a
     * trip.
     */
    private fun onCheckInClicked() {
        RideAnalytics.trackInRideEvent(getDriverApp(), "Clicked Check In", currentTrip(), "Trip Details")
        val listener: (Trip) -> Unit = {
            RideAnalytics.trackCheckInSucceeded(it.id, getDriverApp())
        }
        updateRideState(TripStage.CHECK_IN, onUpdated = listener)
    }

    /**
     * True only for the CHECK_IN key while checkInBlocked is false.
     */
    fun isCheckInAvailable(buttonStateKey: Parcelable?): Boolean {
        return !checkInBlocked && buttonStateKey == DetailsButtonAction.CHECK_IN
    }

    /**
     * Detaching the listener and removing all handler posts stops pending mapper callbacks and
     * loading timeouts from touching this cleared view model.
     */
    override fun onCleared() {
        tripRepository.pauseSession()
        uiMapper.listener = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Subclassing TypeToken records the UiSetUpModel type so Gson can parse it in loadSetUpModel.
     */
    private class UiSetUpTypeToken: TypeToken<IxsaToDetailsActivity.UiSetUpModel>()
}
