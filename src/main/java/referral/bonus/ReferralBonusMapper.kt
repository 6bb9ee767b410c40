/*
 * Turns a region bonus response into a RegionPageModel for display, formatting cent amounts as
 * currency strings without cents. The referral info supplies the header texts directly, while
 * promoted referrals become TopMetro entries and groups become RegionBonusItem lists of CityBonus
 * rows.
 */
package referral.bonus

import app.resources.CurrencyFormat
import com.teltanix.driver.R
import referral.cityBonus.CityBonus
import referral.regionbonus.ui.RegionBonusItem
import app.referral.topmetros.TopMetro
import region.list.RegionPageModel
import app.driver.profile2.ResourceFormatter
import us.cylevik.client.response.referral.PromotedReferral
import us.cylevik.client.response.referral.ReferralBonusGroup
import us.cylevik.client.response.referral.ReferralBonusLocation
import us.cylevik.client.response.referral.RegionBonusResponse

class ReferralBonusMapper(
    private val res: ResourceFormatter
) {

    private fun mapLocation(location: ReferralBonusLocation): CityBonus {

        // A location with a null bonus shows the no_reward string instead of an amount; whichever
        // text results must be non-null, or the !! below throws.
        val bonus = when (location.referralBonusCents == null) {
            true -> res.getString(R.string.no_reward)
            false -> CurrencyFormat.format(location.referralBonusCents, showCents = false)
        }
        return CityBonus(location.name, bonus!!)
    }

    private fun mapGroups(groups: List<ReferralBonusGroup>?): List<RegionBonusItem> {

        // A null group list maps to an empty list, so the page never receives a null region list.
        return groups?.map { group ->
            RegionBonusItem(group.name, group.locations.map(::mapLocation))
        } ?: emptyList()
    }

    private fun mapPromotedReferrals(promotedReferrals: List<PromotedReferral>?): List<TopMetro> {
        return promotedReferrals?.map { promoReferral ->
            TopMetro(
                CurrencyFormat.format(promoReferral.referralBonusCents, showCents = false)!!,
                promoReferral.name
            )
        } ?: emptyList()
    }

    fun toRegionBonus(dataModel : RegionBonusResponse?) : RegionPageModel? {
        // Null when the response or its referral info is null.
        return dataModel?.referralInfo?.let { regionBonusMessage ->
            RegionPageModel(
                header = regionBonusMessage.header,
                subHeader = regionBonusMessage.subHeader,
                topMetros = mapPromotedReferrals(regionBonusMessage.promotedReferrals),
                regionListHeader = regionBonusMessage.groupHeader,
                disclaimer = regionBonusMessage.disclaimer,
                regions = mapGroups(regionBonusMessage.groups)
            )
        }
    }
}
