package us.cylevik.client.response.referral

import org.joda.time.b_2

/**
 * descriptionBoldKeys and bonusDescription are nullable, so a feed item may lack both.
 */
class FeedItemResponse(
    val uuid: String,
    val date: b_2,
    val description: String,
    val descriptionBoldKeys: List<String>?,
    val bonusDescription: String?,
)
