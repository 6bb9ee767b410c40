/*
 * Android ViewModel that drives the in-ride screen's action button and step list for the active
 * trip. It reads step and progress state from TripStateManager and exposes it to the UI through
 * LiveData getters. A button tap goes through onActionClicked, which either returns the UI to the
 * current step or maps the current step to a TripStage. It then checks location permission,
 * proximity and a 30-second tap throttle, and sends the stage to TripRepository in a coroutine.
 * While that request runs, a busy flag blocks further requests and the EventSubscriber is paused
 * until a resume posted four seconds after the result. Server-pushed trip changes enter through
 * handleExternalTripChanges, which refreshes the steps and button after a short delay.
 */
package com.teltanix.driver.tripInProgress.flowContainer.viewModel

import android.app.Application
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.RideAnalytics
import app.assets.NetworkUtils
import app.extensions.intOrDefault
import app.extensions.intOrZero
import app.extensions2.addToListMap
import app.extensions2.removeFromListMap
import app.subscribers.EventSubscriber
import app.trip.TripIntents
import app.trip.state.NextElement
import app.trip.state.NextElement.FirstStep
import app.trip.state.NextElement.StartStep
import app.trip.state.NextElement.UnknownStep
import app.trip.state.NextElement.WaypointElement
import app.trip.state.NextElement.WaypointStepElement
import app.trip.state.TripProgress
import app.trip.state.TripStateEvent
import app.trip.state.TripStateManager
import app.callbacks3.Callback
import app.trip.state.waypointIndexOf
import app.trip.state2.TripStateFormatter
import app.trip3.TripStage
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.nav.NavigationActivity
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.TripIdLogger
import com.teltanix.driver.util.GallevoUtility
import extensions.getDriverApp
import kotlinx.coroutines.launch
import models.DialogInfo
import models.FragmentRequest
import models.MessageSpec
import trip.repository.TripRepository
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.web.WebViewActivity

class TripFlowViewModel(application: Application) : ErrorHandlingViewModel(application) {

    companion object {
        /**
         * Time of the last accepted action tap in epoch milliseconds, or -1 when no earlier tap
         * should throttle the next one. Being in the companion object, it is shared by all
         * instances and outlives a single ViewModel.
         */
        private var lastTapTime = -1L
    }

    private val tripLive = MutableLiveData<Trip?>()
    private val timerLive = MutableLiveData<Long>()
    private val delayLive = MutableLiveData<Long>()
    /**
     * Pair of step index and dialog request for the step list; updateSteps sets it to null so that
     * a stale dialog is not shown again.
     */
    private val dialogEvent = MutableLiveData<Pair<Int, FragmentRequest>?>()
    private val actionText = MutableLiveData<String>()
    private val actionEnabled = MutableLiveData<Boolean>()
    /**
     * Carries the step index the UI should return to; it is set only by publishCurrentStepId, when
     * the driver taps the button while another step is shown.
     */
    private val stepIdLive = MutableLiveData<Int?>()

    /**
     * One-shot trip event: handleTripStateUpdated posts the completed trip and immediately resets
     * it to null.
     */
    private val tripEvent = MutableLiveData<Trip?>()
    fun getTripLive(): LiveData<Trip?> {
        return tripLive
    }

    fun getTripEventLive(): LiveData<Trip?> {
        return tripEvent
    }

    /**
     * Elements, progress and an optional position to scroll to, read and posted together by
     * updateSteps.
     */
    private val stepsLive = MutableLiveData<Triple<List<NextElement>?, TripProgress?, Int?>>()
    fun getTimerLive(): LiveData<Long> {
        return timerLive
    }

    fun getDelayLive(): LiveData<Long> {
        return delayLive
    }

    fun getDialogEventLive(): LiveData<Pair<Int, FragmentRequest>?> {
        return dialogEvent
    }

    fun getActionTextLive(): LiveData<String> {
        return actionText
    }

    fun getActionEnabledLive(): LiveData<Boolean> {
        return actionEnabled
    }

    fun getStepIdLive(): LiveData<Int?> {
        return stepIdLive
    }

