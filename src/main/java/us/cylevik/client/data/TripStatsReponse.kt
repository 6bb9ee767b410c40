/*
 * Nullable stats of a trip: a score and before-values in minutes and miles.
 */
package us.cylevik.client.data

class TripStatsReponse(
    val score: Double?,
    val beforeTimeGapMinutes: Double?,
    val beforeEtaMiles: Double?,
    val beforeEtaMinutes: Double?
)
