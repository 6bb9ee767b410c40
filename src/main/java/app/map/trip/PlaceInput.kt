/*
 * A place input is absent, an address plus place id, or id only.
 */
package app.map.trip

/**
 * Wrapper for Place
 *
 */
sealed interface PlaceInput {

    object NoPlace : PlaceInput

    class AddressPlace(val address: String, val placeId: String) : PlaceInput

    class PlaceIdOnly(val placeId: String) : PlaceInput
}
