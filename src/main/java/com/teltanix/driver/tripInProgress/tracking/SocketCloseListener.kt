/*
 * Logs each closed location-events socket connection with its ISO start and end times, the trip
 * id, the number of coordinates sent and the close reason, and keeps no state.
 */
package com.teltanix.driver.tripInProgress.tracking

import app.assets.DateTimeUtils
import com.teltanix.driver.util.GallevoUtility
import org.joda.time.DateTime
import us.cylevik.common.client.LocationEventsClient

class SocketCloseListener : LocationEventsClient.SocketListener {
    override fun report(
        startedAt: DateTime, endedAt: DateTime, tripId: Int, numCoordinatesSent: Int, reason: String
    ) {
        GallevoUtility.logGallevoError("Socket connection closed. start = ${DateTimeUtils.formatIsoDateTime(startedAt.toDate())}, end = ${DateTimeUtils.formatIsoDateTime(endedAt.toDate())}, tripID = $tripId, numCoordinatesSent = $numCoordinatesSent, reason = $reason")
    }
}
