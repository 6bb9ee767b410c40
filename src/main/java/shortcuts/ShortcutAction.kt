/*
 * Actions a shortcut can trigger: opening my rides, a safety check, or the marketplace.
 */
package shortcuts

enum class ShortcutAction {
    OPEN_MY_RIDES,
    SAFETY_CHECK,
    OPEN_MARKETPLACE,
}
