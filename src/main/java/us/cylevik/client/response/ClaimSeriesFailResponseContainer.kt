/*
 * Trips that failed to be claimed in a series, with a main error.
 */
package us.cylevik.client.response

class ClaimSeriesFailResponseContainer(
    val trips: List<ClaimSeriesFailResponse>?,
    val mainErrorMessage: String?
)
