/*
 * Ride feature flags. toString returns each flag's lowercase label, and for SLOWDOWN_TRACKING that
 * label differs from the constant's name.
 */
package app.trip3

enum class RideFeature constructor(private val label: String) {
    BILLABLE("billable"),
    MOBILE_PHONE_NUMBER_VERIFICATION("mobile_phone_number_verification"),
    FREE_EXTENDED_BOOKING("free_extended_booking"),
    REPEATING_RIDES("repeating_rides"),
    CONSISTENT_DRIVER("consistent_driver"),
    SLOWDOWN_TRACKING("scaled_back_coordinate_tracking");

    override fun toString(): String {
        return label
    }
}
