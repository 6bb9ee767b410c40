/*
 * A compact driver record: id, first and last name, profile photo URLs and tax identifier status,
 * each nullable.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ProfilePhotoUrls
import us.cylevik.client.response.home.TaxIdentifierStatus

class SimpleDriverResponse(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val profilePhotoUrls: ProfilePhotoUrls?,
    val taxIdentifierStatus: TaxIdentifierStatus?
)
