/*
 * Turns cart timer broadcasts into LiveData for the UI. onCartEvent dispatches on the intent
 * string: it publishes a countdown once 30 seconds or less remain and sets a time-up flag at zero,
 * and it hands cart expiry to handleCartItemsExpired. Expiry removes the cached trip ids from the
 * cart through the repository, then clears the cache and resets the shared TimeUtil singleton. The
 * removal is guarded by TimeUtil's expiry-handled flag. Subclasses supply onTripSelected, which
 * onTripReceived calls only for trips the notification filter accepts.
 */
package app.cart

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.ClaimOverviewRepository
import app.extensions.intOrZero
import app.viewmodel.ErrorHandlingViewModel
import kotlinx.coroutines.launch
import marketplace.cache.MarketplaceCache
import models.DialogInfo
import models.TitleInfo
import rider.tags.TimeUtil
import ride.notify.RideNotificationFilter
import us.cylevik.client.data.Trip

abstract class CartViewModel(
  application: Application,
  private val repo: ClaimOverviewRepository
) : ErrorHandlingViewModel(application) {

  protected val contentState = MutableLiveData<TitleInfo>()
  private val countdownState = MutableLiveData<DialogInfo>()
  private val expiredState = MutableLiveData<Boolean>()
  private val timeUpState = MutableLiveData<Boolean>()
  protected val cartLoadingState = MutableLiveData<Boolean>()

  val expiredTrips: LiveData<Boolean>
    get() = expiredState

  val countdown: LiveData<DialogInfo>
    get() = countdownState

  val timeUp: LiveData<Boolean>
    get() = timeUpState

  val cartLoading: LiveData<Boolean>
    get() = cartLoadingState

  val content: LiveData<TitleInfo>
    get() = contentState

  abstract fun onTripSelected(trip: Trip)

  open fun onCartEvent(
    msRemaining: Long,
    intent: String
  ) {
    when (intent) {
      "TripInCartNotificationManager.intent.tick" -> {
        // A zero or negative remainder means time is up, and only the last 30000 ms produce a
        // countdown; for example, 12500 ms gives 12 seconds.
        if (msRemaining <= 0) {
          timeUpState.value = true
        } else if (msRemaining <= 30000L) {
          countdownState.value = formatCountdown(msRemaining)
        }
      }
      "TripInCartNotificationManager.intent.threshold_met" -> {
        // Threshold events never set time-up, even at zero remaining.
        if (msRemaining <= 30000L) {
          countdownState.value = formatCountdown(msRemaining)
        }
      }
      "TripInCartNotificationManager.intent.cart_items_expired" -> {
        handleCartItemsExpired()
      }
      "TripInCartNotificationManager.intent.cart_expired_network_handled" -> {
        onCartExpiredHandled()
      }
    }
  }

  /** Hook for when the cart expiry has been handled on the network side */
  open fun onCartExpiredHandled() {

  }

  fun clearCart() {
    repo.clearCache()
    // The busy flag set during removal is released here.
    mutableBusy.value = false
    TimeUtil.getInstance().reset()
  }

  fun countTrips() : Int {
    return repo.getCartTrips()?.trips?.size.intOrZero()
  }

  fun formatCountdown(msRemaining: Long): DialogInfo {
    // Integer division truncates, so 29999 ms becomes 29 seconds.
    val secondsLeft = msRemaining / 1000
    return DialogInfo(
      repo.formatDuration(secondsLeft),
      repo.formatSeconds(secondsLeft))
  }

  open fun handleCartItemsExpired() {
    // Time-up is raised on every expiry event, including ones the handled flag skips.
    timeUpState.value = true
    val tripIdsInCart = MarketplaceCache.getTripIds()

    if (!TimeUtil.getInstance().isExpiryHandled()) {
      // The flag is set before the removal starts, so a repeated expiry event while it is set does
      // not launch a second removal.
      TimeUtil.getInstance().markExpiryHandled()
      if (tripIdsInCart.isNullOrEmpty()) {
        clearCart()
      } else {
        mutableBusy.value = true
        // Errors from removal or disconnect are ignored, so the cache is cleared and busy released
        // either way.
        viewModelScope.launch {
          try {
            repo.removeTripsFromCart(tripIdsInCart)
            repo.disconnectSocket()
          } catch (e: Throwable) {}
          // Regardless of success, clear the cart.
          clearCart()
         }
      }
    }
    // This is set right away, before the launched removal finishes.
    expiredState.value = true
  }

  fun onTripReceived(
    trip: Trip,
    currentDriverId: Int?,
    senderId: Int
  ) {
    // Trips the filter rejects for this driver and sender are dropped without any UI change.
    if (!RideNotificationFilter.shouldNotify(currentDriverId, trip, senderId)) return
    onTripSelected(trip)
  }

}
