package app.contact.model

/**
 * One row of the trip contacts list: viewType 1 is a contact, 2 is driver support.
 */
data class ContactItem(
    val title: String? = null,
    val name: String = "",
    val phoneNumber: String? = null,
    val contactUuid: String = "",
    val viewType: Int = 1,
)
