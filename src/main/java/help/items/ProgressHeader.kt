/*
 * Holds a progress value and its header text; compared by identity.
 */
package help.items

class ProgressHeader(
    val progress: Int,
    val progressHeader: String
)
