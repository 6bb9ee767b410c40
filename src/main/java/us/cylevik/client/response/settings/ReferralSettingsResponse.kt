/*
 * Referral type, a VIP link, and sign-up and first-ride awards in cents.
 */
package us.cylevik.client.response.settings

class ReferralSettingsResponse(
    val type: ReferralType?,
    val vipLink: String?,
    val firstRideAwardCents: Int?,
    val signUpAwardCents: Int?
)
