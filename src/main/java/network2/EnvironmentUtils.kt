/*
 * Returns true when the string contains the SANDBOX raw value anywhere.
 */
package network2

fun String.isSandboxString() : Boolean = this.contains(NetworkEnvironment.SANDBOX.rawValue)
