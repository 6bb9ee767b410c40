package com.teltanix.driver.profile.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.settings.AudioSetting
import app.extensions2.getUserMessage
import app.trip.TripIntents
import app.viewmodel.ErrorHandlingViewModel
import documentsettings.DocumentSettingsTracker
import extensions.getDriverApp
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.rideFlow.navContainer.NavFlowViewModel
import settings.SettingsRepo
import settings.mapping.NotificationSettings
import com.teltanix.driver.tripInProgress.nav.NavigationViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SettingsViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: SettingsRepo,
    val sAnalytics: DocumentSettingsTracker,
) : ErrorHandlingViewModel(application) {
    private val notificationSettingsMutable: MutableLiveData<NotificationSettings> =
        MutableLiveData()

    /**
     * this is a live field for notificationSettings
     */
    val notificationSettings: LiveData<NotificationSettings> get() = notificationSettingsMutable

    private val urgentRideMutable: MutableLiveData<Boolean> =
        MutableLiveData()

    /**
     * this is a live field for urgentRide
     */
    val urgentRide: LiveData<Boolean> get() = urgentRideMutable

    private val errorMessageMutable: MutableLiveData<String> = MutableLiveData()

    /**
     * this is a live field for error messages
     */
    val errorMessage: LiveData<String> get() = errorMessageMutable

    private val destroyedMutable: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * this is a destroyed session live field
     */
    val destroyed: LiveData<Boolean> get() = destroyedMutable

    private val notificationChannelMutable: MutableLiveData<String> = MutableLiveData()

    /**
     * this is a live field for notification channel
     */
    val notificationChannel: LiveData<String> get() = notificationChannelMutable

    private val nightModeSizeMutable: MutableLiveData<Int> = MutableLiveData()

    /**
     * this is a live field for night mode size
     */
    val nightModeSize: LiveData<Int> get() = nightModeSizeMutable

    /**
     * this is the state of the audio
     */
    val audioSetting: AudioSetting
        get() = repo.savedState

    /**
     * this is for the night mode option
     */
    val nightModeOption: NightModeOption
        get() = repo.nightMode

    private val audioSizeMutable: MutableLiveData<Int> = MutableLiveData()

    /**
     * this is a live field for audio size
     */
    val audioSize: LiveData<Int> get() = audioSizeMutable

    init {
        // The collector is cancelled when viewModelScope is cleared. Until it emits,
        // notificationSettings has no value.
        viewModelScope.launch {
            repo.urgentRideSettings.collect { notificationSettingsMutable.value = it }
        }
        // Reads the repo synchronously, so both sizes are set before any observer attaches.
        loadInitialValues()
    }

    private fun loadInitialValues() {
        audioSizeMutable.value = repo.savedState.size
        nightModeSizeMutable.value = repo.nightMode.size
    }

    /**
     * this is for setting the audio setting
     */
    fun onAudioSettingChanged(state: AudioSetting) {
        // Saved before the navigation caches are cleared, so a later rebuild reads the new
        // setting.
        repo.saveState(state)
        audioSizeMutable.value = state.size
        NavFlowViewModel.setRouteOverview(state)
        NavigationViewModel.setSharedAudioState(state)
        sAnalytics.trackAudioSetting(state)
    }

    /**
     * this is for destroying the session
     */
    fun destroySession() {
        mutableBusy.value = true
        viewModelScope.launch {
            // A failed fetch is ignored so destroyed and busy are always updated afterwards.
            runCatching<Unit> { repo.fetchStatus() }
            destroyedMutable.value = true
            mutableBusy.value = false
        }
    }

    /**
     * this function marks the session as destroyed in the saved state
     */
    fun markSessionDestroyed() {
        // Stored in SavedStateHandle so the flag outlives recreation of this view model.
        savedStateHandle[destroyedSessionKey] = true
    }

    /**
     * this function is use for identify that session is destroyed or not
     */
    fun isSessionDestroyed(): Boolean {
        // A missing key reads as null, which counts as not destroyed.
        return savedStateHandle.get<Boolean>(destroyedSessionKey) == true
    }

    /**
     * this function is responsible for setup the nightMode option
     * @param option it is NightModeOption
     */
    fun onNightModeSelected(option: NightModeOption) {
        repo.setNightMode(option)
        nightModeSizeMutable.value = option.size
        sAnalytics.trackDisplaySetting(option)
    }

    /**
     * this function is to set the in-app navigation option
     * @param enable it is Boolean
     */
    fun setInAppNavigation(enable: Boolean) {
        repo.insecurePrefs.setUseInAppNav(enable)
        sAnalytics.trackInAppNavigation(enable)
    }

    /**
     * this function tells whether ride UX v2 or in-app navigation is enabled
     */
    fun isRideUxEnabled(): Boolean {
        return TripIntents.isInRideUxV2Enabled() || TripIntents.isInAppNavEnabled()
    }

    /**
     * this function is responsible to update the urgent ride notification setting
     * @param value it is Boolean
     */
    fun urgentRideNotificationsEnabled(value: Boolean) {
        // When enabling while the channel needs the permission prompt, nothing is saved and no
        // analytics event is sent. Instead the channel name is emitted and the toggle is reset to off.
        if (value && repo.isChannelEnabledFor(repo.appPackageName)) {
            notificationChannelMutable.value = repo.appPackageName
            notificationSettingsMutable.value = NotificationSettings(false)
        } else {
            // Reached when disabling, or when enabling while the channel is enabled. On failure,
            // the handler re-emits the current unchanged value so observers redraw the toggle back
            // to its previous state.
            val errorHandler = CoroutineExceptionHandler { _, exception ->
                errorMessageMutable.value = exception.getUserMessage(getDriverApp())
                notificationSettingsMutable.value = notificationSettings.value
            }
            viewModelScope.launch(errorHandler) {
                repo.setUrgentRideNotificationState(NotificationSettings(value))
            }
            sAnalytics.trackToggleState(value)
        }
    }

    /**
     * this function is responsible to update the complete ride reminder setting
     */
    fun onCompleteRideReminderToggled(value: Boolean) {
        // Same pattern as the urgent ride toggle: a channel that needs the prompt only emits its
        // name and resets the toggle.
        if (value && repo.isChannelEnabledFor("COMPLETE_RIDE_REMINDER")) {
            notificationChannelMutable.value = "COMPLETE_RIDE_REMINDER"
            urgentRideMutable.value = false
        } else {
            repo.setNotificationsEnabled(value)
            sAnalytics.trackEnabledChange(value)
        }
    }

    /**
     * Initialized after init runs, so init and loadInitialValues must not read this key; it is
     * null until construction reaches this line.
     */
    private val destroyedSessionKey: String = "destroyed_session"
}
