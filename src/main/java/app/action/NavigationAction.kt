/*
 * Defines a closed set of two navigation actions: going back and submitting.
 */
package app.action

enum class NavigationAction {
    GO_BACK, SUBMIT
}
