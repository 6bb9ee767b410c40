/*
 * Sealed trip-details outcomes: show data, dismiss, or show a message.
 */
package trip.details

sealed interface TripDetailsAction {
    class ShowData(val data: TripDetailsModel) : TripDetailsAction
    object Dismiss : TripDetailsAction
    class ShowMessage(val message: String) : TripDetailsAction
}
