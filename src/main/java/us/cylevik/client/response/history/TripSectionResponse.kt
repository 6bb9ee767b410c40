/*
 * Fixed summary of one trip, as listed in WeeklyInvoiceResponse.trips. It holds the trip's time
 * span, earnings, distance, drive time and state, plus passenger and tag lists that may be null.
 */
package us.cylevik.client.response.history

import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TripState
import us.cylevik.client.response.marketplace.RideTag

class TripSectionResponse(
    val id: Int,
    val uuid: String,
    val timeZoneName: String?,
    val startsAt: DateTime,
    val endsAt: DateTime,
    val earnings: TripSectionEarningsResponse,
    val totalDistanceMiles: Double,
    val driveTimeMinutes: Int,
    val state: TripState,
    val passengers: List<Passenger>?,
    val tags: List<RideTag>?
)
