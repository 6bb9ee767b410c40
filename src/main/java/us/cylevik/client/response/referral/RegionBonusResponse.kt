/*
 * Wraps RegionBonusGroups under referralInfo as a ClientObject response.
 */
package us.cylevik.client.response.referral

import us.cylevik.client.data.ClientObject

class RegionBonusResponse(
    val referralInfo: RegionBonusGroups?
) : ClientObject()
