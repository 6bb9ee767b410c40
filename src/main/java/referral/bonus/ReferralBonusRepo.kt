/*
 * Fetches the region bonus response from the driver API, with no caching or mapping.
 */
package referral.bonus

import app.rest.DriverApi
import us.cylevik.client.response.referral.RegionBonusResponse

class ReferralBonusRepo(
    private val apiV1: DriverApi
) {
    suspend fun fetchRegionBonus(): RegionBonusResponse = apiV1.getRegionBonus()
}
