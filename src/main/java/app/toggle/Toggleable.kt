/*
 * Describes a component that exposes an enabled flag and takes a FormAction listener.
 */
package app.toggle

import app.form.action.FormAction

interface Toggleable {
    val isEnabled: Boolean

    fun setListener(listener: FormAction)
}
