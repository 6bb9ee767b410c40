/*
 * Result of sign-up: applicant id, in-app upload flag, per-document statuses, and auth and refresh
 * tokens with Joda DateTime expiries. Its first two fields match ApplicantResponse.
 */
package us.cylevik.client.response.driverSignUp

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse

class SignUpResponse(
    val fountainApplicantId: String?,
    val inAppDocumentUpload: Boolean?,
    val uploadDocuments: List<DocumentStatusResponse>?,
    val authToken: String?,
    val refreshToken: String?,
    val authExpiresAt: DateTime?,
    val refreshExpiresAt: DateTime?
) : ClientObject()
