/*
 * Coordinates of a zipcode search plus optional city, state and zipcode text.
 */
package app.zipcode

class ZipcodeSearchCriteria(
    val searchLat: Double,
    val searchLng: Double,
    val city: String = "",
    val state: String = "",
    val zipcode: String = "",
) {

}
