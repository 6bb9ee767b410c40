/*
 * A place with an optional display name, a full address and a place identifier.
 */
package app.trip.model

class PlaceDetails(
    val name: String?,
    val fullAddress: String,
    val placeId: String
)
