/*
 * A dialog outcome: either dismissed, or closed with a message string.
 */
package models

sealed interface DialogResult {

    object Dismissed: DialogResult

    class Message(val message: String): DialogResult
}
