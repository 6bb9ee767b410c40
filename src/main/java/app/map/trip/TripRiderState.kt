package app.map.trip

/**
 * Mutable container for rider pickup/dropoff tracking.
 */
class TripRiderState(
    val tripUuid: String,
    val pickedUpRiderUuids: MutableSet<String> = LinkedHashSet(),
    val droppedOffRiderUuids: MutableSet<String> = LinkedHashSet()
)
