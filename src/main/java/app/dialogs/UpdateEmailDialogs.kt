/*
 * Builds the two dialog models of the email update flow from string resources, for a generic
 * dialog fragment to show. The confirm dialog pairs a primary button keyed CONFIRM_UPDATE with a
 * secondary one keyed CANCEL, so the caller tells the two choices apart by click key. The verify
 * dialog has a single OK button keyed with the shared GenericDialogAction.
 */
package app.dialogs

import app.driver.profile2.ResourceFormatter
import app.extensions2.boldSubstring
import com.teltanix.driver.R
import com.teltanix.driver.profile.account.email.model.UpdateEmailAction
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonType
import us.cylevik.common.dialogCommon2.GenericDialogFragment.DialogModel
import us.cylevik.common.enums.GenericDialogAction

class UpdateEmailDialogs(
    private val res: ResourceFormatter
) {

    fun confirmUpdateEmailDialog() = DialogModel(
        title = res.getString(R.string.confirm_update_email_dialog_title),
        buttons = listOf(
            ButtonConfig(
                text = res.getString(R.string.confirm_update_email_dialog_button_text),
                type = ButtonType.PRIMARY,
                clickKey = UpdateEmailAction.CONFIRM_UPDATE
            ),
            ButtonConfig(
                text = res.getString(R.string.cancel),
                type = ButtonType.SECONDARY,
                clickKey = UpdateEmailAction.CANCEL
            )
        )
    )

    /**
     * The email fills the body string's format argument and is then passed to boldSubstring, so
     * the same text is both inserted and targeted.
     */
    fun verifyEmailDialog(email: String) = DialogModel(
        title = res.getString(R.string.verify_email_dialog_title),
        body = res.getString(R.string.verify_email_dialog_body, email).boldSubstring(email),
        buttons = listOf(
            ButtonConfig(
                text = res.getString(R.string.ok),
                type = ButtonType.PRIMARY,
                clickKey = GenericDialogAction.OK
            )
        )
    )

}
