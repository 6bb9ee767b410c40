/*
 * Holds a tooltip's texts plus mutable selection and position fields.
 */
package ui.tooltip

class TooltipItem(
    val header: String,
    val tooltip: String,
    val body: String? = null,
    var selected: Boolean = false,
    var index: Int = 0,
)
