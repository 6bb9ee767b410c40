/*
 * Backs the ride details screen. It loads one ride through the repository, keeps that ride's
 * identifiers in private fields, and publishes screen state, loading flags, claim dialogs,
 * promotions and neighbouring rides through LiveData. setRideQuery or refreshRide must run first,
 * because applyRide fills tripId, startsAt, promotionUuids and the other fields that addToCart,
 * claimNow, onClaimClicked and displayPromotions read. Each coroutine runs in viewModelScope with
 * its own nested exception handler, which writes an error dialog or error state back into this
 * model and clears loading where it was set. isBusy blocks user actions while a ride is loading,
 * and a main-looper Handler runs delayed work until onCleared removes it.
 */
package com.teltanix.driver.marketplace.rideDetails

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.rides.RidesListAnalytics
import app.cart.CartViewModel
import app.driver.profile.RideDetailsRepository
import app.promotions.PromoMapper
import app.promotions.RideViewMapper
import app.ridedetails.RideDetailsState
import claims2.ClaimState
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.rideDetails.dialog.ClaimModel
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery
import com.teltanix.driver.marketplace.rideDetails.promotions.PromoDialogModel
import com.teltanix.driver.util.RideMapOverviews
import extensions.getDriverApp
import app.extensions2.getUserMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.DialogInfo
import models.DialogResource
import models.LayoutRequest
import models.MessageSpec
import org.joda.time.DateTime
import rides.summary.AdjacentRides
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.marketplace.Ride
import us.cylevik.client.response.marketplace.SurroundingTripsResponse
import us.cylevik.client.response.promotions.IncentivesResponse
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.map.MapOverview

/**
 * Extends CartViewModel and uses its inherited LiveData (mutableLoadingState, mutableNavigation,
 * mutableDialog, mutableEvent, mutableDismissed) for messages, dialogs and dismissal, alongside
 * the private LiveData declared below.
 */
