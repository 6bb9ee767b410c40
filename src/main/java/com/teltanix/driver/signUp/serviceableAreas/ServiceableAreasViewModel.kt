/*
 * Holds the serviceable-areas map state: it requests nearby metros for one fixed coordinate, maps
 * the response to a map overview and publishes it through uiState. uiState is Empty while the
 * request runs, then becomes Overview, or Model carrying an error dialog. isBusy adds the Empty
 * state and a timed loading flag to the base busy check, so overlapping loads are skipped. The
 * flag's reset is posted to a main-thread handler, whose pending messages are cleared in
 * onCleared.
 */
package com.teltanix.driver.signUp.serviceableAreas

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.signUp.serviceableAreas.model.PinItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mapstate.MapState
import app.velvadex.NearbyMetroMapper
import app.velvadex.NearbyMetroRepository
import us.cylevik.client.response.driverSignUp.NearbyMetroResponse
import app.viewmodel.ErrorHandlingViewModel

class ServiceableAreasViewModel(
    application: Application,
    private val repo: NearbyMetroRepository,
    private val mapper: NearbyMetroMapper
) : ErrorHandlingViewModel(application) {

    /**
     * Written only by selectPin; the activity reads it when launching the out-of-service screen.
     */
    var selectedPin: PinItem? = null
        private set

    private val _uiState = MutableLiveData<MapState>()
    val uiState: LiveData<MapState> get() = _uiState

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Once a load has finished, uiState is Overview or Model and loading is false, so only
     * super.isBusy() can block a reload.
     */
    override fun isBusy(): Boolean =
        super.isBusy() ||
                _uiState.value == MapState.Empty ||
                _loadingState.value == true

    fun loadMetroAreas() {
        if (isBusy()) return

        _uiState.value = MapState.Empty
        // Any failure in the request replaces Empty with an error Model, which also stops isBusy
        // from blocking a later load.
        val handler = CoroutineExceptionHandler { _, t ->
            _uiState.value = MapState.Model(createErrorDialog(t))
        }
        // viewModelScope runs on the main dispatcher, so handleResponse can set LiveData values
        // directly.
        viewModelScope.launch(handler) {
            // Fixed reference point from which nearby metro areas are requested
            val response = repo.fetchNearbyMetros(44.967243, -103.771556)
            handleResponse(response)
        }
    }

    fun selectPin(pin: PinItem) {
        selectedPin = pin
    }

    /**
     * The delay is in milliseconds, and each call posts its own reset. With calls at 0 ms and 1000
     * ms, each using 2000, the flag clears at 2000 ms, not 3000 ms.
     */
    fun showLoadingFor(delay: Long) {
        _loadingState.value = true
        mainHandler.postDelayed({ _loadingState.value = false }, delay)
    }

    private fun handleResponse(response: NearbyMetroResponse) {
        val overview = mapper.toMapOverview(response)
        _uiState.value = MapState.Overview(overview)
    }

    override fun onCleared() {
        // Drops pending resets so none fires after the view model is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

}
