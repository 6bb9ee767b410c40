/*
 * Callbacks that ContactListAdapter hands to each row view, for rider-details selection and for
 * contact selection or removal.
 */
package app.contact.list

import app.rider.notes2.RiderInfoHeaderModel
import riderinfo.RiderInfo

interface ContactListListener {
    fun onRiderDetailsSelected(riderDetails: RiderInfoHeaderModel)
    fun onContactSelected(contactItem: RiderInfo)
    fun onContactRemoved(contactItem: RiderInfo)
}
