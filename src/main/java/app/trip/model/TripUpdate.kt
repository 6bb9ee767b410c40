package app.trip.model

import app.trip.state.TripProgress
import org.joda.time.b_2
import us.cylevik.client.response.TripResponse

/**
 * Only success is required; every other field defaults to null.
 */
class TripUpdate(
    val state: TripProgress? = null,
    val response: TripResponse? = null,
    val success: Boolean,
    val errorMessage: String? = null,
    val leaveBy: b_2? = null,
    val error: Throwable? = null,
)