    fun getStepsLive(): LiveData<Triple<List<NextElement>?, TripProgress?, Int?>> {
        return stepsLive
    }

    private val tripUpdated = MutableLiveData<Boolean>()
    fun getTripUpdatedLive(): LiveData<Boolean> {
        return tripUpdated
    }

    /**
     * Index of the step the UI is showing, set by setStepIndex; -1 means none. It can differ from
     * the current step id in progress, and isCurrentStep and isNotCurrentStep compare the two.
     */
    private var stepIndex = -1

    fun getStepIndex(): Int {
        return stepIndex
    }

    /**
     * A missing current step id counts as not current, so with no progress every index is reported
     * as not current.
     */
    fun isNotCurrentStep(index: Int = stepIndex): Boolean {
        with(getCurrentStepId()) {
            return this == null || index != this
        }
    }

    fun isCurrentStep(): Boolean {
        with(getCurrentStepId()) {
            return this != null && this == stepIndex
        }
    }

    /**
     * Null when there is no progress or no next element.
     */
    fun getCurrentStepId(): Int? {
        return TripStateManager.getProgress()?.nextElement?.stepIndex
    }

    private val buttonLocked = MutableLiveData<Boolean>()
    fun getButtonLockedLive(): LiveData<Boolean> {
        return buttonLocked
    }

    fun refreshTrip() {
        tripLive.value = getCurrentTrip()
    }

    /**
     * Forwards the action code, with a fixed second argument of 1, to GallevoUtility for the
     * current trip; handleTripStateUpdated passes 3 when a trip completes.
     */
    fun reportStepChange(action: Int) {
        GallevoUtility.performGallevoOperation(
            action,
            1,
            getCurrentTrip(),
            getDriverApp()
        )
    }

    //Check whether the action button may be tapped again
    fun canTapAction(tripAction: TripStage?, lastTapTime: Long = Companion.lastTapTime): Boolean {
        // When trip state tracking is disabled, every tap is allowed and the stored tap time is
        // left unchanged.
        if (!TripStateManager.isEnabled()) return true
        var performAction = true
        // A non-positive time means no tap since the last reset, for example after
        // handleExternalTripChanges sets it to -1.
        if (lastTapTime <= 0) {
            //Allow the action.
        } else {
            // Only ARRIVE, DEPART and COMPLETE are throttled. Example: a DEPART tap 12,000 ms
            // after the last accepted tap gives 12,000 <= 30,000, so it is blocked, while CHECK_IN
            // at the same moment passes.
            if (tripAction == TripStage.ARRIVE || tripAction == TripStage.DEPART || tripAction == TripStage.COMPLETE) {
                val timeSincelastTap = System.currentTimeMillis() - lastTapTime
                val blockedByDelay = timeSincelastTap <= 30000L
                if (blockedByDelay) {
                    performAction = false
                }
            }
        }
        // Only accepted taps restart the 30-second window, so repeated blocked taps do not extend
        // it.
        if (performAction) {
            Companion.lastTapTime = System.currentTimeMillis()
        }
        return performAction
    }

    //Returns false if the action button was tapped within the last 30 seconds
    private fun verifyActionButton30SecondDelay2(tripAction: TripStage?): Boolean {
        val performAction = canTapAction(tripAction)
        if (!performAction) {
            AppLogger.logTripUpdates("verifyActionButton30SecondDelay() - 30 second delay block hit.")
            // Shows the processing message instead of acting, through the base class's error code
            // LiveData.
            mutableErrorCode.value = R.string.processing
        }
        return performAction
    }

    /**
     * A null state, or a step without a waypoint index, gives 0 and so counts as the first step.
     */
    fun isAtFirstStep(state: TripProgress? = getStepState()): Boolean {
        return (state?.nextElement?.waypointIndexOf ?: 0) <= 0
    }

    fun updateLiveData() {
        actionText.value = getActionLabel()
        actionEnabled.value = isActionEnabled()
    }

