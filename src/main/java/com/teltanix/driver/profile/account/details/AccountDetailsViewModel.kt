/*
 * Holds the account model the details screen shows and decides where it comes from. At creation it
 * uses details saved under the account_details key if present. Otherwise it maps the cached driver
 * and then fetches fresh details from the repository. Fetches toggle the busy flag around the
 * request, and the activity can also ask for a reload from the cached driver after an email
 * change.
 */
package com.teltanix.driver.profile.account.details

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import accountdetails.AccountDetailsMapper
import accountdetails.AccountDetailsRepo
import app.driver.profile2.DriverHomeInfo
import app.profile.mapping.ProfileAccountModel
import app.profile.mapping.toAccountDetailsFromProfile
import documentsettings.DocumentSettingsTracker
import com.teltanix.driver.profile.account.details.model.AccountDetails
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.viewmodel.ErrorHandlingViewModel

internal class AccountDetailsViewModel @ViewModelInject constructor(
    application: Application,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val repository: AccountDetailsRepo,
    private val preferences: DriverHomeInfo,
    private val mapper: AccountDetailsMapper,
    val analytics: DocumentSettingsTracker
) : ErrorHandlingViewModel(application) {
    private val mutableDetails = MutableLiveData<ProfileAccountModel>()
    val detailsLiveData: LiveData<ProfileAccountModel> = mutableDetails

    init {
        loadInitialState()
    }

    fun refreshIfStale() {
        // A refresh runs only when the repository reports a pending email. Otherwise the current
        // rows are kept.
        if (!repository.hasNoPendingEmail()) {
            refreshAccountDetails()
        }
    }

    private fun loadInitialState() {
        val savedDetails = savedStateHandle.get<AccountDetails>(KEY_DETAILS)
        if (savedDetails == null) {
            // If the cached driver maps to null, the method returns here, so nothing is shown and
            // no fetch starts.
            mutableDetails.value = mapper.mapDriver(preferences.getDriver()) ?: return
            refreshAccountDetails()
        } else {
            mutableDetails.value = mapper.buildSections(savedDetails)
        }
    }

    fun reloadFromCache() {
        mutableDetails.value = mapper.mapDriver(preferences.getDriver()) ?: return
    }

    private fun refreshAccountDetails() {
        // A failed load only ends the busy state
        val errorHandler = CoroutineExceptionHandler { _, _ -> mutableBusy.value = false }
        viewModelScope.launch(errorHandler) {
            mutableBusy.value = true
            // A null result from the fetch or the conversion leaves the current rows in place.
            repository.retrieveAccountDetails()?.toAccountDetailsFromProfile()?.let {
                mutableDetails.value = mapper.buildSections(it)
            }
            mutableBusy.value = false
        }
    }

    companion object {
        /**
         * This matches the extra key the activity uses, so details passed in the intent become the
         * saved state read at init.
         */
        private const val KEY_DETAILS = "account_details"
    }
}
