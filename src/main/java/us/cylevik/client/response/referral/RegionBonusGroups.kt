/*
 * Bundles the header texts with an optional disclaimer, promoted referrals and bonus groups.
 */
package us.cylevik.client.response.referral

class RegionBonusGroups(
    val header: String,
    val subHeader: String,
    val groupHeader: String,
    val disclaimer: String?,
    val promotedReferrals: List<PromotedReferral>?,
    val groups: List<ReferralBonusGroup>?,
)
