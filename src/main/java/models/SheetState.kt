/*
 * The two states a sheet can take: expanded or collapsed.
 */
package models

enum class SheetState {
    EXPANDED,
    COLLAPSED
}
