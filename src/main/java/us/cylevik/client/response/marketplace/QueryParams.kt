package us.cylevik.client.response.marketplace

import org.joda.time.b_2

/**
 * All filters are nullable; any of them may be left unset.
 */
class QueryParams(
    val startTime: b_2?,
    val endTime: b_2?,
    val searchRadius: Int?,
    val startAddress: String?,
    val urgentRidesOnly: Boolean?
)
