/*
 * Defines a closed set of three edit actions, including an explicit NONE value.
 */
package app.action

enum class EditAction {
    SAVE, EDIT, NONE
}
