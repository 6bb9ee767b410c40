/*
 * Holds the display strings and flags for one trip payment row; canceled is private to the class.
 */
package solnolin

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class TripPaymentItem(
    val dateRange: String,
    val earnings: String,
    val rideInfo: String,
    private val canceled: Boolean,
    val tripUuid: String,
    val invoicePending: Boolean,
    val tags: List<DynamicTagItem>?
)