    fun getActionLabel(): String {
        // On the current step the label names the pending state; on any other step it shows the
        // next-step text used to resume.
        return if (isCurrentStep()) TripStateFormatter.getCurrentStateLabel(getDriverApp())
        else TripStateFormatter.getCurrentNextStepText(getDriverApp())
    }

    fun isActionEnabled(state: TripProgress? = TripStateManager.getProgress()): Boolean {
        // No progress or no next element disables the button.
        val step = state?.nextElement ?: return false
        // Viewing another step keeps the button enabled, because the tap then only returns to the
        // current step. On the current step, start and first steps are enabled, an arrival
        // waypoint only while its entry has no actualArrivedAt, and an unknown step never.
        return if (!isCurrentStep()) true
        else when (step) {
            is StartStep, is FirstStep -> true
            is WaypointElement -> state.waypointIndexMap[step.waypointIndex]?.actualArrivedAt == null
            is WaypointStepElement -> {
                val wayPointIndex = step.waypointIndex
                // A step at a waypoint stays disabled until TripStateManager reports all riders
                // for that waypoint index.
                TripStateManager.hasAllRiders(wayPointIndex)
            }
            is UnknownStep -> false
        }
    }

    fun closeEnoughToDestination2(
        lastLocationUpdate: Location? = getLastLocation(),
        nextLocation: Location? = getCurrentLocation()
    ): Boolean {
        // Returns true, allowing the action, whenever the check cannot run: tracking disabled,
        // either location missing, or no network.
        if (TripStateManager.isEnabled() && lastLocationUpdate != null && nextLocation != null &&
            NetworkUtils.isNetworkConnected(getDriverApp())
        ) {
            val timeSinceLastLocation = System.currentTimeMillis() - lastLocationUpdate.time
            // A last fix older than 60,000 ms is too stale to judge distance, so the action is
            // allowed rather than blocked.
            if (timeSinceLastLocation > 60L * 1000L) {
                AppLogger.logTripUpdates("closeEnoughToDestination() - did not verify distance because last location update was more than a minute ago.")
                return true
            }
            // distanceTo gives metres, so 450 m passes and 601 m fails the 600 m limit.
            val closeEnough = lastLocationUpdate.distanceTo(nextLocation) <= 600.0f
            AppLogger.logTripUpdates("closeEnoughToDestination() - closeEnough = $closeEnough")
            return closeEnough
        }
        AppLogger.logTripUpdates("closeEnoughToDestination() - did not verify distance because no network connectivity.")
        return true
    }

    fun getLastLocation() = TripStateManager.getLocationTracker()?.lastLocation
    fun getCurrentLocation() = TripStateManager.currentLocation
    fun getSteps() = TripStateManager.elements
    fun getStepState() = TripStateManager.getProgress()
    /**
     * Waypoint index of the shown step, or -1 when there are no elements, stepIndex is out of
     * range, or the step has no waypoint index.
     */
    fun getStepNumber(): Int {
        val steps = getSteps()
        val step = steps?.getOrNull(stepIndex)
        return step?.waypointIndexOf.intOrDefault(-1)
    }

    /**
     * Reads the progress's next element, while getCurrentStep reads the element at the shown
     * stepIndex; the two differ when the driver looks at another step.
     */
    fun getCurrentStepOrNull(): NextElement? = getStepState()?.nextElement
    private fun getCurrentStep(): NextElement? = getSteps()?.getOrNull(stepIndex)

    /**
     * True for a missing element or any element other than a step at a waypoint; for existing
     * elements isStepDone gives the opposite answer.
     */
    fun isNotArrived(index: Int, elements: List<NextElement>? = getSteps()): Boolean {
        val step = elements?.getOrNull(index)
        return if (step == null) true else step !is WaypointStepElement
    }

    private fun isStepDone(index: Int, elements: List<NextElement>?): Boolean {
        return elements?.getOrNull(index)?.run { this is WaypointStepElement } ?: false
    }

    fun isCompleteOrArrive(tripAction: TripStage?) =
        tripAction == TripStage.ARRIVE || tripAction == TripStage.COMPLETE

