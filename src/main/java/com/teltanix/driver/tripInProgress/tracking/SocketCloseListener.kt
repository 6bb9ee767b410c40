package com.teltanix.driver.tripInProgress.tracking

import app.assets.DateTimeUtils
import com.teltanix.driver.util.GallevoUtility
import org.joda.time.DateTime
import us.cylevik.common.client.LocationEventsClient

/**
 * Only logs each closed socket session: its time span, trip id, coordinate count and reason.
 */
class SocketCloseListener : LocationEventsClient.SocketListener {
    override fun onSocketClosed(
        startedAt: DateTime, endedAt: DateTime, tripId: Int, numCoordinatesSent: Int, reason: String
    ) {
        GallevoUtility.logGallevoError("Socket connection closed. start = ${DateTimeUtils.formatIso(startedAt.r())}, end = ${DateTimeUtils.formatIso(endedAt.r())}, tripID = $tripId, numCoordinatesSent = $numCoordinatesSent, reason = $reason")
    }
}
