/*
 * Turns a referral feed response into a display item by copying its fields and formatting its date
 * as text.
 */
package referral.feed2

import referral.feed.ReferralFeedItem
import us.cylevik.client.response.referral.FeedItemResponse

class FeedItemMapper{
    /**
     * Date pattern: abbreviated month, a period, then the unpadded day.
     */
    private val dateFormat = "MMM. d"

    fun map(dataModel: FeedItemResponse): ReferralFeedItem {
        with(dataModel) {
            return ReferralFeedItem(
                uuid = uuid,
                date =  date.toString(dateFormat),
                description = description,
                bonusDescription = bonusDescription,
                descriptionBoldKeys = descriptionBoldKeys
            )
        }
    }
}
