/*
 * Supplies the vehicle list and progress state for the vehicles screen. loadVehicles picks the
 * source: a JSON list from saved state is mapped and shown directly; otherwise the driver's stored
 * vehicle is shown and fetchVehicles replaces it with the server's list. A main-thread Handler
 * drives showProgressBriefly, which shares the inherited busy flag with fetchVehicles. The
 * navigation methods push web-view models built from the repository's resources.
 */
package com.teltanix.driver.profile.vehicles

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.driver.profile2.DriverHomeInfo
import app.extensions2.toListOf
import app.vehicle.VehicleSelection
import app.viewmodel.ErrorHandlingViewModel
import app.webview.links.BoosterWebLinks
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import documentsettings.DocumentSettingsTracker
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.response.driverProfile.DriverVehicleResponse
import vehicles.VehicleListMapper
import vehicles.VehiclesRepository

@HiltViewModel
class VehiclesViewModel
@Inject
constructor(
  application: Application,
  savedStateHandle: SavedStateHandle,
  repo: VehiclesRepository,
  prefs: DriverHomeInfo,
  mapper: VehicleListMapper,
  pAnalytics: DocumentSettingsTracker
) : ErrorHandlingViewModel(application) {

  private val savedState = savedStateHandle
  private val vehicleRepo = repo
  private val prefs = prefs
  private val mapper = mapper
  private val pAnalytics = pAnalytics
  private val vehiclesMutable = MutableLiveData<List<VehicleSelection>>()
  val vehicles: LiveData<List<VehicleSelection>> = vehiclesMutable
  private val handler = Handler(Looper.getMainLooper())

  // Vehicles handed over by the launching screen as JSON, if any
  private val savedVehicles: List<DriverVehicleResponse>?
    get() {
      // Parsed again on every read. A missing key gives null, while malformed JSON throws from
      // Gson.
      return savedState.get<String>(KEY_VEHICLES)?.let { json ->
        GsonConfig.gson.fromJson(json, object : TypeToken<List<DriverVehicleResponse>>() {}.type)
      }
    }

  private fun fetchVehicles() {
    val exceptionHandler = RefreshExceptionHandler()
    viewModelScope.launch(exceptionHandler) {
      mutableBusy.value = true
      // A null result leaves the current list untouched, and busy still drops afterward. An
      // exception skips the last line, and RefreshExceptionHandler clears busy instead.
      vehicleRepo.getDriverVehicles()?.let { vehicles ->
        vehiclesMutable.value = mapper.toVehicleItems(vehicles)
      }
      mutableBusy.value = false
    }
  }

  private fun hideProgress() {
    mutableBusy.value = false
  }

  // Pending hides are cancelled first, so repeated calls restart the timer. With the default
  // duration, calls at 0 ms and 1500 ms keep busy on until 3500 ms.
  fun showProgressBriefly(durationMs: Long = 2_000L) {
    handler.removeCallbacksAndMessages(null)
    mutableBusy.value = true
    handler.postDelayed({ hideProgress() }, durationMs)
  }

  fun loadVehicles() {
    val vehicles = savedVehicles
    if (vehicles == null) {
      // Show the locally stored vehicle first, then refresh from the server
      mapper.toVehicleResponse(prefs.getDriver())?.let { driver ->
        val fromPrefs = driver.toListOf()
        // This one-item list is replaced once fetchVehicles gets non-null data.
        vehiclesMutable.value = mapper.toVehicleItems(fromPrefs)
      }
      fetchVehicles()
    } else {
      vehiclesMutable.value = mapper.toVehicleItems(vehicles)
    }
  }

  override fun onCleared() {
    // Drops any pending hide so no callback touches LiveData after the view model is cleared.
    handler.removeCallbacksAndMessages(null)
    super.onCleared()
  }

  // Only resets busy. Errors produce no dialog and leave the last shown list in place.
  private inner class RefreshExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      mutableBusy.value = false
    }
  }

  fun getAnalytics(): DocumentSettingsTracker {
    return pAnalytics
  }

  fun navigateToAddBooster() {
    mutableWebViewUi.value = BoosterWebLinks.getBoosterRequestModel(vehicleRepo.res)
  }

  fun navigateToChangeVehicle() {
    mutableWebViewUi.value = BoosterWebLinks.getVehicleChangeModel(vehicleRepo.res)
  }

  companion object {

    /**
     * Must equal the key used by VehiclesActivity.newIntent.
     */
    private const val KEY_VEHICLES = "api_vehicles"
  }
}
