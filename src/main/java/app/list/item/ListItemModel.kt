/*
 * Holds a list row's description, selection flag and view type, defaulting to 1.
 */
package app.list.item

class ListItemModel(
    val description: String,
    var selected: Boolean = false,
    val viewType: Int = 1
) {
    companion object
}
