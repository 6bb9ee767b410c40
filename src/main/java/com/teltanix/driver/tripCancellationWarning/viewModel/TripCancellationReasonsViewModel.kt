/*
 * Builds the list of reasons a driver can give for cancelling a trip and sends the unclaim request
 * for that trip. loadReasons publishes reasons from the driver settings, or a fixed default list
 * when the settings have none. setTripId must be called before unclaimTrip. unclaimTrip marks the
 * model busy, sends the chosen reason's key to the REST service and then posts a confirmation
 * dialog model; if the call throws, it clears busy and posts an error dialog instead.
 */
package com.teltanix.driver.tripCancellationWarning.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.rest.V1RestService
import app.resources.SettingsManager
import app.viewmodel.ErrorHandlingViewModel
import cancellation.CancellationReason
import com.teltanix.driver.R
import com.teltanix.driver.tripCancellationWarning.model.UnclaimedAction
import com.teltanix.driver.util.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.data.CancellationReasonRequest
import us.cylevik.client.response.settings.SettingsResponseDriver
import us.cylevik.common.dialogCommon2.GenericDialogFragment

class TripCancellationReasonsViewModel(application: Application) : ErrorHandlingViewModel(application) {

    /**
     * A null or -1 value makes unclaimTrip return without doing anything.
     */
    private var tripId: Int? = null

    private val reasonsData = MutableLiveData<List<CancellationReason>>()
    val reasons: LiveData<List<CancellationReason>> = reasonsData

    private val messageIdData = MutableLiveData<Int>()
    val messageId: LiveData<Int> = messageIdData

    fun setMessageId(messageId: Int) {
        messageIdData.value = messageId
    }

    fun setTripId(tripId: Int?) {
        this.tripId = tripId
    }

    fun getTripId(): Int? = tripId

    fun loadReasons() {
        reasonsData.value = reasonsOrDefaults()
    }

    private fun reasonsOrDefaults(): List<CancellationReason> {
        val driverReasons = reasonsFromSettings(SettingsManager.getInstance().driverSettings)
        // Settings that are missing or hold no reasons both arrive here as null, so either case
        // falls back to the defaults.
        return if (driverReasons.isNullOrEmpty()) {
            defaultReasons()
        } else {
            driverReasons
        }
    }

    fun reasonsFromSettings(settingsResponseDriver: SettingsResponseDriver?): List<CancellationReason>? {
        val reasons = settingsResponseDriver?.settings?.trips?.driverCancellationReasons

        if (reasons.isNullOrEmpty()) {
            return null
        }
        // CancellationReason takes the description first and the key second, the same order used
        // in defaultReasons.
        return reasons.map {
            // key and description fall back to empty strings
            val key = it.key ?: ""
            val value = it.description ?: ""
            CancellationReason(value, key)
        }
    }

    fun defaultReasons(): List<CancellationReason> {
        return listOf(
            CancellationReason("My availability changed", "availability_changed"),
            CancellationReason("Trip was changed to a time I’m not available", "trip_time_change_conflict"),
            CancellationReason("Car trouble", "car_trouble"),
            CancellationReason("Illness or personal emergency", "illness_emergency")
        )
    }


    fun unclaimTrip(reason: CancellationReason?) {

        // Calls made while isBusy() is true return early, so no second request is sent from here
        // until busy is cleared.
        if (isBusy()
            || tripId == null
            || tripId == -1
        ) {
            return
        } else if (reason == null) {
            // When no reason is picked, no request is sent and messageId is cleared to null.
            messageIdData.value = null
            return
        }

        mutableBusy.value = true
        // Catches any exception thrown inside the coroutine below, so busy is reset and an error
        // dialog is shown instead of a crash.
        var handler = CoroutineExceptionHandler { _, exception ->
            mutableBusy.value = false
            mutableDialog.value = createErrorDialog(exception)
        }
        viewModelScope.launch(handler) {
            V1RestService.getInstance()?.service?.unclaimTrip(
                tripId!!,
                CancellationReasonRequest(reason.key)
            )

            // This line and the lines after it run only if unclaimTrip returned without throwing.
            AppLogger.logTripUpdates("Driver unclaimed ride with ID $tripId with reason ${reason.reason}")
            mutableBusy.value = false

            // The OK button carries UnclaimedAction.OK as its click key, and whoever observes the
            // dialog model reacts to that key.
            mutableDialogModel.value = claimCanceledDialog()
        }
    }

    private fun claimCanceledDialog(): GenericDialogFragment.DialogModel {
        return GenericDialogFragment.DialogModel(
            title = getString2(R.string.claim_was_canceled),
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    text = getString2(R.string.ok),
                    type = GenericDialogFragment.ButtonType.PRIMARY,
                    clickKey = UnclaimedAction.OK
                )
            ),
            cancelable = true
        )
    }
}
