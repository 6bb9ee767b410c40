package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripState

/**
 * Webservice response element for upcoming trip
 */
class NextTripResponse(
    val checkInAt: DateTime?,

    val tripId: Int?,

    val tripUuid: String?,

    val timeZoneName: String?,

    val state: TripState?
) : ClientObject()
