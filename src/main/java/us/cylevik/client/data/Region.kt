/*
 * Region settings: timezone offset, check-in window, name, booking windows and metro area, with
 * private setters.
 */
package us.cylevik.client.data

class Region(
    val timezoneOffset: Int?,
    val checkinWindow: CheckinWindow?
) : ClientObject() {
    var name: String? = null
        private set

    var bookingWindows: Array<BookingWindow>? = null
        private set

    private var weekendRidesEnabled: Boolean? = null

    /**
     * A missing value counts as disabled.
     */
    fun weekendRidesEnabled() = weekendRidesEnabled == true

    var metroArea: MetroArea? = null
        private set
}
