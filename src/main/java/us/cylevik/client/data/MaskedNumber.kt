package us.cylevik.client.data

class MaskedNumber(
    val id: Int?,
    val uuid: String?,
    val tripId: Int?,
    val tripUuid: String?,
    val name: String?,
    val description: String?,
    val type: String?,
    val maskedNumber: String?
) {
    /**
     * One line for the logs: who the number reaches and for which trip.
     */
    fun toReadableString(): String =
        "name=$name, type=$type, description=$description, maskedNumber=$maskedNumber, " +
            "tripId=$tripId, tripUuid=$tripUuid, uuid=$uuid"
}
