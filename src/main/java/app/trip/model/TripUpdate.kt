/*
 * Result of a trip operation: a required success flag, plus optional progress state, server
 * response, error message, throwable and leave-by time.
 */
package app.trip.model

import app.trip.state.TripProgress
import org.joda.time.DateTime
import us.cylevik.client.response.TripResponse

class TripUpdate(
    val state: TripProgress? = null,
    val response: TripResponse? = null,
    val success: Boolean,
    val errorMessage: String? = null,
    val leaveBy: DateTime? = null,
    val error: Throwable? = null,
)
