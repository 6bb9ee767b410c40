package us.cylevik.client.data

class MaskedNumber(
    val uuid: String?,
    val tripId: Int?,
    val tripUuid: String?,
    val name: String?,
    val description: String?,
    val type: String?,
    val maskedNumber: String?
)
