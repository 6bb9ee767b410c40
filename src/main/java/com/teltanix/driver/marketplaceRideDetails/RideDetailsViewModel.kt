/*
 * Backs a marketplace ride details screen: it loads one ride through the repository, turns it into
 * UI state, and lets the driver share its series, add it to the cart or claim it. setQuery or
 * refreshRide starts a load that posts Loading, then Loaded or Error to rideState. A successful
 * load then starts two independent coroutines, one for series availability and one for the
 * neighbouring rides and their map overviews. Trip id, slug and opportunity flag copied from the
 * ride, plus the template uuid from the series lookup, are the shared state that the user actions
 * read. Each action checks isBusy first, and each coroutine has its own exception handler that
 * turns failures into error state, dialogs or logs.
 */
package com.teltanix.driver.marketplaceRideDetails

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.marketplaceRideDetails.model.RideDetailsQuery
import com.teltanix.driver.util.MapUtils
import logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import errors.ErrorMessageMapper
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Trip
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.SurroundingTripsResponse
import us.cylevik.common.map.MapOverview
import com.teltanix.driver.R
import extensions.getContext
import analytics.RideDetailsAnalytics
import app.cart.CartViewModel
import cartdialog.CartDialogUiModel
import cartdialog.DialogType
import mapper.RideUiModelBuilder
import app.driver.profile.RideDetailsRepository
import app.ridedetails.RideDetailsState
import surrounding.NextPrevRideUiModel
import uievents.DialogResUiEvent
import uievents.DialogUiEvent
import uievents.ShowTutorialUiEvent
import uievents.SnackbarUiEvent

/**
 * Model for viewing or claiming a marketplace ride
 */
