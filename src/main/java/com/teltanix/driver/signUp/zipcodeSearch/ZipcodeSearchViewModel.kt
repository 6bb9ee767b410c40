package com.teltanix.driver.signUp.zipcodeSearch

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions.doubleOrZero
import app.extensions2.getUserMessage
import app.signup2.SignUpRepository
import app.zipcode.ZipcodeSearchCriteria
import com.teltanix.driver.R
import com.teltanix.driver.signUp.zipcodeSearch.model.ZipcodeUiState
import com.teltanix.driver.signUp.zipcodeSearch.model.ZipcodeUiState.ConfirmZipcode
import com.teltanix.driver.signUp.zipcodeSearch.model.ZipcodeUiState.SearchForZipcode
import com.teltanix.driver.util.GsonConfig
import extensions.getDriverApp
import tracking.EventLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.MessageSpec
import resetdialog.DataResetViewModel
import us.cylevik.client.response.driverSignUp.FindZipcodeResponse
import us.cylevik.common.map.MapHelper
import us.cylevik.common.map.MapOverview
import melmeRen.NearbyZipcodeMapper
import melmeRen.ZipcodeConfirmHelper

/**
 * Runs zip code search and confirmation, and keeps enough in SavedStateHandle to rebuild the
 * confirm view after recreation.
 */
class ZipcodeSearchViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: ZipcodeConfirmHelper,
    val zsAnalytics: SignUpRepository,
) : DataResetViewModel(application) {

    private val _zipcodeFromLocation = MutableLiveData<String>()
    val zipcodeFromLocation: LiveData<String>
        get() = _zipcodeFromLocation
    private val _uiState = MediatorLiveData<ZipcodeUiState>()

    val uiState: LiveData<ZipcodeUiState>
        get() = _uiState

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _inServiceResult = MutableLiveData<ZipcodeSearchCriteria>()
    val inServiceResult: LiveData<ZipcodeSearchCriteria>
        get() = _inServiceResult

    private val _outOfServiceResult = MutableLiveData<ZipcodeSearchCriteria>()
    val outOfServiceResult: LiveData<ZipcodeSearchCriteria>
        get() = _outOfServiceResult

    private val maxDistanceMiles = 30 // Maximum distance to the nearest zip code.
    /**
     * Uses the main looper so the delayed busy reset writes LiveData on the main thread; onCleared
     * removes it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val cityKey = "city"
    private val stateKey = "state"
    private val zipcodeKey = "zipcode"
    private val mapOverviewKey = "mapOverview"
    private val uiStateNameKey = "uiStateName"

    /**
     * Constructor.
     */
    init {
        _uiState.value = SearchForZipcode
        // Observing itself makes each new value save its class name, which resetToSearch relies
        // on.
        _uiState.addSource(_uiState) { saveUiStateName() }
    }

    /**
     * Return city or null.
     */
    val savedCity: String?
        get() = savedStateHandle.get(cityKey)

    /**
     * Return state or null.
     */
    val savedState: String?
        get() = savedStateHandle.get(stateKey)

    /**
     * Call on back pressed.
     */
    fun onBackPressed() {
        when (_uiState.value) {
            is ConfirmZipcode -> zsAnalytics.sendDriverReady()
            SearchForZipcode -> zsAnalytics.sendDriverDeactivate()
            // With no state there is nothing to report.
            null -> {}
        }
    }

    /**
     * Call to clear the confirmed zip code and reset to the search view.
     */
    fun resetToSearch() {
        _uiState.value = SearchForZipcode // Will call saveUiStateName().
        zsAnalytics.sendPendingUpdate()
    }

    /**
     * On cleared.
     */
    override fun onCleared() {
        // Drops the pending busy reset so it cannot fire after the ViewModel is cleared.
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Restore the UI state after a configuration change.
     */
    fun restoreUiState() {
        // Nothing saved means a fresh start, and init has already set SearchForZipcode.
        val uiStateName = savedStateHandle.get<String>(uiStateNameKey) ?: return
        val searchForZipcode = SearchForZipcode::class.java.simpleName
        val confirmZipcode = ConfirmZipcode::class.java.simpleName

        // Names must match what saveUiStateName stores; an unknown name leaves the state
        // unchanged.
        when (uiStateName) {
            searchForZipcode -> _uiState.value = SearchForZipcode
            confirmZipcode -> restoreConfirmedZipcode()
        }
    }

    /**
     * Load the zip code for the given location.
     */
    fun loadZipcodeFromLocation(lat: Double?, lng: Double?) {
        val zipCode = repo.lookupPostalCode(lat, lng)

        if (zipCode != null) {
            _zipcodeFromLocation.value = zipCode
        } else {
            // No zip code for the location we were provided.
            mutableLoadingState.value = MessageSpec(R.string.please_try_again)
            // Busy is cleared only on failure here; a found zip code leaves it as it was.
            mutableBusy.value = false
        }
    }

    /**
     * Return true if not busy and, when searching, `zipcode` is 5 characters long.
     */
    fun canSubmitZipcode(zipcode: String, uiState: ZipcodeUiState? = _uiState.value): Boolean {
        // Example: " 9021 " trims to four characters, so it cannot be submitted while searching.
        return when (uiState) {
            // Without a state, submission is always allowed.
            null -> true
            is ConfirmZipcode -> !isBusy()
            else -> {
                // Must not be busy, and must have a 5 character zip code.
                !isBusy() && zipcode.trim().length == 5
            }
        }
    }

    /**
     * Submit the confirmed zipcode.
     */
    fun submitZipcode(zipcode: String, mobilePhoneNumber: String?) {
        // Set before launching so canSubmitZipcode rejects repeat taps during the lookup.
        mutableBusy.value = true

        // If the coroutine encounters an exception then display an error.
        val handler = CoroutineExceptionHandler { _, throwable ->
            _errorMessage.value = throwable.getUserMessage(getDriverApp())
            mutableBusy.value = false
        }

        // Look up the selected zip code using findZipcode().
        viewModelScope.launch(handler) {
            // The trimmed zip code is looked up, but analytics below receives the input as
            // entered.
            val response = repo.findZipcode(zipcode.trim())
            handleZipcodeResponse(response)
        }

        // Sent as soon as the request starts, whatever the lookup returns.
        zsAnalytics.submitContactInfo(zipcode, mobilePhoneNumber)
    }

    /**
     * Restore the backing data needed for the confirmed zip code view.
     * All data that is passed into the ConfirmZipCode view must be available for restoring here.
     */
    private fun restoreConfirmedZipcode() {
        // Retrieve all the data from saved state.
        val city = savedStateHandle.get<String>(cityKey) ?: return
        // Any missing key, or JSON that parses to null, returns early and keeps the current state.
        val state = savedStateHandle.get<String>(stateKey) ?: return
        val zipcode = savedStateHandle.get<String>(zipcodeKey) ?: return
        val title = repo.buildConfirmZipcodeText(city, state, zipcode)
        val mapOverviewJson = savedStateHandle.get<String>(mapOverviewKey) ?: return
        val overview = GsonConfig.gson.fromJson(mapOverviewJson, MapOverview::class.java) ?: return

        // Set the new UI state.
        _uiState.value = ConfirmZipcode(header = title, overview = overview)
    }

    /**
     * Save to state the backing data to restore the zip code confirm UI.
     * Save all data that is needed for restoring here.
     */
    private fun saveZipcodeState(city: String, state: String, zipcode: String, data: MapOverview) {
        savedStateHandle[cityKey] = city
        savedStateHandle[stateKey] = state
        savedStateHandle[zipcodeKey] = zipcode
        // MapOverview is stored as JSON text and read back with the same Gson instance.
        savedStateHandle[mapOverviewKey] = GsonConfig.gson.toJson(data)
    }

    /**
     * Save the name of the UI state so we know what to restore when we've navigated back to this VM.
     */
    private fun saveUiStateName() {
        val state = _uiState.value ?: return
        // Only the simple class name is saved, so renaming a state class breaks restoreUiState.
        val className = state.javaClass.simpleName
        savedStateHandle[uiStateNameKey] = className
    }

    /**
     * Handle zipcode response.
     */
    private suspend fun handleZipcodeResponse(response: FindZipcodeResponse?) {
        // A null response throws here, and the launch handler shows the error and clears busy.
        if (response!!.inServiceArea == true) {
            // Zipcode is in service, show confirmation screen
            handleZipcodeInService(response)
        } else {
            // Zipcode is out of service.
            handleZipcodeNotInService(response)
        }
    }

    /**
     * Handle zipcode that is in service area.
     */
    private suspend fun handleZipcodeInService(response: FindZipcodeResponse) {
        // Missing fields become empty strings and 0.0 coordinates rather than stopping the flow.
        val city = response.city ?: ""
        val state = response.state ?: ""
        val zipcode = response.zipcode ?: ""
        val lat = response.lat.doubleOrZero()
        val lon = response.lng.doubleOrZero()
        val title = repo.buildConfirmZipcodeText(city, state, zipcode)
        val nearby = repo.findNearbyZipcodes(searchLat = lat, searchLng = lon)
        val mapData = NearbyZipcodeMapper().toMapOverview(lat, lon, nearby)
        val overview = MapHelper.buildOverviewFromModel(mapData)

        _uiState.value = ConfirmZipcode(title, overview)
        // Busy clears right away here; the out-of-service path delays it.
        mutableBusy.value = false

        // Save data to state so we can restore the ConfirmZipcode view after configuration change.
        saveZipcodeState(city, state, zipcode, overview)

        // Log the applicant's zip code.
        EventLogger.logEvent(mapOf(
            "applicant_zipcode" to zipcode
        ))
    }

    /**
     * Handle zipcode that is out of service.
     */
    private suspend fun handleZipcodeNotInService(response: FindZipcodeResponse) {
        val lat = response.lat.doubleOrZero()
        val lng = response.lng.doubleOrZero()

        // Call findNearbyZipcodes for additional info for out of service message.
        val nearby = repo.findNearbyZipcodes(lat, lng, countLimit = 1)

        // Nearest zip code, if any.
        val first = nearby?.zipcodes?.firstOrNull()
        val enteredCity = response.city ?: ""
        val enteredState = response.state ?: ""
        val enteredZipCode = response.zipcode ?: ""
        // Example: a nearest zip code 12.5 miles away goes to inServiceResult and one 31 miles
        // away goes to outOfServiceResult. Exactly 30 counts as within range, and no nearby zip
        // code goes to outOfServiceResult.
        val distanceMiles = first?.distanceMiles.doubleOrZero()

        // Broadcast the event.
        if (first != null && distanceMiles <= maxDistanceMiles) {
            // The nearest zip code is within range.
            _inServiceResult.value = ZipcodeSearchCriteria(
                searchLat = lat,
                searchLng = lng,
                zipcode = enteredZipCode
            )
        } else {
            // Pass the entered city/state/zipcode for the out of service view.
            _outOfServiceResult.value = ZipcodeSearchCriteria(
                searchLat = lat,
                searchLng = lng,
                city = enteredCity,
                state = enteredState,
                zipcode = enteredZipCode
            )
        }

        // Buffer the end of the loading spinner after receiving an out of service area response.
        mainHandler.postDelayed({
            // Runs two seconds after posting unless onCleared removes it first.
            mutableBusy.value = false
        }, 2_000)
    }
}
