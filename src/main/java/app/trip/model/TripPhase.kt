/*
 * Three phases that place a trip in the past, present or future.
 */
package app.trip.model

enum class TripPhase {
    PAST,
    CURRENT,
    FUTURE
}
