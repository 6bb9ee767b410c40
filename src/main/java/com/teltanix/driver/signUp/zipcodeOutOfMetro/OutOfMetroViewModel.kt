/*
 * Loads the metros near the searched point and exposes them as MapState values, along with a
 * loading flag. setUiModel stores the model and calls refreshUi, which posts Empty and fetches
 * nearby metros in viewModelScope. On success it stores the response and the original metro order,
 * posts OverviewLoaded and sends an analytics event; a thrown error becomes ModelLoaded with a
 * dialog model. selectPin reuses the stored response to redraw the map and lift the chosen metro
 * to the top. isBusy gates refreshUi, selectPin and the activity's row taps.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro

import app.analytics.events3.OutsideDrivingRangeEvent
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.driverApp
import com.teltanix.driver.signUp.zipcodeOutOfMetro.model.OutOfMetroUiModel
import com.teltanix.driver.signUp.zipcodeOutOfMetro.model.PinItem
import app.extensions2.moveElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import metro.MetroPinMapper
import metro.NearbyMetroService
import mapstate.MapState
import mapstate.MetroItem
import us.cylevik.client.response.driverSignUp.NearbyMetroResponse
import app.viewmodel.ErrorHandlingViewModel

class OutOfMetroViewModel(
    application: Application,
    private val repository: NearbyMetroService,
    private val mapper: MetroPinMapper
) : ErrorHandlingViewModel(application) {

    private val uiState = MutableLiveData<MapState>()
    fun getUiState(): LiveData<MapState> = uiState

    private val loading = MutableLiveData<Boolean>()
    fun getLoading(): LiveData<Boolean> = loading

    /**
     * Bound to the main looper, so the delayed reset in flashLoading sets LiveData on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var lastResponse: NearbyMetroResponse? = null
    /**
     * Set on each successful load, and selectPin always reorders from this original order, so
     * successive selections do not compound.
     */
    private lateinit var initialMetros: List<MetroItem>

    private var uiModel: OutOfMetroUiModel? = null
    fun getUiModel(): OutOfMetroUiModel? = uiModel

    fun setUiModel(uiModel: OutOfMetroUiModel?) {
        this.uiModel = uiModel
        // The !! throws if a null model is passed.
        refreshUi(uiModel!!)
    }

    private fun updateMetros(response: NearbyMetroResponse?, lat: Double, lng: Double) {
        val mapOverview = mapper.getMapOverview(lat, lng, response)
        val metros = mapper.toMetroItems(response?.metros)
        initialMetros = metros
        lastResponse = response
        uiState.value = MapState.OverviewLoaded(mapOverview, metros)
        publishMetroList(metros)
    }

    private fun publishMetroList(metros: List<MetroItem>) {
        val keys = metros.map {
            it.locationName
        }
        // Sends each metro's location name and the zipcode, or an empty string when there is none.
        driverApp.analytics.sendTrack(OutsideDrivingRangeEvent(
            mapOf(
                "metroList" to keys,
                "zipCode" to uiModel?.zipcode.orEmpty()
            )
        ))
    }

    private fun refreshUi(uiModel: OutOfMetroUiModel) {
        // Empty is posted before the launch, so a second call made during a fetch returns here.
        if (isBusy()) return
        uiState.value = MapState.Empty
        // Exceptions from the fetch or from updateMetros become an error dialog model instead of
        // crashing.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val model = createErrorDialog(throwable)
            uiState.value = MapState.ModelLoaded(model)
        }
        viewModelScope.launch(exceptionHandler) {
            val response = repository.fetchNearbyMetros(uiModel.searchLat, uiModel.searchLng)
            updateMetros(response, uiModel.searchLat, uiModel.searchLng)
        }
    }

    /**
     * True during a fetch (state Empty) and inside a flashLoading window.
     */
    override fun isBusy(): Boolean =
        super.isBusy() || uiState.value == MapState.Empty || loading.value == true

    fun selectPin(pin: PinItem) {
        if (isBusy()) return
        val lat = uiModel?.searchLat ?: return
        val lng = uiModel?.searchLng ?: return
        val metros = initialMetros
        val index = metros.indexOfFirst {
            it.locationName == pin.metro
        }
        // The selected metro is moved to the top of the list.
        val sortedMetros = if (index != -1) {
            metros.moveElement(index, 0)
        } else {
            metros.toList()
        }
        val mapOverview = mapper.getMapOverview(lat, lng, lastResponse, pin.metro)
        uiState.value = MapState.OverviewLoaded(mapOverview, sortedMetros, false)
    }

    fun flashLoading(millis: Long) {
        loading.value = true
        // With 2000 from the activity, the loading flag stays true, and isBusy stays true, for two
        // seconds.
        handler.postDelayed({ loading.value = false }, millis)
    }

    override fun onCleared() {
        // A null token removes every pending reset, so none runs after the view model is cleared.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

}