class RideDetailsViewModel(application: Application,
                           private val repository: RideDetailsRepository,
                           private val rdAnalytics: RidesListAnalytics,
                           private val promoMapper: PromoMapper
) : CartViewModel(application, repository) {

    /**
     * Set to EmptyState when a refresh starts, then replaced by DetailsState, OpenTripState or
     * ErrorState once the fetch finishes.
     */
    private val rideState = MutableLiveData<RideDetailsState>()
    private val loading = MutableLiveData<Boolean>()
    private val copied = MutableLiveData<String>()
    private val claimDialog = MutableLiveData<ClaimModel>()
    private val crossSellVisible = MutableLiveData<Boolean>()
    private val surroundingState = MutableLiveData<AdjacentRides>()
    private val mapOverviews = MutableLiveData<List<MapOverview>>()
    private val promoDialog = MutableLiveData<PromoDialogModel>()
    private val ineligible = MutableLiveData<Boolean>()
    /**
     * Becomes true only after addTripToCart returns without throwing.
     */
    var isInCart = false
        private set
    private var mapOverview: MapOverview? = null
    private var tripTemplateUuid: String? = null
    /**
     * Stays null until a ride loads; isCrossSellVisible treats null as false.
     */
    private var showCrossSellSeriesView: Boolean? = null
    private var startsAt: DateTime? = null
    private var tripId: Int? = null
    private var tripSlug: String? = null
    /**
     * When true, addToCart goes through the claim confirmation instead of the cart, and
     * scheduleTutorial does nothing.
     */
    private var tripOpportunity = false
    /**
     * Copied from the mapped ride's baseAnalyticData and passed with the tap and view analytics
     * events.
     */
    private var analyticsParams: Map<String, Any>? = null
    /**
     * position and itemId are set from outside and only ever passed to analytics calls.
     */
    var position = 0
    var itemId: Int? = null
    private var promotionUuids: List<String>? = null
    var isRideAdded: Boolean = false
    /**
     * Bound to the main looper so that the delayed blocks can assign LiveData.value, which must
     * happen on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var rideQuery: RideDetailsQuery? = null

    fun getIneligible(): LiveData<Boolean> {
        return ineligible
    }

    internal fun getClaimDialog(): LiveData<ClaimModel> {
        return claimDialog
    }

    fun getCopied(): LiveData<String> {
        return copied
    }

    fun getPromoDialog(): LiveData<PromoDialogModel> {
        return promoDialog
    }

    fun getCrossSellVisible(): LiveData<Boolean> {
        return crossSellVisible
    }

    fun getRideState(): LiveData<RideDetailsState> {
        return rideState
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    /**
     * Busy while the superclass is busy, while a ride fetch is pending (EmptyState) or while
     * loading is true. For example, just after refreshRide, every guarded action returns early
     * until the ride state changes. ErrorState does not count as busy.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() || rideState.value is RideDetailsState.EmptyState || loading.value == true
    }

    fun addToCart() {
        if (isBusy())
            return

        // Nothing happens when no ride id is known, for example before a ride loads or when the
        // loaded ride was claimed.
        tripId?.let { rideId ->
            if (tripOpportunity) {
                // Opportunity rides are claimed rather than added to the cart. Once the start
                // window is reached, only the ineligible flag is raised.
                if (isStartTimeReached()) {
                    ineligible.value = true
                } else {
                    claimDialog.value = buildConfirmClaimModel()
                }
            } else {
                // Set before launching, so isBusy rejects a second tap until the coroutine or its
                // exception handler clears the flag.
                loading.value = true

                viewModelScope.launch(AddToCartExceptionHandler(this@RideDetailsViewModel)) {
                    repository.addTripToCart(rideId)

                    // Reached only if addTripToCart did not throw. On failure,
                    // AddToCartExceptionHandler runs instead, and isRideAdded and isInCart stay
                    // unchanged.
                    mutableLoadingState.value = MessageSpec(R.string.in_cart)
                    isRideAdded = true
                    loading.value = false

                    // Analytics
                    rdAnalytics.trackRideListItemTapped(itemId, position, analyticsParams)
                    isInCart = true

                    // Dismiss the Dialog
                    mutableDismissed.value = true
                }

            }
        }
    }

    class AddToCartExceptionHandler(private val model: RideDetailsViewModel) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Clears loading and shows the exception's user message in an ERROR claim dialog.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.loading.value = false
            model.claimDialog.value = model.buildErrorModel(exception.getUserMessage(model.getDriverApp()))
        }
    }

    fun claimNow() {
        if (isBusy())
            return
        // Unlike addToCart, this method does not check tripOpportunity or the start window itself.
        tripId?.let { rideId ->
            loading.value = true

            viewModelScope.launch(ClaimNowExceptionHandler(this@RideDetailsViewModel)) {
                val response = repository.claimTrip(rideId)
                // Only the first entry of the fail list is used. A null response or an empty list
                // leads to the claimed branch.
                val fail: ClientObject? = response?.fail?.firstOrNull()
                if (fail != null) {
                    loading.value = false
                    // The failure appears as a navigation dialog with the first user message, or
                    // with the generic server error text if there is none.
                    mutableNavigation.value =
                            DialogInfo(
                                    title = repository.formatString(R.string.oops),
                                    message = fail.userMessages?.firstOrNull()
                                            ?: repository.formatString(R.string.error_server)
                            )
                } else {
                    isRideAdded = true
                    claimDialog.value = buildClaimedModel()
                    loading.value = false
                    // Logged as a viewed event with the same item id, position and analytics
                    // parameters used for the cart tap.
                    rdAnalytics.trackRideListItemViewed(itemId, position, analyticsParams)
                }
            }
        }
    }


    fun onClaimClicked() {
        // Checked before showing the confirmation, so a ride inside its start window raises the
        // ineligible flag, and no slug tracking happens.
        if (isStartTimeReached()) {
            ineligible.value = true
            return
        }
        claimDialog.value = buildConfirmClaimModel()
        trackRideSlug()
    }

    class ClaimNowExceptionHandler(private val model: RideDetailsViewModel) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Shows the user message in an ERROR claim dialog and then clears loading.
         */
        override fun handleException(context: CoroutineContext, err: Throwable) {
            model.claimDialog.value = model.buildErrorModel(err.getUserMessage(model.getDriverApp()))
            model.loading.value = false
        }
    }

    /**
     * Loads the [PromoItem]s of [promoUuids] for the promo dialog.
     */
    fun displayPromotions(promoUuids: List<String>? = this.promotionUuids) {
        // The default argument takes the loaded ride's promotionUuids. A null or empty list does
        // nothing and leaves loading untouched.
        if (isBusy())
            return
        if (promoUuids?.isNotEmpty() == true) {
            // analytics
            rdAnalytics.trackPromotionsTapped(tripId, promoUuids)
            // Cleared by applyPromotions on success or by PromotionsExceptionHandler on failure.
            loading.value = true
            viewModelScope.launch(PromotionsExceptionHandler(this@RideDetailsViewModel)) {
                val response = repository.getIncentives(promoUuids)
                applyPromotions(response)
            }
        }
    }

    fun refreshRide(key: RideDetailsQuery?) {
        // Set first so isBusy blocks actions during the fetch. For a null key, it is immediately
        // followed by an error dialog and ErrorState.
        rideState.value = RideDetailsState.EmptyState
        if (key == null) {
            mutableEvent.value = DialogResource(R.string.oops, R.string.invalid_ride_query,
                    true)
            rideState.value = RideDetailsState.ErrorState(repository.formatString(R.string.invalid_ride_query))
            return
        }
        // The order matters: applyRide sets mapOverview, which applySurroundingTrips needs before
        // it can publish overviews, and the surrounding fetch only starts after the ride is
        // applied.
        viewModelScope.launch(RefreshRideExceptionHandler(this@RideDetailsViewModel, key)) {
            val ride = repository.getRide(key.tripUuid, key.cacheKey)
            tripTemplateUuid = ride?.tripTemplateUuid
            showCrossSellSeriesView = ride?.showCrossSellSeriesView
            applyRide(ride)
            // Passes the fresh ride flag explicitly, so the result does not depend on any earlier
            // state.
            crossSellVisible.value = isCrossSellVisible(seriesUuid = tripTemplateUuid,
                    showCrossSellView = ride?.showCrossSellSeriesView)
            updateSurroundingRides(ride?.tripUuid)
        }
    }

    fun setRideQuery(key: RideDetailsQuery?) {
        rideQuery = key
        refreshRide(key)
    }

    class RefreshRideExceptionHandler(
            private val model: RideDetailsViewModel,
            private val query: RideDetailsQuery
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Also catches exceptions thrown by applyRide, so a ride that cannot be mapped ends in
         * ErrorState. The cache key is logged for diagnosis.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.rideState.value = RideDetailsState.ErrorState(exception.getUserMessage(model.getDriverApp()))
            TaggedLogger.logFormatted("Unable to fetch ride - RideDetailsViewModel cache key = ${query.cacheKey}")
        }
    }

    class PromotionsExceptionHandler(private val model: RideDetailsViewModel) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Uses the superclass error dialog rather than a claim dialog, then clears loading.
         */
        override fun handleException(context: CoroutineContext, err: Throwable) {
            model.mutableDialog.value = model.createErrorDialog(err)
            model.loading.value = false
        }
    }

    fun scheduleTutorial() {
        // Runs only when the repository flag is false and the ride is not an opportunity. After
        // 600 ms it requests the tutorial layout and marks onboarding as seen. onCleared removes
        // the pending post.
        if (!repository.getIsFlagEnabled() && !tripOpportunity) {
            mainHandler.postDelayed({
                getMutableState().value = LayoutRequest(R.layout.tutorial_marketplace_ride_details)
                repository.markOnboardingSeen()
            }, 600)
        }
    }

    /**
     * False when startsAt is unknown; otherwise the repository decides whether the start time
     * falls within the ride window.
     */
    fun isStartTimeReached() = startsAt?.let { repository.isWithinRideWindow(it) } == true

    /**
     * Both conditions are required. For example, a uuid with true gives true, while a uuid with
     * null or false gives false.
     */
    fun isCrossSellVisible(seriesUuid: String? = tripTemplateUuid, showCrossSellView: Boolean? = showCrossSellSeriesView) =
            (seriesUuid != null) && showCrossSellView == true

    fun trackRideSlug() {
        // Sends an empty slug when none is known.
        rdAnalytics.trackTripSlugViewed(tripSlug ?: "")
    }

    override fun onTripSelected(trip: Trip) {
        // no implementation
    }

    fun getSurroundingOverviews(): LiveData<List<MapOverview>> = mapOverviews
    fun getSurroundingTrips(): LiveData<AdjacentRides> = surroundingState

    /**
     * A null ride clears every field and sets tripOpportunity to false.
     */
    fun applyRideFields(ride: Ride?) {
        this.tripId = ride?.tripId
        this.tripSlug = ride?.tripSlug
        this.tripOpportunity = ride?.tripOpportunity == true
        this.promotionUuids = ride?.promotionUuids
        this.startsAt = ride?.startsAt
    }

    fun syncPromotions() {
        // A null promotion list is reported as an empty list.
        rdAnalytics.trackPromotionsShown(tripId, promotionUuids ?: emptyList())
    }

    override fun onCleared() {
        // Drops the pending tutorial and loading-reset callbacks so they cannot fire after the
        // model is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * The confirmation step of the claim flow; the dialog can be dismissed.
     */
    internal fun buildConfirmClaimModel() = ClaimModel(
            header = repository.formatString(R.string.confirm_claim_message),
            details = repository.formatString(R.string.never_mind_not_yet),
            buttonText = repository.formatString(R.string.claim_ride),
            type = ClaimState.CONFIRM_CLAIM,
            iconBackgroundColor = repository.getColor(R.color.derby),
            iconRes = R.drawable.question,
            iconColor = repository.getColor(R.color.orange_flush),
            cancelable = true)

    /**
     * Omits cancelable, so the ClaimModel default applies, and has no cancel path of its own.
     */
    private fun buildClaimedModel() = ClaimModel(
            header = repository.formatString(R.string.rides_claimed_claim_more),
            details = repository.formatString(R.string.no_take_to_my_rides),
            buttonText = repository.formatString(R.string.claim_more_rides),
            type = ClaimState.CLAIMED,
            iconBackgroundColor = repository.getColor(R.color.green_ice),
            iconRes = R.drawable.check_green_thin,
            iconColor = repository.getColor(R.color.green_turquoise))

    /**
     * Carries no details text; the exception's user message becomes the header.
     */
    private fun buildErrorModel(errorMessage: String) = ClaimModel(
            header = errorMessage,
            details = null,
            buttonText = repository.formatString(R.string.ok),
            type = ClaimState.ERROR,
            iconBackgroundColor = repository.getColor(R.color.derby),
            iconRes = R.drawable.x_orange,
            cancelable = true
    )

    /**
     * May yield null, which applySurroundingTrips checks before appending the result.
     */
    private fun createMapOverview() = RideMapOverviews.createHomeSearchOverview(
            repository.getHomeLocation(),
            repository.getCurrentLocation()
    )

    /**
     * Publishes the previous/next section built from the surrounding trips response and,
     * once [mapOverview] is known, the surrounding overviews together with the home/search overview.
     */
    private fun applySurroundingTrips(response: SurroundingTripsResponse?) {
        // The previous/next section is published even for a null response, such as the one passed
        // from SurroundingRidesExceptionHandler.
        val mapper = RideViewMapper(getDriverApp(), repository.getDriverName())
        surroundingState.value = mapper.buildPrevNextSection(response, getDriverApp())
        // Overviews are published only after applyRide has set mapOverview. Null entries are
        // removed and the home/search overview is appended last.
        mapOverview?.let { current ->
            mapOverviews.value = mapper.getSurroundingOverviews(response, current).filterNotNull().toMutableList().also { list ->
                createMapOverview()?.let { list.add(it) }
            }
        }
    }

    class SurroundingRidesExceptionHandler(private val model: RideDetailsViewModel) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.applySurroundingTrips(null)
            TaggedLogger.logFormatted("RideDetailsViewModel.updateSurroundingRides ${exception.message}")
        }
    }

    private fun applyPromotions(response: IncentivesResponse) {
        val promos = promoMapper.toPromoItems(response)
        // Cleared before branching, so both outcomes end the loading state.
        loading.value = false
        // A null or empty mapping shows a resource dialog. Otherwise the title is a plural; for
        // example, three promos pick the quantity string for 3.
        if (promos.isNullOrEmpty()) {
            mutableDialog.value = createDialogFromResource(R.string.no_response_from_api)
        } else {
            promoDialog.value = PromoDialogModel(
                    title = repository.getQuantityString(R.plurals.ride_qualifies_for_x_promotions, promos.size),
                    promotions = promos
            )
        }
    }

    private fun applyRide(ride: Ride?) {
        // A ride that is already claimed switches the screen to the open-trip view and skips
        // applyRideFields, so the stored trip fields are not refreshed.
        if(ride?.state == TripState.CLAIMED) {
            rideState.value = RideDetailsState.OpenTripState(ride.tripUuid)
        } else {
            this.applyRideFields(ride)
            val driver = repository.getDriverName()
            val mapper = RideViewMapper(getDriverApp(), driver)
            // The mapped model supplies the analytics parameters, the map overview and the details
            // state, and the load is then tracked.
            mapper.mapRide(ride)!!.let { model ->
                this.analyticsParams = model.baseAnalyticData
                this.mapOverview = model.overview
                rideState.value = RideDetailsState.DetailsState(model)
                rdAnalytics.trackRideListLoaded(itemId, position, model.baseAnalyticData)
            }
        }
    }

    /**
     * Shows the loading state for [duration] milliseconds and then hides it.
     */
    private fun setLoadingTemporarily(duration: Long) {
        // With 1500 ms, loading stays true for 1.5 s, so isBusy ignores repeated taps during that
        // time.
        loading.value = true
        mainHandler.postDelayed({ loading.value = false }, duration)
    }

    fun showCopiedMessage() {
        if(isBusy())
            return
        // Returns without any side effect when no template uuid is known; otherwise it publishes
        // that uuid as the copied value.
        copied.value = tripTemplateUuid ?: return
        setLoadingTemporarily(1500)
        rdAnalytics.trackRidesListOpened()
    }

    private fun updateSurroundingRides(seriesUuid: String?) {
        // A null uuid skips the fetch and leaves the previous/next section and overviews as they
        // were.
        if (seriesUuid == null) {
            return
        }

        // A failed fetch goes to SurroundingRidesExceptionHandler, which still publishes a section
        // built from a null response.
        viewModelScope.launch(SurroundingRidesExceptionHandler(this@RideDetailsViewModel)) {
            repository.retrieveSurroundingRides(seriesUuid)
                    .let { applySurroundingTrips(it) }
        }
    }
}