class RideDetailsViewModel(
    application: Application,
    private val repo: RideDetailsRepository,
    private val rdAnalytics: RideDetailsAnalytics
) : CartViewModel(application, repo) {

    /**
     * Moves from Loading to Loaded or Error on every refresh; isBusy also reads it, so actions are
     * refused while a Loading value is current.
     */
    private val rideState = MutableLiveData<RideDetailsState?>()
    private val loading = MutableLiveData<Boolean>()
    private val shareTripTemplateUuid = MutableLiveData<String>()
    private val dialog = MutableLiveData<CartDialogUiModel?>()
    private val seriesAvailable = MutableLiveData<Boolean>()
    private val surroundingRides = MutableLiveData<NextPrevRideUiModel?>()
    /**
     * Posted only after a ride has loaded and set overview: the neighbour overviews, plus the
     * user-location overview when one can be built.
     */
    private val mapOverviews = MutableLiveData<List<MapOverview?>?>()

    /**
     * Set from the last loaded ride's UI model; while null, handleSurroundingTrips posts no map
     * overviews.
     */
    private var overview: MapOverview? = null
    /**
     * Kept from the loaded ride so the add-to-cart and claim analytics events carry the same
     * parameters as the ride-loaded event.
     */
    private var analyticsParams: Map<String, Any?>? = null
    private var tripId: Int? = null
    private var tripSlug: String? = null
    private var tripOpportunity = false
    /**
     * Not the ride's own template uuid but the listing uuid returned by the series lookup;
     * shareRide and hasTripTemplateUuid depend on it.
     */
    private var tripTemplateUuid: String? = null
    /**
     * Together with rideId, only passed through to analytics events; the view model never derives
     * either value itself.
     */
    private var listIndex = 0
    private var claimed = false
    private var currentQuery: RideDetailsQuery? = null
    private var cartAdded = false
    private var rideId: Int? = null

    /**
     * Runs the delayed tutorial and loading callbacks; onCleared removes them all so none fires
     * after the view model is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val isCartAdded: Boolean
        get() = cartAdded

    override fun onCleared() {
        // Also drops a pending tutorial callback, so a screen closed within 600 ms does not mark
        // the tutorial as shown.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    fun getRideId(): Int? {
        return rideId
    }

    fun getListIndex(): Int {
        return listIndex
    }

    fun isClaimed(): Boolean {
        return claimed
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getMapOverviews(): LiveData<List<MapOverview?>?> {
        return mapOverviews
    }

    fun getSurroundingRides(): LiveData<NextPrevRideUiModel?> {
        return surroundingRides
    }

    fun getShareTripTemplateUuid(): LiveData<String> {
        return shareTripTemplateUuid
    }

    fun getDialog(): LiveData<CartDialogUiModel?> {
        return dialog
    }

    fun getSeriesAvailable(): LiveData<Boolean> {
        return seriesAvailable
    }

    val rideStateOf: LiveData<RideDetailsState?>
        get() = rideState

    /**
     * Fetch ride data to view or claim a specific ride. Without an argument the last query
     * given to [setQuery] is used.
     */
    fun refreshRide(query: RideDetailsQuery? = currentQuery) {
        // Posted before the null check, so even an invalid query leaves Loading briefly before the
        // Error state arrives.
        rideState.postValue(RideDetailsState.Loading)
        if (query == null) {
            alertState.postValue(
                DialogResUiEvent(
                    R.string.oops,
                    R.string.invalid_ride_query,
                    true
                )
            )
            rideState.postValue(
                RideDetailsState.Error(
                    repo.getString(R.string.invalid_ride_query)
                )
            )
            return
        }
        // Any exception from the fetch or from building the UI model lands in
        // RefreshRideErrorHandler, which posts Error and logs the query's cache key.
        viewModelScope.launch(
            RefreshRideErrorHandler(
                key = CoroutineExceptionHandler.Key,
                model = this,
                query = query
            )
        ) {
            val ride = repo.getRide(
                tripUuid = query.tripUuid,
                cacheKey = query.cacheKey
            )
            // Runs first so tripId, slug and the opportunity flag are set before the user can act
            // on the Loaded state.
            handleRideLoaded(ride)
            // The two follow-up loads are launched as separate coroutines and not awaited, so
            // either may finish first or fail without affecting the ride state.
            updateSeriesAvailability(ride?.tripTemplateUuid)
            updateSurroundingRides(ride?.tripUuid)
        }
    }

    private fun handleRideLoaded(ride: Ride?) {
        // Copies the trip fields before building the UI model, so they are updated even if
        // building the model then throws.
        applyRideDetails(ride)
        val uiModel = RideUiModelBuilder(
            context = getContext(),
            currencyCode = repo.getCurrencyCode() ?: ""
        ).buildRideDetails(ride)!!
        analyticsParams = uiModel.analyticsParams
        overview = uiModel.overview
        rideState.postValue(RideDetailsState.Loaded(uiModel))
        // Reports the rideId and listIndex that were set before the load, not values taken from
        // the ride.
        rdAnalytics.trackRideLoaded(rideId, listIndex, uiModel.analyticsParams)
    }

    fun setRideId(rideId: Int?) {
        this.rideId = rideId
    }

    fun setListIndex(listIndex: Int) {
        this.listIndex = listIndex
    }

    fun setQuery(query: RideDetailsQuery?) {
        currentQuery = query
        // Stores the query first so that a later refreshRide() with no argument reloads the same
        // ride.
        refreshRide(query)
    }

    fun setClaimed(claimed: Boolean) {
        this.claimed = claimed
    }

    private fun updateSurroundingRides(templateUuid: String?) {
        // A null uuid skips the request, leaving surroundingRides and mapOverviews at their
        // previous values.
        templateUuid?.let { uuid ->
            val handler = SurroundingRidesErrorHandler(
                key = CoroutineExceptionHandler.Key,
                model = this
            )
            viewModelScope.launch(handler) {
                val response = repo.getSurroundingTrips(uuid)
                handleSurroundingTrips(response)
            }
        }
    }

    /**
     * Handle value for surroundingRides. Also produces state for mapOverviews.
     */
    private fun handleSurroundingTrips(response: SurroundingTripsResponse?) {
        val builder = RideUiModelBuilder(
            context = getContext(),
            currencyCode = repo.getCurrencyCode() ?: ""
        )
        // Posted even for a null response, which is what the error handler passes in, so the UI
        // still receives a value after a failed request.
        surroundingRides.postValue(builder.buildSurroundingRides(response, getContext()))
        overview?.let { current ->
            val overviews = builder.overviews(response, current).toMutableList()
            // For example, with two neighbour overviews and a known user location, three overviews
            // are posted; without a location, only the two.
            buildOverview()?.let { overviews += it }
            mapOverviews.postValue(overviews)
        }
    }

    fun hasTripTemplateUuid(): Boolean {
        return tripTemplateUuid != null
    }

    fun showTutorialLater() {
        // Opportunities never show this tutorial; it is marked shown only when the delayed
        // callback actually runs.
        if (!repo.isTutorialShown() && !tripOpportunity) {
            mainHandler.postDelayed({
                baseUiEvents.postValue(
                    ShowTutorialUiEvent(R.layout.tutorial_marketplace_ride_details)
                )
                repo.markTutorialShown()
            }, 600)
        }
    }

    fun shareRide() {
        if (isBusy()) return
        // Does nothing until the series lookup has returned a listing uuid.
        tripTemplateUuid?.let { uuid ->
            shareTripTemplateUuid.postValue(uuid)
            // The 1.5 s loading window makes isBusy true, so repeated taps during that time cannot
            // share again.
            showLoadingFor(1500)
            rdAnalytics.trackShare()
        }
    }

    private fun showLoadingFor(millis: Long) {
        loading.postValue(true)
        // Clears the flag after the delay on the main looper; the callback is removed if the view
        // model is cleared first.
        mainHandler.postDelayed({ this.loading.postValue(false) }, millis)
    }

    private fun updateSeriesAvailability(templateUuid: String?) {
        templateUuid?.let { uuid ->
            val handler = SeriesAvailabilityErrorHandler(
                key = CoroutineExceptionHandler.Key,
                model = this
            )
            viewModelScope.launch(handler) {
                val response = repo.getAvailableSeriesId(uuid)
                // Overwritten by each successful lookup, including to null when no series is
                // listed; a failed lookup leaves the old value in place.
                tripTemplateUuid = response?.tripTemplateListingUuid
                seriesAvailable.postValue(tripTemplateUuid != null)
            }
        }
    }

    fun trackRideView() {
        rdAnalytics.trackRideView(tripSlug ?: "")
    }

    /**
     * Keeps the id, slug and opportunity flag of the given [Ride].
     */
    fun applyRideDetails(ride: Ride?) {
        // A null ride clears the id and slug and treats the trip as a normal ride, since a null
        // flag compares unequal to true.
        tripId = ride?.tripId
        tripSlug = ride?.tripSlug
        tripOpportunity = ride?.tripOpportunity == true
    }

    fun addToCartOrClaimRo() {
        if (isBusy()) return
        // Without a loaded trip id the call does nothing.
        tripId?.let { id ->
            // Ride opportunities are claimed after confirmation instead of going to the cart
            if (tripOpportunity) {
                dialog.postValue(buildConfirmClaimDialog())
                return
            }
            // Set before launch so isBusy blocks a second tap while the request runs; the success
            // path and AddToCartErrorHandler both clear it.
            loading.postValue(true)
            val handler = AddToCartErrorHandler(
                key = CoroutineExceptionHandler.Key,
                model = this
            )
            viewModelScope.launch(handler) {
                repo.addToCart(id)
                baseSnackbar.postValue(SnackbarUiEvent(R.string.in_cart))
                setClaimed(true)
                loading.postValue(false)
                rdAnalytics.trackAddToCart(rideId, listIndex, analyticsParams)
                // The plain flag backs isCartAdded for direct reads; cartAddedState carries the
                // same fact to observers.
                cartAdded = true
                cartAddedState.postValue(true)
            }
        }
    }

    fun claimNow() {
        if (isBusy()) return
        tripId?.let { id ->
            loading.postValue(true)
            val handler = ClaimNowErrorHandler(
                key = CoroutineExceptionHandler.Key,
                model = this
            )
            viewModelScope.launch(handler) {
                // A null response, or one whose fail list is null or empty, is treated as a
                // successful claim below.
                repo.claimRide(id)?.let { response ->
                    val clientObject: ClientObject? = response.fail?.firstOrNull()
                    if (clientObject != null) {
                        loading.postValue(false)
                        val validationMessage =
                            clientObject.userMessages
                                ?.firstOrNull() ?: repo.getString(R.string.error_server)
                        dialogState.postValue(
                            DialogUiEvent(repo.getString(R.string.oops), validationMessage)
                        )
                        // Skips the claimed state, the success dialog and the claim analytics for
                        // a rejected claim.
                        return@launch
                    }
                }
                setClaimed(true)
                dialog.postValue(buildClaimedDialog())
                loading.postValue(false)
                rdAnalytics.trackClaim(rideId, listIndex, analyticsParams)
            }
        }
    }

    override fun isBusy(): Boolean {
        // Combines the base class check with a current Loading ride state and the loading flag set
        // by share, add-to-cart and claim.
        return super.isBusy() || rideState.value is RideDetailsState.Loading || loading.value == true
    }

    /**
     * A [CoroutineExceptionHandler] that reports a failed ride load as an error state
     * @property model containing the loaded state
     */
    private inner class RefreshRideErrorHandler constructor(
        key: CoroutineContext.Key<*>,
        val model: RideDetailsViewModel,
        val query: RideDetailsQuery
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.rideState.postValue(
                RideDetailsState.Error(
                    ErrorMessageMapper.messageFor(
                        exception,
                        model.getContext()
                    )
                )
            )
            AppLogger.logException(exception)
            // Logged after the exception so the cache key appears next to it in the log.
            AppLogger.log("RideDetailsViewModel cache key = ${query.cacheKey}")
        }
    }

    /**
     * A [CoroutineExceptionHandler] that shows an error dialog when adding to the cart fails
     * @property model containing the loaded state
     */
    private inner class AddToCartErrorHandler constructor(
        key: CoroutineContext.Key<*>,
        val model: RideDetailsViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.loading.postValue(false)
            model.dialog.postValue(
                model.buildErrorDialog(ErrorMessageMapper.messageFor(exception, model.getContext()))
            )
        }
    }

    /**
     * A [CoroutineExceptionHandler] that shows an error dialog when claiming fails
     * @property model containing the loaded state
     */
    private inner class ClaimNowErrorHandler constructor(
        key: CoroutineContext.Key<*>,
        val model: RideDetailsViewModel
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.dialog.postValue(
                model.buildErrorDialog(ErrorMessageMapper.messageFor(exception, model.getContext()))
            )
            model.loading.postValue(false)
        }
    }

    private fun buildOverview(): MapOverview? {
        // May return null, in which case no user-location overview is appended in
        // handleSurroundingTrips.
        return MapUtils.getOverview(
            userLocation = repo.getUserLocation(),
            mapBounds = repo.getMapBounds()
        )
    }

    /**
     * Used by both the add-to-cart and the claim error handlers, with the message produced by
     * ErrorMessageMapper.
     */
    private fun buildErrorDialog(message: String): CartDialogUiModel {
        return CartDialogUiModel(
            message = message,
            hint = null,
            action = repo.getString(R.string.ok),
            type = DialogType.ERROR,
            icon = R.drawable.x_orange,
            textColor = repo.getColor(R.color.derby),
            textOnly = true
        )
    }

    /**
     * Shown instead of an add-to-cart request when the loaded ride is an opportunity.
     */
    fun buildConfirmClaimDialog(): CartDialogUiModel {
        return CartDialogUiModel(
            message = repo.getString(R.string.confirm_claim_message),
            hint = repo.getString(R.string.never_mind_not_yet),
            action = repo.getString(R.string.claim_ride),
            type = DialogType.CONFIRM_CLAIM,
            icon = 2131231129,
            textColor = repo.getColor(R.color.derby),
            actionTextColor = repo.getColor(R.color.orange_flush),
            textOnly = true
        )
    }

    /**
     * Posted only after a claim that returned no failure entries.
     */
    private fun buildClaimedDialog(): CartDialogUiModel {
        return CartDialogUiModel(
            message = repo.getString(R.string.rides_claimed_claim_more),
            hint = repo.getString(R.string.no_take_to_my_rides),
            action = repo.getString(R.string.claim_more_rides),
            type = DialogType.CLAIMED,
            icon = R.drawable.check_green_thin,
            textColor = repo.getColor(R.color.green_ice),
            actionTextColor = repo.getColor(R.color.green_turquoise),
        )
    }

    /**
     * Ride state here comes only from refreshRide; trip changes reported through this override
     * leave it untouched.
     */
    override fun onTripChanged(trip: Trip) {
    }

    /**
     * Reports a failed series lookup as "no series available" so the UI does not wait on it;
     * tripTemplateUuid is not cleared.
     */
    private inner class SeriesAvailabilityErrorHandler constructor(
        key: CoroutineContext.Key<*>,
        val model: RideDetailsViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.seriesAvailable.postValue(false)
            AppLogger.logException(exception)
        }
    }

    /**
     * A [CoroutineExceptionHandler] that handles a failure to get surrounding trips
     * @property model containing the loaded state
     */
    private inner class SurroundingRidesErrorHandler constructor(
        key: CoroutineContext.Key<*>,
        val model: RideDetailsViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Goes through the normal handling path with a null response so surroundingRides still
            // gets a value after a failure.
            model.handleSurroundingTrips(null)
            AppLogger.logException(exception)
        }
    }
}
