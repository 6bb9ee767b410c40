package deeplink.util

import android.app.Activity
import app.extensions.replaceNumbered
import app.trip3.PlaceholderPattern
import deeplink.Deeplink
import dialog.BasicInputDialog

/**
 * Handles deeplink formatting
 */
object TestDeeplinkUtil {

    /**
     * Formats a deeplink by substituting its numeric placeholders with the values entered for the [link]'s parts
     * @param link The custom deeplink with values to be substituted for its parts
     * @param activity Required for showing input dialogs as necessary
     * @return The formatted link, or null if a value was not entered
     */
    suspend fun getFormattedLink(link: Deeplink, activity: Activity): String? {
        // With no parts the text is returned as is and no dialog is shown.
        return if (link.getLabels() == null) {
            link.getUrl()
        } else {
            val values = ArrayList<String>()
            val prompts = link.getLabels()
            val links = if (prompts == null) link.getUrl().replaceNumbered(PlaceholderPattern.PLACEHOLDER, values)
            else {
                (0 until prompts.size).forEach {
                    val prompt = prompts[it]
                    // Prompts are asked in order, so the nth answer fills the nth placeholder. A
                    // null answer abandons the whole link and returns null at once.
                    values.add(BasicInputDialog.getInput(activity, prompt) ?: return null)
                }
                val links = link.getUrl().replaceNumbered(PlaceholderPattern.PLACEHOLDER, values)
                links
            }
            links
        }
    }
}
