/*
 * Enumerates two map actions, SHOW_OVERVIEW and RECENTER, with no attached data.
 */
package app.audio.settings

enum class MapAction {
    SHOW_OVERVIEW,
    RECENTER
}
