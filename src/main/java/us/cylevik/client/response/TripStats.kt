/*
 * Holds a TripStat for each of today, week and month.
 */
package us.cylevik.client.response

class TripStats(
    val today: TripStat?,
    val week: TripStat?,
    val month: TripStat?
)
