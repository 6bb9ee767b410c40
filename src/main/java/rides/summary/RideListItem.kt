/*
 * Holds the display text for one ride row in a list.
 */
package rides.summary

class RideListItem(
    val header: CharSequence,
    val address: String,
    val stats: String,
    val time: String
)
