/*
 * Read-only details of one ride stop, with each argument stored unchanged; locationName is the
 * only value that may be null.
 */
package ride.stop

class RideStopInfo(header: String,
                   time: String,
                   locationName: String?,
                   addressShort: String,
                   fullAddress: String,
                   instructions: String) {
    val header: String = header
    val time: String = time
    val addressShort: String = addressShort
    val fullAddress: String = fullAddress
    val locationName :String? = locationName
    val instructions: String = instructions
}
