/*
 * Immutable data for one ride location together with its rider. Location notes, image URL and
 * rider tags may be null, but the list of note items is always present.
 */
package app.ride.location

import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RideLocationInfo(
        val locationName: String,
        val address: String,
        val locationNotes: String?,
        val imageUrl: String?,
        val riderName: String,
        val riderDescription: String,
        val riderTags: List<DynamicTagItem>?,
        val noteItems: List<RiderNoteModel>
)
