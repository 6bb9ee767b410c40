/*
 * Wraps each trip-related REST call in a suspend function that catches any Exception and reports
 * the outcome as a value (TripUpdate, or MaskedNumbers for contact numbers) rather than throwing.
 * Every call looks up the service through V1RestService.getInstance(). When a trip comes back,
 * TripStateFormatter.buildState rebuilds the progress state from it. On failure, the caller's
 * currentState, or its last leave-by time, is handed back together with the user-facing message
 * and the exception. The object keeps no state of its own between calls.
 */
package trip.repository

import android.location.Location
import app.extensions2.getUserMessage
import app.rest.V1RestService
import app.trip.model.TripUpdate
import app.trip.state.TripProgress
import app.trip.state2.TripStateFormatter
import app.trip3.TripStage
import com.teltanix.driver.util.AppLogger
import org.joda.time.DateTime
import us.cylevik.client.data.TripUpdateRequestGeneric
import us.cylevik.client.request.DriverTripFeedback
import us.cylevik.client.request.DriverTripFeedbackRequest
import us.cylevik.client.request.LeaveAtRequest

object TripRepository {

    /**
     * Reloads one trip by id and derives a fresh state from the returned trip; currentState is
     * used only if the call fails.
     */
    suspend fun fetchTrip(tripId: Int, currentState: TripProgress?): TripUpdate {
        return try {
            // When service is null no request is made, yet the result still reports
            // success with state built from a null trip.
            val response = V1RestService.getInstance().service?.getTrip(tripId)
            val trip = response?.trip
            TripUpdate(
                state = TripStateFormatter.buildState(trip),
                response = response,
                success = true
            )
        } catch (e: Exception) {
            // Returning the caller's currentState on failure lets the caller keep showing the last
            // known progress instead of clearing it.
            TripUpdate(
                state = currentState,
                response = null,
                success = false,
                errorMessage = e.getUserMessage(),
                error = e
            )
        }
    }

    suspend fun setTripState(tripAction: TripStage, tripId: Int, currentState: TripProgress?, offlineDate: DateTime? = null) : TripUpdate {
            return try {
                // The action is sent by its string form, so TripStage's toString() decides what
                // the server receives.
                val tripResponse = V1RestService.getInstance().service?.performTripAction(
                    tripId,
                    tripAction.toString(),
                )
                val trip = tripResponse?.trip
                return TripUpdate(
                    state = TripStateFormatter.buildState(trip),
                    response = tripResponse,
                    success = true
                )
            } catch (e: Exception) {
               TripUpdate(
                    state = currentState,
                    response = null,
                    success = false,
                    errorMessage = e.getUserMessage(),
                    error = e
                )
            }
    }

    suspend fun updateSanitizeTime(tripId : Int, currentState: TripProgress?, date: DateTime?) : TripUpdate {
        return try {
            // With no date given, the current time at the moment of the call is sent as the
            // sanitize timestamp.
            val body = TripUpdateRequestGeneric(mapOf("vehicle_sanitized_at" to (date ?: DateTime())))
            val tripResponse = V1RestService.getInstance().service?.updateTrip(tripId, body)
                val trip = tripResponse?.trip
                 TripUpdate(
                state = TripStateFormatter.buildState(trip),
                response = tripResponse,
                success = true
            )
        } catch (e: Exception) {
             TripUpdate(
                state = currentState,
                response = null,
                success = false,
                errorMessage = e.getUserMessage(),
                error = e
            )
        }
    }

    /**
     * Only the success flag or the error is reported; any response from the feedback call is
     * discarded, and the result carries no trip state.
     */
    suspend fun updateDriverTripRating(tripId: Int, feedback: List<DriverTripFeedback>): TripUpdate {
            return try {
                val body = DriverTripFeedbackRequest(feedback)
                V1RestService.getInstance().service?.submitDriverTripFeedback(tripId, body)
                TripUpdate(success = true)
            } catch (e: Exception) {
                TripUpdate(
                    success = false,
                    errorMessage = e.getUserMessage(),
                    error = e
                )
            }
    }

    // The passenger ids are not sent; the trip is only moved to the DEPART stage.
    suspend fun removePassengersAndDepart(tripId: Int,
                                          passengerIdsToRemove: List<Int>,
                                          currentState: TripProgress?, offlineDate: DateTime?,) : TripUpdate {
        return try {
            // Returns setTripState's TripUpdate unchanged, including its failure form with
            // currentState kept.
            setTripState(TripStage.DEPART, tripId, currentState, offlineDate)
        } catch (e: Exception) {
            TripUpdate(state = currentState,
                response = null,
                success = false,
                errorMessage = e.getUserMessage(),
                error = e)
        }
    }

    /**
     * Sends the latitude and longitude of lastLocation and reads the leave-by time from the
     * response body.
     */
    suspend fun retrieveLeaveByTime(tripId: Int, lastLocation: Location, lastLeaveByTime : DateTime?) : TripUpdate {
        return try {
            val leaveTimeResponse = V1RestService.getInstance().service?.setLeaveAt(tripId,
                LeaveAtRequest(
                    lastLocation.latitude,
                    lastLocation.longitude))?.body()
            // A missing response or body yields success with leaveBy null. For example, a null
            // service gives TripUpdate(success = true, leaveBy = null).
            return TripUpdate(
                success = true,
                leaveBy = leaveTimeResponse?.leaveAt
            )
        } catch (e: Exception) {
            // On failure, lastLeaveByTime is echoed back so the caller keeps its previous leave-by
            // time.
            TripUpdate(
                success = false,
                leaveBy = lastLeaveByTime,
                errorMessage = e.getUserMessage(),
                error = e)
        }
    }

    /**
     * Looks up the masked contact numbers for one rider on one trip, with both identified by UUID
     * strings.
     */
    suspend fun retrieveMaskedNumbers(tripUuid: String, riderUuid: String) : MaskedNumbers {
        return try {
            val response = V1RestService.getInstance().service?.getAllMaskedContacts(tripUuid, riderUuid)
            MaskedNumbers(
                maskedNumbers = response?.maskedNumbers,
                isSuccess = true
            )
        } catch (e: Exception) {
            val error = e.getUserMessage()
            // This is the one failure path in the object that writes to AppLogger; the other
            // methods only return the error in their result.
            AppLogger.logTripUpdates("retrieveMaskedNumbers() error = ${error}")
            MaskedNumbers(
                maskedNumbers = null,
                isSuccess = false,
                errorMessage = error
            )
        }
    }
}
