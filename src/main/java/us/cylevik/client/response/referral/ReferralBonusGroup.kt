/*
 * Groups a list of referral bonus locations under one shared name.
 */
package us.cylevik.client.response.referral

class ReferralBonusGroup(
    val name: String,
    val locations: List<ReferralBonusLocation>,
)
