/*
 * Sheet position: expanded, collapsed, or NONE when neither applies.
 */
package ui.sheet

enum class SheetState {
    EXPANDED,
    COLLAPSED,
    NONE
}