    /**
     * Maps the next element to the stage the button sends: start step to CHECK_IN, first step to
     * START, arrival waypoint to ARRIVE, and a step at a waypoint to DEPART or COMPLETE. No
     * progress, or any other element, gives null.
     */
    fun getTripAction(
        state: TripProgress? = getStepState(),
        step: NextElement? = getCurrentStepOrNull()
    ) = if (state == null) null else when (step) {
        is StartStep -> TripStage.CHECK_IN
        is FirstStep -> TripStage.START
        is WaypointElement -> TripStage.ARRIVE
        is WaypointStepElement -> {
            // Only the last waypoint completes the trip: with three entries in waypointIndexMap,
            // waypoint 2 gives COMPLETE and waypoint 1 gives DEPART.
            if (step.waypointIndex == state.waypointIndexMap.size - 1) {
                TripStage.COMPLETE
            } else {
                TripStage.DEPART
            }
        }
        else -> null
    }

    /**
     * Time of the last external trip change; in this class only handleExternalTripChanges sets it,
     * and only scheduleRefresh reads it.
     */
    private var lastRefreshTime: org.joda.time.DateTime? = null
    fun scheduleRefresh() {
        // Skips the refresh within 30 seconds of an external change, which has already scheduled
        // its own UI update. Example: 20,000 ms after the change nothing is posted, but 31,000 ms
        // after, a refresh runs in 500 ms.
        lastRefreshTime?.let {
            val timeSinceLastAction = System.currentTimeMillis() - it.millis
            if (timeSinceLastAction <= 30000L) {
                return
            }
        }
        // Posting on the main looper keeps the LiveData setters in refreshUi on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ refreshUi() }, 500)
    }

    private fun refreshUi() {
        updateSteps(getCurrentStepId())
        updateLiveData()
    }

    fun updateSteps(position: Int? = null) {
        // Clearing the dialog first keeps an observer of the new steps from reopening a dialog for
        // an old step.
        dialogEvent.value = null
        stepsLive.value = Triple(getSteps(), getStepState(), position)
    }

    fun handleExternalTripChanges(trip: Trip, senderId: Int?) {
        // Changes for any trip other than the current one are ignored.
        if (trip.id != TripStateManager.currentTripId()) {
            AppLogger.logTripUpdates("TripFlowViewModel.handleExternalTripChanges() - returning since trip IDs do not match")
            return
        }
        // Resets the shared tap throttle so the driver can act at once on the changed trip.
        lastTapTime = -1
        // Recording the time here suppresses scheduleRefresh for the next 30 seconds.
        lastRefreshTime = org.joda.time.DateTime()
        val state = trip.state
        state?.let { updateTripStateLive(it) }
        AppLogger.logTripUpdates("TripFlowViewModel.handleExternalTripChanges() - trip ID = ${trip.id}, state = $state")
        // Complete, canceled, unclaimed and claimed states end the flow: progress is set to -1,
        // and no UI refresh or Gallevo report follows.
        val tripEnded =
            state == TripState.COMPLETE || state == TripState.CANCELED || state == TripState.UNCLAIMED || state == TripState.CLAIMED
        if (tripEnded) {
            mutableProgress.value = -1
            return
        }
        // The steps and button refresh 500 ms later on the main thread, while the Gallevo period
        // check runs right away.
        Handler(Looper.getMainLooper()).postDelayed({
            AppLogger.logTripUpdates("TripFlowViewModel.handleExternalTripChanges() - updating UI")
            updateSteps(getCurrentStepId())
            updateLiveData()
        }, 500)
        reportTripStart()
    }

    fun reportTripStart() {
        GallevoUtility.verifyGallevoPeriodIsCorrect(
            getCurrentTrip(),
            isAtFirstStep(),
            getDriverApp()
        )
    }

    /**
     * The in-ride UX v2 flag decides which trip holder is read; the fully qualified
     * app.trip.TripStateManager is a different object from the imported one used elsewhere here.
     */
    fun getCurrentTrip(): Trip? = if (TripIntents.isInRideUxV2Enabled()) {
        app.trip.TripStateManager.activeTrip
    } else TripStateManager.getCurrentTrip()

