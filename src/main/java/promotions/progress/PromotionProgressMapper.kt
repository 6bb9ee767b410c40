/*
 * Turns an IncentiveResponse into the PromotionProgressModel for one promotion. Missing counts
 * become 0 through intOrZero and missing text becomes empty. ClaimProgress supplies both bar
 * percents and the status text, and the date range is formatted in the driver's time zone.
 */
package promotions.progress

import android.content.Context
import app.assets.DateFormatter
import app.driver.profile2.DriverHomeInfo
import app.extensions.intOrZero
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel
import com.teltanix.driver.util.ClaimProgress
import us.cylevik.client.response.promotions.IncentiveResponse

class PromotionProgressMapper(
    private val context: Context,
    private val prefs: DriverHomeInfo
) {

    private fun formatPromotionDates(promo: IncentiveResponse): String {
        // If either date is missing, the whole range is empty rather than half a range.
        val promotionStartsAt = promo.promotionStartsAt ?: return ""
        val promotionEndsAt = promo.promotionEndsAt ?: return ""
        val timeZoneName = prefs.timeZoneName

        return "${DateFormatter.formatDate(promotionStartsAt, "MMM d", timeZoneName)} - ${DateFormatter.formatDate(promotionEndsAt, "MMM d", timeZoneName)}"
    }

    fun toProgressModel(dataModel: IncentiveResponse): PromotionProgressModel {
        val completed = dataModel.completedRidesCount.intOrZero()
        // Upcoming is cumulative. With 3 completed, 2 upcoming and 10 required, the second bar is
        // getPercentOf(5, 10) and the first is getPercentOf(3, 10).
        val upcoming = completed + dataModel.upcomingRidesCount.intOrZero()
        val required = dataModel.requiredRidesCount.intOrZero()

        return PromotionProgressModel(
            title = dataModel.title ?: "",
            progressPercent = ClaimProgress.getPercentOf(completed, required),
            secondaryProgressPercent = ClaimProgress.getPercentOf(upcoming, required),
            description = dataModel.description ?: "",
            moreRidesText = ClaimProgress.getClaimStatusText(completed, upcoming, required, context),
            dateRange = formatPromotionDates(dataModel),
            timingTag = dataModel.timingTag
        )
    }
}
