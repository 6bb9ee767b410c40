/*
 * Drives the driver home screen by loading home data from the repo, turning it into cards for
 * `homeState`, and deciding which trip the screen follows and navigates to. A refresh runs in this
 * order: `updateHomeData`, then `applyHomeData`, then `handleTripResponse` and `trackTripCheckIn`,
 * and finally `fetchAndUpdateInProgressTrip` when a trip id is chosen. `homeData`, `currentTrip`,
 * `currentTripId` and `lastTripState` are shared between these steps and the trip-change
 * callbacks. `isBusy` gates both refreshes and trip taps, and it stays true while the timed banner
 * or loading overlay shows. Those timed hides are posted on a main-thread handler, and `onCleared`
 * cancels them.
 */
package com.teltanix.driver.home.homeScreen

import app.promo2.ActionDescription
import app.trip.ActiveTripState
import app.trip.TripIntents
import app.analytics2.RideAnalytics
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.util.AppLogger
import app.driver.eligibility.DriverEligibility
import extensions.getAnalytics
import extensions.getDriverApp
import app.extensions2.getUserMessage
import app.extensions2.isToday
import app.extensions2.isWithinFutureMinutes
import home.HomeApiData
import home.HomeState
import app.driver.paused.PausedRideHandler
import app.home.cards.HomeCardsMapper
import app.home.cards.HomeScreenRepo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import home.messages.HomeMessage
import org.joda.time.DateTime
import promotion.analytics.TappedPromotionForDetailsEvent
import app.subscribers.EventSubscriber
import app.trip.state.TripStateManager
import us.cylevik.client.data.DriverTripRating
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.FinancialResponseItem
import us.cylevik.client.response.NextTripResponse
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus
import us.cylevik.client.response.home.HomeResponse
import us.cylevik.common.web.WebViewActivity
import app.viewmodel.ErrorHandlingViewModel

