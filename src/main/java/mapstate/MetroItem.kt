/*
 * Map location with label, subheading and coordinates, all defaulted.
 */
package mapstate

data class MetroItem(
    val locationName: String = "",
    val subHeader: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
