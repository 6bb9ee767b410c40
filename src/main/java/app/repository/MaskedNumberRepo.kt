/*
 * Records a driver's attempts to call or text a rider and fetches masked contact numbers for a
 * trip through DriverApi. The call and SMS helpers both funnel into contactUserAttempted with a
 * fixed CommunicationSource. That method stamps the request with the stored user UUID and logs API
 * errors instead of throwing them. retrieveContactRiders logs a readable summary of the response
 * and returns the response itself.
 */
package app.repository

import app.driver.profile2.DriverHomeInfo
import app.rest.DriverApi
import com.teltanix.driver.util.AppLogger
import us.cylevik.client.request.noShow.CommunicationAttemptUuidRequest
import us.cylevik.client.request.noShow.CommunicationSource
import us.cylevik.client.response.maskedNumbers.MaskedGroupsResponse
import us.cylevik.client.util.TaggedLogger

class MaskedNumberRepo(
    private val api: DriverApi,
    private val prefs: DriverHomeInfo
) {

    suspend fun contactUserAttempted(
        riderUuid: String?,
        tripUuid: String?,
        phoneNumber: String?,
        medium: CommunicationSource?
    ) {
        // With no stored user UUID, nothing is sent and the attempt is dropped without any log
        // entry.
        val contactingUserUuid = prefs.getUserUuid()
            // return if fails to get this driver's UUID / Id
            ?: return

        // These arguments are positional, so their order must match the request constructor's
        // parameter order.
        val body = CommunicationAttemptUuidRequest(
            medium,
            tripUuid,
            contactingUserUuid,
            riderUuid,
            phoneNumber
        )
        // A failed request is logged and not rethrown, unlike retrieveContactRiders, where API
        // exceptions reach the caller.
        try {
            api.logCommunicationAttemptUuid(body)
        } catch (t: Exception) {
            TaggedLogger.logException(t)
        }
    }

    suspend fun retrieveContactRiders(tripUuid: String?, riderUuids: List<String?>?): MaskedGroupsResponse? {
        val response = api.getRiderMaskedContacts(tripUuid, riderUuids)

        // joinToString puts ", " between groups, so two groups log as "r1 -> n1, n2\n, r2 ->
        // n3\n". A null maskedNumbers list shows as "null", and a null response makes text null.
        val text = response?.maskedGroups?.joinToString { group ->
            "${group.riderUuid} -> ${
                group.maskedNumbers?.joinToString {
                    it.toReadableString()
                }
            }\n"
        }
        AppLogger.log("MaskedNumber response for tripUuid: $tripUuid => $text")
        return response
    }

    suspend fun contactUserAttemptedCall(
        recipientUuid: String?,
        tripUuid: String?,
        phoneNumber: String?
    ) {
        contactUserAttempted(
            recipientUuid,
            tripUuid,
            phoneNumber,
            CommunicationSource.CALL
        )
    }

    suspend fun contactUserAttemptedSms(
        recipientUuid: String?,
        tripUuid: String?,
        phoneNumber: String?
    ) {
        contactUserAttempted(
            riderUuid = recipientUuid,
            tripUuid = tripUuid,
            phoneNumber = phoneNumber,
            medium = CommunicationSource.SMS
        )
    }
}
