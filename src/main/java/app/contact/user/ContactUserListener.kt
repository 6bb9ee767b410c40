/*
 * Callbacks handed to each ContactUserRowView by ContactUserAdapter.
 */
package app.contact.user

interface ContactUserListener {
    fun onContactSelected(contact: ContactUser)
    fun onContactTextSelected(contact: ContactUser)
}
