/*
 * Closed set of screen states; only OpenTripState allows a null value, its trip uuid.
 */
package app.ridedetails

sealed class RideDetailsState {
    class OpenTripState(val tripUuid: String?) : RideDetailsState()
    class ErrorState(val errorMessage: String) : RideDetailsState()
    object EmptyState : RideDetailsState()
    class DetailsState(val details: RideDetails) : RideDetailsState()
}
