/*
 * Plain holder for a contact entry, built by ContactUserMapper from a MaskedNumber.
 */
package app.contact.user

class ContactUser(
        val description: String,
        val name: String,
        val riderUuid: String,
        val phoneNumber: String
)
