/*
 * Holds the drop-off screen state for one trip. The trip is kept as a JSON string under "ui_model"
 * and the tab list under "tab_states" in the SavedStateHandle, so both can be restored after
 * process death. Every read of uiModel parses that JSON again, and saveTrip writes an updated copy
 * back, so later builders see the newest trip. Trip updates and tab changes feed LiveData that the
 * screen observes. onTabsChanged also mirrors finished riders into the shared per-trip cache in
 * TripStateManager, which buildPanelUiModel reads back.
 */
package com.teltanix.driver.rideFlow.dropOff.container

import trip.analytics.TripAnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.dropOff.mustBeMetDialog.MeetDropOffDialogFragment
import com.teltanix.driver.rideFlow.dropOff.mustBeMetDialog.MustBeMetMapper
import com.teltanix.driver.util.GsonConfig
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView
import com.teltanix.driver.view.riderTab.RiderTabItem
import app.config.AppKeys
import rider.dropoff.DropOffRiderScreenMapper
import app.extensions2.toJsonString
import kotlinx.coroutines.launch
import models.FragmentRequest
import app.repository.DranebexRepo
import app.driver.profile2.ResourceFormatter
import app.cyronix.RiderTabBuilder
import app.trip.TripStateManager
import app.trip.TripWaypoints
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.util.TaggedLogger
import app.viewmodel.ErrorHandlingViewModel

class DropOffRiderViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val panelMapper: RiderTabBuilder,
    private val pagerMapper: DropOffRiderScreenMapper,
    private val res: ResourceFormatter,
    private val dranebexRepo: DranebexRepo,
    val navAnalytics: TripAnalyticsTracker
) : ErrorHandlingViewModel(application) {

    private val mutableRiderCount = MutableLiveData<String>()
    val riderCount: LiveData<String> = mutableRiderCount
    private val mutableTripUpdated = MutableLiveData<Boolean>()
    val tripUpdated: LiveData<Boolean> = mutableTripUpdated
    private val mutableTabsComplete = MutableLiveData<Boolean>()
    val tabsComplete: LiveData<Boolean> = mutableTabsComplete

    init {
        // Computed once, at construction, so "ui_model" must already be in the handle or
        // requireNotNull throws here.
        mutableRiderCount.value = buildRiderCountText()

        // failures are only logged
        viewModelScope.launch(viewModelScope.coroutineContext) {
            runCatching {
                // runCatching stops at the first exception, so if the login check throws,
                // overrideAssistant is skipped.
                dranebexRepo.verifyDranebexLogin()
                dranebexRepo.overrideAssistant(AppKeys.ObjectIds.getFormId())
            }.onFailure {
                TaggedLogger.logError("launchCatching() coroutine failed.")
            }
        }
    }

    /**
     * Parsed fresh on every access, so no cached copy goes stale after saveTrip. A missing key
     * throws IllegalArgumentException with the message below.
     */
    private val uiModel: DropOffRiderActivity.UiSetUpModel
        get() {
            return GsonConfig.instance.gson.fromJson(
                requireNotNull(handle.get<String>("ui_model")) {
                    "DropOffRiderActivity.UiSetUpModel is required"
                }.also { handle["ui_model"] = it },
                object : TypeToken<DropOffRiderActivity.UiSetUpModel>() {}.type
            )
        }

    /**
     * Null until onTabsChanged stores a list, unless the restored handle already held one.
     */
    private val tabStates: List<RiderTabItem>?
        get() {
            return handle.get("tab_states")
        }

    private fun buildRiderCountText(): String {
        // For example, 3 current passengers select the plural form of drop_off_num_riders for
        // quantity 3.
        val numOfRiders = TripWaypoints.currentPassengers(uiModel.trip).size
        return res.getPluralString(R.plurals.drop_off_num_riders, numOfRiders)
    }

    private fun saveTrip(trip: Trip) {
        // Replaces only the trip and keeps every other field of the stored model.
        handle["ui_model"] = uiModel.copy(trip = trip).toJsonString()
    }

    fun onTripUpdated(trip: Trip, senderId: Int?) {
        // Updates without a state, or for a different trip id, are dropped.
        val state = trip.state ?: return
        if (trip.id != uiModel.trip.id) return

        if (state == TripState.CANCELED || state == TripState.COMPLETE) {
            // mutableDismissed is inherited from ErrorHandlingViewModel; a canceled or completed
            // trip closes the screen instead of saving the trip.
            mutableDismissed.value = true
        } else {
            saveTrip(trip)
            mutableTripUpdated.value = true
            // Resetting to null right after true makes this a one-shot signal: an observer that
            // subscribes later gets null, not a replayed true.
            mutableTripUpdated.value = null
        }
    }

    fun buildPanelUiModel(): CyroNixPanelView.UiSetUpModel {
        val model = uiModel
        // A trip without a uuid throws NullPointerException here.
        val uuid = model.trip.uuid!!
        return panelMapper.buildUiSetUpModel(
            RiderTabBuilder.ModelInput(
                trip = model.trip,
                overrideTabItems = tabStates,
                droppedOffRiderUuids = TripStateManager.tripCacheFor(uuid).droppedOffRiderUuids
            )
        )
    }

    fun findSelectedTabIndex(): Int {
        val index = tabStates?.indexOfFirst { it.selected }
        // -1 means no tab is marked selected, and null means no tab states are saved yet; both
        // fall back to the first tab.
        if (index == -1 || index == null) return 0
        return index
    }

    fun onTabsChanged(tabs: List<RiderTabItem>) {
        handle["tab_states"] = tabs
        val cache = TripStateManager.tripCacheFor(uiModel.trip.uuid!!)
        // Completed tabs add their uuid to the shared cache and uncompleted tabs remove it, so
        // unmarking a rider undoes the drop-off record.
        tabs.forEach { item ->
            if (item.completed) {
                cache.droppedOffRiderUuids.add(item.uuid)
            } else {
                cache.droppedOffRiderUuids.remove(item.uuid)
            }
        }
        // Only ever sets true. all() is true for an empty list, so passing no tabs also signals
        // completion.
        if (tabs.all { it.completed }) mutableTabsComplete.value = true
    }

    fun buildMustBeMetModel(): MeetDropOffDialogFragment.UiModel? {
        // Returns null when no current passenger must be met, or none has a first name.
        return MustBeMetMapper().toUiModel(uiModel.trip)
    }

    fun buildPages(): Array<FragmentRequest> {
        return pagerMapper.buildScreens(
            DropOffRiderScreenMapper.TripDataModel(uiModel.trip)
        )
    }

}
