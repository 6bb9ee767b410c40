/*
 * Builds the models for error messages in two forms: a dialog-fragment model with a single OK
 * button, and a simpler dialog model with an optional colored icon. Both use the same oops title
 * and OK label. The resource-based snackbar builder resolves its string and delegates to the
 * text-based one, so styling changes belong only in createErrorSnackbar.
 */
package app.assets

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.ui.dialog.DialogModel
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.model.ErrorDialogAction

object ErrorDialogs {

    /**
     * Creates an error dialog model with a single OK button
     */
    fun createErrorDialogModel(
        message: String,
        context: Context,
        action: ErrorDialogAction = ErrorDialogAction.OK,
        requestKey: String = "GenericDialogFragment_request"
    ): GenericDialogFragment.DialogModel {
        // The action becomes the only button's click key, and requestKey is passed through
        // unchanged. A listener for this result must use the same key and expect this action.
        return GenericDialogFragment.DialogModel(
            title = context.getString(StringIds.oops),
            body = message,
            buttons = listOf(
                GenericDialogFragment.ButtonConfig(
                    text = context.getString(StringIds.ok),
                    type = GenericDialogFragment.ButtonType.PRIMARY,
                    clickKey = action
                )
            ),
            cancelable = true,
            requestKey = requestKey
        )
    }

    /**
     * Resolves the message resource, then builds through createErrorSnackbar, so both builders
     * produce identical models for the same text.
     */
    fun createErrorSnackbarFromResource(@StringRes messageRes: Int, context: Context, colorIcon: Boolean  = true): DialogModel {
        return createErrorSnackbar(context.getString(messageRes),context,colorIcon)

    }
    fun createErrorSnackbar(message: String, context: Context, colorIcon: Boolean  = true): DialogModel {
        // Resolved on every call but used only as the icon background. It is dropped together with
        // the icon when colorIcon is false.
        val actionBackgroundColor = ContextCompat.getColor(context, ColorIds.derby)
        return DialogModel(
            headerText = context.getString(StringIds.oops),
            actionButtonText = context.getString(StringIds.ok),
            bodyText = message,
            iconRes = if (colorIcon) DrawableIds.x_orange else null,
            iconBackgroundColor = if (colorIcon) actionBackgroundColor else null,
        )
    }
}
