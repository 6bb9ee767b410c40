/*
 * Listings of SeriesResponse with Meta; unlike ExpandedRideGroupResponse, its list is a val and
 * cannot be replaced.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.Meta
import us.cylevik.client.response.SeriesResponse

class ExpandedSeriesGroupResponse(
    val listings: List<SeriesResponse>?,
    val meta: Meta?
) : ClientObject()
