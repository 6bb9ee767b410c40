/*
 * Lists the actions a ride card's button can offer.
 */
package marketplace.model

enum class RideAction {
  SHOW_DETAILS,
  CHECK_IN_AVAILABLE,
  RESUME,
  START_RIDE
}
