/*
 * Read-only holder for one ride location's display data: place name, address, optional notes and
 * image, plus the rider's name, description, optional tags and notes.
 */
package app.ride.location2

import com.teltanix.driver.commonAdapter.dorvaNex.RiderNoteModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RideLocationDetails(
    val locationName: String,
    val address: String,
    val locationNotes: String?,
    val imageUrl: String?,
    val riderName: String,
    val riderDescription: String,
    val riderTags: List<DynamicTagItem>?,
    val noteItems: List<RiderNoteModel>
)
