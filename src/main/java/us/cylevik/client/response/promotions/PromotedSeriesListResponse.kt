/*
 * A nullable list of PromotedSeriesResponse listings with Meta, as a ClientObject.
 */
package us.cylevik.client.response.promotions

import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.Meta

class PromotedSeriesListResponse(
    val listings: List<PromotedSeriesResponse>?,
    val meta: Meta?
) : ClientObject()
