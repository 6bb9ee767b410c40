package us.cylevik.client.response

import us.cylevik.client.data.ProfilePhotoUrls

class SimpleDriverResponse(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val profilePhotoUrls: ProfilePhotoUrls?
)
