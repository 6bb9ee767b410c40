package signup.verifystate

import org.joda.time.DateTime

/**
 * Snapshot data representing the minimal applicant state needed for verification.
 * Used to trigger UI flow updates in sign-up based on changes in applicant data.
 *
 * @property fountainId ID of the applicant as known by Fountain
 * @property useDocumentUploadFlow Whether this applicant is enabled for in-app document uploads
 * @property trainingStartedAt Date and time when training has started (if applicable)
 * @property docsFinalized Whether all required documents have been finalized
 */
class ApplicantSnapshot(
    val fountainId: String?,
    val useDocumentUploadFlow: Boolean?,
    val trainingStartedAt: DateTime?,
    val docsFinalized: Boolean?,
)
