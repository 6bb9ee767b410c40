/*
 * Holds the state of the daily check flow, shared by the container activity and, through the
 * activity-scoped provider, by every step fragment. It builds the page list, keeps each check
 * type's status in the SavedStateHandle, and publishes the current page and title as the activity
 * reports page changes. When nothing has failed, proceed submits at once; otherwise it advances to
 * the feedback page, and submitFeedback submits from there. Submitting sends the request, then the
 * attestation, and then publishes the overall status as the result.
 */
package com.teltanix.driver.dailyCheck.container

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.covid.CovidCheckFragment
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import com.teltanix.driver.dailyCheck.reason.ReasonResponseFragment
import com.teltanix.driver.dailyCheck.vehicle.VehicleCheckFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.FragmentRequest
import app.driver.profile2.ResourceFormatter
import app.safetycheck.SafetyCheckRepository
import us.cylevik.client.request.safetyCheck.SafetyCheckRequest
import app.viewmodel.ErrorHandlingViewModel

class SafetyCheckContainerViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: SafetyCheckRepository,
    private val res: ResourceFormatter
) : ErrorHandlingViewModel(application) {

    /**
     * Pairs the page index with its spec, and step fragments compare the spec's fragmentClass with
     * their own class name to know the page is theirs.
     */
    private val _currentPage = MutableLiveData<Pair<Int, FragmentRequest>>()
    val currentPage: LiveData<Pair<Int, FragmentRequest>> = _currentPage

    private val _fragments = MutableLiveData<Array<FragmentRequest>>()
    val fragments: LiveData<Array<FragmentRequest>> = _fragments

    private val _showPager = MutableLiveData<Boolean>()
    val showPager: LiveData<Boolean> = _showPager

    private val _hidePager = MutableLiveData<Boolean>()
    val hidePager: LiveData<Boolean> = _hidePager

    private val _result = MutableLiveData<CheckStatus>()
    val result: LiveData<CheckStatus> = _result

    /**
     * Stays null until submitFeedback, so a flow with no failures sends null feedback for both
     * types.
     */
    private var feedbackMap: Map<SafetyCheckType, String>? = null
    private val responses: MutableMap<SafetyCheckType, CheckStatus>
    private val _title = MutableLiveData<String>()
    val title2: LiveData<String> = _title

    /**
     * -1 means no page has been selected yet, and the activity updates it on each page change.
     */
    var currentIndex = -1

    private val responseMapKey = "response_map_key"

    /**
     * A missing vehicle response counts as not passed, but a missing COVID response counts as
     * passed, which covers flows built without the health check page.
     */
    private fun buildRequest(): SafetyCheckRequest {
        return SafetyCheckRequest(
            responses[SafetyCheckType.VEHICLE] == CheckStatus.PASSED,
            feedbackMap?.get(SafetyCheckType.VEHICLE),
            responses[SafetyCheckType.COVID].let { it == null || it == CheckStatus.PASSED },
            feedbackMap?.get(SafetyCheckType.COVID)
        )
    }

    /**
     * With the health check required, the pages are COVID 0, vehicle 1 and reason 2; without it,
     * they are vehicle 0 and reason 1, so the reason page is always last.
     */
    private fun buildFragmentList(): Array<FragmentRequest> {
        var index = 0
        return mutableListOf<FragmentRequest>().also {
            if (repo.isHealthCheckRequired()) {
                it.add(createFragmentInfo(CovidCheckFragment::class.java.name, index++))
            }
            it.add(createFragmentInfo(VehicleCheckFragment::class.java.name, index++))
            it.add(createFragmentInfo(ReasonResponseFragment::class.java.name, index))
        }.toTypedArray()
    }

    private fun createFragmentInfo(fragmentClass: String, index: Int): FragmentRequest {
        return FragmentRequest(fragmentClass, extras = mapOf("index" to index))
            .clearUniqueId().withIndex(index)
    }

    private fun getTitleFor(index: Int, itemCount: Int): String {
        return if (index == itemCount - 1) {
            res.getString(R.string.daily_safety_check_info_title)
        } else {
            res.getString(R.string.daily_safety_check_title)
        }
    }

    private fun submitAnswers() {
        // If a repository call throws, the busy flag is cleared and an error dialog is posted;
        // _result stays unset, so the activity remains open.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            mutableBusy.value = false
            mutableDialog.value = createErrorDialog(throwable)
        }
        viewModelScope.launch(exceptionHandler) {
            mutableBusy.value = true
            repo.sendSafetyCheckRequest(buildRequest())
            // Only responses marked FAILED make the overall status FAILED, and types with no
            // response do not.
            val checkStatus = if (getFailedTypes().isEmpty()) CheckStatus.PASSED else CheckStatus.FAILED
            repo.submitAttestation(checkStatus)
            _result.value = checkStatus
        }
    }

    fun getFailedTypes(): List<SafetyCheckType> {
        return responses.filter { it.value == CheckStatus.FAILED }.map { it.key }
    }

    fun proceed() {
        val failedTypes = getFailedTypes()
        if (failedTypes.isEmpty()) {
            submitAnswers()
        } else {
            requestShowPager()
        }
    }

    fun submitFeedback(feedbackMap: Map<SafetyCheckType, String>) {
        this.feedbackMap = feedbackMap
        submitAnswers()
    }

    fun recordResponse(type: SafetyCheckType, response: CheckStatus) {
        // Recording a type again overwrites its earlier status, and the map is saved each time so
        // it survives state restoration.
        responses[type] = response
        saveResponses()
    }

    fun onPageChanged(index: Int, info: FragmentRequest, itemCount: Int) {
        _currentPage.value = Pair(index, info)
        _title.value = getTitleFor(index, itemCount)
    }

    private fun saveResponses() {
        handle.set(responseMapKey, responses)
    }

    fun requestHidePager() {
        _hidePager.value = true
    }

    fun requestShowPager() {
        _showPager.value = true
    }

    /**
     * Publishes the pages of the safety check flow.
     */
    fun loadFragments() {
        _fragments.value = buildFragmentList()
    }

    init {
        // Runs after responseMapKey is set because initialisers run in declaration order, and it
        // restores saved responses or starts with an empty map.
        responses = handle.get(responseMapKey) ?: mutableMapOf()
    }
}
