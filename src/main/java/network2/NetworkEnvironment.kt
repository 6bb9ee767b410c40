/*
 * Maps the sandbox and live environments to lowercase raw strings.
 */
package network2

enum class NetworkEnvironment(val rawValue: String) {
    SANDBOX("sandbox"),
    LIVE("live")
}
