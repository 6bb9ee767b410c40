/*
 * Carries a trip, optional leave-by time, active trip UUID and scroll flag.
 */
package app.ixsato

import org.joda.time.DateTime
import us.cylevik.client.data.Trip

class TripLeaveInput(
    val trip: Trip,
    val leaveBy: DateTime?,
    val activeTripUuid: String?,
    val didScrollToBottom: Boolean,
)
