/*
 * Pairs a referral name with its bonus amount, stored in cents.
 */
package us.cylevik.client.response.referral

class PromotedReferral(
    val name: String,
    val referralBonusCents: Int,
)
