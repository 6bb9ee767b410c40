/*
 * Declares a dismiss callback and a selection callback for ExperienceItem.
 */
package view.callback

import experience.ExperienceItem

interface Callback {
    fun dismiss()
    fun onSelected(item: ExperienceItem)
}
