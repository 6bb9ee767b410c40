/*
 * A titled group of rides with query params, a time window and a more-available flag.
 */
package us.cylevik.client.response.marketplace

class RideGroup(
    val title: String?,
    val toolbarTitle: String?,
    var rides: List<Ride>?,
    val moreRidesAvailable: Boolean?,
    val queryParams: QueryParams?,
    val timeWindow: String?
)
