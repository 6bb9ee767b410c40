/*
 * Runs the approved-removal form for one rider and submits it. The authorizer name, role choice,
 * reason choice and both "other" descriptions are written into the SavedStateHandle as the view
 * reports them, and each field has its own LiveData that is set to Valid on input or to an error
 * by validation. removeRider reads that saved state, pauses tracking, submits the removal and
 * shows a canceled or removed dialog based on the returned trip state. riderData must be assigned
 * before any method that reads it is called. Tracking paused on submit is resumed by the exception
 * handler or in onCleared.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsUtil
import app.extensions.intOrZero
import app.extensions2.capitalize
import app.form.FormValidator
import app.form.ReasonFormStateFactory
import app.removal.ApprovedRemovalRepository
import app.tracking.ViewedApprovedRemovalSummaryEvent
import app.tracking.TripRepository
import app.trip.state.TripStateManager
import app.ui.dialog.DialogModel
import app.validation.ValidationResult
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.selneRiaApproved.inputText.AuthorizerInputView
import com.teltanix.driver.tripInProgress.selneRiaApproved.inputText.ReasonInputView
import com.teltanix.driver.tripInProgress.selneRiaApproved.model.ApprovedRemovalUiModel
import extensions.getAnalytics
import extensions.getDriverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.data.TripState

class ApprovedRemovalViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repo: ApprovedRemovalRepository
) : ErrorHandlingViewModel(application) {

    /**
     * Must be assigned before the disclaimer, the input models, removeRider or either tracking
     * method runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var riderData: ApprovedRemovalUiModel
    /**
     * Stays null until a submission returns. After that it holds the returned trip state, which
     * may still be null, and isCanceled reads it.
     */
    private var tripState: TripState? = null
    private val dialogState = MutableLiveData<DialogModel>()

    /**
     * Each private/public pair follows the same pattern: the setters post Valid to clear a shown
     * error, and validation posts the failing result. Observers only get the read-only view.
     */
    private val authorizerNameResult = MutableLiveData<ValidationResult>()
    val authorizerNameResultView: LiveData<ValidationResult> = authorizerNameResult
    private val authorizerRoleIndexResult = MutableLiveData<ValidationResult>()
    val authorizerRoleIndexResultView: LiveData<ValidationResult> = authorizerRoleIndexResult
    private val authorizerRoleDescriptionResult = MutableLiveData<ValidationResult>()
    val authorizerRoleDescriptionResultView: LiveData<ValidationResult> = authorizerRoleDescriptionResult
    private val reasonIndexResult = MutableLiveData<ValidationResult>()
    val reasonIndexResultView: LiveData<ValidationResult> = reasonIndexResult
    private val reasonDescriptionResult = MutableLiveData<ValidationResult>()
    val reasonDescriptionResultView: LiveData<ValidationResult> = reasonDescriptionResult

    private val defaultStep = 1
    /**
     * Read once when the ViewModel is built, so both analytics events report the waypoint current
     * at construction.
     */
    private val waypointId = repo.currentWaypointId
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Adults (18 or older) get the standard text with the name once. Younger riders get the minor
     * text, which formats the name twice; for example, age 17 selects the minor string.
     */
    fun getDisclaimerText(age: Int = riderData.riderAge): String {
        val name = riderData.riderName
        return if (age >= 18) {
            repo.getString(R.string.approved_removal_disclaimer, name)
        } else {
            repo.getString(R.string.approved_removal_disclaimer_minor, name, name)
        }
    }

    fun createAuthorizerInputModel(): AuthorizerInputView.UiSetUpModel {
        val options = repo.getNoShowOptions()
        val authorizerRoles = options.authorizerRoles
        // Preselects the "other" role. With roles [manager, other] this is 1. It is null when
        // there is no "other" entry or the roles list is null, leaving no default.
        val defaultPosition = authorizerRoles?.indexOfFirst { it.key == "other" }?.takeIf { it != -1 }
        return AuthorizerInputView.UiSetUpModel(
            riderData.riderName,
            authorizerRoles?.map { it.text } ?: emptyList(),
            defaultPosition
        )
    }

    /**
     * The handle keys written here are the ones read back by validateAuthorizer and
     * ReasonFormStateFactory, so they must stay in sync.
     */
    fun setAuthorizerName(name: String) {
        handle["authorizer_name"] = name
        authorizerNameResult.value = ValidationResult.Valid
    }

    fun setAuthorizerRoleIndex(index: Int) {
        handle["authorizer_role_index"] = index
        authorizerRoleIndexResult.value = ValidationResult.Valid
        val options = repo.getNoShowOptions()
        // index must be a position inside authorizerRoles, because get throws for any other value.
        val item = options.authorizerRoles?.get(index)
        // A role other than "other" needs no description, so any stale description error is
        // cleared. A null roles list also lands here, because a null key is not "other".
        if (item?.key != "other") {
            authorizerRoleDescriptionResult.value = ValidationResult.Valid
        }
    }

    fun setAuthorizerRoleDescription(description: String) {
        handle["authorizer_role_description"] = description
        authorizerRoleDescriptionResult.value = ValidationResult.Valid
    }

    fun createReasonInputModel(): ReasonInputView.UiSetUpModel {
        val options = repo.getNoShowOptions()
        val reasonTypes = options.reasonTypes
        // Same defaulting as the authorizer roles: the index of the "other" reason, or null.
        val defaultPosition = reasonTypes?.indexOfFirst { it.key == "other" }?.takeIf { it != -1 }
        return ReasonInputView.UiSetUpModel(
            riderData.riderName,
            reasonTypes?.map { it.text } ?: emptyList(),
            defaultPosition
        )
    }

    fun setReasonIndex(index: Int) {
        handle["reason_index"] = index
        reasonIndexResult.value = ValidationResult.Valid
        val options = repo.getNoShowOptions()
        // As with roles, index must be inside reasonTypes for get to succeed.
        val item = options.reasonTypes?.get(index)
        if (item?.key != "other") {
            reasonDescriptionResult.value = ValidationResult.Valid
        }
    }

    fun setReasonDescription(description: String) {
        handle["reason_description"] = description
        reasonDescriptionResult.value = ValidationResult.Valid
    }

    /**
     * Short-circuits, so the reason fields are checked only once the authorizer passes. At most
     * one field shows an error per call.
     */
    fun isInputValid(): Boolean {
        return validateAuthorizer() && validateReason()
    }

    fun removeRider() {
        mutableBusy.value = true
        // Snapshots the saved form synchronously, so edits made while the request runs do not
        // change what is submitted.
        val state = ReasonFormStateFactory.createState(handle, repo.getNoShowOptions())
        // Failures inside this block go to ExceptionHandler. The lines after submitApprovedRemoval
        // then do not run, so tripState and dialogState stay unchanged.
        viewModelScope.launch(ExceptionHandler()) {
            repo.pauseTracking()
            val response = repo.submitApprovedRemoval(
                riderId = riderData.riderId,
                authorizerName = state.name,
                authorizerRole = state.role,
                reason = state.reason,
                authorizerKey = state.roleKey,
                reasonKey = state.reasonKey
            )
            // Busy is cleared only once a response arrives. It is set whether or not the response
            // or its trip is null.
            mutableBusy.value = false
            tripState = response?.trip?.state
            repo.onRemovalApproved(response?.trip)
            TripStateManager.clearStates()
            // Only a CANCELED trip gets the canceled dialog. A null response or trip falls through
            // to the removed dialog.
            if (response?.trip?.state == TripState.CANCELED) {
                dialogState.value = buildCanceledDialog()
            } else {
                dialogState.value = buildRemovedDialog()
            }
            repo.setTrackingDelay(8000L)
        }
        // Runs right after launching, not after the response, so the details event is sent even if
        // submission later fails.
        trackRemovalDetails()
    }

    fun isCanceled(): Boolean {
        return tripState == TripState.CANCELED
    }

    private fun validateAuthorizer(): Boolean {
        // A missing name is validated as an empty string. Checks run name, then role, then role
        // description, stopping at the first failure.
        var result = FormValidator.validateFirstName(handle["authorizer_name"] ?: "", getDriverApp())
        if (result !is ValidationResult.Valid) {
            authorizerNameResult.value = result
            return false
        }
        val selectedIndex = handle.get<Int>("authorizer_role_index")
        // getOrNull turns a missing or out-of-range index into a null option, which validateOption
        // then judges.
        val selectedOption = selectedIndex?.let { repo.getNoShowOptions().authorizerRoles?.getOrNull(it) }
        result = FormValidator.validateOption(selectedOption, getDriverApp())
        if (result !is ValidationResult.Valid) {
            authorizerRoleIndexResult.value = result
            return false
        }
        // Passes the chosen option along with the text, so the description can be checked against
        // the selected option.
        result = FormValidator.validateOtherInput(selectedOption, handle["authorizer_role_description"] ?: "", getDriverApp())
        if (result !is ValidationResult.Valid) {
            authorizerRoleDescriptionResult.value = result
            return false
        }
        return true
    }

    private fun validateReason(): Boolean {
        val selectedIndex = handle.get<Int>("reason_index")
        // Same null handling as the role: no saved index or an index past the end gives null.
        val selectedOption = selectedIndex?.let { repo.getNoShowOptions().reasonTypes?.getOrNull(it) }
        var result = FormValidator.validateOption(selectedOption, getDriverApp())
        if (result !is ValidationResult.Valid) {
            reasonIndexResult.value = result
            return false
        }
        result = FormValidator.validateOtherInput(selectedOption, handle["reason_description"] ?: "", getDriverApp())
        if (result !is ValidationResult.Valid) {
            reasonDescriptionResult.value = result
            return false
        }
        return true
    }

    private fun buildRemovedDialog(): DialogModel {
        // The name is capitalized for the header here and for the body of the canceled dialog.
        val riderName = riderData.riderName.capitalize()
        return DialogModel(
            headerText = repo.getString(R.string.rider_removed_title, riderName),
            iconRes = R.drawable.check_green_thin,
            bodyText = repo.getString(R.string.rider_removed_message),
            actionButtonText = repo.getString(R.string.rider_removed_button),
            cancelable = false
        )
    }

    private fun buildCanceledDialog(): DialogModel {
        val riderName = riderData.riderName.capitalize()
        return DialogModel(
            headerText = repo.getString(R.string.ride_canceled),
            iconRes = R.drawable.check_green_thin,
            bodyText = repo.getString(R.string.rider_removed_canceled_message, riderName),
            actionButtonText = repo.getString(R.string.ok),
            cancelable = false
        )
    }

    fun getDialogState(): LiveData<DialogModel> {
        return dialogState
    }

    /**
     * Resumes the tracking that removeRider paused, in case it was never resumed. Also drops
     * anything still queued on mainHandler before the ViewModel goes away.
     */
    override fun onCleared() {
        repo.resumeTracking()
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    fun trackRemovalSummary() {
        // tripID is repo.pendingRiderId and waypointId is the construction-time value, each passed
        // through intOrZero. Unlike the details event, this one carries no passengerUuid.
        val params = mapOf(
            "tripID" to intOrZero(repo.pendingRiderId),
            "waypointId" to intOrZero(waypointId),
            "passengerID" to riderData.riderId,
            "version" to AnalyticsUtil.getNavigationVersion()
        )
        getAnalytics().track(ViewedApprovedRemovalSummaryEvent(params))
    }

    private fun trackRemovalDetails() {
        val params = mapOf(
            "tripID" to intOrZero(repo.pendingRiderId),
            "waypointId" to intOrZero(waypointId),
            "passengerID" to riderData.riderId,
            "passengerUuid" to riderData.riderUuid,
            "version" to AnalyticsUtil.getNavigationVersion()
        )
        getAnalytics().track(TripRepository(params))
    }

    /**
     * Installed on the submission coroutine. It replaces the busy state with an error dialog and
     * resumes the tracking paused at the start of the launch.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableDialog.value = createErrorDialog(exception)
            mutableBusy.value = false
            repo.resumeTracking()
        }
    }
}
