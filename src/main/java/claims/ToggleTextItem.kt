/*
 * Pairs a text label with a flag saying whether it is enabled.
 */
package claims

class ToggleTextItem(
    val text: String,
    val enabled: Boolean,
)
