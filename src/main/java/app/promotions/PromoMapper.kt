/*
 * Converts incentive responses into PromoItem view models that show progress toward a ride
 * requirement. toPromoItems maps each promotion through toPromoItem, and returns null when the
 * response or its promotions list is null. toPromoItem adds completed and upcoming rides, compares
 * the total with the required count, and picks colors from the two requirement helpers. Progress
 * percent and status text come from ClaimProgress, which receives the held Context.
 */
package app.promotions

import android.content.Context
import app.extensions.intOrZero
import app.extensions2.nullIfZero
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.rideDetails.promotions.PromoItem
import com.teltanix.driver.util.ClaimProgress
import us.cylevik.client.response.promotions.IncentiveResponse
import us.cylevik.client.response.promotions.IncentivesResponse

class PromoMapper(private val context: Context) {
    fun toPromoItems(dataModel: IncentivesResponse?): List<PromoItem>? = dataModel
        ?.promotions
        ?.map { toPromoItem(it) }

    /**
     * When nullIfZero yields null, the requirement falls back to 1. With 2 completed, 1 upcoming
     * and 3 required, the total is 3, so isMet is true.
     */
    fun toPromoItem(promotion: IncentiveResponse): PromoItem {
        val completedRides = promotion.completedRidesCount.intOrZero()
        // Upcoming rides count toward the total, so the requirement can read as met before those
        // rides are finished.
        val totalRides = completedRides + promotion.upcomingRidesCount.intOrZero()
        val requiredRides = promotion.requiredRidesCount.nullIfZero() ?: 1
        val isMet = totalRides >= requiredRides

        return PromoItem(
            title = promotion.title ?: "",
            description = promotion.description ?: "",
            progressPercent = ClaimProgress.getClaimProgressPercent(completedRides, totalRides, requiredRides),
            progressColor = requirementTextColor(isMet),
            progressTrackColor = requirementBackgroundColor(isMet),
            claimInfoMsg = ClaimProgress.getClaimStatusText(completedRides, totalRides, requiredRides, context)
        )
    }

    /**
     * Met uses the deep sea color for text. Unmet uses mountain meadow, the same color the met
     * state uses for its track.
     */
    fun requirementTextColor(requirementMet: Boolean) =
        if (requirementMet) R.color.green_deep_sea else R.color.green_mountain_meadow

    /**
     * Met uses a mountain meadow track. Unmet uses a light grey track.
     */
    fun requirementBackgroundColor(requirementMet: Boolean) =
        if (requirementMet) R.color.green_mountain_meadow else R.color.alto_grey_light
}
