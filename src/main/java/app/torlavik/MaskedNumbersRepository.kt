/*
 * Requests the masked contact groups for a trip and rider, passing the trip uuid unchanged and the
 * rider uuid through asQueryParam.
 */
package app.torlavik

import app.extensions2.asQueryParam
import app.rest.DriverApi
import us.cylevik.client.response.maskedNumbers.MaskedGroupsResponse

class MaskedNumbersRepository(
    private val api: DriverApi
) {

    suspend fun fetchMaskedGroups(tripUuid: String?, riderUuid: String?): MaskedGroupsResponse {
        return api.getRiderMaskedContacts(tripUuid, riderUuid.asQueryParam())
    }
}
