/*
 * Describes one contact on a trip: its id, type, description, name, photo urls, masked number and
 * the time the driver requested it, all nullable.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ProfilePhotoUrls

class NoShowContactResponse(
    val id: Int?,
    val type: String?,
    val description: String?,

    val name: String?,

    val tripId: Int?,

    val photoUrls: ProfilePhotoUrls?,

    val maskedNumber: String?,

    val driverRequestedAt: DateTime?
)
