/*
 * Decides where the document sign-up flow goes after the user taps next. openGatedFlow fetches the
 * applicant by phone number, records the in-app upload flag, compares the applicant with the
 * stored sign-up state and runs the state verification. verifyFlowAction then saves any updated id
 * or state and publishes one FlowStep through actionState for the fragment to act on. Failures
 * inside the coroutine become a dialog and clear the busy flag.
 */
package com.teltanix.driver.signUp.documents.documentOverview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.documents5.DocumentUploadActions
import app.extensions2.getUserMessage
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction
import extensions.getDriverApp
import flow.FlowStep
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resetdialog.DataResetViewModel
import signup.documents2.DocumentStepsRepo
import signup.verifystate.VerifyStateResult
import signup.verifystate.VerifyStateUseCase
import signup.verifystate.fromApplicantResponse
import signupverification.SignUpChangeDetector
import us.cylevik.client.response.driverSignUp.ApplicantResponse

class DocumentStepsViewModel(
    application: Application,
    private val repo: DocumentStepsRepo,
    private val dAnalytics: DocumentUploadActions,
    private val verifyStateUseCase: VerifyStateUseCase,
): DataResetViewModel(application) {

    private val mutableActionState = MutableLiveData<FlowStep>()
    internal val actionState: LiveData<FlowStep> = mutableActionState

    private fun verifyFlowAction(
        fountainApplicant: ApplicantResponse?,
        verifyStateResult: VerifyStateResult
    ) {
        // Updates are saved before the action is emitted, so an observer that reacts to the action
        // sees the new id and state.
        verifyStateResult.updatedFountainId?.let { fountainId -> repo.openDocument(fountainId) }
        verifyStateResult.updatedState?.let { newState -> repo.saveSignUpState(newState) }

        // A restart takes priority: FLOW_RESTART_NEEDED gives RESTART_FLOW even when
        // inAppDocumentUpload is true. A null applicant or a null flag gives
        // OPEN_FOUNTAIN_WEB_VIEW.
        mutableActionState.value = when {
            verifyStateResult.action == StateVerificationAction.FLOW_RESTART_NEEDED -> FlowStep.RESTART_FLOW
            fountainApplicant?.inAppDocumentUpload == true -> FlowStep.UPLOAD_DOCUMENTS
            else -> FlowStep.OPEN_FOUNTAIN_WEB_VIEW
        }

    }

    fun openGatedFlow(usApiPhoneNumber: String) {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            mutableDialog.value = createDialog(
                throwable.getUserMessage(getDriverApp())
            )
            mutableBusy.value = false
        }

        viewModelScope.launch(errorHandler) {

            mutableBusy.value = true

            val fountainApplicant = repo.getFountainApplicant(usApiPhoneNumber)
            // A null applicant or a null flag counts as false for analytics.
            val useInAppDocumentUpload = fountainApplicant?.inAppDocumentUpload ?: false

            dAnalytics.enableInAppDocumentUpload(useInAppDocumentUpload)

            // A null applicant throws here, and the exception handler turns the exception into an
            // error dialog.
            val changedFields = SignUpChangeDetector.getChangedFieldsFromApplicant(
                fountainApplicant!!,
                repo.getSignUpState(),
                repo.getDeviceId()
            )
            val verifyStateResult = verifyStateUseCase.verifyState(
                changedFields,
                repo.getSignUpState(),
                fountainApplicant.fromApplicantResponse(),
                sourceUrl = "fountain_applicants"
            )
            verifyFlowAction(fountainApplicant, verifyStateResult)

            // Busy is cleared here only on success; the handler clears it on failure.
            mutableBusy.value = false
        }
    }

    fun logFlowState() {
        val useDocumentUploadFlow = repo.isUsingDocumentUploadFlow()
        dAnalytics.disableInAppDocumentUpload(useDocumentUploadFlow)
    }
}