class HomeScreenViewModel(
    application: Application,
    private val repo: HomeScreenRepo,
    private val mapper: HomeCardsMapper,
    private val hAnalytics: PausedRideHandler,
) : ErrorHandlingViewModel(application) {

    /**
     * The trip that `openCurrentTrip` sends events for. It is set by selection, by a fetched trip
     * and by trip change and state callbacks.
     */
    private var currentTrip: Trip? = null
    /**
     * Only `fetchAndUpdateInProgressTrip` sets this value, and `onTripStateUpdated` compares
     * against it to decide whether a started trip's state really changed.
     */
    private var lastTripState: TripState? = null
    /**
     * Holds the next trip's id from the latest response, so `onTripChanged` can recognise a
     * CLAIMED update for the upcoming trip.
     */
    private var currentTripId: Int? = null
    /**
     * Stops overlapping promotion loads. It is cleared after success, and by
     * `PromotionsErrorHandler` on failure so a later call can retry.
     */
    private var promotionsUpdating: Boolean = false
    /**
     * Nothing in this class sets this back to false, so the start prompt can show at most once per
     * ViewModel instance.
     */
    private var promptShownForTrip: Boolean = false
    /**
     * Holds the last applied payload. `onTripSelected`, `markTripInProgress` and
     * `updatePromotions` replace it with modified copies rather than refetching.
     */
    var homeData: HomeApiData? = null
        private set
    private val bannerDelayMs = 1500L
    private val mainHandler = Handler(Looper.getMainLooper())

    private val tripChangedEvent = MutableLiveData<Trip>()
    val tripChangedEventLive: LiveData<Trip>
        get() = tripChangedEvent

    private val noTripEvent = MutableLiveData<Boolean>()
    val noTripEventLive: LiveData<Boolean>
        get() = noTripEvent

    private val tripNavigationEvent = MutableLiveData<Trip>()
    val tripNavigationEventLive: LiveData<Trip>
        get() = tripNavigationEvent

    private val navigateRequested = MutableLiveData<Boolean>()
    val navigateRequestedLive: LiveData<Boolean> = navigateRequested

    private val promptVisible = MutableLiveData<Boolean>()
    val promptVisibleLive: LiveData<Boolean> = promptVisible

    private val homeState = MutableLiveData<HomeState>()
    val homeStateLive: LiveData<HomeState> = homeState

    private val loadingOverlayVisible = MutableLiveData<Boolean>()
    val loadingOverlayVisibleLive: LiveData<Boolean> = loadingOverlayVisible

    private val bannerVisible = MutableLiveData<Boolean>()
    val bannerVisibleLive: LiveData<Boolean> = bannerVisible

    /**
     * `isBusy` stays true until the posted hide runs, so `openCurrentTrip` ignores taps for the
     * whole delay.
     */
    private fun showTimedBanner(delayMs: Long) {
        bannerVisible.value = true
        mainHandler.postDelayed({ bannerVisible.value = false }, delayMs)
    }

    /**
     * With a null trip the start time is null and `wasStarted` is false, so only the rating, the
     * ride count and the earlier prompt decide the result.
     */
    private fun showTripStartPrompt(trip: Trip?) {
        if (isEligibleForPrompt(trip?.plannedOrActualStartTime, trip?.wasStarted() == true)) {
            promptVisible.value = true
            promptShownForTrip = true
        }
    }

    /**
     * Subscribes to change events for the in-progress trip, and also for the next trip when its
     * check-in is today or falls inside the region window.
     */
    private fun trackTripCheckIn(nextTripItem: NextTripResponse?, inProgressTrip: NextTripResponse?) {
        inProgressTrip?.tripId?.let {
            EventSubscriber.getOrCreate(true)
                .subscribeToTripChanges(it.toInt().toString(), getDriverApp())
        }
        currentTripId = nextTripItem?.tripId
        val checkInAt = nextTripItem?.checkInAt
        if (checkInAt != null && (checkInAt.isToday(nextTripItem?.timeZoneName) || checkInAt.isWithinFutureMinutes(getCheckInWindowMinutes()))) {
            EventSubscriber.getOrCreate(true).subscribeToTripChanges(currentTripId.toString(), getDriverApp())
        }
    }

    /**
     * With no in-progress trip the repo's session is reset and its active trips are completed.
     * Otherwise `reloadHomeData` only asks the repo to start tracking.
     */
    private fun handleNoInProgressTrip(inProgressTrip: NextTripResponse?) {
        if (inProgressTrip == null) {
            repo.resetTripSession()
            repo.completeActiveTrips()
        } else {
            reloadHomeData()
        }
    }

    /**
     * Only records a viewed-check-in analytics event, and only when the check-in time is now or
     * later.
     */
    private fun scheduleCheckInReminder(checkInAt: DateTime?, tripId: Int?) {
        if (checkInAt != null && !checkInAt.isBefore(DateTime())) {
            RideAnalytics.trackViewedCheckIn(tripId, getApplication())
        }
    }

    /**
     * Cards are published before `homeData` is replaced, and trip handling then works from the new
     * response's next and in-progress trips.
     */
    private fun applyHomeData(newData: HomeApiData) {
        homeState.value = HomeState.Success(mapper.buildCards(newData))
        homeData = newData
        handleTripResponse(newData.homeResponse?.nextTrip, newData.homeResponse?.inProgressTrip)
        handleNoInProgressTrip(newData.homeResponse?.inProgressTrip)
        scheduleCheckInReminder(
            newData.homeResponse?.nextTrip?.checkInAt,
            newData.homeResponse?.nextTrip?.tripId
        )
    }

    /**
     * A null selection falls back to `ActiveTripState`. An unstarted selection clears the cached
     * in-progress trip, so `openCurrentTrip` takes the navigation path instead of resume.
     */
    fun onTripSelected(tripItem: Trip?) {
        currentTrip = if (tripItem != null) {
            tripItem
        } else {
            ActiveTripState.currentTrip()
        }

        if (tripItem != null && !tripItem.wasStarted()) {
            homeData = homeData?.let { it.copy(homeResponse = it.homeResponse?.copy(inProgressTrip = null)) }
        }
    }

    private fun handleTripResponse(nextTrip: NextTripResponse?, inProgressTrip: NextTripResponse?) {
        // Fires whenever the in-progress trip has no id, even if the next trip is then fetched.
        if (inProgressTrip?.tripId == null) {
            noTripEvent.value = true
        }

        trackTripCheckIn(nextTrip, inProgressTrip)

        // The in-progress trip wins. Otherwise the next trip is used only inside its check-in
        // window. For example, with no in-progress trip and a check-in today, the next trip's id
        // gets fetched.
        val tripId = if (inProgressTrip?.tripId != null) {
            inProgressTrip.tripId
        } else {
            // Check if we are in the check in window. If we are, we should check for a nextTrip.
            // This is also hit if there are no upcoming or active trips
            if (nextTrip?.checkInAt?.isToday(nextTrip?.timeZoneName) == true ||
                nextTrip?.checkInAt?.isWithinFutureMinutes(getCheckInWindowMinutes()) == true) {
                nextTrip?.tripId
            } else {
                null
            }
        }

        // The scheduled start is handed to `TripStateManager` only for a check-in today, not for
        // the minutes-window case alone.
        if (nextTrip != null && nextTrip.checkInAt?.isToday(nextTrip.timeZoneName) == true) {
            TripStateManager.setScheduledStart(nextTrip.checkInAt)
            TripStateManager.setTimeZoneName(nextTrip.timeZoneName)
            TripStateManager.setTripId(nextTrip.tripId)
        }

        if (tripId != null) {
            fetchAndUpdateInProgressTrip(tripId)
        } else {
            showTripStartPrompt(null)
        }
    }

    /**
     * Returns true if either the next or the in-progress trip checks in today in its own time
     * zone. A missing `checkInAt` yields null, and null does not count. The default argument reads
     * `homeData` at call time.
     */
    private fun hasCheckInDue(homeResponse: HomeResponse? = homeData?.homeResponse): Boolean {
        val checkInTripAt = homeResponse?.nextTrip?.takeIf {
            homeResponse.nextTrip?.checkInAt != null
        }?.let {
            homeResponse.nextTrip?.checkInAt?.isToday(homeResponse.nextTrip?.timeZoneName)
        }

        val checkInProgressTripAt = homeResponse?.inProgressTrip?.takeIf {
            it.checkInAt != null
        }?.let {
            homeResponse.inProgressTrip?.checkInAt?.isToday(homeResponse.inProgressTrip?.timeZoneName)
        }

        return checkInTripAt == true || checkInProgressTripAt == true
    }

    fun refreshHomeState() {
        homeData?.let {
            homeState.value = HomeState.Success(mapper.buildCards(it))
        }
    }

    /**
     * The loading state counts as busy, so a second `updateHomeData` is dropped while one is in
     * flight.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() ||
            loadingOverlayVisible.value == true ||
            bannerVisible.value == true ||
            homeState.value is HomeState.Loading
    }

    fun showLoadingOverlay(durationMillis: Long = 1000) {
        loadingOverlayVisible.value = true
        mainHandler.postDelayed({ loadingOverlayVisible.value = false }, durationMillis)
    }

    /**
     * Unlike the other checks, the day test here is called without a trip time zone.
     */
    fun isCheckInWindowOpen(checkInAt: DateTime?): Boolean {
        val offset = getCheckInWindowMinutes()
        return (checkInAt?.isToday() ?: false) || (checkInAt?.isWithinFutureMinutes(offset) ?: false)
    }

    /**
     * Defaults are read from the repo at call time. Example: with a GOOD rating, 8 rides, not
     * started and not yet shown, a start 60 minutes away returns true and one 2 hours away returns
     * false. The 90-minute limit is fixed, not the region window.
     */
    fun isEligibleForPrompt(
        startTime: DateTime?,
        wasStarted: Boolean,
        rideCount: Int = repo.getCompletedRidesCount(),
        lastRating: DriverTripRating? = repo.getDriverTripRating(),
        alreadyRequested: Boolean = promptShownForTrip
    ): Boolean {
        if (lastRating != DriverTripRating.GOOD
            || rideCount < 8
            || wasStarted
            || alreadyRequested
        ) {
            return false
        }

        val startsSoon = startTime == null || startTime.isBefore(
            DateTime().plusMinutes(90)
        )
        return startsSoon
    }

    /**
     * The banner makes `isBusy` true for the whole fetch. The exception handler hides the banner
     * again if the fetch or any later step throws.
     */
    private fun fetchAndUpdateInProgressTrip(tripID: Int) {
        bannerVisible.value = true
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> bannerVisible.value = false }) {
            val trip = repo.fetchTrip(tripID)?.trip
            updateCurrentTrip(trip)

            if (trip != null) {
                repo.endTrip(trip)
            }

            // Recorded after `currentTrip` is replaced, so it reflects the freshly fetched trip,
            // or null when none came back.
            lastTripState = currentTrip?.state
            syncTrip(currentTrip)

            showTripStartPrompt(trip)

            bannerVisible.value = false
        }
    }

    /**
     * Updates without an id are ignored. An update for the followed trip replaces it and refreshes
     * on cancel or completion. A CLAIMED update for the upcoming trip only adjusts the planned
     * start.
     */
    fun onTripChanged(updatedTrip: Trip?) {
        if (updatedTrip != null) {
            val tripId = updatedTrip.id ?: return

            AppLogger.logTripUpdates("HomeScreenViewModel.tripChanged() - ID = $tripId")
            if (tripId == currentTrip?.id?.toInt()) {
                currentTrip = updatedTrip

                if (currentTrip?.state == TripState.CANCELED || currentTrip?.state == TripState.COMPLETE) {
                    updateHomeData()
                }
            } else if (tripId == currentTripId && updatedTrip.state == TripState.CLAIMED) {
                TripStateManager.updatePlannedStart(updatedTrip, getDriverApp())
            }
        }
    }

    fun onTripStateUpdated(activeTrip: Trip?) {
        if (activeTrip == null) {
            return
        }

        // Refreshes when a trip becomes UNCLAIMED, or when a started trip reaches a state other
        // than the one last fetched. `currentTrip` is assigned only after this check.
        if (activeTrip.state == TripState.UNCLAIMED || (activeTrip.wasStarted() && activeTrip.state != lastTripState)) {
            updateHomeData()
        }
        currentTrip = activeTrip
    }

    private fun syncTrip(trip: Trip?) {
        if (trip == null) {
            return
        }
        repo.startTrackingIfNecessary(trip)
    }

    fun updateCurrentTrip(trip: Trip?) {
        currentTrip = trip
    }

    /**
     * Failures are caught by `UpdateErrorHandler`, which turns them into `HomeState.Failure`.
     */
    fun updateHomeData() {
        if (isBusy()) return
        viewModelScope.launch(
            UpdateErrorHandler(this)
        ) {
            homeState.value = HomeState.Loading

            val newData = repo.retrieveHomeData(viewModelScope)

            applyHomeData(newData)
        }
    }

    /**
     * By default nothing happens once promotions are present. The flag is set before launching, so
     * repeated calls while loading return early.
     */
    fun updatePromotions(promotionsLoaded: Boolean = homeData?.promotions != null) {
        if (promotionsUpdating || promotionsLoaded) return
        promotionsUpdating = true

        viewModelScope.launch(
            PromotionsErrorHandler(this)
        ) {
            val freshIncentives = repo.retrievePromotions()

            val data = homeData?.copy(
                promotions = freshIncentives
            )

            homeState.value = HomeState.Success(mapper.buildCards(data!!))
            homeData = data

            promotionsUpdating = false
        }
    }

    fun openCurrentTrip() {
        if (currentTrip != null && !isBusy()) {
            // A required safety attestation takes priority over every trip navigation.
            if (repo.needsSafetyAttestation(hasCheckInDue())) {
                navigateRequested.value = true
                return
            }
            val inProgressTrip = homeData?.homeResponse?.inProgressTrip
            // Routing works as follows: a CHECKED_IN in-progress trip under in-ride UX v2
            // navigates, any other in-progress trip resumes and is tracked, and with no
            // in-progress trip the app navigates.
            if (TripIntents.isInRideUxV2Enabled() && inProgressTrip?.state == TripState.CHECKED_IN) {
                tripNavigationEvent.value = currentTrip
            } else if (inProgressTrip != null) {
                tripChangedEvent.value = currentTrip
                hAnalytics.trackResumeClicked()
            } else {
                tripNavigationEvent.value = currentTrip
            }
            showTimedBanner(bannerDelayMs)
        }
    }

    // Stores the given trip as the in-progress trip of the cached home data
    fun markTripInProgress(trip: Trip?) {
        // The check-in time is derived as the planned start minus the window, so a 10:00 start
        // with a 90-minute window gives 8:30. Nothing changes when `homeData` is null.
        homeData = homeData?.let {
            it.copy(
                homeResponse = it.homeResponse?.copy(
                    inProgressTrip = NextTripResponse(
                        trip?.plannedStartsAt?.minusMinutes(getCheckInWindowMinutes()),
                        trip?.id,
                        trip?.uuid,
                        trip?.timeZoneName,
                        trip?.state
                    )
                )
            )
        }
    }

    /**
     * Turns any uncaught refresh exception into a user-facing failure state for the screen.
     */
    inner class UpdateErrorHandler(
        private val viewModel: HomeScreenViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            viewModel.homeState.value = HomeState.Failure(
                exception.getUserMessage(viewModel.getDriverApp())
            )
        }
    }

    /**
     * Leaves the home state untouched and only releases the promotions guard.
     */
    inner class PromotionsErrorHandler(
        private val viewModel: HomeScreenViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            viewModel.promotionsUpdating = false
        }
    }

    fun openPromotion(uuid: String) {
        getAnalytics().track(TappedPromotionForDetailsEvent(
            properties = mapOf("promotionId" to uuid)
        ))
    }

    /**
     * Reports nothing when statuses are absent. When any status is expiring soon or expired, all
     * statuses are sent.
     */
    fun trackExpiringDocument(item: HomeMessage) {
        val statuses = item.apiStatuses ?: return
        val hasExpiring = statuses.any { status ->
            status == ProfileDocumentStatus.EXPIRING_SOON ||
                status == ProfileDocumentStatus.EXPIRED
        }

        if (hasExpiring) {
            hAnalytics.docAnalytics.trackDocumentStatus(
                screen = "Home Screen",
                expirationDate = item.expiresAt,
                docNames = item.docNames.orEmpty(),
                statuses = statuses,
            )
        }
    }

    override fun onCleared() {
        // Passing null removes every pending banner and overlay hide, so none runs after the
        // ViewModel is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Returns 1 for an eligible driver and null otherwise, so no badge count is shown.
     */
    fun getOptionalBadgeCount(): Int? {
        return if (DriverEligibility.isEligible(getDriverApp())) 1 else null
    }

    fun openWebPage(item: ActionDescription) {
        // Publishes the link and description for the web view screen with back navigation allowed.
        mutableWebViewUi.value = WebViewActivity.UiModel(
            item.actionLink,
            item.description,
            allowBackNavigation = true,
        )

        hAnalytics.trackResumeClicked()
    }

    private fun getCheckInWindowMinutes(): Int {
        // Uses the region's maximum check-in minutes, or 90 when the region or its window is
        // missing.
        return repo.getRegion()?.checkinWindow?.maximumMinutes ?: 90
    }

    /**
     * Does not refetch home data. It only calls the repo's tracking start without a trip.
     */
    fun reloadHomeData() {
        repo.startTrackingIfNecessary()
    }

    fun getFinancialWeek(): FinancialResponseItem? {
        // Returns null until home data with financial info has been applied.
        return homeData?.homeResponse?.financial?.week
    }

    fun hasStripeAccountSetup(): Boolean {
        return homeData?.homeResponse?.financial?.stripeAccountSetup == true
    }
}
