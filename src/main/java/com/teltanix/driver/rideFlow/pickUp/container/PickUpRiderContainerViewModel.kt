/*
 * Backs the pick-up screen that has one tab per rider on a trip. The trip lives in saved state as
 * a JSON string under "ui_model" and is re-parsed on every read, and updateTrip writes any change
 * back. Tab selection and completion live under "tab_states", which stay null until the screen
 * first calls onTabStatesChanged. Completed riders are mirrored into the shared TripStateManager
 * cache keyed by the trip uuid. The rider count label, the all-completed flag and a one-shot
 * trip-changed signal are exposed as LiveData.
 */
package com.teltanix.driver.rideFlow.pickUp.container

import trip.analytics.TripAnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.ConfirmPickUpSheetFragment
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.earlyPickUp.EarlyPickUpSheetFragment
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import com.teltanix.driver.util.GsonConfig
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView
import com.teltanix.driver.view.riderTab.RiderTabItem
import extensions.getDriverApp
import extensions.toJsonString
import app.assets.RiderHelper
import selneria.HelpWithPickUpMapper
import models.FragmentRequest
import org.joda.time.DateTime
import app.pickup.PickUpRiderNavigator
import belririo.PickUpSheetModelFactory
import app.driver.profile2.ResourceFormatter
import app.cyronix.RiderTabBuilder
import app.trip.TripStateManager
import app.trip.TripWaypoints
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import app.viewmodel.ErrorHandlingViewModel

class PickUpRiderContainerViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val panelMapper: RiderTabBuilder,
    private val pagerMapper: PickUpRiderNavigator,
    private val resourceProvider: ResourceFormatter,
    val navAnalytics: TripAnalyticsTracker
) : ErrorHandlingViewModel(application) {

  private val mutableNoneSelected = MutableLiveData<Boolean>()
  val noneSelected: LiveData<Boolean>
    get() = mutableNoneSelected

  private val mutableRiderCount = MutableLiveData<String>()
  val riderCount: LiveData<String>
    get() = mutableRiderCount

  private val mutableTripChanged = MutableLiveData<Boolean?>()
  val tripChanged: LiveData<Boolean?>
    get() = mutableTripChanged

  init {
    mutableRiderCount.value = buildRiderCountLabel()
  }

  fun buildPassengerItems(): Array<FragmentRequest> {
    return pagerMapper.buildPickUpArgs(PickUpRiderNavigator.PickUpTripInput(getUiSetUpModel().trip))
  }

  fun getSelectedTabIndex(): Int {
    // Both a missing tab list and a list with no selected tab fall back to 0; for example, null
    // becomes null, passes takeIf because null != -1, and ?: gives 0.
    return getTabStates()?.indexOfFirst { it.selected }.takeIf { it != -1 } ?: 0
  }

  fun getSelectedRiderUuid(): String? {
    // Returns null only when no tab states are saved; if states exist but none is selected, first
    // throws NoSuchElementException.
    return getTabStates()?.first { it.selected }?.uuid
  }

  fun onTabStatesChanged(tabs: List<RiderTabItem>) {
    savedStateHandle.set("tab_states", tabs)
    // The cache is shared through TripStateManager, so the picked-up uuids set here are what
    // buildRiderActionPanelModel later reads.
    val tripCache = TripStateManager.tripCacheFor(getUiSetUpModel().trip.uuid!!)
    tabs.forEach {
      if (it.completed) {
        tripCache.pickedUpRiderUuids.add(it.uuid)
      } else {
        tripCache.pickedUpRiderUuids.remove(it.uuid)
      }
    }
    // An empty list also counts as all completed, because all returns true for it; the flag is
    // only ever raised here, never reset to false.
    val isNoneSelected = tabs.all { it.completed }
    if (isNoneSelected) {
      mutableNoneSelected.value = true
    }
  }

  fun buildRiderActionPanelModel(): CyroNixPanelView.UiSetUpModel {
    val uiSetUpModel = getUiSetUpModel()
    val tripCache = TripStateManager.tripCacheFor(uiSetUpModel.trip.uuid!!)
    val input = RiderTabBuilder.ModelInput(uiSetUpModel.trip, getTabStates(), tripCache.pickedUpRiderUuids)
    return panelMapper.buildUiSetUpModel(input)
  }

  fun buildConfirmPickUpModel(riderUuid: String): ConfirmPickUpSheetFragment.UiModel {
    val trip = getUiSetUpModel().trip
    val driverApp = getDriverApp()
    return PickUpSheetModelFactory.buildConfirmPickUpSheet(riderUuid, trip, driverApp)
  }

  fun buildEarlyPickUpModel(riderUuid: String): EarlyPickUpSheetFragment.UiModel {
    val trip = getUiSetUpModel().trip
    val driverApp = getDriverApp()
    return PickUpSheetModelFactory.buildEarlyPickUpSheet(riderUuid, trip, driverApp)
  }

  /**
   * The flag is persisted so that isRiderRemoved still reports it after recreation. The trip is
   * refreshed first because both the count label and the tab pruning read the stored trip.
   */
  fun onRiderRemoved() {
    savedStateHandle.set("rider_removed", true)
    TripStateManager.activeTrip?.let(::updateTrip)
    mutableRiderCount.value = buildRiderCountLabel()
    updateTabStates()
  }

  /**
   * Updates for a trip with no state, or for any trip other than the stored one, are ignored.
   */
  fun onTripUpdated(trip: Trip, senderId: Int?) {
    val tripState = trip.state ?: return
    if (trip.id != getUiSetUpModel().trip.id) {
      return
    }
    when (tripState) {
      TripState.CANCELED,
      TripState.COMPLETE -> {
        mutableDismissed.value = true
      }
      else -> {
        updateTrip(trip)
        // Setting true and then null gives active observers the change once, while an observer
        // that attaches later only sees null and so does not replay it.
        mutableTripChanged.value = true
        mutableTripChanged.value = null
      }
    }
  }

  /**
   * now defaults to the current time; pass a fixed DateTime to evaluate another instant.
   */
  fun isWithinPickUpWindow(now: DateTime = DateTime()): Boolean {
    return PickUpSheetModelFactory.isEarlyPickUp(now, getUiSetUpModel().trip)
  }

  fun isRiderRemoved(): Boolean {
    return savedStateHandle.get<Boolean>("rider_removed") ?: false
  }

  fun buildHelpWithPickUpModel(riderUuid: String): HelpWithPickUpUiModel {
    return HelpWithPickUpMapper.build(HelpWithPickUpMapper.Input(riderUuid, getUiSetUpModel().trip))
  }

  private fun buildRiderCountLabel(): String {
    val uiSetUpModel = getUiSetUpModel()
    val numRiders = TripWaypoints.currentPassengers(uiSetUpModel.trip).size
    // The plural form is chosen from the number of current passengers; for example, 2 riders
    // selects the locale's plural form for 2.
    return resourceProvider.getPluralString(R.plurals.pick_up_num_riders, numRiders)
  }

  private fun getUiSetUpModel(): PickUpRiderActivity.UiSetUpModel {
    // Reading also writes the JSON back under the same key so it persists in saved state. Because
    // each call parses a fresh copy, edits to the result are lost unless they are saved through
    // updateTrip.
    return requireNotNull(savedStateHandle.get<String>("ui_model")) {
      "PickUpRiderActivity.UiSetUpModel is required"
    }.let { json ->
      savedStateHandle.set("ui_model", json)
      GsonConfig.instance.gson.fromJson<PickUpRiderActivity.UiSetUpModel>(json, UiSetUpModelTypeToken().type)!!
    }
  }

  private fun getTabStates(): List<RiderTabItem>? {
    return savedStateHandle.get<List<RiderTabItem>>("tab_states")
  }

  private fun updateTabStates() {
    // Drops tabs whose rider is no longer among the trip's passengers. For example, if tabs A
    // (selected), B and C lose A, the result is B and C, and B becomes selected so that one tab
    // stays selected.
    val riderIds = RiderHelper.getUniquePassengers(getUiSetUpModel().trip).mapNotNull { rider -> rider.uuid }.toSet()
    getTabStates()?.filter { tabItem -> riderIds.contains(tabItem.uuid) }?.let { states ->
      val isNoneSelected = states.isNotEmpty() && states.firstOrNull { item -> item.selected } == null
      if (isNoneSelected) {
        states.firstOrNull()?.selected = true
      }
      savedStateHandle.set("tab_states", states)
    }
  }

  /**
   * The trip is swapped into a copy of the model and stored again as a JSON string, so the next
   * getUiSetUpModel call parses the new trip.
   */
  private fun updateTrip(trip: Trip) {
    val uiSetUpModel = getUiSetUpModel().copy(trip = trip)
    savedStateHandle["ui_model"] = uiSetUpModel.toJsonString()
  }

  /**
   * Carries the full generic type to Gson so fromJson can build a
   * PickUpRiderActivity.UiSetUpModel.
   */
  private class UiSetUpModelTypeToken : TypeToken<PickUpRiderActivity.UiSetUpModel>()
}
