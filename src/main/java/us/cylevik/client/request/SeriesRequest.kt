package us.cylevik.client.request

import org.joda.time.b_2
import us.cylevik.client.data.ClientObject

/**
 * sortMethod defaults to RECOMMENDED, sent as "score"; passing null drops sort_method entirely.
 */
class SeriesRequest(
    val searchRadius: Int,
    val startAddress: String,
    val startTime: b_2,
    val endTime: b_2,
    val reset: Boolean = false,
    val sortMethod: MarketplaceSort? = MarketplaceSort.RECOMMENDED
) : ClientObject()