    fun reportTripState(tripAction: TripStage?) {
        GallevoUtility.onTripAction(
            tripAction,
            getCurrentTrip(),
            isAtFirstStep(),
            getDriverApp()
        )
    }

    fun updateStepDialog(index: Int, dialogFragment: FragmentRequest?) {
        // The button is locked when the step at index is a step at a waypoint. A dialog event is
        // posted only when a request is given; otherwise the previous value stays.
        buttonLocked.value = isStepDone(index, getSteps())
        if (dialogFragment != null) {
            dialogEvent.value = Pair(index, dialogFragment)
        }
    }

    private fun logDistance() {
        // Nothing is tracked unless both locations exist; the distance between them goes to
        // RideAnalytics with the shown step number.
        val currentLocation = getCurrentLocation() ?: return
        val lastLocation = getLastLocation() ?: return
        val ourDistance = lastLocation.distanceTo(currentLocation)
        RideAnalytics.trackStopGeofenced(
            getCurrentTrip(),
            getStepNumber(),
            ourDistance,
            lastLocation,
            getDriverApp()
        )
    }

    private fun performTripAction(tripAction: TripStage?) {
        if (tripAction == null) return
        // The current trip id is read here, so a null id reaches the error path in setTripState.
        setTripState(tripAction, tripId = TripStateManager.currentTripId())
    }

    fun setStepIndex(index: Int) {
        stepIndex = index
    }

    // Resumes the paused trip events once no trip state update is in progress.
    private val delayedRefresh: () -> Unit = {
        if (mutableBusy.value == false) {
            // If another request has started by the time this runs, events stay paused until that
            // request posts its own resume.
            EventSubscriber.getOrCreate().resumeEvents()
        }
    }

    private fun setTripState(tripAction: TripStage, tripId: Int? = TripStateManager.currentTripId()) {
        // Without a trip id, the screen shows an error message and is dismissed instead of sending
        // a request.
        if (tripId == null) {
            AppLogger.logTripUpdates("TripFlowViewModel.setTripState() - trip ID was null")
            mutableMessage.value = "Invalid trip from event"
            mutableDismissed.value = true
            return
        }
        // While a request is in flight this call does nothing, so a double tap cannot send two
        // state changes.
        if (mutableBusy.value == true) return
        mutableBusy.value = true
        EventSubscriber.getOrCreate().pause()
        // The step index is captured before the request because progress is replaced with the
        // result before analytics use it; a null index becomes 0.
        val waypointNumber = TripStateManager.currentStepIndex.intOrZero()
        GallevoUtility.logGallevoError("setTripState() -> $tripAction, tripId = $tripId")
        viewModelScope.launch {
            val result = TripRepository.setTripState(
                tripAction = tripAction,
                tripId = tripId,
                currentState = TripStateManager.getProgress()
            )
            // Progress and trip are replaced from the result before busy is cleared, on both
            // success and failure.
            TripStateManager.setProgress(result.state)
            result.response?.trip?.let {
                TripIdLogger.logTripSetDirectly(it.id.intOrZero())
                TripStateManager.setTrip(it)
            }
            mutableBusy.value = false
            if (result.success) {
                handleTripStateUpdated(
                    tripAction = tripAction,
                    trip = result.response?.trip,
                    waypointIndex = waypointNumber
                )
            } else {
                // On failure the error is shown in a dialog and logged, and no tracking, timer or
                // analytics changes run.
                mutableDialog.value = createDialog(result.errorMessage ?: "")
                GallevoUtility.logGallevoError("**Failed** setTripState() -> $tripAction, tripId = $tripId, reason = ${result.errorMessage}")
            }
            delayedRefresh.let {
                // Pending callbacks are removed first, so only the latest request's resume is
                // scheduled. After onCleared the handler is null and nothing is posted.
                uiHandler?.removeCallbacksAndMessages(null)
                uiHandler?.postDelayed(delayedRefresh, 4000)
            }
        }
    }

