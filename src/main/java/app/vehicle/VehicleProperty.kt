/*
 * Pairs a key string with its value string.
 */
package app.vehicle

class VehicleProperty(
    val key: String,
    val value: String
)
