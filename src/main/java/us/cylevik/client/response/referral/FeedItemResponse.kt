/*
 * Holds one feed entry; the bold keys list and bonus description may be absent.
 */
package us.cylevik.client.response.referral

import org.joda.time.DateTime

class FeedItemResponse(
    val uuid: String,
    val date: DateTime,
    val description: String,
    val descriptionBoldKeys: List<String>?,
    val bonusDescription: String?,
)