    private fun handleTripStateUpdated(tripAction: TripStage?, trip: Trip?, waypointIndex: Int) {
        // Check-in starts location tracking for the returned trip, and arrival cleans up the
        // navigator.
        if (tripAction != TripStage.CHECK_IN) {} else {
            TaggedLogger.logWarning("TripFlowViewModel.handleTripStateUpdated().startLocationTracking()")
            TripStateManager.startLocationTracking(trip, getDriverApp())
        }
        if (tripAction != TripStage.ARRIVE) {} else NavigationActivity.cleanupNavigator(getDriverApp())
        // Every stage except COMPLETE resets the timer to 0. COMPLETE instead reports code 3,
        // stops tracking and emits the trip as a one-shot event.
        if (tripAction != TripStage.COMPLETE) {
            timerLive.value = 0L
        } else {
            reportStepChange(3)
            TripStateManager.stopLocationTracking(getDriverApp())
            tripEvent.value = trip
            tripEvent.value = null
        }

        // Gallevo reporting and analytics run last, after the tracking and timer changes.
        reportTripState(tripAction)
        handleTripAction(tripAction, trip, waypointIndex)
    }

    private fun handleTripAction(tripAction: TripStage?, trip: Trip?, waypointIndex: Int) {
        when (tripAction) {
            TripStage.START -> RideAnalytics.trackStartRide(trip, getDriverApp())
            TripStage.ARRIVE -> {
                // Arrival analytics split on whether the waypoint captured before the request is a
                // pickup; a missing entry counts as a dropoff.
                val pickupStep = getStepState()?.waypointIndexMap?.get(waypointIndex)?.pickUpWaypoint == true
                if (pickupStep) {
                    RideAnalytics.trackArrivedAtPickupClicked(trip, waypointIndex, getDriverApp())
                } else {
                    RideAnalytics.trackArrivedAtDropoffClicked(trip, waypointIndex, getDriverApp())
                }
            }
            TripStage.DEPART -> RideAnalytics.trackDepartClicked(trip, waypointIndex, getDriverApp())
            TripStage.COMPLETE -> RideAnalytics.trackCompleteRideClicked(trip, waypointIndex, getDriverApp())
            else -> {}
        }
    }

    /**
     * When the check fails, a too-far message is shown and the distance is logged.
     */
    private fun verifyProximity(): Boolean {
        val closeEnough = closeEnoughToDestination2()
        if (!closeEnough) {
            mutableLoadingState.value = MessageSpec(R.string.too_far_away_msg, length = 1)
            logDistance()
        }
        return closeEnough
    }

    /**
     * Order matters: a pending permission request stops everything, tracking starts before the
     * checks, and proximity is checked only for ARRIVE and COMPLETE.
     */
    private fun handleNextTripAction2() {
        val tripAction = getTripAction()
        val isCompleteAction = isCompleteOrArrive(tripAction)
        GallevoUtility.logGallevoError("Action button clicked - handleNextTripAction() -> $tripAction, tripId = ${getCurrentTrip()?.id}")
        if (TripStateFormatter.requestLocationPermission(getDriverApp())) return

        startTrackingIfNecessary2(tripAction)

        // Because of short-circuiting, a failed proximity check skips the tap throttle, so no tap
        // time is recorded.
        val canProceed =
            (!isCompleteAction || verifyProximity()) && verifyActionButton30SecondDelay2(tripAction)
        if (canProceed) performTripAction(tripAction)
    }

    fun onActionClicked() {
        // Tapping while another step is shown returns the UI to the current step instead of
        // acting.
        if (isNotCurrentStep()) {
            publishCurrentStepId()
            trackResumeClick()
        } else {
            handleNextTripAction2()
        }
    }

    fun publishCurrentStepId() {
        // Nothing is posted when there is no current step id.
        TripStateManager.getProgress()?.nextElement?.stepIndex?.let {
            stepIdLive.value = it
        }
    }

    private fun trackResumeClick() {
        RideAnalytics.trackInRideEvent(
            getDriverApp(),
            "Clicked Resume Ride",
            TripStateManager.getCurrentTrip(),
            "In Ride - Stop"
        )
    }

