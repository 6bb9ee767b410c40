/*
 * Holds the result of verifying a phone number: status, carrier details, account and sign-up
 * state, and auth and refresh tokens with their expiry times. Every field is nullable, so callers
 * must check each one before use.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.VerificationStatus

class VerifyPhoneNumberResponse(
    val to: String?,
    val status: VerificationStatus?,
    val updatedAt: DateTime?,
    val carrierInfo: CarrierInfo?,
    val existingAccount: Boolean?,
    val completedAppSignUpAt: DateTime?,
    val fountainApplicantId: String?,
    val authToken: String?,
    val refreshToken: String?,
    val authExpiresAt: DateTime?,
    val refreshExpiresAt: DateTime?,
    val inAppDocumentUpload: Boolean?,
    val requiredDocumentsFinalized: Boolean?,
    val trainingStartedAt: DateTime?,
    val applicantDataReset: Boolean?,
) : ClientObject()
