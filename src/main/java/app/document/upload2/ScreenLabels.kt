/*
 * Bundles a toolbar title with the texts of two secondary buttons.
 */
package app.document.upload2

class ScreenLabels(
    val secondaryExitButtonText: String,
    val secondaryActionButtonText: String,
    val toolbarTitle: String,
)
