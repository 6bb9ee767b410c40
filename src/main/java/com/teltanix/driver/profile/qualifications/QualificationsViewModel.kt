/*
 * Holds the qualifications screen state as LiveData. Loading first tries the JSON list saved under
 * KEY_QUALIFICATIONS and otherwise fetches from the repository. Fetched results are mapped to
 * QualItem. While fetching it posts Idle, then Loading for no results, Loaded for a list, or Error
 * with a user-facing message when the fetch throws.
 */
package com.teltanix.driver.profile.qualifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions2.getUserMessage
import app.qualification.state.QualificationState
import app.viewmodel.ErrorHandlingViewModel
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.profile.qualifications.model.QualItem
import com.teltanix.driver.util.GsonConfig
import documentsettings.DocumentSettingsTracker
import extensions.driverApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import repository.QualificationsRepository

class QualificationsViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: QualificationsRepository,
    pAnalytics: DocumentSettingsTracker,
) : ErrorHandlingViewModel(application) {

    val analytics = pAnalytics

    private val mutableState = MutableLiveData<QualificationState>()

    val state: LiveData<QualificationState> = mutableState

    fun refreshQualifications() {
        // Any exception thrown by the fetch lands here and becomes an Error state carrying a
        // message for the user.
        val exceptionHandler = CoroutineExceptionHandler { _, ex -> mutableState.value = QualificationState.Error(ex.getUserMessage(driverApp)) }
        viewModelScope.launch(exceptionHandler) {
            mutableState.value = QualificationState.Idle
            val quals = repo.fetchQualifications()
            // Missing keys or names become empty strings, so every fetched entry produces an item.
            val uiQuals = quals?.map { QualItem(it.key ?: "", it.name ?: "") }
            // A null response and an empty list are treated alike.
            if (uiQuals.isNullOrEmpty()) {
                mutableState.value = QualificationState.Loading // there are no qualifications
            } else {
                mutableState.value = QualificationState.Loaded(uiQuals)
            }
        }
    }


    /**
     * Shows the qualifications saved under [KEY_QUALIFICATIONS] when there are any,
     * otherwise fetches them.
     */
    fun loadQualifications() {
        val cached = readSavedQualifications()
        // An empty saved list also triggers a fetch, as if nothing were saved.
        if (cached.isNullOrEmpty()) {
            refreshQualifications()
        } else {
            mutableState.value = QualificationState.Loaded(cached)
        }
    }

    private fun readSavedQualifications(): List<QualItem>? {
        val rawData = savedStateHandle.get<String>(KEY_QUALIFICATIONS) ?: return null
        // The TypeToken makes Gson build a list of QualItem rather than generic maps.
        return GsonConfig.gson.fromJson(rawData, object : TypeToken<List<QualItem>>() {}.type)
    }

    companion object {
        /**
         * Matches the extra name written by QualificationsActivity.createIntent.
         */
        const val KEY_QUALIFICATIONS = "driver_qualifications"
    }
}
