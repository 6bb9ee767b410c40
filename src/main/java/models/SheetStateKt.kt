/*
 * Returns the other sheet state: expanded becomes collapsed, and collapsed becomes expanded.
 */
package models

fun SheetState.toggle(): SheetState = when (this) {
    SheetState.EXPANDED -> SheetState.COLLAPSED
    SheetState.COLLAPSED -> SheetState.EXPANDED
}
