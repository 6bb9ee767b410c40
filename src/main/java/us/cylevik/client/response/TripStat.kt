/*
 * Nullable counts for one period: rides, on-time arrivals, riders helped and cancellations.
 */
package us.cylevik.client.response

class TripStat(
    val ridesCompleted: Int?,
    val arrivedToPickUpOnTime: Int?,
    val numRidersHelped: Int?,
    val totalDriverCancellations: Int?
)
