/*
 * Fetches zipcodes near a search point and publishes them as MapState for the activity.
 * loadUiModel stores the model and starts one fetch; while the fetch runs the state is Empty,
 * which also counts as busy. On success updateMap saves the response and the initial list, and
 * then an analytics event is sent; a failure becomes a ModelLoaded error dialog. selectPin depends
 * on a finished fetch, because it reorders the saved list and rebuilds the overview from the saved
 * response.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events3.WithinDrivingRange
import app.extensions2.moveElement
import app.map.MapState
import app.map.ZipcodeItemUiModel
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.signUp.zipcodeOutOfService.model.OutOfServiceUiModel
import com.teltanix.driver.signUp.zipcodeOutOfService.model.PinItem
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.getDriverApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.response.driverSignUp.NearbyZipcodeResponse
import zipcode.map.NearbyZipcodeMapper
import zipcode.map.NearbyZipcodeService

@HiltViewModel
class OutOfServiceViewModel @Inject constructor(
    application: Application,
    private val repo: NearbyZipcodeService,
    private val mapper: NearbyZipcodeMapper,
) : ErrorHandlingViewModel(application) {

    private var zipcodeResponse: NearbyZipcodeResponse? = null
    private lateinit var initialZipcodes: List<ZipcodeItemUiModel>

    /**
     * Treating Empty as busy blocks a second fetch and any list pick while loading.
     */
    override fun isBusy(): Boolean = super.isBusy() || uiState.value == MapState.Empty

    private val uiState = MutableLiveData<MapState>()
    fun getUiState(): LiveData<MapState> = uiState

    private var uiModel: OutOfServiceUiModel? = null

    fun loadUiModel(value: OutOfServiceUiModel?) {
        uiModel = value
        // A null model throws NullPointerException from the !! operator.
        retrieveNearbyZipcodes(value!!)
    }

    fun selectPin(pin: PinItem) {
        val searchLat = uiModel?.searchLat ?: return
        val searchLng = uiModel?.searchLng ?: return

        // If the pin's zipcode sits at index 2, moveElement(2, 0) is used to bring it to the
        // front; at -1 the original order is kept as a copy.
        val currentIndex = initialZipcodes.indexOfFirst { it.zipcode == pin.zipcode }
        val zipcodes = when (currentIndex) {
            -1 -> initialZipcodes.toMutableList()
            else -> initialZipcodes.moveElement(currentIndex, 0)
        }
        val overview = mapper.getMapOverview(searchLat, searchLng, zipcodeResponse, pin.zipcode)
        // Passes false for the camera flag, which the activity forwards to the map along with the
        // reordered list.
        uiState.value = MapState.OverviewState(overview, zipcodes, false)
    }

    private fun retrieveNearbyZipcodes(uiModel: OutOfServiceUiModel) {
        // Returns early while a fetch is pending.
        if (isBusy()) return
        uiState.value = MapState.Empty

        // Any exception thrown in the coroutine, whether from the fetch, the mapping or the
        // analytics call, is shown as an error dialog.
        val handler = CoroutineExceptionHandler { _, throwable ->
            uiState.value = MapState.ModelLoaded(createErrorDialog(throwable))
        }

        viewModelScope.launch(handler) {
            val response = repo.fetchNearbyZipcodes(
                uiModel.searchLat,
                uiModel.searchLng,
                uiModel.driverLat,
                uiModel.driverLng
            )
            updateMap(response, uiModel.searchLat, uiModel.searchLng)
            logZipcodeEvent(response)
        }
    }

    private fun updateMap(response: NearbyZipcodeResponse?, lat: Double, lng: Double) {
        val overview = mapper.getMapOverview(lat, lng, response)
        val zipcodes = mapper.toZipcodeItems(response?.zipcodes)
        // Both are kept for selectPin, which reorders this list and reuses the response.
        initialZipcodes = zipcodes
        zipcodeResponse = response
        uiState.value = MapState.OverviewState(overview, zipcodes)
    }

    private fun logZipcodeEvent(response: NearbyZipcodeResponse?) {
        // Entries with a null zipcode are dropped from the logged list.
        val zipcodes = response?.zipcodes?.mapNotNull { it.zipcode } ?: emptyList()
        val enteredZipcode = uiModel?.enteredZipCode ?: ""
        val params = mapOf("zipList" to zipcodes, "zipCode" to enteredZipcode)
        getDriverApp().analytics.sendTrack(WithinDrivingRange(params))
    }
}
