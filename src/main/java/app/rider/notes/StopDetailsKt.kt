/*
 * Extension helpers on StopDetails: a check over its notes, and setters that route notes or an
 * address to the pick-up or drop-off field by anchor type.
 */
package app.rider.notes

import us.cylevik.common.model.AnchorTypeUi

// True when either the pick-up or the drop-off notes hold non-blank text.
fun StopDetails?.isBlank(): Boolean {
    // A null receiver yields false.
    return this != null && (!pickUpNotes.isNullOrBlank() || !dropOffNotes.isNullOrBlank())
}

/**
 * Anchor types other than pick-up and drop-off leave the details unchanged; a null note clears the
 * field.
 */
fun StopDetails.setNotesForType(notes: String?, type: AnchorTypeUi) {
    when (type) {
        AnchorTypeUi.PICK_UP -> pickUpNotes = notes
        AnchorTypeUi.DROP_OFF -> dropOffNotes = notes
        else -> {}
    }
}

fun StopDetails.setAddressForType(address: String, type: AnchorTypeUi) {
    when (type) {
        AnchorTypeUi.PICK_UP -> pickUpAddress = address
        AnchorTypeUi.DROP_OFF -> dropOffAddress = address
        else -> {}
    }
}
