/*
 * Turns the incentives response into one PROMOTIONS item holding an ItemList of IncentiveProgress
 * models, or null when there are none. Each incentive gets two progress values, completed rides
 * alone and completed plus upcoming rides, both measured against the required ride count.
 */
package app.home.cards

import com.teltanix.driver.util.ClaimProgress
import app.driver.items.ItemList
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import app.extensions2.nullIfZero
import app.home.HomeListItem
import app.home.HomeListItem.ViewType
import app.promotions.progress.IncentiveProgress
import us.cylevik.client.response.promotions.IncentiveResponse
import us.cylevik.client.response.promotions.IncentivesResponse

/**
 * Converts from [IncentivesResponse] to a [HomeListItem] for home screen
 */
class PromotionsMapper(private val preferences: DriverHomeInfo) {

    /**
     * Converts from [IncentiveResponse] to UI-binding model
     */
    private fun toPromotionItem(response: IncentiveResponse): IncentiveProgress {
        val completedRidesCount = response.completedRidesCount.intOrZero()
        val primaryCount = completedRidesCount
        // Secondary progress stacks upcoming rides on top of completed ones; for example, 3
        // completed and 2 upcoming against 10 required pass counts 3 and 5 to getPercentOf.
        val secondaryCount = primaryCount + response.upcomingRidesCount.intOrZero()
        // When nullIfZero yields null, 1 is used as the required count, so getPercentOf is never
        // handed zero from here.
        val required = response.requiredRidesCount.nullIfZero() ?: 1

        // The raw response is kept on the model alongside the derived values.
        return IncentiveProgress(
            uuid = response.uuid.orEmpty(),
            title = response.title.orEmpty(),
            description = response.description.orEmpty(),
            progressPercent = ClaimProgress.getPercentOf(primaryCount, required),
            secondaryProgressPercent = ClaimProgress.getPercentOf(secondaryCount, required),
            response = response
        )
    }

    /**
     * A null response or an empty promotions list yields null, which buildCards skips; otherwise
     * the items keep the response's order.
     */
    fun buildPromotionsCard(dataModel: IncentivesResponse?): HomeListItem? {

        /**
         * No data results in no item
         */
        if (dataModel?.promotions.isNullOrEmpty()) return null

        /**
         * Convert to model suitable for binding
         */
        val promos = dataModel?.promotions.orEmpty().map { toPromotionItem(it) }

        /**
         * Construct group holder item
         */
        return HomeListItem(
            promoItems = ItemList(promos),
            viewType = ViewType.PROMOTIONS
        )
    }
}
