/*
 * Sign-up applicant state: an applicant id, whether documents upload in the app, Joda DateTime
 * timestamps for training start and summary submission, and two requirement flags.
 */
package us.cylevik.client.response.driverSignUp

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

class ApplicantResponse(
    val fountainApplicantId: String?,
    val inAppDocumentUpload: Boolean?,
    val trainingStartedAt: DateTime?,
    val submittedSummaryAt: DateTime?,
    val requiredDocumentsFinalized: Boolean?,
    val taxIdentifierNeeded: Boolean?
) : ClientObject()
