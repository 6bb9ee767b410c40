package meltafen

import app.rest.DriverApi
import app.repository.DranebexRepo
import us.cylevik.client.response.maskedNumbers.MaskedGroupsResponse

class ContactsRepository(
    private val dranebexRepo: DranebexRepo,
    private val api: DriverApi
) {

    /**
     * Ready means only that Dranebex chat is enabled; nothing else is checked here.
     */
    fun isDranebexReady(): Boolean {
        return dranebexRepo.isDranebexChatEnabled()
    }

    /**
     * The uuids are sent as given, so their order and any duplicates pass straight to the API.
     */
    suspend fun fetchMaskedGroups(tripUuid: String, riderUuids: List<String>): MaskedGroupsResponse {
        return api.getRiderMaskedContacts(tripUuid, riderUuids)
    }
}
