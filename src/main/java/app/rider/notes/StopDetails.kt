/*
 * Mutable holder for pick-up and drop-off notes and addresses, all unset by default.
 */
package app.rider.notes

class StopDetails(
    var pickUpNotes: String? = null,
    var pickUpAddress: String? = null,
    var dropOffNotes: String? = null,
    var dropOffAddress: String? = null,
)
