/*
 * Kinds of location entry: home, current location, another address, or a plain address.
 */
package location

enum class LocationType {
    HOME,
    CURRENT_LOCATION,
    ANOTHER_ADDRESS,
    ADDRESS,
}
