/*
 * Read-only holder for ride status text, with constructor arguments copied straight into vals;
 * only the header message and the next check-in time may be null.
 */
package ride.stop

class RideStatusInfo(headerMessage: CharSequence?, headerBackgroundRes: Int, estimatedFare: String,
                     duration: String, estimatedCompletion: String, nextCheckInTime: String?) {

    val headerMessage: CharSequence? = headerMessage
    val headerBackgroundRes: Int = headerBackgroundRes
    val estimatedFare: String = estimatedFare
    val duration: String = duration
    val estimatedCompletion: String = estimatedCompletion
    val nextCheckInTime: String? = nextCheckInTime
}
