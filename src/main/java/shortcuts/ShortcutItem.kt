/*
 * Pairs a shortcut's description text with the action it triggers.
 */
package shortcuts

class ShortcutItem(
    val description: String,
    val action: ShortcutAction,
)
