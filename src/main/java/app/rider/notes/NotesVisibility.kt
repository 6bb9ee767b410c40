package app.rider.notes

/**
 * A [NotesVisibility] can take three different values:
 *  - [NotesVisibility.ALWAYS_INCLUDE] always includes the field, even if it's empty
 *  - [NotesVisibility.INCLUDE_IF_PRESENT] only includes the field if it is available
 *  - [NotesVisibility.SKIP] leaves the field out
 */
enum class NotesVisibility {
    /**
     * Declaration order fixes ordinals, so reordering changes any ordinal-based use.
     */
    INCLUDE_IF_PRESENT,
    ALWAYS_INCLUDE,
    SKIP,
}
