/*
 * Keeps the state for the drop-off screen. It reads a DropOffModel from saved state when it is
 * built, maps it once into a RiderCard and an action list, and publishes both through LiveData.
 * Toggling an action flips its confirmed flag and emits the item with its position through
 * selection. For riders flagged isMustBeMet, it starts a coroutine that fetches an assistant from
 * the repository, and failures there are only logged. It also sends an arrival-estimate event,
 * builds chat attributes and posts the help page model.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapter.BaseRecyclerAdapter
import app.adapter.IndexedItem
import app.config.AppKeys
import app.extensions.intOrZero
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.adapter.DropOffActionItemView
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.model.DropOffModel
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import dropoff.item.DropOffAction
import driver.dropoff.DropOffUiMapper
import driver.dropoff.SupportDataSource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import rider.RiderCard
import tracking.eta.ArrivalEstimateSender
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.web.WebViewActivity

class RiderDropOffViewModel @ViewModelInject constructor(
  application: Application,
  @Assisted handle: SavedStateHandle,
  mapper: DropOffUiMapper,
  repo: SupportDataSource,
  dAnalytics: ArrivalEstimateSender
) : ErrorHandlingViewModel(application) {
  companion object {
    const val DROP_OFF_MODEL = "drop_off_model"
  }

  private val repository = repo
  private val analytics: ArrivalEstimateSender = dAnalytics
  private val riderData = MutableLiveData<RiderCard>()
  val rider: LiveData<RiderCard> = riderData
  private val itemsData = MutableLiveData<List<DropOffAction>>()
  val items: LiveData<List<DropOffAction>> = itemsData
  private val selectionData = MutableLiveData<IndexedItem<DropOffAction>>()
  val selection: LiveData<IndexedItem<DropOffAction>> = selectionData
  /**
   * Throws at construction when the key is absent, so the screen cannot start without a model.
   */
  private val dropOffModel: DropOffModel = handle[DROP_OFF_MODEL]
    ?: throw IllegalArgumentException("RiderDropOffViewModel.DROP_OFF_MODEL must not be null")
  /**
   * Set from the model. The setter is private and the shown code never reassigns it.
   */
  var currentRider: SimpleRider = dropOffModel.rider
    private set

  init {
    // This block runs after the property initializers above, so dropOffModel is already set here.
    val model = mapper.toDropOffUiModel(dropOffModel)
    riderData.value = model
    itemsData.value = model.actionItems
    if (currentRider.isMustBeMet) {
      overrideAssistantId()
    }
  }

  private fun overrideAssistantId() {
    // The handler is registered under the CoroutineExceptionHandler key, so an exception in this
    // launch goes to its logging. The fetched result is not used.
    viewModelScope.launch(OverrideExceptionHandler(CoroutineExceptionHandler)) {
      repository.getDranebexAssistant(AppKeys.ObjectIds.getFormId())
    }
  }

  fun onItemToggled(listItem: BaseRecyclerAdapter<DropOffAction, DropOffActionItemView>.PositionedItem) {
    // Flips the flag on the item itself, for example false to true. The same item is then emitted
    // with its position, so the activity can replace that row.
    listItem.item.confirmed = !listItem.item.confirmed

    selectionData.value = IndexedItem(listItem.item, listItem.position)
  }

  fun trackDropOff() {
    val stop = dropOffModel.stopNumber
    val listingId = repository.getCurrentTrip()?.id.intOrZero()
    // A missing slug becomes an empty string.
    val tripSLug = repository.getCurrentTripSlug() ?: ""
    val userSlug = repository.getCurrentDriver()?.slug ?: ""
    val driverId = repository.getCurrentDriver()?.id.intOrZero()
    analytics.sendArrivalEstimate(
      stopNum = stop,
      tripId = listingId,
      tripSlug = tripSLug,
      driverSlug = userSlug,
      driverId = driverId,
      estimatedArrivalTime = dropOffModel.estimatedArrivesAt
    )
  }

  /**
   * The ride-in-progress value is always the fixed string "Yes". The trip slug falls back to an
   * empty string.
   */
  fun buildAnalyticsParams(): HashMap<String, Any> = hashMapOf(
    "rideInProgressStr" to "Yes",
    "trigSlugStr" to (repository.getCurrentTripSlug() ?: "")
  )

  fun showHelp() {
    // Posted through the base class's mutableWebViewUi. Leaving the page needs no confirmation,
    // and back navigation is allowed.
    mutableWebViewUi.value = WebViewActivity.UiModel(
      "https://help.driverapp.example/en_us/performing-a-ride-step-6-drive-to-the-dropoff-location-HkPlbrySc",
      getString2(R.string.dropping_off_a_rider),
      confirmExit = false,
      allowBackNavigation = true
    )
  }

  /**
   * Returns true for an empty list.
   */
  fun allItemsChecked(items: List<DropOffAction>) = items.all { it.confirmed }

  /**
   * Returns the repository's support availability, and the activity uses it to choose chat or the
   * support screen.
   */
  fun isRideInProgress() = repository.isSupportAvailable()

  // Failures while overriding the assistant are only logged.
  private class OverrideExceptionHandler(key: CoroutineExceptionHandler.Key) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      // Only the exception message is logged, and the coroutine ends without rethrowing.
      TaggedLogger.logError("Unable to override assistant ID. ${exception.message}")
    }
  }
}
