/*
 * Mirrors RideGroup for series: titles, a SeriesResponse list, a more-available flag, query params
 * and a time window; here the list is read-only.
 */
package us.cylevik.client.response.marketplace

import us.cylevik.client.response.SeriesResponse

class SeriesRideGroup(
    val title: String?,
    val toolbarTitle: String?,
    val series: List<SeriesResponse>?,
    val moreSeriesAvailable: Boolean?,
    val queryParams: QueryParams?,
    val timeWindow: String?
)
