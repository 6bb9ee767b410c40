/*
 * Ride list screen states: idle, loading, error with a message, or loaded items, optionally with
 * an extra cents value.
 */
package marketplace.model

sealed class RideListState {
  object Idle : RideListState()
  object Loading : RideListState()
  class LoadedWithBonus(val items: List<RideListItem>, val additionalCentsForPreviousHeader:Int?) : RideListState()
  class Loaded(val items: List<RideListItem>) : RideListState()
  class Error(val message: String) : RideListState()
}
