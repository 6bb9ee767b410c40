/*
 * Dialog text, where a null title is allowed; exit flag defaults to false.
 */
package models

class DialogInfo @JvmOverloads constructor(
    val title: String?,
    val message: String,
    val exitOnDialogButtonTapped: Boolean = false
)
