/*
 * Referral feed items as FeedItemResponse, with Meta, in one ClientObject.
 */
package us.cylevik.client.response.referral

import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.Meta

class ReferralFeedResponse(
    val referralFeed: List<FeedItemResponse>?,
    val meta: Meta?
) : ClientObject()
