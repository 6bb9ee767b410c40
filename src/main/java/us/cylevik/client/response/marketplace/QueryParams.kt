/*
 * Nullable search filters: a time window, radius, start address and urgent-only flag.
 */
package us.cylevik.client.response.marketplace

import org.joda.time.DateTime

class QueryParams(
    val startTime: DateTime?,
    val endTime: DateTime?,
    val searchRadius: Int?,
    val startAddress: String?,
    val urgentRidesOnly: Boolean?
)
