/*
 * Carries a required name and email for an email referral.
 */
package us.cylevik.client.response.referral

class SendEmailReferralRequest(
    val name: String,
    val email: String
)
