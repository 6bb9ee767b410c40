/*
 * Holds the display data for one rider row; confirmed is mutable so the adapter can toggle it in
 * place.
 */
package app.pickup.rows

import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import ride.stop.RiderInfo

class RiderItem(
    val riderId: Int,
    val imageRes: Int,
    val imageUrl: String?,
    val name: String,
    val allowUndo: Boolean,
    var confirmed: Boolean,
    val notes: String?,
    val riderLocationNotes: String?,
    val tags: List<DynamicTagItem>?,
    val pickUpWaypoint : Boolean,
    val mustBeMet : Boolean,
    val riderDescription: String,
    val confirmedDescription: String
) : Comparable<RiderInfo> {

    /**
     * Compares this item's name with the other rider's name using case-sensitive String order, so
     * "Bob" sorts after "Alice" and any uppercase name before a lowercase one.
     */
    override fun compareTo(other: RiderInfo): Int {
        return name.compareTo(other.name)
    }
}
