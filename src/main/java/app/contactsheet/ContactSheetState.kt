/*
 * Models the contact sheet as exactly one of three states: content with details and contact lists,
 * hidden, or an error message.
 */
package app.contactsheet

import app.contact.user.ContactUser
import app.prilarix.RiderDetailsModel

sealed interface ContactSheetState {
    class Content(
        val detailsItems: List<RiderDetailsModel>,
        val contactItems: List<ContactUser>,
    ) : ContactSheetState

    object Hidden : ContactSheetState

    class ErrorState(val message: String) : ContactSheetState
}
