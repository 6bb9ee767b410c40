package app.assets

import android.app.Activity
import androidx.annotation.StringRes
import app.edge.Measurable
import app.extensions2.getStringWithArgs
import app.resources.StringIds
import app.resources.StyleIds
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Scalable single-choice selector that takes an array of items and returns the selected item.
 */
object SingleChoiceDialog {

    /**
     * Shows a single choice dialog with the provided items.
     *
     * @param activity The activity context
     * @param items Array of items to display (type inferred from items)
     * @param titleRes String resource ID for dialog title
     * @param selectedIndex Currently selected index
     * @param onItemSelected Callback on save with the picked item, or null if none was picked
     */
    fun <T: Measurable> showSingleChoiceDialog(
        activity: Activity,
        items: Array<T>,
        @StringRes titleRes: Int,
        selectedIndex: Int,
        onItemSelected: (T?) -> Unit
    ) {
        // Labels are resolved as string resources from each item's size.
        val displayLabels = items.map {
            activity.getString(it.size)

        }.toTypedArray()

        // Stays null until the user taps a row, so saving with the preselected row untouched
        // reports null.
        var selectedItem: T? = null

        // Cancel dismisses without calling onItemSelected.
        MaterialAlertDialogBuilder(activity, StyleIds.MaterialDialogTheme)
            .setTitle(activity.getStringWithArgs(titleRes))
            .setSingleChoiceItems(displayLabels, selectedIndex) { _, which ->
                selectedItem = items[which]
            }
            .setPositiveButton(activity.getStringWithArgs(StringIds.save)) { dialog, _ ->
                onItemSelected(selectedItem)
            }
            .setNegativeButton(activity.getStringWithArgs(StringIds.cancel), null)
            .create()
            .show()
    }

}
