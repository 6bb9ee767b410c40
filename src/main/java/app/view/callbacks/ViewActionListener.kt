/*
 * Receives list row events: string-valued view actions, toggles and clicks by position.
 */
package app.view.callbacks

import android.view.View

interface ViewActionListener {

    fun onViewAction(view: View, value: String)

    fun onToggle(isChecked: Boolean, position: Int)

    fun onItemClick(position: Int)
}
