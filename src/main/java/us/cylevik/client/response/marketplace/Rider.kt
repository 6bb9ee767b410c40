/*
 * A rider's id, image URL and initials, with flags for booster seat, meeting and front seat.
 */
package us.cylevik.client.response.marketplace

class Rider(
    val id: Int?,
    val imageUrl: String?,
    val isBoosterSeatRequired: Boolean?,
    val initials: String?,
    val mustBeMet: Boolean?,
    val isFrontSeatAuthorized: Boolean?
)
