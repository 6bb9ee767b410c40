/*
 * Maps a promotion response from the driver API into the details screen model. buildDetailsModel
 * fills text fields with empty-string defaults and hands the progress block to
 * PromotionProgressMapper and the terms to toTermsModel. It also picks the marketplace the action
 * button opens from the response's search action. toDetailsModel is the nullable entry point and
 * skips mapping when there is no response.
 */
package app.promotions3

import android.content.Context
import app.assets.DateFormatter
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.extensions2.orFalse
import app.marketplace.MarketplaceType
import com.teltanix.driver.R
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel
import com.teltanix.driver.promotions.details.model.PromotionDetailsModel
import com.teltanix.driver.promotions.details.model.PromotionTermsModel
import promotions.progress.PromotionProgressMapper
import us.cylevik.client.response.promotions.IncentiveResponse
import us.cylevik.client.response.promotions.PromoTerms
import us.cylevik.client.response.promotions.SearchAction
import us.cylevik.client.response.promotions.SearchActionKind

class PromotionDetailsMapper(
    private val context: Context,
    private val promotionProgressMapper: PromotionProgressMapper,
    private val res: ResourceFormatter,
    private val prefs: DriverHomeInfo
) {

    fun buildDetailsModel(response: IncentiveResponse): PromotionDetailsModel {
        // Formats the display end as the full month name and day of month in the driver's stored
        // time zone. The result fills the argument of the claim-by string.
        val claimByDateFormatted = DateFormatter.formatDate(response.displayEndsAt, "MMMM d", prefs.timeZoneName)
        val buttonTitle = context.getString(R.string.promotion_claim_by, claimByDateFormatted)

        return PromotionDetailsModel(
            uuid = response.uuid.orEmpty(),
            title = response.title.orEmpty(),
            description = response.description.orEmpty(),
            progressModel = toProgressModel(response),
            terms = toTermsModel(response.terms),
            claimByText = buttonTitle,
            isRideSeries = response.primaryDriverTripsOnly.orFalse(),
            buttonText = response.searchAction?.label ?: res.getString(R.string.go_to_available_rides),
            buttonType = resolveDriverType(response.searchAction)
        )
    }

    private fun resolveDriverType(searchAction: SearchAction?): MarketplaceType {
        // The when has no else branch, so it must name every kind, and adding a SearchActionKind
        // needs a branch here. A missing action maps to the plain marketplace, as RIDES_PROMOTION
        // does, while SERIES_PROMOTION maps to SERIES_MARKETPLACE.
        return when (searchAction?.kind) {
            SearchActionKind.FILTERED_SERIES_PROMOTION -> MarketplaceType.FILTERED_SERIES_MARKETPLACE
            SearchActionKind.SERIES_PROMOTION -> MarketplaceType.SERIES_MARKETPLACE
            SearchActionKind.RIDES_PROMOTION -> MarketplaceType.MARKETPLACE
            null -> MarketplaceType.MARKETPLACE
        }
    }

    /**
     * Null terms give a model with an empty description and URL rather than null.
     */
    fun toTermsModel(terms: PromoTerms?) = PromotionTermsModel(
        description = terms?.description.orEmpty(),
        url = terms?.url.orEmpty()
    )

    fun toProgressModel(incentiveResponse: IncentiveResponse): PromotionProgressModel {
        return promotionProgressMapper.toProgressModel(incentiveResponse)
    }

    fun toDetailsModel(dataModel: IncentiveResponse?): PromotionDetailsModel? {
        return dataModel?.let { buildDetailsModel(it) }
    }

}
