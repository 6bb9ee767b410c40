package app.trips

/**
 * Holds one address string; TripSchedule keeps a list of these.
 */
class Address2(val address: String)