    fun setRiderBoarded(
        waypoint: Int,
        rider: SimpleRider,
        boarded: Boolean = true
    ) {
        // Boarding adds the rider to, or removes it from, the pickup riders list for the waypoint.
        if (boarded) TripStateManager.getPickupRiders().addToListMap(waypoint, rider)
        else TripStateManager.getPickupRiders().removeFromListMap(waypoint, rider)
    }

    fun setRiderDroppedOff(
        waypoint: Int,
        rider: SimpleRider,
        droppedOff: Boolean = true
    ) {
        // Drop-off adds the rider to, or removes it from, the onboard riders list for the
        // waypoint.
        if (droppedOff) TripStateManager.getOnboardRiders().addToListMap(waypoint, rider)
        else TripStateManager.getOnboardRiders().removeFromListMap(waypoint, rider)
    }

    /**
     * Main-thread handler for delayedRefresh; onCleared clears its callbacks and nulls it, so
     * coroutine results that finish later post nothing.
     */
    private var uiHandler: Handler? = Handler(Looper.getMainLooper())
    override fun onCleared() {
        uiHandler?.removeCallbacksAndMessages(null)
        uiHandler = null
        super.onCleared()
    }

    private fun updateTripStateLive(newState: TripState) {
        // Each handled state is posted as an event and then cleared; any other state only leads to
        // the null being posted.
        val tripStateManagerLive = TripStateManager.getMutableState()
        when (newState) {
            TripState.COMPLETE -> tripStateManagerLive.value = TripStateEvent.COMPLETED
            TripState.CANCELED -> tripStateManagerLive.value = TripStateEvent.CANCELED
            TripState.CLAIMED, TripState.UNCLAIMED -> tripStateManagerLive.value = TripStateEvent.GENERIC_STATE_CHANGE
            TripState.WAITING -> tripStateManagerLive.value = TripStateEvent.GENERIC_STATE_CHANGE
            TripState.CHECKED_IN -> tripStateManagerLive.value = TripStateEvent.GENERIC_STATE_CHANGE
            else -> {}
        }
        //Set this to null so we don't get the event on the next observer.
        tripStateManagerLive.value = null
    }

    private fun startTrackingIfNecessary2(tripAction: TripStage?) {
        // Does nothing when the location client is already active, and never starts tracking for
        // COMPLETE.
        if (TripStateManager.getLocationTracker()?.isLocationClientActive == true) return
        if (tripAction != TripStage.COMPLETE) {
            AppLogger.logTracking("startTrackingIfNecessary() - starting tracking since it was not active!")
            TaggedLogger.logWarning("TripFlowViewModel.startTrackingIfNecessary().startLocationTracking()")
            TripStateManager.startLocationTracking(TripStateManager.getCurrentTrip(), getDriverApp())
        }
    }

    fun updateHelpModel() {
        // Uses the shown step, not the current one, and only a step at a waypoint gets a help
        // page: pickup waypoints get the pickup page, and other or missing entries get the dropoff
        // page.
        val currentStep = getCurrentStep() ?: return
        if (currentStep !is WaypointStepElement) return
        val isPickup = getStepState()?.waypointIndexMap?.get(currentStep.waypointIndex)?.pickUpWaypoint ?: false
        mutableWebViewUi.value = if (isPickup) {
            WebViewActivity.UiModel("https://help.rideapp.example/en_us/performing-a-ride-step-5-collect-each-rider-ryL_JrJHc", getString2(R.string.picking_up_a_rider), true)
        } else {
            WebViewActivity.UiModel("https://help.rideapp.example/en_us/performing-a-ride-step-6-drive-to-the-dropoff-location-HkPlbrySc", getString2(R.string.dropping_off_a_rider), true)
        }
    }

    /**
     * Verifies the Gallevo setup for the current trip and flags the trip as updated once it is done.
     */
    fun requestLocationUpdates() {
        // tripUpdated becomes true whatever Boolean the callback returns.
        GallevoUtility.verifyGallevoSetup(getCurrentTrip(), isAtFirstStep(), getDriverApp(), object : Callback<Boolean> {
            override fun onResult(result: Boolean) {
                tripUpdated.value = true
            }
        })
    }
}
