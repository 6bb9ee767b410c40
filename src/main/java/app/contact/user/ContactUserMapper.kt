/*
 * Converts MaskedNumber records into ContactUser values and drops any record that lacks the
 * required fields.
 */
package app.contact.user

import app.extensions2.emptyToNull
import us.cylevik.client.data.MaskedNumber

object ContactUserMapper {

    fun toContactUser(response: MaskedNumber?): ContactUser? {
        return response?.run {
            // The whole record maps to null if the masked number or uuid is null or rejected by
            // emptyToNull, or if the name is null. The description falls back to type, then to
            // "User".
            val maskedNumber = maskedNumber?.emptyToNull() ?: return null
            ContactUser(
                    name = name ?: return null,
                    riderUuid = uuid?.emptyToNull() ?: return null,
                    description = description ?: type ?: "User",
                    phoneNumber = maskedNumber
            )
        }
    }

    fun toContactUsers(response: List<MaskedNumber>?): List<ContactUser>? {
        // A null list stays null, which is distinct from the empty list returned when every record
        // is rejected.
        return if (response == null) {
            null
        } else {
            response.mapNotNull { toContactUser(it) }
        }
    }
}
