/*
 * Describes a startTime to endTime window around a start address and radius. reset defaults to
 * false, and sortMethod defaults to RECOMMENDED, which Gson writes as score.
 */
package us.cylevik.client.request

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

class SeriesRequest(
    val searchRadius: Int,
    val startAddress: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val reset: Boolean = false,
    val sortMethod: MarketplaceSort? = MarketplaceSort.RECOMMENDED
) : ClientObject()
