/*
 * Pickup and drop-off stages of a rider action, in order.
 */
package app.ixnotia

enum class RiderActionState {
  READY_TO_PICK_UP,
  PICKUP_COMPLETE,
  READY_TO_DROP_OFF,
  READY_TO_DROP_OFF_WITH_ADULT,
  DROP_OFF_COMPLETE;
}
