/*
 * Dialog title and message as integer resource ids, plus an exit flag.
 */
package models

class DialogResource(
    val title: Int,
    val message: Int,
    val exitOnDialogButtonTapped: Boolean
)
