/*
 * Drives the shopping cart screen: it reads the cart's trips from the repository, maps them into a
 * CartSection and publishes that and related UI state through LiveData. Claiming and removing
 * rides run in viewModelScope, each with its own exception handler that turns a failure into an
 * error ClaimModel and resets the flag that was set before launch. isBusy combines the base busy
 * flag with the claim flag, and claimRides and removeRideFromCart return early while either is
 * set. refreshCart also records the earliest trip start time, which claimRides checks before
 * claiming.
 */
package com.teltanix.driver.shoppingCart.ui.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assets.DateTimeUtils
import app.cart.CartViewModel
import app.extensions.intOrZero
import app.extensions2.getUserMessage
import claims2.ClaimState
import cart.data.ShoppingCartRepository
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.rideDetails.dialog.ClaimModel
import extensions.driverApp
import models.MessageSpec
import org.joda.time.DateTime
import rider.tags.TimeUtil
import shoppingcart.ui.model.CartSection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ixnolor.TripItemMapper
import trips.TripClaimer
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.BulkTripResponse
import us.cylevik.client.util.TaggedLogger

class ShoppingCartViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    repo: ShoppingCartRepository,
    private val cartAnalytics: TripClaimer
) : CartViewModel(application, repo) {

    /**
     * Keeps the constructor's repository as a property for this class's methods; the same instance
     * is also passed to the superclass.
     */
    private val repo = repo

    /**
     * Smallest plannedOrActualStartTime among cart trips, set by refreshCart and null when the
     * repository returns no trips; claimRides passes it to isRideStartingSoon.
     */
    private var earliestStartTime: DateTime? = null

    private val _claimButtonText = MutableLiveData<String>()
    val claimButtonText: LiveData<String> = _claimButtonText
    private val _cartState = MutableLiveData<CartSection>()
    private val _lastSyncLabel = MutableLiveData<String>()
    /**
     * True from the start of claimRides until handleBulkResponse or ClaimExceptionHandler clears
     * it; read by isBusy.
     */
    private val _claimInProgress = MutableLiveData<Boolean>()
    private val _claimResult = MutableLiveData<ClaimModel>()
    internal val claimResult: LiveData<ClaimModel> = _claimResult

    private val _timeConflict = MutableLiveData<Boolean>()
    val timeConflict: LiveData<Boolean> = _timeConflict

    val cartState: LiveData<CartSection> = _cartState
    val lastSyncLabel: LiveData<String> = _lastSyncLabel
    val claimInProgress: LiveData<Boolean> = _claimInProgress

    init {
        logTimeSettings()
    }
    private fun updateClaimButtonText() {
        val totalRides = countTrips2()
        _claimButtonText.value = buildClaimButtonText(totalRides)
    }
    /**
     * The plural rides-claimed string goes into header and the fixed string into details, with
     * green styling and the CLAIMED state.
     */
    private fun buildClaimSuccessModel(rideCount: Int): ClaimModel {
        val body = repo.getPluralString(R.plurals.rides_claimed_claim_more, rideCount)
        val title = repo.getFormattedString(R.string.no_take_to_my_rides)
        val buttonText = repo.getFormattedString(R.string.claim_more_rides)
        val state = ClaimState.CLAIMED
        val background = repo.resolveColor(R.color.green_ice)
        val buttonColor = repo.resolveColor(R.color.green_turquoise)
        return ClaimModel(
            header = body,
            details = title,
            buttonText = buttonText,
            type = state,
            iconRes = R.drawable.check_green_thin,
            iconColor = buttonColor,
            iconBackgroundColor = background
        )

    }

    /**
     * Error dialog model: the given message as header, no details, an OK button and the ERROR
     * state.
     */
    private fun buildErrorModel(error: String): ClaimModel{
        return ClaimModel(
            header = error,
            details = null,
            buttonText = repo.getFormattedString(R.string.ok),
            type = ClaimState.ERROR,
            iconRes = R.drawable.x_orange,
            iconBackgroundColor = repo.resolveColor(R.color.derby)
        )
    }

    /**
     * Installed on the claim coroutine: an uncaught failure becomes an error model built from the
     * exception's user message, and claim progress is cleared so isBusy can return false again.
     */
    private inner class ClaimExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: ShoppingCartViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            model._claimResult.value = model.buildErrorModel(
                exception.getUserMessage(model.driverApp)
            )
            model._claimInProgress.value = false
        }
    }

    /**
     * Same as ClaimExceptionHandler but for the removal coroutine, so it clears mutableBusy
     * instead of the claim flag.
     */
    private inner class RemoveRideExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: ShoppingCartViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            model._claimResult.value = model.buildErrorModel(
                exception.getUserMessage(model.driverApp)
            )
            model.mutableBusy.value = false
        }
    }

    /**
     * Null when the repository returns no items or no trip list; trips without an id are skipped,
     * so an empty list gives an empty set.
     */
    private fun collectTripIds(): Set<Int>? {
        val items = repo.getCartTrips()
        val trips = items?.trips
        return trips?.mapNotNull { it.id }?.toSet()
    }
    /**
     * Only UNCLAIMED and CANCELED map to a message; any other state gives null, and onTripSelected
     * then shows nothing.
     */
    private fun cartMessageFor(state: TripState): Int? = when (state) {
        TripState.UNCLAIMED -> R.string.ride_removed_from_cart
        TripState.CANCELED -> R.string.ride_was_canceled
        else -> null
    }
    /**
     * The claim flag is cleared and the cart refreshed before the result is posted, so the UI is
     * no longer busy when the dialog appears. Only the first failure is shown, using its first
     * user message or the generic server error. Without failures the count is the number of
     * successful trips, e.g. 3 gives the plural text for 3; a null response or missing success
     * list counts as 1.
     */
    private fun handleBulkResponse(response: BulkTripResponse?) {
        val errorResponse = response?.fail?.firstOrNull()
        val claimedCount: Int
        var errorModel: ClaimModel? = null

        _claimInProgress.value = false
        refreshCart(triggerAnalytics = false)
        cartAnalytics.claimTrips(response, repo.getDriverLabel(), driverApp)

        errorModel = errorResponse?.let { response ->
            val message = response.userMessages?.firstOrNull()
                ?: repo.getFormattedString(R.string.error_server)
            buildErrorModel(message)
        }

        if (errorModel != null) {
            _claimResult.value = errorModel
            return
        }

        claimedCount = response?.success?.trips?.size ?: 1
        _claimResult.value = buildClaimSuccessModel(claimedCount)
    }
    /**
     * Runs once from init and logs whether automatic time zone and automatic time are enabled on
     * the device.
     */
    private fun logTimeSettings() {
        TaggedLogger.logFormatted(
            "Shopping cart: Time zone automatic = " +
                    "${DateTimeUtils.isAutoTimeZoneEnabled(driverApp)}, " +
                    "Time automatic = ${DateTimeUtils.isAutoTimeEnabled(driverApp)}",
        )
    }

    /**
     * Empty or null mapped items give EmptySection and, with analytics on, a count of 0. Otherwise
     * the items are published and the button text is rebuilt from the repository's trip count. The
     * analytics count includes only mapped items whose viewType is 1.
     */
    fun refreshCart(triggerAnalytics: Boolean = false) {
        val items = repo.getCartTrips()
        val mappedItems = TripItemMapper(driverApp).toItems(items)

        earliestStartTime = items?.trips
            ?.minByOrNull { it.plannedOrActualStartTime!! }
            ?.plannedOrActualStartTime

        if (mappedItems.isNullOrEmpty()) {
            _cartState.value = CartSection.EmptySection
            if (triggerAnalytics) cartAnalytics.logTripCount(0)
            return
        }

        _cartState.value = CartSection.ItemsSection(items = mappedItems)
        updateClaimButtonText()

        if (triggerAnalytics) {
            val rideCount = mappedItems.count {
                it.viewType == 1
            }
            cartAnalytics.logTripCount(rideCount)
        }
    }

    fun setCartActive(active: Boolean) {
        TimeUtil.getInstance().isCartVisible = active
    }

    /**
     * True if the base class reports busy or a claim is still in progress.
     */
    override fun isBusy(): Boolean =
        super.isBusy() || _claimInProgress.value == true

    /**
     * The trip is looked up before removal so the analytics event can still use it afterwards.
     * After the refresh, dropTripIds with its default argument passes the ids of the trips still
     * in the cart to updateCartRides.
     */
    fun removeRideFromCart(tripIdToRemove: Int) {
        if (isBusy()) return
        mutableBusy.value = true
        repo.resetCartSession()

        viewModelScope.launch (
            RemoveRideExceptionHandler(CoroutineExceptionHandler, this@ShoppingCartViewModel)
        ) {
            val trip = repo.findCartTrip(tripIdToRemove)
            val tripIds = setOf(tripIdToRemove)
            repo.removeRidesFromCartAndSync(tripIds)
            refreshCart()
            dropTripIds()
            repo.endCartSession()

            mutableBusy.value = false
            cartAnalytics.logTripEvent(trip, repo.getDriverLabel() )
        }
    }

    /**
     * After the base handling, the sync label shows the event time formatted by TimeUtil.
     */
    override fun onCartEvent(timeMillis: Long, sourceTag: String) {
        super.onCartEvent(timeMillis, sourceTag)
        _lastSyncLabel.value = TimeUtil.formatTime(timeMillis)
    }

    /**
     * Forces the empty section after the base class handles expiry.
     */
    override fun handleCartItemsExpired() {
        super.handleCartItemsExpired()
        _cartState.value = CartSection.EmptySection
    }

    /**
     * A trip without a state is ignored. updateTimer is always called first; the state checks
     * matter only when it returns true.
     */
    override fun onTripSelected(trip: Trip) {
        val tripState = trip.state ?: return
        // A refresh happens only while the cart timer runs (the cart holds rides). Either the trip is
        // claimed, canceled or in the cart, or it is unclaimed and no longer in the cart.
        val shouldRefreshCart = repo.updateTimer() && (tripState == TripState.CLAIMED ||
                trip.inCart == true || (
                tripState == TripState.CANCELED) ||
                (tripState == TripState.UNCLAIMED && trip.inCart != true
                        ))
        if (shouldRefreshCart.not()) return

        // The sync is launched asynchronously, so the message below is set before the sync
        // finishes.
        syncCartAndRefreshUi()
        cartMessageFor(tripState)?.let { message ->
            mutableLoadingState.value = MessageSpec(message)
        }
    }

    /**
     * The busy guard runs first, then the start-time check against the value from the last
     * refreshCart; a conflict sets timeConflict and nothing is claimed.
     */
    fun claimRides(tripIds: Set<Int>) {
        if (isBusy()) return

        if (repo.isRideStartingSoon(earliestStartTime)) {
            _timeConflict.value = true
            return
        }

        _claimInProgress.value = true
        repo.resetCartSession()

        viewModelScope.launch(
            ClaimExceptionHandler(CoroutineExceptionHandler, this@ShoppingCartViewModel)
        ) {
            val response = repo.claimTripsAndSync(tripIds)
            handleBulkResponse(response)
            repo.endCartSession()
        }
    }

    /**
     * Number of trips currently in the repository's cart, or zero when there are none.
     */
    private fun countTrips2(): Int  {
        return repo.getCartTrips()?.trips?.size.intOrZero()
    }

    /**
     * The default argument is evaluated at each call, so it reflects the cart at that moment; null
     * ids leave the repository untouched.
     */
    fun dropTripIds(tripIdsToRemove: Set<Int>? = collectTripIds()) {
        val ids = tripIdsToRemove ?:return
        repo.updateCartRides(tripIds = ids)
    }

    /**
     * ownsBusy records whether this call set the busy flag, so it clears the flag only then and
     * leaves a flag set by removeRideFromCart or the base class alone.
     */
    private fun syncCartAndRefreshUi() {
        viewModelScope.launch {
            val ownsBusy = mutableBusy.value != true
            if (ownsBusy) mutableBusy.value = true
            // Failures are swallowed so that a busy flag set here is always reset.
            kotlin.runCatching {
                repo.syncInCartRidesToCache()
                refreshCart()
                repo.notifyCartChanged()
            }
            if (ownsBusy) mutableBusy.value = false
        }
    }

    /**
     * Plural claim-button text for the given ride count.
     */
    private fun buildClaimButtonText(rideCount: Int): String =
        repo.getPluralString(R.plurals.claim_num_rides, rideCount)
}
