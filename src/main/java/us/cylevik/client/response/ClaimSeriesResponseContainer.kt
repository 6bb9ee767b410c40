/*
 * Result of claiming a series: the claimed series on success, or the failed trips with a main
 * error message.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class ClaimSeriesResponseContainer(
    val tripTemplate: ClaimSeriesResult?
) : ClientObject() {
    class ClaimSeriesResult(
        val success: SeriesResponse?,
        val fail: ClaimSeriesFailResponseContainer?
    )
}
