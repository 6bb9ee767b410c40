/*
 * Holds visibility rules for dorvaNex, pick-up and drop-off notes; all default to always include.
 */
package app.rider.notes

class RiderNotesBundle(
    val dorvaNex: NotesVisibility = NotesVisibility.ALWAYS_INCLUDE,
    val pickUpNotes: NotesVisibility = NotesVisibility.ALWAYS_INCLUDE,
    val dropOffNotes: NotesVisibility = NotesVisibility.ALWAYS_INCLUDE,
)
