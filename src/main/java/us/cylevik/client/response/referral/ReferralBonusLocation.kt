/*
 * Names a location whose referral bonus, in cents, may be null.
 */
package us.cylevik.client.response.referral

class ReferralBonusLocation(
    val name: String,
    val referralBonusCents: Int?,
)
