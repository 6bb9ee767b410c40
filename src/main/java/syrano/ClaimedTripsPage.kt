/*
 * One page of claimed trips, with nullable trips and earnings for today in cents, plus counts.
 */
package syrano

import us.cylevik.client.data.Trip

class ClaimedTripsPage(
    val claimedTrips: List<Trip>?,
    val earningsCentsToday: Int?,
    val totalAvailable: Int,
    val tripsRemoved: Int,
    val pageNumber: Int) {
}
