package signup.verifystate

import app.signup.documents2.DocumentStatusCache
import com.teltanix.driver.signUp.state.DocumentState
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction
import mq.toDocument
import signup.documents.state.DocUploadStep
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse

/**
 * Use case for verifying and reconciling sign-up state changes.
 * Encapsulates the business logic for evaluating cloud data changes,
 * fetching updated documents, and determining required UI actions.
 *
 * @property repo Repository for data access operations
 */
class VerifyStateUseCase(
    private val repo: VerifyStateRepo,
    val analytics: SignUpAnalytics,
) {
    /**
     * Verifies and reconciles sign-up state changes based on detected changes in the applicant data.
     * Evaluates whether UI flow restart is needed based on the changes detected and determines
     * which document action is required.
     *
     * @param changes Set of detected changes between old and new applicant data
     * @param state Current sign-up state
     * @param response Latest applicant data from cloud
     * @param sourceUrl Current screen name for analytics
     * @return VerifyStateResult with updated state and required action
     */
    suspend fun verifyState(
        changes: Set<DocUploadStep>,
        state: SignUpState?,
        response: ApplicantSnapshot,
        sourceUrl: String,
    ): VerifyStateResult {
        // Create a working copy of state to apply mutations
        val workingState = state?.copy() ?: return VerifyStateResult(
        )

        // If no changes detected, return early with no action
        if (changes.isEmpty()) {
            // This check runs after the null-state return. Both paths give NONE and carry no
            // state.
            return VerifyStateResult(action = StateVerificationAction.NONE)
        }

        // Define approved document states; states that allow proceeding
        val approvedStates = setOf(DocumentState.APPROVED, DocumentState.IN_REVIEW)
        // This is set only for APPLICANT_ID and stays null in the result for every other change.
        var updatedFountainId: String? = null
        var updatedState: SignUpState? = null
        // This decides the result. Without a restart, NONE is returned together with any edits
        // to the working copy, such as a permission change whose documents all pass.
        var requiresFlowRestart = false
        var updateApplicantState = false
        var hasDocumentUploadPermissionChange = false

        // Process each detected change and apply corresponding updates
        changes.forEach { change ->
            when (change) {
                DocUploadStep.APPLICANT_ID -> {
                    // Fountain applicant ID changed - update state and trigger flow restart
                    updatedFountainId = response.fountainId
                    requiresFlowRestart = true
                    // APPLICANT_ID must come with a non-null fountainId. Otherwise the !! throws
                    // before any event is sent.
                    analytics.trackFountainIdChanged(
                        newId = response.fountainId!!,
                        sourceUrl = sourceUrl,
                    )
                }

                // This is the only change that writes state without forcing a restart by itself.
                // It still triggers the document refetch below, which may force one.
                // useDocumentUploadFlow must be non-null here.
                DocUploadStep.DOC_UPLOAD_PERMISSION -> {
                    // Document upload eligibility changed - update flag and track it
                    updatedState = updatedState ?: workingState
                    (updatedState ?: workingState).useDocumentUploadFlow =
                        response.useDocumentUploadFlow!!
                    hasDocumentUploadPermissionChange = true
                    analytics.trackDocumentUploadFlow(
                        useDocumentUploadFlow = response.useDocumentUploadFlow,
                        sourceUrl = sourceUrl,
                    )
                }

                // A null training date is copied into state as is, and it still forces a restart.
                DocUploadStep.TRAINING_DATE -> {
                    // Training start date set/changed - update training timestamp and restart flow
                    updatedState = updatedState ?: workingState
                    (updatedState ?: workingState).trainingStartedAt =
                        response.trainingStartedAt
                    requiresFlowRestart = true
                    updateApplicantState = true
                    analytics.trackTrainingStarted(
                        trainingStartedAt = response.trainingStartedAt,
                        sourceUrl = sourceUrl,
                    )
                }

                // No state field is written for this change. Its effect comes through the document
                // refetch below. docsFinalized must be non-null.
                DocUploadStep.DOCS_FINALIZED_STATE -> {
                    // All required documents finalized state changed - affects document flow
                    requiresFlowRestart = true
                    updateApplicantState = true
                    val docsFinalized = response.docsFinalized!!
                    analytics.trackDocsFinalized(
                        docsFinalized = docsFinalized,
                        sourceUrl = sourceUrl,
                    )
                }

                else -> {
                    // Other changes need no handling here
                }
            }
        }

        // Fetch and update document list if document flow or permission changed
        if (updateApplicantState || hasDocumentUploadPermissionChange) {
            updatedState = updatedState ?: workingState
            // Fetch latest uploaded document list from cloud
            val latestDocumentList = fetchUploadedDocuments()
            // Cache the fetched document list
            DocumentStatusCache.store(latestDocumentList)
            // Update working state with fetched documents
            (updatedState ?: workingState)?.documents =
                latestDocumentList?.uploadDocuments?.mapNotNull { it.toDocument() }
            val documentList = (updatedState ?: workingState)?.documents
            // If no valid documents exist or some are not approved/in-review, clear submitted summary
            if (documentList.isNullOrEmpty() ||
                documentList.any { it.state !in approvedStates } == true
            ) {
                (updatedState ?: workingState)?.submittedSummaryAt = null
                // This is how a permission-only change can still end in a restart.
                requiresFlowRestart = true
            }
        }

        // Determine return value based on whether flow restart is needed
        return if (requiresFlowRestart) {
            // Flow restart required - return updated state with restart action
            updatedState = (updatedState ?: workingState)
            // Clear confirmed doc flow flag to trigger re-confirmation
            (updatedState ?: workingState)?.confirmedDocFlow = false
            // The result carries the working copy even when only the applicant ID changed, and
            // confirmedDocFlow is false in it.
            VerifyStateResult(
                updatedState = updatedState,
                updatedFountainId = updatedFountainId,
                action = StateVerificationAction.FLOW_RESTART_NEEDED,
            )
        } else {
            // No flow restart - return with no action needed, keeping any state edits
            VerifyStateResult(
                updatedState = updatedState,
                action = StateVerificationAction.NONE,
            )
        }
    }

    /**
     * Fetches the list of documents uploaded by the applicant.
     * Delegates to repository for actual network request.
     *
     * @return [DocumentsResponse] containing uploaded documents; a failed fetch throws
     */
    private suspend fun fetchUploadedDocuments(): DocumentsResponse? =
        repo.getUploadedDocuments()
}
