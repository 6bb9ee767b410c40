/*
 * Receives the ButtonConfig behind a dialog button when it is clicked.
 */
package us.cylevik.common.dialogCommon2.buttonAdapter

import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig

interface ButtonClickListener {
    fun onButtonClick(buttonConfig: ButtonConfig)
}
