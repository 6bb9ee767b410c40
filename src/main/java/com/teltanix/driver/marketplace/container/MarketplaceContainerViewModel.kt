/*
 * Holds the marketplace container screen's state as LiveData, plus plain Boolean flags that
 * callers poll and reset themselves. On construction it launches a coroutine that syncs, prunes
 * and restores cart rides through the repository, then re-applies the current tab if
 * restoreOrClearCart returns true. It also seeds the timer text from getCartId and geocodes the
 * stored address. After that, cart timer events drive the timer text and the cart tab flag, and
 * the UI pushes settings, titles and the tab selection in.
 */
package com.teltanix.driver.marketplace.container

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assets.LocationUtility
import app.assets.PermissionUtils
import com.teltanix.driver.R
import extensions.getDriverApp
import kotlinx.coroutines.launch
import lanneRo.SearchSettings
import models.TitleInfo
import marketplace.container.MarketplaceContainerRepo
import app.resources.SettingsManager
import app.extensions2.isBlankText
import rider.tags.TimeUtil
import app.viewmodel.ErrorHandlingViewModel

class MarketplaceContainerViewModel(
    application: Application,
    private val repository: MarketplaceContainerRepo
) : ErrorHandlingViewModel(application) {

    companion object {
        private const val TAB_CART = 2
    }

    private var ridesLoaded = false
    private var refreshPending = false
    /**
     * -1 means no tab has been chosen yet; selectTab() with no argument reuses this field, so an
     * early call evaluates isTabEnabled(-1).
     */
    private var selectedTab = -1
    private var dismissed: Boolean = false

    private val _settings = MutableLiveData<SearchSettings>()
    private val _titles = MutableLiveData<TitleInfo>()
    private val _loading = MutableLiveData<Boolean>()
    private val _timeText = MutableLiveData<String?>()
    private val _cartTabEnabled = MutableLiveData<Boolean>()
    private val _badgeCount = MutableLiveData<Int>()
    private val _bannerVisible = MutableLiveData<Boolean>()
    private val _dialogVisible = MutableLiveData<Boolean>()

    val driverId: String get() = SettingsManager.getInstance().getAppUrl().orEmpty()
    val isRefreshPending: Boolean get() = refreshPending
    val isRidesLoaded: Boolean get() = ridesLoaded
    val timeText: LiveData<String?> get() = _timeText
    val settings: LiveData<SearchSettings> get() = _settings
    val bannerVisible: LiveData<Boolean> get() = _bannerVisible
    val dialogVisible: LiveData<Boolean> get() = _dialogVisible
    val badgeCount: LiveData<Int> get() = _badgeCount
    val cartTabEnabled: LiveData<Boolean> get() = _cartTabEnabled
    val titles: LiveData<TitleInfo> get() = _titles
    val loading: LiveData<Boolean> get() = _loading
    val isDismissed: Boolean get() = dismissed

    init {
        viewModelScope.launch {
            // The three repository calls run in order; if one throws, the later ones are skipped
            // and runCatching discards the failure.
            runCatching {
                repository.syncInCartRidesToCache()
                repository.removeInCartRidesIfNecessary()
                if (repository.restoreOrClearCart()) selectTab()
            }
        }
        // A null result leaves the timer text unset rather than publishing null.
        repository.getCartId()?.let { _timeText.value = it }
        updateHomeAddressLatLng()
    }

    private fun updateHomeAddressLatLng() {
        val address = repository.getDriverName()
        // Geocoding is skipped when the address is blank or fine location permission is missing,
        // so saveLocation is never called in those cases.
        if (address.isBlankText()) return
        if (!PermissionUtils.hasPermissions(
                getDriverApp(),
                *arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) return

        viewModelScope.launch {
            val latLng = LocationUtility.getLatLngFromAddress(address, getDriverApp())
            repository.saveLocation(latLng)
        }
    }

    /**
     * Both flags are raised together but cleared by separate methods, so each consumer can reset
     * only the flag it handled.
     */
    fun requestRefresh() {
        ridesLoaded = true
        refreshPending = true
    }

    fun onCartTimerEvent(time: Long, action: String) {
        // Tick and threshold events publish formatted time; expiry and cancel events disable the
        // cart tab; any other action string changes nothing.
        when (action) {
            "TripInCartNotificationManager.intent.tick",
            "TripInCartNotificationManager.intent.threshold_met" ->
                _timeText.value = TimeUtil.formatCartTimer(time)

            "TripInCartNotificationManager.intent.cart_items_expired",
            "TripInCartNotificationManager.intent.timer_canceled" ->
                _cartTabEnabled.value = false
        }
    }

    fun updateSettings(settings: SearchSettings) {
        // Publishes settings.copy() rather than the caller's instance.
        _settings.value = settings.copy()
    }

    fun selectTab(index: Int = selectedTab) {
        // The flag is computed before the index is stored; for example, index 2 gives false, while
        // index 0 gives the remote config's isCartEnabled.
        _cartTabEnabled.value = isTabEnabled(index)
        selectedTab = index
    }

    fun setTitles(titles: TitleInfo) {
        _titles.value = titles
    }

    fun clearRefreshPending() {
        refreshPending = false
    }

    fun clearRidesLoaded() {
        ridesLoaded = false
    }

    fun showLoading() {
        _loading.value = true
    }

    fun showBadge() { _badgeCount.value = 2 }

    fun hideBadge() {
        _badgeCount.value = 0
    }

    fun showBanner() {
        _bannerVisible.value = true
    }
    fun showDialog() {
        _dialogVisible.value = true
    }

    fun requiresAppUpdate(): Boolean =
        SettingsManager.getInstance().appUpdateDetails?.requiresUpdate == true


    fun isTabEnabled(index: Int): Boolean =
        index != TAB_CART && TimeUtil.getRemoteConfig().isCartEnabled

    @StringRes
    fun getTabTitleRes(index: Int): Int = when (index) {
        0 -> R.string.single
        1 -> R.string.series
        // Indexes other than 0, 1 and TAB_CART fall through to -1.
        TAB_CART -> R.string.cart
        else -> -1
    }

    fun markDismissed() {
        dismissed = true
    }
}
