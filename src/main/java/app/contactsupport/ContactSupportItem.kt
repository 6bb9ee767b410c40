/*
 * Holds one contact support row's header text and name, both required.
 */
package app.contactsupport

class ContactSupportItem(
    val header: String,
    val name: String,
)
