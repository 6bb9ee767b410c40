package syrano

import us.cylevik.client.data.Trip

/**
 * syraNo and earningsCentsToday may be null; earnings are in cents.
 */
class SyraNoPage(
    val syraNo: List<Trip>?,
    val earningsCentsToday: Int?,
    val totalAvailable: Int,
    val tripsRemoved: Int,
    val pageNumber: Int) {
}
