/*
 * Texts, icon styling and cancelability that GenericDialog copies onto its views when it is shown;
 * most null optional fields are skipped.
 */
package app.ui.dialog

class DialogModel(
        val headerText: String,
        val actionButtonText: String,
        val bodyText: CharSequence? = null,
        val secondaryButtonText: String? = null,
        val iconRes: Int? = null,
        val iconColor: Int? = null,
        val iconBackgroundColor: Int? = null,
        val cancelable: Boolean = true)
