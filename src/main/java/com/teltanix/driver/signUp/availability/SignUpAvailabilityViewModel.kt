/*
 * Holds the availability step's decision logic and its saved selection. A submitted selection that
 * includes school mornings or school afternoons is published as final. Any other selection becomes
 * a newline-joined message for a confirmation dialog, and both cases send an analytics event.
 * Every change is also stored as JSON in SavedStateHandle. On restore, that stored value is
 * preferred over the one passed in from the flow.
 */
package com.teltanix.driver.signUp.availability

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics.events3.AvailabilitySelection
import app.driver.profile2.ResourceFormatter
import app.extensions2.toJsonString
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.signUp.enums.SignUpAvailability
import extensions.getDriverApp
import mp.availabilityStringRes
import resetdialog.DataResetViewModel
import us.cylevik.client.gson.DefaultGsonHolder

class SignUpAvailabilityViewModel(
    application: Application,
    private val resDataSource: ResourceFormatter,
    private val savedStateHandle: SavedStateHandle
) : DataResetViewModel(application) {

    /**
     * Each stream has one job: final qualifying selection, dialog text, or selection to put back
     * on screen.
     */
    private val _selectedAvailability = MutableLiveData<List<SignUpAvailability>>()
    private val _dialogModel = MutableLiveData<String>()
    private val _restoredAvailability = MutableLiveData<List<SignUpAvailability>>()

    /**
     * Example: [SCHOOL_EVENINGS, WEEKENDS] has neither qualifying value, so the dialog gets two
     * lines; [SCHOOL_MORNINGS] is published directly. An empty list also goes to the dialog, with
     * empty text.
     */
    fun selectAvailability(selected: List<SignUpAvailability>) {
        if (selected.contains(SignUpAvailability.SCHOOL_MORNINGS) || selected.contains(SignUpAvailability.SCHOOL_AFTERNOONS)) {
            _selectedAvailability.value = selected
        } else {
            _dialogModel.value = buildAvailabilityMessage(selected)
        }
        trackAvailability(selected)
    }

    private fun trackAvailability(selected: List<SignUpAvailability>) {
        val availabilityScreen = selected.map {
            resDataSource.getString(
                it.availabilityStringRes()
            )
        }
        getDriverApp().analytics.sendScreen(AvailabilitySelection(mapOf("availabilityScreen" to availabilityScreen)))
    }

    /**
     * Saved state wins whenever the key holds JSON, even "[]", which restores an empty list
     * instead of the flow value.
     */
    fun restoreAvailability(flowVmSelectedAvailability: List<SignUpAvailability>?) {
        val restoredAvailability: List<SignUpAvailability>? =
            savedStateHandle.get<String>(SAVED_STATE_KEY)?.run {
                DefaultGsonHolder.gson.fromJson<List<SignUpAvailability>?>(
                    this,
                    object : TypeToken<List<SignUpAvailability>>() {}.type
                )
            } ?: flowVmSelectedAvailability
        restoredAvailability?.let { availability ->
            _restoredAvailability.value = availability
        }
    }

    fun saveAvailability(selectedAvailabilities: List<SignUpAvailability>) {
        // Stores a JSON string rather than the list itself, which restoreAvailability reads back
        // with Gson.
        savedStateHandle.set(SAVED_STATE_KEY, selectedAvailabilities.toJsonString())
    }

    /**
     * One line per option, in selection order, using the same strings the analytics event sends.
     */
    private fun buildAvailabilityMessage(selected: List<SignUpAvailability>) =
        selected.joinToString("\n") {
            resDataSource.getString(
                it.availabilityStringRes()
            )
        }

    val dialogModel: LiveData<String>
        get() {
            return _dialogModel
        }
    val selectedAvailability: LiveData<List<SignUpAvailability>>
        get() {
            return _selectedAvailability
        }
    val restoredAvailability: LiveData<List<SignUpAvailability>>
        get() {
            return _restoredAvailability
        }

    companion object {
        private const val SAVED_STATE_KEY = "saved_availability"
    }
}
