/*
 * Pairs a trip's non-null state and planned start with an optional time zone and leave-by time.
 */
package app.ixsato

import org.joda.time.DateTime
import us.cylevik.client.data.TripState

class TripStateInfo(
    val state: TripState,
    val plannedStartsAt: DateTime,
    val timeZoneName: String?,
    val leaveBy: DateTime?,
)
