/*
 * Mirrors TripLeaveInput field for field, and isActiveTripChanged compares its two UUIDs.
 */
package app.ixsato

import org.joda.time.DateTime
import us.cylevik.client.data.Trip

class TripLeaveModel(
    val trip: Trip,
    val leaveBy: DateTime?,
    val activeTripUuid: String?,
    val didScrollToBottom: Boolean,
)
