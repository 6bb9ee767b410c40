/*
 * Alternative states of a trip schedule list: idle, loaded schedules, error message, empty, or
 * loading.
 */
package app.trips

sealed class ListState {
    object IdleState : ListState()
    class ItemsState(val items: List<TripSchedule>) : ListState()
    class ErrorState(val message: String) : ListState()
    object EmptyState : ListState()
    object LoadingState : ListState()
}
