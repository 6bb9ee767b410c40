/*
 * Three mutable nullable counts: claimed, required to claim, and available.
 */
package us.cylevik.client.response

class SeriesStats(
    var claimed: Int?,
    var requiredToClaim: Int?,
    var available: Int?
)
