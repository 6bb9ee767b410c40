/*
 * Holds one row of the contact list. viewType selects the row's view in ContactListAdapter, and
 * the two payloads are optional.
 */
package app.contact.list

import app.rider.notes2.RiderInfoHeaderModel
import riderinfo.RiderInfo

class ContactListItem(
        val riderDetails: RiderInfoHeaderModel? = null,
        val contactItem: RiderInfo? = null,
        val viewType: ViewType
) {

    enum class ViewType {
        RIDER_DETAILS, USER_CONTACT
    }
}
