/*
 * Builds the driver profile menu shown by the profile screen and keeps the last fetched profile
 * summary for other screens to read. The constructor emits a menu at once from the locally held
 * driver, with no summary yet. It then fetches the summary in the background and rebuilds the menu
 * from it. The busy flag is raised for the length of that fetch. The derived getters all read the
 * same cached summary, so they return null until a fetch succeeds.
 */
package com.teltanix.driver.profile.container

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import com.teltanix.driver.profile.qualifications.model.QualItem
import documentsettings.DocumentSettingsTracker
import app.profile.DriverProfileMenuBuilder
import app.profile.DriverProfileRepository
import kotlinx.coroutines.launch
import profile.ProfileMenu
import us.cylevik.client.data.Driver
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import us.cylevik.client.response.driverProfile.ProfileSummaryResponse
import app.viewmodel.ErrorHandlingViewModel

class DriverProfileViewModel(
    application: Application,
    private val repo: DriverProfileRepository,
    private val mapper: DriverProfileMenuBuilder,
    pAnalytics: DocumentSettingsTracker
) : ErrorHandlingViewModel(application) {

    val analytics: DocumentSettingsTracker = pAnalytics

    private val _state = MutableLiveData<ProfileMenu>()
    val state: LiveData<ProfileMenu> = _state
    private var summary: ProfileSummaryResponse? = null

    val documentSections: List<DocumentSectionResponse>? get() = summary?.documentSections

    val summaryResponse: ProfileSummaryResponse? get() = summary

    /**
     * Null until a summary is fetched; a qualification with a null key or name gets an empty
     * string in its place.
     */
    val qualItems: List<QualItem>?
        get() = summary
            ?.qualifications
            ?.map { QualItem(it.key ?: "", it.name ?: "") }

    init {
        // The summary is still null here, so the mapper builds the items with no summary and only
        // the driver's own fields fill the header.
        _state.value = buildUiState(repo.driver, summary)
        syncProfileSummary()
    }

    private fun buildUiState(
        driver: Driver?,
        summary: ProfileSummaryResponse?
    ): ProfileMenu {
        // The first activation date is preferred, with the creation date as the fallback,
        // formatted as full month name and year; if both are null the "since" line is null.
        val since = (driver?.firstActivatedAt ?: driver?.createdAt)
            ?.toString("MMMM y")?.let { repo.getString(R.string.driver_since, it) }
        val photo = driver?.profilePhotoUrls?.smallestAvailable
        val name = driver?.getFullName().orEmpty()
        val items = mapper.buildMenuItems(summary)
        return ProfileMenu(photo, name, since, items)
    }

    private fun syncProfileSummary() {
        mutableBusy.value = true
        viewModelScope.launch {
            try {
                // The field is assigned before the state is rebuilt because summaryResponse reads
                // it back.
                summary = repo.fetchProfileSummary()
                _state.value = buildUiState(repo.driver, summaryResponse)
            }catch (e: Throwable){
                // a failed sync keeps the current menu state
            }
            finally {
                // Runs on success and on failure, so the busy flag never stays raised after a
                // fetch ends.
                mutableBusy.value = false
            }
        }
    }
}
