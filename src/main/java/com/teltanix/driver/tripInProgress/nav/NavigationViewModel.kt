/*
 * Holds the navigation screen's state for one trip destination. The destination and the arrival
 * flag are read from SavedStateHandle and written back, so both survive recreation. The audio
 * setting lives in a companion variable shared by every instance; it is resolved against the
 * repository default and published through LiveData. The class also builds non-cancelable dialog
 * models from repository strings and sends error reports to the tracker tagged with the trip id.
 * Main-looper callbacks are dropped when the model is cleared.
 */
package com.teltanix.driver.tripInProgress.nav

import trip.analytics2.TripEventTracker
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.R
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.tripInProgress.nav.model.RideChangedAction
import com.teltanix.driver.tripInProgress.nav.model.TermsAction
import navigation.eta.RemainingEta as EtaData
import repository.NavigationRepository
import app.audio.settings.AudioSetting
import app.audio.settings.resolveAudioSetting
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonType
import us.cylevik.common.dialogCommon2.GenericDialogFragment.DialogModel
import app.viewmodel.ErrorHandlingViewModel

class NavigationViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: NavigationRepository,
    val nAnalytics: TripEventTracker,
) : ErrorHandlingViewModel(application) {

    /**
     * Bound to the main thread; every pending callback and message is removed in onCleared, so
     * none runs after the model is gone.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Evaluated during construction, so a missing "destination" entry makes creating the model
     * fail with an IllegalArgumentException carrying this message.
     */
    val destination: NavigationActivity.Destination =
        requireNotNull(handle.get<NavigationActivity.Destination>("destination")) {
            "Must include NavigationActivity.Destination."
        }

    /**
     * Restored from saved state and false when absent, so an arrival recorded before process death
     * is still seen by isArrived.
     */
    private var arrivedAtDestination: Boolean = handle[DESTINATION_ARRIVAL_KEY] ?: false

    private val destinationMutable = MutableLiveData<NavigationActivity.Destination>()
    val destinationData: LiveData<NavigationActivity.Destination> = destinationMutable

    private val audioStateMutable = MutableLiveData<AudioSetting>()
    val audioStateData: LiveData<AudioSetting> = audioStateMutable

    private val etaMutable = MutableLiveData<EtaData>()
    private val eta: LiveData<EtaData> = etaMutable

    var offRoute = false

    init {
        destinationMutable.value = destination
        // Writes the destination back under the same key so it stays in saved state for later
        // recreation.
        handle["destination"] = destination
    }

    fun buildTermsDeclinedDialog(): DialogModel {
        val title = repo.getString(R.string.nav_terms_declined_title)
        val message = repo.getString(R.string.nav_terms_declined_body)
        val buttons = listOf(
            ButtonConfig(
                text = repo.getString(R.string.ok),
                type = ButtonType.PRIMARY,
                clickKey = TermsAction.TRY_AGAIN,
            ),
            ButtonConfig(
                text = repo.getString(R.string.cancel),
                type = ButtonType.SECONDARY,
                clickKey = TermsAction.CANCEL,
            ),
        )
        // Cancelable is false, so the driver must pick one of the two keyed buttons; the caller
        // must listen for results under this exact request key.
        return DialogModel(
            title = title,
            body = message,
            buttons = buttons,
            cancelable = false,
            requestKey = "request_key_terms_declined",
        )
    }

    fun loadAudioState() {
        // Starts from the shared value, or the repository default if none is set, then stores the
        // resolved result back into the shared field before emitting it, so other instances read
        // the same setting.
        val current = getAudioState().resolveAudioSetting(repo.defaultAudioSetting())
        audioState = current
        audioStateMutable.value = current
    }

    /**
     * Falls back to the repository default whenever the shared setting is null, for example after
     * setSharedAudioState(null).
     */
    fun getAudioState() = audioState ?: repo.defaultAudioSetting()

    fun reportError(error: String) {
        nAnalytics.trackError(error, destination.tripId)
    }

    fun reportErrorCode(code: Int) {
        // The code is sent as its decimal text, so 3 is reported as "3" with the trip id.
        nAnalytics.trackError(code.toString(), destination.tripId)
    }

    fun isWithinArrivalRange(remainingMeters: Int): Boolean {
        // Inclusive bound: 600 remaining meters counts as in range, 601 does not.
        return remainingMeters <= ARRIVAL_RADIUS_METERS
    }

    fun isArrived(): Boolean {
        return arrivedAtDestination
    }

    fun ensureTermsAccepted() {
        // Each call made while terms are unaccepted tracks a view event and requests terms again.
        if (!repo.isTermsAccepted()) {
            nAnalytics.trackTripViewed()
            repo.requestTerms()
        }
    }

    fun buildRideChangedDialog(): DialogModel {
        val title = repo.getString(R.string.nav_ride_changed_title)
        val message = repo.getString(R.string.nav_ride_changed_body)
        val button = ButtonConfig(
            text = repo.getString(R.string.ok),
            type = ButtonType.PRIMARY,
            clickKey = RideChangedAction.EXIT_NAV,
        )
        // Its single OK button carries EXIT_NAV, and the dialog cannot be dismissed without
        // pressing it.
        return DialogModel(
            title = title,
            body = message,
            buttons = listOf(button),
            cancelable = false,
            requestKey = "request_key_ride_changed",
        )
    }

    fun setArrivedAtDestination(value: Boolean) {
        arrivedAtDestination = value
        // Keeps the field and saved state in step, so a recreated model restores the same arrival
        // flag.
        handle[DESTINATION_ARRIVAL_KEY] = value
    }

    fun nightModeOption(): NightModeOption = repo.nightModeOption()

    fun updatePreference(enabled: Boolean) {
        repo.updatePreference(enabled)
    }

    // Title for the navigation screen, depending on whether the destination is the pickup.
    fun navigationTitleRes(): Int =
        if (destination.pickUpWaypoint) R.string.navigate_to_pickup else R.string.navigate_to_dropoff

    override fun onCleared() {
        // A null token clears all callbacks and messages, before the superclass cleanup runs.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    companion object {
        private const val ARRIVAL_RADIUS_METERS = 600
        private const val DESTINATION_ARRIVAL_KEY = "arrived_at_destination"

        /**
         * Static for the process: it outlives any single model instance and is shared by all of
         * them.
         */
        private var audioState: AudioSetting? = null

        fun setSharedAudioState(state: AudioSetting?) {
            audioState = state
        }
    }
}
