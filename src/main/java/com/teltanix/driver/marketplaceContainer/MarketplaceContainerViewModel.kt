/*
 * Backs a container screen with LiveData for settings, titles, prompt visibility, trip-cart timer
 * text, cart visibility, selected tab, progress and error. Construction starts the repository
 * loads of settings and titles in viewModelScope, restores any saved timer text, and may geocode
 * the stored home address. Trip-cart notification actions arrive through onTripCartEvent and
 * either reformat the countdown or hide the cart. The trip-timer, prompt and ready states are
 * plain flags that callers set and read; they are not observable.
 */
package com.teltanix.driver.marketplaceContainer

import android.Manifest
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ContextHelper
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel
import com.teltanix.driver.R
import config.RemoteConfig
import kotlinx.coroutines.launch
import marketplace2.MarketplaceRepository
import settings.DriverSettings
import time.TimeUtils
import titles.TitleSet
import util.GeocodeHelper
import util.PermissionChecker

class MarketplaceContainerViewModel(application: Application,
                                    private val repository: MarketplaceRepository) :
        BaseViewModel(application) {

    private val _settings = MutableLiveData<DriverSettings>()
    private val _titles = MutableLiveData<TitleSet>()
    private val _promptVisible = MutableLiveData<Boolean>()
    private val _timerText = MutableLiveData<String>()
    private val _cartVisible = MutableLiveData<Boolean>()
    private val _tabIndex = MutableLiveData<Int>()
    private val _showProgress = MutableLiveData<Boolean>()
    private val _showError = MutableLiveData<Boolean>()

    private var tripTimerActive = false
    private var promptShown = false
    private var ready = false

    /**
     * Mode 2 is the one mode isModeAllowed always rejects. currentMode stays -1 until
     * setCurrentMode runs, and its default argument reuses that value.
     */
    private val cartMode = 2
    private var currentMode = -1

    val currentDriverId: String
        get() = RemoteConfig.getConfig().currentDriverId

    fun activateTripInCart() {
        tripTimerActive = true
        promptShown = true
    }

    /**
     * Tick and threshold actions only reformat timeLeft into the timer text. Expiry and cancel
     * actions hide the cart and ignore timeLeft. Any other action string changes nothing.
     */
    fun onTripCartEvent(timeLeft: Long, action: String) {
        if ("TripInCartNotificationManager.intent.tick" == action || "TripInCartNotificationManager.intent.threshold_met" == action) {
            _timerText.value = TimeUtils.formatTimer(timeLeft)
        } else if ("TripInCartNotificationManager.intent.cart_items_expired" == action || "TripInCartNotificationManager.intent.timer_canceled" == action) {
            _cartVisible.value = false
        }
    }

    val isPromptShown: Boolean
        get() {
            return promptShown
        }

    fun getTripTimerActive(): Boolean {
        return tripTimerActive
    }

    val isReady: Boolean
        get() {
            return ready
        }

    val timerText: LiveData<String>
        get() {
            return _timerText
        }

    val settings: LiveData<DriverSettings>
        get() {
            return _settings
        }

    val showProgress: LiveData<Boolean>
        get() {
            return _showProgress
        }

    val showError: LiveData<Boolean>
        get() {
            return _showError
        }

    val tabIndex: LiveData<Int>
        get() {
            return _tabIndex
        }

    val cartVisible: LiveData<Boolean>
        get() {
            return _cartVisible
        }

    val titles: LiveData<TitleSet>
        get() {
            return _titles
        }

    val promptVisible: LiveData<Boolean>
        get() {
            return _promptVisible
        }

    fun displayProgress() {
        _showProgress.value = true
    }

    fun displayError() {
        _showError.value = true
    }

    val isUpdateRequired: Boolean
        get() {
            val details = RemoteConfig.getConfig().updateDetails
            // Missing update details, or a null requiresUpdate flag, both count as no update
            // required.
            return details?.requiresUpdate == true
        }

    init {
        viewModelScope.launch {
            // Any failure from these loads is swallowed, so no error LiveData is posted. The cart
            // mode is set only when the repository reports the cart available.
            try {
                repository.loadSettings()
                repository.loadTitles()
                if (repository.isCartAvailable()) {
                    setCurrentMode()
                }
            } catch (exceptionIgnored: Throwable) {
                // loading failures are ignored
            }
        }
        // The saved text is set synchronously during construction, so observers see it before the
        // first tick arrives.
        val savedTimer = repository.savedTimerText
        if (savedTimer != null) {
            _timerText.value = savedTimer
        }
        updateHomeAddressLatLng()
    }

    fun dismissPrompt() {
        promptShown = false
    }

    fun stopTripTimer() {
        tripTimerActive = false
    }

    fun updateSettings(settings: DriverSettings) {
        _settings.value = settings.copy()
    }

    fun selectCartTab() {
        // The tab indices here, 2 and 0, are the same numbers getModeTitleRes maps to cart and
        // single.
        _tabIndex.value = 2
    }

    fun selectSingleTab() {
        _tabIndex.value = 0
    }

    fun isModeAllowed(mode: Int): Boolean {
        // For example, mode 2 gives false whatever the config says, while mode 0 or 1 gives the
        // isCartEnabled flag from TimeUtils.getConfig().
        return mode != cartMode && TimeUtils.getConfig().isCartEnabled
    }

    fun markReady() {
        ready = true
    }

    private fun updateHomeAddressLatLng() {
        val address = repository.homeAddress
        // A blank address or a missing fine-location permission returns early, so no geocoding
        // happens. Otherwise the geocode result is handed to the repository from a coroutine.
        if (address.isBlank()) {
            return
        }
        if (!PermissionChecker.hasPermissions(ContextHelper.getApplication(this),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }
        viewModelScope.launch {
            repository.setHomeLatLng(GeocodeHelper.geocode(address,
                    ContextHelper.getApplication(this@MarketplaceContainerViewModel)))
        }
    }

    fun setCurrentMode(mode: Int = currentMode) {
        // Visibility is computed before the new mode is stored. For example, the call from init
        // passes -1 on first use, so the cart shows only if the cart is enabled in config.
        _cartVisible.value = isModeAllowed(mode)
        currentMode = mode
    }

    fun showPrompt() {
        _promptVisible.value = true
    }

    fun setTitles(titles: TitleSet) {
        _titles.value = titles
    }

    fun getModeTitleRes(mode: Int): Int {
        // Unknown modes yield -1, which is not a valid string resource id, so callers must check
        // before resolving it.
        return when (mode) {
            0 -> R.string.single
            1 -> R.string.series
            2 -> R.string.cart
            else -> -1
        }
    }
}
