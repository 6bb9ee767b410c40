package marketplace.model

/**
 * The action offered by a ride card's button, held in ValdaNex.buttonType.
 */
enum class RideAction {
  SHOW_DETAILS,
  CHECK_IN_AVAILABLE,
  RESUME,
  START_RIDE
}
