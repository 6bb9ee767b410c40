/*
 * Holds the rides before and after one ride; either may be null.
 */
package rides.summary

class AdjacentRides(
    val prevRide: RideListItem?,
    val nextRide: RideListItem?
)
