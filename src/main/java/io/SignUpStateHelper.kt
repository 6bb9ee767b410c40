/*
 * Answers sign-up questions from a saved SignUpState's documents and clears stored sign-up data.
 * Each document check goes through hasDocumentsInStates, which needs every document to be in one
 * of the given states.
 */
package io

import android.content.Context
import com.teltanix.driver.signUp.state.DocumentState
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import app.signup.documents2.DocumentStatusCache

object SignUpStateHelper {
    fun hasApprovedOrInReviewDocs(savedState: SignUpState): Boolean =
        hasDocumentsInStates(savedState, DocumentState.APPROVED, DocumentState.IN_REVIEW)

    /**
     * True when documents are null or empty, or when all of them are NOT_UPLOADED. A mix of
     * NOT_UPLOADED with any other state gives false.
     */
    fun needsDocumentUpload(savedState: SignUpState): Boolean =
        savedState.documents.isNullOrEmpty() || hasDocumentsInStates(savedState, DocumentState.NOT_UPLOADED)

    /**
     * A null or empty list gives false. With states APPROVED and IN_REVIEW, a list of [APPROVED,
     * IN_REVIEW] gives true, but adding one NOT_UPLOADED document makes it false.
     */
    fun hasDocumentsInStates(savedState: SignUpState, vararg docStates: DocumentState) =
        savedState.documents?.let { docs ->
            docs.isNotEmpty() && docs.all { it.state in docStates }
        } ?: false

    fun resetSignUpData(context: Context) {
        AppLogger.logSignUp("SignUpStateUtil.resetAllSignUpData()")
        // Clears the cached document statuses along with the three stored preferences, so later
        // reads find no sign-up data.
        DocumentStatusCache.clear()
        AppPreferences.run {
            setSignUpState(null, context)
            setSignUpSession(null, context)
            setFountainApplicantId(null, context)
        }
    }

    fun shouldResumeFountainSession(state: SignUpState, fountainId: String?): Boolean {
        val allDocsPendingOrApproved = hasApprovedOrInReviewDocs(state)
        AppLogger.logSignUp(
            "shouldResumeFountainSession() - state.useDocumentUploadFlow = ${state.useDocumentUploadFlow}, " +
                    "fountainId = $fountainId, state.trainingStartedAt = ${state.trainingStartedAt}, " +
                    "allDocsPendingOrApproved = $allDocsPendingOrApproved"
        )
        // True when the upload flow is off and a fountain id exists, or when the upload flow is
        // on, training has started and every document is approved or in review.
        return (!state.useDocumentUploadFlow && fountainId != null) ||
                (state.trainingStartedAt != null && state.useDocumentUploadFlow && allDocsPendingOrApproved)
    }
}
