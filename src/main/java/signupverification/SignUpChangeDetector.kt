/*
 * Compares a server response with the locally held sign-up state and returns the sign-up steps
 * that differ, as a set kept in insertion order. The verify-phone and applicant variants run the
 * same checks on two response types. A null state gives an empty set.
 */
package signupverification

import com.teltanix.driver.signUp.state.DocumentState
import com.teltanix.driver.signUp.state.SignUpState
import signup.documents.state.DocUploadStep
import us.cylevik.client.response.VerifyPhoneNumberResponse
import us.cylevik.client.response.driverSignUp.ApplicantResponse

object SignUpChangeDetector {
  fun getChangedFieldsFromVerify(
          response: VerifyPhoneNumberResponse, state: SignUpState?, fountainId: String?
  ): Set<DocUploadStep> {

    if (state == null) {
      return emptySet()
    }

    val changedFields: MutableSet<DocUploadStep> = LinkedHashSet()

    // A null applicant id or upload flag in the response never counts as a change; only a present
    // value that differs is reported.
    if (fountainId != response.fountainApplicantId && response.fountainApplicantId != null) {
      changedFields.add(DocUploadStep.APPLICANT_ID)
    }
    if (state.useDocumentUploadFlow != response.inAppDocumentUpload && response.inAppDocumentUpload != null) {
      changedFields.add(DocUploadStep.DOC_UPLOAD_PERMISSION)
    }
    // Only whether a training start exists is compared, not the dates: a local start with no start
    // in the response adds TRAINING_DATE.
    if ((state.trainingStartedAt != null) != (response.trainingStartedAt != null)) {
      changedFields.add(DocUploadStep.TRAINING_DATE)
    }

    // Locally the documents count as finalized only when the list is non-empty and every document
    // is APPROVED or IN_REVIEW; for example, one APPROVED document next to one in any other state
    // gives false.
    val docsFinalized: Boolean = if (!state.documents.isNullOrEmpty()) {
      state.documents?.all {
        arrayOf(
                DocumentState.APPROVED,
                DocumentState.IN_REVIEW
        ).contains(it.state)
      } == true
    } else {
      false
    }

    if (docsFinalized != response.requiredDocumentsFinalized) {
      changedFields.add(DocUploadStep.DOCS_FINALIZED_STATE)
    }

    return changedFields
  }

  /**
   * Runs the same checks as getChangedFieldsFromVerify against an ApplicantResponse.
   */
  fun getChangedFieldsFromApplicant(
          response: ApplicantResponse, state: SignUpState?, fountainId: String?
  ): Set<DocUploadStep> {

    if (state == null) {
      return emptySet()
    }

    val changedFields: MutableSet<DocUploadStep> = LinkedHashSet()

    if (fountainId != response.fountainApplicantId && response.fountainApplicantId != null) {
      changedFields.add(DocUploadStep.APPLICANT_ID)
    }
    if (state.useDocumentUploadFlow != response.inAppDocumentUpload && response.inAppDocumentUpload != null) {
      changedFields.add(DocUploadStep.DOC_UPLOAD_PERMISSION)
    }
    if ((state.trainingStartedAt != null) != (response.trainingStartedAt != null)) {
      changedFields.add(DocUploadStep.TRAINING_DATE)
    }

    val docsFinalized: Boolean = if (!state.documents.isNullOrEmpty()) {
      state.documents?.all {
        arrayOf(
                DocumentState.APPROVED,
                DocumentState.IN_REVIEW
        ).contains(it.state)
      } == true
    } else {
      false
    }

    if (docsFinalized != response.requiredDocumentsFinalized) {
      changedFields.add(DocUploadStep.DOCS_FINALIZED_STATE)
    }

    return changedFields
  }
}
