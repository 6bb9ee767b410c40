/*
 * Holds a section's total earnings in cents as a non-null Int.
 */
package us.cylevik.client.response.history

class TripSectionEarningsResponse(
    val totalEarningsCents: Int
)
