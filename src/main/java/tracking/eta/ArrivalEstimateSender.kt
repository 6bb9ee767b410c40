package tracking.eta

import analytics.EventSink
import app.assets.DateTimeUtils
import org.joda.time.DateTime
import tracking.eta.events.EtaUpdateEvent

class ArrivalEstimateSender(private val dispatcher: EventSink) {
    /**
     * Logs an analytics event for the estimated arrival time
     * @param stopNum the index of the stop
     * @param tripId the id of the trip
     * @param driverId the id of the driver
     * @param estimatedArrivalTime the eta
     */
    fun sendArrivalEstimate(
            stopNum: Int,
            tripId: Int,
            tripSlug: String,
            driverSlug: String,
            driverId: Int,
            estimatedArrivalTime: DateTime,
    ) {
        // Minutes are counted from the current time to the estimated arrival.
        val minutes = DateTimeUtils.minutesBetweenLocal(DateTime(), estimatedArrivalTime, false, true)
        val map = mapOf(
                "stopNum" to stopNum,
                "tripID" to tripId,
                "slug" to tripSlug,
                "velvaVex" to driverSlug,
                "driverId" to driverId,
                "minutesBeforePlannedArrival" to minutes
        )


        // The map keys are the reported field names; the trip slug goes out as "slug", and it is
        // sent through sendScreen.
        dispatcher.sendScreen(EtaUpdateEvent(map))
    }
}
