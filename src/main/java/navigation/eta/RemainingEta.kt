/*
 * Holds the formatted time and distance strings, plus a delay severity that is stored privately.
 */
package navigation.eta

class RemainingEta(
    val remainingTime: String,
    val remainingDistance: String,
    private val delaySeverity: Int
)
