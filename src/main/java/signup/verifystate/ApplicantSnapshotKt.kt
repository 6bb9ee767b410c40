package signup.verifystate

import us.cylevik.client.response.VerifyPhoneNumberResponse
import us.cylevik.client.response.driverSignUp.ApplicantResponse

/**
 * Converts a [VerifyPhoneNumberResponse] to an [ApplicantSnapshot] for sign-up verification purposes.
 */
fun VerifyPhoneNumberResponse.fromVerifyPhoneNumberResponse(): ApplicantSnapshot =
    ApplicantSnapshot(
        fountainId = fountainApplicantId,
        useDocumentUploadFlow = inAppDocumentUpload,
        trainingStartedAt = trainingStartedAt,
        docsFinalized = requiredDocumentsFinalized,
    )

/**
 * Converts an [ApplicantResponse] to an [ApplicantSnapshot] for sign-up verification purposes.
 */
fun ApplicantResponse.fromApplicantResponse(): ApplicantSnapshot =
    ApplicantSnapshot(
        fountainId = fountainApplicantId,
        useDocumentUploadFlow = inAppDocumentUpload,
        trainingStartedAt = trainingStartedAt,
        docsFinalized = requiredDocumentsFinalized,
    )
