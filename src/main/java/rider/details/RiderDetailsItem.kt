/*
 * Data for one rider row: a name with optional initials, a photo url or drawable, a description,
 * optional tags and flags for the notes and call buttons. The riderInfo and locationNotes fields
 * feed the notes screen setup model.
 */
package rider.details

import app.rider.notes.StopDetails
import com.teltanix.driver.rideFlow.dorvaNex.model.RiderInfoNoteModel
import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RiderDetailsItem(
    val name: String,
    val initials: String?,
    val profileUrl: String?,
    val imageDrawable: Int? = null,
    val description: String,
    val tags: List<DynamicTagItem>?,
    val showNotesButton: Boolean,
    val showCallButton: Boolean,
    val riderInfo: RiderInfoNoteModel,
    val locationNotes: StopDetails?
)
